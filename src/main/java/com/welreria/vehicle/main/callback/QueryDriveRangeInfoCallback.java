/*
 * Callback with separate failure and success methods, each receiving an int taskId.
 */
package com.welreria.vehicle.main.callback;

public interface QueryDriveRangeInfoCallback {

    void onQueryFailed(int taskId, String errorMessage);

    void onQuerySuccess(int taskId, String driveRangeTxt);

}
