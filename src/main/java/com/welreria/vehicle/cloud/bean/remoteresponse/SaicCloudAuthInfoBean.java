/*
 * Response bean for the cloud authorisation state; transform maps the numeric status onto the two
 * flags of AuthInfo2.
 */
package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.data.model.AuthInfo2;

public class SaicCloudAuthInfoBean implements IKeepBean {

    private static final int AUTH_AVAILABLE_0 = 0x000;
    private static final int AUTH_AVAILABLE_1 = 0x001;
    private static final int AUTH_AVAILABLE_2 = 0x002;
    private static final int AUTH_AVAILABLE_10 = 0x00a;

    private int saicCloudId;
    private int status;


    public int getSaicCloudId() {
        return saicCloudId;
    }

    public int getStatus() {
        return status;
    }

    public void setSaicCloudId(int saicCloudId) {
        this.saicCloudId = saicCloudId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SaicCloudAuthInfoBean() {
    }

    public AuthInfo2 transform() {
        AuthInfo2 authInfo2 = new AuthInfo2();
        // Status 0, 1, 2 or 10 counts as available; any other value, such as 3, sets both flags to
        // false.
        authInfo2.setAuthAvailable(status == AUTH_AVAILABLE_0 ||
                status == AUTH_AVAILABLE_1 ||
                status == AUTH_AVAILABLE_2 ||
                status == AUTH_AVAILABLE_10);

        // Only status 0 also needs authorisation, so status 10 is available with no authorisation
        // step.
        authInfo2.setNeedAuth(status == AUTH_AVAILABLE_0);
        return authInfo2;
    }
}
