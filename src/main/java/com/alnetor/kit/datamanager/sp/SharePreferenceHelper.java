/*
 * Wraps one SPUtils preference file and stores every value as a string. The first argument of each
 * accessor is used as the key. Numbers and booleans are written with String.valueOf and parsed on
 * read. An empty string stands for "absent": writing it removes the key. The "safe" pair can apply
 * AES and an optional callback in mirrored order. initSp must be called before any access.
 */
package com.alnetor.kit.datamanager.sp;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;

public class SharePreferenceHelper {
    private SPUtils mMainSPUtils;
    private boolean isInit = false;
    /**
     * ECB mode with PKCS5 padding and no IV; the key is the bytes of keyAES in the default
     * charset.
     */
    private static String AES_Transformation = "AES/ECB/PKCS5Padding";
    private static String keyAES = "abcdefghijklmnop";

    public boolean isInit() {
        return isInit;
    }

    /**
     * Until this runs mMainSPUtils is null, so every get, put or remove depends on it.
     */
    public void initSp(String fileName) {
        mMainSPUtils = SPUtils.getInstance(fileName);
        isInit = true;
    }

    private IEncryptCallback callback;

    public void setEncryptCallback(IEncryptCallback encryptCallback) {
        this.callback = encryptCallback;
    }

    /**
     * 从SP中得到的字符串可能会比较敏感，所以需要二次处理
     */
    public String getSafeString(String defaultValue, boolean isEncrypt) {
        // Reads undo putSafeString in reverse order: first the callback, then AES.
        String result = getString(defaultValue);
        if (callback != null) {
            result = callback.decryptString(result);
        }
        if (isEncrypt) {
            result = decryptAES(result);
        }
        return result;
    }

    /**
     * 保存在 SP 中的字符串可能比较敏感，所以需要进行二次处理
     */
    public void putSafeString(String defaultValue, String newValue, boolean isEncrypt) {
        // An empty or null value removes the key instead of storing an empty string.
        if (TextUtils.isEmpty(newValue)) {
            remove(defaultValue);
            return;
        }
        if (isEncrypt) {
            // AES runs first and the callback wraps its Base64 output, so the callback sees
            // ciphertext, not plain text.
            newValue = encryptAES(newValue);
        }
        if (callback != null) {
            newValue = callback.encryptedString(newValue);
        }
        mMainSPUtils.put(defaultValue, newValue);
    }

    public String getString(String defaultValue) {
        return mMainSPUtils.getString(defaultValue);
    }

    public String getString(String defaultValue, String value) {
        String result = getString(defaultValue);
        // A null or empty stored string gives the fallback, e.g. a missing key with value "x"
        // returns "x".
        if (TextUtils.isEmpty(result)) {
            return value;
        }
        return result;
    }

    public void putString(String defaultValue, String newValue) {
        if (TextUtils.isEmpty(newValue)) {
            remove(defaultValue);
            return;
        }
        mMainSPUtils.put(defaultValue, newValue);
    }

    public boolean getBoolean(String defaultValue) {
        String result = getString(defaultValue);
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        // Boolean.valueOf is true only for "true" ignoring case, so any other stored text reads as
        // false.
        return Boolean.valueOf(result);
    }


    public boolean getBoolean(String defaultValue, boolean value) {
        String result = getString(defaultValue, String.valueOf(value));
        return Boolean.valueOf(result);
    }

    public void putBoolean(String defaultValue, Boolean newBoolean) {
        // A null Boolean is stored as the text "null" and later reads back as false.
        putString(defaultValue, String.valueOf(newBoolean));
    }

    public float getFloat(String defaultValue) {
        String result = getString(defaultValue);
        if (TextUtils.isEmpty(result)) {
            // -1 marks a missing value, so a stored -1 looks the same as an absent key; the int
            // and long getters do the same.
            return -1;
        }
        return Float.valueOf(result);
    }

    public float getFloat(String defaultValue, float value) {
        String result = getString(defaultValue, String.valueOf(value));
        // The fallback is formatted and parsed back, so it round-trips. Stored text that is not a
        // number throws NumberFormatException.
        return Float.valueOf(result);
    }

    public void putFloat(String defaultValue, Float newValue) {
        putString(defaultValue, String.valueOf(newValue));
    }

    public int getInt(String defaultValue) {
        String result = getString(defaultValue);
        if (TextUtils.isEmpty(result)) {
            return -1;
        }
        return Integer.valueOf(result);
    }

    public int getInt(String defaultValue, int value) {
        String result = getString(defaultValue, String.valueOf(value));
        return Integer.valueOf(result);
    }

    public void putInt(String defaultValue, int newValue) {
        putString(defaultValue, String.valueOf(newValue));
    }

    public long getLong(String defaultValue) {
        String result = getString(defaultValue);
        if (TextUtils.isEmpty(result)) {
            return -1;
        }
        return Long.valueOf(result);
    }

    public long getLong(String defaultValue, long value) {
        String result = getString(defaultValue, String.valueOf(value));
        return Long.valueOf(result);
    }

    public void putLong(String defaultValue, long newValue) {
        putString(defaultValue, String.valueOf(newValue));
    }

    public void remove(String defaultValue) {
        mMainSPUtils.remove(defaultValue);
    }

    private static String encryptAES(String content) {
        // The Base64 output is ASCII, so turning each byte into one char gives the same text.
        char[] bytes = ConvertUtils.bytes2Chars(EncryptUtils.encryptAES2Base64(content.getBytes(), keyAES.getBytes(), AES_Transformation, null));
        return new String(bytes);
    }

    private static String decryptAES(String encoderStr) {
        byte[] bytes = EncryptUtils.decryptBase64AES(encoderStr.getBytes(), keyAES.getBytes(), AES_Transformation, null);
        // A failed decryption yields an empty string rather than null.
        if (bytes == null) {
            return "";
        }
        return new String(bytes);
    }
}
