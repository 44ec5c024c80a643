/*
 * ARouter provider with one void, argument-free call; its results stay internal.
 */
package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 提前缓存扫一扫规则
 */
public interface ScanService extends IProvider {
    void cacheScanRules();
}
