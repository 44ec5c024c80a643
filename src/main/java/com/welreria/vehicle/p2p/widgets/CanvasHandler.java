package com.welreria.vehicle.p2p.widgets;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the redraws of a touch pad on its drawing thread; a newer redraw replaces one still queued.
 */
public class CanvasHandler extends Handler {

    public CanvasHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    public void sendDrawMessage(Message msg) {
        removeMessages(msg.what);
        sendMessage(msg);
    }
}
