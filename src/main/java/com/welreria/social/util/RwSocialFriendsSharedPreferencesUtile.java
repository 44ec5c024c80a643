/*
 * Static wrapper over one private preferences file named after the package. init must be called
 * before any other method; until then both static fields are null and every getter or setter
 * throws NullPointerException. All setters share one editor and commit after each put.
 */
package com.welreria.social.util;

import android.content.Context;
import android.content.SharedPreferences;

public class RwSocialFriendsSharedPreferencesUtile {
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * Calling init again replaces both the preferences and the shared editor.
     */
    public static void init(Context context){
        sharedPreferences = context.getSharedPreferences("com.welreria.social",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static SharedPreferences getSharedPreferences(){
        return sharedPreferences;
    }

    public static void setString(String key, String value){
        editor.putString(key,value);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }

    public static String getString(String key, String defaultValue){
        return sharedPreferences.getString(key,defaultValue);
    }

    public static void setBoolean(String key, boolean value){
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue){
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void setInt(String key, int value){
        editor.putInt(key,value);
        editor.commit();
    }

    public static int getInt(String key, int defaultValue){
        return sharedPreferences.getInt(key,defaultValue);
    }

    /**
     * Removes every key in the file, not only those written through this class.
     */
    public static void clearData(){
        editor.clear();
        editor.commit();
    }

}
