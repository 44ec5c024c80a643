/*
 * Router service contract through which a host app supplies the upgrade settings: the version-info
 * URL, the colors for enabled and disabled buttons, the name to save under, and three texts.
 */
package com.welreria.upgrade.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UpgradeConfigProvider extends IProvider {
    /**
     *
     * 获取版本信息地址
     *
     */
    String getFingVersionInfoUrl();

    /**
     *
     * 获取可以点击状态的按钮颜色
     *
     */
    int getButtonEnableColor();

    /**
     *
     * 获取不可以点击状态的按钮颜色
     *
     */
    int getButtonUnEnableColor();

    /**
     *
     * 获取对话框中保存为的名称
     *
     */
    String getSaveNameString();

    /**
     * content 设置"下次提醒"的文本
     */
    String getNextTimeString();

    /**
     * content 设置"不再提醒"的文本
     */
    String getNotRemindingString();

    String getUpdateImmediatelyString();

}
