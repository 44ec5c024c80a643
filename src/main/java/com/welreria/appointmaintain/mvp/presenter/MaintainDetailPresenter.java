/*
 * Drives the maintenance order detail screen. It loads the order detail, loads the cancellation
 * reasons, cancels the order, fetches a configured URL and encrypts a string, all through
 * MaintainRepository, and it also opens the phone dialer. Most request methods return early while
 * the repository or the view is null, show the Loading overlay while loading and dismiss it on
 * completion. Their failures report the server message from BaseResponseException, or the
 * no-network string resource for any other error. querySysUrlConfig and encryptPlaintext check
 * only the repository, and on failure they call no view method. The dialog and dial helpers use
 * mView directly, so onSubscribe must have attached a view before they are called.
 */
package com.welreria.appointmaintain.mvp.presenter;

import android.content.Intent;
import android.net.Uri;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.MGDialog;
import com.rm.kit.widget.MgBottomDialog;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.dto.MaintainCancelOrderRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainDetailRequestBean;
import com.welreria.appointmaintain.bean.dto.MaintainReasonRequestBean;
import com.welreria.appointmaintain.bean.vo.MaintainDetailViewData;
import com.welreria.appointmaintain.bean.vo.MaintainRequestResultViewData;
import com.welreria.appointmaintain.model.repository.MaintainRepository;
import com.welreria.appointmaintain.mvp.contract.MaintainDetailContract;

import java.util.List;

import javax.inject.Inject;

public class MaintainDetailPresenter implements MaintainDetailContract.Presenter {

    private MaintainRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;
    private MaintainDetailContract.View mView;

    @Inject
    public MaintainDetailPresenter(MaintainRepository repository,
                                   SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void getMaintainDetail(String orderId) {

        if (repository == null || mView == null) {
            return;
        }
        // The order id is wrapped in MaintainDetailRequestBean, and that bean is the whole
        // request.
        MaintainDetailRequestBean bookingRequestBean = new MaintainDetailRequestBean(orderId);

        repository.getMaintainDetail(bookingRequestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainDetailViewData>() {
                    @Override
                    public void onLoading(MaintainDetailViewData item) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(MaintainDetailViewData item) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadDetailListSucess(item);
                    }

                    @Override
                    public void onFailed(MaintainDetailViewData item, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException) {
                            mView.loadDetailListFail(((BaseResponseException) e).getErrorMessage());
                        } else {
                            mView.loadDetailListFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }

                });
    }

    /**
     * 拨打电话
     */
    @Override
    public void dialNumber(String phone) {
        // The number is offered as a single menu item. Choosing it, at any index, calls callPhone
        // with that same number.
        new MgBottomDialog.Builder(mView.getAppContext())
                .addMenu(phone)
                .setOnMenuClickListener((view, index) -> callPhone(phone)).create();
    }

    /**
     * 拨打取消订单对话框
     */
    @Override
    public void dialCancelOrder() {
        // The confirm dialog's listener opens the dialer with the fixed number "123" and then
        // dismisses the dialog itself.
        MGDialog.showConfirmDialog(mView.getAppActivity(),
                "是否取消订单",
                "请致电123取消该订单。",
                "再考虑一下", "确定取消",
                (view, dialog) -> {
                    callPhone("123");
                    dialog.dismiss();
                });
    }

    /**
     * 拨打电话
     */
    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number already filled in; the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        mView.getAppActivity().startActivity(intent);
    }

    /**
     * 获取取消预约原因
     */
    @Override
    public void getCancelMaintainReason() {
        if (repository == null || mView == null) {
            return;
        }
        // The reason request is always built with the fixed argument "1", so this method takes no
        // parameters.
        MaintainReasonRequestBean reasonRequestBean = new MaintainReasonRequestBean("1");

        repository.getCancelMaintainReason(reasonRequestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<String>>() {
                    @Override
                    public void onLoading(List<String> item) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(List<String> item) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadCancelReasonSucess(item);
                    }

                    @Override
                    public void onFailed(List<String> item, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException) {
                            mView.loadCancelReasonFail(((BaseResponseException) e).getErrorMessage());
                        } else {
                            mView.loadCancelReasonFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }
                });
    }


    /**
     * 取消预约
     */
    @Override
    public void cancelMaintainOrder(String orderId, String reason) {
        if (repository == null || mView == null) {
            return;
        }
        // The order id and the chosen reason text are sent together in one cancel request bean.
        MaintainCancelOrderRequestBean cancelOrderRequestBean = new MaintainCancelOrderRequestBean(orderId, reason);

        repository.cancelMaintainOrder(cancelOrderRequestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<MaintainRequestResultViewData>() {
                    @Override
                    public void onLoading(MaintainRequestResultViewData item) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(MaintainRequestResultViewData item) {
                        Loading.dismiss(mView.getAppActivity());
                        // On success the view receives the result data object and decides what to
                        // do next.
                        mView.cancelOrderSucess(item);
                    }

                    @Override
                    public void onFailed(MaintainRequestResultViewData item, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException) {
                            mView.cancelOrderFail(((BaseResponseException) e).getErrorMessage());
                        } else {
                            mView.cancelOrderFail(mView.getAppActivity().getResources().getString(R.string.maintain_no_net_info));
                        }
                    }

                });

    }

    @Override
    public void querySysUrlConfig(String type) {

        if (repository == null) {
            return;
        }
        // This call shows no loading overlay. Only a successful result reaches the view, through
        // loadEvaluteUrl.
        repository.querySysUrlConfig(type)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String item) {
                    }

                    @Override
                    public void onSuccess(String item) {
                        mView.loadEvaluteUrl(item);

                    }

                    @Override
                    public void onFailed(String item, Throwable e) {
                    }

                });

    }

    @Override
    public void encryptPlaintext(String plaintext) {
        if (repository == null) {
            return;
        }

        // The overlay is shown while the call runs. On success the returned string goes to
        // loadencryptPlaintext; on failure the overlay is only dismissed.
        repository.encryptPlaintext(plaintext)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String item) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(String item) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.loadencryptPlaintext(item);
                    }

                    @Override
                    public void onFailed(String item, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                    }

                });
    }

    @Override
    public void onSubscribe(MaintainDetailContract.View view) {
        mView = view;
    }

    @Override
    public void onUnSubscribe() {
        // After this runs, callbacks from requests that are still in flight will read a null view.
        mView = null;
    }
}
