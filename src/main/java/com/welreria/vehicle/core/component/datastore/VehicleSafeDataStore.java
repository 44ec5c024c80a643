package com.welreria.vehicle.core.component.datastore;

/**
 * 基于 SharedPreferences 的封装，提供数据安全存储能力
 *
 */
public interface VehicleSafeDataStore {
    /**
     * 向指定的 sp 存储空间中存入若干数据
     *
     * @param spName 指定的存储空间
     * @param key    指定存储的键名
     * @param value  指定存储的数据
     */
    void putString(String spName, String key, String value);

    /**
     * 向指定的 sp 存储空间中读取相对应键名的数据
     *
     * @param spName       指定的存储空间
     * @param key          存储的键名
     * @param defaultValue 给定的默认字符
     */
    String getString(String spName, String key, String defaultValue);

    /**
     * 向指定的 sp 存储空间中存入若干数据
     *
     * @param spName 指定的存储空间
     * @param key    指定存储的键名
     * @param value  指定存储的数据
     */
    void putInt(String spName, String key, int value);

    /**
     * 向指定的 sp 存储空间中读取相对应键名的数据
     *
     * @param spName       指定的存储空间
     * @param key          存储的键名
     * @param defaultValue 给定的默认值
     */
    int getInt(String spName, String key, int defaultValue);

    /**
     * 向指定的 sp 存储空间中存入若干数据
     *
     * @param spName 指定的存储空间
     * @param key    指定存储的键名
     * @param value  指定存储的数据
     */
    void putLong(String spName, String key, long value);

    /**
     * 向指定的 sp 存储空间中读取相对应键名的数据
     *
     * @param spName       指定的存储空间
     * @param key          存储的键名
     * @param defaultValue 给定的默认值
     */
    long getLong(String spName, String key, long defaultValue);

    /**
     * 向指定的 sp 存储空间中存入若干数据
     *
     * @param spName 指定的存储空间
     * @param key    指定存储的键名
     * @param value  指定存储的数据
     */
    void putBoolean(String spName, String key, boolean value);

    /**
     * 向指定的 sp 存储空间中读取相对应键名的数据
     *
     * @param spName       指定的存储空间
     * @param key          存储的键名
     * @param defaultValue 给定的默认值
     */
    boolean getBoolean(String spName, String key, boolean defaultValue);

    /**
     * 向指定的 sp 存储空间中存入若干数据
     *
     * @param spName 指定的存储空间
     * @param key    指定存储的键名
     * @param value  指定存储的数据
     */
    void putFloat(String spName, String key, float value);

    /**
     * 向指定的 sp 存储空间中读取相对应键名的数据
     *
     * @param spName       指定的存储空间
     * @param key          存储的键名
     * @param defaultValue 给定的默认值
     */
    float getFloat(String spName, String key, float defaultValue);

    /**
     * 从指定的 sp 存储空间中删除相对应键名的数据
     *
     * @param spName       指定的存储空间
     * @param key          存储的键名
     */
    void remove(String spName, String key);
}
