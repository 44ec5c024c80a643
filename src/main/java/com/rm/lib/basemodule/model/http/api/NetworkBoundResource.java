/*
 * Wraps a call returning BaseResponse into an Observable of Resource. Each subscription first
 * emits LOADING with the cached or default result. If shouldFetch is true, it then calls the
 * network, stores a successful payload in a CacheManager and emits SUCCESS read back from that
 * cache; otherwise it emits SUCCESS straight from the cache. Subclasses supply createCall and
 * dataTransform, which turns the cached RequestType into the emitted ResultType. Failures become
 * ERROR resources carrying cached data.
 */
package com.rm.lib.basemodule.model.http.api;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.CacheManager;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * description：针对 Observable方式的网络请求结果封装器
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {

    protected abstract Observable<BaseResponse<RequestType>> createCall();

    /**
     * Any exception thrown here is swallowed by loadFromDb, which then falls back to
     * getDefaultResult.
     */
    protected abstract ResultType dataTransform(RequestType data);

    /**
     * 是否需要获取新数据请求，默认为true
     */
    protected boolean shouldFetch() {
        return true;
    }

    /**
     * Also read in the constructor, before subclass fields are set; a null or empty key selects
     * memory caching, which lasts only as long as this instance.
     */
    protected String getDiskCacheKey() {
        return null;
    }

    private CacheManager<RequestType> cacheManager;

    private Observable<Resource<ResultType>> result;

    public NetworkBoundResource() {

        // Takes the second type argument of the direct superclass, i.e. RequestType, so a subclass
        // must extend this class directly with type arguments, otherwise the cast throws
        // ClassCastException.
        Type t = (((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments())[1];

        cacheManager = new CacheManager<>(getDiskCacheKey());

        cacheManager.setClassType(t);

        // defer makes createCall run anew for every subscription rather than once here.
        Observable<Resource<ResultType>> fetch = Observable.defer(() -> createCall()
                .doOnNext(response -> {
                    if (response.isSuccessful()) {
                        // Only the cache is written here; the emitted value is re-read through
                        // loadFromDb, so a null payload, which is not saved, yields the earlier
                        // cache entry or the default.
                        saveCallResult(processResponse(response));
                    } else {
                        // The default onFetchFailed throws, which skips flatMap and goes to
                        // onErrorResumeNext; an override that returns normally lets a failed
                        // response emit SUCCESS with cached data.
                        onFetchFailed(response);
                    }
                }).flatMap(response -> Observable.just(Resource.success(loadFromDb())))
                .onErrorResumeNext(e -> {
                    // Errors never reach subscribers as onError; they arrive as an ERROR Resource.
                    return Observable.just(processErrorResponse(e));
                })
        );

        Observable<Resource<ResultType>> loadingData = Observable.defer(() -> Observable.just(Resource.success(loadFromDb())));

        Observable<Resource<ResultType>> fetchData = Observable.defer(() -> Observable.just(Resource.loading(loadFromDb())).take(1));

        // Example with memory caching: a fresh instance emits loading(getDefaultResult()), then
        // after a successful response carrying X, success(dataTransform(X)); work runs on the io
        // scheduler and items arrive on the main thread.
        if (shouldFetch()) {
            //网络请求需要刷新数据
            result = Observable.concat(fetchData, fetch)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            //网络请求不需要刷新数据， 直接拿取本地数据
            result = Observable.concat(fetchData, loadingData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    /**
     * Process-wide hook shared by all instances and called for each BaseResponseException; its
     * boolean result is ignored.
     */
    private static ICommonNetworkErrorProcessor sErrorProcessor;


    public static void setErrorProcessor(ICommonNetworkErrorProcessor processor) {
        sErrorProcessor = processor;
    }

    public interface ICommonNetworkErrorProcessor {
        boolean handle(BaseResponseException e);
    }

    /**
     * The same cold Observable is returned each time, and each subscription reruns the cache read
     * and any call.
     */
    public Observable<Resource<ResultType>> asObservable() {
        return result;
    }


    protected void onFetchFailed(BaseResponse<RequestType> response) throws BaseResponseException {
        throw new BaseResponseException(String.valueOf(response.getResultCode()), response.getErrMsg());
    }

    protected RequestType processResponse(BaseResponse<RequestType> response) {
        return response.getData();
    }

    /**
     * Disk level is used when the key is non-empty, matching the level that loadFromDb reads.
     */
    protected void saveCallResult(RequestType item) {
        if (item != null && cacheManager != null) {
            cacheManager.saveResult(item, !TextUtils.isEmpty(getDiskCacheKey()) ? CacheManager.CACHE_LEVEL_DISK : CacheManager.CACHE_LEVEL_MEMORY);
        }
    }

    protected RequestType getFromDiskCache() {
        return cacheManager.getResult(CacheManager.CACHE_LEVEL_DISK);
    }

    /**
     * Falls back to getDefaultResult when nothing is cached or the transform throws or returns
     * null; if getDefaultResult throws, the result is null.
     */
    protected ResultType loadFromDb() {

        RequestType requestType;
        ResultType resultType = null;
        if (TextUtils.isEmpty(getDiskCacheKey())) {
            requestType = cacheManager.getResult(CacheManager.CACHE_LEVEL_MEMORY);
        } else {
            requestType = getFromDiskCache();

        }
        if (requestType != null) {
            try {
                resultType = dataTransform(requestType);
            } catch (Exception e) {
            }
        }
        if (resultType == null) {
            try {
                return getDefaultResult();
            } catch (Exception e) {
            }
        }
        return resultType;
    }

    protected ResultType getDefaultResult() {
        return null;
    }

    private Resource<ResultType> processErrorResponse(Throwable e) {
        String message = "";
        // A CompositeException is reduced to its last inner exception before the checks below.
        if (e instanceof CompositeException) {
            int exceptionSize = ((CompositeException) e).getExceptions().size();
            if (exceptionSize > 0) {
                e = ((CompositeException) e).getExceptions().get(exceptionSize - 1);
            }
        }
        // Only a BaseResponseException supplies a message, sets the toast flag and reaches the
        // global processor; any other throwable leaves the message empty.
        if (e instanceof BaseResponseException) {
            BaseResponseException exception = (BaseResponseException) e;
            message = exception.getErrorMessage();
            exception.setErrorToast(isNeedShowErrorToast(message, exception.getErrorCode()));
            if (sErrorProcessor != null) {
                sErrorProcessor.handle(exception);
            }
        }
        return Resource.error(loadFromDb(), message, e);
    }

    /**
     * By default every error asks for a toast; overrides can decide by message or error code.
     */
    protected boolean isNeedShowErrorToast(String message, String errorCode) {
        return true;
    }
}
