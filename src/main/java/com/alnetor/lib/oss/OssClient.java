/*
 * Runs an OSS upload or download for a Request as an Observable of OssStatus. Each call first
 * looks for an OssParameter cached in CookieManager under the request's cookie name. On a miss it
 * subscribes to the request's api, converts the response with the request's transformation and
 * caches the result. Only then does it initialize OssUploadUtils with those parameters and start
 * the transfer. Cached parameters are reused as they are, with no expiry check here.
 */
package com.alnetor.lib.oss;

import com.alnetor.lib.oss.bean.OssParameter;
import com.alnetor.lib.oss.bean.OssStatus;
import com.alnetor.lib.oss.request.Request;
import com.alnetor.lib.oss.util.CookieManager;
import com.alnetor.lib.oss.util.OssUploadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OssClient {
    /**
     *  oss对象存储上传文件
     * @param request  上传Request
     * @return  观察者对象
     */
    public static  <T> Observable<OssStatus> upload(Request<T> request) {
        OssParameter parameter = CookieManager.getCookieManager().getOssParameter(request.getCookieName());
        if (parameter != null) {
            // The cached parameter is emitted on the io scheduler, so init and upload start off
            // the calling thread.
            return Observable.just(parameter)
                    .subscribeOn(Schedulers.io())
                    .flatMap(ossParameter -> OssUploadUtils.getInstance().init(request.getContext(), ossParameter)
                            .upload(request.getContext(),request));
        } else {
            return request.getApi().subscribeOn(Schedulers.io())
                    .map(request.getTransformation())
                    .doOnNext(ossParameter -> {
                        // The parameter is stored before the transfer starts, so a later request
                        // with the same cookie name takes the cached branch.
                        CookieManager.getCookieManager().setCookie(request.getCookieName(), ossParameter);
                    })
                    .flatMap(ossParameter -> OssUploadUtils.getInstance()
                            .init(request.getContext(), ossParameter)
                            .upload(request.getContext(), request));
        }
    }

    /**
     * oss对象存储下载文件
     * @param request  下载Request
     * @return  观察者对象
     */
    public static  <T>  Observable<OssStatus> download(Request<T> request) {
        OssParameter parameter = CookieManager.getCookieManager().getOssParameter(request.getCookieName());
        if (parameter != null) {
            // No scheduler is set in this branch, so init and download start on the thread that
            // subscribes.
            return Observable.just(parameter).flatMap(ossParameter -> OssUploadUtils.getInstance()
                    .init(request.getContext(), ossParameter)
                    .download(request));
        } else {
            // observeOn puts the transformation, the caching and the start of the download on the
            // Android main thread.
            return request.getApi().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map(request.getTransformation())
                    .doOnNext(ossParameter -> {
                        CookieManager.getCookieManager().setCookie(request.getCookieName(), ossParameter);
                    })
                    .flatMap(ossParameter -> OssUploadUtils.getInstance()
                            .init(request.getContext(), ossParameter)
                            .download(request));
        }
    }
}
