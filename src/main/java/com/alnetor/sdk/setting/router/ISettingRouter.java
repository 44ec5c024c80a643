/*
 * Route paths for the user-setting module's pages and providers, plus two extra keys for a title
 * and a data payload.
 */
package com.alnetor.sdk.setting.router;

public interface ISettingRouter {
    /**
     * These two are provider paths, not pages: one for the settings service and one for setting
     * constants.
     */
    String SETTING_PROVIDER_SERVICE = "/RUserSetting/settingService";
    String SETTING_PROVIDER_CONSTANT = "/RUserSetting/settingConstants";
    //APP设置界面
    String SETTING_ACTIVITY_SETTING = "/RUserSetting/appSetting";
    String SETTING_ACTIVITY_ACCOUNT_SAFETY = "/RUserSetting/accountSafety";
    String SETTING_ACTIVITY_ADD_OR_EDIT_ADDRESS = "/RUserSetting/addOrEditAddress";
    String SETTING_ACTIVITY_ABOUT_WELRERIA = "/RUserSetting/aboutWelreria";
    String SETTING_ACTIVITY_RECEIPT_ADDRESS = "/RUserSetting/receiptAddress";
    /***W版本说明***/
    String SETTING_ACTIVITY_VERSION_INTRODUCTION = "/RUserSetting/versionIntroduction";

    String EXTRA_TITLE = "title";
    String EXTRA_DATA = "data";
}
