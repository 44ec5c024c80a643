/*
 * Static pass-throughs to the DXWhiteBox library: init runs its setup with the given context, and
 * encrypt and decrypt forward the type label and bytes as given and return its result.
 */
package com.rm.lib.security;

import android.content.Context;

import com.dingxiang.mobile.whitebox.DXWhiteBox;

public class Security {

    public static boolean init(Context context) {
        return DXWhiteBox.setup(context);
    }

    public static byte[] encrypt(String type, byte[] src) {
        return DXWhiteBox.encrypt(type, src);
    }

    public static byte[] decrypt(String type, byte[] src) {
        return DXWhiteBox.decrypt(type, src);
    }
}
