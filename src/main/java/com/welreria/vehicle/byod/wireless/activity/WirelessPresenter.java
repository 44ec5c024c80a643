package com.welreria.vehicle.byod.wireless.activity;

import android.text.TextUtils;
import android.view.View;

import com.welreria.vehicle.R;
import com.welreria.vehicle.library.widget.VehicleToast;

/**
 * Applies the head unit's FM/AM radio answers to the radio page. Play states are 1 playing and 2
 * paused. Also holds the page's listener for the radio's own changes.
 */
final class WirelessPresenter {

    static final class Holder {
        static final WirelessPresenter INSTANCE = new WirelessPresenter();
    }

    static final int STATUS_PLAYING = 1;
    static final int STATUS_PAUSED = 2;
    static final int MUTE_ON = 1;

    RadioListener radioListener;

    private WirelessPresenter() {
    }

    static boolean alive(WirelessActivity page) {
        return page != null && !page.isDestroyed();
    }

    void showPlayStatus(WirelessActivity page, int status) {
        page.playStatus = status;
        page.playIcon.setSelected(status == STATUS_PLAYING);
    }

    void showMute(WirelessActivity page, boolean mute) {
        page.volumeAdjustIcon.setSelected(mute);
        page.volumeAdjustText.setText((int) (mute ? R.string.vehicle_byod_volume_muted : R.string.vehicle_byod_volume_adjust));
        page.volumeAdjustText.setVisibility(View.VISIBLE);
    }

    void toast(WirelessActivity page, String error) {
        VehicleToast.showShortToast(page, TextUtils.isEmpty(error) ? page.getString(R.string.vehicle_byod_command_failed) : error);
    }
}
