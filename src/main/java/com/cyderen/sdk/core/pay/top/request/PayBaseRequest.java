/*
 * Base for pay requests that sends a signed form through the transport and parses the raw JSON
 * reply into a typed payload. execute builds and subscribes the pipeline. prepare issues the HTTP
 * call, and the reply is first checked for a top-level error_response. Otherwise, the value under
 * getResponseKey() inside the object under findDataField() is parsed with Gson into the type given
 * as the second generic argument of the direct subclass. Scheduling comes from
 * RxSchedulers.io2main, retries from RetryWithDelay, and every error is normalized by
 * ApiException.handleException.
 */
package com.cyderen.sdk.core.pay.top.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.net.SignedHttpGateway;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.exception.BMConnectException;
import com.cyderen.sdk.core.net.function.RetryWithDelay;
import com.cyderen.sdk.core.net.request.BMConsumer;
import com.cyderen.sdk.core.net.request.TopBaseRequest;
import com.cyderen.sdk.core.net.request.TopSignRequest;
import com.cyderen.sdk.core.net.response.TopBaseResponse;
import com.cyderen.sdk.core.net.response.TopErrorResponse;
import com.cyderen.sdk.core.net.schedulers.RxSchedulers;
import com.cyderen.sdk.core.utils.GsonUtil;
import com.cyderen.sdk.core.utils.Json;
import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

public abstract class PayBaseRequest<T, E> extends TopBaseRequest {
    public String aliospay_request;

    @JSONField(serialize = false)
    private Type getActualTypeParameter() {
        Type superclass = this.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return Object.class;
        }
        return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[1]);
    }

    /**
     * Same as the three-argument form, with a finish action that does nothing.
     */
    public Disposable execute(Consumer<? super T> success, BMConsumer error) {
        return execute(success, error, new Action() {
            @Override
            public void run() throws Exception {

            }
        });
    }

    public Disposable execute(Consumer<? super T> success, final BMConsumer error, Action finish) {
        // defer delays prepare() until subscription, so each resubscription triggered by retryWhen
        // calls prepare again.
        return Observable.defer(new Callable<ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> call() throws Exception {
                return prepare();
            }
        }).flatMap(new Function<String, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(String result) throws Exception {
                TopErrorResponse er = Json.from(result, TopErrorResponse.class);
                TopErrorResponse.ErrorResponse errorResponse = er.getError_response();
                // A top-level error_response with a non-zero code ends the stream with
                // ApiException; a code of 0 or a missing error_response falls through to normal
                // parsing.
                if (errorResponse != null && errorResponse.getCode() != 0) {
                    int error_code = errorResponse.getCode();
                    String error_message = errorResponse.getMessage();
                    return Observable.error(new ApiException(error_code, error_message));
                } else {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                    // The payload is nested twice: first an object under findDataField(), then a
                    // value under getResponseKey() that is read as a string and parsed again.
                    jsonObject = jsonObject.getJSONObject(findDataField());
                    result = jsonObject.getString(getResponseKey());
                    Type type = getActualTypeParameter();
                    Gson gson = GsonUtil.buildGson();
                    TopBaseResponse<T> topBaseResponse = (TopBaseResponse<T>) (gson instanceof Gson ? NBSGsonInstrumentation
                            .fromJson((Gson) gson, result, type) : gson.fromJson(result, type));
                    int code = topBaseResponse.getCode();
                    if (code == 0) {
                        // A code-0 response can still be turned into BMConnectException when the
                        // subclass's shouldRetry returns true.
                        if (shouldRetry(topBaseResponse)) {
                            return Observable.error(new BMConnectException());
                        }
                        return Observable.just(topBaseResponse.getData());
                    } else {
                        String message = topBaseResponse.getMessage();
                        return Observable.error(new ApiException(code, message));
                    }
                }

            }
        }).compose(RxSchedulers.io2main())
                .retryWhen(new RetryWithDelay())
                .doAfterTerminate(finish)
                .subscribe(success, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every terminal error, including the ApiExceptions built above, passes
                        // through handleException before it reaches the BMConsumer.
                        error.accept(ApiException.handleException(throwable));
                    }
                });
    }

    public String getAliospay_request() {
        return aliospay_request;
    }

    @JSONField(serialize = false)
    public String getResponseKey() {
        // Default key of the payload inside the data object; subclasses may override it, and
        // serialize = false keeps it out of fastjson output.
        return "aliospay_response";
    }

    @Override
    public Observable<String> prepare() {
        // The signed request's field map is the form sent to getUrl().
        TopSignRequest signRequest = getSignRequest();
        return SignedHttpGateway.Transport.getInstance()
                .request(getUrl(), signRequest.getFieldMap());
    }

    /**
     * Hook for subclasses; returning true makes a code-0 response fail with BMConnectException
     * instead of emitting its data.
     */
    public Boolean shouldRetry(TopBaseResponse<T> data) {
        return false;
    }


}
