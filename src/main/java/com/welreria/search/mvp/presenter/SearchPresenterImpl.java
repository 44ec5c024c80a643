/*
 * Runs a paged keyword search in one of five categories and hands the result list to the bound
 * view. querySearchInfo maps the index type string to a private query method. Each query method
 * builds a SearchInfoRequest with page size 10, calls the matching repository method and binds the
 * subscription to the view's DESTROY event. The view lives in mView between onSubscribe and
 * onUnSubscribe, and the result observers call it directly when responses arrive. Each call that
 * gets past the view check also reports the keyword through SearchGioUtils.
 */
package com.welreria.search.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.search.bean.dto.SearchInfoRequest;
import com.welreria.search.bean.vo.SearchActivityInfoVo;
import com.welreria.search.bean.vo.SearchForumInfoVo;
import com.welreria.search.bean.vo.SearchInfoVo;
import com.welreria.search.bean.vo.SearchNewsInfoVo;
import com.welreria.search.bean.vo.SearchTopicInfoVo;
import com.welreria.search.model.SearchSocialRepository;
import com.welreria.search.mvp.contract.ISearchContract;
import com.welreria.search.util.SearchGioUtils;

import java.util.List;

import javax.inject.Inject;

public class SearchPresenterImpl implements ISearchContract.ISearchPresenter {
    private String TAG = SearchPresenterImpl.class.getSimpleName();
    /**
     * Bound view. It is null before onSubscribe and after onUnSubscribe, and the result observers
     * read it when responses arrive.
     */
    private ISearchContract.ISearchView mView;
    private SearchSocialRepository searchRepository;


    @Inject
    public SearchPresenterImpl(SearchSocialRepository searchRepository) {
        this.searchRepository = searchRepository;
    }

    @Override
    public void onSubscribe(ISearchContract.ISearchView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void querySearchInfo(String indexType, final String queryKeyword, final int page) {
        // Each query method calls mView.bindUntilEvent, so no request is started without a view.
        if (mView == null) {
            return;
        }
        // Only these five index types start a request. Any other string, null included, falls
        // through with no query and no view callback.
        if ("toc-all-r".equals(indexType)) {
            //全部
            querySearchInfoAll(queryKeyword, page);
        } else if ("toc-info-r".equals(indexType)) {
            //资讯
            querySearchInfoNews(queryKeyword, page);
        } else if ("toc-forum-r".equals(indexType)) {
            //帖子
            querySearchInfoForum(queryKeyword, page);
        } else if ("toc-topic-r".equals(indexType)) {
            //话题
            querySearchTopic(queryKeyword, page);
        } else if ("toc-activity-r".equals(indexType)) {
            //活动
            querySearchInfoActivity(queryKeyword, page);
        }
        // Runs after the dispatch, whether or not a branch matched.
        SearchGioUtils.searchGio(queryKeyword);
    }

    private void querySearchInfoAll(final String queryKeyword, final int page) {
        SearchInfoRequest searchRequest = new SearchInfoRequest();
        // Brand code "4" and page size 10 are the same in every query method. Only the index type,
        // the repository call and the view method differ.
        searchRequest.setBrandCode("4");
        searchRequest.setIndexType("toc-all-r");
        searchRequest.setPageCount(10);
        searchRequest.setQueryKeyword(queryKeyword);
        searchRequest.setPage(page);
        // The stream is composed with the view's DESTROY binding before subscribing, which ties
        // the request to that view's lifetime.
        searchRepository.querySearchInfoAll(searchRequest)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SearchInfoVo>>() {

                    @Override
                    public void onSuccess(List<SearchInfoVo> searchInfoVos) {
                        // page is the value captured from the call, so the view gets back the page
                        // it asked for.
                        mView.showSearchAll(searchInfoVos, page);
                    }

                    @Override
                    public void onFailed(List<SearchInfoVo> entity, Throwable e) {
                        LogUtils.dTag(TAG, e);
                        // An error is shown only when the failure carries no list. A failure that
                        // still delivers a non-empty list is logged and nothing else happens.
                        if (entity == null || entity.size() == 0) {
                            mView.showSearchError(e.getMessage());
                        }
                    }

                    @Override
                    public void onLoading(List<SearchInfoVo> entity) {
                        // A non-empty list passed to onLoading is shown through onSuccess, but
                        // only for page 1. For page 2 or later, onLoading does nothing.
                        if (page == 1) {
                            if (entity != null && entity.size() > 0){
                                onSuccess(entity);
                            }
                        }
                    }
                });
    }

    /**
     * Same request shape as the all query, but with index type toc-info-r. Results go to
     * showSearchNews and are counted for analytics.
     */
    private void querySearchInfoNews(final String queryKeyword, final int page) {
        SearchInfoRequest searchRequest = new SearchInfoRequest();
        searchRequest.setBrandCode("4");
        searchRequest.setIndexType("toc-info-r");
        searchRequest.setPageCount(10);
        searchRequest.setQueryKeyword(queryKeyword);
        searchRequest.setPage(page);
        searchRepository.querySearchInfoNews(searchRequest)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SearchNewsInfoVo>>() {

                    @Override
                    public void onSuccess(List<SearchNewsInfoVo> searchInfoVos) {
                        mView.showSearchNews(searchInfoVos, page);
                        if(searchInfoVos != null) {
                            // Reports four values: the result count as a string, 是 or 否 for
                            // whether any came back, the category label and the keyword. For
                            // example, 3 results send "3" and "是", and 0 results send "0" and "否".
                            // This is skipped for a null list, which the view has already received
                            // above.
                            SearchGioUtils.searchResultClickGio("" + searchInfoVos.size(), searchInfoVos.size() > 0 ? "是" : "否", "资讯", queryKeyword);
                        }
                    }

                    @Override
                    public void onFailed(List<SearchNewsInfoVo> entity, Throwable e) {
                        LogUtils.dTag(TAG, e);
                        // Unlike the all and activity queries, news shows the error even when the
                        // failure carries a list.
                        mView.showSearchError(e.getMessage());
                    }

                    @Override
                    public void onLoading(List<SearchNewsInfoVo> entity) {
                        if (page == 1) {
                            if (entity != null && entity.size() > 0){
                                // Because this goes through onSuccess, a page-1 list from
                                // onLoading is also reported through searchResultClickGio.
                                onSuccess(entity);
                            }
                        }
                    }
                });
    }

    /**
     * Forum variant with index type toc-forum-r. Results go to showSearchForum and analytics are
     * labelled 帖子; any failure shows an error.
     */
    private void querySearchInfoForum(final String queryKeyword, final int page) {
        SearchInfoRequest searchRequest = new SearchInfoRequest();
        searchRequest.setBrandCode("4");
        searchRequest.setIndexType("toc-forum-r");
        searchRequest.setPageCount(10);
        searchRequest.setQueryKeyword(queryKeyword);
        searchRequest.setPage(page);
        searchRepository.querySearchInfoForum(searchRequest)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SearchForumInfoVo>>() {

                    @Override
                    public void onSuccess(List<SearchForumInfoVo> searchInfoVos) {
                        mView.showSearchForum(searchInfoVos, page);
                        if(searchInfoVos != null) {
                            SearchGioUtils.searchResultClickGio("" + searchInfoVos.size(), searchInfoVos.size() > 0 ? "是" : "否", "帖子", queryKeyword);
                        }
                    }

                    @Override
                    public void onFailed(List<SearchForumInfoVo> entity, Throwable e) {
                        LogUtils.dTag(TAG, e);
                        mView.showSearchError(e.getMessage());
                    }

                    @Override
                    public void onLoading(List<SearchForumInfoVo> entity) {
                        if (page == 1) {
                            if (entity != null && entity.size() > 0){
                                onSuccess(entity);
                            }
                        }
                    }
                });
    }

    /**
     * Activity variant with index type toc-activity-r. Like the all query, its onFailed shows an
     * error only when the failure carries no list.
     */
    private void querySearchInfoActivity(final String queryKeyword, final int page) {
        SearchInfoRequest searchRequest = new SearchInfoRequest();
        searchRequest.setBrandCode("4");
        searchRequest.setIndexType("toc-activity-r");
        searchRequest.setPageCount(10);
        searchRequest.setQueryKeyword(queryKeyword);
        searchRequest.setPage(page);
        searchRepository.querySearchInfoActivity(searchRequest)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SearchActivityInfoVo>>() {

                    @Override
                    public void onSuccess(List<SearchActivityInfoVo> searchInfoVos) {
                        mView.showSearchActive(searchInfoVos, page);
                        if(searchInfoVos != null) {
                            SearchGioUtils.searchResultClickGio("" + searchInfoVos.size(), searchInfoVos.size() > 0 ? "是" : "否", "活动", queryKeyword);
                        }
                    }

                    @Override
                    public void onFailed(List<SearchActivityInfoVo> entity, Throwable e) {
                        LogUtils.dTag(TAG, e);
                        if (entity == null || entity.size() == 0) {
                            mView.showSearchError(e.getMessage());
                        }
                    }

                    @Override
                    public void onLoading(List<SearchActivityInfoVo> entity) {
                        if (page == 1) {
                            if (entity != null && entity.size() > 0){
                                onSuccess(entity);
                            }
                        }
                    }
                });
    }

    /**
     * Topic variant, dispatched for toc-topic-r. Results go to showSearchTopic and analytics are
     * labelled 话题; any failure shows an error.
     */
    private void querySearchTopic(final String queryKeyword, final int page) {
        SearchInfoRequest searchRequest = new SearchInfoRequest();
        searchRequest.setBrandCode("4");
        searchRequest.setIndexType("toc-topic-r");
        searchRequest.setPageCount(10);
        searchRequest.setQueryKeyword(queryKeyword);
        searchRequest.setPage(page);
        searchRepository.querySearchTopic(searchRequest)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SearchTopicInfoVo>>() {

                    @Override
                    public void onSuccess(List<SearchTopicInfoVo> searchInfoVos) {
                        mView.showSearchTopic(searchInfoVos, page);
                        if(searchInfoVos != null) {
                            SearchGioUtils.searchResultClickGio("" + searchInfoVos.size(), searchInfoVos.size() > 0 ? "是" : "否", "话题", queryKeyword);
                        }
                    }

                    @Override
                    public void onFailed(List<SearchTopicInfoVo> entity, Throwable e) {
                        LogUtils.dTag(TAG, e);
                        mView.showSearchError(e.getMessage());
                    }

                    @Override
                    public void onLoading(List<SearchTopicInfoVo> entity) {
                        if (page == 1) {
                            if (entity != null && entity.size() > 0){
                                onSuccess(entity);
                            }
                        }
                    }
                });
    }
}
