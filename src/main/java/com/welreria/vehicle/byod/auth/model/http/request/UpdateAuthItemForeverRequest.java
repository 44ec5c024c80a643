/*
 * Middle link of the grant-update request chain. It adds a start time to the op type and grant ID,
 * and unlike its subclass it has no end time field.
 */
package com.welreria.vehicle.byod.auth.model.http.request;

public class UpdateAuthItemForeverRequest extends UpdateAuthItemStatusRequest {

    private long grantStartTime;

    public UpdateAuthItemForeverRequest(int opType, long grantId, long grantStartTime) {
        super(opType, grantId);
        this.grantStartTime = grantStartTime;
    }

    public long getGrantStartTime() {
        return grantStartTime;
    }

    public void setGrantStartTime(long grantStartTime) {
        this.grantStartTime = grantStartTime;
    }
}
