/*
 * Callbacks of a remote-control confirmation call; each one gets the confirmation and the raw
 * reply.
 */
package com.welreria.vehicle.core.network;

import com.welreria.vehicle.core.network.model.RequestConfirmation;

/**
 * Progress of a remote-control confirmation call.
 */
public interface RequestListener2 {

    void onStart(RequestConfirmation confirmation, ResponseData data);

    void onSuccess(RequestConfirmation confirmation, ResponseData data);

    void onFinish(RequestConfirmation confirmation, ResponseData data);
}
