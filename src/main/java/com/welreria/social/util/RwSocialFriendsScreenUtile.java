/*
 * Lazily created singleton that reads the full physical size of the default display in pixels.
 */
package com.welreria.social.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class RwSocialFriendsScreenUtile {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static RwSocialFriendsScreenUtile instance = null;
    private RwSocialFriendsScreenUtile(){

    }
    public static RwSocialFriendsScreenUtile getInstance(){
        // The unlocked check avoids taking the lock once the instance exists; the second check
        // inside the lock stops two threads from each creating one.
        if (instance==null){
            synchronized (RwSocialFriendsScreenUtile.class){
                if (instance==null){
                    instance = new RwSocialFriendsScreenUtile();
                }
            }
        }
        return instance;
    }


    /**
     * getRealMetrics reports the whole display, including the areas taken by system bars, whereas
     * getMetrics reports only the area left for the app.
     */
    public int getRealScreenWidth(Context context) {
        int screenWidth = 0;
        // 屏幕信息对象
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();

        // 使用DisplayMetrics获取界面尺寸信息
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // 获取当前屏幕尺寸参数
        defaultDisplay.getRealMetrics(displayMetrics);
        // 界面尺寸
        screenWidth = displayMetrics.widthPixels;

        return screenWidth;
    }

    /**
     * Performs the same lookup as getRealScreenWidth but returns the height.
     */
    public int getRealScreenHeight(Context context) {
        int screenHeight = 0;
        // 屏幕信息对象
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();

        // 使用DisplayMetrics获取界面尺寸信息
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // 获取当前屏幕尺寸参数
        defaultDisplay.getRealMetrics(displayMetrics);
        // 界面尺寸
        screenHeight = displayMetrics.heightPixels;

        return screenHeight;
    }


}
