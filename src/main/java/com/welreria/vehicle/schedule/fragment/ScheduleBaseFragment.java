/*
 * A base fragment listing the trips of the selected car for a time span that each subclass
 * supplies. loadSchedules queries the journey helper, and every outcome goes through
 * showSchedules, which refills the one shared list, redraws the private adapter and toggles the
 * empty text. A tap opens the trip screen for a result, and a returned RESULT_OK reloads the list.
 * A long tap asks for confirmation, deletes the trip through the helper, and reloads on success.
 */
package com.welreria.vehicle.schedule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean;
import com.cyderen.sdk.lbs.journey.helper.JourneyHelperRegistry;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.schedule.activity.AddScheduleActivity;
import com.welreria.vehicle.schedule.activity.MyScheduleActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base of the two views of "my trips" (list, month calendar): the trips of a time span from the
 * car's cloud, a tap opens a trip to change it, a long tap deletes it, and the mode button
 * switches to the other view.
 */
public abstract class ScheduleBaseFragment extends VehicleBaseFragment {

    /** Request code of the trip screen, as the host checks it. */
    static final int REQUEST_SCHEDULE = 1;

    /**
     * Page size sent with the single query in loadSchedules; no further pages are requested here.
     */
    static final int PAGE_SIZE = 50;

    /**
     * The list that the adapter reads; showSchedules replaces its whole content.
     */
    private final List<ScheduleData> schedules = new ArrayList<>();

    /**
     * Turns each start time, once in milliseconds, into the row's date and time.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private ScheduleAdapter adapter;

    private TextView emptyView;

    /**
     * Start of the span shown, in seconds.
     */
    protected abstract long getStartTime();

    /**
     * End of the span shown, in seconds.
     */
    protected abstract long getEndTime();

    @Override
    protected void setUpView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_schedules);
        emptyView = view.findViewById(R.id.tv_schedule_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new ScheduleAdapter();
        recyclerView.setAdapter(adapter);
        // The mode button works only when the fragment sits in MyScheduleActivity; in any other
        // host it does nothing.
        view.findViewById(R.id.tv_switch_mode).setOnClickListener(v -> {
            if (getActivity() instanceof MyScheduleActivity) {
                ((MyScheduleActivity) getActivity()).switchTab();
            }
        });
    }

    @Override
    protected void setUpData() {
        loadSchedules();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the trip screen, under REQUEST_SCHEDULE, refreshes the
        // list.
        if (requestCode == REQUEST_SCHEDULE && resultCode == Activity.RESULT_OK) {
            loadSchedules();
        }
    }

    /**
     * Loads the trips of the span from the car's cloud.
     */
    protected void loadSchedules() {
        // The query and the delete both use the currently selected car.
        String vin = VehicleBusinessCacheManager.getSelectVin();
        // A RuntimeException thrown while starting the query is handled like onFail: a toast, then
        // an empty list.
        try {
            JourneyHelperRegistry.getInstance().querySchedule(vin, 0, 0, getStartTime(), getEndTime(), 1, PAGE_SIZE,
                    new BMResultCallback<ScheduleListBean>() {
                        @Override
                        public void onSuccess(ScheduleListBean result) {
                            // A null result shows an empty list.
                            showSchedules(result == null ? null : result.getScheduleList());
                        }

                        @Override
                        public void onFail(ApiException apiException) {
                            // The helper's display message is shown before the list is cleared.
                            showToast(apiException.getDisplayMessage());
                            showSchedules(null);
                        }
                    });
        } catch (RuntimeException e) {
            showToast(e.getMessage());
            showSchedules(null);
        }
    }

    private void showSchedules(List<ScheduleData> loaded) {
        // Clearing first means a failed or null load leaves no stale trips, and the empty text
        // shows.
        schedules.clear();
        if (loaded != null) {
            schedules.addAll(loaded);
        }
        // Guards against results arriving before setUpView has created the views.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            emptyView.setVisibility(schedules.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private void openSchedule(ScheduleData schedule) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AddScheduleActivity.class);
        // The mode value 2 and the trip are what AddScheduleActivity reads to edit this trip.
        intent.putExtra("key_add_mode", 2);
        intent.putExtra("key_schedule_data_edit", schedule);
        // The request is started from the activity with REQUEST_SCHEDULE, the same code
        // onActivityResult checks.
        activity.startActivityForResult(intent, REQUEST_SCHEDULE);
    }

    private void confirmDelete(ScheduleData schedule) {
        // Without a context there is no dialog and nothing is deleted.
        if (getContext() == null) {
            return;
        }
        // The negative button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.vehicle_schedule_delete_confirm)
                .setNegativeButton(R.string.vehicle_schedule_cancel, null)
                .setPositiveButton(R.string.vehicle_schedule_confirm, (dialog, which) -> deleteSchedule(schedule))
                .show();
    }

    private void deleteSchedule(ScheduleData schedule) {
        try {
            // A RuntimeException thrown while starting the delete only shows a toast, and the list
            // stays as it is.
            JourneyHelperRegistry.getInstance().deleteSchedule(VehicleBusinessCacheManager.getSelectVin(), schedule,
                    new BMResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // After a delete the list is fetched again, not edited in place.
                            loadSchedules();
                        }

                        @Override
                        public void onFail(ApiException apiException) {
                            // A failed delete leaves the list as it was.
                            showToast(apiException.getDisplayMessage());
                        }
                    });
        } catch (RuntimeException e) {
            showToast(e.getMessage());
        }
    }

    /**
     * Rows come straight from schedules, so every change must go through showSchedules to be
     * redrawn.
     */
    private final class ScheduleAdapter extends RecyclerView.Adapter<ScheduleHolder> {

        @NonNull
        @Override
        public ScheduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ScheduleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_schedule_item_schedule, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ScheduleHolder holder, int position) {
            ScheduleData schedule = schedules.get(position);
            holder.name.setText(schedule.scheduleName);
            // startTime is in seconds and is multiplied by 1000 for Date.
            holder.time.setText(timeFormat.format(new Date(schedule.startTime * 1000)));
            holder.address.setText(schedule.scheduleAddr);
            // Listeners are set again on each bind, so a recycled row acts on the trip it now
            // shows.
            holder.itemView.setOnClickListener(v -> openSchedule(schedule));
            holder.itemView.setOnLongClickListener(v -> {
                confirmDelete(schedule);
                // Returning true consumes the long tap, so no normal click follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return schedules.size();
        }
    }

    /**
     * Holds the row's three text views, found once when the row is created.
     */
    static final class ScheduleHolder extends RecyclerView.ViewHolder {

        final TextView name;

        final TextView time;

        final TextView address;

        ScheduleHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_schedule_name);
            time = itemView.findViewById(R.id.tv_schedule_time);
            address = itemView.findViewById(R.id.tv_schedule_addr);
        }
    }
}
