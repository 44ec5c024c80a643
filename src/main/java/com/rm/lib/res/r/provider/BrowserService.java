/*
 * ARouter provider handing out WebViewManager instances, with an overload chosen by an int type;
 * the pay callback hook is a no-op by default.
 */
package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.webview.WebViewManager;

public interface BrowserService extends IProvider {
    WebViewManager getWebManager();

    WebViewManager getWebManager(int type);

    default void registerOnPayResultCallBack(String reqNo){

    }
}
