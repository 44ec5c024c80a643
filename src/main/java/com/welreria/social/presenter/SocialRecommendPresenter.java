/*
 * Presenter that connects a recommendation-feed view to SocialRepository. It loads the feed, adds
 * or cancels praise, records a share-task touch and posts comments. Each action subscribes to a
 * repository stream and forwards the results to the attached view. The view is set by onSubscribe
 * and cleared by onUnSubscribe. Every request method returns without sending anything while no
 * view is attached. Every non-empty callback checks the view again, because the view can detach
 * before a response arrives. Most streams are bound to the view's DESTROY event; shareTaskTouch
 * uses bindToRxLifecycle instead.
 */
package com.welreria.social.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.social.contract.SocialRecommendContract;
import com.welreria.social.model.bo.ShareTaskTouchResponse;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialRecommendListRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.util.SocialLoginUtils;

import java.util.List;

import javax.inject.Inject;

public class SocialRecommendPresenter implements SocialRecommendContract.SocialRecommendPresenter {

    public SocialRepository repository;
    /**
     * Null until onSubscribe runs and null again after onUnSubscribe; each request method and each
     * callback reads it fresh and checks it before use.
     */
    public SocialRecommendContract.SocialRecommendView view;

    @Inject
    public SocialRecommendPresenter(SocialRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(SocialRecommendContract.SocialRecommendView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        view = null;
    }

    @Override
    public void getSocialRecommendListData(SocialRecommendListRequest request) {
        // With no view there is no lifecycle to bind the stream to and nowhere to send results, so
        // the repository is not called at all.
        if (repository == null || view == null) {
            return;
        }
        // bindUntilEvent ends the subscription when the view reports DESTROY, so no callback
        // reaches a destroyed screen through this stream.
        repository.getSocialRecommendList(request)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<ISocialSocialData>>() {
                    // Interim data goes to the same view.onSuccess as the final result, but only
                    // when it is non-null, so one request can hand the view a list twice: once
                    // here and once from onSuccess.
                    @Override
                    public void onLoading(List<ISocialSocialData> data) {
                        if (data != null && view != null) {
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onSuccess(List<ISocialSocialData> data) {
                        // Unlike onLoading, this path passes the list on even when it is null.
                        if (view != null) {
                            view.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(List<ISocialSocialData> data, Throwable e) {
                        if (view != null) {
                            view.onFailed(data, e.getMessage());
                        }
                    }
                });
    }

    /**
     * position is captured by the callbacks and echoed back unchanged, so the view can update the
     * row it refers to once the server answers.
     */
    @Override
    public void addPraise(SocialFriendPraiseRequest request, int position) {
        if (repository == null || view == null) {
            return;
        }
        repository.addPraise(request)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String data) {

                    }

                    @Override
                    public void onSuccess(String data) {
                        if (view != null) {
                            // The server's string result is ignored; the view is told state 1 for
                            // the row, while canclePraise reports 0 for the same row type.
                            view.addPraiseSuccess(1, position);
                        }
                    }

                    @Override
                    public void onFailed(String data, Throwable e) {
                        if (view != null) {
                            view.addPraiseFailed(position);
                        }
                    }
                });
    }

    /**
     * Mirrors addPraise but calls repository.canclePraise, and reports state 0 on success.
     */
    @Override
    public void canclePraise(SocialFriendPraiseRequest request, int position) {
        if (repository == null || view == null) {
            return;
        }
        repository.canclePraise(request)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String data) {

                    }

                    @Override
                    public void onSuccess(String data) {
                        if (view != null) {
                            view.canclePraiseSuccess(0, position);
                        }
                    }

                    @Override
                    public void onFailed(String data, Throwable e) {
                        if (view != null) {
                            view.canclePraiseFailed(position);
                        }
                    }
                });
    }

    @Override
    public void shareTaskTouch(SocialShareTaskTouchRequest request) {
        if (repository == null || view == null) {
            return;
        }
        // Bound with bindToRxLifecycle rather than the DESTROY event, and failures are dropped, so
        // the view hears only of a successful touch that returned a non-null body.
        repository.shareTaskTouch(request)
                .compose(view.bindToRxLifecycle())
                .subscribe(new ResultObserver<ShareTaskTouchResponse>() {
                    @Override
                    public void onLoading(ShareTaskTouchResponse data) {

                    }

                    @Override
                    public void onSuccess(ShareTaskTouchResponse data) {
                        if (data != null && view != null) {
                            view.shareSuccess(data.getPoint());
                        }
                    }

                    @Override
                    public void onFailed(ShareTaskTouchResponse data, Throwable e) {
                    }
                });
    }

    /**
     * Login is checked before the view, so a logged-out user is sent to the login flow even when
     * no view is attached, and no request is made.
     */
    @Override
    public void insertComment(final SocialInsertCommentRequest request, final int position) {
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }

        if (repository == null || view == null) {
            return;
        }
        repository.insertComment(request)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String data) {

                    }

                    @Override
                    public void onSuccess(String data) {
                        if (view != null) {
                            // The original request and position go back along with the server's
                            // string, so the view has what it needs to place the new comment.
                            view.insertCommentSuccess(request, data, position);
                        }
                    }

                    @Override
                    public void onFailed(String data, Throwable e) {
                        if (view != null) {
                            // Only error code 10041000 with a non-empty message shows the server's
                            // own text; every other failure, including any Throwable that is not a
                            // BaseResponseException, passes null and leaves the wording to the
                            // view.
                            if (e != null && e instanceof BaseResponseException) {
                                BaseResponseException bre = (BaseResponseException) e;
                                if ("10041000".equals(bre.getErrorCode()) && !TextUtils.isEmpty(bre.getErrorMessage())) {
                                    view.insertCommentFailed(bre.getErrorMessage());
                                    return;
                                }
                            }
                            view.insertCommentFailed(null);
                        }
                    }
                });
    }
}
