/*
 * ARouter provider exposing a single initialization entry point that receives a Context.
 */
package com.rm.lib.res.r.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface InitService extends IProvider {
    /**
     * 同意隐私协议后，初始化
     */
    void initAfterPrivacyAgreed(Context context);
}
