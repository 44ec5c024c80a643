/*
 * Receives raw JSON text on success, or a code and message on failure.
 */
package com.rm.lib.res.r.interfaces;

public interface OnNetResponse {
    void onResponse(String json);

    void onFailure(int code, String msg);
}
