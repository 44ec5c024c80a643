/*
 * Fetches the token on demand so that only one fetch is in flight at a time, sharing its result
 * among callers through a ReplaySubject. needPrepareToken decides whether a fetch is needed,
 * prepareToken starts one or joins the current one, and getTokenObservable runs the call and
 * stores the token and openid in BMFramework.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.core.beans.ThirdLoginBean;
import com.cyderen.sdk.core.utils.Json;
import com.cyderen.sdk.core.utils.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.ReplaySubject;

import org.json.JSONObject;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 在需要时获取并更新bmToken的请求
 */
public  abstract class BMZXQRequest  {
    @JSONField(serialize = false)
    private Observable<Boolean> getTokenObservable() {
        // One request object serves the fetch, and its findDataField names the JSON field that
        // holds the token data.
        final GetBifrostTokenRequest request = new GetBifrostTokenRequest();
        return Observable.defer(new Callable<ObservableSource<GetBifrostTokenRequest>>() {//创建一个defer操作符，防止立即执行
            @Override
            public ObservableSource<GetBifrostTokenRequest> call() throws Exception {
                return Observable.just(request);
            }
        }).flatMap(new Function<GetBifrostTokenRequest, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(GetBifrostTokenRequest tokenRequest) throws Exception {
                return tokenRequest.prepare();
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {//异常时返回空字符串
            @Override
            public ObservableSource<? extends String> apply(Throwable throwable) throws Exception {
                LogUtils.d("BMZXQRequest", "获取token异常：" + throwable.getMessage());
                return Observable.just("");
            }
        }).delay(100, TimeUnit.MILLISECONDS).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String sResult) throws Exception {
                // Cleared before parsing, so a prepareToken call after this point starts a new
                // fetch with a new subject.
                mGetTokenRequesting.set(false);
                Boolean isSetToken = false;
                // An empty string, such as the one an error becomes, skips parsing and yields
                // false.
                if (!TextUtils.isEmpty(sResult)) {
                    try {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(sResult);
                        // Any parse failure, including a missing field or a null bean, is caught
                        // below and yields false.
                        ThirdLoginBean mTokenInfo = Json.from(jsonObject.getString(request.findDataField()), ThirdLoginBean.class);
                        BMFramework.setBmToken(mTokenInfo.getAccessToken());
                        BMFramework.setOpenid(mTokenInfo.getOpenid());
                        isSetToken = true;
                    } catch (Exception e) {
                        LogUtils.d("BMZXQRequest", "获取token异常：" + e.getMessage());
                    }
                }
                return isSetToken;
            }
        });
    }



    private static AtomicBoolean mGetTokenRequesting = new AtomicBoolean(false);//必须是原子变量，否则多线程来的时候可能都请求一次
    private static ReplaySubject<Boolean> getTokenSubject;

    /**
     * True only in ZXQ mode when the stored token is empty.
     */
    boolean needPrepareToken() {
        return BMSdkConfig.isZXQ() && BMFramework.getBmToken().isEmpty();
    }

    /**
     * 有可能多个请求同时进入，防止重复获取token
     */
    public Observable<Boolean> prepareToken() {
        // The lock keeps the flag check and the subject swap together, so callers never get a
        // subject from an earlier fetch while a new one is being set up.
        synchronized (BMZXQRequest.class) {
            if (mGetTokenRequesting.compareAndSet(false, true)) {//没有正在进行的token请求时才发起新的请求
                getTokenSubject = ReplaySubject.create();
                getTokenObservable().subscribe(getTokenSubject);
            }
            // Callers that arrive while a fetch runs get the same subject; ReplaySubject replays
            // the Boolean to any who subscribe after it was emitted.
            return getTokenSubject;
        }
    }
}
