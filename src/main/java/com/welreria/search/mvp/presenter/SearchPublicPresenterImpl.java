/*
 * Drives the non-result parts of the search screen: hot words, keyword suggestions and the search
 * history. Each public method asks SearchPublicRepository for an Observable, subscribes and pushes
 * results into the view held in mView, which onSubscribe sets and onUnSubscribe clears. Only
 * queryHotSearch and queryAssociateList check for a view first. addSearchHistory,
 * queryHistorySearch and clearHistorySearch call mView.bindUntilEvent directly, so they need
 * onSubscribe to have run. syncHistorySearch uploads the stored history and never touches the
 * view. The first hot word is also stored through SearchBusinessProvider's sp helper, under a key
 * built from brand and build environment.
 */
package com.welreria.search.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.search.bean.bo.BaseSearchResponse;
import com.welreria.search.bean.bo.SearchHistoryInfo;
import com.welreria.search.di.SearchBusinessProvider;
import com.welreria.search.model.SearchPublicRepository;
import com.welreria.search.mvp.contract.ISearchContract;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class SearchPublicPresenterImpl implements ISearchContract.ISearchPublicPresenter {
    private String TAG = SearchPublicPresenterImpl.class.getSimpleName();

    private ISearchContract.ISearchView mView;
    private SearchPublicRepository searchRepository;
    private ILoginService loginService;

    @Inject
    public SearchPublicPresenterImpl(SearchPublicRepository searchRepository ,  ILoginService loginService) {
        this.searchRepository = searchRepository;
        this.loginService = loginService;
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
    public void queryHotSearch() {
        // mView is needed both to bind the request and to show its result.
        if (mView == null) {
            return;
        }
        if (searchRepository != null) {
            searchRepository.getHotSearch()
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<String>>() {
                        // A list passed to onLoading is handled exactly like a final result, so
                        // one query may reach showHotword or showHotwordFail more than once.
                        @Override
                        public void onLoading(List<String> entity) {
                            onSuccess(entity);
                        }

                        @Override
                        public void onSuccess(List<String> list) {
                            // Only a non-empty list is shown, and its first entry is saved. A null
                            // or empty list, e.g. [], goes to showHotwordFail just like an error.
                            if (list != null && list.size() > 0) {
                                mView.showHotword(list);
                                //保存首词
                                SearchBusinessProvider.getInstance().getSpHelper().putString(getHotSearchWordKey(), list.get(0));
                            }else {
                                mView.showHotwordFail();
                            }
                        }

                        @Override
                        public void onFailed(List<String> entity, Throwable e) {
                            LogUtils.wTag(TAG, e);
                            mView.showHotwordFail();
                        }
                    });
        }
    }

    @Override
    public void queryAssociateList(String key) {
        if (mView == null) {
            return;
        }
        if (searchRepository != null) {
            searchRepository.queryAssociationList(key)
                    .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<List<String>>() {
                        // Suggestions ignore onLoading, unlike hot words.
                        @Override
                        public void onLoading(List<String> entity) {

                        }

                        @Override
                        public void onSuccess(List<String> list) {
                            // A null or empty suggestion list makes no view call, and failures are
                            // only logged.
                            if (list != null && list.size() > 0) {
                                mView.showAssociateList(list);
                            }
                        }

                        @Override
                        public void onFailed(List<String> entity, Throwable e) {
                            LogUtils.wTag(TAG, e);
                        }
                    });
        }
    }

    @Override
    public void addSearchHistory(String searchContent) {
        // Needs a bound view, since mView.bindUntilEvent is called without a check. The save runs
        // on the computation scheduler, and its Boolean result is only logged.
        searchRepository.addHistorySearch(searchContent)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean saved) {
                        LogUtils.dTag(TAG, "addHistorySearch", saved);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.wTag(TAG, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void queryHistorySearch() {
        // Reads the history list. A null or empty list makes no view call, and failures are only
        // logged.
        searchRepository.getHistorySearchListByLocation()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<String>>() {
                    @Override
                    public void onLoading(List<String> entity) {

                    }

                    @Override
                    public void onSuccess(List<String> list) {
                        if (list != null && list.size() > 0) {
                            mView.showHistorySearch(list);
                        }
                    }

                    @Override
                    public void onFailed(List<String> entity, Throwable e) {
                        LogUtils.wTag(TAG, e);
                    }
                });
    }

    @Override
    public void clearHistorySearch() {
        // The local history is cleared synchronously first, before the Observable from
        // clearHistorySearch is even subscribed.
        searchRepository.clearLocalHistorySearch();
        searchRepository.clearHistorySearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new Observer<BaseSearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseSearchResponse baseSearchResponse) {
                        // err_resp only decides which line is logged.
                        // showDeleteHistorySearchSuccess is called for every emitted response,
                        // including a null one.
                        if (baseSearchResponse != null) {
                            if( baseSearchResponse.getErr_resp() != null) {
                                LogUtils.dTag(TAG, baseSearchResponse.getErr_resp().getMsg(), baseSearchResponse.getErr_resp().getCode(), "删除失败");
                            }else {
                                LogUtils.dTag(TAG, "删除成功");
                            }
                        }
                        mView.showDeleteHistorySearchSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.wTag(TAG, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void syncHistorySearch() {
        // Reads the stored history on the computation scheduler, uploads it on io and logs the
        // response on the main thread. No view binding is applied, so this chain is not tied to
        // the view's lifetime.
        searchRepository.queryHistorySearchObservable()
                .subscribeOn(Schedulers.computation())
                .filter(new Predicate<SearchHistoryInfo>() {
                    @Override
                    public boolean test(SearchHistoryInfo searchHistoryInfo) throws Exception {
                        // A null info, a null list or an empty list is filtered out, so an empty
                        // history sends no sync request.
                        return searchHistoryInfo != null
                                && searchHistoryInfo.getUserSearchHistory() != null
                                && searchHistoryInfo.getUserSearchHistory().size() > 0;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<SearchHistoryInfo, ObservableSource<BaseSearchResponse>>() {
                    @Override
                    public ObservableSource<BaseSearchResponse> apply(SearchHistoryInfo searchHistoryInfo) throws Exception {
                        // flatMap starts one sync request per history item that passes the filter,
                        // sending that item's user history list.
                        return searchRepository.syncSearchHistoryRecordByUser(searchHistoryInfo.getUserSearchHistory());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseSearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseSearchResponse baseSearchResponse) {
                        LogUtils.dTag(TAG, "syncResult", baseSearchResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.wTag(TAG, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The prefix gets an _r suffix when isRBrand is true. Then an underscore and
     * BaseUrlConfig.getBuildEnv() are appended, giving prefix_env.
     */
    private String getHotSearchWordKey() {
        return String.format("%s_%s",
                isRBrand() ? "hot_search_first_word_r" : "hot_search_first_word",
                BaseUrlConfig.getBuildEnv());
    }

    private String getBrandCode() {
        // Falls back to "1" when no SwitcherService is found; the service is looked up twice.
        return RouterManager.getInstance().getService(SwitcherService.class) != null ?
                RouterManager.getInstance().getService(SwitcherService.class).getBrandCode() : "1";
    }

    private boolean isRBrand() {
        // True only for brand code "4", the same code SearchPresenterImpl puts into every request.
        return "4".equals(getBrandCode());
    }
}
