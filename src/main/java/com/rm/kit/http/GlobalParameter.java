package com.rm.kit.http;

/**
 * Values the HTTP layer's disk cache needs; HttpHelper.initRetrofitClient fills them from the app
 * context.
 */
public class GlobalParameter {

    /**
     * The app's cache directory; the http cache lives in its "httpCache" folder.
     */
    public static String APP_CACHE_DIR;

    /**
     * The app's version code; a new version starts with an empty http cache.
     */
    public static int APP_VERSION_CODE = 1;
}
