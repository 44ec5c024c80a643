/*
 * Declares the view and presenter pair for the free maintenance card screen: the presenter loads
 * data for a VIN and card code, and the view receives the loaded card data or a failure notice.
 */
package com.welreria.benefits.rwapp.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.welreria.benefits.base.BenefitBaseView;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsFreeCardViewData;

public interface RWBenefitsFreeCardContract {

  interface RWBenefitsFreeCardView extends BenefitBaseView {

    /**
     * Receives the loaded card data.
     */
    void getMaintenanceMasterDataSuccess(RWBenefitsFreeCardViewData rwBenefitsFreeCardViewData);

    void getMaintenanceMasterDataFailed();
  }

  interface RWBenefitsFreeCardPresenter extends BasePresenter<RWBenefitsFreeCardView> {

    void getMaintenanceMasterData(String vin, String cardCode);
  }

}
