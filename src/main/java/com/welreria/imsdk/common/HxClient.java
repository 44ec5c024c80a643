/*
 * Holds the user-info delegate and Android context given at construction; the class adds no other
 * behaviour.
 */
package com.welreria.imsdk.common;

import android.content.Context;

public class HxClient {
    // 用户信息代理
    private HxClientDelegate delegate;
    // 上下文
    private Context context;

    public HxClient(HxClientDelegate delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }
}
