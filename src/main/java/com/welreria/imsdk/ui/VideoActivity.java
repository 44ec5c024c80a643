package com.welreria.imsdk.ui;

import android.os.Bundle;

import com.hyphenate.easeui.BaseActivity;
import com.welreria.imsdk.constants.Constant;

/**
 * A video call with a user (extra "username"): it opens the video call screen for that user.
 */
public class VideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = getIntent().getStringExtra("username");
        if (username != null) {
            VideoCallActivity.startConferenceCall(this, username, Constant.CONFERENCE_TYPE_VIDEO);
        }
        finish();
    }
}
