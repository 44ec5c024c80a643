/*
 * Loads benefits master data for the free-card screen. getBenefitsMasterData asks the repository
 * for an observable, ties it to the subscribed view's DESTROY event and shows a loading dialog. It
 * then hands a non-null result, or a server error message, back to the view. onSubscribe must run
 * before a request, because every callback reads the stored view.
 */
package com.welreria.benefits.rapp.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rapp.bean.dto.BenefitsMasterRequestBean;
import com.welreria.benefits.rapp.bean.vo.BenefitsFreeCardViewData;
import com.welreria.benefits.rapp.model.BenefitsMainRepository;
import com.welreria.benefits.rapp.mvp.contract.BenefitsFreeCardContract;

import javax.inject.Inject;

public class BenefitsFreeCardPresenter implements BenefitsFreeCardContract.BenefitsFreeCardPresenter {
    
    private BenefitsMainRepository mRepository;
    private SharePreferenceHelper mSharePreferenceHelper;
    /**
     * Set by onSubscribe and cleared by onUnSubscribe; every callback below reads it.
     */
    private BenefitsFreeCardContract.BenefitsFreeCardView mMaintenanceCardView;
    
    @Inject
    public BenefitsFreeCardPresenter(BenefitsMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.mRepository = repository;
        this.mSharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(BenefitsFreeCardContract.BenefitsFreeCardView mView) {
        this.mMaintenanceCardView = mView;
    }

    @Override
    public void getBenefitsMasterData(BenefitsMasterRequestBean benefitsMasterRequestBean) {
        // Without a repository the call does nothing: no loading dialog and no view callback.
        if(mRepository != null) {
            mRepository.getMaintenanceMasterData(benefitsMasterRequestBean).compose(mMaintenanceCardView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<BenefitsFreeCardViewData>() {
                        @Override
                        public void onLoading(BenefitsFreeCardViewData result) {
                            Loading.show(mMaintenanceCardView.getAppActivity());
                        }

                        @Override
                        public void onSuccess(BenefitsFreeCardViewData result) {
                            Loading.dismiss(mMaintenanceCardView.getAppActivity());
                            // A null result still dismisses the dialog but produces no success
                            // callback.
                            if(result != null) {
                                mMaintenanceCardView.getBenefitsMasterSuccess(result);
                            }
                        }

                        @Override
                        public void onFailed(BenefitsFreeCardViewData result, Throwable throwable) {
                            Loading.dismiss(mMaintenanceCardView.getAppActivity());
                            // Any other Throwable type dismisses the dialog without any view
                            // callback.
                            if (throwable instanceof BaseResponseException) {
                                mMaintenanceCardView.getBenefitsMasterFailed(((BaseResponseException) throwable).getErrorMessage());
                            }
                        }
                    });
        }

    }

    @Override
    public void onUnSubscribe() {
        if (mMaintenanceCardView != null) {
            mMaintenanceCardView = null;
        }
    }
}
