// Stand-in for the Aliyun push SDK (not served): no Vivo channel.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
    }
}
