package com.welreria.vehicle.core.net;

import com.welreria.vehicle.core.net.request.Request;

/**
 * Progress of a Request: start, the answer when it succeeded, and the end in every case.
 */
public interface RequestListener2 {

    void onRequestStart(Request request, RequestResult requestResult);

    void onRequestResult(Request request, RequestResult requestResult);

    void onRequestFinally(Request request, RequestResult requestResult);
}
