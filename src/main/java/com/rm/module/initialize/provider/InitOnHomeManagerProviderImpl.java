/*
 * Keeps a list of router service paths and runs them once the home screen is ready. When
 * onHomeInit is called, it resolves each registered path through RouterManager and calls onInit on
 * every service that implements InitOnHomeActivityCreatedProvider. The services run in the order
 * their paths were registered. A path only takes part if it was registered before onHomeInit runs.
 */
package com.rm.module.initialize.provider;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedManagerProvider;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedProvider;

import java.util.ArrayList;
import java.util.List;

public class InitOnHomeManagerProviderImpl implements InitOnHomeActivityCreatedManagerProvider {

    private static final String TAG = "InitOnHomeManagerProviderImpl";
    private List<String> homeInitProviderPaths = new ArrayList<>();

    @Override
    public void init(Context context) {

    }

    @Override
    public void registerInitProviderPath(String path) {
        // The contains check keeps each path only once, so registering the same path twice still
        // runs its onInit once per onHomeInit call.
        if (!homeInitProviderPaths.contains(path)) {
            homeInitProviderPaths.add(path);
        }
    }

    public void onHomeInit() {

        if(homeInitProviderPaths!=null&& homeInitProviderPaths.size() >0){
            for(String providerPath:homeInitProviderPaths){
                LogUtils.dTag(TAG, "主界面已注册的初始化服务---->", providerPath);
                // Null or empty paths are logged and skipped without a router lookup.
                if(TextUtils.isEmpty(providerPath)){
                    continue;
                }
                Object targetProvider = RouterManager.getInstance().getService(providerPath);
                // Paths the router can't resolve, and services of any other type, are skipped
                // silently.
                if(targetProvider!=null&&targetProvider instanceof InitOnHomeActivityCreatedProvider){
                    LogUtils.dTag(TAG, "主界面初始化服务----> 开始初始化实现", providerPath);
                    ((InitOnHomeActivityCreatedProvider) targetProvider).onInit();
                }
            }
        }
    }
}
