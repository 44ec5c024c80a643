/*
 * Base for top-signed requests, whose serialised fields form the signed parameter set: app_key,
 * timestamp, format, v, sign_method, method, and the subclass's own fields. getSignRequest wraps
 * this object in a TopSignRequest that carries retryCount. Subclasses supply prepare and the API
 * method. subscribe runs prepare on the IO scheduler, delivers on the main thread, retries through
 * RetryWithDelay, converts errors through ApiException and runs onFinally after completion or
 * error.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.function.RetryWithDelay;
import com.cyderen.sdk.core.net.schedulers.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * TopBaseRequest top 签名请求
 *
 */
public abstract class TopBaseRequest<T, E> {

    /**
     * Kept out of the JSON, so it is never signed. Any non-zero value makes TopSignRequest add
     * trace_id and time to each business field.
     */
    @JSONField(serialize = false)
    public int retryCount = 0; // default = 0

    private String app_key = BMSdkConfig.TOP_APP_KEY;

    // 格式为: yyyy-MM-dd HH:mm:ss
    private String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());

    // API最终返回数据的格式
    private String format = "json";

    @JSONField(name = "v")
    private String version = "2.0";

    private String sign_method = "md5";

    private String method = ""; // 要调用的TOP API名称。

    public String findDataField() {
        String apiMethod = getApiMethod();
        if (!TextUtils.isEmpty(apiMethod)) {
            // For example, method a.b.c gives a_b_c_response, and an empty method gives data.
            return apiMethod.replaceAll("\\.", "_") + "_response";
        }
        return "data";
    }

    @JSONField(serialize = false)
    public abstract String getApiMethod();

    public String getApp_key() {
        return app_key;
    }

    public String getFormat() {
        return format;
    }

    /**
     * fastjson serialises this getter as the method field, so the signed value always comes from
     * getApiMethod and the private field's empty default is never read.
     */
    public String getMethod() {
        return getApiMethod();
    }

    @JSONField(serialize = false)
    public TopSignRequest<T> getSignRequest() {
        TopSignRequest<T> signRequest = new TopSignRequest<>(retryCount);
        // An unchecked cast, so Java performs no check at runtime here.
        signRequest.setBaseRequest((T) this);
        return signRequest;
    }

    public String getSign_method() {
        return sign_method;
    }

    public String getTimestamp() {
        return timestamp;
    }

    @JSONField(serialize = false)
    public String getUrl() {
        return BMSdkConfig.isQA() ? "/top/router/rest" : "/router/rest";
    }

    public String getVersion() {
        return version;
    }

    public abstract Observable<T> prepare();

    public Disposable subscribe(Consumer<? super T> onSuccess, BMConsumer consumer) {
        // Passes a no-op action so the three-argument form always receives a finally action.
        return subscribe(onSuccess, consumer, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, BMConsumer consumer, Action onFinally) {
        return prepare()
                .compose(RxSchedulers.io2main())
                .retryWhen(new RetryWithDelay())
                .doAfterTerminate(onFinally)
                .subscribe(onSuccess, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        consumer.accept(ApiException.handleException(throwable));
                    }
                });
    }
}
