// Stand-in for the Aliyun push SDK (not served): no Huawei channel.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
