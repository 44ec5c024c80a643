/*
 * Supplies the HTTP headers for a request by asking the ApiHeader singleton for the headers of the
 * given URL. One shared instance is created lazily with double-checked locking.
 */
package com.welreria.imsdk;

import com.welreria.imsdk.api.ApiHeader;

import java.util.Map;

/**
 * 请求headers的管理类。
 */
public class RMIMSecretManager {

    private static volatile RMIMSecretManager instance;

    public static RMIMSecretManager getInstance() {
        if (instance == null) {
            synchronized (RMIMSecretManager.class) {
                if (instance == null) {
                    instance = new RMIMSecretManager();
                }
            }
        }
        return instance;
    }

    /**
     * The result depends on the URL, and login passes the same URL it then sends the request to.
     */
    public Map<String, String> getHttpHeader(String requestUrl) {
        return ApiHeader.getInstance().getAllHeaders(requestUrl);
    }

    public void setToken(String token) {

    }

    public String getToken() {
        return "";
    }
}
