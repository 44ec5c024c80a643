/*
 * Sends two requests for the logged-in user found through the router's ILoginService. getMpCode
 * asks for a code for a recommend-to-register page carrying the user id and hands the returned
 * string to the view. launch sends the user's phone number and id with the R_FRIEND_APPLY type and
 * only logs the result. Both return silently when no login service or user id is available.
 */
package com.welreria.mine.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.mine.constant.UrlConstants;
import com.welreria.mine.model.MineRepository;

import javax.inject.Inject;

public class ShareQrCodePresenter implements ShareQrCodeContract.IShareQrCodePresenter {
    private static String TAG = "ShareQrCodePresenter";

    private MineRepository repository;
    private ShareQrCodeContract.IShareQrCodeView shareQrCodeView;

    @Inject
    public ShareQrCodePresenter(MineRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(ShareQrCodeContract.IShareQrCodeView shareQrCodeView) {
        this.shareQrCodeView = shareQrCodeView;
    }

    @Override
    public void onUnSubscribe() {
        this.shareQrCodeView = null;
    }

    @Override
    public void getMpCode() {
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        // With no login service registered, no request is made and no view callback runs.
        if (loginService == null) {
            return;
        }
        final String launchUserId = loginService.getUserId();
        if (TextUtils.isEmpty(launchUserId)) {
            return;
        }

        // Embeds the user id as a query parameter: user id 1001 gives
        // /pages/RecommendToRegister/RecommendToRegister?launchUserId=1001.
        String page = "/pages/RecommendToRegister/RecommendToRegister?" + "launchUserId=" + launchUserId;
        // Sends the page with the R_GET_MP_CODE endpoint and the fixed arguments shown; the
        // response is bound to the view's DESTROY event.
        repository.getMpCode(UrlConstants.R_GET_MP_CODE, "4", page, "")
                .compose(shareQrCodeView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String s) {

                    }

                    @Override
                    public void onSuccess(String qrCode) {
                        // An empty code string counts as failure, so the view gets
                        // getMpCodeSuccess only with non-empty content.
                        if (TextUtils.isEmpty(qrCode)) {
                            shareQrCodeView.getMpCodeFailed();
                        } else {
                            shareQrCodeView.getMpCodeSuccess(qrCode);
                        }
                    }

                    @Override
                    public void onFailed(String s, Throwable e) {
                        shareQrCodeView.getMpCodeFailed();
                    }
                });
    }

    @Override
    public void launch() {
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService == null) {
            return;
        }
        final String launchUserId = loginService.getUserId();
        if (TextUtils.isEmpty(launchUserId)) {
            return;
        }
        // The phone number is passed as returned; only the user id is checked for emptiness.
        final String phoneNumber = loginService.getPhoneNum();
        repository.launch(UrlConstants.R_LAUNCH, phoneNumber, "R_FRIEND_APPLY", launchUserId)
                .compose(shareQrCodeView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String s) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // The launch outcome is only logged under TAG; no view method is called
                        // either way.
                        LogUtils.dTag(TAG, result);
                    }

                    @Override
                    public void onFailed(String s, Throwable e) {
                        LogUtils.wTag(TAG, s);
                    }
                });
    }
}
