/*
 * Looks up the base URL and token type for requests whose business type has no fixed domain, using
 * a domain list keyed by OEM code. prepare uses the parent prepare directly when offline or when
 * the business type already has a domain URL. Otherwise it reads the OEM code from BMFramework,
 * pushes it into a static PublishSubject and listens on a static ReplaySubject. The subject
 * pipeline loads each distinct code, from the cache first and from the server on failure, and
 * replays the resulting pair to every listener. A matching domain entry fills url and tokenType,
 * which getUrl, getToken and getRequestTokenType then prefer over the business-type defaults.
 */
package com.cyderen.sdk.core.net.request;

import android.text.TextUtils;
import android.util.Pair;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.domain.DomainBean;
import com.cyderen.sdk.core.domain.DomainRepository;
import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.net.exception.BMDomainException;
import com.cyderen.sdk.core.utils.LogUtils;
import com.cyderen.sdk.core.utils.NetUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.List;

public abstract class OemRequest extends RequestB {
    /**
     * Created lazily on the first loadUrl call and shared by all instances. Because of distinct(),
     * each OEM code is loaded at most once for the life of this subject.
     */
    private static PublishSubject<String> URL_REQUEST;
    /**
     * Replays every published pair to each new subscriber, so requests that arrive after a load
     * still see its result. A failed load publishes an empty list for that code.
     */
    private static ReplaySubject<Pair<String, List<DomainBean>>> DOMAIN_CACHE
            = ReplaySubject.create();
    private String oemCode = "";
    public String url = "";
    public String tokenType = "";

    /**
     * 此方法获取单例获取 OemCode 对应的 Domain 列表
     */
    private Observable<Pair<String, List<DomainBean>>> loadUrl() {
        if (URL_REQUEST == null) {
            URL_REQUEST = PublishSubject.create();
            // The loading subscriber is attached before the first onNext below. This matters
            // because a PublishSubject does not buffer values for later subscribers.
            URL_REQUEST.observeOn(Schedulers.io())
                    .distinct()
                    .subscribe(oemCode -> {
                        LogUtils.i("fff", "fff " + Thread.currentThread() + " subscribeOn omeCode=" + oemCode);
                        // Reads the cache first; any error from the cache switches to the server
                        // load.
                        DomainRepository.loadCache(oemCode)
                                .onErrorResumeNext(t -> {
                                    LogUtils.e("fff", "fff " + Thread.currentThread() + " onErrorResumeNext t=" + t + " oem=" + this.oemCode);
                                    return DomainRepository.loadServer(oemCode);
                                })
                                .subscribe(domainBeans -> {
                                    LogUtils.i("fff", "fff " + Thread.currentThread() + " doOnNext list.size()=" + domainBeans.size());
                                    DOMAIN_CACHE.onNext(new Pair<>(
                                            String.valueOf(oemCode), domainBeans));
                                }, t -> {
                                    t.printStackTrace();
                                    DOMAIN_CACHE.onNext(new Pair<>(
                                            String.valueOf(oemCode), new ArrayList<DomainBean>()));
                                });
                    });
        }
        // distinct() drops a repeated code, but the caller still receives DOMAIN_CACHE, where the
        // earlier result is already waiting to be replayed.
        URL_REQUEST.onNext(getOemCode());
        return DOMAIN_CACHE;
    }

    //获取业务类型
    protected abstract DomainUtil.BizType getBizType();

    // 获取 OemCode
    protected String getOemCode() {
        return oemCode;
    }

    // 获取 OemCode
    @Override
    public String getRequestOemCode() {
        return oemCode;
    }

    @Override
    public String getRequestTokenType() {
        if (TextUtils.isEmpty(tokenType))
            return getBizType().getTokenType();
        return tokenType;
    }

    // 获取当前的 token
    protected String getToken() {
        // An explicit tokenType, set by prepare from the matching domain entry or directly through
        // the public field, chooses between the two framework tokens. Only the exact value "banma"
        // selects token A.
        if (TextUtils.isEmpty(tokenType))
            return DomainUtil.getToken(getBizType());
        if (tokenType.equals("banma"))
            return BMFramework.getTokenA();
        return BMFramework.getTokenB();
    }

    @Override
    public String getUrl() {
        if (!TextUtils.isEmpty(url))
            return url;
        return getBizType().getDomainUrlWithoutVersion();
    }

    @Override
    public Observable<String> prepare() {
        if (!NetUtil.isNetWorkConnected())
            return super.prepare();
        if (!TextUtils.isEmpty(getBizType().getDomainUrlWithoutVersion()))
            return super.prepare();

        // Overwrites any value passed to setOemCode. The lookup and the filter below both read
        // this field through getOemCode.
        oemCode = BMFramework.getOemCode();
        return loadUrl()
                .onErrorResumeNext(t -> {
                    t.printStackTrace();
                    return Observable.just(new Pair<>("", new ArrayList<>()));
                })
                .filter(c -> (TextUtils.isEmpty(c.first) && TextUtils.isEmpty(getOemCode()))
                        || c.first.equals(getOemCode()))
                .take(1)
                // 在域名列表中查找当前业务类型对应的域名
                .flatMap(c -> {
                    List<DomainBean> list = c.second;
                    LogUtils.i("fff", "fff " + Thread.currentThread() + " loadCache notifyAll oem=" + c.first);
                    // An empty list, as published after a failed load, leads to the domain
                    // exception below.
                    if (list.isEmpty())
                        return Observable.just(false);
                    String value = getBizType().getTypeValue();
                    LogUtils.i("fff", "value=" + value);
                    for (DomainBean bean : list) {
                        LogUtils.i("fff", "bean value=" + bean.getBizType());
                        // For example, when an entry's getBizType() equals getTypeValue(), url
                        // becomes that entry's domain URL followed by getDomainValue(), and the
                        // entry's token type is stored. The first match wins.
                        if (value.equals(bean.getBizType())) {
                            url = bean.getDomainUrl()
                                    + getBizType().getDomainValue();
                            tokenType = bean.getTokenType();
                            return Observable.just(true);
                        }
                    }
                    return Observable.just(false);
                })
                .flatMap(result -> {
                    // When no domain matches, the stream ends with the converted BMDomainException
                    // and the parent prepare is never called.
                    if (!result)
                        throw ApiException.handleException(new BMDomainException());
                    return super.prepare();
                });
    }

    protected void setOemCode(String oemCode) {
        // Null or empty input is stored as the empty string.
        if (TextUtils.isEmpty(oemCode))
            oemCode = "";
        this.oemCode = oemCode;
    }

}
