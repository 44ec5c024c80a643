/*
 * Keeps one process-wide cache of OSS temporary credentials keyed by user id, fetches fresh
 * credentials from the server's token endpoint, and offers small helpers for building upload keys,
 * joining strings and reading file sizes. getTokenIfValid returns a cached entry only while its
 * expiration has not passed. requestToken hands the parsed result to a callback and does not store
 * it, so a caller must call putToken itself for later lookups to hit.
 */
package com.welreria.vehicle.bind.oss;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.utils.DateUtil;
import com.google.gson.annotations.SerializedName;
import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.utils.GsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public class SimpleOssTokenManager {
    /**
     * Eagerly created singleton; the private constructor keeps this the only instance.
     */
    private static final SimpleOssTokenManager instance = new SimpleOssTokenManager();
    /**
     * Keyed by user id; putToken with an existing id replaces the earlier entry.
     */
    private final Map<String, OSSTokenInfo> tokenCache = new HashMap<>();

    private SimpleOssTokenManager() {
    }

    public static SimpleOssTokenManager getInstance() {
        return instance;
    }

    /**
     * Returns null when no token is cached for the id or when it has expired; otherwise returns
     * the cached object itself, not a copy.
     */
    public OSSTokenInfo getTokenIfValid(String userId) {
        OSSTokenInfo tokenInfo = tokenCache.get(userId);
        if (tokenInfo == null) {
            return null;
        }

        // Whole seconds, matching the unit of the parsed expiration below.
        long currentTime = DateUtil.getFixedSkewedTimeMillis() / 1000;
        long expirationTime;

        String dateString = tokenInfo.expiration;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The expiration is read as a UTC timestamp without zone suffix; any trailing text
            // after the seconds is ignored by this parse call.
            expirationTime = df.parse(dateString).getTime() / 1000;
        } catch (ParseException e) {
            if (OSSLog.isEnableLog()) { e.printStackTrace(); }
            // If the expiration cannot be parsed, the token is kept as valid for 30 seconds from
            // the first check.
            if (tokenInfo.fallbackExpiration == 0) {
                tokenInfo.fallbackExpiration = currentTime + 30;
            }
            expirationTime = tokenInfo.fallbackExpiration;
        }

        // A token stays valid through its expiry second: with expiration 1000, a current time of
        // 1000 still returns it, and 1001 returns null.
        if (currentTime > expirationTime) {
            return null;
        }

        return tokenInfo;
    }

    public void putToken(String userId, OSSTokenInfo tokenInfo) {
        tokenCache.put(userId, tokenInfo);
    }

    /**
     * Posts an empty request and parses the raw response string; the callback may be null, in
     * which case results are dropped.
     */
    public void requestToken(OssTokenCallback ossTokenCallback) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        VehicleBasicDataManager.doPostToOriginalString("user/1.0/getAliOssToken", baseRequestBean).subscribe(new VehicleObserver() {
            @Override
            public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                if (ossTokenCallback != null) {
                    ossTokenCallback.onFailure(errorMessage.code, errorMessage.msg);
                }
            }

            @Override
            public void doOnNext(Object o) {
                // The raw string's "data" field holds the credential object, which Gson maps onto
                // OSSTokenInfo through the serialized names.
                String jsonStr = (String) o;
                try {
                    JSONObject responseBean = new JSONObject(jsonStr);
                    final OSSTokenInfo tokenInfo = GsonUtils.json2Obj(responseBean.optString("data", ""), OSSTokenInfo.class);
                    if (ossTokenCallback != null) {
                        ossTokenCallback.onTokenReceived(tokenInfo);
                    }
                } catch (Exception ex) {
                    if (ossTokenCallback != null) {
                        ossTokenCallback.onFailure(-1, ex.getMessage());
                    }
                }
            }
        });
    }

    public interface OssTokenCallback {
        void onTokenReceived(OSSTokenInfo tokenInfo);

        void onFailure(int code, String errMsg);
    }

    /**
     * Gson target for the token response; the serialized names give the JSON keys each field is
     * read from.
     */
    public static class OSSTokenInfo implements IKeepBean {

        public String endpoint;
        @SerializedName(value = "_access_key_id")
        public String accessKeyId;
        @SerializedName(value = "_access_key_secret")
        public String accessKeySecret;
        @SerializedName(value = "_security_token")
        public String securityToken;
        @SerializedName(value = "_expiration")
        public String expiration;
        @SerializedName(value = "oss_bucket")
        public String bucketName;
        @SerializedName(value = "_max_size")
        public long maxUploadSize;
        /**
         * Transient so Gson neither reads nor writes it; it is set only by getTokenIfValid when
         * the expiration string cannot be parsed.
         */
        private transient long fallbackExpiration;

    }

    /**
     * Each call yields a new random key, for example bucket "b" gives "b/vehicle/<random
     * uuid>.jpg"; the extension is always .jpg.
     */
    public static String buildObjectKey(final OSSTokenInfo ossTokenInfo) {
        return ossTokenInfo.bucketName + "/vehicle/" + UUID.randomUUID().toString() + ".jpg";
    }

    /**
     * Places the delimiter only between items: ["a","b","c"] with "," gives "a,b,c", and an empty
     * list gives "".
     */
    public static String join(List<String> list, String delimiter) {
        StringBuilder sb = new StringBuilder();
        for (int loop = 0; loop < list.size(); loop++) {
            if (loop != 0) {
                sb.append(delimiter);
            }
            sb.append(list.get(loop));
        }
        return sb.toString();
    }

    /**
     * Returns 0 when the file does not exist or any exception occurs; otherwise the stream's
     * available() count from a freshly opened stream.
     */
    public static long getFileSize(String fileStr) {
        try {
            File file = new File(fileStr);
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    return in.available();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
