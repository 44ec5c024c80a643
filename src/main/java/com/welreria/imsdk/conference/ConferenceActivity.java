/*
 * Runs a group conference screen. startConferenceCall launches it in a new task; onCreate then
 * sets RMIMClient's state to calling and asks the SDK to create and join a room. The SDK may
 * answer off the UI thread, so both outcomes are handled in runOnUiThread. Success stores the
 * conference and marks the state connected. An error shows a toast and goes through exit, which
 * leaves the room if one is held, sets the state to free and finishes.
 */
package com.welreria.imsdk.conference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConference;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.easeui.BaseActivity;
import com.welreria.imsdk.R;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.constants.Constant;

/**
 * A group's voice and video conference (extras "group_id" and the conference type): it creates
 * and joins a conference room; hanging up or a failure leaves it.
 */
public class ConferenceActivity extends BaseActivity {
    protected TextView statusView;
    private EMConference conference;

    public static void startConferenceCall(Context context, String groupId, String type) {
        Intent intent = new Intent(context, ConferenceActivity.class);
        intent.putExtra(Constant.EXTRA_CONFERENCE_GROUP_ID, groupId);
        intent.putExtra(Constant.EM_CONFERENCE_TYPE, type);
        // NEW_TASK lets the screen be started from a non-activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_conference);
        statusView = (TextView) findViewById(R.id.tv_status);
        findViewById(R.id.btn_hangup).setOnClickListener(v -> exit());
        statusView.setText(R.string.im_conference_connecting);
        RMIMClient.getInstance().setConferenceState(Constant.CONFERENCE_STATUS_CALLING);
        // The password is empty; the room type comes from conferenceType, which a subclass can
        // override.
        EMClient.getInstance().conferenceManager().createAndJoinConference(conferenceType(), "", true, false, false,
                new EMValueCallBack<EMConference>() {
                    @Override
                    public void onSuccess(EMConference value) {
                        runOnUiThread(() -> {
                            if (isFinishing()) { // hung up before the room was made: leave it
                                EMClient.getInstance().conferenceManager().exitConference(null);
                                return;
                            }
                            // conference is set only here, so exit leaves the room only after it
                            // was joined.
                            conference = value;
                            RMIMClient.getInstance().setConferenceState(Constant.CONFERENCE_STATUS_CONNECT);
                            statusView.setText(R.string.im_conference_connected);
                        });
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        runOnUiThread(() -> {
                            Toast.makeText(ConferenceActivity.this, getString(R.string.im_conference_failed, errorMsg),
                                    Toast.LENGTH_SHORT).show();
                            exit();
                        });
                    }
                });
    }

    protected EMConferenceManager.EMConferenceType conferenceType() {
        return EMConferenceManager.EMConferenceType.SmallCommunication;
    }

    private void exit() {
        // A null conference means the room is not joined yet or was already left, so a second
        // exit, for example back after hang-up, does not leave twice.
        if (conference != null) {
            EMClient.getInstance().conferenceManager().exitConference(null);
            conference = null;
        }
        RMIMClient.getInstance().setConferenceState(Constant.CONFERENCE_STATUS_FREE);
        finish();
    }

    @Override
    public void onBackPressed() {
        exit();
    }
}
