/*
 * Lists the schedules that the presenter reports as unfinished, and lets the user delete, edit,
 * ignore or complete them. setUpView registers with EventBus, creates the presenter with this
 * activity as its view and asks it to load. The presenter then drives the screen through
 * showUnfinishedSchedules, refreshAdapter, showEmpty, the confirm and re-upload dialogs and the
 * loading-dialog methods. ScheduleCompleteEvent posts are handed back to the presenter. The
 * presenter field is typed as the interface, but every call casts it to
 * UnfinishedSchedulePresenterImpl.
 */
package com.welreria.vehicle.schedule.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.schedule.adapter.UnfinishedScheduleAdapter;
import com.welreria.vehicle.schedule.contract.UnfinishedSchedulePresenter;
import com.welreria.vehicle.schedule.contract.UnfinishedScheduleView;
import com.welreria.vehicle.schedule.dialog.ConfirmDialog;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.schedule.dialog.ReUploadDialog;
import com.welreria.vehicle.schedule.event.ScheduleCompleteEvent;
import com.welreria.vehicle.schedule.presenter.UnfinishedSchedulePresenterImpl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressCompletionActivity extends VehicleBaseActivity implements UnfinishedScheduleView {

    private RecyclerView recyclerView;
    private View emptyView;
    private UnfinishedScheduleAdapter adapter;
    private UnfinishedSchedulePresenter presenter;
    //设置同步成功Toast
    private boolean isNeedToastSynchronized = true;
    /**
     * Created lazily by showLoadingMessage and reused after that, so it stays null until the first
     * message is shown.
     */
    private LoadingDialog2 loadingDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_schedule_activity_address_completion;
    }

    @Override
    protected void setUpListener() {
        // Precondition: adapter is only assigned in showUnfinishedSchedules, so that must already
        // have run. A later call there builds a new adapter and attaches this listener to it too.
        adapter.setOnItemChildClickListener((adapter, view, position) -> this.onItemChildClick(adapter, view, position));
        findViewById(R.id.tv_ignore).setOnClickListener(this::onIgnoreClicked);
        findViewById(R.id.tv_complete).setOnClickListener(this::onCompleteClicked);
    }

    @Override
    protected void setUpView() {
        recyclerView = findViewById(R.id.recycler_unfinished_schedule);
        emptyView = findViewById(R.id.iv_empty);
        // Paired with the unregister in onDestroy, so the bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
        // The presenter gets this activity as its view before loadSchedules runs, so its callbacks
        // have a target.
        presenter = new UnfinishedSchedulePresenterImpl(this);
        ((UnfinishedSchedulePresenterImpl) presenter).loadSchedules();
    }

    /**
     * The two ids are checked independently, but a view has only one id, so at most one branch
     * runs. The footer sits after the data, so position matches the entity's index in the list.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_delete) {
            ((UnfinishedSchedulePresenterImpl) presenter).deleteSchedule(position);
        }
        if (id == R.id.tv_edit) {
            ScheduleDataEntity schedule = (ScheduleDataEntity) adapter.getItem(position);
            Intent intent = new Intent(this, AddScheduleActivity.class);
            // The entity is handed to AddScheduleActivity together with this mode value.
            intent.putExtra("key_add_mode", 3);
            intent.putExtra("key_schedule_local_db", schedule);
            startActivity(intent);
        }
    }

    private void onIgnoreClicked(View view) {
        // Closes without involving the presenter; the caller only sees RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onCompleteClicked(View view) {
        ((UnfinishedSchedulePresenterImpl) presenter).completeSchedules(VehicleBusinessCacheManager.getSelectVin());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the presenter can update views from this callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalScheduleCompleteEvent(ScheduleCompleteEvent event) {
        ((UnfinishedSchedulePresenterImpl) presenter).onScheduleCompleted(event.scheduleData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag starts true and is cleared here, so the sync toast appears only on the first
        // resume of this instance, not when returning from AddScheduleActivity.
        if (isNeedToastSynchronized) {
            VehicleToast.showShortToast(Utils.getApp(),getString(R.string.vehicle_schedule_sync_complete));
            isNeedToastSynchronized = false;
        }
    }

    /**
     * Each call builds a fresh adapter, child-click listener and footer for the given list.
     * refreshAdapter only notifies that adapter, so later changes must be made to the list it
     * holds.
     */
    public void showUnfinishedSchedules(List<ScheduleDataEntity> modelList) {
        adapter = new UnfinishedScheduleAdapter(modelList);
        adapter.setOnItemChildClickListener((adapter, view, position) -> this.onItemChildClick(adapter, view, position));
        View footerView = LayoutInflater.from(this).inflate(R.layout.vehicle_schedule_item_unfunished_footer, null);
        adapter.addFooterView(footerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        // Confirm asks the presenter to ignore the schedules for the selected VIN; cancel does
        // nothing.
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                ((UnfinishedSchedulePresenterImpl) presenter).ignoreSchedules(VehicleBusinessCacheManager.getSelectVin());
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void showEmpty() {
        // Nothing in this class makes the list visible again after this.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void retryUpload(){
        ((UnfinishedSchedulePresenterImpl) presenter).loadSchedules();
    }

    public void showReUploadDialog(int count) {
        // Retrying reloads the schedules through loadSchedules. The count is turned into a string,
        // so a count of 3 puts "3" into the resource's placeholder.
        ReUploadDialog dialog = new ReUploadDialog(this, this::retryUpload);
        dialog.setMessage(String.format(getString(R.string.vehicle_schedule_re_uploading) , "" + count));
        dialog.show();
    }

    @Override
    public void showLoading() {

    }

    /**
     * One dialog is shared, so each call replaces the message on the same dialog.
     */
    public void showLoadingMessage(String msg) {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this, null);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Only dismisses a dialog that was created, so onDestroy can call this even if no message
        // was ever shown.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
