/*
 * Pairs an empty shop view with a presenter whose one extra action reports the user id through a
 * web-view CompletionHandler.
 */
package com.welreria.shop.mvp;

import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.basemodule.mvp.BasePresenter;
import com.rm.lib.basemodule.mvp.BaseView;

public interface ShopContract {
    interface IShopView extends BaseView {
    }

    interface IShopPresenter extends BasePresenter<IShopView> {
        void getUserId(CompletionHandler completionHandler);
    }
}
