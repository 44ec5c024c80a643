package com.welreria.messagecenter.activity.rapp;

import com.welreria.messagecenter.activity.rwapp.RWOrderMessageActivity;

/**
 * R-app page of /RMessageCenter/showOrderMessagePage: the same list as RWOrderMessageActivity.
 */
public class ROrderMessageActivity extends RWOrderMessageActivity {
}
