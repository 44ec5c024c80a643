package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The social module's cache, created on lookup.
 */
public interface SocialCacheService extends IProvider {
}
