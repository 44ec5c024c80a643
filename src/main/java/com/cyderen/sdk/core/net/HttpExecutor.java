package com.cyderen.sdk.core.net;

import android.graphics.Bitmap;

import com.cyderen.sdk.core.net.request.HttpRequest;

/**
 * Runs the HttpRequests of one gateway platform ("A", "B", ...).
 */
public interface HttpExecutor {

    String getPlatform();

    String execute(HttpRequest request) throws Exception;

    Bitmap execute4Bitmap(HttpRequest request) throws Exception;
}
