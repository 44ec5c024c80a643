package com.alnetor.sdk.vehicle.service;

/**
 *  车主HomeActivity 创建时Provider Service，用于在App启动时可延迟初始化一些第三方sdk
 */
public interface InitOnHomeActivityCreatedProvider {

    /**
     * HomeActivity 创建时触发
     */
   void onInit();
}
