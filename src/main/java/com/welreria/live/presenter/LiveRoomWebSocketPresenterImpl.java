/*
 * Keeps a WebSocket connection for a live room and turns its pushes into view callbacks. The
 * anonymous client subclass posts pushed content to mHandler, and setPushMsg parses it and calls
 * the view only for type 10001. Once the socket opens, a heartbeat Runnable re-posted on mHandler
 * every HEART_BEAT_RATE milliseconds reconnects a closed client or re-initializes a missing one.
 * closeWebSocketClient stops the heartbeat, clears pending handler messages and drops the client;
 * onSubscribe and onUnSubscribe set and clear the view.
 */
package com.welreria.live.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.live.contract.LiveRoomWebSocketContract;
import com.welreria.live.model.bo.LivePushMsgResponse;
import com.welreria.live.model.dto.LiveSendMessageRequest;
import com.welreria.live.model.repository.LiveRepository;
import com.welreria.live.model.vo.LivePushMsgViewData;
import com.welreria.live.utils.LiveStringUtils;
import com.welreria.live.utils.LiveWebSocketClient;
import com.security.inner.enhance.MethodDispatcher;

import javax.inject.Inject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SMinePresenterGuard;

public class LiveRoomWebSocketPresenterImpl implements LiveRoomWebSocketContract.LiveRoomWebSocketPresenter {

    /**
     * Passed as the first argument to initWebSocketClient when the heartbeat finds no client.
     */
    private static final String SECRET_KEY = "d3M6Ly9haWxpdmUuY3RhZ3MuY24vd2ViU29ja2V0L2xpdmUvc3VwcG9ydC8=~";
    /**
     * 推送消息的 Handler 消息类型
     */
    private final int PUSH_MSG = 1;

    /**
     * 心跳检测时间间隔
     */
    private static final long HEART_BEAT_RATE = 10 * 1000;

    /**
     * Package-private and shared by the heartbeat, connect and reconnect paths. It is null before
     * a client is set and after closeWebSocketClient.
     */
    LiveWebSocketClient webSocketClient;
    private LiveRoomWebSocketContract.LiveRoomWebSocketView mView;
    public LiveRepository mRepository;
    /**
     * Passed back to initWebSocketClient by the heartbeat when the client is gone.
     */
    private int roomId;

    @Inject
    public LiveRoomWebSocketPresenterImpl(LiveRepository repository) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.mRepository = repository;
    }

    @Override
    public void onSubscribe(LiveRoomWebSocketContract.LiveRoomWebSocketView view) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Once the view is cleared, setPushMsg drops later pushes. The socket itself stays open
        // until closeWebSocketClient.
        this.mView = null;
    }

    @Override
    public void closeWebSocketClient() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //断开连接
        destroyHeartCheck();
        try {
            if (webSocketClient != null) {
                webSocketClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally so the field is null even if close throws.
            webSocketClient = null;
        }
    }

    @Override
    public void initWebSocketClient(String userId, int roomId) {
        MethodDispatcher.dispatch(83886089, this, userId, roomId);
    }

    @Override
    public void sendWebSocketMessage(String msg, ILoginService mLoginService) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // When the nickname is empty, falls back to phoneEncrypt applied to the phone number.
        // mLoginService is used without a null check, so it must not be null.
        String userName = TextUtils.isEmpty(mLoginService.getNickName()) ?
                LiveStringUtils.phoneEncrypt(mLoginService.getPhoneNum()) :
                mLoginService.getNickName();
        String userId = LiveStringUtils.md5UserId(mLoginService.getUserId());
        LiveSendMessageRequest sendMessageRequest = new LiveSendMessageRequest();
        sendMessageRequest.setId(userId);
        sendMessageRequest.setShowName(userName);
        sendMessageRequest.setText(msg);
        LivePushMsgResponse pushMsgResponse = new LivePushMsgResponse();
        // Outgoing chat uses code 10001, the same value setPushMsg requires as the type of
        // incoming pushes.
        pushMsgResponse.setCode(10001);
        pushMsgResponse.setContent(sendMessageRequest);
        Gson gson = new Gson();
        String sendMessage;
        // gson is a freshly built Gson, so the instanceof test holds and serialization always goes
        // through the instrumentation wrapper in the else branch.
        if (!(gson instanceof Gson)) {
            sendMessage = gson.toJson(pushMsgResponse);
        } else {
            sendMessage = NBSGsonInstrumentation.toJson(gson, pushMsgResponse);
        }
        // When the client is null or not open, the message is dropped without logging, and
        // onSendPushMssageFailed is not called.
        if (webSocketClient != null && webSocketClient.isOpen()) {
            LogUtils.d("LiveRoomWebSocketPresenterImpl", "发送消息：" + sendMessage);
            webSocketClient.send(sendMessage);
        }
    }

    /**
     * 连接网络websocket
     */
    private void connectWebSocket() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Captured in a local so the background thread uses the client that existed at call time,
        // even if the field is cleared later.
        final LiveWebSocketClient client = webSocketClient;
        if (client == null) {
            return;
        }
        // connectBlocking waits for the handshake, so it runs on a new thread and leaves the
        // caller's thread free. A false result starts a reconnect through reConnectWebSocket.
        new Thread() {
            @Override
            public void run() {
                try {
                    //连接成功，返回服务器握手确认
                    boolean connectBlocking = client.connectBlocking();
                    //查看 websocket 是否已开启，如果开启失败，则重新连接
                    if (!connectBlocking) {
                        reConnectWebSocket();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 重连websocket
     */
    final void reConnectWebSocket() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Removes any queued heartbeat. When this call comes from the heartbeat itself, the
        // Runnable re-posts right afterwards, and a successful reconnect's onOpen reschedules it
        // through openHeartCheck.
        mHandler.removeCallbacks(heartBeatRunnable);
        final LiveWebSocketClient client = webSocketClient;
        if (client == null) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // reconnectBlocking waits for the new connection, so it runs on its own thread.
                try {
                    //重连
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    final void openHeartCheck() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Removing before posting keeps at most one pending heartbeat, so repeated opens (for
        // example after each reconnect) do not stack several 10 000 ms loops.
        if (mHandler != null) {
            mHandler.removeCallbacks(heartBeatRunnable);
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the presenter. Pushes arriving from the socket thread are handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PUSH_MSG:
                    setPushMsg((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each run checks the client and then re-posts itself, so the check repeats every 10 000 ms
     * until destroyHeartCheck removes it.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (webSocketClient != null) {
                if (!webSocketClient.isOpen()) {
                    reConnectWebSocket();
                }
            } else {
                //如果client已为空，重新初始化连接
                webSocketClient = null;
                initWebSocketClient(SECRET_KEY, roomId);
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    private void destroyHeartCheck() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (mHandler != null) {
            mHandler.removeCallbacks(heartBeatRunnable);
            // Passing null removes every queued callback and message, including PUSH_MSG pushes
            // not yet delivered, so no push reaches the view after closing.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 接收服务端发来的推送消息
     * @param messageBo
     */
    final void setPushMsg(String messageBo) {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Pushes whose type is not 10001 and pushes that parse to null are ignored, as is every
        // push once the view is detached.
        LivePushMsgViewData messageViewData = GsonUtils.fromJson(messageBo, LivePushMsgViewData.class);
        if (mView != null && messageViewData != null && messageViewData.getType() == 10001) {
            mView.onGetPushMssageSuccess(messageViewData);
        }
    }

}
