/*
 * Declares the search screen's view and its two presenters. The public presenter handles hot
 * words, suggestions and search history. The search presenter runs paged keyword searches per
 * result category. Both report back through the same view callbacks.
 */
package com.welreria.search.mvp.contract;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;
import com.welreria.search.bean.vo.SearchActivityInfoVo;
import com.welreria.search.bean.vo.SearchAppInfoVo;
import com.welreria.search.bean.vo.SearchForumInfoVo;
import com.welreria.search.bean.vo.SearchInfoVo;
import com.welreria.search.bean.vo.SearchNewsInfoVo;
import com.welreria.search.bean.vo.SearchTopicInfoVo;

import java.util.List;

public interface ISearchContract {

    /**
     * Callbacks a presenter invokes with results. Each paged method gets back the page number that
     * was requested.
     */
    interface ISearchView extends BaseView {
        void showHotword(List<String> hotwords);

        void showHistorySearch(List<String> searchHistorys);

        void showAssociateList(List<String> associationWordList);

        void showHotwordFail();

        void showSearchNews(List<SearchNewsInfoVo> vos, int page);

        void showSearchForum(List<SearchForumInfoVo> vos, int page);

        void showSearchTopic(List<SearchTopicInfoVo> vos, int page);

        void showSearchActive(List<SearchActivityInfoVo> vos, int page);

        void showSearchApp(List<SearchAppInfoVo> vos, int page);

        void showSearchAll(List<SearchInfoVo> vos, int page);

        void showSearchError(String message);

        void showDeleteHistorySearchSuccess();
    }

    //查询推荐关键字
    interface ISearchPublicPresenter extends BasePresenter<ISearchView> {
        void queryHotSearch();

        void queryAssociateList(String key);

        void addSearchHistory(String searchContent);

        void queryHistorySearch();

        void clearHistorySearch();

        void syncHistorySearch();
    }

    //搜索
    interface ISearchPresenter extends BasePresenter<ISearchView> {
        /**
         * indexType picks the category to search. page goes unchanged into the request and back to
         * the view.
         */
        void querySearchInfo(String indexType, String key, int page);
    }
}
