/*
 * Requests a code string through getMpCode for a registration path that carries the logged-in
 * user's id, and separately sends a launch request tagged R_FRIEND_APPLY to the community
 * repository. Both calls read the user from the login service and silently do nothing when the
 * service or the user id is missing. Each request is bound to the view's DESTROY event, so
 * onSubscribe must run first.
 */
package com.alnetor.module.mine.biz.vip.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.alnetor.lib.base.IViewDelegate;
import com.alnetor.module.mine.biz.tab.model.MineTabRepository;
import com.alnetor.module.mine.biz.vip.contract.ShareQrCodeContract;
import com.alnetor.module.mine.biz.vip.model.CommunityRepository;
import com.alnetor.platform.basic.model.remote.ResultObserver;
import com.alnetor.platform.basic.service.ServiceManager;
import com.alnetor.sdk.login.service.ILoginService;

import javax.inject.Inject;

public class ShareQrCodePresenter extends ShareQrCodeContract.IShareQrCodePresenter {

    private static String TAG = ShareQrCodePresenter.class.getSimpleName();
    /**
     * Must be set by onSubscribe before either request method runs, since both bind to it
     * directly.
     */
    private ShareQrCodeContract.IShareQrCodeView shareQrCodeView;
    /**
     * Serves the code request.
     */
    private MineTabRepository repository;
    /**
     * Serves the launch request.
     */
    private CommunityRepository communityRepository;

    @Inject
    public ShareQrCodePresenter(MineTabRepository repository, CommunityRepository communityRepository) {
        this.repository = repository;
        this.communityRepository = communityRepository;


    }


    @Override
    public void onSubscribe(ShareQrCodeContract.IShareQrCodeView view) {
        shareQrCodeView = view;
    }

    @Override
    public void onUnSubscribe() {
        shareQrCodeView = null;
    }

    @Override
    public void getMpCode() {

        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService == null) {
            return;
        }
        final String userId = loginService.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // For user id 42 the path is
        // /pages/RecommendToRegister/RecommendToRegister?launchUserId=42; the id is appended as
        // is, without URL encoding.
        final String path = "/pages/RecommendToRegister/RecommendToRegister?launchUserId=" + userId;
        repository.getMpCode("4", path, "").compose(shareQrCodeView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String s) {
                    }

                    @Override
                    public void onSuccess(String nullData) {
                        // An empty result string is reported as a failure, just like a request
                        // error.
                        if (TextUtils.isEmpty(nullData)) {
                            shareQrCodeView.getMpCodeFailed();
                        } else {
                            shareQrCodeView.getMpCodeSuccess(nullData);
                        }

                    }

                    @Override
                    public void onFailed(String nullData, Throwable e) {
                        shareQrCodeView.getMpCodeFailed();
                    }
                });


    }

    @Override
    public void launch() {
        ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class);
        if (loginService == null) {
            return;
        }
        final String userId = loginService.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The phone number is passed on as returned, with no emptiness check, unlike the user id.
        final String phoneNum = loginService.getPhoneNum();
        communityRepository.launch(phoneNum, "R_FRIEND_APPLY", userId)
                .compose(shareQrCodeView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String s) {

                    }

                    @Override
                    public void onSuccess(String nullData) {
                        // The result only goes to the debug log; the view is not told either way.
                        LogUtils.dTag(TAG, nullData);

                    }

                    @Override
                    public void onFailed(String nullData, Throwable e) {
                        LogUtils.wTag(TAG, nullData);
                    }
                });

    }
}
