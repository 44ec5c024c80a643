/*
 * Fetches the user's feedback list for an attached view. The request uses the token and brand code
 * from a FeedbackDataProvider found through ARouter. The callbacks pass either the list or an
 * empty error message to the view. The view reference is set by onSubscribe and cleared by
 * onUnSubscribe.
 */
package com.rm.module.feedback.mvp.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.module.feedback.api.FeedbackRepository;
import com.rm.module.feedback.bean.vo.FeedbackListVo;
import com.rm.module.feedback.mvp.contract.FeedbackListContract;
import com.rm.module.feedback.provider.FeedbackDataProvider;

import javax.inject.Inject;

public class FeedbackListPresenter implements FeedbackListContract.IFeedbackListPresenter {
    FeedbackRepository mFeedbackRepository;
    FeedbackDataProvider mDataProvider;

    private FeedbackListContract.FeedbackListView mView;

    @Inject
    public FeedbackListPresenter(FeedbackRepository feedbackRepository){
        this.mFeedbackRepository = feedbackRepository;
        mDataProvider = ARouter.getInstance().navigation(FeedbackDataProvider.class);
    }

    @Override
    public void onSubscribe(FeedbackListContract.FeedbackListView view) {
        this.mView = view;
    }

    @Override
    public void fetchUserFeedbackList() {
        // onSubscribe must have run first, because mView is used here without a null check; only
        // the callbacks guard against a detached view.
        mView.showLoading();
        // The request is bound to the view's DESTROY event, so the callbacks stop once the screen
        // is destroyed.
        mFeedbackRepository.fetchFeedbackList(mDataProvider.provideToken(), mDataProvider.provideBrandCode())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<FeedbackListVo>() {

                    @Override
                    public void onSuccess(FeedbackListVo feedbackListVo) {
                        if (mView == null) {
                            return;
                        }
                        // A failure while rendering the list is turned into an empty error
                        // message, and loading is still hidden afterwards.
                        try {
                            mView.showFeedbackList(feedbackListVo);
                        } catch (Exception e) {
                            mView.showError("");
                        }
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailed(FeedbackListVo feedbackListVo, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        // Any failure gives the same empty message; the throwable is not passed to
                        // the view.
                        mView.showError("");
                        mView.hideLoading();
                    }

                    @Override
                    public void onLoading(FeedbackListVo feedbackListVo) {

                    }
                });
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }
}
