/*
 * Describes a plain HTTP call for Http.execute: subclasses give the URL, platform, API name and
 * params, and may override the defaults for method, scheme, data field and other settings. prepare
 * and prepare4Bitmap wrap the blocking Http calls in an Observable, and the subscribe overloads
 * run them on the io scheduler, deliver on the Android main thread, and differ only in which
 * success, error and after-terminate handlers they attach. Unlike BaseRequest there is no
 * activation, token step or retry.
 */
package com.cyderen.sdk.core.net.request;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.net.Http;
import com.cyderen.sdk.core.net.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public abstract class HttpRequest {

    /**
     * True unless closeNetErrorToast was called; read only through isShowNetError.
     */
    private boolean showNetError = true;

    /**
     * Returns this so the call can be chained before subscribing.
     */
    public HttpRequest closeNetErrorToast() {
        showNetError = false;
        return this;
    }

    public abstract String getUrl();
    public abstract String getPlatform();
    public abstract String getApiName();
    public String getApiVersion() {
        return "1.0";
    }
    public abstract Map getParams();

    /**
     * Runs Http.execute on the calling thread and returns its string; the Observable methods below
     * call the same method on the io scheduler.
     */
    public String getResponse() throws Exception {
        return Http.execute(this);
    }

    public String getHttpMethod() {
        return "post";
    }

    public String getScheme() {
        return "https";
    }

    public String getDataField() {
        return "data";
    }

    public boolean getRespFormat() {
        return false;
    }

    public boolean isShowNetError() {
        return showNetError;
    }

    public String getRequestOemCode() {
        return "";
    }

    public String getRequestTokenType() {
        return "";
    }

    public String getPostBodyType() {
        return "";
    }

    public Observable<String> prepare() {
        // Observable.create runs the call only on subscription, once per subscriber, and an
        // exception from Http.execute reaches onError instead of the caller.
        return Observable.create(emitter -> {
            emitter.onNext(Http.execute(HttpRequest.this));
            emitter.onComplete();
        });
    }

    public Observable<Bitmap> prepare4Bitmap() {
        // Same pattern as prepare, with Http.execute4Bitmap and a Bitmap result.
        return Observable.create(emitter -> {
            emitter.onNext(Http.execute4Bitmap(HttpRequest.this));
            emitter.onComplete();
        });
    }

    //组成请求
    public Disposable subscribe() {
        // Errors pass through ApiException.handleException and are then ignored; nothing reaches
        // the caller.
        return prepare().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {//不用传consumer，表示不关注结果
                    ApiException.handleException(throwable);
                });
    }

    //组成请求
    public Disposable subscribe(Consumer<? super String> onNext) {
        return prepare().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, throwable -> {//不用传consumer，表示不关注结果
                    ApiException.handleException(throwable);
                });
    }

    //组成请求
    public Disposable subscribe4Bitmap(Consumer<Bitmap> onNext, Consumer<? super Throwable> errorConsumer) {
        // The raw throwable goes to errorConsumer here, without ApiException.handleException.
        return prepare4Bitmap().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, errorConsumer);
    }

    /**
     * This overload and the one below with an Action pass raw throwables; the BMConsumer overloads
     * pass what ApiException.handleException returns instead.
     */
    public Disposable subscribe(Consumer<? super String> onNext, Consumer<? super Throwable> errorConsumer) {
        return prepare().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, errorConsumer);
    }

    //组成请求
    public Disposable subscribe(Consumer<? super String> onNext, final BMConsumer errorConsumer) {
        // Errors are converted by ApiException.handleException before the BMConsumer receives
        // them.
        return prepare().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        errorConsumer.accept(ApiException.handleException(throwable));
                    }
                });
    }

    //组成请求，添加一个结束后的动作
    public Disposable subscribe(Consumer<? super String> onNext, final Consumer<? super Throwable> errorConsumer, Action doAfter) {
        // doAfter runs after onComplete or onError has been delivered downstream.
        return prepare().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(doAfter)
                .subscribe(onNext, errorConsumer);
    }

    //组成请求，添加一个结束后的动作
    public Disposable subscribe(Consumer<? super String> onNext, final BMConsumer errorConsumer, Action doAfter) {
        return prepare().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(doAfter)
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        errorConsumer.accept(ApiException.handleException(throwable));
                    }
                });
    }

    //组成请求
    public Disposable subscribe(Consumer<? super String> onNext, Action doAfter) {
        // handleException is called on errors and its result discarded, as in the no-argument
        // subscribe.
        return prepare().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(doAfter)
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ApiException.handleException(throwable);
                    }
                });
    }

    /**
     * Like the BMConsumer subscribe, but the Disposable is registered with BMFramework and the int
     * from addHttpDisposable is returned.
     */
    public int subscribe2(Consumer<? super String> onNext, final BMConsumer errorConsumer) {
        return BMFramework.addHttpDisposable(prepare().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        errorConsumer.accept(ApiException.handleException(throwable));
                    }
                }));
    }

    /**
     * Same as subscribe2 above, with doAfter run after the terminal event.
     */
    public int subscribe2(Consumer<? super String> onNext, final BMConsumer errorConsumer, Action doAfter) {
        return BMFramework.addHttpDisposable(prepare().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(doAfter)
                .subscribe(onNext, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        errorConsumer.accept(ApiException.handleException(throwable));
                    }
                }));
    }
}
