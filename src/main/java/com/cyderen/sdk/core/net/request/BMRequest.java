/*
 * Runs device activation for the SDK id a request reports, with at most one activation in flight
 * across all subclasses and each other id queued once. checkDeviceActive starts or queues an
 * activation and returns a ReplaySubject that will carry its Boolean, replayed to subscribers who
 * come late. When an activation ends, onRequestFinish hands the busy state to the next queued one
 * before the result is stored in SdkActiveStore. All shared state is static and changed under the
 * BMRequest class lock.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyderen.sdk.core.SdkActiveStore;
import com.cyderen.sdk.core.eventtrack.BMEvent;
import com.cyderen.sdk.core.net.response.ApiResult;
import com.cyderen.sdk.core.utils.Json;
import com.cyderen.sdk.core.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 需要先进行设备激活的请求
 */
public abstract class BMRequest extends BMZXQRequest {
    /**
     * Shared by every subclass: at most one activation runs at a time. checkDeviceActive sets it
     * through compareAndSet, and onRequestFinish clears it when no activation is queued.
     */
    private static AtomicBoolean mRequesting = new AtomicBoolean(false);
    /**
     * Waiting activation observables; the nth one here feeds the nth subject in subjectQueue,
     * since both are added together and polled together.
     */
    private static ConcurrentLinkedQueue requestQueue;
    private static ConcurrentLinkedQueue subjectQueue;
    private static ReplaySubject<Boolean> replaySubject;
    private static ReplaySubject<Boolean> runningSubject;
    /**
     * Null from onRequestFinish's hand-off until the next activation's defer step sets its own id.
     */
    private static AtomicReference<String> requestingSdkId = new AtomicReference<>();
    /**
     * Ids waiting in the queue, so that one id is queued once; created by the first
     * checkDeviceActive call, which onRequestFinish relies on.
     */
    private static AtomicReference<ArrayList> tobeRequestIdList = new AtomicReference<>();

    /**
     * 获取sdkId
     */
    @JSONField(serialize = false)
    public  abstract  String getSdkId();
    /**
     * 获取sdk版本
     */
    @JSONField(serialize = false)
    public  abstract String getSdkVersion();


    /**
     * 创建设备激活的简单请求
     */
    @JSONField(serialize = false)
    private Observable<Boolean> getActiveObservable() {
        DeviceActiveSubRequest sub = new DeviceActiveSubRequest();
        sub.getSdkInfoDTOS().setDeviceSdkVersion(getSdkVersion());

        final DeviceActiveRequest request = new DeviceActiveRequest(getSdkId());
        request.setData(Json.to(sub));

        // Defer leaves requestingSdkId untouched until subscription, since queued activations are
        // built when queued but start only when onRequestFinish subscribes them.
        return Observable.defer(new Callable<ObservableSource<DeviceActiveRequest>>() {
            @Override
            public ObservableSource<DeviceActiveRequest> call() throws Exception {
                requestingSdkId.set(getSdkId());
                return Observable.just(request);
            }
        }).flatMap(new Function<DeviceActiveRequest, ObservableSource<ApiResult<Object>>>() {
            @Override
            public ObservableSource<ApiResult<Object>> apply(DeviceActiveRequest request) throws Exception {
                return request.prepare();
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ApiResult<Object>>>() {
            @Override
            public ObservableSource<? extends ApiResult<Object>> apply(Throwable throwable) throws Exception {//可以将异常转换成false，这样才能不向下抛
                // A failed call becomes data false, so the map step still runs, the queue still
                // advances, and subscribers get false instead of an error.
                ApiResult<Object> result = new ApiResult<>();
                result.setCode(0);
                result.setData(false);
                LogUtils.d("BMRequest", "激活异常：" + throwable.getMessage());
                return Observable.just(result);
            }
        }).map(new Function<ApiResult<Object>, Boolean>() {
            @Override
            public Boolean apply(ApiResult<Object> result) throws Exception {
                // Runs first so the next queued activation starts whatever this result is.
                onRequestFinish();
                // Active only when isOk holds and data is true; every other outcome, including a
                // converted error, marks the id inactive.
                if (result.isOk() && (Boolean) result.getData()) {
                    if(!TextUtils.isEmpty(getSdkId())){
                        BMEvent.getTracker().event(null,getSdkId(), BMEvent.getContentMap("1",null));
                    }
                    SdkActiveStore.setActive(getSdkId());
                    return true;
                }
                if(!TextUtils.isEmpty(getSdkId())){
                    BMEvent.getTracker().event(null,getSdkId(), BMEvent.getContentMap("0",null));
                }
                SdkActiveStore.setInactive(getSdkId());
                return false;
            }
        });
    }

    /**
     * 重置标志位，并启动排队中的下一个激活请求
     */
    private void onRequestFinish() {
        // The next pair is taken under the lock but subscribed after it, because subscribing
        // starts network work.
        ReplaySubject startSubject = null;
        Observable startObservable = null;
        synchronized (BMRequest.class) {
            tobeRequestIdList.get().remove(getSdkId());
            if (subjectQueue != null&&requestQueue!=null) {
                startSubject = (ReplaySubject) subjectQueue.poll();
                startObservable = (Observable) requestQueue.poll();
            }
            // With a queued pair the busy flag stays set and that pair runs next; with none the
            // flag clears, so the next checkDeviceActive starts its own activation.
            if(startObservable!=null&&startSubject!=null){
                requestingSdkId.set(null);
                runningSubject = startSubject;
            } else {
                mRequesting.set(false);
            }
        }
        if(startObservable!=null&&startSubject!=null){
            startObservable.subscribe(startSubject);
        }
    }

    /**
     * 防止同一时间进入多次激活
     */
    public Observable<Boolean> checkDeviceActive() {
        ReplaySubject<Boolean> started = null;
        ReplaySubject<Boolean> current;
        // The flag, the running id and its subject change together: a caller that came between them
        // got no subject. The activation itself is started outside, so no one waits on the network here.
        synchronized (BMRequest.class) {
            if (tobeRequestIdList.get() == null) {
                tobeRequestIdList.set(new ArrayList());
            }
            if (mRequesting.compareAndSet(false, true)) {//第一个激活请求或者上一个激活请求已完成
                LogUtils.d("BMRequest", "没有请求，发起激活");
                requestingSdkId.set(getSdkId());
                //创建一个新的id的激活请求，并且赋值一个新的ReplaySubject
                replaySubject = ReplaySubject.create();
                started = replaySubject;
                runningSubject = replaySubject;
            } else {
                // A caller whose id is already running or queued adds nothing and gets back the
                // running subject, or for a queued id the subject most recently created.
                if (!getSdkId().equals(requestingSdkId.get()) && !tobeRequestIdList.get().contains(getSdkId())) {//不是同一个请求id，说明是新的
                    //queue如果没有初始化的话，就初始化
                    if (subjectQueue == null) {
                        subjectQueue = new ConcurrentLinkedQueue();
                    }
                    if (requestQueue == null) {
                        requestQueue = new ConcurrentLinkedQueue();
                    }
                    tobeRequestIdList.get().add(getSdkId());//在这里加可以拦截多次相同的id
                    //创建一个新的replay，排队等待
                    replaySubject = ReplaySubject.create();
                    subjectQueue.add(replaySubject);
                    // Built now from this caller's id and version, but it does nothing until
                    // onRequestFinish subscribes it.
                    requestQueue.add(getActiveObservable());//加到相应的队列
                }
            }
            // Example: A runs, B is queued with subject S_B, then A calls again. B gets S_B, the
            // second A matches requestingSdkId and shares A's running subject, and S_B emits once
            // onRequestFinish starts B.
            current = getSdkId().equals(requestingSdkId.get()) ? runningSubject : replaySubject;
        }
        if (started != null) {
            getActiveObservable().subscribe(started);
        }
        return current;
    }
}
