/*
 * Offers a stream of Resource values that first carries cached data and then fresh network data.
 * The constructor reads RequestType from the subclass's type arguments, sets up a CacheManager
 * keyed by getDiskCacheKey, and builds the stream once. Subscribers first get loading(cached
 * data). Then, if shouldFetch, they get the result of createCall: on success it is saved and read
 * back through loadFromDb; on failure it becomes an error Resource from processErrorResponse.
 * Otherwise they get cached data again as success. The stream works on an io thread and delivers
 * on the main thread.
 */
package com.alnetor.platform.basic.model.remote;

import android.text.TextUtils;

import com.alnetor.platform.basic.model.remote.data.BaseResponse;
import com.alnetor.platform.basic.model.remote.data.BaseResponseException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class NetworkBoundResource<ResultType, RequestType> {

  /**
   * Every piece is wrapped in Observable.defer, so each subscription to this same object reruns
   * the cache reads and calls createCall again.
   */
  private Observable<Resource<ResultType>> result;

  private CacheManager<RequestType> cacheManager;

  public NetworkBoundResource() {
    // Needs a subclass that directly extends this class with concrete type arguments. Index 1
    // picks RequestType, e.g. User for a subclass of NetworkBoundResource<UserVm, User>.
    Type type = ((ParameterizedType) getClass().getGenericSuperclass())
        .getActualTypeArguments()[1];

    // getDiskCacheKey, and later shouldFetch, run inside this constructor, before the subclass
    // constructor body, so overrides cannot rely on fields the subclass sets there.
    cacheManager = new CacheManager<RequestType>(getDiskCacheKey());
    cacheManager.setClassType(type);

    // The emitted success data is not the response itself: it is re-read from the cache and passed
    // through dataTransform, so an item that is null or not saved shows up as cached or default
    // data.
    Observable<Resource<ResultType>> fetch = Observable.defer(() -> createCall().doOnNext(response -> {
      if (response.isSuccessful()) {
        saveCallResult(processResponse(response));
      } else {
        // The default onFetchFailed throws; inside doOnNext that becomes an error routed to
        // processErrorResponse. An override that returns normally lets the stream go on to a
        // success Resource holding whatever the cache already has.
        onFetchFailed(response);
      }
    }).flatMap(response -> Observable.just(Resource.success(loadFromDb())))
            .onErrorResumeNext(throwable -> {
              return Observable.just(processErrorResponse(throwable));
            }));

    Observable<Resource<ResultType>> localData =
            Observable.defer(() -> Observable.just(Resource.success(loadFromDb())));


    // Sends the cached or default data first, marked loading, so a screen can show stale content
    // while the fetch runs.
    Observable<Resource<ResultType>> localDataSource =
            Observable.defer(() -> Observable.just(Resource.loading(loadFromDb())).take(1));

    // Decided once per instance, at construction, not per subscription.
    if (shouldFetch()) {
      result = Observable.concat(localDataSource, fetch)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());

    } else {
      result = Observable.concat(localDataSource, localData)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());
    }

  }


  public Observable<Resource<ResultType>> asObservable() {
    return result;
  }

  protected void onFetchFailed(BaseResponse<RequestType> apiResponse) throws BaseResponseException {
    throw new BaseResponseException(String.valueOf(apiResponse.getResultCode()),
            apiResponse.getErrMsg());
  }

  protected RequestType processResponse(BaseResponse<RequestType> response) {
    return response.getData();
  }

  /**
   * Null items are skipped, so the previous cached value stays. An empty key stores in memory
   * only, a non-empty key stores on disk.
   */
  protected void saveCallResult(RequestType item) {
    if (item != null && cacheManager != null)
      cacheManager.saveResult(item, TextUtils.isEmpty(getDiskCacheKey()) ? CacheManager.CACHE_LEVEL_MEMORY : CacheManager.CACHE_LEVEL_DISK);
  }

  protected RequestType getFromDiskCache() {
    return cacheManager.getResult(CacheManager.CACHE_LEVEL_DISK);
  }

  protected boolean shouldFetch() {
    return true;
  }

  protected abstract Observable<BaseResponse<RequestType>> createCall();

  /**
   * Reads from memory when the key is empty, otherwise from disk. A null read or a dataTransform
   * exception falls back to getDefaultResult, and an exception there is swallowed, so the method
   * can return null.
   */
  protected ResultType loadFromDb() {
    RequestType requestType;
    if (TextUtils.isEmpty(getDiskCacheKey())) {
      requestType = cacheManager.getResult(CacheManager.CACHE_LEVEL_MEMORY);
    } else {
      requestType = getFromDiskCache();
    }
    ResultType result = null;
    if (requestType != null) {
      try {
        result = dataTransform(requestType);
      } catch (Exception e) {
        result = null;
      }
    }

    if (result == null) {
      try {
        result = getDefaultResult();
      } catch (Exception e) {
      }
    }

    return result;
  }

  protected String getDiskCacheKey() {
    return null;
  }

  protected ResultType getDefaultResult() {
    return null;
  }

  protected abstract ResultType dataTransform(RequestType requestType);

  /**
   * A CompositeException is unwrapped to its last inner exception. Only a BaseResponseException
   * yields a message and a toast decision and reaches the global processor. For any other error
   * the message is the empty string.
   */
  private Resource<ResultType> processErrorResponse(Throwable responseException) {
    if (responseException instanceof CompositeException) {
      CompositeException compositeException = (CompositeException) responseException;
      int count = compositeException.getExceptions().size();
      if (count > 0) {
        responseException = compositeException.getExceptions().get(count - 1);
      }
    }

    String errorMessage = "";
    if (responseException instanceof BaseResponseException) {
      BaseResponseException baseException = (BaseResponseException) responseException;
      String resultCode = baseException.getErrorCode();
      errorMessage = baseException.getErrorMessage();
      baseException.setErrorToast(isNeedShowErrorToast(errorMessage, resultCode));

      //调用全局的错误处理器
      if (sErrorProcessor != null) {
        sErrorProcessor.handle(baseException);
      }
    }

    // The error still carries cached or default data, so consumers can keep showing content on
    // failure.
    return Resource.error(loadFromDb(), errorMessage, responseException);
  }

  protected boolean isNeedShowErrorToast(String errorMessage, String errorCode) {
    return true;
  }

  /**
   * Static, so one processor applies to every instance in the process; the boolean that handle
   * returns is ignored here.
   */
  private static ICommonNetworkErrorProcessor sErrorProcessor;

  public static void setErrorProcessor(
          ICommonNetworkErrorProcessor sErrorProcessor) {
    NetworkBoundResource.sErrorProcessor = sErrorProcessor;
  }

  public interface ICommonNetworkErrorProcessor {

    boolean handle(BaseResponseException throwable);
  }
}
