/*
 * Holds a static lookup table that maps retired route paths to the paths of the pages that now
 * serve them, so links built with old paths still open a page. Keys are old paths and values are
 * new ones. CompatibleReplaceRouteService reads the table with a single get per route, so each key
 * must map straight to its final target rather than to another key. Several old forms, from
 * different groups, point at the same new page.
 */
package com.rm.module.routerinterceptor.backup;

import java.util.HashMap;
import java.util.Map;

/**
 * 兼容旧路由的跳转
 */

public class BackupCompatibleRoute {

    /**
     * key为旧路由，value为新路由
     */
    public static Map<String, String> ROUTE_COMPATIBLE = new HashMap<String, String>() {
        {
            // Matching is on the exact whole string, including case and any trailing segment, so a
            // variant with an extra trailing slash would not match this key.
            put("/mine/myUnifiedOrderPage", "/ROrderInfo/showOrderListPage");
            put("/mine/maintenanceManualPage", "/RWServiceModule/showMaintenanceManualPage");
            put("/mine/carOwnerManualPage", "/RWServiceModule/showCarOwnerManualPage");
            // Both the /service form and the intermediate /RWServiceModule form of this page map
            // directly to the /RMaintainModule path, because forString makes only one lookup in
            // this table and would not follow a chain from one key to the next.
            put("/service/maintainOrderDetail", "/RMaintainModule/showMaintainOrderDetailPage");
            put("/RWServiceModule/showMaintainOrderDetailPage", "/RMaintainModule/showMaintainOrderDetailPage");
            put("/service/repairOrderDetail", "/RRepairModule/showRepairOrderDetailPage");
            put("/RWServiceModule/showRepairOrderDetailPage", "/RRepairModule/showRepairOrderDetailPage");
            put("/service/dealerlistpage", "/RMaintainModule/showMaintaineDealerPage");
            put("/RWServiceModule/showDealerlistPage", "/RMaintainModule/showMaintaineDealerPage");
            put("/service/commentDetailPage", "/RWServiceModule/showCommentDetailPage");
            put("/service/reservationMaintenanceAllPage", "/RWServiceModule/showReservationMaintenanceAllPage");
            put("/service/addCommentPage", "/RWServiceModule/showAddCommentPage");
            put("/service/repairCommentPage", "/RWServiceModule/showRepairCommentPage");
            put("/service/serviceItemSubprojectPage", "/RWServiceModule/showServiceItemSubprojectPage");
            put("/service/toShopTimePage", "/RWServiceModule/showToShopTimePage");
            // The preferred-node and dot-detail pages now live in the service shop module; as
            // above, each older name is listed on its own and points straight at the new path.
            put("/service/preferredNodePage", "/RServiceShopModule/showServiceShopMainPage");
            put("/RWServiceModule/showPreferredNodePage", "/RServiceShopModule/showServiceShopMainPage");
            put("/service/dotDetailPage", "/RServiceShopModule/showServiceShopDetailPage");
            put("/RWServiceModule/showDotDetailPage", "/RServiceShopModule/showServiceShopDetailPage");
            put("/service/joinSuperServicePackagePage", "/RWServiceModule/showJoinSuperServicePackagePage");

            //社区
            put("/roewe_news/edit_personal_info", "/RWNews/showEditPersonalInfoPage");
            // Community routes from the roewe_news group are redirected into the RWNews and
            // RWCommunity groups, one entry per old page.
            put("/roewe_news/top_list", "/RWNews/showTopListPage");
            put("/roewe_news/topic_detail", "/RWNews/showTopicDetailPage");
            put("/roewe_news/active_detail", "/RWNews/showActiveDetailPage");
            put("/roewe_news/forum_detail", "/RWNews/showForumDetailPage");
            put("/roewe_news/news_detail", "/RWNews/showNewsDetailPage");
            put("/roewe_news/topics_list", "/RWCommunity/showHotTopicListPage");
            // Keys ending in /RW are matched as written. For /RWCommunity/showAPTopicDetailPage/RW
            // the replace service leaves the path unchanged because it already starts with /RW, so
            // the lookup finds this entry. The next entry covers the same page without the suffix.
            put("/RWCommunity/showAPTopicDetailPage/RW", "/RWNews/showNewsDetailPage");
            put("/RWCommunity/showAPTopicDetailPage", "/RWNews/showNewsDetailPage");

            //电桩
            put("/pile/main", "/pile/main");
            //广告服务超人流量 余额流量相关(新)
            put("/service/flowBuyPage", "/RWFlowServiceModule/showFlowHomePage");
            //广告服务超人流量 年度流量相关（旧）
            put("/service/isSvipServicePackagePage", "/RWServiceModule/showIsSvipServicePackagePage");
            // From here on the entries mix groups such as web view, news, home and vehicle
            // binding; order does not matter, because lookup is by key.
            put("/public/publicWebViewPage", "/RWebView/showWebViewPage");
            put("/roewe_news/web", "/RWNews/showWebPage");
            put("/roewe_news/his_car", "/RWNews/showHisCarPage");
            put("/main/homeDiscoveryPage", "/RWCommunityHome/showHomePage");
            put("/news/personalspace", "/RWNews/showPersonalInfoSpacePage");
            put("/roewe_news/edit_personal_info", "/RWNews/showEditPersonalInfoPage");
            // /RWBindingVehicles/showVehicleBindCarPage/RW starts with /RW, so
            // handleInputRouterPath passes it through unchanged and this entry drops the suffix.
            put("/RWBindingVehicles/showVehicleBindCarPage/RW", "/RWBindingVehicles/showVehicleBindCarPage");
            put("/BindingVehicles/showVehicleBindCarPage/RW", "/RWBindingVehicles/showVehicleBindCarPage");
            // A value may name a route in a different group from its key, as here, where a
            // community activity page is sent to the topic battle page of RWCommunity.
            put("/RWCommunityActivity/showDebateDetail", "/RWCommunity/showTopicBattlePage");
        }
    };
}
