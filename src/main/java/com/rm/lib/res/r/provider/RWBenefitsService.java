/*
 * ARouter provider with one match check that reports an Integer through ResultObserver; the empty
 * default never calls the observer.
 */
package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface RWBenefitsService extends IProvider {
    default void checkIsMatch(LifecycleTransformer transformer, ResultObserver<Integer> resultObserver) {
    }
}
