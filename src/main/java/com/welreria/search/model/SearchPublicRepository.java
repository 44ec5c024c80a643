/*
 * Fetches search data: hot keywords and keyword suggestions from the search API, and the user's
 * search history, which lives both on the server and as JSON in shared preferences. Network reads
 * are NetworkBoundResource subclasses that supply a cache key, the API call and a result mapping.
 * Local history goes through SearchBusinessProvider's preference helper under a key built from
 * build environment, brand code and user id. Brand code falls back to "1" and user id and token to
 * "" when the injected services are null, so keys and requests still form.
 */
package com.welreria.search.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.search.api.BaseSearchResponseConvert;
import com.welreria.search.api.SearchApiService;
import com.welreria.search.bean.bo.BaseSearchResponse;
import com.welreria.search.bean.bo.SearchHistoryInfo;
import com.welreria.search.di.SearchBusinessProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

@BusinessScope
public class SearchPublicRepository {

    /**
     * 搜索api service
     */
    private SearchApiService searchApiService;

    /**
     * 开关service
     */
    private SwitcherService switcherService;
    /**
     * Source of user id and token. It may be null, and each use here then falls back to an empty
     * string.
     */
    private ILoginService loginService;

    /**
     * Built through SearchPublicRepository_Factory; the business-scope annotation makes one
     * instance shared within that scope.
     */
    @Inject
    public SearchPublicRepository(SearchApiService searchApiService, SwitcherService switcherService,
                                  ILoginService loginService) {
        this.searchApiService = searchApiService;
        this.switcherService = switcherService;
        this.loginService = loginService;
    }

    private String getUserToken() {
        return loginService != null ? loginService.getUserToken() : "";
    }

    private String getBrandCode() {
        // A null switcher service or an empty brand code gives "1", and this value appears in
        // every cache key and brand-bearing request.
        return switcherService != null && !TextUtils.isEmpty(switcherService.getBrandCode()) ? switcherService.getBrandCode() : "1";
    }

    public Observable<Resource<List<String>>> getHotSearch() {
        return new NetworkBoundResource<List<String>, List<String>>() {
            @Override
            protected String getDiskCacheKey() {
                // Key example: env "prod", brand "1", user "42" gives "hot_search_word_prod_1_42",
                // so cached hot words are kept apart per environment, brand and user.
                return String.format("%s_%s_%s_%s", "hot_search_word",
                        BaseUrlConfig.getBuildEnv(), getBrandCode(), loginService != null ? loginService.getUserId() : "");
            }

            @Override
            protected Observable<BaseResponse<List<String>>> createCall() {
                // BaseSearchResponseConvert turns the search API's response into the BaseResponse
                // stream that NetworkBoundResource expects.
                return searchApiService.queryHotKeywordList("4").flatMap(new BaseSearchResponseConvert<List<String>>());
            }

            @Override
            protected List<String> dataTransform(List<String> data) {
                return data;
            }
        }.asObservable();
    }

    public Observable<Resource<List<String>>> queryAssociationList(String keyword) {
        return new NetworkBoundResource<List<String>, List<String>>() {
            @Override
            protected String getDiskCacheKey() {
                // The keyword comes first, so each keyword has its own cache entry: "cat" with env
                // "prod", brand "1" and no login service gives
                // "cat_associate_search_word_prod_1_".
                return String.format("%s_%s_%s_%s_%s", keyword, "associate_search_word",
                        BaseUrlConfig.getBuildEnv(), getBrandCode(), loginService != null ? loginService.getUserId() : "");
            }


            @Override
            protected Observable<BaseResponse<List<String>>> createCall() {
                // The brand code is sent both as a separate argument and inside the JSON body,
                // whose keys are associationWord and brandCode.
                Map<String, String> params = new HashMap<>();
                params.put("associationWord", keyword);
                params.put("brandCode", getBrandCode());
                return searchApiService.queryAssociationList(getBrandCode(), GsonUtils.toJson(params)).flatMap(new BaseSearchResponseConvert<List<String>>());
            }

            @Override
            protected List<String> dataTransform(List<String> data) {
                return data;
            }
        }.asObservable();
    }

    /**
     * 获取历史搜索记录本地sp key
     */
    private String getHistoryKey() {
        // Because the key includes the user id and brand, switching either reads and writes a
        // different history entry. With no login service, the id part is empty.
        return String.format("%s_%s_%s_%s", "search_history_key",
                BaseUrlConfig.getBuildEnv(), getBrandCode(), loginService != null ? loginService.getUserId() : "");
    }

    /**
     * 新增搜索记录
     */
    public Observable<Boolean> addHistorySearch(String keyword) {
        // Runs only on subscription. It reads the stored record, moves or inserts the keyword at
        // the front, trims the list to ten entries, writes the JSON back, then emits true.
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                SearchHistoryInfo historyInfo = queryHistorySearch();
                if (historyInfo == null) {
                    historyInfo = new SearchHistoryInfo();
                    historyInfo.setUserId(loginService != null ? loginService.getUserId() : "");
                }
                List<String> historyKeywords = historyInfo.getUserSearchHistory();
                // A stored record without a list starts a new one, which is attached to the record
                // only through setUserSearchHistory below.
                if (historyKeywords == null) {
                    historyKeywords = new ArrayList<>();
                }
                if (historyKeywords.size() > 0) {
                    // Empty or null keywords skip the duplicate check, yet they are still inserted
                    // at the front.
                    if (!TextUtils.isEmpty(keyword)) {
                        for (String k : historyKeywords) {
                            if (keyword.equals(k)) {
                                // The break must follow the remove: continuing the for-each after
                                // removing from the list can throw
                                // ConcurrentModificationException.
                                historyKeywords.remove(k);
                                break;
                            }
                        }
                    }
                    // Example: stored [a, b, c] plus keyword b becomes [a, c] after the removal,
                    // then [b, a, c].
                    historyKeywords.add(0, keyword);
                    historyInfo.setUserSearchHistory(checkIsInLegalLength(historyKeywords));
                    // The whole record is written back as JSON under the current key, replacing
                    // the previous value.
                    SearchBusinessProvider.getInstance().getSpHelper().putString(getHistoryKey(), GsonUtils.toJson(historyInfo));
                    return Observable.just(true);
                } else {
                    historyKeywords.add(0, keyword);
                    historyInfo.setUserSearchHistory(checkIsInLegalLength(historyKeywords));
                    SearchBusinessProvider.getInstance().getSpHelper().putString(getHistoryKey(), GsonUtils.toJson(historyInfo));
                    return Observable.just(true);
                }
            }
        });
    }

    /**
     * 查询历史搜索记录，异步
     */
    public Observable<SearchHistoryInfo> queryHistorySearchObservable() {
        // Emits exactly one non-null record, since queryHistorySearch falls back to an empty
        // SearchHistoryInfo; Observable.just would reject null.
        return Observable.defer(new Callable<ObservableSource<? extends SearchHistoryInfo>>() {
            @Override
            public ObservableSource<? extends SearchHistoryInfo> call() throws Exception {
                return Observable.just(queryHistorySearch());
            }
        });
    }

    /**
     * 查询历史搜索记录
     */
    private SearchHistoryInfo queryHistorySearch() {
        // Reads the JSON stored under the current user, brand and environment key.
        String jsonHistory = SearchBusinessProvider.getInstance().getSpHelper().getString(getHistoryKey());
        SearchHistoryInfo historyInfo = null;
        if (!TextUtils.isEmpty(jsonHistory)) {
            historyInfo = GsonUtils.fromJson(jsonHistory, SearchHistoryInfo.class);
        }
        // Absent or empty JSON, or JSON that Gson maps to null, yields a new empty record, so
        // callers never receive null.
        if (historyInfo == null) {
            historyInfo = new SearchHistoryInfo();
        }
        return historyInfo;
    }

    /**
     * 更新本地搜索记录
     */
    public void saveHistorySearch(SearchHistoryInfo historyInfo) {
        // A null record, or a null or empty list, is ignored, so a server reply with no history
        // never erases the local copy.
        if (historyInfo == null || historyInfo.getUserSearchHistory() == null || historyInfo.getUserSearchHistory().size() <= 0) {
            return;
        }
        String userHistoryJson = GsonUtils.toJson(historyInfo);
        if (!TextUtils.isEmpty(userHistoryJson)) {
            SearchBusinessProvider.getInstance().getSpHelper().putString(getHistoryKey(), userHistoryJson);
        }
    }

    /**
     * 历史搜索记录最多保留10条
     */
    private List<String> checkIsInLegalLength(List<String> historyKeywords) {
        if (historyKeywords != null && historyKeywords.size() > 0) {
            // Removes from the tail down to index 10, keeping indices 0–9. With 13 entries,
            // indices 12, 11 and 10 go, leaving 10. The list is trimmed in place and returned;
            // null or empty lists come back unchanged.
            for (int i = historyKeywords.size() - 1; i > 9; i--) {
                historyKeywords.remove(i);
            }
        }
        return historyKeywords;
    }

    /**
     * 获取历史搜索记录
     */
    public Observable<Resource<List<String>>> getHistorySearchList() {
        // Combines the server history call with the local preference record, which serves as the
        // disk cache. saveCallResult writes a server record locally through saveHistorySearch.
        return new NetworkBoundResource<List<String>, SearchHistoryInfo>() {

            @Override
            protected List<String> dataTransform(SearchHistoryInfo data) {
                // A null record or list maps to null. Otherwise the list is trimmed to ten in
                // place, which also changes the record it came from.
                List<String> historyKeywords = data != null ? data.getUserSearchHistory() : null;
                return checkIsInLegalLength(historyKeywords);
            }

            @Override
            protected String getDiskCacheKey() {
                return getHistoryKey();
            }

            @Override
            protected SearchHistoryInfo getFromDiskCache() {
                SearchHistoryInfo searchHistoryInfo = queryHistorySearch();
                return searchHistoryInfo;
            }

            @Override
            protected void saveCallResult(SearchHistoryInfo result) {
                saveHistorySearch(result);
            }

            @Override
            protected Observable<BaseResponse<SearchHistoryInfo>> createCall() {
                // The raw token is passed as its own argument rather than in a JSON body; it is
                // empty when no login service is present.
                return searchApiService.queryHistorySearchList(loginService != null ? loginService.getUserToken() : "", getBrandCode())
                        .flatMap(new BaseSearchResponseConvert<SearchHistoryInfo>());
            }
        }.asObservable();
    }

    /**
     * 获取本地历史搜索记录
     */
    public Observable<Resource<List<String>>> getHistorySearchListByLocation() {
        return Observable.defer(new Callable<ObservableSource<? extends Resource<List<String>>>>() {
            @Override
            public ObservableSource<? extends Resource<List<String>>> call() throws Exception {
                SearchHistoryInfo historyInfo = queryHistorySearch();
                // Wraps the local list as a success Resource without any network call. The list
                // can be null when the stored record has none.
                return Observable.just(Resource.<List<String>>success(historyInfo != null ? historyInfo.getUserSearchHistory() : null));
            }
        });
    }

    /**
     * 清空本地搜索记录
     */
    public void clearLocalHistorySearch() {
        // Only the entry for the current environment, brand and user is removed; history stored
        // under other keys stays.
        SearchBusinessProvider.getInstance().getSpHelper().remove(getHistoryKey());
    }

    /**
     * 清空服务器搜索记录
     */
    public Observable<BaseSearchResponse<SearchHistoryInfo>> clearHistorySearch() {
        // The JSON body carries only the token, e.g. {"token":""} when no login service is
        // present.
        Map<String, String> params = new HashMap<>();
        params.put("token", loginService != null ? loginService.getUserToken() : "");
        return searchApiService.deleteHistorySearchList(GsonUtils.toJson(params));
    }

    /**
     * 上传本地搜索记录
     */
    public Observable<BaseSearchResponse> syncSearchHistoryRecordByUser(List<String> historyRecords) {
        Map<String, String> params = new HashMap<>();
        params.put("token", loginService != null ? loginService.getUserToken() : "");
        // The list is JSON-encoded before going into the map, so the body holds it as an escaped
        // string: ["a","b"] becomes "searchRecord":"[\"a\",\"b\"]".
        params.put("searchRecord", GsonUtils.toJson(historyRecords));
        return searchApiService.syncSearchHistoryRecordByUser(GsonUtils.toJson(params));
    }


}
