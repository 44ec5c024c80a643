package com.welreria.vehicle.nxp;

public class NxpStringUtils {

    // Loads the 'nxp-lib' native library when the class is first used.
    static {
        System.loadLibrary("nxp-lib");
    }

    public static native String stringFromJNI(String key, String content, int action);

    /**
     * Forwards the arguments to the native method unchanged.
     */
    public static String resultFromNxp(String key, String content, int action) {
        return stringFromJNI(key, content, action);
    }
}
