/*
 * Listener told when a conference is busy, cancelled, rejected or timed out.
 */
package com.welreria.imsdk.callback;

public interface RMIMConferenceLisenter {

    void onConferenceBusy();

    void onConferenceCancel();

    void onConferenceReject();

    void onConferenceTimeOut();

}
