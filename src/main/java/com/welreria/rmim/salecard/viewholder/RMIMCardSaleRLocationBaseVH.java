package com.welreria.rmim.salecard.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.rmim.salecard.OnRMIMItemChildClick;

/**
 * Base of the rows of the R location card; rows report taps on their children to the listener.
 */
public class RMIMCardSaleRLocationBaseVH extends RecyclerView.ViewHolder {
    protected OnRMIMItemChildClick onRMIMItemChildClick;

    public RMIMCardSaleRLocationBaseVH(@NonNull View itemView) {
        super(itemView);
    }

    public void setOnRMIMItemChildClick(OnRMIMItemChildClick onRMIMItemChildClick) {
        this.onRMIMItemChildClick = onRMIMItemChildClick;
    }
}
