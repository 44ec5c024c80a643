// Stand-in for the Hyphenate IM SDK (not served): conference (call) events. The stand-in call engine carries no media: of these only onMemberJoined / onMemberExited fire (EMConferenceManager).
package com.hyphenate;

import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMStreamStatistics;

import java.util.List;

public interface EMConferenceListener {

    enum ConferenceState {
        STATE_NORMAL,
        STATE_DISCONNECTION,
        STATE_RECONNECTION,
        STATE_POOR_QUALITY,
        STATE_PUBLISH_SETUP,
        STATE_SUBSCRIBE_SETUP,
        STATE_TAKE_CAMERA_PICTURE,
        STATE_AUDIO_TALKING
    }

    default void onMemberJoined(EMConferenceMember member) {
    }

    default void onMemberExited(EMConferenceMember member) {
    }

    default void onStreamAdded(EMConferenceStream stream) {
    }

    default void onStreamRemoved(EMConferenceStream stream) {
    }

    default void onStreamUpdate(EMConferenceStream stream) {
    }

    default void onPassiveLeave(int error, String message) {
    }

    default void onConferenceState(ConferenceState state) {
    }

    default void onStreamStatistics(EMStreamStatistics statistics) {
    }

    default void onStreamSetup(String streamId) {
    }

    default void onSpeakers(List<String> speakers) {
    }

    default void onReceiveInvite(String confId, String password, String extension) {
    }

    default void onRoleChanged(EMConferenceManager.EMConferenceRole role) {
    }
}
