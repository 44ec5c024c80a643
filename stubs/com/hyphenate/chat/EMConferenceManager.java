// Stand-in for the Hyphenate IM SDK (not served): the conference (call) engine and its server. The server keeps who is in each conference: creating one joins the phone's user to a new conference, joining adds them to an existing one (a user is in one at a time), leaving takes them out. It keeps whether the phone's voice is closed (muted). When another user joins or leaves a user's conference, the server tells that user: on this phone at their next login, the conference listeners get onMemberJoined / onMemberExited (on the main thread) for what happened in the conference they are still in. No media flows: publishing and subscribing answer with a connection error.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMConferenceManager {

    public enum EMConferenceType {SmallCommunication, LargeCommunication, LiveStream}

    public enum EMConferenceRole {NoType, Audience, Talker, Admin}

    private static final String NO_CALL = "no media in this stand-in";

    /** The server's conferences: by id, who is in each. */
    private static final Map<String, Set<String>> members = new HashMap<>();
    private static int made;
    /** Per user, what the other members of their conference did while the user was away: each member and whether they joined. */
    private static final Map<String, List<Map.Entry<String, Boolean>>> news = new HashMap<>();

    private final List<EMConferenceListener> listeners = new ArrayList<>();
    private boolean voiceClosed;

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
        String confId;
        synchronized (members) {
            confId = "conference-" + ++made;
            members.put(confId, new LinkedHashSet<>());
        }
        joinConference(confId, password, callBack);
    }

    public void joinConference(String confId, String password, EMValueCallBack<EMConference> callBack) {
        String me = EMClient.getInstance().getCurrentUser();
        synchronized (members) {
            if (me == null || !members.containsKey(confId)) {
                callBack.onError(EMError.CALL_CONNECTION_ERROR, "no conference " + confId);
                return;
            }
            leave(me);
            tell(confId, me, true);
            members.get(confId).add(me);
        }
        callBack.onSuccess(new EMConference(confId, password == null ? "" : password));
    }

    /** The id of the conference this user is in on the server, or null. */
    public static String conferenceOf(String user) {
        synchronized (members) {
            for (Map.Entry<String, Set<String>> conference : members.entrySet()) {
                if (conference.getValue().contains(user)) {
                    return conference.getKey();
                }
            }
            return null;
        }
    }

    private static void leave(String user) {
        String confId = conferenceOf(user);
        if (confId != null) {
            members.get(confId).remove(user);
            tell(confId, user, false);
        }
        news.remove(user);
    }

    /** The server tells the conference's other members that this user joined or left. */
    private static void tell(String confId, String user, boolean joined) {
        for (String other : members.get(confId)) {
            news.computeIfAbsent(other, k -> new ArrayList<>()).add(new AbstractMap.SimpleEntry<>(user, joined));
        }
    }

    /** The user logged in on this phone: the members who joined or left their conference meanwhile go to the listeners. */
    void handOver(String user) {
        List<Map.Entry<String, Boolean>> told;
        synchronized (members) {
            told = news.remove(user);
        }
        if (told == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Map.Entry<String, Boolean> change : told) {
                EMConferenceMember member = new EMConferenceMember(change.getKey(), change.getKey(), "");
                for (EMConferenceListener listener : new ArrayList<>(listeners)) {
                    if (change.getValue()) {
                        listener.onMemberJoined(member);
                    } else {
                        listener.onMemberExited(member);
                    }
                }
            }
        });
    }

    public void publish(EMStreamParam param, EMValueCallBack<String> callBack) {
        callBack.onError(EMError.CALL_CONNECTION_ERROR, NO_CALL);
    }

    public void subscribe(EMConferenceStream stream, EMCallSurfaceView surfaceView, EMValueCallBack<String> callBack) {
        callBack.onError(EMError.CALL_CONNECTION_ERROR, NO_CALL);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void exitConference(EMValueCallBack callBack) {
        synchronized (members) {
            leave(EMClient.getInstance().getCurrentUser());
        }
        if (callBack != null) {
            callBack.onSuccess(null);
        }
    }

    public void startMonitorSpeaker(int interval) {
    }

    public void stopMonitorSpeaker() {
    }

    public void openVoiceTransfer() {
        voiceClosed = false;
    }

    public void closeVoiceTransfer() {
        voiceClosed = true;
    }

    /** Whether the phone's voice is kept out of its conference (muted). */
    public boolean isVoiceClosed() {
        return voiceClosed;
    }

    /** External audio for the published stream; dropped, since no media flows. */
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
