// Stand-in for the NetEase Yidun quick-login SDK (not served): login page listener.
package com.netease.nis.quicklogin.listener;

import android.widget.TextView;

public interface LoginListener {

    boolean onDisagreePrivacy(TextView privacyTextView);
}
