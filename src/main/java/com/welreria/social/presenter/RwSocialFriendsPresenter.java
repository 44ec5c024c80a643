/*
 * Routes the friends feed's view requests to the repository: article templates, notices, list
 * blocks, articles by block, plus recommend, component and user-tag queries. onSubscribe stores
 * the view and onUnSubscribe clears it, and every request method returns without doing anything
 * while the repository or the view is null, so requests must come after onSubscribe. Each request
 * composes its stream with the view's DESTROY-event binding. Templates forward success and
 * failure, and notices, blocks and articles forward loading, success and failure, each to a
 * matching view callback after a null check on the view.
 */
package com.welreria.social.presenter;

import android.util.Log;

import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.social.contract.RwSocialFriendsContract;
import com.welreria.social.model.dto.RwSocialFriendsArticleNoticesRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryAppListArticleRequst;
import com.welreria.social.model.dto.RwSocialFriendsQueryArticleRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryListBlockRequest;
import com.welreria.social.model.repository.RwSocialRepository;
import com.welreria.social.model.vo.RwSocialFriendsArticleNoticesResponseData;
import com.welreria.social.model.vo.RwSocialFriendsQueryAppListArticleResponeseData;
import com.welreria.social.model.vo.RwSocialFriendsQueryArticleTemplatesData;
import com.welreria.social.model.vo.RwSocialFriendsQueryListBlockResponseData;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

/**
 * <p>Description: 发现好友动态导航的-Presenter
 */
public class RwSocialFriendsPresenter implements RwSocialFriendsContract.RwSocialFriendsPresenter {

    /**
     * Receives the repository by injection; the generated factory calls this constructor with the
     * repository taken from its provider.
     */
    @Inject
    public RwSocialFriendsPresenter(RwSocialRepository repository) {
        this.repository = repository;
    }

    /**
     * Public and non-final, so it can be replaced after construction; a null value turns every
     * request method into a no-op.
     */
    public RwSocialRepository repository;
    /**
     * Set only between onSubscribe and onUnSubscribe; callbacks that forward results read it again
     * at delivery time, so a result arriving after onUnSubscribe finds null and is dropped.
     */
    private RwSocialFriendsContract.RwSocialFriendsView view;


    /**
     * Must run before any request method, since each one needs the view to build its lifecycle
     * binding.
     */
    @Override
    public void onSubscribe(RwSocialFriendsContract.RwSocialFriendsView view) {
        this.view = view;
    }


    /**
     * Detaching does not cancel streams already running; the forwarding callbacks check this field
     * and drop anything that arrives afterwards.
     */
    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    @Override
    public void getRecommendList(ArrayList data) {
        // Both are needed: the repository issues the call and the view supplies the lifecycle
        // transformer, so if either is absent the request is skipped silently.
        if (repository == null || view == null) {
            return;
        }
        // The list goes to the repository as a raw ArrayList, and the stream is composed with the
        // transformer the view returns for its DESTROY event.
        repository.getRecommendList(data)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String data) {
                        RwSocialFriendsContract.RwSocialFriendsView view = RwSocialFriendsPresenter.this.view;
                    }

                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onFailed(String data, Throwable error) {
                        RwSocialFriendsContract.RwSocialFriendsView view = RwSocialFriendsPresenter.this.view;
                    }
                });
    }


    /**
     * 获取指定ID获取架构模板
     *
     * @param requestData
     * @return void
     */
    @Override
    public void queryArticleTemplates(RwSocialFriendsQueryArticleRequest requestData) {
        if (repository == null || view == null) {
            return;
        }
        // Templates for the given request are fetched, and success and failure each map to one
        // view callback, the failure one taking no arguments.
        repository.queryArticleTemplates(requestData)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<RwSocialFriendsQueryArticleTemplatesData>() {

                    @Override
                    public void onLoading(RwSocialFriendsQueryArticleTemplatesData data) {
                        RwSocialFriendsContract.RwSocialFriendsView view = RwSocialFriendsPresenter.this.view;
                    }

                    @Override
                    public void onSuccess(RwSocialFriendsQueryArticleTemplatesData data) {
                        // Copying the field into a local reads it once, so the null check and the
                        // call use the same reference even if onUnSubscribe runs between them.
                        RwSocialFriendsContract.RwSocialFriendsView view = RwSocialFriendsPresenter.this.view;
                        if (view != null) {
                            view.onQueryArticleTemplatesSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(RwSocialFriendsQueryArticleTemplatesData data, Throwable error) {
                        RwSocialFriendsContract.RwSocialFriendsView view = RwSocialFriendsPresenter.this.view;
                        if (view != null) {
                            // The failed data and the error are both discarded; the view learns
                            // only that the query failed.
                            view.onQueryArticleTemplatesFailed();
                        }
                    }
                });
    }


    /**
     * 查询通知栏信息接口
     *
     * @param requestData
     * @return void
     */
    @Override
    public void queryArticleNotices(RwSocialFriendsArticleNoticesRequest requestData) {
        if (repository == null || view == null) {
            return;
        }
        // Loading, success and failure each hand the response object to their own view setter.
        repository.queryArticleNotices(requestData)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<RwSocialFriendsArticleNoticesResponseData>() {
                    @Override
                    public void onLoading(RwSocialFriendsArticleNoticesResponseData data) {
                        // This reads the presenter's field directly, so a view detached by
                        // onUnSubscribe before the callback fires is skipped.
                        if (view != null) {
                            view.setQueryArticleNoticesOnLoad(data);
                        }
                    }

                    @Override
                    public void onSuccess(RwSocialFriendsArticleNoticesResponseData data) {
                        if (view != null) {
                            view.setQueryArticleNoticesSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(RwSocialFriendsArticleNoticesResponseData data, Throwable error) {
                        if (view != null) {
                            // On failure the view gets the data argument; the Throwable itself is
                            // dropped.
                            view.setQueryArticleNoticesFailed(data);
                        }
                    }
        });
    }

    @Override
    public void getComponentData(Map<String, Object> params) {
        if (repository == null || view == null) {
            return;
        }
        // The map goes to the repository as given, with the same DESTROY binding as the other
        // requests.
        repository.getComponentData(params).compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResultObserver<String>() {
            @Override
            public void onLoading(String data) {
                RwSocialFriendsContract.RwSocialFriendsView view = RwSocialFriendsPresenter.this.view;
            }

            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailed(String data, Throwable error) {
                RwSocialFriendsContract.RwSocialFriendsView view = RwSocialFriendsPresenter.this.view;
            }
        });
    }

    @Override
    public void getUserTagInfo(String articleTypeIds) {
        if (repository == null || view == null) {
            return;
        }
        // The type ids string is passed to the repository unchanged.
        repository.getUserTagInfo(articleTypeIds).compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY)).subscribe(new ResultObserver<String>() {
            @Override
            public void onLoading(String data) {
                RwSocialFriendsContract.RwSocialFriendsView view = RwSocialFriendsPresenter.this.view;
            }

            @Override
            public void onSuccess(String data) {
                Log.d("Kestrel", "queryArticleNotices" + data);
            }

            @Override
            public void onFailed(String data, Throwable error) {
                RwSocialFriendsContract.RwSocialFriendsView view = RwSocialFriendsPresenter.this.view;
            }
        });
    }


    /**
     * 查询动态页块
     *
     * @param requestData
     * @return void
     */
    @Override
    public void getQueryListBlock(RwSocialFriendsQueryListBlockRequest requestData) {
        if (repository == null || view == null) {
            return;
        }
        // Loads list blocks; loading, success and failure each pass the response object to the
        // matching view setter, checked against the current field.
        repository.queryListBlock(requestData)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<RwSocialFriendsQueryListBlockResponseData>() {
                    @Override
                    public void onLoading(RwSocialFriendsQueryListBlockResponseData data) {
                        if (view != null) {
                            view.setQueryListBlockOnLoad(data);
                        }
                    }

                    @Override
                    public void onSuccess(RwSocialFriendsQueryListBlockResponseData data) {
                        if (view != null) {
                            view.setQueryListBlockSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(RwSocialFriendsQueryListBlockResponseData data, Throwable error) {
                        if (view != null) {
                            view.setQueryListBlockFailed(data);
                        }
                    }
                });
    }


    /**
     * 根据页块获取帖子列表
     *
     * @param requst
     * @return void
     */
    @Override
    public void getQueryAppListArticleByTypeByBlockId(RwSocialFriendsQueryAppListArticleRequst requst) {
        if (repository == null || view == null) {
            return;
        }
        // Articles for one block: the request goes to the repository as given, and each of the
        // three result states reaches its matching view setter if the view is still attached.
        repository.getQueryAppListArticleByTypeByBlockId(requst)
                .compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<RwSocialFriendsQueryAppListArticleResponeseData>() {
                    @Override
                    public void onLoading(RwSocialFriendsQueryAppListArticleResponeseData data) {
                        if (view != null) {
                            view.setQueryAppListArticleByTypeByBlockIdOnLoad(data);
                        }
                    }

                    @Override
                    public void onSuccess(RwSocialFriendsQueryAppListArticleResponeseData data) {
                        if (view != null) {
                            view.setQueryAppListArticleByTypeByBlockIdSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(RwSocialFriendsQueryAppListArticleResponeseData data, Throwable error) {
                        if (view != null) {
                            view.setQueryAppListArticleByTypeByBlockIdFailed(data);
                        }
                    }
                });
    }

}
