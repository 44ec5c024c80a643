/*
 * Base for managers that exchange JSON messages through SDKManager. A non-empty business type
 * registers the manager, and sendMessageToMQTT files each callback under its request's msg_id.
 * handleMessage routes signals to dispatchSignal. It also sends matched replies, connection
 * results and delete-connection messages to dispatchAnswer.
 */
package com.valberio.connectkit.base;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valberio.connectkit.SDKManager;
import com.valberio.connectkit.utils.MessageType;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseManager {

    public static final String BASE_TAG = "BaseManager ：";

    private String mBusinessType = "";

    public BaseManager(String businessType) {
        this.mBusinessType = businessType;
        // Runs inside the constructor, so the manager is registered before any subclass fields are
        // initialised.
        addManager();
    }

    private void addManager() {
        if (!TextUtils.isEmpty(mBusinessType)) {
            SDKManager.getInstance().addManager(mBusinessType, this);
        }
    }

    /**
     * Pending callbacks keyed by msg_id; an entry is removed once its reply is handled.
     */
    public Map<String, BMResultCallback> mResultCallBacks = new HashMap<>();

    /**
     * 解析收到的消息
     */
    public void handleMessage(String message) {
        BaseResponse baseBean = JSONObject.parseObject(message, BaseResponse.class);
        Log.v(BASE_TAG, "baseBean is : " +
                baseBean.toString() + " ,data is : " + baseBean.data);
        int msg_type = baseBean.msg_type;
        String msg_id = baseBean.msg_id;
        Log.v(BASE_TAG, "mReqBeans is : " +
                SDKManager.getInstance().getmReqBeans());
        if (msg_type == MessageType.SIGNAL.getValue()) {
            SignalResponse signalResponse = JSONObject.parseObject(baseBean.data, SignalResponse.class);
            //信号通知
            dispatchSignal(signalResponse.getSignal(), baseBean.data);
        } else if (msg_type == MessageType.REPLY.getValue()) {
            BaseReqBean baseReqBean = SDKManager.getInstance().getmReqBeans().get(msg_id);
            // No record means the reply was already handled or was never requested, so it is
            // dropped.
            if (baseReqBean==null){
                Log.e(BASE_TAG, "repeat msg_id");
                return;
            }
            dispatchAnswer(baseReqBean.methodName, msg_id, baseBean.data);
            // The request record and callback are removed only after dispatch, so dispatchAnswer
            // can still find the callback.
            SDKManager.getInstance().getmReqBeans().remove(msg_id);
            mResultCallBacks.remove(msg_id);
        }else  if (msg_type== MessageType.CONNRESULT.getValue()||msg_type== MessageType.DELETECONN.getValue()){
            // No method name applies here; the message type number, as a string, is passed as
            // msg_id.
            dispatchAnswer(null ,String.valueOf(msg_type), baseBean.data);
        }


    }


    /**
     * 分发应答信号
     * @param method 方法名
     */
    protected abstract void dispatchAnswer(String method, String msg_id, String data);



    /**
     * 分发收到的pushData
     */
    protected abstract void dispatchSignal(String signal, String data);

    /**
     * 发送消息
     */
    public void sendMessageToMQTT(String topic, BaseControlRequest contolReq,  BMResultCallback callback) {
        SDKManager.getInstance().sendMessageToMQTT(mBusinessType, topic, contolReq);
        // A null callback is allowed; the message is still sent, but nothing is stored.
        if (callback != null) mResultCallBacks.put(contolReq.getMsg_id(), callback);
    }

    public abstract void recycle();
}
