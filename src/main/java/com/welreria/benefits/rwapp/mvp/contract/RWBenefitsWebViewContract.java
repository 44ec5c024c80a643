/*
 * Declares a presenter that saves a card's service rule by card code and reports the outcome to
 * the view as a boolean.
 */
package com.welreria.benefits.rwapp.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.welreria.benefits.base.BenefitBaseView;

public interface RWBenefitsWebViewContract {

  interface RWBenefitsWebviewView extends BenefitBaseView {

    /**
     * Success and failure share this one callback, distinguished by the flag.
     */
    void saveCardServiceRuleSuccess(boolean success);

  }

  interface RWBenefitsWebviewPresenter extends BasePresenter<RWBenefitsWebviewView> {

    void saveMaintenanceCardServiceRule(String cardCode);
  }


}
