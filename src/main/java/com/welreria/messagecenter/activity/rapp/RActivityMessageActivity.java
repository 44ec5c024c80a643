package com.welreria.messagecenter.activity.rapp;

import com.welreria.messagecenter.activity.rwapp.RWActivityMessageActivity;

/**
 * R-app page of /RMessageCenter/showActivityMessagePage: the same list as RWActivityMessageActivity.
 */
public class RActivityMessageActivity extends RWActivityMessageActivity {
}
