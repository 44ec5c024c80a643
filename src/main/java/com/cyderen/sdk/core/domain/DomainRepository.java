/*
 * Exposes domain configuration as RxJava streams. load fetches from the server and applies the
 * result. loadCache reads the response stored for an OEM code. loadServer fetches and also emits
 * the parsed list. The server paths parse the JSON list and fail the stream when it is null or
 * empty. They apply the list through DomainUtil.updateDomain and store the raw response under the
 * given OEM code.
 */
package com.cyderen.sdk.core.domain;

import android.text.TextUtils;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.utils.Json;
import com.cyderen.sdk.core.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DomainRepository {

    private DomainRepository() {

    }

    /**
     * 最新域名
     */
    public static Observable<Boolean> load(String oemCode) {
        return new DomainRequest(oemCode)
                .prepare()
                .flatMap((Function<String, Observable<Boolean>>) response -> {
                    List<DomainBean> beans = Json.fromList(response, DomainBean.class);
                    if (beans == null || beans.isEmpty()) {
                        throw new RuntimeException("domain fail");
                    }
                    // Applied whatever oemCode was requested; updateDomain itself then drops
                    // entries whose OEM code differs from the framework's current one.
                    DomainUtil.updateDomain(beans);
                    DomainUtil.saveDomainResponse(response, oemCode);
                    return Observable.just(true);
                });
    }

    /**
     * 缓存域名
     */
    public static Observable<List<DomainBean>> loadCache(String oemCode) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            String response = DomainUtil.getDomainResponse(oemCode);

            // An empty stored string counts as no cache, so after clearDomain this stream errors
            // instead of emitting.
            if (TextUtils.isEmpty(response)) {
                emitter.onError(new RuntimeException("No Cache."));
            } else {
                emitter.onNext(response);
                emitter.onComplete();
            }
        }).flatMap((Function<String, Observable<List<DomainBean>>>) response -> {
            List<DomainBean> beans = Json.fromList(response, DomainBean.class);

            // Unlike the server paths, an unparsed null becomes an empty list rather than an
            // error.
            return Observable.just(beans == null ? new ArrayList<>() : beans);
        });
    }

    /**
     * 服务器域名
     */
    public static Observable<List<DomainBean>> loadServer(String oemCode) {
        LogUtils.i("fff", "fff " + Thread.currentThread() + " loadServer oemCode=" + oemCode);
        return new DomainRequest(oemCode)
                .prepare()
                .flatMap((Function<String, Observable<List<DomainBean>>>) response -> {
                    List<DomainBean> beans = Json.fromList(response, DomainBean.class);
                    if (beans == null || beans.isEmpty()) {
                        throw new RuntimeException("domain fail");
                    }
                    // Only the active OEM's domains reach BizType; responses for other OEM codes
                    // are still cached for later.
                    if (BMFramework.getOemCode().equals(oemCode)) {
                        DomainUtil.updateDomain(beans);
                    }
                    DomainUtil.saveDomainResponse(response, oemCode);
                    return Observable.just(beans);
                });
    }

}
