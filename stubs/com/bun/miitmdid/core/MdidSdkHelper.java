// Stand-in for the MSA device-id SDK (not served): no vendor id service here.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    /**
     * The MSA code for "manufacturer not supported". The callers treat it as no OAID support.
     */
    private static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;

    /**
     * No vendor id service runs on this device: answers "not supported" and never calls back.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_MANUFACTURER_NOSUPPORT;
    }
}
