/*
 * Shows one tab of the transfer screen. Records are read off the main thread, stored in a list the
 * adapter reads, and the selected record ids are kept in a set. Subclasses supply the query, the
 * service type and the pause and cancel messages, and forward their bus events to reload,
 * updateProgress, onTransferTypeChanged and onSelectModeChanged. Only the tab marked current
 * answers select-mode changes and posts SelectCountEvent codes back to the transfer screen. The
 * bus registration and the disposables are tied to the view's lifetime, from setUpView to
 * onDestroyView.
 */
package com.welreria.vehicle.cloud.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.cloud.activity.CloudTransferActivity;
import com.welreria.vehicle.cloud.event.ResetEvent;
import com.welreria.vehicle.cloud.event.SelectCountEvent;
import com.welreria.vehicle.cloud.event.SelectModeEvent;
import com.welreria.vehicle.cloud.event.TransferTypeEvent;
import com.welreria.vehicle.cloud.util.FileFormatUtils;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.db.VehicleRoomDatabase;
import com.welreria.vehicle.db.dao.CloudTransferRecordDao;
import com.welreria.vehicle.db.entity.CloudTransferRecord;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the transfer lists (downloads, uploads): the user's records from the database with
 * their progress; a tap pauses a running transfer or resumes a paused or failed one. In the
 * transfer screen's select mode records are picked and deleted (cancelled).
 */
public abstract class TransferListFragment extends VehicleBaseFragment {

    /**
     * Rows in display order; it is replaced wholesale by showRecords, and single entries are
     * changed in place by updateProgress and by a resume tap.
     */
    private final List<CloudTransferRecord> records = new ArrayList<>();

    /**
     * Holds record ids, not positions, so a selection survives a reload; showRecords drops any id
     * whose record is gone.
     */
    private final Set<Long> selected = new HashSet<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    private TransferAdapter adapter;

    private TextView emptyView;

    private TextView deleteButton;

    /**
     * True while checkboxes are shown and a tap selects a record instead of pausing or resuming
     * it.
     */
    private boolean selectMode;

    /**
     * Whether this list's tab is the one shown; while false, select-mode events are ignored and no
     * select-button codes are posted.
     */
    private boolean current;

    /** The tab this list is. */
    protected abstract CloudTransferActivity.TransferType getTransferType();

    /** The user's records of this list. */
    protected abstract List<CloudTransferRecord> queryRecords(CloudTransferRecordDao dao, String userId);

    /** "download" or "upload", as the transfer service reads it. */
    protected abstract String getServiceType();

    /** Asks the transfer service to pause the running record. */
    protected abstract void postPause(CloudTransferRecord record);

    /** Asks the transfer service to drop the records. */
    protected abstract void postCancel(List<CloudTransferRecord> records);

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_cloud_fragment_transfer;
    }

    @Override
    protected void setUpView(View view) {
        // The download list starts as current and the upload list does not; the upload list
        // becomes current only after a TransferTypeEvent for its type.
        current = getTransferType() == CloudTransferActivity.TransferType.DOWNLOAD;
        RecyclerView recyclerView = view.findViewById(R.id.rv_transfer);
        emptyView = view.findViewById(R.id.tv_transfer_empty);
        deleteButton = view.findViewById(R.id.tv_transfer_delete);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new TransferAdapter();
        recyclerView.setAdapter(adapter);
        deleteButton.setOnClickListener(v -> deleteSelected());
        // Registered here and unregistered in onDestroyView, so events arrive only while the views
        // looked up above exist.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setUpData() {
        reload();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Drops pending database work, so a late result cannot touch the adapter or views of a
        // destroyed view.
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Reads the records again from the database.
     */
    protected void reload() {
        // The application context and user id are read on the main thread; the io-thread callable
        // then needs nothing from the fragment except the query.
        Context context = Utils.getApp();
        String userId = VehicleBusinessCacheManager.getUserId();
        // A failed query shows an empty list instead of keeping stale rows.
        disposables.add(Observable.fromCallable(() -> queryRecords(VehicleRoomDatabase.getDatabase(context).cloudTransferRecordDao(), userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showRecords, throwable -> showRecords(new ArrayList<>())));
    }

    private void showRecords(List<CloudTransferRecord> loaded) {
        records.clear();
        records.addAll(loaded);
        // Example: if ids 4 and 7 were selected and record 7 was deleted elsewhere, only 4 stays
        // selected.
        selected.retainAll(ids(records));
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        // Only the visible tab tells the transfer screen to hide (-4, empty list) or show (-5) its
        // select button.
        if (current) {
            EventBus.getDefault().post(new SelectCountEvent(getTransferType(), records.isEmpty() ? -4 : -5));
        }
    }

    /**
     * New progress of a record: its row shows it.
     */
    protected void updateProgress(long recordId, long currentSize, long totalSize) {
        for (int i = 0; i < records.size(); i++) {
            CloudTransferRecord record = records.get(i);
            // Only the first row with the id is changed; any progress marks the record as running,
            // so the row's text becomes "current/total".
            if (record.getRecordId() == recordId) {
                record.setCurrentSize(currentSize);
                record.setTotalSize(totalSize);
                record.setRecordStatus(CloudTransferRecord.RECORD_STATUS_RUNNING);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    protected void onTransferTypeChanged(TransferTypeEvent event) {
        // Set on every tab change, so exactly the list whose type matches the event becomes
        // current.
        current = event.getTransferType() == getTransferType();
    }

    protected void onSelectModeChanged(SelectModeEvent event) {
        // The hidden tab keeps its selection and checkbox state untouched.
        if (!current) {
            return;
        }
        switch (event.getSelectMode()) {
            case SELECT:
            // Entering select mode and unselecting all both start from an empty selection.
            case UN_SELECT:
                selectMode = true;
                selected.clear();
                break;
            case ALL_SELECT:
                // Selects every loaded record; records loaded later are not added automatically.
                selectMode = true;
                selected.addAll(ids(records));
                break;
            // Any other mode leaves select mode and forgets the selection.
            default:
                selectMode = false;
                selected.clear();
                break;
        }
        deleteButton.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        postCount();
    }

    private void postCount() {
        int count;
        if (!selectMode) {
            // Codes: -1 is the plain title, -2 the "choose files" title, and a positive number is
            // the count; for example, 3 picked records post 3, and none post -2.
            count = -1;
        } else {
            count = selected.isEmpty() ? -2 : selected.size();
        }
        // The delete button works only with at least one selection, even in select mode.
        deleteButton.setEnabled(!selected.isEmpty());
        EventBus.getDefault().post(new SelectCountEvent(getTransferType(), count));
    }

    private static Set<Long> ids(List<CloudTransferRecord> list) {
        Set<Long> ids = new HashSet<>();
        for (CloudTransferRecord record : list) {
            ids.add(record.getRecordId());
        }
        return ids;
    }

    private void onRecordClick(CloudTransferRecord record) {
        if (selectMode) {
            // Unselecting a record posts -3 first, so the screen ends its select-all state before
            // the new count arrives.
            if (selected.remove(record.getRecordId())) {
                EventBus.getDefault().post(new SelectCountEvent(getTransferType(), -3));
            } else {
                selected.add(record.getRecordId());
            }
            adapter.notifyDataSetChanged();
            postCount();
            return;
        }
        // Outside select mode, a tap toggles the transfer according to the record's status.
        switch (record.getRecordStatus()) {
            case CloudTransferRecord.RECORD_STATUS_RUNNING:
                postPause(record);
                break;
            case CloudTransferRecord.RECORD_STATUS_PAUSED:
            case CloudTransferRecord.RECORD_STATUS_ERROR:
                // The row shows running at once, before the service reports any progress.
                record.setRecordStatus(CloudTransferRecord.RECORD_STATUS_RUNNING);
                adapter.notifyDataSetChanged();
                Context context = Utils.getApp();
                // The service is started by class name, with the record itself and "download" or
                // "upload" as extras.
                context.startService(new Intent().setClassName(context, "com.welreria.vehicle.cloud.service.VehicleCloudTransferService")
                        .putExtra("record", record)
                        .putExtra("type", getServiceType()));
                break;
            // Completed records, and any other status, ignore taps.
            default:
                break;
        }
    }

    private void deleteSelected() {
        // Chosen records keep the list's order; ids that no longer match a loaded record are
        // skipped.
        List<CloudTransferRecord> chosen = new ArrayList<>();
        for (CloudTransferRecord record : records) {
            if (selected.contains(record.getRecordId())) {
                chosen.add(record);
            }
        }
        if (chosen.isEmpty()) {
            return;
        }
        // The service is told to drop the transfers before their rows are deleted from the
        // database.
        postCancel(chosen);
        Context context = Utils.getApp();
        disposables.add(Observable.fromCallable(() -> {
            CloudTransferRecordDao dao = VehicleRoomDatabase.getDatabase(context).cloudTransferRecordDao();
            for (CloudTransferRecord record : chosen) {
                dao.delete(record);
            }
            return chosen.size();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    // On success, the selection is cleared and ResetEvent takes the screen out of
                    // select mode; on failure, the list only reloads.
                    selected.clear();
                    EventBus.getDefault().post(new ResetEvent());
                    reload();
                }, throwable -> reload()));
    }

    private String stateText(CloudTransferRecord record) {
        switch (record.getRecordStatus()) {
            case CloudTransferRecord.RECORD_STATUS_ERROR:
                // A failed record shows its own error text, or the generic error string when it
                // has none.
                return record.getErrorDesc() == null ? getString(R.string.vehicle_cloud_transfer_state_error) : record.getErrorDesc();
            case CloudTransferRecord.RECORD_STATUS_PAUSED:
                return getString(R.string.vehicle_cloud_transfer_state_paused);
            case CloudTransferRecord.RECORD_STATUS_COMPLETED:
                return FileFormatUtils.formatSize(record.getTotalSize());
            default:
                // Running or waiting records show "done/total", each size formatted by
                // FileFormatUtils.
                return FileFormatUtils.formatSize(record.getCurrentSize()) + "/" + FileFormatUtils.formatSize(record.getTotalSize());
        }
    }

    private final class TransferAdapter extends RecyclerView.Adapter<TransferHolder> {

        @NonNull
        @Override
        public TransferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TransferHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_cloud_item_transfer, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TransferHolder holder, int position) {
            CloudTransferRecord record = records.get(position);
            holder.name.setText(record.getFileName());
            holder.state.setText(stateText(record));
            // Example: 250 of 1000 bytes gives 25; a total of 0 or below gives 0 instead of
            // dividing by zero.
            int progress = record.getTotalSize() <= 0 ? 0 : (int) (record.getCurrentSize() * 100 / record.getTotalSize());
            // Completed records always show a full bar, whatever sizes they stored.
            holder.progress.setProgress(record.getRecordStatus() == CloudTransferRecord.RECORD_STATUS_COMPLETED ? 100 : progress);
            holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            holder.check.setSelected(selected.contains(record.getRecordId()));
            // The listener is set again on each bind, so a recycled row acts on the record it now
            // shows.
            holder.itemView.setOnClickListener(v -> onRecordClick(record));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    static final class TransferHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView state;
        final ProgressBar progress;
        final ImageView check;

        TransferHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_transfer_name);
            state = itemView.findViewById(R.id.tv_transfer_state);
            progress = itemView.findViewById(R.id.pb_transfer);
            check = itemView.findViewById(R.id.iv_transfer_check);
        }
    }
}
