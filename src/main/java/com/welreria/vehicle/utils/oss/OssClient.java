/*
 * Starts an object-storage upload or download for a Request and returns an Observable of OssStatus
 * updates. Each method first asks CookieManager for an OssParameter stored under the request's
 * cookie name. If one is found, it goes straight to OssUploadUtils. Otherwise the request's api
 * Observable is fetched, mapped through the request's transformation and stored under that cookie
 * name before OssUploadUtils is initialised with it and asked to transfer.
 */
package com.welreria.vehicle.utils.oss;

import com.welreria.vehicle.utils.oss.bean.OssParameter;
import com.welreria.vehicle.utils.oss.bean.OssStatus;
import com.welreria.vehicle.utils.oss.request.Request;
import com.welreria.vehicle.utils.oss.util.CookieManager;
import com.welreria.vehicle.utils.oss.util.OssUploadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OssClient {


    /**
     * The cache lookup runs when upload is called, not when the result is subscribed, so a
     * parameter stored in between is not seen by this Observable.
     */
    public static <T> Observable<OssStatus> upload(Request<T> request) {

        OssParameter ossParameter = CookieManager.getCookieManager().getOssParameter(request.getCookieName());

        if (ossParameter != null) {

            return Observable.just(ossParameter)
                    .subscribeOn(Schedulers.io())
                    .flatMap(r -> OssUploadUtils.getInstance()
                            .init(request.getContext(), r)
                            .upload(request.getContext(), request)
                    );
        }

        // A later call with the same cookie name takes the cached branch above and skips this
        // fetch.
        return request.getApi()
                .subscribeOn(Schedulers.io())
                .map(request.getTransformation())
                .doOnNext(r -> CookieManager.getCookieManager().setCookie(request.getCookieName(), r))
                .flatMap(r -> OssUploadUtils.getInstance()
                        .init(request.getContext(), r)
                        .upload(request.getContext(), request)
                );
    }

    /**
     * Uses the same two branches as upload, but ends in download(request) instead of
     * upload(context, request).
     */
    public static <T> Observable<OssStatus> download(Request<T> request) {

        OssParameter ossParameter = CookieManager.getCookieManager().getOssParameter(request.getCookieName());

        if (ossParameter != null) {

            // No scheduler is set on this branch, so init runs on the thread that subscribes.
            return Observable.just(ossParameter)
                    .flatMap(r -> OssUploadUtils.getInstance()
                            .init(request.getContext(), r)
                            .download(request)
                    );
        }

        // Because observeOn comes before map, the transformation, the caching and init all run on
        // the Android main thread.
        return request.getApi()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(request.getTransformation())
                .doOnNext(r -> CookieManager.getCookieManager().setCookie(request.getCookieName(), r))
                .flatMap(r -> OssUploadUtils.getInstance()
                        .init(request.getContext(), r)
                        .download(request));

    }
}
