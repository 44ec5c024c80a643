/*
 * WebSocket client subclass bound to one LiveRoomWebSocketPresenterImpl, forwarding server pushes
 * and the open event to it. onMessage runs on the socket library's thread and hands the content to
 * the presenter's Handler, so parsing and view calls happen on that Handler's thread. onOpen
 * starts the presenter's heartbeat.
 */
package com.welreria.live.presenter;

import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.welreria.live.utils.LiveWebSocketClient;

import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SMinePresenterGuard;

class LiveRoomWebSocketPresenterImpl$1 extends LiveWebSocketClient {
    final LiveRoomWebSocketPresenterImpl presenter;

    LiveRoomWebSocketPresenterImpl$1(LiveRoomWebSocketPresenterImpl presenter, URI uri) {
        super(uri);
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        this.presenter = presenter;
    }

    @Override
    public void onMessage(String msg) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!TextUtils.isEmpty(msg)) {
            int code = JsonUtils.getInt(msg, "code");
            // Only messages whose top-level code is 200 are forwarded; a message with code 500,
            // for example, is only logged.
            if (code == 200) {
                //接收服务端推送的消息
                String message = JsonUtils.getString(msg, "content");
                Message newMsg = new Message();
                // The value 1 matches the presenter's PUSH_MSG, which routes obj to setPushMsg.
                newMsg.what = 1;
                newMsg.obj = message;
                presenter.mHandler.sendMessage(newMsg);
            }
        }
        // Logs every message, including empty ones and those that were not forwarded.
        LogUtils.d("LiveRoomWebSocketPresenterImpl", "收到的消息：" + msg);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        super.onOpen(handshakedata);
        LogUtils.d("LiveRoomWebSocketPresenterImpl", "websocket连接成功");
        //开启心跳检测
        presenter.openHeartCheck();
    }
}
