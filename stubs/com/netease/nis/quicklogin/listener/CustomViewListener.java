// Stand-in for the NetEase Yidun quick-login SDK (not served): clicks on views added to the login page.
package com.netease.nis.quicklogin.listener;

import android.content.Context;
import android.view.View;

public interface CustomViewListener {

    void onClick(Context context, View view);
}
