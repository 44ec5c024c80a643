/*
 * Reports a network request's outcome: the response as a string, or a failure code with its
 * message.
 */
package com.welreria.imsdk.common;

public interface OnNetResponse {
    void onResponse(String response);

    void onFailure(int responseCode, String responseMsg);
}
