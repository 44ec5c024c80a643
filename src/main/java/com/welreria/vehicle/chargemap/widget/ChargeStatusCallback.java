/*
 * Result handler for the charge-status query started from a station card. It reads the card's
 * attached flag before using the card's context, so a reply arriving after the card is detached
 * does nothing.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Intent;
import android.widget.Toast;

import com.cyderen.sdk.charge.bean.StatusBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.chargemap.activity.ChargeMapScanActivity;
import com.welreria.vehicle.chargemap.activity.ChargingActivity;

/**
 * Scan-to-charge from the station card, step two: a charge that is running opens its charging
 * page; otherwise the scanner opens.
 */
class ChargeStatusCallback extends BMResultCallback<StatusBean> {

    private final StationCardView card;

    ChargeStatusCallback(StationCardView card) {
        this.card = card;
    }

    @Override
    public void onSuccess(StatusBean status) {
        if (!card.attached) {
            return;
        }
        // Only STARTING, CHARING and STOPING count as a charge in progress; a null status or any
        // other phase opens the scanner instead.
        if (status != null && (status.phase == StatusBean.STARTING || status.phase == StatusBean.CHARING
                || status.phase == StatusBean.STOPING)) {
            Intent intent = new Intent(card.getContext(), ChargingActivity.class);
            // The charging page receives the status's QR code and the whole status under these
            // keys, with "from" marking a scan entry.
            intent.putExtra("key_qr_code", status.qrCode);
            intent.putExtra("key_init_status", status);
            intent.putExtra("from", "from_scan");
            card.getContext().startActivity(intent);
        } else {
            card.getContext().startActivity(new Intent(card.getContext(), ChargeMapScanActivity.class));
        }
    }

    @Override
    public void onFail(ApiException apiException) {
        if (card.attached) {
            // The toast uses the application context rather than the card's own context.
            Toast.makeText(card.getContext().getApplicationContext(), apiException.getDisplayMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
