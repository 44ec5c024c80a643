/*
 * Sends a token-change request through the repository and reports the outcome to whichever view is
 * attached at the time. A view is attached with onSubscribe and cleared with onUnSubscribe. The
 * result callbacks therefore check for null, because they can run after the view has detached. On
 * success the returned user info is saved through ChangeTokenUtil before the view is told.
 */
package com.welreria.switcher.mvp;

import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.switcher.bean.vo.ChangeTokenResponseBean;
import com.welreria.switcher.model.SwitcherRepository;
import com.welreria.switcher.util.ChangeTokenUtil;

import javax.inject.Inject;

public class SwitcherPresenter implements SwitcherContract.ISwitcherPresenter {

    private SwitcherContract.ISwitcherView view;
    private SwitcherRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public SwitcherPresenter(SwitcherRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(SwitcherContract.ISwitcherView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        view = null;
    }

    @Override
    public void changeToken(String token) {

        // The request starts when subscribe is called. onLoading does nothing, so any loading
        // indicator must be shown by the caller. Both the success and failure paths call
        // hideLoading when a view is present.
        repository.changeToken(token)
                .subscribe(new ResultObserver<ChangeTokenResponseBean>() {

                    @Override
                    public void onLoading(ChangeTokenResponseBean bean) {

                    }

                    @Override
                    public void onSuccess(ChangeTokenResponseBean bean) {
                        if (view != null) {
                            view.hideLoading();
                        }
                        // Runs whether or not a view is still attached, so the new user info is
                        // stored even if the screen has already gone.
                        ChangeTokenUtil.saveUserInfo(bean);
                        if (view != null) {
                            view.changeSuccess();
                        }
                    }

                    @Override
                    public void onFailed(ChangeTokenResponseBean bean, Throwable throwable) {
                        // With no view there is nothing to report, so a failure is dropped
                        // silently here.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // A BaseResponseException carries its own error message. Any other
                        // throwable, such as a network error, gets the fixed fallback text
                        // instead.
                        if (throwable instanceof BaseResponseException) {
                            view.changeFailed(((BaseResponseException) throwable).getErrorMessage());
                        } else {
                            view.changeFailed("切换失败");
                        }
                    }
                });
    }

}
