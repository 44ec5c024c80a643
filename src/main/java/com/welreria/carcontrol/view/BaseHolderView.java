/*
 * Contract for objects that fill one list row's views from a vehicle page data item and wire its
 * clicks.
 */
package com.welreria.carcontrol.view;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.carcontrol.bean.vo.IVehicleMainViewData;

public interface BaseHolderView {

    void refreshData(Context context, BaseViewHolder baseViewHolder, IVehicleMainViewData iVehicleMainViewData);

}
