/*
 * Presenter for the news detail page. It loads the article and its comment list, posts and deletes
 * comments, likes and unlikes, raises the view count, and reports a share-task trigger. Every
 * public request method returns early unless both the repository and the view are set. It then
 * composes the repository stream with the view's bindToRxLifecycle transformer and maps the
 * ResultObserver callbacks onto view calls. Callbacks re-check the view because onUnSubscribe may
 * null it before a response arrives. Several calls ignore their result or their failure, as noted
 * on each.
 */
package com.welreria.social.presenter;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.welreria.social.R;
import com.welreria.social.contract.SocialNewsDetailsContract;
import com.welreria.social.model.bo.ShareTaskTouchResponse;
import com.welreria.social.model.dto.SocialAddBrowseNumberRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialCommentRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialInsertCommentRequest;
import com.welreria.social.model.dto.SocialNewsDetailsRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.repository.SocialRepository;
import com.welreria.social.model.vo.SocialAddBrowseNumberViewData;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialNewsDetailsViewData;

import java.util.List;

import javax.inject.Inject;

/**
 * 资讯详情页面 Presenter
 */
public class SocialNewsDetailsPresenter implements SocialNewsDetailsContract.SocialNewsDetailsPresenter {
    /**
     * Public and mutable. It is set only by onSubscribe and onUnSubscribe in this class; other
     * code could overwrite it directly.
     */
    public SocialNewsDetailsContract.SocialInformationDetailsView view;
    public SocialRepository repository;
    @Inject
    public SocialNewsDetailsPresenter(SocialRepository repository) {
        this.repository = repository;
    }
    /**
     * 绑定 MVP视图层
     */
    @Override
    public void onSubscribe(SocialNewsDetailsContract.SocialInformationDetailsView view) {
        this.view = view;
    }
    /**
     * 解除绑定 MVP视图层
     */
    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    /**
     * 获取 资讯详情内容
     */
    @Override
    public void getSocialNewsDetails(SocialNewsDetailsRequest request) {
        // Without a view there is no lifecycle transformer to compose, so the request is never
        // sent.
        if (repository == null || view == null) {
            return;
        }
        repository.getSocialNewsDetails(request)
                .compose(view.bindToRxLifecycle())
                .subscribe(new ResultObserver<SocialNewsDetailsViewData>() {
                    @Override
                    public void onLoading(SocialNewsDetailsViewData responseData) {

                    }

                    @Override
                    public void onSuccess(SocialNewsDetailsViewData responseData) {
                        if (view != null) {
                            view.getSocialNewsDetailsSuccess(responseData);
                        }
                    }

                    @Override
                    public void onFailed(SocialNewsDetailsViewData responseData, Throwable t) {
                        // showContent runs on every failure while a view is attached, before the
                        // error-specific callback.
                        if (view != null) {
                            view.showContent();
                        }
                        // Only server errors of type BaseResponseException reach
                        // getSocialNewsDetailsFailed. Network or parsing errors leave the view
                        // with just showContent.
                        if (view != null && t instanceof BaseResponseException) {
                            view.getSocialNewsDetailsFailed((BaseResponseException) t);
                        }
                    }
                });
    }

    /**
     * 获取 资讯信息流评论list
     */
    @Override
    public void getSocialNewsDetailCommentList(SocialCommentRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.getCommentList(request).compose(view.bindToRxLifecycle()).subscribe(new ResultObserver<List<SocialCommentViewData>>() {
            @Override
            public void onLoading(List<SocialCommentViewData> responseBo) {

            }

            @Override
            public void onSuccess(List<SocialCommentViewData> socialCommentViewData) {
                if (view != null) {
                    view.getSocialNewsDetailCommentSuccess(socialCommentViewData);
                }
            }

            @Override
            public void onFailed(List<SocialCommentViewData> responseBo, Throwable t) {
                // The throwable is dropped; the view only learns that loading the comments failed.
                if (view != null) {
                    view.getSocialNewsDetailCommentFailed();
                }
            }
        });
    }

    /**
     * 插入评论
     */
    @Override
    public void insertComment(SocialInsertCommentRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.insertComment(request).compose(view.bindToRxLifecycle()).subscribe(new ResultObserver<String>() {
            @Override
            public void onLoading(String responseData) {

            }

            @Override
            public void onSuccess(String responseData) {
                if (view != null) {
                    view.insertCommentSuccess(responseData);
                }
            }

            @Override
            public void onFailed(String responseData, Throwable t) {
                // The view is checked once here, and every path below uses it.
                if (view == null) {
                    return;
                }
                if (t != null && t instanceof BaseResponseException) {
                    BaseResponseException e = (BaseResponseException) t;
                    // For this code, the server's own message is shown only if it is non-empty. An
                    // empty message falls through to the generic null result. For example, code
                    // "10041000" with message "" gives insertCommentFailed(null).
                    if("10041000".equals(e.getErrorCode())) {
                        if (!TextUtils.isEmpty(e.getErrorMessage())) {
                            view.insertCommentFailed(e.getErrorMessage());
                            return;
                        }
                    }else if ("21103".equals(e.getErrorCode())) {
                        // This code is mapped to the localized social_account_locked string
                        // instead of the server text.
                        view.insertCommentFailed(view.getAppContext().getResources().getString(R.string.social_account_locked));
                        return;
                    }
                }
                // Any other failure, including non-BaseResponseException errors, passes null. The
                // view then has to supply its own default text.
                view.insertCommentFailed(null);
            }
        });
    }

    /**
     * 点赞
     */
    @Override
    public void addPraise(SocialFriendPraiseRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.addPraise(request).compose(view.bindToRxLifecycle()).subscribe(new ResultObserver<String>() {
            @Override
            public void onLoading(String responseData) {

            }

            @Override
            public void onSuccess(String responseData) {
                if (view != null) {
                    view.addPraiseSuccess();
                }
            }

            @Override
            public void onFailed(String responseData, Throwable t) {
                if (view != null) {
                    // The view gets no error detail, so it cannot tell network failures from
                    // server rejections.
                    view.addPraiseFailed();
                }
            }
        });
    }

    /**
     * 取消点赞
     */
    @Override
    public void canclePraise(SocialFriendPraiseRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.canclePraise(request).compose(view.bindToRxLifecycle()).subscribe(new ResultObserver<String>() {
            @Override
            public void onLoading(String responseData) {

            }

            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.cancelPraiseSuccess();
                }
            }

            // Failure is ignored, so the view gets no callback if unliking fails.
            @Override
            public void onFailed(String responseData, Throwable t) {
            }
        });
    }

    @Override
    public void deleteComment(SocialCommentDeleteRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.deleteComment(request).compose(view.bindToRxLifecycle()).subscribe(new ResultObserver<String>() {
            @Override
            public void onLoading(String data) {

            }

            @Override
            public void onSuccess(String data) {
                if (view != null) {
                    view.deleteCommentSuccess();
                }
            }

            @Override
            public void onFailed(String responseBo, Throwable t) {
                if (view != null) {
                    // Like addPraiseFailed, this passes no error detail to the view.
                    view.deleteCommentFailed();
                }
            }
        });
    }

    @Override
    public void addNewsBrowseNum(SocialAddBrowseNumberRequest request) {
        if (repository == null || view == null) {
            return;
        }
        // Fire-and-forget: the response data, success and failure are all ignored.
        repository.addNewsBrowseNum(request).compose(view.bindToRxLifecycle()).subscribe(new ResultObserver<SocialAddBrowseNumberViewData>() {

            @Override
            public void onLoading(SocialAddBrowseNumberViewData data) {

            }

            @Override
            public void onSuccess(SocialAddBrowseNumberViewData data) {

            }

            @Override
            public void onFailed(SocialAddBrowseNumberViewData data, Throwable t) {
            }
        });
    }

    @Override
    public void shareTaskTouch(SocialShareTaskTouchRequest request) {
        if (repository == null || view == null) {
            return;
        }
        repository.shareTaskTouch(request).compose(view.bindToRxLifecycle()).subscribe(new ResultObserver<ShareTaskTouchResponse>() {
            @Override
            public void onLoading(ShareTaskTouchResponse responseData) {

            }

            @Override
            public void onSuccess(ShareTaskTouchResponse responseData) {
                // A null response body is treated as no result, and the view is not told. Failures
                // below are ignored.
                if (responseData != null && view != null) {
                    view.shareSuccess(responseData.getPoint());
                }
            }

            @Override
            public void onFailed(ShareTaskTouchResponse responseData, Throwable t) {

            }
        });
    }
}
