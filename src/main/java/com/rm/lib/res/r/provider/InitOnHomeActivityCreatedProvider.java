package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 *  车主HomeActivity 创建时Provider Service，用于在App启动时可延迟初始化一些第三方sdk
 */
public interface InitOnHomeActivityCreatedProvider extends IProvider {

    /**
     * HomeActivity 创建时触发
     */
   void onInit();
}
