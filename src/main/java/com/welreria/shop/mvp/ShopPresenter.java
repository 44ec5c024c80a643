/*
 * Answers a web-view request for the logged-in user id and completes the CompletionHandler with a
 * JSON string holding a success flag and a userId. It reads the id and token from the login
 * service found through RouterManager and asks ShopRepository to check them. onSubscribe attaches
 * the view and onUnSubscribe clears it, but getUserId does not read the view.
 */
package com.welreria.shop.mvp;

import com.alibaba.android.arouter.utils.TextUtils;
import com.rm.kit.webview.CompletionHandler;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.shop.model.ShopRepository;

import javax.inject.Inject;

public class ShopPresenter implements ShopContract.IShopPresenter {

    private ShopRepository repository;
    private ShopContract.IShopView view;

    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public ShopPresenter(ShopRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    public void onSubscribe(ShopContract.IShopView view) {
        this.view = view;
    }

    public void onUnSubscribe() {
        view = null;
    }

    @Override
    public void getUserId(CompletionHandler completionHandler) {
        // With no handler there is nowhere to send the answer, so nothing is requested.
        if (completionHandler == null){
            return;
        }
        String userId = "";
        String token = "";
        // Without a login service both values stay empty, and the check below answers with success
        // false.
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null){
            userId = loginService.getUserId();
            token = loginService.getUserToken();
        }
        // Example: userId "42" with an empty token completes with success false and userId "42",
        // and no network call is made.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)){
            completionHandler.complete("{\"success\":false,\"message\":\"请求成功\",\"userId\":\"" + userId + "\"}");
            return;
        }
        repository.getUserId(token, userId)
                .subscribe(new ResultObserver<String>() {
            @Override
            public void onLoading(String data) {

            }

            @Override
            public void onSuccess(String data) {
                // The userId field carries the value returned by the server, not the locally read
                // id.
                completionHandler.complete("{\"success\":true,\"message\":\"请求成功\",\"userId\":\"" + data + "\"}");

            }

            @Override
            public void onFailed(String msg, Throwable throwable) {
                // A failure always reports an empty userId.
                completionHandler.complete("{\"success\":false,\"message\":\"请求成功\",\"userId\":\"\"}");

            }
        });
    }

}
