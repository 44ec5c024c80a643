// Stand-in for the NetEase Yidun risk-control SDK (not served): result callback.
package com.netease.mobsec.rjsb;

public interface RequestCallback {

    void onResult(int code, String msg);
}
