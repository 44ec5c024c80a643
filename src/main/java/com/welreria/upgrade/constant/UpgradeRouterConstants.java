package com.welreria.upgrade.constant;

/**
 * 升级服务相关路由
 */
public interface UpgradeRouterConstants {

    //常量服务的注入
    String UPGRADE_PROVIDER_CONSTANT = "/RUpgrade/upgradeConstants";
    //配置服务的注入
    String UPGRADE_PROVIDER_CONFIG = "/RUpgrade/upgradeConfig";
    //升级依赖服务的注入
    String UPGRADE_PROVIDER_UPGRADE = "/RUpgrade/upgradeService";
}
