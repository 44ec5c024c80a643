/*
 * Keeps an in-memory, per-module cache of OSS parameters behind a lazily created singleton.
 * setCookie stores or replaces the entry for a module name, and getOssParameter returns it only
 * while its expiration time lies in the future.
 */
package com.welreria.vehicle.utils.oss.util;

import android.text.TextUtils;

import com.welreria.vehicle.utils.oss.bean.OssParameter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * 按模块名缓存 OSS 参数，过期的参数不再返回。
 */
public class CookieManager {
    private static CookieManager cookieManager;

    public static CookieManager getCookieManager() {
        if (cookieManager == null) cookieManager = new CookieManager();
        return cookieManager;
    }

    private final HashMap<String, OssParameter> map = new HashMap<>();

    private CookieManager() {
    }


    /**
     * Parses the expiration with the yyyy-MM-dd'T'HH:mm:ss'Z' pattern as GMT and compares it with
     * the current instant. Only a parsable time strictly after now counts as valid; an empty value
     * or a parse failure is treated as expired.
     */
    private boolean isExpired(OssParameter ossParameter){
        if(!TextUtils.isEmpty(ossParameter.getExpiration())){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date stst = dateFormat.parse(ossParameter.getExpiration());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(stst);
                Date expiration = calendar.getTime();//过期时间

                Calendar now  = Calendar.getInstance();
                now.setTimeInMillis(System.currentTimeMillis());
                // Date compares absolute instants, so setting the time zone here does not change
                // the comparison.
                now.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date nowDate = now.getTime();

                if(expiration.after(nowDate)){
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    public void setCookie(String mModuleName, OssParameter parameter) {
        if(TextUtils.isEmpty(mModuleName)) return;
        OssParameter ossParameter = map.get(mModuleName);
        if (ossParameter != null) {
            // An equal parameter is kept as is; any other value replaces the stored one, so both
            // branches end in the same put.
            if(ossParameter.equals(parameter)){
                return;
            }
            map.put(mModuleName, parameter);
        } else {
            map.put(mModuleName, parameter);
        }

    }

    public OssParameter getOssParameter(String mModuleName) {
        if(TextUtils.isEmpty(mModuleName)) return null;
        OssParameter ossParameter = map.get(mModuleName);
        if (ossParameter == null) return null;
        boolean expired = isExpired(ossParameter);
        // An expired entry is not removed; it stays in the map until setCookie replaces it.
        if(expired){
            return null;
        }
        return ossParameter;
    }
}
