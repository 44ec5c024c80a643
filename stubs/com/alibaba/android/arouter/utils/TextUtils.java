// Stand-in for the ARouter runtime (com.alibaba:arouter-api), written for this build.
package com.alibaba.android.arouter.utils;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
