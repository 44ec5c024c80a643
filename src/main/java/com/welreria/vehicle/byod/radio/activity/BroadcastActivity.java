/*
 * Shows a list of broadcast names in a RecyclerView and passes the user's choice to a
 * BroadcastPresenter, with this activity acting as the presenter's BroadcastView. The presenter is
 * created in setUpData and asked to load the list. It then drives the screen through
 * showLoadingDialog, hideLoading, showLoadError, setBroadcastList and finishWithResult. A tap on a
 * row sends the matching string from mData to selectBroadcast. The AbookRadio callbacks of the
 * view interface have empty bodies here.
 */
package com.welreria.vehicle.byod.radio.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.radio.adapter.BroadcastListAdapter;
import com.welreria.vehicle.module.radio.broadcast.BroadcastPresenter;
import com.welreria.vehicle.module.radio.broadcast.BroadcastView;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.utils.UIUtils;
import com.valberio.connectkit.audiobook.bean.AbookRadio;

import java.util.ArrayList;
import java.util.List;

public class BroadcastActivity extends VehicleBaseActivity implements View.OnClickListener, BroadcastView {

    private RecyclerView mRecyclerView;
    private BroadcastListAdapter mAdapter;
    private ImageView mBack;
    private BroadcastPresenter mPresenter;
    private LoadingDialog2 mLoadingDialog2;

    /**
     * Backing list given to the adapter when it is built; row clicks use the adapter position as
     * an index into this list.
     */
    private final List<String> mData = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_radio_broadcast;
    }

    @Override
    protected void setUpView() {
        mBack = (ImageView) findViewById(R.id.iv_actionbar_back);
        TextView title = (TextView) findViewById(R.id.actionbar_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        title.setText(getString(R.string.vehicle_byod_broadcast));
        initRecyclerView();
    }

    @Override
    protected void setUpData() {
        // mPresenter must be set before any row is tapped, because the click lambda in
        // initRecyclerView reads it only at click time.
        mPresenter = new BroadcastPresenter(this);
        mPresenter.loadBroadcastList();
    }

    @Override
    protected void setUpListener() {
        mBack.setOnClickListener(this);
    }

    @Override
    public void showLoadingDialog(DialogInterface.OnCancelListener listener) {
        // A new dialog is built on each call, and the presenter's cancel listener is attached so
        // that cancelling the dialog reaches the presenter.
        mLoadingDialog2 = new LoadingDialog2(this, UIUtils.getString(R.string.vehicle_byod_radio_tip_loading));
        mLoadingDialog2.setOnCancelListener(listener);
        mLoadingDialog2.show();
        VdsAgent.showDialog(mLoadingDialog2);
    }

    @Override
    public void hideLoading() {
        // The null check and the reset to null make a repeated hideLoading, or one with no dialog
        // shown, do nothing.
        if (mLoadingDialog2 != null) {
            mLoadingDialog2.dismiss();
            mLoadingDialog2 = null;
        }
    }

    @Override
    public void showLoadError() {
        showToast(getString(R.string.vehicle_byod_radio_getbroadcastlistfail));
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BroadcastListAdapter(mData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.selectBroadcast(mData.get(position)));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setBroadcastList(List<String> data) {
        mAdapter.replaceData(data);
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the calling activity that a broadcast was chosen; leaving by the back
        // button skips setResult, so the caller gets the default RESULT_CANCELED.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.iv_actionbar_back) {
            finish();
        }
    }

    @Override
    public void onRadioRefreshed() {

    }

    @Override
    public void onRadioListLoaded(List<AbookRadio> data) {

    }

    @Override
    public void onRadioListUpdated(List<AbookRadio> data) {

    }

    @Override
    public void onRadioSelected(AbookRadio radio) {

    }

    @Override
    public void onRadioPlayed(AbookRadio radio) {

    }

    @Override
    public void onRadioStopped() {

    }

    @Override
    public void onRadioListChanged(List<AbookRadio> data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume();
    }
}
