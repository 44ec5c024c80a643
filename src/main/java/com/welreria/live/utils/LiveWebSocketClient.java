/*
 * A WebSocket client built on the Java-WebSocket library for the live room's long connection. The
 * open and message callbacks process no data, so incoming text is dropped here. Close and error
 * are only logged under the tag "LiveWebSocketClient".
 */
package com.welreria.live.utils;

import com.blankj.utilcode.util.LogUtils;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SMinePresenterGuard;

/**
 * 长链接websocket数据
 */
public class LiveWebSocketClient extends WebSocketClient {
    /**
     * The URI is only stored by the base class; the caller opens the socket with the inherited
     * connect methods.
     */
    public LiveWebSocketClient(URI uri) {
        super(uri);
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void onMessage(String s) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        LogUtils.d("LiveWebSocketClient", "websocket断开连接");
    }

    @Override
    public void onError(Exception e) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // If the exception has no message, the log reads "null".
        LogUtils.d("LiveWebSocketClient", "websocket连接错误:" + e.getMessage());
    }
}
