/*
 * Stores app settings as strings in one SharedPreferences file chosen at runtime, converting
 * booleans, numbers and text on the way in and out. initSp must run before any read or write,
 * since every access goes through the SPUtils instance it creates. Typed getters parse the stored
 * string, and putters remove the key instead of storing an empty value. The safe-string pair can
 * add an AES layer and a caller-supplied encryption callback, applying them in opposite orders on
 * write and read.
 */
package com.rm.lib.basemodule.model.sp;

import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 系统SharedPreferences的封装
 *      所有封装{@link SPUtils#put}类型的方法默认都不加密
 */
@Singleton
public class SharePreferenceHelper {

    private boolean isInit;
    public boolean isInit(){
        return isInit;
    }
    /**
     * Binds all later calls to the named preferences file; calling it again switches the file for
     * every user of this shared helper.
     */
    public void initSp(String filePath){
        mMainSPUtils = SPUtils.getInstance(filePath);
        isInit = true;
    }
    @Inject
    public SharePreferenceHelper(){}

    private SPUtils mMainSPUtils;

    private IEncryptCallback callback;

    public void setEncryptCallback(IEncryptCallback iEncryptCallback) {
        this.callback = iEncryptCallback;
    }

    /**
     * Reverses putSafeString: the callback decrypt runs first, then AES, because writing applied
     * AES first and the callback second. Swapping the order would feed the wrong ciphertext to
     * each step.
     */
    public String getSafeString(String key,boolean needAes){
        String safeValue = getString(key);
        if(callback!=null){
            safeValue = callback.decryptString(safeValue);
        }
        if(needAes){
            safeValue = decryptAES(safeValue);
        }
        return safeValue;
    }

    public void putSafeString(String key,String value,boolean needAes){
        // Empty or null text deletes the key rather than storing it, so a later read sees no
        // stored value.
        if(TextUtils.isEmpty(value)){
            remove(key);
            return;
        }
        String safeValue = value;
        if(needAes){
            safeValue = encryptAES(value);
        }

        if(callback!=null){
            safeValue = callback.encryptedString(safeValue);
        }
        mMainSPUtils.put(key, safeValue);
    }

    public String getString(String key) {
        return mMainSPUtils.getString(key);
    }

    public String getString(String key, String defaultValue) {
        String value = getString(key);
        // Treats a missing key and a stored empty string alike, returning defaultValue for both.
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }

    public void putString(String key, String value) {
        if(TextUtils.isEmpty(value)){
            remove(key);
            return;
        }
        mMainSPUtils.put(key, value);
    }

    public boolean getBoolean(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Any text other than "true", ignoring case, reads as false.
        return Boolean.valueOf(value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // The default is turned into text so the missing case shares the parse path: with defValue
        // true and nothing stored, "true" is parsed back to true.
        String value = getString(key, String.valueOf(defValue));
        return Boolean.valueOf(value);
    }

    public void putBoolean(String key, Boolean value) {
        putString(key, String.valueOf(value));
    }

    public float getFloat(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            // -1 marks a missing value here and in getInt and getLong, so a stored -1 cannot be
            // told apart from an absent key.
            return -1;
        }
        return Float.valueOf(value);
    }

    public float getFloat(String key, float defValue) {
        String value = getString(key, String.valueOf(defValue));
        // Stored text that is not a number makes Float.valueOf throw NumberFormatException; the
        // same holds for the int and long readers.
        return Float.valueOf(value);
    }

    public void putFloat(String key, Float value) {
        putString(key,  String.valueOf(value));
    }

    public int getInt(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        return Integer.valueOf(value);
    }

    public int getInt(String key, int defValue) {
        String value = getString(key, String.valueOf(defValue));
        return Integer.valueOf(value);
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }


    public long getLong(String key) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            return -1;
        }
        return Long.valueOf(value);
    }

    public long getLong(String key, long defValue) {
        String value = getString(key, String.valueOf(defValue));
        return Long.valueOf(value);
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }


    public void remove(String key) {
        mMainSPUtils.remove(key);
    }

    public void clear() {
        mMainSPUtils.clear();
    }



    private static  String keyAES = "abcdefghijklmnop";
    private static  String AES_Transformation="AES/ECB/PKCS5Padding";

    private static String encryptAES(String data){

        // Encrypts the raw bytes with the fixed key and transformation, then Base64-encodes them.
        // Base64 output is ASCII, so turning each byte into a char keeps the text intact.
        byte[] dataAES = EncryptUtils.encryptAES2Base64(data.getBytes(), keyAES.getBytes(), AES_Transformation, null);
        char[] chars = ConvertUtils.bytes2Chars(dataAES);

        return new String(chars);
    }
    private static String decryptAES(String data){

        // Expects the Base64 text produced by encryptAES and returns the decoded plaintext.
        byte[] dataAES = EncryptUtils.decryptBase64AES(data.getBytes(), keyAES.getBytes(), AES_Transformation, null);

        // When there are no bytes, the caller gets "" rather than null.
        if(dataAES==null) return "";

        return new String(dataAES);
    }

    /**
     * Lets callers add their own string encryption around the AES step. The two methods must be
     * inverses for getSafeString to return what putSafeString stored.
     */
    public interface IEncryptCallback{
        String encryptedString(String value);
        String decryptString(String value);
    }
}
