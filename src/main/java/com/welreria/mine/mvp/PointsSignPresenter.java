/*
 * Drives the points sign-in screen by sending repository requests and passing each result to the
 * attached view. queryRSignInStatus stores a sign-in flag in shared preferences under key_is_sign,
 * and gotoRSignIn reads that flag to decide whether to call the sign-in endpoint or only refresh
 * data, so the status query needs to run first for the flag to be current. After sign-in, or when
 * already signed in, gotoRSignIn refreshes total points and the point record, and the record
 * callbacks dismiss the loading dialog that gotoRSignIn showed.
 */
package com.welreria.mine.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.welreria.mine.R;
import com.welreria.mine.bean.bo.PointsRecordResponseBean;
import com.welreria.mine.bean.bo.SignInResponeBean;
import com.welreria.mine.model.MineRepository;

import javax.inject.Inject;

/**
 * 签到
 */
public class PointsSignPresenter implements PointsSignContract.IPointsSignPresenter {
    private static String TAG = "ShareQrCodePresenter";
    private MineRepository repository;
    /**
     * Set by onSubscribe and cleared by onUnSubscribe; the entry points and the callbacks that use
     * it check for null first, so responses arriving after detach are dropped.
     */
    private PointsSignContract.IPointsSignView mView;

    @Inject
    public PointsSignPresenter(MineRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(PointsSignContract.IPointsSignView view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }

    @Override
    public void getPointRecord() {
        // Without a repository or a view the call does nothing: no request, and no loading dialog
        // is shown or dismissed.
        if (repository == null || mView == null) {
            return;
        }
        // Binding to the view's DESTROY event ties the request to the view's lifecycle.
        repository.getPointRecord()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<PointsRecordResponseBean>() {

                    @Override
                    public void onLoading(PointsRecordResponseBean recordResponseBean) {

                    }

                    @Override
                    public void onSuccess(PointsRecordResponseBean recordResponseBean) {
                        if (mView == null) {
                            return;
                        }
                        // This is where the dialog shown by gotoRSignIn is closed once the record
                        // arrives.
                        Loading.dismiss(mView.getAppActivity());
                        mView.showPointRecord(recordResponseBean);
                    }

                    @Override
                    public void onFailed(PointsRecordResponseBean recordResponseBean, Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        Loading.dismiss(mView.getAppActivity());
                        // A connected device shows the throwable's message; an offline device
                        // shows the localized check-network string instead.
                        if (NetworkUtils.isConnected()) {
                            mView.showLoadDataFail(e.getMessage());
                        } else {
                            mView.showLoadDataFail(mView.getAppActivity().getResources().getString(R.string.mine_toast_check_network));
                        }
                    }
                });


    }


    @Override
    public void gotoRSignIn() {

        if (repository == null || mView == null) {
            return;
        }

        if (mView != null) {
            Loading.show(mView.getAppActivity());
        }

        // Reads the flag written by queryRSignInStatus; it defaults to false, so with no stored
        // flag the sign-in request is sent.
        boolean isSign = SPUtils.getInstance().getBoolean("key_is_sign", false);
        if (isSign) {
            // When already signed in, the request is skipped and only the data is refreshed;
            // getPointRecord's callbacks then dismiss the dialog shown above, while getTotalPoint
            // leaves it alone.
            getTotalPoint();
            getPointRecord();
            return;
        }
        repository.gotoRSignIn()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String s) {
                        if (mView != null)
                            Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // Any exception while parsing or reading the bean is reported through
                            // showLoadDataFail and does not escape the callback.
                            SignInResponeBean bean = GsonUtils.fromJson(s, SignInResponeBean.class);
                            // A bean without data shows no check-in days but still reaches the
                            // refresh below.
                            if (bean.getData() != null && mView != null) {
                                mView.showPriodCheckInDays(bean.getData());
                            }
                        }catch (Exception e){
                            if (mView != null) {
                                mView.showLoadDataFail(e.getMessage());
                            }
                        }
                        // Runs after both the parsed branch and the failed-parse branch, so totals
                        // and records refresh whenever the sign-in request succeeds; the record
                        // request closes the loading dialog.
                        getTotalPoint();
                        getPointRecord();
                    }

                    @Override
                    public void onFailed(String s, Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        Loading.dismiss(mView.getAppActivity());
                        if (NetworkUtils.isConnected()) {
                            mView.showLoadDataFail(e.getMessage());
                        } else {
                            mView.showLoadDataFail(mView.getAppActivity().getResources().getString(R.string.mine_toast_check_network));
                        }
                    }
                });


    }

    @Override
    public void getTotalPoint() {
        if (repository == null || mView == null) {
            return;
        }
        repository.getTotalPoint("")
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Integer>() {
                    @Override
                    public void onLoading(Integer integer) {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        if (mView != null) {
                            mView.showTotalPoint(integer);
                        }
                    }

                    // A failed total-points request is ignored: showTotalPoint is not called and
                    // no message is shown.
                    @Override
                    public void onFailed(Integer integer, Throwable e) {

                    }
                });
    }

    @Override
    public void queryRSignInStatus() {
        if (repository == null || mView == null) {
            return;
        }

        if (mView != null) {
            // Only the failure path below dismisses this dialog; on success the view's
            // queryRSignInStatus callback is reached with the dialog still shown.
            Loading.show(mView.getAppActivity());
        }
        repository.queryRSignInStatus()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String s) {
                        if (mView != null)
                            Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            // Sets the flag by a substring match on the raw response: a body
                            // containing "ifSignIn":1 stores true, and one with "ifSignIn":0
                            // stores false.
                            SPUtils.getInstance().put("key_is_sign", response.contains("ifSignIn\":1"));
                        } else {
                            // A null or empty response counts as not signed in.
                            SPUtils.getInstance().put("key_is_sign", false);
                        }
                        // The flag is written before the view is notified, so a view that calls
                        // gotoRSignIn from this callback sees the new value.
                        if (mView != null) {
                            mView.queryRSignInStatus();
                        }
                    }

                    @Override
                    public void onFailed(String s, Throwable e) {
                        if (mView == null) {
                            return;
                        }
                        Loading.dismiss(mView.getAppActivity());
                        if (NetworkUtils.isConnected()) {
                            mView.showLoadDataFail(e.getMessage());
                        } else {
                            mView.showLoadDataFail(mView.getAppActivity().getResources().getString(R.string.mine_toast_check_network));
                        }
                    }
                });
    }
}
