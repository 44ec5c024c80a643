/*
 * Backs the pickup order detail screen: it loads an order, lists cancel reasons, cancels an order,
 * fetches the car photos and opens the phone dialer. Each network call builds a request bean, runs
 * the repository observable bound to the view's DESTROY event, shows the loading indicator while
 * loading and dismisses it on success or failure. A failure carrying a BaseResponseException shows
 * the server's message, and any other error shows the generic no-network string. Every method
 * reads mView at once, so onSubscribe must come first.
 */
package com.welreria.pickupcar.mvp.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.CancelOrderResponseBean;
import com.welreria.pickupcar.bean.bo.GetCancelReasonListResponseBean;
import com.welreria.pickupcar.bean.bo.OrderDetailResponseBean;
import com.welreria.pickupcar.bean.bo.PickupOrderPicResponseBean;
import com.welreria.pickupcar.bean.dto.CancelOrderRequestBean;
import com.welreria.pickupcar.bean.dto.GetCancelReasonListRequestBean;
import com.welreria.pickupcar.bean.dto.OrderDetailRequestBean;
import com.welreria.pickupcar.bean.dto.PickupOrderPickRequestBean;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickUpCarOrderDetailContract;

import javax.inject.Inject;

public class PickUpCarOrderDetailPresenter implements PickUpCarOrderDetailContract.Presenter {

    private PickUpCarOrderDetailContract.View mView;

    private PickUpCarRepository      repository;
    private SharePreferenceHelper    sharePreferenceHelper;// SP工具类


    @Inject
    public PickUpCarOrderDetailPresenter(PickUpCarRepository mRepository, SharePreferenceHelper preferenceHelper) {
        repository = mRepository;
        sharePreferenceHelper = preferenceHelper;

    }

    /**
     * 查询订单详情
     */
    @Override
    public void getOrderDetail(String orderId) {
        OrderDetailRequestBean requestBean = new OrderDetailRequestBean();
        // The caller's orderId is sent as the request's order number.
        requestBean.setOrderNo(orderId);
        repository.getOrderDetail(requestBean)
            .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<OrderDetailResponseBean>() {
                @Override
                public void onLoading(OrderDetailResponseBean orderDetailResponseBean) {
                    Loading.show(mView.getAppActivity());
                }

                @Override
                public void onSuccess(OrderDetailResponseBean orderDetailResponseBean) {
                    Loading.dismiss(mView.getAppActivity());
                    // A missing response or a missing data body counts as an empty order and shows
                    // the empty state rather than an error.
                    if (orderDetailResponseBean != null && orderDetailResponseBean.getDataX() != null) {
                        mView.loadOrderDetailSucess(orderDetailResponseBean.getDataX());
                    } else {
                        mView.showEmpty();
                    }
                }

                @Override
                public void onFailed(OrderDetailResponseBean orderDetailResponseBean, Throwable e) {
                    Loading.dismiss(mView.getAppActivity());
                    // Errors go to loadOrderDetailFail rather than a toast, so the screen can show
                    // the failure itself; a server exception supplies its own text, anything else
                    // the no-network string.
                    if (e instanceof BaseResponseException) {
                        mView.loadOrderDetailFail(((BaseResponseException) e).getErrorMessage());
                    } else {
                        mView.loadOrderDetailFail(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                    }
                }
            });
    }

    /**
     * 查询取消原因
     */
    @Override
    public void getCancelReasonList(String orderId) {
        GetCancelReasonListRequestBean requestBean = new GetCancelReasonListRequestBean();
        // orderId is not put into this request; it carries only the fixed cancel type 1.
        requestBean.setCancelType(1);
        repository.getCancelReasonList(requestBean)
            .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<GetCancelReasonListResponseBean>() {
                @Override
                public void onLoading(GetCancelReasonListResponseBean getCancelReasonListResponseBean) {
                    Loading.show(mView.getAppActivity());
                }

                @Override
                public void onSuccess(GetCancelReasonListResponseBean getCancelReasonListResponseBean) {
                    Loading.dismiss(mView.getAppActivity());
                    // Only the cancel message list from the data body reaches the dialog; a
                    // response without data opens no dialog and shows nothing.
                    if (getCancelReasonListResponseBean != null && getCancelReasonListResponseBean.getDataX() != null) {
                        mView.showCancerDialog(getCancelReasonListResponseBean.getDataX().getCancelMsg());
                    }
                }

                @Override
                public void onFailed(GetCancelReasonListResponseBean getCancelReasonListResponseBean, Throwable e) {
                    Loading.dismiss(mView.getAppActivity());
                    if (e instanceof BaseResponseException) {
                        mView.showLongToast(((BaseResponseException) e).getErrorMessage());
                    } else {
                        // The stack trace is printed only for errors that are not server
                        // exceptions, before the generic toast.
                        e.printStackTrace();
                        mView.showLongToast(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                    }
                }
            });
    }

    /**
     * 取消订单
     */
    @Override
    public void cancelOrder(String orderId, String cancelReason, String cancelContent) {
        // The three arguments go into the request unchanged; this method makes no check for null
        // or empty values.
        CancelOrderRequestBean requestBean = new CancelOrderRequestBean();
        requestBean.setOrderId(orderId);
        requestBean.setCancelReason(cancelReason);
        requestBean.setCancelContent(cancelContent);
        repository.cancelOrder(requestBean)
            .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<CancelOrderResponseBean>() {
                @Override
                public void onLoading(CancelOrderResponseBean cancelOrderResponseBean) {
                    Loading.show(mView.getAppActivity());
                }

                @Override
                public void onSuccess(CancelOrderResponseBean cancelOrderResponseBean) {
                    Loading.dismiss(mView.getAppActivity());
                    // Unlike the other calls, success only needs a non-null response, and the
                    // whole bean, not its data body, is handed to the view.
                    if (cancelOrderResponseBean != null) {
                        mView.loadCancelOrderSucess(cancelOrderResponseBean);
                    }
                }

                @Override
                public void onFailed(CancelOrderResponseBean cancelOrderResponseBean, Throwable e) {
                    Loading.dismiss(mView.getAppActivity());
                    if (e instanceof BaseResponseException) {
                        mView.showLongToast(((BaseResponseException) e).getErrorMessage());
                    } else {
                        mView.showLongToast(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                    }
                }
            });
    }

    /**
     * 拨打电话
     */
    @Override
    public void callPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed here. The number is appended to a tel: URI as given, so
        // "123" becomes tel:123.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        mView.getAppActivity().startActivity(intent);
    }

    /**
     * 查看车辆照片
     */
    @Override
    public void getOrderCarPic(String orderId) {
        PickupOrderPickRequestBean pickupOrderPickRequestBean = new PickupOrderPickRequestBean();
        pickupOrderPickRequestBean.setOrderId(orderId);
        // The user token is read from the login service found through the router; if no such
        // service is registered, the request is sent without a token.
        ILoginService loginProvider = RouterManager.getInstance().getService(ILoginService.class);
        if (loginProvider!=null){
            pickupOrderPickRequestBean.setToken(loginProvider.getUserToken());
        }
        repository.getOrderCarPic(pickupOrderPickRequestBean)
            .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
            .subscribe(new ResultObserver<PickupOrderPicResponseBean>() {
                @Override
                public void onLoading(PickupOrderPicResponseBean pickupOrderPicResponseBean) {
                    Loading.show(mView.getAppActivity());
                }

                @Override
                public void onSuccess(PickupOrderPicResponseBean pickupOrderPicResponseBean) {
                    Loading.dismiss(mView.getAppActivity());
                    // Navigation needs a non-empty allPic string; otherwise success ends quietly
                    // after the indicator is dismissed.
                    if (pickupOrderPicResponseBean != null && pickupOrderPicResponseBean.getDataX() != null && !TextUtils.isEmpty(pickupOrderPicResponseBean.getDataX().getAllPic())) {
                        String allPic = pickupOrderPicResponseBean.getDataX().getAllPic();
                        Bundle bundle = new Bundle();
                        // The photo string is passed unparsed under key_allpic to the
                        // check-picture route.
                        bundle.putString("key_allpic", allPic);
                        RouterManager.getInstance().navigation("/RServicePickupCar/showPickUpServiceCheckPicPage", bundle);
                    }
                }

                @Override
                public void onFailed(PickupOrderPicResponseBean pickupOrderPicResponseBean, Throwable e) {
                    Loading.dismiss(mView.getAppActivity());
                    if (e instanceof BaseResponseException) {
                        mView.showLongToast(((BaseResponseException) e).getErrorMessage());
                    } else {
                        mView.showLongToast(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                    }
                }
            });
    }

    /**
     * Stores the view that every request and callback in this presenter uses.
     */
    @Override
    public void onSubscribe(PickUpCarOrderDetailContract.View mView) {
        this.mView = mView;
    }

    /**
     * Only clears the view reference; requests still running are ended by their DESTROY binding,
     * not here.
     */
    @Override
    public void onUnSubscribe() {
        mView = null;
    }
}
