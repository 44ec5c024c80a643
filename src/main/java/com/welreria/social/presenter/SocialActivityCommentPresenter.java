/*
 * Runs the network calls for the comment screen. It holds one view, attached by onSubscribe and
 * detached by onUnSubscribe, plus the repository injected through the constructor. Each action
 * sends its request through the repository and composes the stream with the view's
 * bindToRxLifecycle. It then forwards the outcome to a matching success or failure callback on the
 * view. A call made before onSubscribe or after onUnSubscribe does nothing. A result that arrives
 * after the view is detached is dropped, because each callback checks the view again.
 */
package com.welreria.social.presenter;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.social.R;
import com.welreria.social.contract.SocialActivityCommentContract;
import com.welreria.social.model.dto.SocialCommentRequest;
import com.welreria.social.model.dto.SocialDeleteCommentRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialActivityCommentListViewData;

import javax.inject.Inject;

/**
 * 评论
 */
public class SocialActivityCommentPresenter implements SocialActivityCommentContract.SocialActivityCommentPresenter {

    /**
     * Set only by onSubscribe and cleared by onUnSubscribe. Every request method and every result
     * callback checks it for null, because it can be cleared while a request is still running.
     */
    private SocialActivityCommentContract.SocialActivityCommentView view;
    /**
     * Assigned once in the constructor and used by every request; no method replaces it.
     */
    private SocialRepository repository;

    @Inject
    public SocialActivityCommentPresenter(SocialRepository repository) {
        this.repository = repository;
    }


    @Override
    public void onSubscribe(SocialActivityCommentContract.SocialActivityCommentView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    /**
     * Fetches the comment list. The view gets either the returned list data or a bare failure with
     * no error detail, and loading updates change nothing.
     */
    @Override
    public void getCommentList(SocialCommentRequest request, int pageSize) {
        if (repository != null && view != null) {
            repository.getActivityCommentList(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<SocialActivityCommentListViewData>() {
                        @Override
                        public void onSuccess(SocialActivityCommentListViewData socialActivityCommentDataList) {
                            if (view != null) {
                                view.getCommentListSuccess(socialActivityCommentDataList);
                            }
                        }

                        @Override
                        public void onFailed(SocialActivityCommentListViewData socialActivityCommentDataList, Throwable e) {
                            if (view != null) {
                                view.getCommentListFailed();
                            }
                        }

                        @Override
                        public void onLoading(SocialActivityCommentListViewData socialActivityCommentDataList) {
                            if (view != null) {
                            }
                        }
                    });
        }
    }

    /**
     * Posts a new comment. On success the view receives the string returned by the repository. On
     * failure it receives either a message chosen by error code or null.
     */
    @Override
    public void insertComment(SocialInsertCommentRequest request) {
        if (repository != null && view != null) {
            repository.insertComment(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (view != null) {
                                view.insertCommentSuccess(data);
                            }
                        }

                        @Override
                        public void onFailed(String data, Throwable e) {
                            if (view != null) {
                                // Only a BaseResponseException carries a server error code and
                                // message; any other throwable goes straight to the null-message
                                // failure below.
                                if (e != null && e instanceof BaseResponseException) {
                                    BaseResponseException baseResponseException = (BaseResponseException) e;
                                    // Code 10041000 shows the server's own message, but only when
                                    // that message is non-empty. With code 10041000 and an empty
                                    // message neither branch matches, because the else-if compares
                                    // against 21103, so the view gets null.
                                    if ("10041000".equals(baseResponseException.getErrorCode()) && !TextUtils.isEmpty(baseResponseException.getErrorMessage())) {
                                        view.insertCommentFailed(baseResponseException.getErrorMessage());
                                        return;
                                    } else if ("21103".equals(baseResponseException.getErrorCode())) {
                                        // Code 21103 ignores the server message and shows the
                                        // social_account_locked string resource, resolved through
                                        // the view's application context.
                                        view.insertCommentFailed(view.getAppContext().getResources().getString(R.string.social_account_locked));
                                        return;
                                    }
                                }
                                // Reached for any other code, for a throwable that is not a
                                // BaseResponseException, and for the empty-message case above;
                                // null leaves the choice of text to the view.
                                view.insertCommentFailed(null);
                            }
                        }

                        @Override
                        public void onLoading(String data) {
                            if (view != null) {
                            }
                        }
                    });
        }
    }

    /**
     * Adds a praise for the request. The string the server returns is discarded, and the view is
     * told only success or failure.
     */
    @Override
    public void addPraise(SocialFriendPraiseRequest request) {
        if (repository != null && view != null) {
            repository.addPraise(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (view != null) {
                                view.addPraiseSuccess();
                            }
                        }

                        @Override
                        public void onFailed(String data, Throwable e) {
                            if (view != null) {
                                view.addPraiseFailed();
                            }
                        }

                        @Override
                        public void onLoading(String data) {
                            if (view != null) {
                            }
                        }
                    });
        }
    }

    /**
     * Works like addPraise but removes a praise, again reporting only success or failure with no
     * data or error detail.
     */
    @Override
    public void canclePraise(SocialFriendPraiseRequest request) {
        if (repository != null && view != null) {
            repository.canclePraise(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (view != null) {
                                view.canclePraiseSuccess();
                            }
                        }

                        @Override
                        public void onFailed(String data, Throwable e) {
                            if (view != null) {
                                view.canclePraiseFailed();
                            }
                        }

                        @Override
                        public void onLoading(String data) {
                            if (view != null) {
                            }
                        }
                    });
        }
    }

    /**
     * Deletes a comment. As with the praise calls, the response string and the error are ignored,
     * and the view gets a plain success or failure.
     */
    @Override
    public void deleteComment(SocialDeleteCommentRequest request) {
        if (repository != null && view != null) {
            repository.deleteComment(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<String>() {
                        @Override
                        public void onSuccess(String data) {
                            if (view != null) {
                                view.deleteCommentSuccess();
                            }
                        }

                        @Override
                        public void onFailed(String data, Throwable e) {
                            if (view != null) {
                                view.deleteCommentFailed();
                            }
                        }

                        @Override
                        public void onLoading(String data) {
                            if (view != null) {
                            }
                        }
                    });
        }
    }

}
