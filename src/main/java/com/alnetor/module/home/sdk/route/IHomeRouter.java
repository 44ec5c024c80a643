/*
 * Declares a single route path constant used for page navigation.
 */
package com.alnetor.module.home.sdk.route;

public interface IHomeRouter {
    /**
     * 切换身份
     * 供首页打开
     */
    String STAGE_ACTIVITY_STAGE = "/RStage/showSwitchStagePage";
}
