/*
 * Wraps Retrofit calls in RxJava Observables that post or get against the base URL set by init,
 * and turns the JSON replies into beans, strings or files. A request bean becomes a map whose
 * "data" entry holds the bean's JSON, with the cached user token filled in when the bean has none.
 * The map is sent through the helper's cached VehicleApiService proxy. Replies pass through
 * ParseFunction, which turns a non-empty "err_resp" into a VehicleApiException, and then
 * ErrorResumeFunction, which logs failures and re-emits them as VehicleApiException. init must run
 * before any request, and results are delivered on the Android main thread.
 */
package com.welreria.vehicle.core.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.error.VehicleGlobalStateChangeReporter;
import com.welreria.vehicle.utils.ErrorCodeUtils;
import com.welreria.vehicle.utils.GsonUtils;
import com.welreria.vehicle.utils.VehicleLogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleBasicDataManager {

    static final String TAG = "VehicleBasicDataManager";

    /**
     * Lazy holder: the instance is created the first time Holder is touched, and JVM class
     * initialization makes that happen once.
     */
    private static class Holder {
        private static final VehicleBasicDataManager INSTANCE = new VehicleBasicDataManager();
    }

    /**
     * Token-expiry reports are posted through this handler because ParseFunction runs before
     * observeOn switches to the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    static {

        // 全局错误处理：未被处理的错误只打印堆栈
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

    }

    /**
     * Set by the first init only; while it is null, checkValidState rejects requests.
     */
    private VehicleHttpHelper httpHelper;

    /**
     * Shared by every request: it picks the Retrofit instance, and it is prefixed to the relative
     * url in logs.
     */
    private String baseUrl;

    /**
     * Turns one raw reply body into a single value or an error; original chooses whether the whole
     * body or only its "data" field is decoded into T.
     */
    private static class ParseFunction<T> implements Function<ResponseBody, ObservableSource<T>> {

        private final Class<T> tClass;

        private final String requestUrl;

        private final boolean original;

        ParseFunction(String requestUrl, Class<T> tClass, boolean original) {
            this.requestUrl = requestUrl;
            this.tClass = tClass;
            this.original = original;
        }

        @Override
        public ObservableSource<T> apply(ResponseBody responseBody) {

            String content;
            try {
                // string() reads the body and closes it, so the body can be read only once here.
                content = responseBody.string();
                VehicleLogUtil.e(TAG, String.format("response--->[url:%s, content:%s]", requestUrl, content));

                JSONObject jsonObject = new JSONObject(content);

                // optString gives "" when the key is absent, and otherwise the value's text (JSON
                // text for a nested object), so data can be fed straight to json2Obj.
                String data = jsonObject.optString("data", "");
                String errResp = jsonObject.optString("err_resp", "");
                // A non-empty err_resp wins over data: a reply such as
                // {"err_resp":{"code":…},"data":{…}} emits an error, and data is never decoded.
                if (!TextUtils.isEmpty(errResp)) {
                    ErrorMessage errorMessage = GsonUtils.json2Obj(errResp, ErrorMessage.class);
                    // The token check runs before the error is emitted, so the expiry report is
                    // posted whether or not the subscriber handles the error.
                    checkUserTokenValid(String.valueOf(errorMessage.code));
                    String apiError = ErrorCodeUtils.getErrorContentByCode(String.valueOf(errorMessage.code), errorMessage.msg);
                    VehicleApiException apiException = new VehicleApiException(errorMessage.code, apiError);
                    return Observable.error(apiException);
                } else if (tClass.isAssignableFrom(String.class)) {
                    return original ? Observable.just((T) content) : Observable.just((T) data);
                } else if (!original) {
                    return Observable.just(GsonUtils.json2Obj(data, tClass));
                } else {
                    return Observable.just(GsonUtils.json2Obj(content, tClass));
                }

            } catch (Exception e) {
                // Invalid JSON, a Gson failure or a read failure all end here and become an error
                // emission, not a thrown exception.
                VehicleApiException apiException = VehicleApiThrowableUtils.handleException(e);
                return Observable.error(apiException);
            }
        }

        /**
         * 检验登录是否过期
         */
        private void checkUserTokenValid(String code) {
            // Each of the codes 14101, 14102 and 14108 posts the same token-expired report, and
            // any other code does nothing; the match is on the decimal text of the code.
            if (code.equalsIgnoreCase(String.valueOf(14102))) {
                sMainHandler.post(VehicleGlobalStateChangeReporter::reportTokenExpired);
            } else if (code.equalsIgnoreCase(String.valueOf(14101)) || code.equalsIgnoreCase(String.valueOf(14108))) {
                sMainHandler.post(VehicleGlobalStateChangeReporter::reportTokenExpired);
            }
        }
    }

    /**
     * Last error step of every parsed request chain: it logs the failure with its full URL and
     * re-emits it as a VehicleApiException, so subscribers see one error type.
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<T>> {

        private final String requestUrl;

        private ErrorResumeFunction(String requestUrl) {
            this.requestUrl = requestUrl;
        }

        @Override
        public ObservableSource<T> apply(Throwable throwable) {
            VehicleApiException apiException = VehicleApiThrowableUtils.handleException(throwable);
            VehicleLogUtil.e(TAG, String.format("response--->[url:%s, content:%s]", requestUrl, apiException));
            return Observable.error(apiException);
        }
    }

    /**
     * Private so that the Holder instance is the only one.
     */
    private VehicleBasicDataManager() {
    }

    public static VehicleBasicDataManager get() {
        return Holder.INSTANCE;
    }

    /**
     * 初始化
     */
    public static void init(String baseUrl, List<Interceptor> interceptors, boolean openDebug) {
        // May be called more than once; internalInit decides what a repeat call changes.
        Holder.INSTANCE.internalInit(baseUrl, interceptors, openDebug);
    }

    /**
     * Synchronized so that two concurrent init calls cannot build two helpers. Only the first call
     * builds the OkHttp client; later calls store the new interceptor list on the helper without
     * rebuilding the client, and they replace baseUrl.
     */
    private synchronized void internalInit(String baseUrl, List<Interceptor> interceptors, boolean openDebug) {
        if (httpHelper == null) {
            httpHelper = new VehicleHttpHelper(interceptors, openDebug);
            httpHelper.initRetrofitClient();
        } else {
            httpHelper.setInterceptors(interceptors);
        }
        this.baseUrl = baseUrl;
    }

    /**
     * Posts the bean and decodes the whole reply body into rClass (original true), for response
     * beans that wrap their own data.
     */
    public static <T extends BaseResponseBean<?>> Observable<T> doPostToBean(String url, BaseRequestBean req, Class<T> rClass) {
        return Holder.INSTANCE.internalExecPostToBean(url, req, rClass);
    }

    /**
     * Posts the bean and decodes only the reply's "data" field into rClass.
     */
    public static <T> Observable<T> doPostToBeanData(String url, BaseRequestBean req, Class<T> rClass) {
        return Holder.INSTANCE.internalExecPostToBeanData(url, req, rClass);
    }

    /**
     * Posts reqMap as given, with no "data" wrapping and no token fill-in, then decodes the
     * reply's "data" field.
     */
    public static <T> Observable<T> doPostToBeanData(String url, Map<String, Object> reqMap, Class<T> rClass) {
        return Holder.INSTANCE.internalExecPostToBeanData(url, reqMap, rClass, false);
    }

    /**
     * Emits the reply's "data" field as text.
     */
    public static Observable<String> doPostToBeanData(String url, BaseRequestBean req) {
        return Holder.INSTANCE.internalExecPostToBeanData(url, req);
    }

    /**
     * Emits the whole reply body as text.
     */
    public static Observable<String> doPostToOriginalString(String url, BaseRequestBean req) {
        return Holder.INSTANCE.internalExecPostToOriginalString(url, req);
    }

    /**
     * Sends reqMap's JSON under a "data" key, unlike the map overload of doPostToBeanData; no
     * token is added.
     */
    public static Observable<String> doPostToOriginalString(String url, Map<String, Object> reqMap) {
        return Holder.INSTANCE.internalExecPostToOriginalString(url, reqMap);
    }

    /**
     * Sends the same request as doPostToOriginalString(Map), but through an enqueued Call, and
     * adds size figures to the result.
     */
    public static Observable<String> doPostToOriginalStringWithCall(String url, Map<String, Object> reqMap) {
        return Holder.INSTANCE.internalExecPostToOriginalStringWithCall(url, reqMap);
    }

    public static Observable<String> doGet(String url) {
        return Holder.INSTANCE.internalExecGet(url);
    }

    /**
     * Emits saveFile once its contents are written; its errors are not mapped to
     * VehicleApiException.
     */
    public static Observable<File> doDownloadFile(String url, File saveFile) {
        return Holder.INSTANCE.internalExecDownloadFile(url, saveFile);
    }

    private <T extends BaseResponseBean<?>> Observable<T> internalExecPostToBean(String url, BaseRequestBean req, Class<T> rClass) {
        Map<String, Object> params = format(url, req);
        return internalExecPostToBeanData(url, params, rClass, true);
    }

    private <T> Observable<T> internalExecPostToBeanData(String url, BaseRequestBean req, Class<T> rClass) {
        Map<String, Object> params = format(url, req);
        return internalExecPostToBeanData(url, params, rClass, false);
    }

    private Observable<String> internalExecPostToBeanData(String url, BaseRequestBean req) {
        Map<String, Object> params = format(url, req);
        return internalExecPostToBeanData(url, params, String.class, false);
    }

    private Observable<String> internalExecPostToOriginalString(String url, BaseRequestBean req) {
        Map<String, Object> params = format(url, req);
        return internalExecPostToBeanData(url, params, String.class, true);
    }

    private Observable<String> internalExecPostToOriginalString(String url, Map<String, Object> reqMap) {
        String data = GsonUtils.obj2Json(reqMap);
        Map<String, Object> params = new HashMap<>();
        params.put("data", data);
        return internalExecPostToBeanData(url, params, String.class, true);
    }

    private Observable<String> internalExecPostToOriginalStringWithCall(String url, Map<String, Object> reqMap) {
        Map<String, Object> postParams = new HashMap<>();
        String data = GsonUtils.obj2Json(reqMap);
        postParams.put("data", data);

        // Nothing is sent until subscription, and each subscriber enqueues its own call.
        Observable<String> observable = Observable.create(e -> {
            VehicleLogUtil.e(TAG, String.format("request--->[url:%s, params:%s]", (baseUrl + url), postParams));
            Call<ResponseBody> call = this.httpHelper.createApi(VehicleApiService.class, this.baseUrl).postWithCall(url, postParams);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Request request = response.raw().request();
                        long requestHeader = request.headers().byteCount();
                        long requestBody = request.body().contentLength();
                        ResponseBody responseBody = response.body();
                        if (responseBody == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        String bodyStr = responseBody.string();
                        Headers headers = response.headers();
                        long responseHeaders = headers.byteCount();
                        // totalLength adds up the request header bytes, the request body length,
                        // the response header bytes and the body bytes in the default charset, for
                        // example 200 + 50 + 300 + 1000 = 1550.
                        long totalLength = requestHeader + requestBody + responseHeaders + bodyStr.getBytes().length;
                        long responseSize = responseHeaders + requestBody;
                        try {
                            VehicleLogUtil.e(TAG, String.format("response--->[url:%s, content:%s]", request.url(), bodyStr));
                            // Only err_resp is checked here; data is not unwrapped.
                            String errResp = new JSONObject(bodyStr).optString("err_resp", "");
                            if (!TextUtils.isEmpty(errResp)) {
                                ErrorMessage errorMessage = GsonUtils.json2Obj(errResp, ErrorMessage.class);
                                e.onError(new VehicleApiException(errorMessage));
                            }
                        } catch (Exception myException) {
                            e.onError(VehicleApiThrowableUtils.handleException(myException));
                        }

                        // The emitted string is a JSON object, {"data": <reply body as object>,
                        // "totalLength": n, "responseSize": m}; an empty body emits no value
                        // before completion.
                        if (!TextUtils.isEmpty(bodyStr)) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("data", new JSONObject(bodyStr));
                                jsonObject.put("totalLength", totalLength);
                                jsonObject.put("responseSize", responseSize);
                                e.onNext(jsonObject.toString());
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                                e.onError(exception);
                            }
                        }

                    } catch (IOException ex) {
                        ex.printStackTrace();
                        e.onError(ex);
                    }
                    e.onComplete();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    e.onError(throwable);
                    e.onComplete();
                }
            });
        });
        // Subscription, and with it the enqueue, happens on an io thread; values are observed on
        // the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Decodes as String with original true, so the full body is emitted; it must still parse as a
     * JSON object without err_resp, or the chain errors.
     */
    private Observable<String> internalExecGet(String url) {
        checkValidState();
        VehicleLogUtil.e(TAG, String.format("request--->[url:%s]", url));
        return this.httpHelper.createApi(VehicleApiService.class, this.baseUrl)
                .get(url)
                .flatMap(new ParseFunction<>((baseUrl + url), String.class, true))
                .onErrorResumeNext(new ErrorResumeFunction<>((baseUrl + url)))
                .compose(this.applySchedulers());
    }

    private Observable<File> internalExecDownloadFile(String url, File saveFile) {
        checkValidState();
        VehicleLogUtil.e(TAG, String.format("request--->[url:%s]", url));
        return this.httpHelper.createApi(VehicleApiService.class, this.baseUrl)
                .downloadFile(url)
                .flatMap(response -> Observable.create((ObservableOnSubscribe<File>) emitter -> {
                    // Try-with-resources closes both the body and the sink, whatever the outcome.
                    try (ResponseBody body = response.body();
                         BufferedSink bufferedSink = Okio.buffer(Okio.sink(saveFile))) {
                        // writeAll copies the whole body source into saveFile, replacing what the
                        // file held before.
                        bufferedSink.writeAll(body.source());
                        bufferedSink.close();
                        emitter.onNext(saveFile);
                        emitter.onComplete();
                    } catch (IOException e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }))
                .compose(applySchedulers());
    }

    /**
     * Shared by every post variant: reqMap becomes the post body, the reply goes through
     * ParseFunction with rClass and original, errors go through ErrorResumeFunction, and then the
     * schedulers are applied. The log line and both functions use baseUrl + url as the full
     * address.
     */
    private <T> Observable<T> internalExecPostToBeanData(String url, Map<String, Object> reqMap, Class<T> rClass, boolean original) {
        checkValidState();
        VehicleLogUtil.e(TAG, String.format("request--->[url:%s, params:%s]", (baseUrl + url), reqMap));
        return this.httpHelper.createApi(VehicleApiService.class, this.baseUrl)
                .post(url, reqMap)
                .flatMap(new ParseFunction<>((baseUrl + url), rClass, original))
                .onErrorResumeNext(new ErrorResumeFunction<>((baseUrl + url)))
                .compose(this.applySchedulers());
    }

    /**
     * Changes requestBean in place: an empty token is replaced with the cached user token before
     * serialization. Returns {"data": <bean JSON>}, or an empty map if serialization throws.
     */
    private static Map<String, Object> format(String url, BaseRequestBean requestBean) {
        if (TextUtils.isEmpty(requestBean.getToken())) {
            requestBean.setToken(VehicleBusinessCacheManager.getUserToken());
        }

        Map<String, Object> req = new HashMap<>();
        try {
            req.put("data", req2Json(requestBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return req;
    }

    private static String req2Json(BaseRequestBean requestBean) {
        return GsonUtils.obj2Json(requestBean);
    }

    /**
     * Subscribes upstream on an io thread and delivers to subscribers on the Android main thread.
     */
    private <T> ObservableTransformer<T, T> applySchedulers() {
        return rObservable -> rObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Called while the request chain is assembled, so callers get the IllegalStateException
     * directly, before any Observable is returned.
     */
    private void checkValidState() {
        if (httpHelper == null) {
            throw new IllegalStateException(VehicleBasicDataManager.class.getSimpleName() + " must be init before use!!!");
        }
    }
}
