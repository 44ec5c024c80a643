package com.alnetor.sdk.vehicle.service;

/**
 * html跳转Android与原生数据交互服务
 */
public interface VehicleHtmlToNativeService {

    /**
     * 存储车辆配置信息到原生（车辆互动h5跳转到原生对比车辆配置时存储）
     *
     * @param jsonStr 车辆配置信息
     */
    void saveVehicleConfigInfoToNative(String jsonStr);


    /**
     * 获取原生存储车辆配置信息（提供给h5跳转页面设置车辆配置信息使用）
     *
     * @return 车辆配置信息
     */
    String getVehicleConfigInfoFromNative();

    /**
     * 移除原生存储车辆配置信息
     */
    void removeNativeVehicleInfo();

    /**
     * 获取原生存储的车鱼金融信息（跳原生金蛋页使用，跳转金蛋页后需要调用removeNativeVehicleInfo()）
     */
    String getFinancialInfo(String data);

    /**
     * 获取原生存储的车鱼金融信息（h5接口需要金融数据（数据不是金蛋传递）时使用，调用后需要调用removeNativeVehicleInfo()）
     */
    String getFinancialInfoById(String key);

    /**
     * 存储车鱼金融信息
     */
    void saveFinancialInfo(String jsonStr);
}
