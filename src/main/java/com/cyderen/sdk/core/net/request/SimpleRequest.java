package com.cyderen.sdk.core.net.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.function.RetryWithDelay;
import com.cyderen.sdk.core.net.schedulers.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class SimpleRequest<T> {

    /**
     * serialize=false keeps these getters out of JSON.toJSONString(this). Otherwise getRequestBody
     * would serialize itself recursively.
     */
    @JSONField(serialize = false)
    public RequestBody getRequestBody() {
        String json = JSON.toJSONString(this);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    @JSONField(serialize = false)
    public abstract Observable<T> prepare();

    @JSONField(serialize = false)
    public int subscribe(Consumer<? super T> onSuccess, BMConsumer bmConsumer) {
        // retryWhen comes after io2main and resubscribes to prepare() as RetryWithDelay decides.
        // Errors that remain reach bmConsumer wrapped by ApiException.
        return
                BMFramework.addHttpDisposable(prepare()
                        .compose(RxSchedulers.io2main())
                        .retryWhen(new RetryWithDelay())
                        .subscribe(onSuccess, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                bmConsumer.accept(ApiException.handleException(throwable));
                            }
                        }));
    }

    @JSONField(serialize = false)
    public String toJSONString() {
        return JSON.toJSONString(this);
    }

}
