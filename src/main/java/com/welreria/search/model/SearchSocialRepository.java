/*
 * Builds the social search data layer. Each public query method wraps one SearchSocialApiService
 * call in an anonymous NetworkBoundResource and returns its asObservable() stream. The resource's
 * three hooks supply a disk cache key, the network call, and a conversion from response beans to
 * view objects. All queries share getCacheKey, which mixes build environment, brand code, user id
 * and request fields, and they share the private transform helpers. The combined query also
 * reports a result count and trims each section to a header plus at most two items, in a fixed
 * section order.
 */
package com.welreria.search.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.search.R;
import com.welreria.search.api.SearchSocialApiService;
import com.welreria.search.bean.bo.SearchInfoBo;
import com.welreria.search.bean.dto.SearchInfoRequest;
import com.welreria.search.bean.vo.SearchActivityInfoVo;
import com.welreria.search.bean.vo.SearchForumInfoVo;
import com.welreria.search.bean.vo.SearchInfoVo;
import com.welreria.search.bean.vo.SearchNewsInfoVo;
import com.welreria.search.bean.vo.SearchTopicInfoVo;
import com.welreria.search.util.SearchGioUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc : 社交综合搜索仓库
 */
@BusinessScope
public class SearchSocialRepository {

    /**
     * Supplied through the injected constructor; the login and switcher services are null-checked
     * at each use, so the helpers fall back to empty or default values when either is null.
     */
    private SearchSocialApiService    searchApiService;
    private SwitcherService switcherService;
    private ILoginService   loginService;

    @Inject
    public SearchSocialRepository(SearchSocialApiService searchApiService,
                                  SwitcherService switcherService,
                                  ILoginService loginService) {
        this.searchApiService = searchApiService;
        this.switcherService = switcherService;
        this.loginService = loginService;
    }

    private String getUserToken() {
        return loginService != null ? loginService.getUserToken() : "";
    }

    /**
     * Falls back to the literal "1" when the switcher service is missing or reports an empty brand
     * code; when present, the service's getBrandCode is called twice.
     */
    private String getBrandCode() {
        return (switcherService != null && !TextUtils.isEmpty(switcherService.getBrandCode())) ? switcherService.getBrandCode() : "1";
    }

    /**
     * Joins the social host with a fixed API path, e.g. a host H gives
     * H/api/search/r/searchInfo/queryByIndexTypeAndKeyword.
     */
    private String getRequestUrl() {
        return String.format("%s%s%s", BaseUrlConfig.getSocialHost(),
                "/api/",
                "search/r/searchInfo/queryByIndexTypeAndKeyword");
    }

    /**
     * Concatenates the parts with no separator; a null keyword or a missing login service
     * contributes an empty string. Because environment, brand and user id are included, keys
     * differ whenever any of those settings differ.
     */
    private String getCacheKey(String indexType, String keyword, int page, int pageCount) {

        // 只缓存首页数据
        if (page > 1) {
            // Pages 0 and 1 both still get a key; only pages above 1 return null here.
            return null;
        }

        return String.format("%s%s%s%s%s%s%s%s",
                "search_content_key",
                BaseUrlConfig.getBuildEnv(),
                getBrandCode(),
                loginService != null ? loginService.getUserId() : "",
                indexType,
                TextUtils.isEmpty(keyword) ? "" : keyword,
                String.valueOf(page),
                String.valueOf(pageCount));
    }

    /**
     * Combined search: one request returns all four sections inside a single SearchInfoBo, which
     * is flattened into one list of header and item rows.
     */
    public Observable<Resource<List<SearchInfoVo>>> querySearchInfoAll(SearchInfoRequest infoRequest) {


        return new NetworkBoundResource<List<SearchInfoVo>, SearchInfoBo> () {
            @Override
            protected String getDiskCacheKey() {
                return getCacheKey(infoRequest.getIndexType(),infoRequest.getQueryKeyword(),infoRequest.getPage(),infoRequest.getPageCount());
            }

            @Override
            protected Observable<BaseResponse<SearchInfoBo>> createCall() {
                return searchApiService.querySearchInfoAll(infoRequest);
            }

            @Override
            protected List<SearchInfoVo> dataTransform(SearchInfoBo dataResponse) {

                List<SearchInfoVo> resultList = new ArrayList<>();

                // Any of the four section lists may be null; each null is treated as empty in the
                // counting and section-building steps below.
                List<SearchInfoBo.TocInfoBean> infoBeanList = dataResponse.getTocInfoBeanList();
                List<SearchInfoBo.TocActivityBean> activityBeanList = dataResponse.getTocActivityBeanList();
                List<SearchInfoBo.TocForumBean> forumBeanList = dataResponse.getTocForumBeanList();
                List<SearchInfoBo.TocTopicBean> topicBeanList = dataResponse.getTocTopicBeanList();
                int total = 0;
                if (infoBeanList != null) {
                    total += infoBeanList.size();
                }
                if (activityBeanList != null) {
                    total += activityBeanList.size();
                }

                if (forumBeanList != null) {
                    total += forumBeanList.size();
                }

                if (topicBeanList != null) {
                    total += topicBeanList.size();
                }
                // The total counts every returned item before the two-per-section trim, e.g. 5
                // activities plus 1 topic send "6" with "是", while a total of 0 sends "0" with
                // "否"; the "全部" label and raw keyword pass through unchanged.
                SearchGioUtils.searchResultClickGio(total + "", total > 0 ? "是" : "否", "全部", infoRequest.getQueryKeyword());

                //活动 只取两条，具有前缀
                if (activityBeanList != null && !activityBeanList.isEmpty()) {
                    // Each non-empty section first adds a header row with no type set, carrying
                    // the section title and a more flag that is true only when the section has
                    // over two items.
                    SearchInfoVo infoVo = new SearchInfoVo();
                    infoVo.setMore(activityBeanList.size() > 2);
                    infoVo.setPlateName(Utils.getApp().getResources().getString(R.string.search_tab_activity));
                    resultList.add(infoVo);

                    // The loop breaks after index 1, so at most two item rows follow the header: 5
                    // activities yield header plus 2 rows, 1 activity yields header plus 1 row.
                    for (int i = 0; i < activityBeanList.size(); i++) {
                        infoVo = new SearchInfoVo();
                        // Item rows get a per-section type code (2 here, 3 for news, 4 for forums,
                        // 5 for topics), while header rows leave the type unset.
                        infoVo.setType(2);
                        infoVo.setSearchActivityInfoVo(transformSearchActivityInfoVo(activityBeanList.get(i)));
                        resultList.add(infoVo);
                        if (i == 1) {
                            break;
                        }
                    }

                }

                // News follows activities, so the list order is always activities, news, forums,
                // topics, whatever order the response fields arrive in.
                if (infoBeanList != null && !infoBeanList.isEmpty()) {
                    SearchInfoVo infoVo = new SearchInfoVo();
                    infoVo.setMore(infoBeanList.size() > 2);
                    infoVo.setPlateName(Utils.getApp().getResources().getString(R.string.search_tab_news));
                    resultList.add(infoVo);
                    for (int i = 0; i < infoBeanList.size(); i++) {
                        infoVo = new SearchInfoVo();
                        infoVo.setType(3);
                        infoVo.setSearchNewsInfoVo(transformSearchNewsInfoVo(infoBeanList.get(i)));
                        resultList.add(infoVo);
                        if (i == 1) {
                            break;
                        }
                    }

                }

                if (forumBeanList != null && !forumBeanList.isEmpty()) {
                    SearchInfoVo infoVo = new SearchInfoVo();
                    infoVo.setMore(forumBeanList.size() > 2);
                    infoVo.setPlateName(Utils.getApp().getResources().getString(R.string.search_tab_forum));
                    resultList.add(infoVo);
                    for (int i = 0; i < forumBeanList.size(); i++) {
                        infoVo = new SearchInfoVo();
                        infoVo.setType(4);
                        infoVo.setSearchForumInfoVo(transformSearchForumInfoVo(forumBeanList.get(i)));
                        resultList.add(infoVo);
                        if (i == 1) {
                            break;
                        }
                    }
                }

                if (topicBeanList != null && !topicBeanList.isEmpty()) {
                    SearchInfoVo infoVo = new SearchInfoVo();
                    infoVo.setMore(topicBeanList.size() > 2);
                    infoVo.setPlateName(Utils.getApp().getResources().getString(R.string.search_tab_topic));
                    resultList.add(infoVo);
                    for (int i = 0; i < topicBeanList.size(); i++) {
                        infoVo = new SearchInfoVo();
                        infoVo.setType(5);
                        infoVo.setSearchTopicInfoVo(transformSearchTopicInfoVo(topicBeanList.get(i)));
                        resultList.add(infoVo);
                        if (i == 1) {
                            break;
                        }
                    }
                }
                // When every list is null or empty, the result is an empty list with no header
                // rows.
                return resultList;
            }
        }.asObservable();
    }

    /**
     * Single-section queries map every item of the page, untrimmed and without header rows; a null
     * or empty response becomes an empty list.
     */
    public Observable<Resource<List<SearchNewsInfoVo>>> querySearchInfoNews(SearchInfoRequest requestBean) {
        return new NetworkBoundResource<List<SearchNewsInfoVo>, List<SearchInfoBo.TocInfoBean>> () {
            @Override
            protected String getDiskCacheKey() {
                // All queries share getCacheKey, so the request's index type is the only key part
                // that separates sections searched with the same keyword, page and page count.
                return getCacheKey(requestBean.getIndexType(),requestBean.getQueryKeyword(),requestBean.getPage(),requestBean.getPageCount());
            }

            @Override
            protected Observable<BaseResponse<List<SearchInfoBo.TocInfoBean>>> createCall() {
                return searchApiService.querySearchInfoNews(requestBean);
            }

            @Override
            protected List<SearchNewsInfoVo> dataTransform(List<SearchInfoBo.TocInfoBean> dataResponse) {

                List<SearchNewsInfoVo> resultList = new ArrayList<>();
                if (dataResponse != null && dataResponse.size() > 0) {
                    for (SearchInfoBo.TocInfoBean tocInfoBean : dataResponse) {
                        resultList.add(transformSearchNewsInfoVo(tocInfoBean));
                    }
                }

                return resultList;
            }
        }.asObservable();
    }

    /**
     * Same shape as the news query, with forum beans mapped through transformSearchForumInfoVo.
     */
    public Observable<Resource<List<SearchForumInfoVo>>> querySearchInfoForum(SearchInfoRequest requestBean) {
        return new NetworkBoundResource<List<SearchForumInfoVo>, List<SearchInfoBo.TocForumBean>> () {
            @Override
            protected String getDiskCacheKey() {
                return getCacheKey(requestBean.getIndexType(),requestBean.getQueryKeyword(),requestBean.getPage(),requestBean.getPageCount());
            }

            @Override
            protected Observable<BaseResponse<List<SearchInfoBo.TocForumBean>>> createCall() {
                return searchApiService.querySearchInfoForum(requestBean);
            }

            @Override
            protected List<SearchForumInfoVo> dataTransform(List<SearchInfoBo.TocForumBean> dataResponse) {

                List<SearchForumInfoVo> resultList = new ArrayList<>();
                if (dataResponse != null && dataResponse.size() > 0) {
                    for (SearchInfoBo.TocForumBean tocForumBean : dataResponse) {
                        resultList.add(transformSearchForumInfoVo(tocForumBean));
                    }
                }

                return resultList;
            }
        }.asObservable();
    }

    /**
     * Same shape as the news query, with activity beans mapped through
     * transformSearchActivityInfoVo.
     */
    public Observable<Resource<List<SearchActivityInfoVo>>> querySearchInfoActivity(SearchInfoRequest requestBean) {
        return new NetworkBoundResource<List<SearchActivityInfoVo>, List<SearchInfoBo.TocActivityBean>> () {
            @Override
            protected String getDiskCacheKey() {
                return getCacheKey(requestBean.getIndexType(),requestBean.getQueryKeyword(),requestBean.getPage(),requestBean.getPageCount());
            }

            @Override
            protected Observable<BaseResponse<List<SearchInfoBo.TocActivityBean>>> createCall() {
                return searchApiService.querySearchInfoActivity(requestBean);
            }

            @Override
            protected List<SearchActivityInfoVo> dataTransform(List<SearchInfoBo.TocActivityBean> dataResponse) {

                List<SearchActivityInfoVo> resultList = new ArrayList<>();
                if (dataResponse != null && dataResponse.size() > 0) {
                    for (SearchInfoBo.TocActivityBean tocActivityBean : dataResponse) {
                        resultList.add(transformSearchActivityInfoVo(tocActivityBean));
                    }
                }

                return resultList;
            }
        }.asObservable();
    }



    /**
     * Same shape as the other single-section queries, fetching through querySearchTopicActivity
     * and mapping through transformSearchTopicInfoVo.
     */
    public Observable<Resource<List<SearchTopicInfoVo>>> querySearchTopic(SearchInfoRequest requestBean) {
        return new NetworkBoundResource<List<SearchTopicInfoVo>, List<SearchInfoBo.TocTopicBean>> () {
            @Override
            protected String getDiskCacheKey() {
                return getCacheKey(requestBean.getIndexType(),requestBean.getQueryKeyword(),requestBean.getPage(),requestBean.getPageCount());
            }

            @Override
            protected Observable<BaseResponse<List<SearchInfoBo.TocTopicBean>>> createCall() {
                return searchApiService.querySearchTopicActivity(requestBean);
            }

            @Override
            protected List<SearchTopicInfoVo> dataTransform(List<SearchInfoBo.TocTopicBean> dataResponse) {

                List<SearchTopicInfoVo> resultList = new ArrayList<>();
                if (dataResponse != null && dataResponse.size() > 0) {
                    for (SearchInfoBo.TocTopicBean topicBean : dataResponse) {
                        resultList.add(transformSearchTopicInfoVo(topicBean));
                    }
                }

                return resultList;
            }
        }.asObservable();
    }


    /**
     * Turns the id into a string via String.valueOf and keeps only the first URL of the picture
     * field.
     */
    private SearchForumInfoVo transformSearchForumInfoVo(SearchInfoBo.TocForumBean bean) {
        return new SearchForumInfoVo(String.valueOf(bean.getId()),
                bean.getContent(),
                bean.getTitle(),
                bean.getPosterName(),
                transPictureUrl(bean.getPicture()),
                bean.getPublishDate());
    }

    private SearchNewsInfoVo transformSearchNewsInfoVo(SearchInfoBo.TocInfoBean bean) {
        return new SearchNewsInfoVo(String.valueOf(bean.getId()),
                bean.getTitle(),
                bean.getPosterName(),
                bean.getBrowseNumber(),
                bean.getReleaseDate(),
                transPictureUrl(bean.getCoverPicture()),
                bean.getTitle());
    }

    /**
     * Turns the id into a string via String.valueOf and keeps only the first URL of the cover
     * picture.
     */
    private SearchActivityInfoVo transformSearchActivityInfoVo(SearchInfoBo.TocActivityBean bean) {
        return new SearchActivityInfoVo(String.valueOf(bean.getId()),
                bean.getActivityTitle(),
                bean.getActivityStatus(),
                bean.getActivityAddress(),
                bean.getActivityCity(),
                bean.getActivityDate(),
                transPictureUrl(bean.getCoverPicture()));
    }

    /**
     * Topics carry only the stringified id and the title into the view object.
     */
    private SearchTopicInfoVo transformSearchTopicInfoVo(SearchInfoBo.TocTopicBean bean) {
        return new SearchTopicInfoVo(String.valueOf(bean.getId()),
                bean.getTitle());
    }


    /**
     * Picture fields may hold several URLs joined by "||"; only the first is kept, e.g.
     * "a.jpg||b.jpg" gives "a.jpg". Null or empty input returns null.
     */
    private String transPictureUrl(String pictures) {

        if (!TextUtils.isEmpty(pictures)) {
            String[] strArr = pictures.split("\\|\\|");
            // A value made only of separators, such as "||", splits to an empty array because
            // String.split drops trailing empty strings, so this branch returns null.
            if (strArr.length > 0) {
                return strArr[0];
            } else {
                return null;
            }
        }

        return null;
    }
}
