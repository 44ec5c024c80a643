/*
 * Route path constants. The nested groups hold page navigation paths for two app variants. The
 * top-level string is the path under which the search service is provided to other modules.
 */
package com.welreria.search.constants;

public interface RouterConstants {
    /**
     * 南向路由配置 r_router
     */
    interface SearchActivityRouter_R {
         String ACTIVITY_SEARCH_PATH = "/RSearch/showSearchPage";//R-app搜索页面跳转路由
        String ACTIVITY_SEARCH_TOPIC_DETAIL = "/RCommunityTopic/showTopicDetailPage";//话题详情页跳转路由，与社区模块对齐
    }

    /**
     * 南向路由配置 rw_router
     */
    interface SearchActivityRouter_RW {
        String ACTIVITY_SEARCH_PATH = "/RWSearch/showSearchPage";//RW-app搜索页面跳转路由
    }


    /**
     * 北向路由配置
     */
    String PROVIDER_SEARCH_SERVICE = "/RSearchProviderModule/globalSearchService";//搜索入口定义

}
