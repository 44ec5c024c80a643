/*
 * Pairs a presenter that requests benefits master data with a view that receives either the loaded
 * BenefitsFreeCardViewData or a failure message.
 */
package com.welreria.benefits.rapp.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.welreria.benefits.base.BenefitBaseView;
import com.welreria.benefits.rapp.bean.dto.BenefitsMasterRequestBean;
import com.welreria.benefits.rapp.bean.vo.BenefitsFreeCardViewData;

public interface BenefitsFreeCardContract {
    interface BenefitsFreeCardPresenter extends BasePresenter<BenefitsFreeCardView> {
        void getBenefitsMasterData(BenefitsMasterRequestBean benefitsMasterRequestBean);
    }

    interface BenefitsFreeCardView extends BenefitBaseView {
        void getBenefitsMasterSuccess(BenefitsFreeCardViewData benefitsFreeCardViewData);

        /**
         * Receives the server error message; the presenter calls it only for BaseResponseException
         * failures.
         */
        void getBenefitsMasterFailed(String msg);
    }
}
