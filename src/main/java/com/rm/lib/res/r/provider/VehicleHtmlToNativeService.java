package com.rm.lib.res.r.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 金融测算模块路由类
 */
public interface VehicleHtmlToNativeService extends IProvider {
    /**
     * 保存车辆配置信息到本地
     * @param vehicleConfigInfo 车辆配置信息
     */
    void saveVehicleConfigInfoToNative(String vehicleConfigInfo);

    /**
     * 获取本地缓存的车辆配置信息
     */
    String getVehicleConfigInfoFromNative();

    /**
     * 删除本地缓存的车辆配置信息
     */
    void removeNativeVehicleInfo();

    /**
     * 保存本地缓存的金融测算信息
     * @param financialInfo 测算信息
     */
    void saveFinancialInfo(String financialInfo);

    /**
     * 获取本地缓存的金融测算信息
     * @param vehicleModelId 车系或者车型id
     * @return 金融测算信息
     */
    String getFinancialInfo(String vehicleModelId);

    /**
     * 获取选中的价格信息
     * @return 选中的价格信息
     */
    String getFinancialInfoById(String priceId);
}
