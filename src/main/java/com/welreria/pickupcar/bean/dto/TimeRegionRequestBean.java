/*
 * A request carrying one TimeRegionParams object in the field timeRegionJson. The accessors store
 * and return it unchanged, and it is null until set.
 */
package com.welreria.pickupcar.bean.dto;

import com.welreria.pickupcar.base.BaseRequestBean;

public class TimeRegionRequestBean extends BaseRequestBean {

    private TimeRegionParams timeRegionJson;

    public TimeRegionParams getTimeRegionJson() {
        return timeRegionJson;
    }

    public void setTimeRegionJson(TimeRegionParams timeRegionJson) {
        this.timeRegionJson = timeRegionJson;
    }
}
