// Stand-in for the Hyphenate IM SDK (not served): push helper; no push channel exists here, the listener is only kept.
package com.hyphenate.push;

public class EMPushHelper {
    private static final EMPushHelper instance = new EMPushHelper();
    private PushListener pushListener;

    public static EMPushHelper getInstance() {
        return instance;
    }

    public void setPushListener(PushListener listener) {
        this.pushListener = listener;
    }
}
