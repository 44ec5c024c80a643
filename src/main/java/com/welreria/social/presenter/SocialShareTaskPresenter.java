/*
 * Presenter that reports a share-task touch to SocialRepository and passes the point value from
 * the response to the view. The view is set by onSubscribe and cleared by onUnSubscribe.
 * shareTaskTouch does nothing while no view is attached, and its subscription ends on the view's
 * DESTROY event. Failures are not reported to the view.
 */
package com.welreria.social.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.SocialShareTaskContract;
import com.welreria.social.model.bo.ShareTaskTouchResponse;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.repository.SocialRepository;

import javax.inject.Inject;

public class SocialShareTaskPresenter implements SocialShareTaskContract.SocialShareTaskPresenter {

    private SocialRepository repository;
    private SocialShareTaskContract.SocialShareTaskView view;

    @Inject
    public SocialShareTaskPresenter(SocialRepository repository){
        this.repository = repository;
    }

    @Override
    public void onSubscribe(SocialShareTaskContract.SocialShareTaskView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        view = null;
    }

    @Override
    public void shareTaskTouch(SocialShareTaskTouchRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.shareTaskTouch(request)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<ShareTaskTouchResponse>() {
                    @Override
                    public void onLoading(ShareTaskTouchResponse data) {

                    }

                    @Override
                    public void onSuccess(ShareTaskTouchResponse data) {
                        // A null response produces no view call; a non-null one hands its point
                        // value to onGetShareTaskSuccess.
                        if (null != data){
                            view.onGetShareTaskSuccess(data.getPoint());
                        }
                    }

                    @Override
                    public void onFailed(ShareTaskTouchResponse data, Throwable e) {
                    }
                });
    }

}
