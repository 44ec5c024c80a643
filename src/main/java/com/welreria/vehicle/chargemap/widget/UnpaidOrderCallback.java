/*
 * Handles the unpaid-order reply for a StationCardView. An order with a non-empty uniorderId opens
 * ChargeOrderDetailsActivity with that id. A null order or an empty id goes on to
 * StationCardView.refreshChargeStatus. A failure shows the reply's display message as a short
 * toast.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyderen.sdk.charge.bean.UnpaidOrderBean;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.chargemap.activity.ChargeOrderDetailsActivity;

/**
 * Scan-to-charge from the station card, step one: an unpaid order must be paid first (its
 * details open); otherwise the charging state decides.
 */
class UnpaidOrderCallback extends BMResultCallback<UnpaidOrderBean> {

    private final StationCardView card;

    UnpaidOrderCallback(StationCardView card) {
        this.card = card;
    }

    @Override
    public void onSuccess(UnpaidOrderBean order) {
        // The reply can arrive after the card has left the screen; while attached is false,
        // nothing is opened and nothing is refreshed.
        if (!card.attached) {
            return;
        }
        if (order != null && !TextUtils.isEmpty(order.uniorderId)) {
            Intent intent = new Intent(card.getContext(), ChargeOrderDetailsActivity.class);
            // The details screen gets the order id under this extra key.
            intent.putExtra("key_union_order_id", order.uniorderId);
            card.getContext().startActivity(intent);
        } else {
            StationCardView.refreshChargeStatus(card);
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
