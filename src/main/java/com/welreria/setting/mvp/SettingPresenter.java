/*
 * Drives the settings page. It holds the page's view between onSubscribe and onUnSubscribe, logs
 * out through the repository and reports the cache size. The view can be dropped while the logout
 * request runs, so each callback checks it before touching the page.
 */
package com.welreria.setting.mvp;

import android.text.TextUtils;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.setting.model.SettingRepository;
import com.welreria.setting.util.DataCleanManager;

import javax.inject.Inject;

/**
 * <Pre>
 *     desc   : 设置页Presenter类：退出登录、缓存大小
 * </Pre>
 */
public class SettingPresenter implements SettingContract.ISettingPresenter {

    private SettingContract.ISettingView view;
    private SettingRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public SettingPresenter(SettingRepository repo, SharePreferenceHelper helper) {
        this.repository = repo;
        this.sharePreferenceHelper = helper;
    }

    @Override
    public void onSubscribe(SettingContract.ISettingView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        this.view = null;
    }

    /**
     * 退出登录：服务端注销成功后清除本地登录信息并关闭设置页；失败时提示原因，保持登录。
     */
    @Override
    public void requestLogout() {
        if (view == null) {
            return;
        }
        view.showLoading();
        // Local login is cleared only after the server confirms, so a failed request leaves the
        // user signed in.
        repository.logout("").subscribe(new ResultObserver<String>() {
            @Override
            public void onSuccess(String data) {
                ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
                if (loginService != null) {
                    // This runs before the view check, so the local logout completes even if the
                    // page is already gone.
                    loginService.clearLogin();
                }
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                view.getAppActivity().finish();
            }

            @Override
            public void onFailed(String data, Throwable e) {
                if (view == null) {
                    return;
                }
                view.dismissLoading();
                // Loading is dismissed either way, but no toast is shown when the error has no
                // message.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    view.showLongToast(e.getMessage());
                }
            }

            @Override
            public void onLoading(String data) {

            }
        });
    }

    /**
     * 获取缓存大小，计算失败时按 "0K" 显示
     */
    @Override
    public String getCacheSize() {
        try {
            // Needs a subscribed view. With a null view the call throws, the exception is caught,
            // and "0K" is returned.
            return DataCleanManager.getTotalCacheSize(view.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
            return "0K";
        }
    }
}
