// Stand-in for the Aliyun push SDK (not served): no Meizu channel.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
