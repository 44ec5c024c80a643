// Stand-in for the Aliyun push SDK (not served): a plain Activity; no vendor notice is ever opened.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
