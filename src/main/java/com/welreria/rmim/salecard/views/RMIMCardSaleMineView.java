/*
 * Inflates its own layout around a RMIMCardSaleInfoView and forwards setSaleData to it unchanged,
 * so binding and click behaviour are exactly those of that view.
 */
package com.welreria.rmim.salecard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welreria.rmim.salecard.OnRMIMCardSaleSaleViewClick;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.models.RMIMCardSaleSaleBean;

public class RMIMCardSaleMineView extends LinearLayout {
    private RMIMCardSaleInfoView cardSaleInfoView;

    public RMIMCardSaleMineView(Context context) {
        this(context, null);
    }

    public RMIMCardSaleMineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMIMCardSaleMineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rmim_layout_card_sale_mine_view, this, true);

        // The layout must contain a RMIMCardSaleInfoView with this id, because setSaleData calls
        // it without a null check.
        cardSaleInfoView = findViewById(R.id.view_card_sale_info);
    }

    public void setSaleData(RMIMCardSaleSaleBean sale, OnRMIMCardSaleSaleViewClick onRMIMCardSaleSaleViewClick) {
        cardSaleInfoView.setSaleData(sale, onRMIMCardSaleSaleViewClick);
    }
}
