/*
 * ARouter service contract for opening the vehicle main screen, checking whether a car is bound
 * and saving the bound-car list.
 */
package com.welreria.carcontrol.providers;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IVehicleMainProvider extends IProvider {
    void goVehicleMain();
    boolean hasBindCar();
    void saveUserBindCarList(Context context, String bindCarList);
}
