/*
 * Loads, for a vehicle identified by VIN and model, the maintenance-card list and the
 * maintenance-card service-rule flag. It passes results or server error messages to the subscribed
 * view. Each request shows a loading dialog when the repository reports loading and dismisses it
 * on success or failure. Each stream is bound to the view's DESTROY event. onSubscribe must be
 * called before either request because every callback uses the stored view.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.bean.vo.RWBenefitsMaintainCardsListViewData;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsViewServiceContract;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Description: 保养卡列表页面的Presenter
 */
public class RWBenefitsViewServicePresenter implements RWBenefitsViewServiceContract.RWBenefitsViewServicePresenter {

    private RWBenefitsViewServiceContract.RWBenefitsViewServiceView mBenefitsViewServiceView;

    private RWBenefitsMainRepository mRepository;

    private SharePreferenceHelper mSharePreferenceHelper;

    @Inject
    public RWBenefitsViewServicePresenter(RWBenefitsMainRepository repository,
                                          SharePreferenceHelper sharePreferenceHelper) {
        this.mRepository = repository;
        this.mSharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * Skips the request when the repository is null. A null list on success is dropped, so the
     * view hears of a successful load only when data is present.
     */
    @Override
    public void getMaintainCardsListInfo(String vin,
                                         String vehicleModel) {
        if (null != mRepository) {
            mRepository.getMaintainCardsListData(vin, vehicleModel)
                    .compose(mBenefitsViewServiceView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<ArrayList<RWBenefitsMaintainCardsListViewData>>() {
                        @Override
                        public void onLoading(ArrayList<RWBenefitsMaintainCardsListViewData> rwBenefitsMaintainCardsListViewData) {
                            Loading.show(mBenefitsViewServiceView.getAppActivity());
                        }

                        @Override
                        public void onSuccess(ArrayList<RWBenefitsMaintainCardsListViewData> rwBenefitsMaintainCardsListViewData) {
                            Loading.dismiss(mBenefitsViewServiceView.getAppActivity());
                            if (rwBenefitsMaintainCardsListViewData != null) {
                                mBenefitsViewServiceView.getMaintainCardsListInfoSuccess(rwBenefitsMaintainCardsListViewData);
                            }
                        }

                        @Override
                        public void onFailed(ArrayList<RWBenefitsMaintainCardsListViewData> rwBenefitsMaintainCardsListViewData, Throwable e) {
                            Loading.dismiss(mBenefitsViewServiceView.getAppActivity());
                            // Failures other than a BaseResponseException with a non-empty message
                            // close the dialog without telling the view.
                            if (e instanceof BaseResponseException) {
                                BaseResponseException exception = (BaseResponseException) e;
                                if (!TextUtils.isEmpty(exception.getErrorMessage())) {
                                    mBenefitsViewServiceView.onError(exception.getErrorMessage());
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Same flow as the list request, except the Boolean result is passed to the view without a
     * null check.
     */
    @Override
    public void getMaintenanceCardServiceRule(String vin, String vehicleModel) {
        if (null != mRepository) {
            mRepository.getMaintenanceCardServiceRule(vin, vehicleModel)
                    .compose(mBenefitsViewServiceView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<Boolean>() {
                        @Override
                        public void onLoading(Boolean rule) {
                            Loading.show(mBenefitsViewServiceView.getAppActivity());
                        }

                        @Override
                        public void onSuccess(Boolean rule) {
                            Loading.dismiss(mBenefitsViewServiceView.getAppActivity());
                            mBenefitsViewServiceView.getMaintenanceCardServiceRuleSuccess(rule);
                        }

                        @Override
                        public void onFailed(Boolean rule, Throwable e) {
                            Loading.dismiss(mBenefitsViewServiceView.getAppActivity());
                            // As with the list request, only server errors that carry a message
                            // reach onError.
                            if (e instanceof BaseResponseException) {
                                BaseResponseException exception = (BaseResponseException) e;
                                if (!TextUtils.isEmpty(exception.getErrorMessage())) {
                                    mBenefitsViewServiceView.onError(exception.getErrorMessage());
                                }
                            }

                        }
                    });
        }
    }



    /**
     * Stores the view used by both requests, replacing any earlier one.
     */
    @Override
    public void onSubscribe(RWBenefitsViewServiceContract.RWBenefitsViewServiceView benefitsViewServiceView) {
        this.mBenefitsViewServiceView = benefitsViewServiceView;
    }


    /**
     * Clears the view reference; onSubscribe must run again before the next request.
     */
    @Override
    public void onUnSubscribe() {
        if (null != mBenefitsViewServiceView) {
            mBenefitsViewServiceView = null;
        }
    }
}
