/*
 * Keeps per-business-type base URLs, token choices and pay types in the BizType enum, fed from the
 * domain lookup response. Raw responses are cached in SPUtil under the OEM code followed by
 * domain_response. initDomain and updateDomain(String) apply that cache, and getDomain fetches on
 * an io thread and applies on the main thread. BizType getters fall back to built-in defaults
 * until something is applied, and clearDomain resets them and empties the current OEM's cache.
 */
package com.cyderen.sdk.core.domain;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.net.Http;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.core.utils.Json;
import com.cyderen.sdk.core.utils.LogUtils;
import com.cyderen.sdk.core.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

/**
 * BizType对应的 tokenType，domainValue此处修改。
 *
 */

public class DomainUtil {

    /**
     * Token type that selects BMFramework.getTokenA; BizType falls back to it when no token type
     * was applied.
     */
    public static final String TOKEN_A = "banma";

    private DomainUtil() {

    }

    /**
     * 清空域名配置
     */
    public static void clearDomain() {
        // Saving an empty string afterwards makes loadCache report no cache for the current OEM.
        BizType.clear();
        // 清楚本地域名数据
        saveDomainResponse("");
    }

    public static void getDomain() {

        String oemCode = BMFramework.getOemCode();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Runs synchronously on the io scheduler; anything it throws reaches
                // ApiException.handleException.
                String domainResponse = Http.execute(new DomainRequest(oemCode));
                emitter.onNext(domainResponse);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // An empty or unparsable response is only printed, changing neither
                        // applied domains nor the cache.
                        try {
                            List<DomainBean> beans = Json.fromList(s, DomainBean.class);
                            if (beans == null || beans.isEmpty()) {
                                throw new RuntimeException("domain fail");
                            }
                            updateDomain(beans);
                            saveDomainResponse(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        ApiException.handleException(e);
                    }
                });
    }

    public static String getDomainResponse() {
        return getDomainResponse(BMFramework.getOemCode());
    }

    public static String getDomainResponse(String oemCode) {
        // For OEM code X1 the key is X1domain_response; an absent entry yields the empty default.
        return SPUtil.INSTANCE.getString(oemCode + "domain_response", "");
    }

    public static List<DomainBean> getDomainResponseList(String oemCode) {
        String domainResponse = DomainUtil.getDomainResponse(oemCode);
        List<DomainBean> beans = null;
        try {
            // Any parse exception is printed, and the method then returns an empty list, never
            // null.
            beans = Json.fromList(domainResponse, DomainBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return (beans == null) ? new ArrayList<>() : beans;
    }

    public static String getToken(BizType type) {
        String tokenType = type.getTokenType();
        return getToken(tokenType);
    }

    public static String getToken(String tokenType) {
        // tokenType must be non-null; only an exact banma picks token A, anything else, even
        // empty, picks token B.
        if (tokenType.equals(TOKEN_A)) {
            return BMFramework.getTokenA();
        } else {
            return BMFramework.getTokenB();
        }
    }

    /**
     * 初始化域名，取缓存
     */
    public static void initDomain() {
        List<DomainBean> beans = getDomainResponseList(BMFramework.getOemCode());
        // With no cache nothing is applied, so each BizType keeps its current or default values.
        if (beans != null && !beans.isEmpty()) {
            updateDomain(beans);
        }
    }

    public static void saveDomainResponse(String response) {
        saveDomainResponse(response, BMFramework.getOemCode());
    }

    public static void saveDomainResponse(String response, String oemCode) {
        SPUtil.INSTANCE.putString(oemCode + "domain_response", response);
    }

    public static void updateDomain(final String oemCode) {
        List<DomainBean> domainBeans = getDomainResponseList(TextUtils.isEmpty(oemCode) ? BMFramework.getOemCode() : oemCode);
        updateDomain(domainBeans);
    }

    /**
     * 更新域名
     */
    public static void updateDomain(List<DomainBean> beans) {
        // The filtering below removes from the caller's list in place.
        if (beans == null || beans.size() == 0) return;
        // 移除空的、无域名的或不属于当前OEM的数据
        String tempOemCode = BMFramework.getOemCode();
        LogUtils.i("lei:DomainUtil--sp oemcode==" + tempOemCode);

        Iterator<DomainBean> iterator = beans.iterator();
        while (iterator.hasNext()) {
            DomainBean bean = iterator.next();
            // An entry is dropped if null, if its URL is empty, or if both it and the framework
            // have OEM codes that differ; an entry without an OEM code is kept.
            if (bean == null || TextUtils.isEmpty(bean.getDomainUrl()) || (!TextUtils.isEmpty(tempOemCode) && !TextUtils.isEmpty(bean.getOemCode()) && !tempOemCode.equals(bean.getOemCode()))) {
                iterator.remove();
            }
        }

        // Applied in order, so duplicate bizTypes keep the last entry's values, and unrecognised
        // types all write into unknown.
        for (DomainBean bean : beans) {
            BizType bizType = BizType.find(bean.getBizType());
            bizType.setDomainUrl(bean);
        }
    }

    /**
     * Lookup uses typeValue, not the constant name; domainValue is the path appended to the server
     * base, so as_bm reuses as's path and pay_bm and pay_oem share pay.
     */
    public enum BizType {
        user("user"),
        vehicle("vehicle"),
        vs("vs"),
        parking("parking"),
        as("as"),
        as_bm("as_bm", "as"),
        zmall("zmall"),
        uom("uom"),
        vp("vp"),
        power("power"),
        vi("vi"),
        rescue("rescue"),
        fota("fota"),
        welcome("welcome"),
        disclaimer("disclaimer"),
        weather("wearther"),
        bda("bda"),
        support("support"),
        debit("debit"),
        ubi("ubi"),
        profile("profile"),
        dc("dc"),
        pay_bm("pay_bm", "pay"),
        pay_oem("pay_oem", "pay"),
        comm("comm"),
        unknown("unknown");

        // String 转换Map
        private final static ArrayMap<String, BizType> LOOKUP = new ArrayMap<>();

        static {
            // All typeValues are distinct, so each constant gets exactly one entry.
            for (BizType type : EnumSet.allOf(BizType.class))
                LOOKUP.put(type.getTypeValue(), type);
        }

        // 业务点代号
        private String typeValue;
        // 业务点对应的url
        private String domainValue;
        // 域名URl
        private String domainUrl;
        // 业务点选择的Token
        private String tokenType;

        private String payType; //payPlatform

        BizType(String value) {
            typeValue = value;
            domainValue = value;
        }

        BizType(String typeValue, String domainValue) {
            this.typeValue = typeValue;
            this.domainValue = domainValue;
        }

        public static void clear() {
            int sizeLookup = LOOKUP.size();
            for (int i = 0; i < sizeLookup; i++) {
                BizType bizType = LOOKUP.valueAt(i);
                bizType.clearField();
            }
        }

        public static BizType find(String value) {
            BizType bizType = LOOKUP.get(value);
            // Null or unregistered strings give unknown, never null.
            return (bizType == null) ? unknown : bizType;
        }

        public final String getDomainUrl() {
            // Before any domain is applied, vehicle yields vehicle/1.0/; after a base B/ it yields
            // B/vehicle/1.0/.
            return (TextUtils.isEmpty(domainUrl) ? domainValue : domainUrl) + "/1.0/";
        }

        public final String getDomainUrl(String version) {
            return (TextUtils.isEmpty(domainUrl) ? domainValue : domainUrl) + "/" + version + "/";
        }

        public final String getDomainUrlWithoutVersion() {
            // There is no domainValue fallback here; an unapplied type returns an empty string.
            return TextUtils.isEmpty(domainUrl) ? "" : domainUrl;
        }

        public final String getDomainValue() {
            return domainValue;
        }

        public final String getPayType() {
            // Defaults to the string pay_bm when no pay type was applied or after clearField.
            return TextUtils.isEmpty(payType) ? pay_bm.getTypeValue() : payType;
        }

        public final String getTokenType() {
            return TextUtils.isEmpty(tokenType) ? TOKEN_A : tokenType;
        }

        public final String getTypeValue() {
            return typeValue;
        }

        public final void setDomainUrl(DomainBean bean) {
            LogUtils.i("tang", "bizType = " + typeValue + " , domainUrl = " + bean.getDomainUrl() + " ,tokenType=" + bean.getTokenType());
            // The base is joined to domainValue without a separator, so it must end with one: base
            // B/ and parking give B/parking.
            domainUrl = bean.getDomainUrl() + domainValue;
            tokenType = bean.getTokenType();
            DomainBean.Extend extend = bean.getExtend();
            // Without an extend block the previous payType stays; with one, even an empty value
            // overwrites it.
            if (extend != null) {
                payType = extend.getPayType();
                if (TextUtils.isEmpty(payType)) {
                    LogUtils.i("payType = " + payType);

                }
            }
        }

        public final void clearField() {
            // Every getter treats empty like null, so clearing restores the defaults.
            domainUrl = "";
            tokenType = "";
            payType = "";
        }
    }
}
