/*
 * Callback contract for a card backed by a RMIMCardSaleSaleExclusiveBean. Each method receives the
 * clicked view and that bean, with one method per card action.
 */
package com.welreria.rmim.salecard;

import android.view.View;

import com.welreria.rmim.salecard.models.RMIMCardSaleSaleExclusiveBean;

public interface OnRMIMCardSaleExclusiveViewClick {

    void onCall(View view, RMIMCardSaleSaleExclusiveBean data);

    void onStore(View view, RMIMCardSaleSaleExclusiveBean data);

    void onLocation(View view, RMIMCardSaleSaleExclusiveBean data);

    void onChat(View view, RMIMCardSaleSaleExclusiveBean data);
}
