/*
 * Presenter for a comment reply-detail screen. It loads a comment's child comments, posts replies,
 * adds or cancels praise, and deletes comments, each through SocialRepository, with outcomes sent
 * to the attached view. The view is set by onSubscribe and cleared by onUnSubscribe; requests are
 * skipped while none is attached, and callbacks check it again. All actions except loading child
 * comments require login and redirect to the login flow otherwise. deleteComment binds to
 * bindToRxLifecycle; the others end on the view's DESTROY event.
 */
package com.welreria.social.presenter;

import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.social.R;
import com.welreria.social.contract.SocialReplyDetailContract;
import com.welreria.social.model.dto.SocialChildCommentListRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.util.SocialLoginUtils;

import javax.inject.Inject;

public class SocialReplyDetailPresenter implements SocialReplyDetailContract.SocialReplyDetailPresenter {

    private SocialRepository repository;
    /**
     * Can become null while a request is in flight, which is why each callback tests it rather
     * than relying on the check made before subscribing.
     */
    private SocialReplyDetailContract.SocialReplyDetailView view;

    @Inject
    public SocialReplyDetailPresenter(SocialRepository repository) {
        this.repository = repository;
    }

    /**
     * Has no login check, unlike the other actions, so child comments load without a signed-in
     * user.
     */
    @Override
    public void queryChildCommentList(SocialChildCommentListRequest request) {
        if (null == repository || view == null) {
            return;
        }
        repository.queryChildCommentList(request)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<SocialCommentViewData>() {

                    @Override
                    public void onLoading(SocialCommentViewData data) {
                    }

                    @Override
                    public void onSuccess(SocialCommentViewData socialCommentViewData) {
                        if (view != null) {
                            view.queryChildCommentListSuccess(socialCommentViewData);
                        }
                    }

                    @Override
                    public void onFailed(SocialCommentViewData data, Throwable e) {
                        // The stack trace is printed before the view check, so failures are logged
                        // even after the view detaches; the view receives the whole Throwable, not
                        // just its message.
                        e.printStackTrace();
                        if (view != null) {
                            view.queryChildCommentListFailed(e);
                        }
                    }
                });
    }

    @Override
    public void insertComment(SocialInsertCommentRequest request) {
        // The login check comes before the view check, so a logged-out user is redirected even
        // with no view attached, and no request is made.
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }

        if (null == repository || view == null) {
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
                            // Only the server's string is passed back; the request itself is not
                            // echoed to the view.
                            view.insertCommentSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(String data, Throwable e) {
                        if (view != null) {
                            // Failures map to one of three messages: code 10041000 with a
                            // non-empty message shows the server text, code 21103 shows the app's
                            // social_account_locked string whatever the message, and anything else
                            // passes null. For example, code 10041000 with an empty message falls
                            // through to null.
                            if (e != null && e instanceof BaseResponseException) {
                                BaseResponseException bre = (BaseResponseException) e;
                                if ("10041000".equals(bre.getErrorCode()) && !TextUtils.isEmpty(bre.getErrorMessage())) {
                                    view.insertCommentFailed(bre.getErrorMessage());
                                    return;
                                } else if ("21103".equals(bre.getErrorCode())) {
                                    view.insertCommentFailed(view.getAppContext().getResources().getString(R.string.social_account_locked));
                                    return;
                                }
                            }
                            view.insertCommentFailed(null);
                        }
                    }
                });
    }

    /**
     * commendNanme and commendId are captured and returned on success so the view can update the
     * praised comment; the failure callback carries no identifiers.
     */
    @Override
    public void addPraise(SocialFriendPraiseRequest request, final String commendNanme, final String commendId) {
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }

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
                        // The qualified SocialReplyDetailPresenter.this.view is the same field
                        // that other callbacks read as plain view, and it is read when the
                        // callback runs.
                        if (SocialReplyDetailPresenter.this.view != null) {
                            SocialReplyDetailPresenter.this.view.addPraiseSuccess(commendNanme, commendId);
                        }
                    }

                    @Override
                    public void onFailed(String data, Throwable e) {
                        if (SocialReplyDetailPresenter.this.view != null) {
                            SocialReplyDetailPresenter.this.view.addPraiseFail();
                        }
                    }
                });
    }

    /**
     * Calls repository.canclePraise and, like addPraise, echoes commendNanme and commendId only on
     * success.
     */
    @Override
    public void cancelPraise(final SocialFriendPraiseRequest request, final String commendNanme, final String commendId) {
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }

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
                            view.cancelPraiseSuccess(commendNanme, commendId);
                        }
                    }

                    @Override
                    public void onFailed(String data, Throwable e) {
                        if (view != null) {
                            view.cancelPraiseFail();
                        }
                    }
                });
    }

    /**
     * Neither callback names the deleted comment, so the view must already know which one it asked
     * to delete; this stream uses bindToRxLifecycle instead of the DESTROY event.
     */
    @Override
    public void deleteComment(SocialCommentDeleteRequest request) {
        if (!SocialLoginUtils.checkLogin()) {
            SocialLoginUtils.gotoLogin();
            return;
        }

        if (repository == null || view == null) {
            return;
        }
        repository.deleteComment(request)
                .compose(view.bindToRxLifecycle())
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String data) {
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (view != null) {
                            view.deleteCommentSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String data, Throwable e) {
                        if (view != null) {
                            view.deleteCommentFail();
                        }
                    }
                });
    }

    @Override
    public void onSubscribe(SocialReplyDetailContract.SocialReplyDetailView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        view = null;
    }
}
