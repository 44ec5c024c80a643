/*
 * Runs the network side of the activity details screen: loading its items, counting a page view,
 * signing up or cancelling, recording a share, and checking score and identity. The view is
 * attached by onSubscribe and detached by onUnSubscribe. Each action needs both the view and the
 * injected repository, or it does nothing. Most requests are bound with bindToRxLifecycle, while
 * the score and identity checks are bound until the view's DESTROY event. Results go to matching
 * view callbacks, and several calls ignore their failures.
 */
package com.welreria.social.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.social.contract.SocialActivityDetailsContract;
import com.welreria.social.model.bo.ShareTaskTouchResponse;
import com.welreria.social.model.dto.SocialActivityDetailsRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialAddBrowseNumberViewData;

import java.util.List;

import javax.inject.Inject;

/**
 * 活动details
 */
public class SocialActivityDetailsPresenter implements SocialActivityDetailsContract.SocialActivityDetailsPresenter {

    /**
     * The current view. onUnSubscribe can null it while a request is in flight, so the result
     * callbacks test it again before use.
     */
    private SocialActivityDetailsContract.SocialActivityDetailsView view;
    /**
     * Injected once through the constructor and shared by all requests.
     */
    private SocialRepository repository;

    @Inject
    public SocialActivityDetailsPresenter(SocialRepository repository) {
        this.repository = repository;
    }



    @Override
    public void onSubscribe(SocialActivityDetailsContract.SocialActivityDetailsView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    /**
     * Loads the details as a list of MultiItemEntity items and passes the list unchanged to the
     * view.
     */
    @Override
    public void getSocialActivityDetails(SocialActivityDetailsRequest request) {
        if (repository != null && view != null) {
            repository.getSocialActivityDetails(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<List<MultiItemEntity>>() {
                        @Override
                        public void onSuccess(List<MultiItemEntity> multiItemEntities) {
                            if (view != null) {
                                view.getSocialActivityDetailsSuccess(multiItemEntities);
                            }
                        }

                        @Override
                        public void onFailed(List<MultiItemEntity> multiItemEntities, Throwable e) {
                            if (view != null) {
                                // A BaseResponseException forwards the server's error message. Any
                                // other throwable, such as a connection failure, gets a fixed
                                // literal message instead.
                                if (e instanceof BaseResponseException) {
                                    BaseResponseException baseResponseException = (BaseResponseException) e;
                                    view.getSocialActivityDetailsFailed(baseResponseException.getErrorMessage());
                                } else {
                                    view.getSocialActivityDetailsFailed("网络异常");
                                }
                            }
                        }

                        @Override
                        public void onLoading(List<MultiItemEntity> multiItemEntities) {
                            if (view != null) {
                            }
                        }
                    });
        }
    }

    /**
     * Reports a page view for the activity and passes the returned data to the view. A failure is
     * ignored, so the view is not told.
     */
    @Override
    public void addActivityDetailsBrowseNumber(SocialActivityDetailsRequest request) {
        if (repository != null && view != null) {
            repository.addActivityDetailsBrowseNumber(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<SocialAddBrowseNumberViewData>() {
                        @Override
                        public void onSuccess(SocialAddBrowseNumberViewData addViewData) {
                            if (view != null) {
                                view.addPageViewsSuccess(addViewData);
                            }
                        }

                        @Override
                        public void onFailed(SocialAddBrowseNumberViewData addViewData, Throwable e) {
                            if (view != null) {

                            }
                        }

                        @Override
                        public void onLoading(SocialAddBrowseNumberViewData addViewData) {
                            if (view != null) {

                            }
                        }
                    });
        }
    }

    /**
     * Signs up for the activity. Success passes the server's string to the view. Failure passes
     * the throwable's own getMessage text, not a server error field.
     */
    @Override
    public void activitySign(SocialActivityDetailsRequest request) {
        if (repository != null && view != null) {
            repository.activitySign(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<String>() {

                        @Override
                        public void onSuccess(String s) {
                            if (view != null) {
                                view.signActivitySuccess(s);
                            }
                        }

                        @Override
                        public void onFailed(String s, Throwable e) {
                            if (view != null) {
                                view.signActivityFailed(e.getMessage());
                            }
                        }

                        @Override
                        public void onLoading(String s) {
                            if (view != null) {
                            }
                        }
                    });
        }
    }

    /**
     * Cancels the sign-up. Only success reaches the view; a failed cancellation triggers no
     * callback.
     */
    @Override
    public void cancelSignActivity(SocialActivityDetailsRequest request) {
        if (repository != null && view != null) {
            repository.cancelSignActivity(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (view != null) {
                                view.cancelSignActivitySuccess(s);
                            }
                        }

                        @Override
                        public void onFailed(String s, Throwable e) {
                            if (view != null) {

                            }
                        }

                        @Override
                        public void onLoading(String s) {
                            if (view != null) {
                            }
                        }
                    });
        }
    }


    /**
     * Records a share. On success with a non-null response the view receives its point value. A
     * null response and any failure are ignored.
     */
    @Override
    public void shareTaskTouch(SocialShareTaskTouchRequest request) {
        if (repository != null && view != null) {
            repository.shareTaskTouch(request)
                    .compose(view.bindToRxLifecycle())
                    .subscribe(new ResultObserver<ShareTaskTouchResponse>() {
                        @Override
                        public void onSuccess(ShareTaskTouchResponse data) {
                            if (view != null && data != null) {
                                view.shareSuccess(data.getPoint());
                            }
                        }

                        @Override
                        public void onFailed(ShareTaskTouchResponse data, Throwable e) {

                        }

                        @Override
                        public void onLoading(ShareTaskTouchResponse data) {

                        }
                    });
        }
    }

    /**
     * Passes creditScore to fetchCcmUserInfoV2 and branches on the Boolean result: true calls
     * showCanSendScoreAction and false calls showCanNotSendScore. A failure shows neither.
     */
    @Override
    public void checkMyScoreFull(int creditScore) {
        if (repository != null && view != null) {
            repository.fetchCcmUserInfoV2(creditScore)
                    .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean canSend) {
                            if (view != null) {
                                if (canSend) {
                                    view.showCanSendScoreAction();
                                } else {
                                    view.showCanNotSendScore();
                                }
                            }
                        }

                        @Override
                        public void onFailed(Boolean canSend, Throwable e) {

                        }

                        @Override
                        public void onLoading(Boolean canSend) {

                        }
                    });
        }
    }

    /**
     * Checks the given identity string. Only a non-null result equal to 1 triggers
     * showCheckIdentity. A result of 0 or 2, a null result, or a failure leaves the view
     * unchanged.
     */
    @Override
    public void checkIdentity(String identity) {
        if (repository != null && view != null) {
            repository.getCheckIdentity(identity)
                    .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<Integer>() {
                        @Override
                        public void onSuccess(Integer code) {
                            if (view != null && code != null) {
                                // code is an Integer, so it is compared with 1 only after the null
                                // check above; unboxing null would throw.
                                if (code == 1) {
                                    view.showCheckIdentity();
                                }
                            }
                        }

                        @Override
                        public void onFailed(Integer code, Throwable e) {

                        }

                        @Override
                        public void onLoading(Integer code) {

                        }
                    });
        }
    }


}
