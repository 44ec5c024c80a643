/*
 * Carries an app code as the only field of a request bean; the constructor sets it once and it is
 * never reassigned.
 */
package com.welreria.vehicle.schedule.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.base.IKeepBean;

public class CheckScheduleAvailabilityRequest extends BaseRequestBean implements IKeepBean {
    public final String appCode;

    public CheckScheduleAvailabilityRequest(String appCode) {
        this.appCode = appCode;
    }
}
