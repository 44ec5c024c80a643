package com.welreria.rmim.salecard.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The label row of the R location card.
 */
public class RMIMCardSaleRLocationLabelVH extends RMIMCardSaleRLocationBaseVH {
    public RMIMCardSaleRLocationLabelVH(@NonNull View itemView) {
        super(itemView);
    }
}
