/*
 * Holds the router path strings under which this module's token-change, init and home-init
 * services are registered and looked up.
 */
package com.rm.module.initialize.constant;

public class RouterConstants {
    public static final String PROVIDER_CHANGE_SERVICE = "/RInitModule/tokenChangeServiceImpl";
    public static final String PROVIDER_INIT_SERVICE = "/RInitModule/initServiceImpl";
    public static final String PROVIDER_HOME_INIT_MANAGER_SERVICE = "/RInitModule/homeInitServiceImpl";
}
