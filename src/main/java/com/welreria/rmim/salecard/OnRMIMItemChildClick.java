/*
 * Callback for a click on a child view of a list item, given the item's position.
 */
package com.welreria.rmim.salecard;

import android.view.View;

public interface OnRMIMItemChildClick {
    void onItemChildClick(View view, int position);
}
