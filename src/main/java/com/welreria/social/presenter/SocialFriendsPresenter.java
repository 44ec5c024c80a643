/*
 * Connects a moments feed screen to SocialRepository. Each request method checks that both the
 * repository and the attached view exist, subscribes to the repository's observable, and routes
 * the ResultObserver callbacks back to view methods. onSubscribe attaches the view and
 * onUnSubscribe clears it, so requests made before attaching do nothing. Results that arrive after
 * detaching are dropped by the null checks in every callback. insertComment first checks the login
 * state and sends a logged-out user to login without touching the repository.
 */
package com.welreria.social.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.social.contract.SocialFriendsContract;
import com.welreria.social.model.bo.ShareTaskTouchResponse;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialFriendsGetMomentsRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.ISocialSocialBaseData;
import com.welreria.social.util.SocialLoginUtils;

import javax.inject.Inject;

public class SocialFriendsPresenter implements
    SocialFriendsContract.SocialFriendsPresenter {
/**
 * Set only by the injected constructor; every request method skips its call while this is null.
 */
public SocialRepository mRepository;
/**
 * Set by onSubscribe and nulled by onUnSubscribe. Callbacks re-read it because a response can
 * arrive after the view has detached.
 */
public SocialFriendsContract.SocialFriendsView mView;

@Inject
public SocialFriendsPresenter(SocialRepository repository) {
    this.mRepository = repository;
}

/**
 * @see SocialFriendsContract.SocialFriendsPresenter#getMoments(String, SocialFriendsGetMomentsRequest)
 */
@Override
@SuppressLint("CheckResult")
public void getMoments(String tabCode, SocialFriendsGetMomentsRequest request) {
    // The view is required as well as the repository, because it supplies the lifecycle
    // transformer; without an attached view the request is skipped with no callback at all.
    if (mRepository != null && mView != null) {
        // bindUntilEvent(DESTROY) ties the stream to the view, so callbacks stop once the view
        // reaches its destroy event.
        mRepository.getSocialFriendsMoments(tabCode, request).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(
            new ResultObserver<ISocialSocialBaseData>() {
                @Override
                public void onLoading(@Nullable ISocialSocialBaseData data) {
                    if (null != mView) {
                        // Interim data from onLoading reaches the view only for page 1 and only
                        // when non-null, so requests for later pages never push interim data to
                        // the view.
                        if (request.getPage() == 1 && null != data) {
                            mView.onLoadingData(data);
                        }
                    }
                }

                @Override
                public void onSuccess(@Nullable ISocialSocialBaseData bodyData) {
                    if (null != mView) {
                        // The view is notified first; the body is then serialized with Gson only
                        // so it can be written to the error log under the onMomentsSuccess tag.
                        mView.onMomentsSuccess(bodyData);
                        Gson gson = new Gson();
                        String data = gson.toJson(bodyData);
                        Log.e("onMomentsSuccess:",data);
                    }
                }

                @Override
                public void onFailed(@Nullable ISocialSocialBaseData bodyData, @Nullable Throwable e) {
                    if (null != mView) {
                        // Only the throwable's message is passed on, together with whatever body
                        // the failure carried; a null throwable gives a null message.
                        mView.onMomentsFail(bodyData, e != null ? e.getMessage() : null);
                    }
                }
            }
        );
    }
}

/**
 * @see SocialFriendsContract.SocialFriendsPresenter#addFrirndEnjoy(SocialFriendPraiseRequest, int)
 */
@SuppressLint("CheckResult")
@Override
public void addFrirndEnjoy(SocialFriendPraiseRequest request, int position) {
    if (mRepository != null && mView != null) {
        mRepository.addPraise(request).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(
            new ResultObserver<String>() {
                @Override
                public void onLoading(@Nullable String bodyData) {
                    if (null != mView) {
                    }
                }

                @Override
                public void onSuccess(@Nullable String bodyData) {
                    if (null != mView) {
                        // position is captured from the call, so the view can update the same list
                        // item that issued the praise.
                        mView.onAddFrirndEnjoySuccess(position);
                        LogUtils.e(bodyData);
                    }
                }

                @Override
                public void onFailed(@Nullable String bodyData, @Nullable Throwable e) {
                    // Logged before the null check, so the error is recorded even after the view
                    // has detached.
                    LogUtils.e(e);
                    if (null != mView) {
                        // Only error code 10041044 passes the server's message through. Any other
                        // code, a different exception type or a null throwable reports an empty
                        // string, so the view always gets a non-null message here.
                        if (e != null && e instanceof BaseResponseException) {
                            BaseResponseException exception = (BaseResponseException) e;
                            String errorCode = exception.getErrorCode();
                            if ("10041044".equals(errorCode)) {
                                mView.onAddFrirndEnjoyFail(position, exception.getErrorMessage());
                            } else {
                                mView.onAddFrirndEnjoyFail(position,"");
                            }
                        }else {
                            mView.onAddFrirndEnjoyFail(position,"");
                        }
                    }
                }
            }
        );
    }
}

/**
 * @see SocialFriendsContract.SocialFriendsPresenter#cancelFrirndEnjoy(SocialFriendPraiseRequest, int)
 */
@SuppressLint("CheckResult")
@Override
public void cancelFrirndEnjoy(SocialFriendPraiseRequest request, int position) {
    if (mRepository != null && mView != null) {
        mRepository.canclePraise(request).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(
            new ResultObserver<String>() {
                @Override
                public void onLoading(@Nullable String bodyData) {
                    if (null != mView) {
                    }
                }

                @Override
                public void onSuccess(@Nullable String bodyData) {
                    if (null != mView) {
                        mView.onCancelFrirndEnjoySuccess(position);
                        LogUtils.e(bodyData);
                    }
                }

                @Override
                public void onFailed(@Nullable String bodyData, @Nullable Throwable e) {
                    if (null != mView) {
                        // Unlike the add path, no error code is examined and the raw response body
                        // is passed as the message, which may be null.
                        mView.onCancelFrirndEnjoyFail(position, bodyData);
                        LogUtils.e(bodyData);
                    }
                }
            }
        );
    }
}

@SuppressLint("CheckResult")
@Override
public void shareTaskTouch(SocialShareTaskTouchRequest request) {
    if (mRepository != null && mView != null) {
        // Bound with bindToRxLifecycle instead of the DESTROY binding used by the other requests;
        // loading and failure callbacks do nothing.
        mRepository.shareTaskTouch(request).compose(mView.bindToRxLifecycle()).subscribe(new ResultObserver<ShareTaskTouchResponse>() {
            @Override
            public void onLoading(@Nullable ShareTaskTouchResponse bodyData) {

            }

            @Override
            public void onSuccess(@Nullable ShareTaskTouchResponse shareTaskTouchResponse) {
                // Only a non-null response reports its points to the view; a null body is dropped
                // without notice.
                if (shareTaskTouchResponse != null && null != mView) {
                    mView.shareSuccess(shareTaskTouchResponse.getPoint());
                }
            }

            @Override
            public void onFailed(@Nullable ShareTaskTouchResponse bodyData, @Nullable Throwable e) {

            }
        });
    }
}

@Override
public void onSubscribe(SocialFriendsContract.SocialFriendsView view) {
    this.mView = view;
}

@Override
public void onUnSubscribe() {
    mView = null;
}

/**
 * 发表评论必须登录
 */
@Override
public void insertComment(SocialInsertCommentRequest request, final int position) {
    // Login is checked before the repository and view guard, so a logged-out user is sent to login
    // even when no view is attached.
    if (!SocialLoginUtils.checkLogin()) {
        SocialLoginUtils.gotoLogin();
    } else {
        if (mRepository != null && mView != null) {
            mRepository.insertComment(request).compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResultObserver<String>() {
                @Override
                public void onLoading(@Nullable String bodyData) {
                }

                @Override
                public void onSuccess(@Nullable String bodyData) {
                    if (null != mView) {
                        // The request and position are echoed back with the response body, so the
                        // view can place the new comment without keeping its own record of the
                        // pending call.
                        mView.insertCommentSuccess(request, bodyData, position);
                    }
                }

                @Override
                public void onFailed(@Nullable String bodyData, @Nullable Throwable e) {
                    if (null != mView) {
                        if (e != null && e instanceof BaseResponseException) {
                            BaseResponseException exception = (BaseResponseException) e;
                            String errorCode = exception.getErrorCode();
                            // Server text is shown only for error code 10041000 with a non-empty
                            // message. The return stops the generic call below from reporting the
                            // same failure a second time.
                            if ("10041000".equals(errorCode) && !TextUtils.isEmpty(exception.getErrorMessage())) {
                                mView.insertCommentFailed(exception.getErrorMessage());
                                return;
                            }
                        }
                        // Reached for every other failure, including a null throwable; the view
                        // receives null as the message.
                        mView.insertCommentFailed(null);
                    }
                }
            });
        }
    }
}
}
