/*
 * Shared search constants: the page size, the tab type identifiers, the service paths in
 * JUMP_HANDLERS that are checked before a jump, and the cache key names. TAB_TYPES fixes the tab
 * order from the type identifiers.
 */
package com.welreria.search.constants;

import java.util.Arrays;
import java.util.List;

public interface SearchConstants {

    /**
     * Number of results requested per page load.
     */
    int PAGE_SIZE = 10;

    //搜索类型-全部
    String SEARCH_TYPE_ALL = "toc-all-r";
    //搜索类型-活动
    String SEARCH_TYPE_ACTIVITY = "toc-activity-r";
    //搜索类型-资讯
    String SEARCH_TYPE_NEWS = "toc-info-r";
    //搜索类型-车友圈
    String SEARCH_TYPE_FORUM = "toc-forum-r";
    //搜索类型-话题
    String SEARCH_TYPE_TOPIC = "toc-topic-r";
    //搜索类型-服务
    String SEARCH_TYPE_SERVER = "toc-server-r";

    /**
     * 跳转校验拦截配置
     */
    List<String> JUMP_HANDLERS = Arrays.asList(
            "/RSearchSocialService/socialServiceImpl",
            "/RSearchVipService/vipServiceImpl",
            "/RSearchVehicleService/vehicleServiceImpl",
            "/RSearchCouponService/couponServiceImpl");

    /**
     * 缓存的key取值
     */
    interface CacheConstant{
        /**
         * key:topicId 话题id
         */
        String KEY_TOPIC_ID = "topicId";
        /**
         * key:topicKeyword 话题检索词
         */
        String KEY_SEARCH_WORD = "key_search_word";
        /**
         * 搜索词关联词接口缓存key
         */
        String ASSOCIATE_SEARCH_WORD = "associate_search_word";
        /**
         * 热搜轮播接口缓存key
         */
        String HOT_SEARCH_WORD = "hot_search_word";
        /**
         * 热搜搜索接口缓存key
         */
        String HOT_SEARCH_FIRST_WORD = "hot_search_first_word";
        /**
         * 写死热词1 key
         */
        String HOT_SEARCH_FIRST_WORD_R = "hot_search_first_word_r";
        /**
         * 搜索历史key
         */
        String SEARCH_HISTORY_KEY = "search_history_key";
        /**
         * 搜索内容key
         */
        String SEARCH_CONTENT_KEY = "search_content_key";
    }

    /**
     * Tab type identifiers in the array order all, activity, news, forum, topic.
     * SEARCH_TYPE_SERVER is declared above but not listed here, so any loop over this array sees
     * exactly five entries.
     */
    String[] TAB_TYPES ={
            SearchConstants.SEARCH_TYPE_ALL,
            SearchConstants.SEARCH_TYPE_ACTIVITY,
            SearchConstants.SEARCH_TYPE_NEWS,
            SearchConstants.SEARCH_TYPE_FORUM,
            SearchConstants.SEARCH_TYPE_TOPIC
    };
}
