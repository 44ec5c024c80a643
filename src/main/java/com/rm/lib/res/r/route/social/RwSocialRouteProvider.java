package com.rm.lib.res.r.route.social;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * RW社交H5跳转界面路由信息
 */
public interface RwSocialRouteProvider extends IProvider {


    /**
     * 消息中心我的-模块
     */
    String getRwMessageOfMePath();

    /**
     * 粉丝列表 H5-module
     */
    String getRwFansListPath();

    /**
     * 车友会详情 H5-module
     */
    String getRwForumDetailPath();

    /**
     * 车友会资讯详情 H5-module
     */
    String getRwNewsDetailPath();

    /**
     * 页面缓存 H5-module
     */
    String getRwSocialCachePath();

    /**
     * 路由参数
     */
    RouterExtra getRouterExtra();

    /**
     * These getters return extra key names. Each doc lists the pages the key goes with, and
     * several keys are shared by more than one path.
     */
    public static interface RouterExtra {
        /**
         * 业务id key
         * 粉丝列表 {@link RwSocialRouteProvider#getRwFansListPath()}
         * 车友会资讯详情 {@link RwSocialRouteProvider#getRwNewsDetailPath()} {@link RwSocialRouteProvider#getRwForumDetailPath()}
         */
        String getBusinessIdKey();

        /**
         * 页面所属类型
         * 我的消息页面 {@link RwSocialRouteProvider#getRwMessageOfMePath()}
         * 页面缓存页面 {@link RwSocialRouteProvider#getRwSocialCachePath()}
         */
        String getPageTypeKey();

        /**
         * 需要跳转到的页面Type
         * 页面缓存页面 {@link RwSocialRouteProvider#getRwSocialCachePath()}
         */
        String getNewsTypeKey();

        /**
         * 资讯详情Url
         * 页面缓存页面{@link RwSocialRouteProvider#getRwSocialCachePath()} {@link RwSocialRouteProvider#getRwNewsDetailPath()}
         */
        String getNewsUrlKey();

        /**
         * 消息类型
         * 我的页面 {@link RwSocialRouteProvider#getRwMessageOfMePath()}
         */
        String getMsgTypeKey();

        /**
         * 埋点的来源
         */
        default String getFromTypeKey(){
            // Returns null by default, meaning no tracking-source key is supplied. Check for null
            // before using it as a key.
            return null;
        }

        /**
         * 埋点上报的来源名称
         */
        default String getFromTypeNameKey(){
            // Returns null by default as well. Check for null before putting the source name.
            return null;
        }
    }

    /**
     * The int codes 1001 to 1003 are message types and match getMsgTypeKey.
     * FROM_TYPE_MESSAGECENTER is a source value and matches getFromTypeKey.
     */
    public static interface RouterExtraValue{

        /**
         * 官方消息，评论我的
         */
        int MSG_COMMENT_ME = 1001;

        /**
         * 官方消息，@我的
         */
        int MSG_AT_ME = 1002;

        /**
         * 官方消息，点赞我的
         */
        int MSG_PRAISE_ME = 1003;

        /**
         * 从消息中心页面进入
         */
        String FROM_TYPE_MESSAGECENTER = "messageCenter";

    }
}
