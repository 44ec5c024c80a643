/*
 * Drives a points sign-in screen: it asks the repository whether the user has signed in, signs in
 * when the stored flag says not yet, and loads the total points and the points record into the
 * view. queryRSignInStatus writes the shared-preference flag key_is_sign that gotoRSignIn reads,
 * so the status query has to finish first for the flag to be current. Each request is bound to the
 * view's DESTROY event, and callbacks recheck mView because onUnSubscribe can clear it
 * mid-request.
 */
package com.alnetor.module.mine.biz.vip.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rm.kit.widget.loading.Loading;
import com.alnetor.lib.base.IViewDelegate;
import com.alnetor.module.mine.biz.tab.model.MineTabRepository;
import com.alnetor.module.mine.biz.vip.contract.PointsSignContract;
import com.alnetor.module.mine.biz.vip.model.CommunityRepository;
import com.alnetor.module.mine.biz.vip.model.data.bo.PointsRecordResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.SignInResponeBean;
import com.alnetor.platform.basic.model.remote.ResultObserver;

import javax.inject.Inject;

public class PointsSignPresenter extends PointsSignContract.IPointsSignPresenter {


    private static String TAG = ShareQrCodePresenter.class.getSimpleName();
    /**
     * Serves the point record, sign-in and sign-in status requests.
     */
    private CommunityRepository repository;
    /**
     * Serves only the total point count.
     */
    private MineTabRepository mineTabRepository;
    /**
     * Null before onSubscribe and after onUnSubscribe; checked before every use, including inside
     * callbacks.
     */
    private PointsSignContract.IPointsSignView mView;


    @Inject
    public PointsSignPresenter(CommunityRepository repository, MineTabRepository mineTabRepository) {
        this.repository = repository;
        this.mineTabRepository = mineTabRepository;
    }


    @Override
    public void onSubscribe(PointsSignContract.IPointsSignView view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    @Override
    public void getPointRecord() {
        // Nothing is requested without a view, because both the lifecycle binding and the results
        // need it.
        if (repository == null || mView == null) {
            return;
        }
        // The request ends when the subscribed view is destroyed.
        repository.getPointRecord().compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<PointsRecordResponseBean>() {
                    @Override
                    public void onLoading(PointsRecordResponseBean pointsRecordResponseBean) {
                    }

                    @Override
                    public void onSuccess(PointsRecordResponseBean pointsRecordResponseBean) {
                        // onUnSubscribe may have cleared the view while the request was running.
                        if (null == mView) {
                            return;
                        }
                        // Dismisses the loading indicator that gotoRSignIn shows before it ends up
                        // here.
                        Loading.dismiss(mView.getAppActivity());
                        mView.showPointRecord(pointsRecordResponseBean);


                    }

                    @Override
                    public void onFailed(PointsRecordResponseBean pointsRecordResponseBean, Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        Loading.dismiss(mView.getAppActivity());
                        if (NetworkUtils.isConnected()) {
                            //数据解析错误或其他错误
                            mView.showLoadDataFail();
                        } else {
                            //无网络
                            mView.showLoadDataFail();
                        }


                    }
                });

    }

    @Override
    public void gotoRSignIn() {
        if (repository == null || mView == null) {
            return;
        }

        if (null != mView) {
            // The indicator stays up until getPointRecord's callbacks, or a failed sign-in,
            // dismiss it.
            Loading.show(mView.getAppActivity());
        }

        // key_is_sign is written by queryRSignInStatus and reads false when absent; true skips the
        // sign-in request and only reloads totals and records.
        if (SPUtils.getInstance().getBoolean("key_is_sign")) {
            getTotalPoint();
            getPointRecord();
        } else {

            repository.gotoRSignIn().compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(new ResultObserver<String>() {
                        @Override
                        public void onLoading(String nullData) {

                            if (null != mView) {
                                Loading.show(mView.getAppActivity());
                            }

                        }

                        @Override
                        public void onSuccess(String nullData) {

                            try {
                                // The body is raw JSON parsed here. A parse error or null result
                                // falls into the catch.
                                SignInResponeBean signInResponeBean = GsonUtils.fromJson(nullData, SignInResponeBean.class);
                                // Check-in days are shown only when parsed data exists; a missing
                                // data object shows nothing and is not reported as a failure.
                                if (null != signInResponeBean.getData() && null != mView) {
                                    mView.showPriodCheckInDays(signInResponeBean.getData());

                                }
                            } catch (Exception e) {
                                // A parse failure is shown as a load failure, yet totals and
                                // records below still reload.
                                if (null != mView) {
                                    mView.showLoadDataFail();
                                }
                            }


                            // Runs after every successful sign-in response, parsed or not, and the
                            // record callbacks dismiss the loading indicator.
                            getTotalPoint();
                            getPointRecord();


                        }


                        @Override
                        public void onFailed(String nullData, Throwable e) {
                            if (null == mView) {
                                return;
                            }
                            // A failed sign-in skips the reloads, so the indicator is dismissed
                            // here.
                            Loading.dismiss(mView.getAppActivity());
                            mView.showLoadDataFail();

                        }
                    });
        }

    }

    @Override
    public void getTotalPoint() {

        if (repository == null || mView == null) {
            return;
        }

        // Uses no loading indicator of its own; the total is just pushed to the view when it
        // arrives.
        mineTabRepository.getTotalPoint("")
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (null != mView) {
                            mView.showTotalPoint(integer);
                        }

                    }

                    // A failed total request leaves the shown total as it was.
                    @Override
                    public void onFailed(Integer integer, Throwable e) {
                    }

                    @Override
                    public void onLoading(Integer integer) {
                    }
                });


    }


    /**
     * 判断当前登录用户是否已签到
     */
    @Override
    public void queryRSignInStatus() {
        if (repository == null || mView == null) {
            return;
        }
        if (null != mView) {
            Loading.show(mView.getAppActivity());
        }

        // The body arrives as a raw string and is never parsed as JSON here.
        repository.queryRSignInStatus().compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String s) {

                        if (null != mView) {
                            Loading.show(mView.getAppActivity());
                        }

                    }

                    @Override
                    public void onSuccess(String nullData) {

                        if (!TextUtils.isEmpty(nullData)) {

                            // Only the exact text ifSignIn":1 counts as signed in: {"ifSignIn":1}
                            // stores true, while {"ifSignIn": 1} with a space, or any other value,
                            // stores false.
                            if (nullData.contains("ifSignIn\":1")) {

                                SPUtils.getInstance().put("key_is_sign", true);
                            } else {

                                SPUtils.getInstance().put("key_is_sign", false);
                            }

                        } else {
                            // A null or empty body also stores false.
                            SPUtils.getInstance().put("key_is_sign", false);
                        }

                        // The view is notified only after the flag is written, so reads of
                        // key_is_sign from there see the new value.
                        if (mView != null) {
                            mView.queryRSignInStatus();
                        }


                    }

                    @Override
                    public void onFailed(String nullData, Throwable e) {
                        if (null == mView) {
                            return;
                        }
                        // A failure leaves key_is_sign as any earlier run set it.
                        Loading.dismiss(mView.getAppActivity());
                        mView.showLoadDataFail();

                    }
                });




    }
}
