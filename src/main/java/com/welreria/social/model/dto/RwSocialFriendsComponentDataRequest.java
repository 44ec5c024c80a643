/*
 * Request object that adds three String values (tocWidgetAppDtos, widgetId and deviceId) to what
 * SocialBaseRequest carries. Each has a plain getter and setter and stays null until set.
 */
package com.welreria.social.model.dto;

import com.alnetor.social.platform.data.request.SocialBaseRequest;

/**
 * desc   :注水wiget车型app
 */
public class RwSocialFriendsComponentDataRequest extends SocialBaseRequest {
    //影响车型
    private String tocWidgetAppDtos;
    //社群卡片id
    private String widgetId;
    //移动设备唯一标识
    private String deviceId;

    /**
     * tocWidgetAppDtos is a single String, not a collection, and it is returned exactly as it was
     * set.
     */
    public String getTocWidgetAppDtos() {
        return tocWidgetAppDtos;
    }

    public void setTocWidgetAppDtos(String tocWidgetAppDtos) {
        this.tocWidgetAppDtos = tocWidgetAppDtos;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
