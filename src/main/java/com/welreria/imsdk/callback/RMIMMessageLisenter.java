/*
 * Listener for received, updated and read messages and for conversation deletion.
 */
package com.welreria.imsdk.callback;

public interface RMIMMessageLisenter {

    void onMessageReceived();

    void onConversationDelete();

    void onMessageUpdate();

    void onMessageRead();
}
