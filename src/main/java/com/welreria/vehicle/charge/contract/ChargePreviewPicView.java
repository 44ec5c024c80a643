/*
 * Lets the picture-preview presenter hand over the pictures as strings and pick the shown page by
 * index; getPresenterView gives it the host activity.
 */
package com.welreria.vehicle.charge.contract;

import com.welreria.vehicle.charge.presenter.ChargePreviewPicPresenter;
import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import java.util.List;

/**
 * The station-picture preview as its presenter drives it.
 */
public interface ChargePreviewPicView extends BaseView {

    void setCurrentPage(int index);

    void showPictures(List<String> pictures);

    BaseMvpActivity<ChargePreviewPicPresenter> getPresenterView();
}
