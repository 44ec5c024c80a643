/*
 * Pairs the settings-screen presenter, which requests logout and reports the cache size as a
 * string, with a view that can dismiss its loading dialog.
 */
package com.welreria.setting.mvp;

import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface SettingContract {
    interface ISettingPresenter extends BasePresenter<ISettingView> {

        void requestLogout();

        /**
         * 获取缓存大小
         */
        String getCacheSize();
    }

    interface ISettingView extends BaseView {
        /**
         * 隐藏加载框
         */
        void dismissLoading();

    }
}
