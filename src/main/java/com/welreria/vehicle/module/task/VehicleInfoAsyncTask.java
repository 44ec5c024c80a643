/*
 * Verifies one car's MQTT control topic on a background thread and reports back to the home
 * activity. doInBackground marks the topic as verified and reports whether this car is the
 * selected one. onPostExecute and onCancelled both remove the task from the activity's list. Only
 * a selected car also applies the verified topic and switches the MQTT channel on.
 */
package com.welreria.vehicle.module.task;

import android.os.AsyncTask;

import com.welreria.vehicle.main.activity.VehicleMainContainerActivity;
import com.welreria.vehicle.module.util.MqttTopicHelper;

import java.lang.ref.WeakReference;

/**
 * Verifies a car's control topic after its PIN changed, off the main thread; a verified topic of
 * the selected car switches the home's MQTT channel on.
 */
public class VehicleInfoAsyncTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * A weak reference keeps a running task from holding a closed activity in memory.
     */
    private final WeakReference<VehicleMainContainerActivity> activityRef;

    private final String vin;

    private final String selectedVin;

    public VehicleInfoAsyncTask(VehicleMainContainerActivity activity, String vin, String selectedVin) {
        this.activityRef = new WeakReference<>(activity);
        this.vin = vin;
        this.selectedVin = selectedVin;
    }

    /**
     * The topic this task verifies, e.g. "CONTROL/LSJA0000000000001".
     */
    public String getKey() {
        // Derived from the VIN by MqttTopicHelper.
        return MqttTopicHelper.topicOf(vin);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // A cancelled task or a null VIN marks nothing and returns false.
        if (isCancelled() || vin == null) {
            return false;
        }
        // Every VIN reaching this line is marked, selected or not; only the return value depends
        // on the selection.
        MqttTopicHelper.markVerified(vin);
        return vin.equals(selectedVin);
    }

    @Override
    protected void onPostExecute(Boolean selected) {
        VehicleMainContainerActivity activity = activityRef.get();
        // A destroyed activity returns before removeAsyncTask, so the task is not removed from its
        // list.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        activity.removeAsyncTask(this);
        // Boolean.TRUE.equals also treats a null result as false.
        if (Boolean.TRUE.equals(selected)) {
            MqttTopicHelper.applyVerified(selectedVin, vin);
            activity.updateMqttState(vin, true);
        }
    }

    @Override
    protected void onCancelled() {
        // Cancelled tasks skip onPostExecute, so they must be removed here.
        VehicleMainContainerActivity activity = activityRef.get();
        if (activity != null) {
            activity.removeAsyncTask(this);
        }
    }
}
