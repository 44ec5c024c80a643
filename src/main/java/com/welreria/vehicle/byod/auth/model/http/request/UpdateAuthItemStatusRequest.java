/*
 * Base of the grant-update request chain, holding an op type and a grant ID. Its subclasses add a
 * start time and then an end time. Both fields can be changed after construction.
 */
package com.welreria.vehicle.byod.auth.model.http.request;

import com.welreria.vehicle.base.BaseRequestBean;

public class UpdateAuthItemStatusRequest extends BaseRequestBean {
    private int opType;
    private long grantId;

    public UpdateAuthItemStatusRequest(int opType, long grantId) {
        this.opType = opType;
        this.grantId = grantId;
    }

    public long getGrantId() {
        return grantId;
    }

    public int getOpType() {
        return opType;
    }

    public void setGrantId(long grantId) {
        this.grantId = grantId;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }
}
