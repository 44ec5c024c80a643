/*
 * Callbacks for store card clicks. onCallOnline gets only the view, while the other three also get
 * the card's RMIMCardSaleStoreBean.
 */
package com.welreria.rmim.salecard;

import android.view.View;

import com.welreria.rmim.salecard.models.RMIMCardSaleStoreBean;

public interface OnRMIMCardSaleStoreViewClick {

    void onCallOnline(View view);

    void onCall(View view, RMIMCardSaleStoreBean data);

    void onStore(View view, RMIMCardSaleStoreBean data);

    void onLocation(View view, RMIMCardSaleStoreBean data);
}
