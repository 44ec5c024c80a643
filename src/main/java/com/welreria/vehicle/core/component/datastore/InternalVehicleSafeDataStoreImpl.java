/*
 * Stores preference values in encrypted form. Every typed put turns its value into a string,
 * encrypts it with AES under a key loaded once when the class loads, and writes the hex result to
 * the named SPUtils store. Typed getters read through getString, which decrypts the entry. If the
 * entry is missing or decrypts to nothing, getString falls back to the caller's default, and the
 * getters then parse the text.
 */
package com.welreria.vehicle.core.component.datastore;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.library.safe.SafeKeyProvider;

import java.nio.charset.StandardCharsets;

/**
 * {@link VehicleSafeDataStore} 的默认实现，支持以加密的形式存储缓存数据
 *
 */
public final class InternalVehicleSafeDataStoreImpl implements VehicleSafeDataStore {

    // 用于加密的秘钥
    private static final byte[] KEY;

    static {
        // The key bytes are the UTF-8 encoding of the provided string and stay fixed for the
        // class's lifetime, so reading back stored data depends on the provider giving the same
        // string.
        KEY = SafeKeyProvider.provideSafeStoreKey().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void putString(String spName, String key, String value) {
        // An empty value is not written, so putting "" leaves any earlier stored value untouched.
        if (TextUtils.isEmpty(spName)
                || TextUtils.isEmpty(key)
                || TextUtils.isEmpty(value)) {
            return;
        }
        SPUtils.getInstance(spName).put(key, getEncryptString(value));
    }

    @Override
    public String getString(String spName, String key, String defaultValue) {
        if (TextUtils.isEmpty(spName) || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        String encryptString = SPUtils.getInstance(spName).getString(key);
        if (TextUtils.isEmpty(encryptString)) {
            return defaultValue;
        }
        // A null result from decryption sends the call to the default branch below.
        String decryptString = decryptToString(encryptString);
        if (!TextUtils.isEmpty(decryptString)) {
            return decryptString;
        } else {
            return defaultValue;
        }
    }

    @Override
    public void putInt(String spName, String key, int value) {
        // Ints are stored as decimal text before encryption; for example, 42 becomes "42".
        putString(spName, key, String.valueOf(value));
    }

    @Override
    public int getInt(String spName, String key, int defaultValue) {
        // Passing null as the default lets the parser see that nothing is stored; the caller's
        // default goes to ParseUtils instead.
        String value = getString(spName, key, null);
        return ParseUtils.parseInt(value, defaultValue);
    }

    @Override
    public void putLong(String spName, String key, long value) {
        putString(spName, key, String.valueOf(value));
    }

    @Override
    public long getLong(String spName, String key, long defaultValue) {
        String value = getString(spName, key, null);
        return ParseUtils.parseLong(value, defaultValue);
    }

    @Override
    public void putBoolean(String spName, String key, boolean value) {
        putString(spName, key, String.valueOf(value));
    }

    @Override
    public boolean getBoolean(String spName, String key, boolean defaultValue) {
        String value = getString(spName, key, null);
        return ParseUtils.parseBoolean(value, defaultValue);
    }

    @Override
    public void putFloat(String spName, String key, float value) {
        // For example, 1.5f is stored as the text "1.5".
        putString(spName, key, String.valueOf(value));
    }

    @Override
    public float getFloat(String spName, String key, float defaultValue) {
        String value = getString(spName, key, null);
        return ParseUtils.parseFloat(value, defaultValue);
    }

    @Override
    public void remove(String spName, String key) {
        // Only the key is touched here, so no encryption step is involved.
        SPUtils.getInstance(spName).remove(key);
    }


    /**
     * 将给定的Value值转换成AES的加密数据
     */
    private static String getEncryptString(String value) {
        // Encrypts the UTF-8 bytes with AES/ECB/PKCS5Padding and no IV, and returns the ciphertext
        // as a hex string.
        return EncryptUtils.encryptAES2HexString(value.getBytes(StandardCharsets.UTF_8), KEY, "AES/ECB/PKCS5Padding", null);
    }

    /**
     * 将给定的AES加密的数据转换成明文
     */
    private static String decryptToString(String encryptString) {
        byte[] bytes = EncryptUtils.decryptHexStringAES(encryptString, KEY, "AES/ECB/PKCS5Padding", null);
        // Null or zero-length output becomes null, so getString treats it as no stored value.
        if (bytes != null && bytes.length > 0) {
            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }
}
