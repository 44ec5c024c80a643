package com.rm.lib.share.wechatengine.callback;

import android.app.Activity;

/**
 * Base of the app's WeChat callback activity (the app's wxapi.WXEntryActivity), which handles
 * WeChat's requests and responses. S_APP_ID is the WeChat app id the share engine registered.
 */
public class WXEntryActivity extends Activity {

    public static String S_APP_ID;
}
