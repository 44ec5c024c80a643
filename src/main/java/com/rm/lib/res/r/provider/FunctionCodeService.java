package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * The backend's function switches ("function codes").
 */
public interface FunctionCodeService extends IProvider {

    /**
     * Requests the switches, bound to the caller's lifecycle.
     */
    <T> void requestFunctionCode(LifecycleTransformer<T> transformer);

    boolean isFunctionCodeEnable(String functionCode);
}
