/*
 * Runs a typed API request after making sure the SDK id is activated and, when needed, a token is
 * present. execute chains three steps at subscription time: activation through checkDeviceActive,
 * the token through prepareToken, then the subclass's prepare, whose ApiResult handleResult
 * unwraps to T using the class's generic argument. A false from either of the first two steps
 * becomes an error chosen by network state, and errors reach the caller through
 * ApiException.handleException.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.SdkActiveStore;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.exception.BMConnectException;
import com.cyderen.sdk.core.net.exception.BMSdkActiveException;
import com.cyderen.sdk.core.net.exception.BMTokenInvalidException;
import com.cyderen.sdk.core.net.function.RetryWithDelay;
import com.cyderen.sdk.core.net.response.ApiResult;
import com.cyderen.sdk.core.net.response.ResponseTransformer;
import com.cyderen.sdk.core.net.schedulers.RxSchedulers;
import com.cyderen.sdk.core.utils.NetUtil;
import com.google.gson.internal.$Gson$Types;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 基础请求
 * 请求结果直接为ApiResult<T>的T类型
 *
 */
public abstract class BaseRequest<T> extends BMRequest {

    /**
     * 构造一个Observable<ApiResult<T>>，进入handleResult,将ApiResult<T>转换为Observable<T>
     */
    public abstract Observable<ApiResult<T>> prepare();

    /**
     * 获取接受的实体对象类型
     */
    @JSONField(serialize = false)
    private Type getActualTypeParameter(Class request) {
        // Reads the first type argument of the direct superclass only: class X extends
        // CoreBaseRequest<User> gives User, but a class extending X gets Object, since X itself is
        // not parameterized.
        Type superclass = request.getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        } else {
            return Object.class;
        }
    }

    //组成请求
    public Disposable execute(Consumer<? super T> onNext, BMConsumer errorConsumer) {
        return this.execute(onNext, errorConsumer, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }

    //组成请求，添加一个结束后的动作
    public Disposable execute(Consumer<? super T> onNext, final BMConsumer errorConsumer, Action doAfter) {
        // Defer makes the activation check run at each subscription, so a retry from retryWhen
        // checks again.
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                //未激活时先进行设备激活
                if (!TextUtils.isEmpty(getSdkId()) && !SdkActiveStore.isActive(getSdkId())) {
                    // Waits on the shared activation subject; an empty id skips activation
                    // entirely.
                    return checkDeviceActive();
                }
                return Observable.just(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean isActive) throws Exception {
                if (isActive) {
                    return needPrepareToken() ? prepareToken() : Observable.just(true);
                } else {
                    // Activation failed: without a network the error is BMConnectException,
                    // otherwise BMSdkActiveException.
                    if (NetUtil.isNetWorkConnected()) {
                        return Observable.error(new BMSdkActiveException());
                    } else {
                        return Observable.error(new BMConnectException());
                    }
                }
            }
        }).flatMap(new Function<Boolean, ObservableSource<ApiResult<T>>>() {
            @Override
            public ObservableSource<ApiResult<T>> apply(Boolean isToken) throws Exception {
                if (isToken) {//只有token获取成功才能继续下去
                    return prepare();
                } else {
                    // A false token result is reported the same way, with BMTokenInvalidException
                    // when online.
                    if (NetUtil.isNetWorkConnected()) {
                        return Observable.error(new BMTokenInvalidException());
                    } else {
                        return Observable.error(new BMConnectException());
                    }
                }
            }
        }).compose(handleResult())
                .compose(rxScheduler())
                .doAfterTerminate(doAfter)
                .retryWhen(new RetryWithDelay())
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only errors that outlast retryWhen reach here; doAfter sits above
                        // retryWhen, so it also runs after each failed attempt that is retried.
                        errorConsumer.accept(ApiException.handleException(throwable));
                    }
                });
    }

    //组成请求，加到请求队列中
    public int subscribe(Consumer<? super T> onNext, BMConsumer errorConsumer) {
        return this.subscribe(onNext, errorConsumer, new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }

    public int subscribe(Consumer<? super T> onNext, BMConsumer errorConsumer, Action doAfter) {
        // Registers the Disposable with BMFramework and returns the int that addHttpDisposable
        // gives for it.
        return BMFramework.addHttpDisposable(this.execute(onNext, errorConsumer, doAfter));
    }

    //线程处理
    public ObservableTransformer<T, T> rxScheduler() {
        return RxSchedulers.io2main();
    }

    //网络请求结果的处理
    public <T> ObservableTransformer<ApiResult<T>, T> handleResult() {
        // Passes the type found by getActualTypeParameter so the response data can be turned into
        // this request's result type.
        return ResponseTransformer.handleResult(getActualTypeParameter(this.getClass()));
    }

    //转RequestBody的方法
    @JSONField(serialize = false)
    public RequestBody getRequestBody() {
        // fastjson serializes this object, so getters marked serialize = false, such as the id,
        // the version and these body helpers, stay out of the body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(this));
    }

    //生成一个签名请求
    @JSONField(serialize = false)
    public SignRequest<T> getSignRequest() {
        SignRequest<T> request = new SignRequest<>();
        request.setModelid(getSdkId());
        // The request itself is stored as the wrapped body through an unchecked cast to T, and the
        // SDK id becomes the model id.
        request.setBaseRequest((T) this);
        return request;
    }
}
