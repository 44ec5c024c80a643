/*
 * Saves the maintenance-card service rule for a VIN through the repository and reports the outcome
 * to a web-view screen. The request is bound to the view's DESTROY event and shows a loading
 * dialog while in flight. The Boolean result goes to saveCardServiceRuleSuccess, and server errors
 * that carry a message go to onError. onSubscribe must supply the view before a save is started.
 */
package com.welreria.benefits.rwapp.mvp.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.benefits.rwapp.model.RWBenefitsMainRepository;
import com.welreria.benefits.rwapp.mvp.contract.RWBenefitsWebViewContract;

import javax.inject.Inject;

public class RWBenefitsWebViewPresenter implements RWBenefitsWebViewContract.RWBenefitsWebviewPresenter {

    private RWBenefitsWebViewContract.RWBenefitsWebviewView mBenefitsWebviewView;

    private RWBenefitsMainRepository mRepository;

    private SharePreferenceHelper mSharePreferenceHelper;

    @Inject
    public RWBenefitsWebViewPresenter(RWBenefitsMainRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.mRepository = repository;
        this.mSharePreferenceHelper = sharePreferenceHelper;
    }


    /**
     * Skips the request when the repository is null; on success the result is forwarded without a
     * null check.
     */
    @Override
    public void saveMaintenanceCardServiceRule(String vin) {
        if (null != mRepository) {
            mRepository.saveMaintenanceCardServiceRule(vin)
                    .compose(mBenefitsWebviewView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<Boolean>() {
                        @Override
                        public void onLoading(Boolean rule) {
                            Loading.show(mBenefitsWebviewView.getAppActivity());
                        }

                        @Override
                        public void onSuccess(Boolean rule) {
                            Loading.dismiss(mBenefitsWebviewView.getAppActivity());
                            mBenefitsWebviewView.saveCardServiceRuleSuccess(rule);
                        }

                        @Override
                        public void onFailed(Boolean rule, Throwable e) {
                            Loading.dismiss(mBenefitsWebviewView.getAppActivity());
                            // Only a BaseResponseException with a non-empty message reaches the
                            // view; other failures just close the dialog.
                            if (e instanceof BaseResponseException) {
                                BaseResponseException exception = (BaseResponseException) e;
                                if (!TextUtils.isEmpty(exception.getErrorMessage())) {
                                    mBenefitsWebviewView.onError(exception.getErrorMessage());
                                }
                            }

                        }
                    });
        }
    }

    @Override
    public void onSubscribe(RWBenefitsWebViewContract.RWBenefitsWebviewView benefitsWebviewView) {
        this.mBenefitsWebviewView = benefitsWebviewView;
    }

    /**
     * Releases the view; onSubscribe must run again before another save.
     */
    @Override
    public void onUnSubscribe() {
        if (null != mBenefitsWebviewView) {
            mBenefitsWebviewView = null;
        }
    }
}
