package com.welreria.vehicle.feature.carcontrol;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.vehicle.R;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;

/**
 * Helpers of the Bluetooth digital key in "my cars".
 */
public final class BluetoothKeyHelper {

    private static final BluetoothKeyHelper INSTANCE = new BluetoothKeyHelper();

    private BluetoothKeyHelper() {
    }

    public static BluetoothKeyHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the app may talk to the car's Bluetooth key module.
     */
    public boolean hasBluetoothPermission() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH;
        return PermissionsUtil.hasPermission(Utils.getApp(), permission);
    }

    /**
     * The key's validity as "start - end" (times are epoch milliseconds, shown as
     * yyyy.MM.dd HH:mm), or "forever" when it has no end time or the end time is 0.
     */
    public String getValidPeriod(BluetoothKeyResponseBean.BluetoothKeyData key) {
        if (key == null) {
            return "";
        }
        String start = key.getKey_start_time();
        String end = key.getKey_end_time();
        if (TextUtils.isEmpty(end) || "0".equals(end)) {
            return Utils.getApp().getString(R.string.vehicle_main_my_car_forever_tip);
        }
        return (TextUtils.isEmpty(start) ? "" : formatTime(start) + " - ") + formatTime(end);
    }

    private static String formatTime(String millis) {
        long time = ParseUtils.parseLong(millis, -1L);
        return time <= 0 ? millis : new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
