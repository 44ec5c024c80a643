/*
 * Lets the favourite-station presenter hand the screen its station list and open a station's
 * detail from its list entry plus its detail data; getView gives the presenter the host activity.
 */
package com.welreria.vehicle.charge.contract;

import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.welreria.vehicle.charge.presenter.ChargeFavoritePresenter;
import com.welreria.vehicle.chargemap.bean.ChargeSpBean;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import java.util.List;

/**
 * The favourite-station list as its presenter drives it.
 */
public interface ChargeFavoriteView {

    void showFavorites(List<ChargeSpBean> data);

    void openStationDetail(ChargeSpBean spData, ChargeSpLbsDetailBean spDetailData);

    BaseMvpActivity<ChargeFavoritePresenter> getView();
}
