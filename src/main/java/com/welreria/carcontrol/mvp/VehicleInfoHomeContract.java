/*
 * Pairs a view that receives the user's bound-car list as a raw JSON string, or a failure message,
 * with a presenter that starts that request.
 */
package com.welreria.carcontrol.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface VehicleInfoHomeContract {
  /**
   * 功能说明：车车信息首页
   */
  interface IVehicleInfoHomeView extends BaseView{
    void onRequestAllBindCarListSuccess(String jsonObject);

    void onRequestAllBindCarListFail(String msg);
  }

  interface IVehicleInfoHomePresenter extends BasePresenter<IVehicleInfoHomeView>{
    void requestUserAllBindCarList();
  }
}
