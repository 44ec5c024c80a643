/*
 * Base of the reminder lists: subclasses only load reminders and pass them to showEvents, which
 * refills the list, clears the selection, toggles the empty view and tells the host whether
 * editing makes sense. In edit mode a tap toggles a reminder's id in selectedIds and the delete
 * button sends all picked ids at once; after a delete the list is loaded again. Outside edit mode
 * a tap opens the change screen, and an OK result from it or from the add screen triggers a
 * reload.
 */
package com.welreria.vehicle.events.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.moment.activity.AddOrUpdateEventActivity;
import com.welreria.vehicle.moment.bean.EventBean;
import com.welreria.vehicle.moment.bean.request.DeleteEventRequestBean;
import com.welreria.vehicle.moment.bean.response.DeleteEventResp;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Base of the reminder lists (all reminders, a day's reminders): a tap opens the reminder to
 * change it; in edit mode reminders are picked and deleted. The host is told whether there is
 * anything to edit.
 */
public abstract class EventsListFragment extends VehicleBaseFragment {

    /**
     * Told whether the list has reminders that can be edited.
     */
    public interface FragmentModeListener {
        /**
         * enable is true when the list holds at least one reminder.
         */
        void onFragmentModeChanged(Fragment fragment, boolean enable);
    }

    /** Request code of the add screen started by the host. */
    public static final int REQUEST_ADD = 10010;

    /** Request code of the change screen started from a row. */
    static final int REQUEST_UPDATE = 10011;

    /**
     * Endpoint that deletes the reminders named in one request.
     */
    static final String URL_DELETE = "moment/1.0/deleteEvent";

    /**
     * The reminders shown, in the order the reply gave them; the adapter reads this list by
     * position.
     */
    protected final List<EventBean> events = new ArrayList<>();

    /**
     * Event ids of the reminders picked in edit mode; a set, so a reminder is never picked twice.
     */
    private final Set<String> selectedIds = new HashSet<>();

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private FragmentModeListener fragmentModeListener;

    /**
     * Decides whether a tap picks a reminder or opens it.
     */
    private boolean editMode;

    private EventAdapter adapter;

    private TextView emptyView;

    private TextView deleteButton;

    public void setFragmentModeListener(FragmentModeListener listener) {
        this.fragmentModeListener = listener;
    }

    /**
     * Loads the reminders again.
     */
    public abstract void refreshEvents();

    @Override
    protected void setUpView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_events);
        emptyView = view.findViewById(R.id.tv_events_empty);
        deleteButton = view.findViewById(R.id.tv_events_delete);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new EventAdapter();
        recyclerView.setAdapter(adapter);
        // The button deletes whatever is picked; with nothing picked it does nothing.
        deleteButton.setOnClickListener(v -> deleteSelected());
    }

    @Override
    protected void setUpData() {
        // The first load happens once the view is set up.
        refreshEvents();
    }

    public void setEditMode(boolean editing) {
        editMode = editing;
        // Entering or leaving edit mode drops any earlier picks.
        selectedIds.clear();
        if (deleteButton != null) {
            deleteButton.setVisibility(editing ? View.VISIBLE : View.GONE);
            // Disabled until something is picked; views may not exist yet if this is called before
            // setUpView, hence the null checks.
            deleteButton.setEnabled(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads; a cancelled add or change leaves the list as it is.
        if ((requestCode == REQUEST_ADD || requestCode == REQUEST_UPDATE) && resultCode == Activity.RESULT_OK) {
            refreshEvents();
        }
    }

    /**
     * Shows the reminders loaded and tells the host whether there is anything to edit.
     */
    protected void showEvents(List<EventBean> loaded) {
        // The list is replaced, not appended to; null counts as no reminders.
        events.clear();
        if (loaded != null) {
            events.addAll(loaded);
        }
        // Picks are cleared because the reminders they named may be gone after the reload.
        selectedIds.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (emptyView != null) {
            emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (fragmentModeListener != null) {
            // Sent on every load, including when the count did not change.
            fragmentModeListener.onFragmentModeChanged(this, !events.isEmpty());
        }
    }

    private void deleteSelected() {
        // Guards against an empty request.
        if (selectedIds.isEmpty()) {
            return;
        }
        DeleteEventRequestBean request = new DeleteEventRequestBean();
        // Picked ids are joined by commas, e.g. {"7","9"} becomes "7,9" or "9,7", since a HashSet
        // keeps no order.
        request.setIds(TextUtils.join(",", selectedIds));
        showHud();
        VehicleBasicDataManager.doPostToBean(URL_DELETE, request, DeleteEventResp.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new VehicleObserver<DeleteEventResp>() {
                    @Override
                    public void doOnNext(DeleteEventResp response) {
                        hideHud();
                        // A reload clears the picks through showEvents; the delete button keeps
                        // its state until the next pick or mode change.
                        refreshEvents();
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        hideHud();
                        if (errorMessage != null) {
                            showToast(errorMessage.msg);
                        }
                    }
                });
    }

    private void onEventClick(EventBean event) {
        if (editMode) {
            // Toggles the pick: remove returns false when the id was not picked, and then it is
            // added. With "a" picked, tapping it leaves nothing picked and disables delete.
            if (!selectedIds.remove(event.getEventId())) {
                selectedIds.add(event.getEventId());
            }
            deleteButton.setEnabled(!selectedIds.isEmpty());
            adapter.notifyDataSetChanged();
            return;
        }
        // The fragment may already be detached when the tap arrives.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AddOrUpdateEventActivity.class);
        intent.putExtra("mode", AddOrUpdateEventActivity.EditMode.UPDATE);
        intent.putExtra("eventBean", event);
        activity.startActivityForResult(intent, REQUEST_UPDATE);
    }

    private String describe(EventBean event) {
        // For type "3" the destination is shown when there is one, otherwise the content as for
        // all other types.
        if ("3".equals(event.getEventType()) && !TextUtils.isEmpty(event.getDestination())) {
            return event.getDestination();
        }
        return event.getContent();
    }

    private String remindText(EventBean event) {
        String type = event.getEventType();
        // Types "2" and "3" show their time as yyyy-MM-dd HH:mm; without a time they fall through
        // to the no-reminder text.
        if (("2".equals(type) || "3".equals(type)) && event.getEventTime() != null) {
            return timeFormat.format(new Date(event.getEventTime()));
        }
        if ("4".equals(type)) {
            return event.getLocation();
        }
        if ("5".equals(type)) {
            return event.getSceneName();
        }
        // Any other type, or a missing value for types "2" and "3", shows the no-reminder text.
        return getString(R.string.vehicle_moment_remind_type_not_remind);
    }

    private final class EventAdapter extends RecyclerView.Adapter<EventHolder> {

        @NonNull
        @Override
        public EventHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EventHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_moment_item_event, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EventHolder holder, int position) {
            EventBean event = events.get(position);
            holder.content.setText(describe(event));
            holder.time.setText(remindText(event));
            // The pick mark is only shown in edit mode, and is marked when the reminder's id is in
            // selectedIds.
            holder.select.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.select.setSelected(selectedIds.contains(event.getEventId()));
            // The listener is set on every bind, so a recycled row always acts on the reminder it
            // shows now.
            holder.itemView.setOnClickListener(v -> onEventClick(event));
        }

        @Override
        public int getItemCount() {
            return events.size();
        }
    }

    static final class EventHolder extends RecyclerView.ViewHolder {

        final TextView content;

        final TextView time;

        final ImageView select;

        EventHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_event_content);
            time = itemView.findViewById(R.id.tv_event_time);
            select = itemView.findViewById(R.id.iv_event_select);
        }
    }
}
