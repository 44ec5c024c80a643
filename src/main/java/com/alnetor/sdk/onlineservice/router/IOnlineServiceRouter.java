/*
 * Holds the single router path of the online customer-service page.
 */
package com.alnetor.sdk.onlineservice.router;

public interface IOnlineServiceRouter {
    String ACTIVITY_ONLINE_SERVICE_ROUTER_PATH = "/ROnlineService/showOnlineServicePage";
}
