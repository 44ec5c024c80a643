/*
 * Implements ARouter's PathReplaceService hook to rewrite router path strings, so that outdated or
 * suffixed paths reach current pages. forString runs three steps in order. First, a path whose
 * last segment is /RW or /R is rebuilt with that suffix moved to the front. The result is then
 * looked up in BackupCompatibleRoute.ROUTE_COMPATIBLE and afterwards in
 * RouterInterceptorServiceImpl.ROUTE_COMPATIBLE_BUSINESS, and each lookup replaces the path only
 * when it finds a non-empty value.
 */
package com.rm.module.routerinterceptor.backup;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.blankj.utilcode.util.LogUtils;
import com.rm.module.routerinterceptor.provider.impl.RouterInterceptorServiceImpl;

public class CompatibleReplaceRouteService implements PathReplaceService {

    private static final String TAG = "CompatibleReplaceRouteService";

    @Override
    public Uri forUri(Uri uri) {
        // Uri navigation is not remapped; only string paths go through the tables.
        return uri;
    }

    @Override
    public String forString(String originalPath) {
        LogUtils.dTag(TAG, String.format("接收到的路由path-->%s", originalPath));
        String inputPath = originalPath;
        String inputPathHandled = handleInputRouterPath(originalPath);
        if (!TextUtils.isEmpty(inputPathHandled)) {
            inputPath = inputPathHandled;
        }
        String newPath = BackupCompatibleRoute.ROUTE_COMPATIBLE.get(inputPath);
        if (!TextUtils.isEmpty(newPath)) {
            inputPath = newPath;
            LogUtils.dTag(TAG, String.format("对应的新路由path-->%s", inputPath));
        }
        // The business table is consulted after the legacy table, so a legacy key can resolve to a
        // path that a business entry then remaps again.
        newPath = RouterInterceptorServiceImpl.ROUTE_COMPATIBLE_BUSINESS.get(inputPath);
        if (!TextUtils.isEmpty(newPath)) {
            inputPath = newPath;
            LogUtils.dTag(TAG, String.format("各业务对应的新路由path-->%s", inputPath));
        }
        return inputPath;
    }

    /**
     * 路由以/RW或/R结尾时，把该后缀移到路由前面重新拼接
     *
     * @param path router path
     * @return 经过组装的router path
     */
    private String handleInputRouterPath(String path) {
        String lastSegment;
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(extractGroup(path))) {
            // Example: /mine/page/R has group mine and last segment /R, so it becomes /R followed
            // by mine/page, that is /Rmine/page; /RWNews/x/RW already starts with /RW and is
            // returned as is.
            lastSegment = path.substring(path.lastIndexOf("/"));
            boolean isSpecialGroup = "/RW".equals(lastSegment) || "/R".equals(lastSegment);
            if (isSpecialGroup && !path.startsWith(lastSegment)) {
                //可能需要处理的问题路由
                path = String.format("%s%s", lastSegment, path.substring(1, path.lastIndexOf("/")));
                LogUtils.dTag(TAG, String.format("2020/10/30-最终内部跳转的路由path-->%s", path));
                return path;
            }
        }
        return path;
    }

    /**
     * Init, it will be called when sdk initialization.
     *
     * @param context ctx
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Extract the default group from path.
     */
    public static String extractGroup(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            Log.d(TAG, "path" + path + " 没有以/开头");
            return null;
        }

        try {
            // For /RWNews/showPage this yields RWNews. A one-segment path such as /home has no
            // second slash, so substring throws, the catch returns null, and handleInputRouterPath
            // leaves the path unchanged.
            String defaultGroup = path.substring(1, path.indexOf("/", 1));
            if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(defaultGroup)) {
                Log.d(TAG, "path" + path + " 第一层group为空");
                return null;
            } else {
                return defaultGroup;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
