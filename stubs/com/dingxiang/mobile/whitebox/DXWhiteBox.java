// Stand-in for the Dingxiang white-box crypto SDK (not served): pass-through, data is not encrypted.
package com.dingxiang.mobile.whitebox;

import android.content.Context;

/**
 * There are no white-box keys here. encrypt and decrypt hand back a copy of the input unchanged,
 * so values stored through them round-trip but are kept in the clear.
 */
public class DXWhiteBox {

    public static boolean setup(Context context) {
        return true;
    }

    public static byte[] encrypt(String type, byte[] src) {
        return src == null ? null : src.clone();
    }

    public static byte[] decrypt(String type, byte[] src) {
        return src == null ? null : src.clone();
    }
}
