/*
 * Confirms scanned vehicle data and submits a bind application. startScanResult packs the scan
 * values into a bundle and navigates by ARouter path. setUpData unpacks them and wires the back
 * and next controls. onNextClick posts the VIN, scode and timestamp to the bind-apply endpoint and
 * gives the reply to BindVehicleSubscriber, together with the VIN and engine number.
 * showResultDialog shows a message as a toast or a dialog. The page is registered on the default
 * EventBus from onCreate to onDestroy and finishes when a BindFinishEvent arrives.
 */
package com.welreria.vehicle.bind.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.bind.bean.remoteresponse.BindVehicleResponseBean;
import com.welreria.vehicle.bindmodule.dialog.BindTipDialog;
import com.welreria.vehicle.bindmodule.event.BindFinishEvent;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.BindVehicleNewRequestBean;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码后的车辆信息确认界面，确认后提交车辆绑定申请
 */
public class VehicleBasicsInfoAuthenticationActivity extends VehicleBaseActivity {

    /* ==========================================================
     * life cycle
     * ========================================================== */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // The handler is static, so this clears pending callbacks and messages for every instance
        // of the class, not just this one.
        handler.removeCallbacksAndMessages(null);

    }

    /* ==========================================================
     * IBaseActivity
     * ========================================================== */

    private String vin;
    private String scode;
    private String engineNumber;
    private String marketName;
    private String timestamp;
    private TextView nextText;
    private ImageView backIcon;
    private TextView tagText;
    private BindTipDialog dialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_vehicle_basicsinfo;
    }

    @Override
    protected void setUpData() {
        Bundle bindInfo = getIntent().getExtras();
        if (bindInfo != null) {
            bindInfo.getBoolean("KEY_IS_NEW_AUTH", true);
            scode = bindInfo.getString("scode", "");
            engineNumber = bindInfo.getString("engine_number", "");
            marketName = bindInfo.getString("KEY_MARKET_NAME", "");
            vin = bindInfo.getString("vin", "");
            // Without a timestamp extra, the current time in milliseconds is used as a decimal
            // string. With no extras at all, every field stays null.
            timestamp = bindInfo.getString("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        // Needs tagText from setUpView. A null marketName displays as empty text.
        tagText.setText(marketName);
        backIcon.setOnClickListener(this::onBackClick);
        nextText.setOnClickListener(this::onNextClick);
    }

    @Override
    protected void setUpView() {
        nextText = findViewById(R.id.tv_bind_info_next);
        backIcon = findViewById(R.id.iv_bind_info_back);
        tagText = findViewById(R.id.text_tag);
    }


    /* ==========================================================
     * view listener
     * ========================================================== */

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * onNextClick submits only while this is true.
     */
    boolean submitEnabled = true;

    private void onNextClick(View v) {
        VdsAgent.lambdaOnClick(v);
        if (!submitEnabled) {
            return;
        }
        // Only the VIN, scode and timestamp go into the request body. The engine number is handed
        // only to the subscriber, and marketName is only displayed.
        String vin = this.vin;
        String scode = this.scode;
        String engineNumber = this.engineNumber;
        String timestamp = this.timestamp;
        showHud();
        BindVehicleNewRequestBean registerVirtualVehicleRequestBean = new BindVehicleNewRequestBean();

        registerVirtualVehicleRequestBean.setVin(vin);
        registerVirtualVehicleRequestBean.setScode(scode);
        registerVirtualVehicleRequestBean.setTimestamp(timestamp);
        // Bound to DESTROY, so a reply that arrives after the page is destroyed is dropped.
        VehicleBasicDataManager.doPostToBean("user/4.1/bindVehicleApply",
                registerVirtualVehicleRequestBean,
                BindVehicleResponseBean.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BindVehicleSubscriber(VehicleBasicsInfoAuthenticationActivity.this, vin, engineNumber));
    }

    /* ==========================================================
     * private method
     * ========================================================== */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverDestroyEvent(BindFinishEvent event) {
        // ThreadMode.MAIN delivers on the UI thread, so finish runs there. Posts come from the
        // result page when the bind flow ends.
        finish();
    }

    public static final int REQUEST_NONE = 0;


    /* ==========================================================
     * public method
     * ========================================================== */

    /**
     * @param marketName 车型信息
     * @param engineNumber 发动机号
     */
    public static void startScanResult(boolean isNewAuth, String vin, String scode, String marketName, String engineNumber, String timestamp) {
        // The keys must match the ones setUpData reads. isNewAuth is stored under KEY_IS_NEW_AUTH.
        Bundle bindInfo = new Bundle();
        bindInfo.putBoolean("KEY_IS_NEW_AUTH",isNewAuth);
        bindInfo.putString("vin", vin);
        bindInfo.putString("scode", scode);
        bindInfo.putString("KEY_MARKET_NAME", marketName);
        bindInfo.putString("engine_number", engineNumber);
        bindInfo.putString("timestamp", timestamp);
        // The target is resolved by the registered route path, not by a class reference.
        ARouter.getInstance().build("/vehicle_binds/scan_result").with(bindInfo).navigation();

    }

    private void onBackClick(View v) {
        VdsAgent.lambdaOnClick(v);
        finish();
    }



    /**
     * A failure only shows a toast and leaves any open dialog alone. A success dismisses the
     * previous dialog before creating a new one, so the field tracks at most one dialog.
     */
    public void showResultDialog( String message,boolean isFinish,boolean success) {
        if(!success){
            showToast(message);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new BindTipDialog(this, R.style.vehicle_bind_bindCarDialog);
        dialog.setTitle(getString(R.string.vehicle_bind_hint_tips));
        dialog.setMessage(message);
        // Each dialog captures its own isFinish. The button dismisses the dialog and finishes the
        // page only when that value is true.
        dialog.setPositiveButton(getString(R.string.vehicle_bind_hint_iknow), () -> dismissAndFinish(isFinish));
        dialog.show();
        VdsAgent.showDialog(dialog);

    }
    /**
     * Acts on the field, which holds the most recently shown dialog.
     */
    private void dismissAndFinish(boolean isFinish) {
        dialog.dismiss();
        if(isFinish){
            finish();
        }
    }
}
