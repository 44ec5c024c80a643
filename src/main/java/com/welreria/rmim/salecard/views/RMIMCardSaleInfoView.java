/*
 * Binds one sale bean into a card row that inflates its own layout, and reports taps on its
 * calling text to a listener as a chat action. The constructors chain to init, which inflates the
 * layout into this view and caches the child views. setSaleData then writes the name, years of
 * service, gender icon, position, avatar and R/S badge, and keeps the bean so onClick can pass it
 * back.
 */
package com.welreria.rmim.salecard.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.utils.RMIMGlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.rmim.salecard.OnRMIMCardSaleSaleViewClick;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.models.RMIMCardSaleSaleBean;

public class RMIMCardSaleInfoView extends RelativeLayout implements View.OnClickListener {
    private TextView tvCardCalling;
    private ImageView ivCardAvatar;
    private ImageView ivCardAvatarSLogo;
    private ImageView ivCardAvatarRLogo;
    private ImageView ivCardSaleGender;
    private TextView tvCardSaleName;
    private TextView tvCardSaleDuration;
    private TextView tvCardSaleLevel;
    private OnRMIMCardSaleSaleViewClick onRMIMCardSaleSaleViewClick;

    /**
     * Holds the last non-null bean that was bound; it stays null until then, and onClick passes
     * whatever it holds, null included.
     */
    private RMIMCardSaleSaleBean saleData;


    public RMIMCardSaleInfoView(Context context) {
        this(context, null);
    }

    public RMIMCardSaleInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMIMCardSaleInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // With attachToRoot set to true, the inflated children sit directly under this
        // RelativeLayout, so the findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.rmim_layout_card_sale_info_calling_view, this, true);

        tvCardCalling = findViewById(R.id.tv_card_calling);
        // Only this child is wired to onClick; the other cached views only display data.
        tvCardCalling.setOnClickListener(this);

        ivCardAvatar = findViewById(R.id.iv_card_avatar);
        ivCardSaleGender = findViewById(R.id.iv_card_sale_gender);
        tvCardSaleName = findViewById(R.id.tv_card_sale_name);
        tvCardSaleDuration = findViewById(R.id.tv_card_sale_duration);
        tvCardSaleLevel = findViewById(R.id.tv_card_sale_level);
        ivCardAvatarSLogo = findViewById(R.id.iv_card_avatar_s_logo);
        ivCardAvatarRLogo = findViewById(R.id.iv_card_avatar_r_logo);
    }

    /**
     * 设置绑定数据
     */
    public void setSaleData(RMIMCardSaleSaleBean sale, OnRMIMCardSaleSaleViewClick onRMIMCardSaleSaleViewClick) {
        // The listener is replaced even when sale is null, while a null sale leaves every field
        // and saleData as they were.
        this.onRMIMCardSaleSaleViewClick = onRMIMCardSaleSaleViewClick;

        if (sale != null) {
            this.saleData = sale;
            //sale name
            tvCardSaleName.setText(sale.getSaName());

            //sale duration
            String saWorkingYears = sale.getSaWorkingYears();
            // An empty value leaves the previous duration text unchanged instead of writing a
            // placeholder; "3" gives 3年, "2.5" gives 2-3年 and "0" gives 0-1年.
            if (!TextUtils.isEmpty(saWorkingYears)) {
                Float floatValue = Float.valueOf(saWorkingYears);
                double floorValue = Math.floor(floatValue);
                double ceilValue = Math.ceil(floatValue);
                if (floorValue == ceilValue) {
                    if (floorValue < 1) {
                        tvCardSaleDuration.setText("服务年限：0-1年");
                    } else {
                        tvCardSaleDuration.setText("服务年限：" + (int) floorValue + "年");
                    }
                } else {
                    tvCardSaleDuration.setText("服务年限：" + (int) floorValue + "-" + (int) ceilValue + "年");
                }
            }

            //gender
            if (TextUtils.equals(sale.getSaGender(), "1")) {
                ivCardSaleGender.setImageResource(R.drawable.rmim_icon_card_sale_gender_man);
            } else {
                // Any gender value other than "1", null included, ends here.
                ivCardSaleGender.setImageResource(R.drawable.rmim_icon_card_sale_gender_lady);
            }

            //sale level
            tvCardSaleLevel.setText(sale.getSaPosition());

            // sale avater
            RMIMGlideUtil.loadAvatar(ivCardAvatar, sale.getSaImg());

            // SR logo avatar: the row is reused for the next store, so the other badge is hidden
            ivCardAvatarRLogo.setVisibility("R".equalsIgnoreCase(sale.getSaMark()) ? View.VISIBLE : View.GONE);
            // The badges are matched case-insensitively against saMark; any other value hides
            // both.
            ivCardAvatarSLogo.setVisibility("S".equalsIgnoreCase(sale.getSaMark()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a listener the tap is ignored, with the instrumentation still closed by
        // onClickEventExit; no debounce check runs in this view.
        if (null == onRMIMCardSaleSaleViewClick) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (v.getId() == R.id.tv_card_calling) {
            onRMIMCardSaleSaleViewClick.onChat(v, saleData);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
