package com.welreria.imsdk.model;

/**
 * The IM library's chat options: message roaming (older messages from the server) and "typing"
 * notices, both off.
 */
public class RMIMModel {
    private boolean msgRoaming;
    private boolean showMsgTyping;

    public boolean isMsgRoaming() {
        return msgRoaming;
    }

    public boolean isShowMsgTyping() {
        return showMsgTyping;
    }
}
