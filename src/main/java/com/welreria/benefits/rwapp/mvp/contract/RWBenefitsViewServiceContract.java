/*
 * Declares the view and presenter pair for viewing card services. Both presenter calls take the
 * same VIN and card code pair: one checks the card's service rule, and the other loads the
 * maintain-card list.
 */
package com.welreria.benefits.rwapp.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.welreria.benefits.base.BenefitBaseView;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsMaintainCardsListViewData;

import java.util.ArrayList;

public interface RWBenefitsViewServiceContract {

  interface RWBenefitsViewServiceView extends BenefitBaseView {

    /**
     * The rule check returns a boolean, with no separate failure callback.
     */
    void getMaintenanceCardServiceRuleSuccess(boolean match);

    void getMaintainCardsListInfoSuccess(ArrayList<RWBenefitsMaintainCardsListViewData> rwBenefitsMaintainCardsListViewData);

    void getMaintainCardsListInfoFailed();

  }

  interface RWBenefitsViewServicePresenter extends BasePresenter<RWBenefitsViewServiceView> {

    void getMaintenanceCardServiceRule(String vin, String cardCode);

    void getMaintainCardsListInfo(String vin,String cardCode);
  }

}
