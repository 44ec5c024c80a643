/*
 * Builds an ApiService client from the application context and the car-chat host; each call goes
 * through HttpManager.getInstance(...).createApi again.
 */
package com.welreria.groupchat.zclkxy.net;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.rm.lib.res.r.BaseUrlConfig;
import com.welreria.groupchat.zclkxy.easeim.common.net.HttpManager;

public class Zhttp {


    public static ApiService createApi(){
        Context context = Utils.getApp();
        return HttpManager.getInstance(context).createApi(ApiService.class, BaseUrlConfig.getCarChatHost());
    }
}
