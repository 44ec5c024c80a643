/*
 * Presenter for a friend-post detail screen: it turns view requests into SocialRepository calls
 * and hands each outcome to the attached view. onSubscribe stores the view and onUnSubscribe
 * clears it, so each request method first returns without sending anything when the repository or
 * view is missing, and each callback checks the view again because it can be detached while a
 * request is in flight. Most requests are tied to the view's DESTROY event through bindUntilEvent,
 * and their results arrive in ResultObserver callbacks split into loading, success and failure.
 * The combined vote, bonus and detail load chains three streams in a fixed order through one
 * observer.
 */
package com.welreria.social.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.TokenChangeService;
import com.welreria.social.R;
import com.welreria.social.contract.SocailFriendDetailContract;
import com.welreria.social.model.bo.BonusSettingResponse;
import com.welreria.social.model.bo.ShareTaskTouchResponse;
import com.welreria.social.model.dto.SocialActivityFriendDetailsRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialCommentListRequest;
import com.welreria.social.model.dto.SocialFriendArticleDeleteRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialFriendDetailsViewData;
import com.welreria.social.model.vo.SocialVoteDetailViewData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class SocialFriendDetailPresenter implements SocailFriendDetailContract.SocailActivityFriendDetailsPresenter {

    /**
     * Attached view, set by onSubscribe and set to null by onUnSubscribe; it can become null
     * between sending a request and receiving its callbacks, which is why every callback tests it
     * again.
     */
    private SocailFriendDetailContract.SocialActivityFriendDetailsView view;
    private SocialRepository repository;

    private static final String TAG = "SocialFriendDetailPresenter";
    /**
     * Filled from RouterManager only inside the bonus branch of getFriendDetailWithVote, right
     * before it is used.
     */
    private TokenChangeService tokenChangeService;

    /**
     * Built by Dagger with only the repository; the view stays null until onSubscribe, so any
     * request made before then does nothing.
     */
    @Inject
    public SocialFriendDetailPresenter(SocialRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getFriendDetail(SocialActivityFriendDetailsRequest socialActivityFriendDetailsRequest) {
        // With no repository or no attached view there is nothing to call or report to, so the
        // request is not sent; the other request methods start with the same guard.
        if (repository == null || view == null) {
            return;
        }
        // bindUntilEvent ties this request to the view's DESTROY event, so the result is not
        // delivered to a destroyed screen.
        repository.getFriendDetail(socialActivityFriendDetailsRequest)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<SocialFriendDetailsViewData>() {
                @Override
                public void onLoading(SocialFriendDetailsViewData data) {
                    // The view may have been detached since the request started, so it is checked
                    // again before every call on it.
                    if (view != null) {
                        view.showLoading();
                    }
                }
                @Override
                public void onSuccess(SocialFriendDetailsViewData data) {
                    if (view != null) {
                        view.showContent();
                        view.getFrindDetailSuccess(data);
                    }
                }
                @Override
                public void onFailed(SocialFriendDetailsViewData data, Throwable e) {
                    if (view != null) {
                        // The loading state shown in onLoading is cleared on failure as well as on
                        // success.
                        view.showContent();
                        // Only a BaseResponseException is passed on; any other error, or a null
                        // one, reaches the view as null.
                        if (e != null && e instanceof BaseResponseException) {
                            view.getFriendDetailFail((BaseResponseException) e);
                        } else {
                            view.getFriendDetailFail(null);
                        }
                    }
                }
            });
    }

    @Override
    public void getFriendDetailOnlyVote(SocialActivityFriendDetailsRequest socialActivityFriendDetailsRequest) {
        if (repository == null || view == null) {
            return;
        }
        // The request's id doubles as the vote id; only the vote detail is fetched, and the view
        // gets it through onGetOnlyVoteDetailSuccess rather than the article detail callback.
        Observable<Resource<SocialVoteDetailViewData>> voteObservable = repository.getVoteDetail(socialActivityFriendDetailsRequest.getId());
        voteObservable.subscribe(new ResultObserver<SocialVoteDetailViewData>() {
            @Override
            public void onLoading(SocialVoteDetailViewData voteDetailViewData) {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(SocialVoteDetailViewData voteDetailViewData) {
                // A null payload is dropped and nothing is reported to the view.
                if (voteDetailViewData == null) {
                    return;
                }
                if (view != null) {
                    view.showContent();
                    view.onGetOnlyVoteDetailSuccess(voteDetailViewData);
                }
            }

            @Override
            public void onFailed(SocialVoteDetailViewData voteDetailViewData, Throwable e) {
                e.printStackTrace();
                // Failure only restores the content view; no error details reach the view here.
                if (view != null) {
                    view.showContent();
                }
            }
        });
    }

    @Override
    public void getFriendDetailWithVote(SocialActivityFriendDetailsRequest socialActivityFriendDetailsRequest) {
        if (repository == null || view == null) {
            return;
        }

        // The three streams are only built here; no request runs until concat subscribes to them.
        Observable<Resource<SocialVoteDetailViewData>> voteObservable = repository.getVoteDetail(socialActivityFriendDetailsRequest.getId());
        // The bonus lookup takes the same id, converted to a String.
        Observable<Resource<BonusSettingResponse>> bonusSettingObservable = repository.getCarOwnerBonusList(String.valueOf(socialActivityFriendDetailsRequest.getId()));
        Observable<Resource<SocialFriendDetailsViewData>> detailObservable = repository.getFriendDetail(socialActivityFriendDetailsRequest);

        // concat subscribes to vote, then bonus, then detail, each only after the previous one
        // completes; an error ends the chain, so later sources are never fetched. For example, if
        // the bonus request fails, the view has already received the vote detail but never gets
        // the article detail, and onFailed reports the error. observeOn moves every callback onto
        // the Android main thread.
        Observable.concat(voteObservable, bonusSettingObservable, detailObservable)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver() {
                @Override
                public void onLoading(Object o) {
                    if (view != null) {
                        view.showLoading();
                    }
                }
                @Override
                public void onSuccess(Object o) {
                    // A null result is ignored and leaves the view's state unchanged.
                    if (o == null) {
                        return;
                    }
                    if (view != null) {
                        view.showContent();
                        // Each of the three result types goes to its own view callback;
                        // showContent runs for each non-null result, so the first one to arrive
                        // already clears the loading state.
                        if (o instanceof SocialVoteDetailViewData) {
                            view.onGetVoteDetailSuccess((SocialVoteDetailViewData) o);
                        } else if (o instanceof SocialFriendDetailsViewData) {
                            view.getFrindDetailSuccess((SocialFriendDetailsViewData) o);
                        } else if (o instanceof BonusSettingResponse) {
                            BonusSettingResponse response = (BonusSettingResponse) o;

                            // 状态为 -200 时弹出 token 失效弹窗
                            if (response.getHasSubmitSendStatus() == -200) {
                                tokenChangeService = RouterManager.getInstance().getService(TokenChangeService.class);
                                // With no TokenChangeService registered, the dialog is skipped but
                                // the bonus setting below is still shown.
                                if (tokenChangeService != null) {
                                    tokenChangeService.showTokenFailDialog(ActivityUtils.getTopActivity(), null);
                                }
                            }
                            // The bonus setting is shown whatever the status, after any token
                            // dialog has been requested.
                            view.showBonusSetting(response);
                        }

                    }
                }
                @Override
                public void onFailed(Object o, Throwable e) {
                    if (view != null) {
                        view.showContent();
                        if (e != null && e instanceof BaseResponseException) {
                            view.getFriendDetailFail((BaseResponseException) e);
                        } else {
                            view.getFriendDetailFail(null);
                        }
                    }
                }
            });
    }

    @Override
    public void insertComment(SocialInsertCommentRequest insertCommentRequest) {
        if (repository == null || view == null) {
            return;
        }
        repository.insertComment(insertCommentRequest)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<String>() {
                // No loading state is shown while a comment is being posted.
                @Override
                public void onLoading(String result) {
                }
                @Override
                public void onSuccess(String result) {
                    if (view != null) {
                        view.insertCommentSuccess(result);
                    }
                }
                @Override
                public void onFailed(String result, Throwable e) {
                    if (view != null) {
                        if (e != null && e instanceof BaseResponseException) {
                            BaseResponseException responseException = (BaseResponseException) e;
                            // For error code 10041000 with a non-empty server message, that server
                            // message is shown as is.
                            if ("10041000".equals(responseException.getErrorCode()) && !TextUtils.isEmpty(responseException.getErrorMessage())) {
                                view.insertCommentFailed(responseException.getErrorMessage());
                                return;
                            }
                            // Error code 21103 is mapped to the social_account_locked string
                            // resource, whatever message the server sent.
                            if ("21103".equals(responseException.getErrorCode())) {
                                view.insertCommentFailed(view.getAppContext().getResources().getString(R.string.social_account_locked));
                                return;
                            }
                        }

                        // Every other failure, including errors that are not
                        // BaseResponseException, reaches the view as null.
                        view.insertCommentFailed(null);
                    }
                }
            });
    }

    @Override
    public void submitVote(int position, String voteId, String articleId, List<String> voteIdSubmit) {
        if (repository == null || view == null) {
            return;
        }
        repository.submitVote(voteId, articleId, voteIdSubmit)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<String>() {
                @Override
                public void onLoading(String result) {

                }

                @Override
                public void onSuccess(String result) {
                    // The server's result string is only logged; the view is updated from the
                    // values the caller passed in.
                    LogUtils.dTag(TAG, result);
                    if (view != null) {
                        view.showVoteSuccess(position, voteIdSubmit);
                    }
                }

                @Override
                public void onFailed(String result, Throwable e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.showVoteFail();
                    }
                }
            });
    }
    @Override
    public void addPraise(SocialFriendPraiseRequest request, boolean isFriendArticle, SocialCommentViewData item) {
        if (repository == null || view == null) {
            return;
        }
        repository.addPraise(request)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<String>() {
                @Override
                public void onSuccess(String result) {
                    if (view != null) {
                        view.addPraiseSuccess(isFriendArticle, item);
                    }
                }

                @Override
                public void onFailed(String result, Throwable error) {
                    if (view != null) {
                        view.addPraiseFailed();
                    }
                }

                @Override
                public void onLoading(String result) {
                }
            });
    }

    @Override
    public void canclePraise(SocialFriendPraiseRequest request, boolean isFriendArticle, SocialCommentViewData item) {
        if (repository == null || view == null) {
            return;
        }
        repository.canclePraise(request)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<String>() {
                @Override
                public void onSuccess(String result) {
                    if (view != null) {
                        view.canclePraiseSuccess(isFriendArticle, item);
                    }
                }

                @Override
                public void onFailed(String result, Throwable error) {
                    if (view != null) {
                        view.canclePraiseFailed();
                    }
                }

                @Override
                public void onLoading(String result) {
                }
            });
    }

    @Override
    public void queryCommentList(SocialCommentListRequest commentRequest) {
        if (repository == null || view == null) {
            return;
        }
        repository.getFriendCommentList(commentRequest)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<List<SocialCommentViewData>>() {
                @Override
                public void onSuccess(List<SocialCommentViewData> list) {
                    if (view != null) {
                        view.getCommentListSuccess(list);
                    }
                }

                @Override
                public void onFailed(List<SocialCommentViewData> result, Throwable error) {
                    if (view != null) {
                        // The throwable's raw message is passed to the view, without the
                        // error-code mapping used for comments.
                        view.getCommentListFail(error.getMessage());
                    }
                }

                @Override
                public void onLoading(List<SocialCommentViewData> result) {
                }
            });
    }

    @Override
    public Observable<Resource<List<SocialCommentViewData>>> queryCommentListData(SocialCommentListRequest commentRequest) {
        // Only the repository is checked because the caller subscribes itself; with no repository
        // this returns null. The returned stream is not tied to the view's lifecycle.
        if (repository == null) {
            return null;
        }
        return repository.getFriendCommentList(commentRequest);
    }

    @Override
    public void deleteComment(SocialCommentDeleteRequest commentDeleteRequest) {
        if (repository == null || view == null) {
            return;
        }
        repository.deleteComment(commentDeleteRequest)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<String>() {
                @Override
                public void onSuccess(String result) {
                    if (view != null) {
                        // The deleted id is taken from the request, since the server's String
                        // result is not used.
                        view.deleteCommentSuccess(commentDeleteRequest.getId());
                    }
                }

                @Override
                public void onFailed(String result, Throwable error) {
                    if (view != null) {
                        view.deleteCommentFail();
                    }
                }

                @Override
                public void onLoading(String result) {
                }
            });

    }

    @Override
    public void deleteFriendArticle(SocialFriendArticleDeleteRequest articleDeleteRequest) {
        if (repository == null || view == null) {
            return;
        }
        repository.deleteFriendArticle(articleDeleteRequest)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<String>() {
                @Override
                public void onSuccess(String result) {
                    if (view != null) {
                        view.deleteFriendArticleSuccess();
                    }
                }

                @Override
                public void onFailed(String result, Throwable error) {
                    if (view != null) {
                        // The raw error message is passed on, as in queryCommentList.
                        view.deleteFriendArticleFail(error.getMessage());
                    }
                }

                @Override
                public void onLoading(String result) {
                }
            });
    }

    @Override
    public void addBrowseNum(String articleId, String articleType) {
        // The result is ignored, but the view is still required because bindUntilEvent needs it.
        if (repository == null || view == null) {
            return;
        }
        repository.addBrowseNum(articleId, articleType)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<String>() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFailed(String result, Throwable error) {
                }

                @Override
                public void onLoading(String result) {
                }
            });
    }

    @Override
    public void shareTaskTouch(SocialShareTaskTouchRequest shareTaskTouchRequest) {
        if (repository == null || view == null) {
            return;
        }
        repository.shareTaskTouch(shareTaskTouchRequest)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<ShareTaskTouchResponse>() {
                @Override
                public void onSuccess(ShareTaskTouchResponse result) {
                    // A null result or a detached view drops the points silently; failures are
                    // ignored too.
                    if (result == null || view == null) {
                        return;
                    }
                    view.shareSuccess(result.getPoint());
                }

                @Override
                public void onFailed(ShareTaskTouchResponse result, Throwable error) {

                }

                @Override
                public void onLoading(ShareTaskTouchResponse result) {
                }
            });
    }

    @Override
    public void checkMyScoreFull(int bonusPoint, String businessId) {
        if (repository == null || view == null) {
            return;
        }
        // Asks the repository whether the score check passes for bonusPoint; bonusPoint and
        // businessId are returned to the view unchanged.
        repository.fetchCcmUserInfoV2(bonusPoint)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean isFull) {
                    LogUtils.dTag(TAG, isFull);
                    if (view != null) {
                        // true leads to showCanSendScoreAction and false to showCanNotSendScore.
                        if (isFull) {
                            view.showCanSendScoreAction(bonusPoint, businessId);
                        } else {
                            view.showCanNotSendScore();
                        }
                    }
                }

                @Override
                public void onFailed(Boolean isFull, Throwable error) {
                    error.printStackTrace();
                    if (view != null) {
                        // A non-empty server message from a BaseResponseException is shown; any
                        // other failure reaches the view as null.
                        if (error != null && error instanceof BaseResponseException) {
                            BaseResponseException responseException = (BaseResponseException) error;
                            if (!TextUtils.isEmpty(responseException.getErrorMessage())) {
                                view.showAddBonusFail(responseException.getErrorMessage());
                                return;
                            }
                        }
                        view.showAddBonusFail(null);
                    }
                }

                @Override
                public void onLoading(Boolean isFull) {
                }
            });
    }

    @Override
    public void addBonus(int bonusPoint, String businessId) {
        if (repository == null || view == null) {
            return;
        }
        repository.addBonus(bonusPoint, businessId)
            .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.dTag(TAG, result);
                    if (view != null) {
                        // Success reports the requested amount rather than the server result, for
                        // example bonusPoint 50 becomes "50".
                        view.showAddBonusSuccess(String.valueOf(bonusPoint));
                    }
                }

                @Override
                public void onFailed(String result, Throwable error) {
                    error.printStackTrace();
                    if (view != null) {
                        // Unlike checkMyScoreFull, every failure here reaches the view as null.
                        view.showAddBonusFail(null);
                    }
                }

                @Override
                public void onLoading(String result) {

                }
            });
    }


    /**
     * Attaching the view enables the request methods; until then every request is ignored.
     */
    @Override
    public void onSubscribe(SocailFriendDetailContract.SocialActivityFriendDetailsView view) {
        this.view = view;
    }

    /**
     * Clearing the view turns the callbacks of requests still in flight into no-ops and blocks new
     * requests.
     */
    @Override
    public void onUnSubscribe() {
        this.view = null;
    }
}
