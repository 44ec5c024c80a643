/*
 * Adds two headers to requests whose path appears in a static path-to-business-id table. One is a
 * watch-man token fetched for that business id, the other the cached mobile number. Requests with
 * unlisted paths pass through unchanged.
 */
package com.welreria.vehicle.core.http.interceptor.dun;

import android.text.TextUtils;

import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <pre>
 *     功能描述：网易滑块拦截器，添加网易滑块Details：
 * </pre>
 */
public final class NeteaseDunInterceptor implements Interceptor {

    /**
     * Keys are paths relative to the API base. The table is filled only when log display is on;
     * otherwise it stays empty and no request gets the extra headers.
     */
    private static final Map<String, String> businessIdContainer = new HashMap<>();

    static {
        if (VehicleCoreConstant.showLog()) {
            businessIdContainer.put("uais/1.0/quickLoginByVcodeV2", "YOUR_NETEASE_DUN_BUSINESS_ID");
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String reqUrl = request.url().toString();
        String baseUrlPoint = VehicleCoreConstant.getApiUrlBase() + "/";
        // Stripping "<base>/" turns "<base>/uais/1.0/quickLoginByVcodeV2" into the lookup key. A
        // query string stays attached, so that request would miss the table.
        String apiServer = reqUrl.replaceAll(baseUrlPoint, "");
        String businessId = businessIdContainer.get(apiServer);
        if (!TextUtils.isEmpty(businessId)) {
            // 添加网易易盾token
            builder.addHeader("watch-man-token", VehicleComponentProvider.getVehicleNeteaseDunComponent().getWatchManToken(businessId));
            // 添加手机号
            builder.addHeader("watch-man-mobile", VehicleBusinessCacheManager.getMobile());
        }
        return chain.proceed(builder.build());
    }
}
