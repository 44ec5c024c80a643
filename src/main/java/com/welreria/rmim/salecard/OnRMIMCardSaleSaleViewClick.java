/*
 * Callback for a chat click, given the view and its RMIMCardSaleSaleBean.
 */
package com.welreria.rmim.salecard;

import android.view.View;

import com.welreria.rmim.salecard.models.RMIMCardSaleSaleBean;

public interface OnRMIMCardSaleSaleViewClick {
    void onChat(View view, RMIMCardSaleSaleBean data);
}
