/*
 * Rewrites each outgoing OkHttp request that carries a watch-man-id header. The header's first
 * value is looked up in the module map and the header is stripped. When the lookup yields a
 * business key, the request also gains a token fetched from the watchman library and the mobile
 * number read through WatchManSpUtils. Requests without the header, or whose value has no map
 * entry, continue with only the header removed.
 */
package com.rm.lib;

import android.util.Log;

import com.netease.mobsec.rjsb.RequestCallback;
import com.netease.mobsec.rjsb.watchman;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WatchManInterceptor implements Interceptor {
    /**
     * watch-man-id请求头
     */
    public static final String KEY_WATCH_MAN_ID = "watch-man-id";
    /**
     * watch-man-token请求头
     */
    private static final String KEY_WATCH_MAN_TOKEN = "watch-man-token";
    /**
     * 当前手机号请求头
     */
    private static final String KEY_WATCH_MAN_MOBILE = "watch-man-mobile";
    /**
     * key:watch-man-id请求头的值
     * value:传给网易盾获取token的业务标识
     */
    private Map<String, String> mModuleKV;
    /**
     * 获取token的超时时间
     */
    private int mTimeOut = 9;

    /**
     * Keeps the map reference as given; a null map means no request ever gets a token, though the
     * id header is still removed.
     */
    public WatchManInterceptor(Map<String, String> moduleKV) {
        this.mModuleKV = moduleKV;
    }

    /**
     * 设置超时时间
     *
     * @param timeOut 需要设置的超时时间
     */
    public void setTimeOut(int timeOut) {
        // Default is 9; the value is passed unchanged to getToken, so set it before requests run.
        this.mTimeOut = timeOut;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = null;
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        List<String> headerValues = request.headers(KEY_WATCH_MAN_ID);
        // When the header repeats, only its first value is used for the lookup, while removeHeader
        // drops every copy.
        if (headerValues.size() > 0) {
            //获取到网络请求头上传来的网易盾监控标记
            if (null != mModuleKV) {
                token = mModuleKV.get(headerValues.get(0));
            }
            //去掉watch-man-id请求头
            builder.removeHeader(KEY_WATCH_MAN_ID);
        }

        // Token is still null here if the header was absent, the map was null or the value had no
        // entry, and then nothing is added.
        if (null != token) {
            //打开安装app信息上传功能
            watchman.CollectInstallApk(true);
            //开启高级模式
            watchman.setSeniorStatus(true);
            //追加网易盾生成的token到请求头
            builder.addHeader(KEY_WATCH_MAN_TOKEN, watchman.getToken(token, mTimeOut, new RequestCallback() {
                @Override
                public void onResult(int code, String msg) {
                    // The callback only logs; the header value is whatever getToken returns.
                    Log.d(WatchManSdk.TAG, "getToken-->onResult-->code:" + code + ",msg:" + msg);
                }
            }));
            //将保存的手机号放入请求头
            builder.addHeader(KEY_WATCH_MAN_MOBILE, WatchManSpUtils.getMobile());
        }
        // The rebuilt request, not the original, is sent on, so the id header never reaches the
        // server.
        return chain.proceed(builder.build());
    }
}
