/*
 * Holds the header names and default values for the network layer. GlobalRequestInterceptor sends
 * headers such as Uuid, x-client-id and Model under these names.
 */
package com.rm.module.initialize.net;

public interface HttpHeaderConstant {
    String HEADER_KEY_UUID = "Uuid";
    String HEADER_KEY_CLIENT_ID = "x-client-id";
    String HEADER_KEY_VERSION_CODE= "versionCode";
    String HEADER_KEY_DEVICE_ID = "DeviceID";
    String HEADER_KEY_MODEL = "Model";
    String HEADER_KEY_TOKEN = "token";
    String HEADER_KEY_USERID= "userid";
    String HEADER_KEY_BRAND_CODE ="brandCode";
    String HEADER_KEY_TIMESTAMP = "timestamp";
    String HEADER_KEY_MAC="MAC";
    String HEADER_KEY_APP_TYPE = "app-type";
    String HEADER_KEY_SIGN = "sign";
    String HEADER_APP_KEY = "appKey";
    String HEADER_COMMUNITY_VERSION = "bbsVersion";
    String HEADER_OS="os";
    String HEADER_OS_VERSION="osVersion";

    /**
     * These are header values, not names; for example, HEADER_CLIENT_ID is sent under the
     * x-client-id header.
     */
    interface HeaderDefaultValue {
        String HEADER_CLIENT_ID = "APP";
        String HEADER_MODEL = "ehs";
        String HEADER_APP_TYPE = "roewe";
        String HEADER_APP_TYPE_OSS = "brandr";
    }
}
