package com.welreria.setting.constant;

/**
 * description: 设置路由
 */
public interface SettingRouterConstants {
    /**
     * 标题
     */
    String EXTRA_TITLE = "title";
    /**
     * String类型数据
     */
    String EXTRA_DATA = "data";

    /**
     * 设置界面
     */
    String SETTING_ACTIVITY_SETTING = "/RUserSetting/appSetting";

    /**
     * 新增/编辑收货地址界面
     */
    String SETTING_ACTIVITY_ADD_OR_EDIT_ADDRESS = "/RUserSetting/addOrEditAddress";
    /**
     * 收货地址管理
     */
    String SETTING_ACTIVITY_RECEIPT_ADDRESS = "/RUserSetting/receiptAddress";
    /**
     * 服务
     */
    String SETTING_PROVIDER_SERVICE = "/RUserSetting/settingService";
    /**
     * 版本介绍界面
     */
    String SETTING_ACTIVITY_VERSION_INTRODUCTION = "/RUserSetting/versionIntroduction";
    /**
     * 关于飞凡
     */
    String SETTING_ACTIVITY_ABOUT_WELRERIA = "/RUserSetting/aboutWelreria";
    /**
     * 账户与安全
     */
    String SETTING_ACTIVITY_ACCOUNT_SAFETY = "/RUserSetting/accountSafety";
    /**
     * 参数接口
     */
    String SETTING_PROVIDER_CONSTANT = "/RUserSetting/settingConstants";


}
