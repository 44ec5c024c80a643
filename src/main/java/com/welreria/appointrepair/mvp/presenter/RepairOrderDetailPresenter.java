/*
 * Presenter for a repair order detail screen: each action either calls RepairRepository for an
 * observable or starts navigation or an intent directly. Every request is bound to the view's
 * DESTROY event, so results that arrive after the view is destroyed are dropped. Results go to
 * view callbacks such as onGetOrderDetailSuccess or cancelError. onSubscribe must run before any
 * method that touches mView, since the bindings and callbacks all read it. A successful cancel
 * chains into getOrderDetail to reload the order, and goComment chains into encryptPlaintext,
 * which builds the encrypted query for the evaluation web page.
 */
package com.welreria.appointrepair.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.appointrepair.bean.bo.CancelOrderResponseBean;
import com.welreria.appointrepair.bean.bo.CancelReasonResponseBean;
import com.welreria.appointrepair.bean.bo.OrderDetailResponseBean;
import com.welreria.appointrepair.bean.dto.CancelOrderRequestBean;
import com.welreria.appointrepair.bean.dto.OrderDetailRequestBean;
import com.welreria.appointrepair.model.RepairRepository;
import com.welreria.appointrepair.mvp.contract.RepairOrderDetailContract;
import com.welreria.appointrepair.util.AppointrepairGioUtils;
import com.welreria.appointrepair.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 订单详情
 **/
public class RepairOrderDetailPresenter implements RepairOrderDetailContract.Presenter {

    /**
     * Source of every network observable used here; set once in the constructor.
     */
    private RepairRepository mRepository;
    /**
     * Attached through onSubscribe and null until then; onUnSubscribe does not clear it.
     */
    private RepairOrderDetailContract.View mView;
    private SharePreferenceHelper mSharePreferenceHelper;
    public static final int REQUEST_CODE_COMMENT = 0x06;

    /**
     * Injected by Dagger; the view is not a constructor argument and has to be supplied later
     * through onSubscribe.
     */
    @Inject
    public RepairOrderDetailPresenter(RepairRepository mRepository, SharePreferenceHelper sharePreferenceHelper) {
        this.mRepository = mRepository;
        this.mSharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * Requests the order by its number and shows a loading overlay while the request runs. The
     * view is told of success only when the response carries non-null data. A response with null
     * data just hides the overlay and calls neither callback. Also called after a successful
     * cancel to refresh the screen.
     */
    @Override
    public void getOrderDetail(String orderNo) {
        //开始
        mView.requestStart();
        OrderDetailRequestBean mOrderRequestBean = new OrderDetailRequestBean(orderNo);
        mRepository.getOrderDetail(mOrderRequestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<OrderDetailResponseBean>() {
                    @Override
                    public void onLoading(OrderDetailResponseBean orderDetailResponseBean) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(OrderDetailResponseBean orderDetailResponseBean) {
                        Loading.dismiss(mView.getAppActivity());
                        if (null != orderDetailResponseBean.getData()) {
                            mView.onGetOrderDetailSuccess(orderDetailResponseBean);
                        }
                    }

                    @Override
                    public void onFailed(OrderDetailResponseBean orderDetailResponseBean, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        // Failure hides the overlay and reports the error without passing on the
                        // throwable.
                        mView.onGetOrderDetailError();
                    }
                });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in instead of placing the call; for
     * example, phone "123" becomes the URI tel:123.
     */
    @Override
    public void call(String phone) {
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse("tel:" + phone));
        mView.getAppActivity().startActivity(call);
    }

    /**
     * Loads the cancel reasons without a loading overlay. Failure goes to the same cancelError
     * callback that cancelOrder uses, so the view cannot tell the two failures apart by callback
     * alone.
     */
    @Override
    public void getCancelReason() {
        mRepository.getCancelReason()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CancelReasonResponseBean>() {
                    @Override
                    public void onLoading(CancelReasonResponseBean cancelReasonResponseBean) {

                    }

                    @Override
                    public void onSuccess(CancelReasonResponseBean cancelReasonResponseBean) {
                        mView.onCancelReason(cancelReasonResponseBean);
                    }

                    @Override
                    public void onFailed(CancelReasonResponseBean cancelReasonResponseBean, Throwable throwable) {
                        mView.cancelError(throwable);
                    }
                });
    }

    /**
     * Sends the cancellation with the user's message and chosen reason code. On success with
     * non-null data it notifies the view and then fetches the order again, so the screen reflects
     * the new state. A null response or null data only hides the overlay.
     */
    @Override
    public void cancelOrder(String orderNo, String message, int reasonCode) {
        if (null == mRepository && null == mView) {
            return;
        }

        CancelOrderRequestBean mCanceRequestBean = new CancelOrderRequestBean(message, orderNo, reasonCode);
        mRepository.cancelOrder(mCanceRequestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CancelOrderResponseBean>() {
                    @Override
                    public void onLoading(CancelOrderResponseBean cancelOrderResponseBean) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(CancelOrderResponseBean cancelOrderResponseBean) {
                        Loading.dismiss(mView.getAppActivity());
                        if (null == cancelOrderResponseBean) {
                            return;
                        }
                        if (null == cancelOrderResponseBean.getData()) {
                            return;
                        }
                        mView.cancelSuccess(cancelOrderResponseBean.getData());
                        // Reloading starts a second request with its own loading overlay, after
                        // the cancel overlay has already been dismissed.
                        getOrderDetail(orderNo);
                    }

                    @Override
                    public void onFailed(CancelOrderResponseBean cancelOrderResponseBean, Throwable throwable) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.cancelError(throwable);
                    }
                });
    }

    /**
     * Looks up the login service through the router. If the service is found, its phone number
     * goes to the server for encryption before the evaluation page opens; if it is not found,
     * nothing happens.
     */
    @Override
    public void goComment(final OrderDetailResponseBean.DataBean dataBean, final String model) {
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            encryptPlaintext(loginService.getPhoneNum(), dataBean, model);
        }
    }

    /**
     * Opens the comment detail page and passes the order number, dealer name and add-comment flag
     * under the same bundle keys that RepairRouteProviderImpl's RepairExtra reports.
     */
    @Override
    public void checkComment(String isToDetailOrEvalute, String orderNo, String dealerName, String isAddComment) {
        Bundle mBundle = new Bundle();
        mBundle.putString("book_order_id", orderNo);
        mBundle.putString("add_comment_type", isAddComment);
        mBundle.putString("dealer_name", dealerName);
        mBundle.putString("from_activity", "type_appointmentrepairmainactivity");
        RouterManager.getInstance().navigation("/RRepairModule/showCommentDetailPage", mBundle);
    }

    /**
     * Fetches a URL for the given system key and hands it to loadEvaluteUrl. No overlay is shown,
     * and a failure calls nothing on the view.
     */
    @Override
    public void querySysUrlConfig(String systemKey) {
        if (null == mRepository) {
            return;
        }
        mRepository.querySysUrlConfig(systemKey)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String url) {
                    }

                    @Override
                    public void onSuccess(String url) {
                        mView.loadEvaluteUrl(url);
                    }

                    @Override
                    public void onFailed(String url, Throwable throwable) {

                    }
                });
    }

    /**
     * Asks the server to encrypt the phone number, then builds the evaluation page link from the
     * result and the order fields.
     */
    @Override
    public void encryptPlaintext(String phone, OrderDetailResponseBean.DataBean dataBean, String module) {
        if (null == mRepository) {
            return;
        }
        mRepository.encryptPlaintext(phone)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String url) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(String encryptedMobile) {
                        Loading.dismiss(mView.getAppActivity());
                        // The map becomes the JSON payload: it is serialized by Gson, AES-ECB
                        // encrypted, URL-encoded and appended to the order's evaluation URL as
                        // bizParams.
                        Map<String, Object> valueMap = new HashMap<>();
                        // encrypted phone number returned by the server
                        valueMap.put("mobile", encryptedMobile);
                        valueMap.put("scene", "4");
                        valueMap.put("orderid", dataBean.getOrderNo());
                        // createTime is read as epoch milliseconds and formatted only when it is
                        // non-empty and all digits; a value such as "abc" gives an empty ordertime
                        // and never reaches Long.parseLong.
                        if (TextUtils.isEmpty(dataBean.getCreateTime()) || !TextUtils.isDigitsOnly(dataBean.getCreateTime())) {
                            valueMap.put("ordertime", "");
                        } else {
                            valueMap.put("ordertime", TimeUtils.millis2String(Long.parseLong(dataBean.getCreateTime())));
                        }
                        valueMap.put("series", dataBean.getModel());
                        valueMap.put("province", dataBean.getAscCity());
                        valueMap.put("city", dataBean.getAscCity());
                        valueMap.put("sqcode", dataBean.getAscCode());
                        valueMap.put("ccode", "");
                        valueMap.put("cname", "");
                        // Uses rName for the dealer name and falls back to ascFullName when rName
                        // is null or empty.
                        valueMap.put("sqname", TextUtils.isEmpty(dataBean.getrName()) ? dataBean.getAscFullName() : dataBean.getrName());
                        valueMap.put("name", dataBean.getUserName());
                        valueMap.put("c", "3");
                        String bizParams = GsonUtils.toJson(valueMap);
                        bizParams = Utils.encryptAESEcb(bizParams, "REPLACE_WITH_KEY");
                        // URL encoding keeps the encrypted text intact as a single query value.
                        bizParams = EncodeUtils.urlEncode(bizParams);
                        // The parameter is joined with "&bizParams=", so the evaluation URL must
                        // already contain a query string.
                        Utils.goWebViewPage(dataBean.getEvaluteUrl() + "&bizParams=" + bizParams, "false");
                        // gioEvaluateClick is reached only on this success path, with the order's
                        // model and the module string passed in by the caller.
                        AppointrepairGioUtils.gioEvaluateClick(dataBean.getModel(), module);
                    }

                    @Override
                    public void onFailed(String url, Throwable throwable) {
                        // On failure the overlay is hidden and the page is not opened; the view is
                        // not told.
                        Loading.dismiss(mView.getAppActivity());
                    }
                });
    }

    /**
     * Attaches the view; the request methods dereference mView, so call this before them.
     */
    @Override
    public void onSubscribe(RepairOrderDetailContract.View view) {
        mView = view;
    }

    /**
     * Leaves mView in place; stopping pending requests relies on the DESTROY binding instead.
     */
    @Override
    public void onUnSubscribe() {
    }
}
