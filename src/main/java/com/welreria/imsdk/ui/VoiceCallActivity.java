package com.welreria.imsdk.ui;

import android.os.Bundle;

import com.hyphenate.easeui.BaseActivity;
import com.welreria.imsdk.constants.Constant;

/**
 * A voice call with a user (extra "username"): it opens the audio call screen for that user.
 */
public class VoiceCallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = getIntent().getStringExtra("username");
        if (username != null) {
            AudioCallActivity.startConferenceCall(this, username, Constant.CONFERENCE_TYPE_AUDIO);
        }
        finish();
    }
}
