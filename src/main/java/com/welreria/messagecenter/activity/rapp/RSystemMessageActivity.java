package com.welreria.messagecenter.activity.rapp;

import com.welreria.messagecenter.activity.rwapp.RWSystemMessageActivity;

/**
 * R-app page of /RMessageCenter/showSystemMessagePage: the same list as RWSystemMessageActivity.
 */
public class RSystemMessageActivity extends RWSystemMessageActivity {
}
