// Stand-in for the AliOS shared-storage utility (not served): removes a key from a SharedPreferences file.
package com.alios.open.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class SSUtils {

    public static void remove(String fileName, String key) {
        Utils.getApp().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
