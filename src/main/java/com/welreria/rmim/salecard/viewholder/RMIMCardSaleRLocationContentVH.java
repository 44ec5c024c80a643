package com.welreria.rmim.salecard.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The content row of the R location card.
 */
public class RMIMCardSaleRLocationContentVH extends RMIMCardSaleRLocationBaseVH {
    public RMIMCardSaleRLocationContentVH(@NonNull View itemView) {
        super(itemView);
    }
}
