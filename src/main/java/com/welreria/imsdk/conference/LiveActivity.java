/*
 * Reuses the whole ConferenceActivity flow and overrides only the conference type it reports, so
 * the room is set up as a live stream.
 */
package com.welreria.imsdk.conference;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMConferenceManager;
import com.welreria.imsdk.constants.Constant;

/**
 * A group's live broadcast (extra "group_id"): a conference room of the live-stream kind.
 */
public class LiveActivity extends ConferenceActivity {

    public static void startLive(Context context, String groupId) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra(Constant.EXTRA_CONFERENCE_GROUP_ID, groupId);
        // NEW_TASK lets startLive be called from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected EMConferenceManager.EMConferenceType conferenceType() {
        return EMConferenceManager.EMConferenceType.LiveStream;
    }
}
