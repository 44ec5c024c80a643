package com.rm.lib.res.r.provider;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module's handler of the pay results of web pages.
 */
public interface WebViewPayHandlerService extends IProvider {

    /**
     * @return true when this handler took over the success result
     */
    boolean isInterceptPayResultSuccessCallBack(Bundle bundle);

    /**
     * @return true when this handler took over the failure result
     */
    boolean isInterceptPayResultFailCallBack(Bundle bundle);
}
