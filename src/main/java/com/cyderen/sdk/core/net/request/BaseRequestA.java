/*
 * Builds open-platform requests whose URL carries a signature over all parameters. getUrl adds the
 * common parameters to the subclass's params, signs the map with the app secret, and appends the
 * same map as an encoded query string; execute runs the subclass's prepare with thread switching
 * and retries, without the activation and token steps of BaseRequest.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.function.RetryWithDelay;
import com.cyderen.sdk.core.net.openapi.SignUtils;
import com.cyderen.sdk.core.net.schedulers.RxSchedulers;
import com.cyderen.sdk.core.utils.Device;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 使用开放平台的请求，参数比较独特
 */
public abstract class BaseRequestA<T> {

    @JSONField(serialize = false)
    public String getUrl() {
        // Sign and query come from the one map, so the timestamp and request id in the URL match
        // the signed ones.
        Map<String, String> signParams = getSignParamMap();
        String sign = SignUtils.signByMd5(signParams, getAppSecret());
        // Example: for params {method=x, v=1.0} the result is URL_BASE_A?sign=S&method=x&v=1.0,
        // where S is the MD5 signature and the pair order follows the map.
        return BMSdkConfig.URL_BASE_A + "?sign=" + sign + getQueryString(signParams);
    }

    @JSONField(serialize = false)
    public String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @JSONField(serialize = false)
    public String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    public String getApiVersion() {
        return "1.0";
    }

    /**
     * openApi接口方法名
     */
    public abstract String getApiMethod();

    /**
     * 接口参数
     */
    public abstract Map<String, String> getParams();

    public abstract Observable<T> prepare();

    private String getQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Now iterate through the map
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value == null) {
                value = "";
            }
            try {
                // Each pair starts with &, which follows the sign pair; only values are
                // URL-encoded, keys go in as they are, and a null value is sent as empty.
                sb.append(PARAM_SEPARATOR).append(key).append(KV_SEPARATOR).append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    private Map<String, String> getSignParamMap() {//每次执行此方法的时候，都需要获取新的
        // Entries are put into the map that getParams returns, so getParams must return a mutable
        // map.
        Map<String, String> params = getParams();
        params.put(KEY_APP_KEY, getAppKey());
        // The timestamp is wall-clock time to the second in a fixed pattern, and the request id
        // below is a fresh UUID, so each call signs different parameters.
        params.put(KEY_TIMESTAMP, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        params.put(KEY_API_VERSION, getApiVersion());
        params.put(KEY_API_METHOD, getApiMethod());
        params.put(KEY_REQUEST_ID, UUID.randomUUID().toString());
        params.put(KEY_DID, Device.getId());
        return params;
    }

    protected static final String KV_SEPARATOR = "=";
    protected static final String PARAM_SEPARATOR = "&";
    protected static final String KEY_APP_KEY = "appKey";
    protected static final String KEY_TIMESTAMP = "timestamp";
    protected static final String KEY_API_VERSION = "v";
    protected static final String KEY_REQUEST_ID = "requestId";
    protected static final String KEY_DID = "dId";
    protected static final String KEY_API_METHOD = "method";


    //组成请求
    public Disposable execute(Consumer<? super T> onNext, final BMConsumer errorConsumer) {
        return this.execute(onNext, errorConsumer, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }

    //组成请求，添加一个结束后的动作
    public Disposable execute(Consumer<? super T> onNext, final BMConsumer errorConsumer, Action doAfter) {
        // prepare is called when execute runs, not at subscription, and retryWhen resubscribes
        // that same Observable.
        return prepare().compose(RxSchedulers.io2main())
                .doAfterTerminate(doAfter)
                .retryWhen(new RetryWithDelay())
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        errorConsumer.accept(ApiException.handleException(throwable));
                    }
                });
    }

    /**
     * 获取dataField字段的名字
     */
    public String findDataField() {
        String name = getApiMethod();
        if (!TextUtils.isEmpty(name)) {
            // Dots become underscores and "_response" is added: zebra.carcloud.openapi.file.upload
            // gives zebra_carcloud_openapi_file_upload_response; a null or empty method name gives
            // "data".
            return name.replaceAll("\\.", "_") + "_response";
        } else {
            return "data";
        }
    }

    @JSONField(serialize = false)
    public RequestBody getRequestBody() {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(this));
    }
}
