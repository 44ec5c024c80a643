/*
 * Lists trips from now to a year ahead, in seconds. When setting up data, it first loads that
 * window. If READ_CALENDAR is granted, it then copies the phone calendar's next 30 days into the
 * journey SDK. If any copied trips are still unmodified, it opens AddressCompletionActivity for a
 * result; an OK result reloads the list.
 */
package com.welreria.vehicle.schedule.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.cyderen.sdk.lbs.journey.helper.JourneyHelperRegistry;
import com.welreria.vehicle.R;
import com.welreria.vehicle.schedule.activity.AddressCompletionActivity;

import java.util.concurrent.TimeUnit;

/**
 * The coming trips (a year ahead). When the phone's calendar may be read, its trips of the coming
 * month are copied first, and those not uploaded yet are offered for completion.
 */
public class ScheduleListFragment extends ScheduleBaseFragment {

    static final int REQUEST_COMPLETION = 2;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_schedule_fragment_list;
    }

    @Override
    protected long getStartTime() {
        // The list window starts at the present second, so trips already begun before now are
        // outside it.
        return System.currentTimeMillis() / 1000;
    }

    @Override
    protected long getEndTime() {
        // 365 × 86400 = 31536000 seconds after the start.
        return getStartTime() + TimeUnit.DAYS.toSeconds(365);
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Runs after super.setUpData, so the list has started loading before the completion screen
        // can open.
        offerCalendarTrips();
    }

    private void offerCalendarTrips() {
        Activity activity = getActivity();
        // Without the permission, or with the fragment detached, nothing is synced and no screen
        // opens.
        if (activity == null || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            // The sync range is in milliseconds: now to now + 2592000000.
            JourneyHelperRegistry.getInstance().syncLocalCalendarDb(now, now + TimeUnit.DAYS.toMillis(30));
            if (!JourneyHelperRegistry.getInstance().queryAllUnModifyEventDb().isEmpty()) {
                startActivityForResult(new Intent(activity, AddressCompletionActivity.class), REQUEST_COMPLETION);
            }
        } catch (RuntimeException e) {
            // SDK failures are only shown as a toast; the list stays as loaded.
            showToast(e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the completion screen triggers a reload; a cancel leaves the list
        // unchanged.
        if (requestCode == REQUEST_COMPLETION && resultCode == Activity.RESULT_OK) {
            loadSchedules();
        }
    }
}
