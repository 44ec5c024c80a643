// Stand-in for the NetEase Yidun quick-login SDK (not served): clicks on the login page's views.
package com.netease.nis.quicklogin.listener;

public interface ClickEventListener {

    void onClick(int viewType, int code);
}
