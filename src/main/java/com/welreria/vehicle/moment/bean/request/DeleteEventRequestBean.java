/*
 * Request body for deleting events, naming the events in a single ids string and identifying the
 * requesting phone by model and device number.
 */
package com.welreria.vehicle.moment.bean.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class DeleteEventRequestBean extends BaseRequestBean {

    /**
     * All three string fields start as empty strings, so the getters return null only if a setter
     * was given null.
     */
    private String ids = "";
    /**
     * 请求者的手机 型号
     */
    private String deviceModel = "";
    /**
     * 请求者的手机的 id 或 唯一标识
     */
    private String deviceNumber = "";

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public String getIds() {
        return ids;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
