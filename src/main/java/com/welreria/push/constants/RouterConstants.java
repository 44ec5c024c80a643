package com.welreria.push.constants;

/**
 * 路由常量
 */
public interface RouterConstants {

    /**
     * 推送服务
     */
    String PUSH_SERVICE_PATH = "/RPushService/pushServiceImpl";

    /**
     * 推送分发服务
     */
    String PROVIDER_PUSH_EVENT_HANDLER_SERVICE = "/RPushService/pushEventHandlerService";
}
