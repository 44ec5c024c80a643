package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.core.net.request.HttpRequest;

/**
 * Runs an HttpRequest, blocking, with the executor injected for its platform.
 */
public final class Http {

    private Http() {
    }

    public static String execute(HttpRequest request) throws Exception {
        return executor(request).execute(request);
    }

    public static Bitmap execute4Bitmap(HttpRequest request) throws Exception {
        return executor(request).execute4Bitmap(request);
    }

    private static HttpExecutor executor(HttpRequest request) {
        HttpExecutor executor = BMFramework.getHttpExecutor(request.getPlatform());
        if (executor == null) {
            throw new IllegalStateException("no http executor for platform " + request.getPlatform());
        }
        return executor;
    }
}
