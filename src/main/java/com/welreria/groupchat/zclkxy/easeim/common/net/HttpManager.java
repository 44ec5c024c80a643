/*
 * Lazily creates one shared HttpHelper whose client carries CarChatRequestParamsInterceptor.
 * Double-checked locking on the volatile field ensures that concurrent first calls build it only
 * once.
 */
package com.welreria.groupchat.zclkxy.easeim.common.net;

import android.content.Context;

import com.rm.kit.http.HttpHelper;

import java.util.ArrayList;

import okhttp3.Interceptor;

public class HttpManager {

    private static volatile HttpHelper mHelper;

    public static HttpHelper getInstance(Context context) {

        if (null == mHelper) {

            synchronized (HttpHelper.class) {
                if (null == mHelper) {
                    ArrayList<Interceptor> mInterceptors = new ArrayList<Interceptor>();
                    mInterceptors.add(new CarChatRequestParamsInterceptor());
                    // The application context is used so the singleton never holds a caller's
                    // Activity; calls after the first ignore their context argument.
                    mHelper = new HttpHelper(context.getApplicationContext(),mInterceptors,true);
                    mHelper.initRetrofitClient(context.getApplicationContext());
                }
            }

        }
        return mHelper ;
    }
}
