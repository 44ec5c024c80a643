/*
 * Wraps android.util.Log at info, debug, warn and error levels, writing only when
 * VehicleCoreConstant.showLog() returns true; the flag is read on every call, so a change applies
 * to the next message.
 */
package com.welreria.vehicle.utils;

import android.util.Log;

import com.welreria.vehicle.core.constant.VehicleCoreConstant;

public class VehicleLogUtil {
    public static void i(String tag, String msg){
        if(isTest()){
            Log.i(tag, msg);
        }
    }
    public static void d(String tag, String msg){
        if(isTest()){
            Log.d(tag, msg);
        }
    }
    public static void w(String tag, String msg){
        if(isTest()){
            Log.w(tag, msg);
        }
    }
    public static void e(String tag, String msg){
        if(isTest()){
            Log.e(tag, msg);
        }
    }

    private static boolean isTest() {
        return VehicleCoreConstant.showLog();
    }
}
