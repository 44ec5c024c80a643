/*
 * Holds string constants naming HTTP request headers for OS, version, brand, timestamp, token,
 * user, device and client identifiers; as interface fields they are implicitly public static
 * final.
 */
package com.alnetor.init.tasks;

public interface TaskConstants {
    String HEADER_OS = "os";
    String HEADER_OS_VERSION = "osVersion";
    String HEADER_KEY_VERSION_CODE = "versionCode";
    String HEADER_KEY_BRAND_CODE = "brandCode";
    String HEADER_KEY_TIMESTAMP = "timestamp";
    String HEADER_KEY_TOKEN = "token";
    String HEADER_KEY_USERID = "userid";
    String HEADER_KEY_MAC = "MAC";
    String HEADER_KEY_UUID = "Uuid";
    String HEADER_KEY_DEVICE_ID = "DeviceID";
    String HEADER_KEY_MODEL = "Model";
    String HEADER_KEY_CLIENT_ID = "x-client-id";
    String HEADER_KEY_APP_TYPE = "app-type";
}
