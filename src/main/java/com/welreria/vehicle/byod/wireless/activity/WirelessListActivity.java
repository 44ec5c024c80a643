/*
 * Shows the station list reported by FmRadioManager and hands the tapped station back to the
 * caller as an activity result. setUpData requests the current list and registers a
 * RadioListListener. The refresh button shows a loading dialog and asks for a new search.
 * showRadioList and the static dismissLoading are the entry points the callbacks can use to fill
 * the list and close the dialog.
 */
package com.welreria.vehicle.byod.wireless.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.common.wireless.adapter.RadioChannelAdapter;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.valberio.connectkit.fmradio.FmRadioManager;
import com.valberio.connectkit.fmradio.bean.FmRadio;

import java.io.Serializable;
import java.util.List;

public class WirelessListActivity extends VehicleBaseActivity {

    /**
     * 频道列表
     */
    private RecyclerView channelList;
    /**
     * 返回iv
     */
    private AppCompatImageView backIcon;
    /**
     * 刷新iv
     */
    private AppCompatImageView refreshIcon;

    /**
     * 标题tv
     */
    private AppCompatTextView titleText;

    /**
     * Created lazily by the first showRadioList call.
     */
    RadioChannelAdapter adapter;

    private LoadingDialog2 loadingDialog;

    /**
     * Kept so onDestroy can unregister the same instance. It is then cleared, so a later onDestroy
     * skips the call.
     */
    private RadioListListener listener;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_wireless_list;
    }

    private void onBackClick(View view) {
        VdsAgent.lambdaOnClick(view);
        //退出当前Activity
        finish();
    }

    private void onRefreshClick(View view) {
        VdsAgent.lambdaOnClick(view);
        // loadingDialog is created in setUpView, so this relies on setUpView having run first.
        loadingDialog.show();
        VdsAgent.showDialog(loadingDialog);
        // The new search result is delivered to SearchRadioListCallback, which holds this
        // activity.
        FmRadioManager.getInstance().updateSearchRadioList(new SearchRadioListCallback(this));
    }

    @Override
    protected void setUpView() {

        channelList = findViewById(R.id.byod_rv_channel_list);
        backIcon = findViewById(R.id.body_tool_iv_left);
        refreshIcon = findViewById(R.id.body_tool_iv_right);
        titleText = findViewById(R.id.body_tool_tv_title);
        loadingDialog = new LoadingDialog2(this, null);
    }


    @Override
    protected void setUpListener() {
        super.setUpListener();
        backIcon.setOnClickListener(this::onBackClick);
        refreshIcon.setOnClickListener(this::onRefreshClick);
    }

    @Override
    protected void setUpData() {
        titleText.setText(R.string.vehicle_byod_wireless_radio_list);
        refreshIcon.setVisibility(View.VISIBLE);
        refreshIcon.setImageResource(R.drawable.vehicle_byod_wireless_refresh);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        FmRadioManager.getInstance().getCurrentRadioList(new CurrentRadioListCallback(this));
        // A listener is registered on every setUpData call and is unregistered in onDestroy.
        listener = new RadioListListener(this);
        FmRadioManager.getInstance().registerFmRadioListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            FmRadioManager.getInstance().unregisterFmRadioListener(listener);
            listener = null;
        }
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.track();
    }

    /**
     * Static and package-private so code in this package can close the dialog given only the
     * activity. It does nothing when the dialog is not showing.
     */
    static void dismissLoading(WirelessListActivity activity) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FmRadio freq = (FmRadio) adapter.getData().get(position);
        Intent data = new Intent();
        // The cast requires FmRadio to implement Serializable. WirelessActivity reads this key
        // under request code 1001.
        data.putExtra("wireless_channel", (Serializable) freq);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Same lazy pattern as the favorites strip: build once and attach the click handler, then only
     * replace data.
     */
    public void showRadioList(List<FmRadio> data) {
        if (adapter == null) {
            adapter = new RadioChannelAdapter(data);
            channelList.setAdapter(adapter);
            adapter.setOnItemClickListener(this::onItemClick);
        } else {
            adapter.setNewData(data);
        }
    }


}
