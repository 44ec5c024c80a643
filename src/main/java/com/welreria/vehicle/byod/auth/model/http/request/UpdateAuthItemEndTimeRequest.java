package com.welreria.vehicle.byod.auth.model.http.request;

/**
 * Last link of the grant-update request chain. It adds an end time, so one instance holds the op
 * type, grant ID, start time and end time. The constructor passes the first three up to the parent
 * classes.
 */
public class UpdateAuthItemEndTimeRequest extends UpdateAuthItemForeverRequest {
    private long grantEndTime;

    public UpdateAuthItemEndTimeRequest(int opType, long grantId, long grantStartTime, long grantEndTime) {
        super(opType, grantId, grantStartTime);
        this.grantEndTime = grantEndTime;
    }

    public long getGrantEndTime() {
        return grantEndTime;
    }

    public void setGrantEndTime(long grantEndTime) {
        this.grantEndTime = grantEndTime;
    }
}
