package com.welreria.vehicle.core.push;

/**
 * Handles the vehicle pushes of some message types that arrive while the app is in the
 * foreground.
 */
public interface PushHandler {

    boolean canHandle(String msgType);

    /**
     * @return true when the message was consumed and no notification is needed
     */
    boolean handle(String msgType, String content);
}
