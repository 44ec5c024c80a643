/*
 * Declares the upgrade service that modules fetch through ARouter. A caller may subscribe to
 * checkVersion for a result map, or register a listener and a config route and then call
 * checkAppUpdate. showUpdateDialog has an empty default.
 */
package com.rm.lib.res.r.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.res.r.interfaces.OnNeedShowAppUpdateListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 升级模块路由类
 */
public interface UpgradeProvider extends IProvider {

    String KEY_UPGRADE_VERSION = "key_upgrade_version"; // 新版本信息
    String KEY_UPGRADE_UPDATE_FLAG = "key_upgrade_update_flag"; // 是否需要升级

    /**
     * 判断版本是否需要升级
     */
    default Observable<Map<String,Object>> checkVersion(Context context){
        // The default emits one empty map and completes, so both keys above read as null unless an
        // implementation overrides this.
        return Observable.just(new HashMap<String,Object>());
    }

    /**
     * 设置外部配置增加的路由地址
     * @param configRouterPath 路由地址
     */
    void setUpConfigRouterPath(String configRouterPath);
    /**
     * 设置监听
     * @param showOtherDialogListener 是否需要弹框监听
     */
    void setOnShowOtherDialogListener(OnNeedShowAppUpdateListener showOtherDialogListener);
    /**
     * 检查版本更新
     */
    void checkAppUpdate(Context context);

    /**
     * 升级弹框不通知更新
     */
    default void showUpdateDialog(Context context){

    }
}
