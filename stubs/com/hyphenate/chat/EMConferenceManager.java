// Stand-in for the Hyphenate IM SDK (not served): the conference (call) engine. Calls never connect here: creating, joining, publishing and subscribing answer with a connection error; leaving succeeds.
package com.hyphenate.chat;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class EMConferenceManager {

    public enum EMConferenceType {SmallCommunication, LargeCommunication, LiveStream}

    public enum EMConferenceRole {NoType, Audience, Talker, Admin}

    private static final String NO_CALL = "call engine not available";

    private final List<EMConferenceListener> listeners = new ArrayList<>();

    public void addConferenceListener(EMConferenceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConferenceListener(EMConferenceListener listener) {
        listeners.remove(listener);
    }

    public void createAndJoinConference(EMConferenceType type, String password, boolean quiet, boolean record, boolean merge,
                                        EMValueCallBack<EMConference> callBack) {
        callBack.onError(EMError.CALL_CONNECTION_ERROR, NO_CALL);
    }

    public void joinConference(String confId, String password, EMValueCallBack<EMConference> callBack) {
        callBack.onError(EMError.CALL_CONNECTION_ERROR, NO_CALL);
    }

    public void publish(EMStreamParam param, EMValueCallBack<String> callBack) {
        callBack.onError(EMError.CALL_CONNECTION_ERROR, NO_CALL);
    }

    public void subscribe(EMConferenceStream stream, EMCallSurfaceView surfaceView, EMValueCallBack<String> callBack) {
        callBack.onError(EMError.CALL_CONNECTION_ERROR, NO_CALL);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void exitConference(EMValueCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess(null);
        }
    }

    public void startMonitorSpeaker(int interval) {
    }

    public void stopMonitorSpeaker() {
    }

    public void openVoiceTransfer() {
    }

    public void closeVoiceTransfer() {
    }

    /** External audio for the published stream; dropped, since no call is connected. */
    public void inputExternalAudioData(byte[] data, int size) {
    }

    public void switchCamera() {
    }

    public void setLocalSurfaceView(EMCallSurfaceView view) {
    }

    public void updateLocalSurfaceView(EMCallSurfaceView view) {
    }

    public void updateRemoteSurfaceView(String streamId, EMCallSurfaceView view) {
    }
}
