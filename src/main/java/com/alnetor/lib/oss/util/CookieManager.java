/*
 * Caches OssParameter values by string key in a process-wide instance and hands back a parameter
 * only while its expiration time is still in the future. setCookie stores entries and
 * getOssParameter reads them, checking expiry on every read.
 */
package com.alnetor.lib.oss.util;

import android.text.TextUtils;

import com.alnetor.lib.oss.bean.OssParameter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class CookieManager {
    private static CookieManager cookieManager;

    /**
     * Created lazily on first call and shared afterwards.
     */
    public static CookieManager getCookieManager() {
        if (cookieManager == null) {
            cookieManager = new CookieManager();
        }
        return cookieManager;
    }

    private CookieManager() {
    }

    private HashMap<String, OssParameter> map = new HashMap<>();

    /**
     * A parameter counts as expired unless its expiration parses as a GMT time strictly after now.
     * An empty or unparsable value also counts as expired.
     */
    private boolean isExpired(OssParameter ossParameter){
        if(!TextUtils.isEmpty(ossParameter.getExpiration())){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date date =sdf.parse(ossParameter.getExpiration());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                Date expDate = calendar.getTime();
                Calendar maxCalender = Calendar.getInstance();
                maxCalender.setTimeInMillis(System.currentTimeMillis());
                // Setting the zone does not move the instant, so maxDate is simply the current
                // time.
                maxCalender.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date maxDate = maxCalender.getTime();
                if (expDate.after(maxDate)) {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    return true;
    }

    /**
     * Empty keys are ignored. If an equal value is already stored it is kept; otherwise the new
     * value is added or replaces the old one.
     */
    public void setCookie(String key, OssParameter ossParameter) {
        if (TextUtils.isEmpty(key))
            return;
        OssParameter aobut = map.get(key);
        if (aobut!=null) {
            if(aobut.equals(ossParameter)){
                return;
            }
            map.put(key, ossParameter);
        }else{
            map.put(key, ossParameter);
        }
    }

    public OssParameter getOssParameter(String key){
        if (TextUtils.isEmpty(key))
            return null;
        OssParameter  ossParameter =map.get(key);
        if (ossParameter == null)
            return null;
        // An expired entry stays in the map but is reported as null.
        if(isExpired(ossParameter)){
            return null;
        }else {
            return ossParameter;
        }
    }


}
