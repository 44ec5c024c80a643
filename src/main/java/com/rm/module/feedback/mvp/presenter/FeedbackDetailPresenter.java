/*
 * Loads one feedback item's detail for an attached view and opens the online-service browser page.
 * The view is held between onSubscribe and onUnSubscribe, and every network callback first checks
 * that it is still attached. The request is built from the token and brand code of a
 * FeedbackDataProvider found through ARouter, plus the message id. Results go to the view as
 * either a shown detail or an error message, and the loading state is cleared in both cases.
 */
package com.rm.module.feedback.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.module.feedback.api.FeedbackRepository;
import com.rm.module.feedback.bean.vo.FeedbackDetailVo;
import com.rm.module.feedback.constants.FeedbackConstants;
import com.rm.module.feedback.constants.FeedbackUrlConstants;
import com.rm.module.feedback.mvp.contract.FeedbackDetailContract;
import com.rm.module.feedback.provider.FeedbackDataProvider;

import javax.inject.Inject;

public class FeedbackDetailPresenter implements FeedbackDetailContract.IFeedbackDetailPresenter {
    private FeedbackDetailContract.IFeedbackDetailView mView;

    private FeedbackRepository mModel;
    private FeedbackDataProvider mDataProvider;

    @Inject
    public FeedbackDetailPresenter(FeedbackRepository model) {
        mModel = model;
        // The data provider is looked up once here and reused for every request and for the brand
        // check in handleClickOnlineService.
        mDataProvider = ARouter.getInstance().navigation(FeedbackDataProvider.class);
    }

    @Override
    public void onSubscribe(FeedbackDetailContract.IFeedbackDetailView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void fetchFeedbackDetail(String msgID) {
        // Without an attached view there is nothing to show loading on, so no request is sent.
        if (mView == null) {
            return;
        }
        mView.showLoading();
        // The request is bound to the view's DESTROY event, so a destroyed screen no longer
        // receives these callbacks.
        mModel.getFeedbackDetail(mDataProvider.provideToken(), mDataProvider.provideBrandCode(),msgID)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<FeedbackDetailVo>() {

                    @Override
                    public void onSuccess(FeedbackDetailVo item) {
                        if (mView == null) {
                            return;
                        }
                        // If rendering the detail throws, the view gets an empty error message
                        // instead, and hideLoading still runs afterwards.
                        try {
                            mView.showFeedbackDetail(item);
                        } catch (Exception e) {
                            mView.showError("");
                            e.printStackTrace();
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailed(FeedbackDetailVo item, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoading();
                        // A null throwable becomes an empty message, so showError always receives
                        // a non-null string.
                        String errorInfo = throwable != null ? throwable.toString() : "";
                        mView.showError(errorInfo);
                    }


                    @Override
                    public void onLoading(FeedbackDetailVo feedbackItemVo) {


                    }
                });
    }

    @Override
    public void handleClickOnlineService() {
        BrowserRouteProvider provider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        // When no browser route service is registered, the click does nothing.
        if (provider != null) {
            Bundle bundle = new Bundle();
            // The URL is FEEDBACK_ONLINE_SERVICE plus a brand-specific suffix: brand code "4" gets
            // FEEDBACK_ONLINE_SERVICE_PARAM_R, and any other code, including null, gets
            // FEEDBACK_ONLINE_SERVICE_PARAM_ROWE.
            if(TextUtils.equals("4",mDataProvider.provideBrandCode())){
                bundle.putString(FeedbackConstants.KEY_FEEDBACK_URL, FeedbackUrlConstants.FEEDBACK_ONLINE_SERVICE + FeedbackConstants.FEEDBACK_ONLINE_SERVICE_PARAM_R);
            }else{
                bundle.putString(FeedbackConstants.KEY_FEEDBACK_URL, FeedbackUrlConstants.FEEDBACK_ONLINE_SERVICE + FeedbackConstants.FEEDBACK_ONLINE_SERVICE_PARAM_ROWE);
            }
            RouterManager.getInstance().navigation(provider.getBrowserPagePath(), bundle);
        }
    }
}
