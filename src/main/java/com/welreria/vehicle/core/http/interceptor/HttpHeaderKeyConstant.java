/*
 * Header names shared by the request interceptors. The common-header and signing interceptors both
 * use the timestamp key, so a signed request can reuse the header's timestamp.
 */
package com.welreria.vehicle.core.http.interceptor;

/**
 * <pre>
 *     desc   : Headerkey
 * </pre>
 */

public interface HttpHeaderKeyConstant {
    String HEADER_KEY_CLIENT_ID = "x-client-id";
    String HEADER_KEY_UUID = "Uuid";
    String HEADER_KEY_VERSION_CODE = "versionCode";
    String HEADER_KEY_DEVICE_ID = "DeviceID";
    String HEADER_KEY_TOKEN = "token";
    String HEADER_KEY_BRAND_CODE = "brandCode";
    String HEADER_KEY_TIMESTAMP = "timestamp";

    /**
     * Set together with app-type by BanmaRequestSignInterceptor on signed requests only.
     */
    String HEADER_KEY_SIGN = "sign";

    String HEADER_OS = "os";
    String HEADER_OS_VERSION = "osVersion";

    String HEADER_KEY_APP_TYPE = "app-type";
}
