/*
 * Shows cloud settings: a switch for "download only on Wi-Fi", an entry that opens an
 * authorization page in a shared web view, and a back button. The switch starts from CloudConfig,
 * and each change goes to SettingPresenter2, which is subscribed in initData and unsubscribed in
 * onDestroy.
 */
package com.welreria.vehicle.cloud.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.iielse.switchbutton.SwitchView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.cloud.mvp.SettingPresenter2;
import com.welreria.vehicle.cloud.mvp.SettingView;
import com.welreria.vehicle.cloud.util.CloudConfig;

public class CloudSettingActivity extends VehicleBaseActivity implements SettingView {

    public SettingPresenter2 settingPresenter;

    /**
     * Static because it uses no activity state. It passes a page address under "key_ds_url" to the
     * web view route through ARouter.
     */
    private static void onCloudAuthClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("key_ds_url", "https://shop.example/wap/content-info.html?aid=5");
        ARouter.getInstance().build("/vehicle_common/bridgeWebView").with(bundle).navigation();
    }

    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    protected void initData() {
        super.initData();
        settingPresenter = new SettingPresenter2();
        // Has to run before setUpView's switch listener can call setOnlyWifiDownload.
        settingPresenter.onSubscribe(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingPresenter.onUnSubscribe();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_cloud_activity_setting;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        SwitchView switchView = (SwitchView) this.findViewById(R.id.sw_only_wifi_download);
        // Shows the stored preference before any listener is attached, so setting it does not
        // write back.
        switchView.setOpened(CloudConfig.isOnlyWifiDownload());

        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The listener sets the switch state itself and then passes the choice to the
                // presenter. The off branch does the same with false.
                view.setOpened(true);
                settingPresenter.setOnlyWifiDownload(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.setOpened(false);
                settingPresenter.setOnlyWifiDownload(false);
            }
        });

        findViewById(R.id.rl_cloud_auth).setOnClickListener(CloudSettingActivity::onCloudAuthClick);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
    }
}
