/*
 * Declares the view and presenter pair for the driving-information list screen: the presenter
 * fetches the list with no arguments, and the view gets either the list or a failure string.
 */
package com.welreria.benefits.rwapp.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.welreria.benefits.base.BenefitBaseView;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsDrivingInfoListViewData;

import java.util.ArrayList;

public interface RWBenefitsListContract {

  interface RWBenefitsListView extends BenefitBaseView {

    void getDrivingInfoListSuccess(ArrayList<RWBenefitsDrivingInfoListViewData> rwBenefitsDrivingInfoListViewData);

    /**
     * Takes a single string describing the failure, not an exception.
     */
    void getDrivingInfoListFailed(String arg);
  }

  interface RWBenefitsListPresenter extends BasePresenter<RWBenefitsListView> {

    void getDrivingLicenseListInfo();

  }

}
