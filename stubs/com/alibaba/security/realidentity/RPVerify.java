// Stand-in for the Alibaba real-person verification SDK (not served): nothing is verified.
package com.alibaba.security.realidentity;

import android.content.Context;

/**
 * There is no face verification here: start() opens nothing and reports nothing to the callback,
 * so no verification ever completes.
 */
public class RPVerify {

    public static void init(Context context) {
    }

    public static void start(Context context, String token, Object callback) {
    }
}
