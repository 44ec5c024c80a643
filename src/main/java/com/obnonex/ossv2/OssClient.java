/*
 * Starts an OSS upload or download for a Request and emits OssStatus updates. Each call first
 * looks up an OssParameter cached under the request's cookie name. On a hit it goes straight to
 * the transfer. On a miss it subscribes to the request's api, maps the result through the
 * request's transformation and caches it first. Both paths call init on the OssUploadUtils
 * singleton before upload or download on that same instance.
 */
package com.obnonex.ossv2;

import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;
import com.obnonex.ossv2.util.CookieManager;
import com.obnonex.ossv2.util.OssUploadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OssClient {

    //上传文件：有按cookieName缓存的凭证时直接使用，否则请求接口获取凭证并缓存
    public static <T> Observable<OssStatus> upload(Request<T> request) {

        // The cache is read when upload is called, not on subscription, so credentials cached
        // afterwards don't reach this Observable.
        OssParameter ossParameter = CookieManager.getCookieManager().getOssParameter(request.getCookieName());
        if (ossParameter != null) {
            return Observable.just(ossParameter)
                    .subscribeOn(Schedulers.io())
                    .flatMap(parameter -> OssUploadUtils.getInstance()
                            .init(request.getContext(), parameter)
                            .upload(request.getContext(), request));

        } else {
            // doOnNext stores the parameter before flatMap starts the transfer, so the next call
            // with the same cookie name takes the cached branch. RxJava 2's map fails the stream
            // if the transformation returns null.
            return request.getApi()
                    .subscribeOn(Schedulers.io())
                    .map(request.getTransformation())
                    .doOnNext(parameter -> CookieManager.getCookieManager().setCookie(request.getCookieName(), parameter))
                    .flatMap(parameter -> OssUploadUtils.getInstance()
                            .init(request.getContext(), parameter)
                            .upload(request.getContext(), request));
        }
    }


    //下载文件：有按cookieName缓存的凭证时直接使用，否则请求接口获取凭证并缓存
    public static <T> Observable<OssStatus> download(Request<T> request) {
        OssParameter ossParameter = CookieManager.getCookieManager()
                .getOssParameter(request.getCookieName());
        if (ossParameter != null) {
            // No scheduler is set on this branch, so a cached download starts on the subscribing
            // thread.
            return Observable.just(ossParameter)
                    .flatMap(parameter -> OssUploadUtils.getInstance()
                            .init(request.getContext(), parameter)
                            .download(request));
        } else {
            // observeOn moves the transformation, the caching and init onto the Android main
            // thread.
            return request.getApi()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(request.getTransformation())
                    .doOnNext(ossParameter1 -> CookieManager.getCookieManager()
                            .setCookie(request.getCookieName(), ossParameter1))
                    .flatMap(parameter -> OssUploadUtils.getInstance()
                            .init(request.getContext(), parameter)
                            .download(request));
        }
    }
}
