package com.welreria.rmim.salecard.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The head row of the R location card.
 */
public class RMIMCardSaleRLocationHeadVH extends RMIMCardSaleRLocationBaseVH {
    public RMIMCardSaleRLocationHeadVH(@NonNull View itemView) {
        super(itemView);
    }
}
