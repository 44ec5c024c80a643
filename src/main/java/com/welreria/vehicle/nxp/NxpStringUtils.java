package com.welreria.vehicle.nxp;

public class NxpStringUtils {

    // Loads the 'nxp-lib' native library when the class is first used.
    static {
        System.loadLibrary("nxp-lib");
    }

    public static native String stringFromJNI(String msg1, String msg2, int n);

    /**
     * Forwards the arguments to the native method unchanged.
     */
    public static String resultFromNxp(String msg1, String msg2, int n) {
        return stringFromJNI(msg1, msg2, n);
    }
}
