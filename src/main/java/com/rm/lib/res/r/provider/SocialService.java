package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Social pages that other modules open.
 */
public interface SocialService extends IProvider {

    void startActivityDetails(String id);

    void startMessageCenterThreeSumActivity(String type);
}
