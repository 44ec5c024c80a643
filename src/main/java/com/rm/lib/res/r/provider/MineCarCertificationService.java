package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Car-owner certification of the mine module.
 */
public interface MineCarCertificationService extends IProvider {

    void queryCarCertification();

    void launchCarCertificationSellingPoints();
}
