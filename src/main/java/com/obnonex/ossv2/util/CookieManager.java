/*
 * Caches OssParameter values per string key in a process-wide singleton and returns them only
 * while their expiration timestamp lies in the future. setCookie stores or replaces an entry.
 * getOssParameter returns null for empty keys, unknown keys and expired entries, and it leaves
 * expired entries in the map.
 */
package com.obnonex.ossv2.util;

import android.text.TextUtils;

import com.obnonex.ossv2.bean.OssParameter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class CookieManager {

    private static CookieManager cookieManager;
    private HashMap<String, OssParameter> map;

    /**
     * Created lazily on the first call.
     */
    public static CookieManager getCookieManager() {
        if (cookieManager == null) {
            cookieManager = new CookieManager();
        }
        return cookieManager;
    }

    private CookieManager() {
        map = new HashMap<>();
    }

    // treated as expired when the expiration is missing, unparsable or not in the future
    private boolean isExpired(OssParameter ossParameter) {
        if(!TextUtils.isEmpty(ossParameter.getExpiration())) {
            // Expects UTC text ending in a literal Z, parsed as GMT. Text with fractional seconds
            // would not match the pattern, so parse throws and the entry counts as expired.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date expiredData = dateFormat.parse(ossParameter.getExpiration());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(expiredData);
                Date expiredTime = calendar.getTime();
                // The current instant does not depend on the calendar's time zone, so the
                // comparison below is between absolute times.
                Calendar nowCal = Calendar.getInstance();
                nowCal.setTimeInMillis(System.currentTimeMillis());
                nowCal.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Only an expiration strictly later than now is valid. One equal to now counts as
                // expired.
                if(expiredTime.after(nowCal.getTime())) {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    public void setCookie(String key, OssParameter ossParameter) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        OssParameter temp = map.get(key);

        if (temp != null) {
            // An equal parameter leaves the existing entry in place. Otherwise the new parameter
            // replaces it.
            if (temp.equals(ossParameter)) {
                return;
            }
            map.put(key, ossParameter);
        } else {
            map.put(key, ossParameter);
        }
    }


    public OssParameter getOssParameter(String key) {
        if ( TextUtils.isEmpty(key)) {
            return null;
        }
        OssParameter ossParameter = map.get(key);
        if(ossParameter == null) {
            return null;
        }
        // Expired entries stay in the map until setCookie overwrites the same key.
        if(isExpired(ossParameter)) {
            return null;
        }
        return ossParameter;
    }


}
