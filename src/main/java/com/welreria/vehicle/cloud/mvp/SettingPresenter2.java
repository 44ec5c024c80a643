package com.welreria.vehicle.cloud.mvp;

import com.welreria.vehicle.cloud.presenter.CloudBasePresenter;
import com.welreria.vehicle.cloud.util.CloudConfig;

/**
 * The cloud drive's settings: downloads only over Wi-Fi.
 */
public class SettingPresenter2 extends CloudBasePresenter<SettingView> {

    public void setOnlyWifiDownload(boolean onlyWifi) {
        CloudConfig.setOnlyWifiDownload(onlyWifi);
    }
}
