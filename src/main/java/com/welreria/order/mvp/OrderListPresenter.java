/*
 * Drives an order list screen. It pages order data from OrderRepository into the attached view
 * and, for each kind of order, asks the repository for a detail or payment link and opens it in
 * the in-app browser through goToWebViewPage. The view lives in mView between onSubscribe and
 * onUnSubscribe, and each request method returns early while no view is attached. Requests are
 * disposed on the view's DESTROY event, except the token request in getSbToken, which sets its own
 * io and main-thread schedulers instead. goSbService starts a two-step chain: the user id it
 * fetches feeds getSbToken, which builds and opens the final link.
 */
package com.welreria.order.mvp;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.pay.SaicPayManager;
import com.rm.lib.pay.alipay.SaicAliPayListener;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.order.R;
import com.welreria.order.bean.bo.AccessTokenResponse;
import com.welreria.order.bean.bo.AccessoriesMallResponeBean;
import com.welreria.order.bean.bo.ConfirmReceiptAccessoriesMallResponseBean;
import com.welreria.order.bean.bo.DidiDriverDetailResponseBean;
import com.welreria.order.bean.bo.EpOrderInfoResponseBean;
import com.welreria.order.bean.bo.PayResultResponseBean;
import com.welreria.order.bean.bo.PoserServiceDetailResponseBean;
import com.welreria.order.bean.bo.PrivatePileResponseBean;
import com.welreria.order.bean.bo.TasteOrderResponseBean;
import com.welreria.order.bean.bo.VehicleMallResponseBean;
import com.welreria.order.bean.bo.WashCarResponseBean;
import com.welreria.order.bean.vo.CarInsuranceViewData;
import com.welreria.order.bean.vo.OrderListViewData;
import com.welreria.order.constant.UrlConstant;
import com.welreria.order.model.OrderRepository;
import com.welreria.order.utils.OrderGioUtils;
import com.welreria.order.utils.PageInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class OrderListPresenter implements OrderListContract.IOrderListPresenter {

    /**
     * Source of every network observable used here; it is set only by the injected constructor.
     */
    private final OrderRepository mRepository;
    /**
     * Set by onSubscribe and cleared by onUnSubscribe. Null means no screen is attached, so new
     * calls are ignored and callbacks that check it drop late results.
     */
    private OrderListContract.IOrderListView mView;
    /**
     * Looked up from the router on the first goToWebViewPage call and cached. If the router has no
     * such service it stays null and the lookup is tried again on the next call.
     */
    private BrowserRouteProvider browserRouteProvider;

    /**
     * Called by OrderListPresenter_Factory with the repository from its provider.
     */
    @Inject
    public OrderListPresenter(OrderRepository mRepository) {
        this.mRepository = mRepository;
    }

    @Override
    public void onSubscribe(OrderListContract.IOrderListView view) {
        mView = view;
    }

    /**
     * After detaching, callbacks that test mView do nothing. Streams bound to DESTROY are cut
     * separately by the view's lifecycle.
     */
    @Override
    public void onUnSubscribe() {
        mView = null;
    }

    /**
     * Loads one page, and the page number decides between refresh and append. Page 1 with 10 items
     * calls showContent and replaces the list; page 1 with a null or empty list calls showEmpty;
     * page 2 or later appends the rows along with a more-pages flag. A failure on any page calls
     * showRetry.
     */
    @Override
    public void getOrderList(PageInfo pageInfo, String loadPage) {
        if (mView == null) {
            return;
        }

        // bindUntilEvent needs a live view, which is why the null check above comes first. The
        // stream is disposed when the view reaches DESTROY, so no callback runs after that.
        mRepository.getOrderList(pageInfo, loadPage)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<OrderListViewData>>() {
                    @Override
                    public void onLoading(List<OrderListViewData> orderListViewData) {

                    }

                    @Override
                    public void onSuccess(List<OrderListViewData> orderListViewData) {
                        if (mView == null) {
                            return;
                        }

                        // Page 1 is treated as a pull-down refresh, so an empty first page shows
                        // the empty state instead of appending nothing.
                        if (pageInfo.getPageNum() == 1) {
                            if (null != orderListViewData) {
                                if (!orderListViewData.isEmpty()) {
                                    mView.showContent();
                                    mView.showDownRefreshOrderListData(orderListViewData);
                                } else {
                                    mView.showEmpty();
                                }
                            } else {
                                mView.showEmpty();
                            }
                        } else {
                            // pageInfo derives its load-more state from the returned list. That
                            // state is then handed to the view unchanged as the boolean below.
                            pageInfo.setCanLoadMore(orderListViewData);
                            if (pageInfo.isCanLoadMore()) {
                                mView.showLoadMoreOrderListData(orderListViewData, true);
                            } else {
                                mView.showLoadMoreOrderListData(orderListViewData, false);
                            }

                        }
                    }

                    @Override
                    public void onFailed(List<OrderListViewData> orderListViewData, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }

                        // Shown on failure whatever the page number, including load-more pages.
                        mView.showRetry();
                    }
                });
    }


    /**
     * Fetches a payment redirect link for the order and passes it to SaicPayManager with the
     * attached activity. Success or error is reported through banMaFlowPayResult(true/false). If
     * the link is null or empty, nothing is shown.
     */
    @Override
    public void gotoBanMaPay(String orderNo) {
        if (mView == null) {
            return;
        }

        mRepository.getPayRedirectUrl(orderNo)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<PayResultResponseBean.DataBean>() {
                    @Override
                    public void onLoading(PayResultResponseBean.DataBean data) {

                    }

                    @Override
                    public void onSuccess(PayResultResponseBean.DataBean data) {
                        if (mView == null) {
                            return;
                        }

                        if (null != data && !TextUtils.isEmpty(data.getPay_redirect_url())) {
                            // The pay listener can fire after the screen detaches, so each
                            // callback re-checks mView.
                            SaicPayManager.getInstance().toAliPay(mView.getRxAppActivity(), data.getPay_redirect_url(), new SaicAliPayListener() {
                                @Override
                                public void onAlipaySuccess() {
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.banMaFlowPayResult(true);
                                }

                                @Override
                                public void onAliPayError(int errorCode, String errorMsg) {
                                    if (mView == null) {
                                        return;
                                    }
                                    mView.banMaFlowPayResult(false);
                                }

                                // Cancelling leaves the view without any result callback.
                                @Override
                                public void onAliPayCancel() {

                                }
                            });
                        }

                    }

                    @Override
                    public void onFailed(PayResultResponseBean.DataBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        mView.showShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * isRentPercar true sends corderType "1" and false sends "2". The type is computed before the
     * view check, so it is evaluated even when the call then returns early.
     */
    @Override
    public void gotoVehicleUrl(String orderNo, Bundle bundle, boolean isRentPercar) {
        String corderType = isRentPercar ? "1" : "2";
        if (mView == null) {
            return;
        }

        mRepository.gotoVehicleUrl(corderType, orderNo)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<VehicleMallResponseBean.DataBean>() {
                    @Override
                    public void onLoading(VehicleMallResponseBean.DataBean data) {

                    }

                    @Override
                    public void onSuccess(VehicleMallResponseBean.DataBean data) {
                        // There is no mView check here because goToWebViewPage routes through
                        // RouterManager and never touches the view.
                        if (null != data && !TextUtils.isEmpty(data.getUrl())) {
                            goToWebViewPage(null, data.getUrl(), null);
                        }
                    }

                    @Override
                    public void onFailed(VehicleMallResponseBean.DataBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }

                        mView.showShortToast(throwable.getMessage());
                    }
                });


    }

    /**
     * The link for this order kind arrives in the response's getDataX field, not in a url field.
     */
    @Override
    public void gotoPoserServiceDetail(String orderNo, String corderType) {

        if (mView == null) {
            return;
        }

        mRepository.gotoPoserServiceDetail(orderNo, corderType)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<PoserServiceDetailResponseBean.DataBean>() {
                    @Override
                    public void onLoading(PoserServiceDetailResponseBean.DataBean data) {

                    }

                    @Override
                    public void onSuccess(PoserServiceDetailResponseBean.DataBean data) {
                        if (null != data && !TextUtils.isEmpty(data.getDataX())) {
                            goToWebViewPage(null, data.getDataX(), null);
                        }
                    }

                    @Override
                    public void onFailed(PoserServiceDetailResponseBean.DataBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }

                        mView.showShortToast(throwable.getMessage());
                    }
                });


    }

    /**
     * Unlike the other link requests, this one builds its URL locally: base CAR_INSURANCE_URL plus
     * a fixed path, orderNo and token from the response, and userCode from the userId argument. A
     * response whose isSuccess is false shows its error message instead.
     */
    @Override
    public void getCarInsuranceUrl(String userId, String orderNo) {
        if (mView == null) {
            return;
        }

        mRepository.getCarInsuranceUrl(userId, orderNo)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CarInsuranceViewData>() {
                    @Override
                    public void onLoading(CarInsuranceViewData data) {

                    }

                    @Override
                    public void onSuccess(CarInsuranceViewData data) {
                        if (null != data && data.isSuccess()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(UrlConstant.CAR_INSURANCE_URL);
                            sb.append("marvelx/insorderpay?");
                            sb.append("orderNo=").append(data.getOrderNo());
                            sb.append("&userCode=").append(userId);
                            sb.append("&token=").append(data.getmInsuranceUserToken());

                            // Because a title is given and navBar is non-empty, goToWebViewPage
                            // sets use-H5-title to "false", so the page keeps this fixed title.
                            goToWebViewPage(StringUtils.getString(R.string.order_insurance_buy_text)
                                    , sb.toString(), "1");
                        } else if (null != data) {
                            if (mView == null) {
                                return;
                            }
                            mView.showShortToast(data.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFailed(CarInsuranceViewData data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        mView.showShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Opens the returned url if it is non-empty; otherwise it does nothing.
     */
    @Override
    public void getTasteOrderUrl(String orderId, String activityId, String userId) {
        if (mView == null) {
            return;
        }

        mRepository.getTasteOrderUrl(orderId, activityId, userId)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<TasteOrderResponseBean.DataBean>() {
                    @Override
                    public void onLoading(TasteOrderResponseBean.DataBean data) {

                    }

                    @Override
                    public void onSuccess(TasteOrderResponseBean.DataBean data) {
                        if (null != data && !TextUtils.isEmpty(data.getUrl())) {
                            goToWebViewPage(null, data.getUrl(), null);
                        }
                    }

                    @Override
                    public void onFailed(TasteOrderResponseBean.DataBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        mView.showShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * The accessories-mall link is read from getLink, and the whole bean is the result rather than
     * a nested DataBean.
     */
    @Override
    public void jumpAccessoriesMallOrderDetial(String orderNo, String type) {
        if (mView == null) {
            return;
        }

        mRepository.jumpAccessoriesMallOrderDetial(orderNo, type)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<AccessoriesMallResponeBean>() {
                    @Override
                    public void onLoading(AccessoriesMallResponeBean data) {

                    }

                    @Override
                    public void onSuccess(AccessoriesMallResponeBean data) {
                        if (null != data && !TextUtils.isEmpty(data.getLink())) {
                            goToWebViewPage(null, data.getLink(), null);
                        }
                    }

                    @Override
                    public void onFailed(AccessoriesMallResponeBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }

                        mView.showShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Asks the repository to confirm receipt. A return_code exactly equal to "SUCCESS"
     * (case-sensitive, null-safe) tells the view to refresh through confirmReceiptSuccess. Any
     * other code, including null, toasts return_msg. A null response does nothing.
     */
    @Override
    public void goToConfirmReceipt(String orderNo, String orderType) {
        if (mView == null) {
            return;
        }

        mRepository.goToConfirmReceipt(orderNo, orderType)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<ConfirmReceiptAccessoriesMallResponseBean>() {
                    @Override
                    public void onLoading(ConfirmReceiptAccessoriesMallResponseBean data) {

                    }

                    @Override
                    public void onSuccess(ConfirmReceiptAccessoriesMallResponseBean data) {
                        if (mView == null) {
                            return;
                        }

                        if (null != data) {
                            if ("SUCCESS".equals(data.getReturn_code())) {
                                mView.confirmReceiptSuccess();
                            } else {
                                mView.showShortToast(data.getReturn_msg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(ConfirmReceiptAccessoriesMallResponseBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        mView.showShortToast(throwable.getMessage());

                    }
                });
    }

    /**
     * The wash-car link comes from getDataX and opens without a title.
     */
    @Override
    public void getWashCarUrl(String orderId) {
        if (mView == null) {
            return;
        }

        mRepository.getWashCarUrl(orderId)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<WashCarResponseBean.DataBean>() {
                    @Override
                    public void onLoading(WashCarResponseBean.DataBean data) {

                    }

                    @Override
                    public void onSuccess(WashCarResponseBean.DataBean data) {
                        if (null != data && !TextUtils.isEmpty(data.getDataX())) {
                            goToWebViewPage(null, data.getDataX(), null);
                        }
                    }

                    @Override
                    public void onFailed(WashCarResponseBean.DataBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }
                        mView.showShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Same shape as getWashCarUrl: the getDataX link opens when non-empty, and failures toast the
     * error message.
     */
    @Override
    public void getPrivateRepairOrderUrl(String orderNo, String orderType) {

        if (mView == null) {
            return;
        }

        mRepository.getPrivateRepairOrderUrl(orderNo, orderType)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<PrivatePileResponseBean.DataBean>() {
                    @Override
                    public void onLoading(PrivatePileResponseBean.DataBean data) {

                    }

                    @Override
                    public void onSuccess(PrivatePileResponseBean.DataBean data) {
                        if (null != data && !TextUtils.isEmpty(data.getDataX())) {
                            goToWebViewPage(null, data.getDataX(), null);
                        }
                    }

                    @Override
                    public void onFailed(PrivatePileResponseBean.DataBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }

                        mView.showShortToast(throwable.getMessage());
                    }
                });

    }

    /**
     * The repository already reduces this response to a url String, so there is no bean to unpack.
     */
    @Override
    public void getCarefreePowerUpOrderDetail(String orderNo) {
        if (mView == null) {
            return;
        }

        mRepository.getCarefreePowerUpOrderDetail(orderNo)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String url) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        if (!TextUtils.isEmpty(url)) {
                            goToWebViewPage(null, url, null);
                        }

                    }

                    @Override
                    public void onFailed(String url, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }

                        mView.showShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * didi
     *
     * @param orderNo
     */
    @Override
    public void gotoDidiDriverDetailUrl(String orderNo) {
        // The link opens with the order-detail title and navBar "1", which makes goToWebViewPage
        // send use-H5-title "false".
        if (mView == null) {
            return;
        }

        mRepository.gotoDidiDriverDetailUrl(orderNo)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<DidiDriverDetailResponseBean.DataBean>() {
                    @Override
                    public void onLoading(DidiDriverDetailResponseBean.DataBean data) {

                    }

                    @Override
                    public void onSuccess(DidiDriverDetailResponseBean.DataBean data) {
                        if (null != data && !TextUtils.isEmpty(data.getUrl())) {
                            goToWebViewPage(StringUtils.getString(R.string.order_order_detail_text)
                                    , data.getUrl(), "1");
                        }
                    }

                    @Override
                    public void onFailed(DidiDriverDetailResponseBean.DataBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }

                        mView.showShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * userId and token go to the repository as given; only the resulting url is used here.
     */
    @Override
    public void epOrderInfoUrl(String userId, String token, String orderNo) {
        if (mView == null) {
            return;
        }

        mRepository.epOrderInfoUrl(userId, token, orderNo)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<EpOrderInfoResponseBean.DataBean>() {
                    @Override
                    public void onLoading(EpOrderInfoResponseBean.DataBean data) {

                    }

                    @Override
                    public void onSuccess(EpOrderInfoResponseBean.DataBean data) {
                        if (null != data && !TextUtils.isEmpty(data.getUrl())) {
                            goToWebViewPage(null, data.getUrl(), null);
                        }
                    }

                    @Override
                    public void onFailed(EpOrderInfoResponseBean.DataBean data, Throwable throwable) {
                        if (mView == null) {
                            return;
                        }

                        mView.showShortToast(throwable.getMessage());
                    }
                });
    }

    /**
     * First step of a two-request chain. It records a click event chosen by code, then asks for
     * the idp user id and shows a Loading spinner on the top activity. An empty id closes the
     * spinner and stops. A non-empty id replaces the idpUserId argument in the call to getSbToken.
     */
    @Override
    public void goSbService(String saicToken, String idpUserId, String code, String orderId) {
        if (mRepository == null || mView == null) {
            return;
        }
        // TextUtils.equals is null-safe, so a null code takes the else branch. The same "303000"
        // test in getSbToken picks the page path, so the two must stay in agreement.
        if (TextUtils.equals(code, "303000")) {
            OrderGioUtils.gioClickTrakEvent("MyOrder_Drive");
        } else {
            OrderGioUtils.gioClickTrakEvent("WashOrder");
        }
        //获取idpUserId
        mRepository.getUserId(saicToken, idpUserId)
                .compose(this.mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onLoading(String value) {
                        // ActivityUtils resolves the top activity at call time, which may differ
                        // from the view's activity if navigation happened meanwhile.
                        Loading.show(ActivityUtils.getTopActivity());
                    }

                    @Override
                    public void onSuccess(String value) {
                        if (TextUtils.isEmpty(value)) {
                            Loading.dismiss(ActivityUtils.getTopActivity());
                        } else {
                            // The spinner stays visible here; getSbToken is responsible for
                            // dismissing it.
                            getSbToken(saicToken, value, code, orderId);
                        }

                    }

                    @Override
                    public void onFailed(String value, Throwable e) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                    }
                });
    }

    /**
     * 获取授权token
     *
     * @param saicToken
     * @param idpUserId
     * @param code
     * @param orderId
     */
    private void getSbToken(String saicToken, String idpUserId, String code, String orderId) {
        // This request is not bound to the view lifecycle and never reads mView, so it completes
        // and can open the browser even after the screen detaches.
        if (mRepository == null) {
            return;
        }
        // observeOn the main thread is needed because the callbacks touch Loading and the router.
        mRepository.getAccessToken(saicToken, idpUserId).subscribeOn(Schedulers.io())//请求在io线程中执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<AccessTokenResponse>() {
                    @Override
                    public void onLoading(AccessTokenResponse response) {
                        // The spinner shown by goSbService is closed as soon as this second
                        // request reports loading, and every other outcome closes it as well.
                        Loading.dismiss(ActivityUtils.getTopActivity());
                    }

                    @Override
                    public void onSuccess(AccessTokenResponse data) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                        // A missing response, data object or token ends the flow silently, without
                        // a toast.
                        if (data == null || data.getData() == null || TextUtils.isEmpty(data.getData().getToken())) {
                            return;
                        }
                        StringBuilder strUrl = new StringBuilder();
                        // The same code comparison as goSbService picks one of two fixed page
                        // paths.
                        if (TextUtils.equals(code, "303000")) {
                            strUrl.append("https://rservice.example:22443/rservice/#/driver/orderDetail");//代驾
                        } else {
                            strUrl.append("https://rservice.example:22443/rservice/#/washingOrder");//洗车
                        }
                        // Query values are appended as-is: the token from this response, idpid
                        // from the first step's result, and insaicOrderNo from orderId.
                        strUrl.append("?token=").append(data.getData().getToken())
                                .append("&idpid=").append(idpUserId)
                                .append("&insaicOrderNo=").append(orderId);
                        // With no title and navBar "true", goToWebViewPage puts "1" for the
                        // navigation bar and "true" for use-H5-title.
                        goToWebViewPage(null, strUrl.toString(), "true");
                    }

                    @Override
                    public void onFailed(AccessTokenResponse accessTokenResponse, Throwable e) {
                        Loading.dismiss(ActivityUtils.getTopActivity());
                    }
                });
    }

    /**
     * Builds a Bundle of browser extras and navigates to the browser page path. The url key is
     * always set, and the title key only when title is non-empty. If no provider can be obtained,
     * the method returns without feedback. Example: title "X" with navBar "1" gives nav bar "1"
     * and use-H5-title "false"; a null title with navBar "1" gives use-H5-title "1"; a null navBar
     * sets neither key.
     */
    private void goToWebViewPage(String title, String url, String navBar) {
        if (browserRouteProvider == null) {
            browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        }

        if (browserRouteProvider != null) {
            BrowserRouteProvider.BrowserExtra browserExtra = browserRouteProvider.getBrowserExtra();
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(title)) {
                bundle.putString(browserExtra.keyDSTitle(), title);
            }
            if (!TextUtils.isEmpty(navBar)) {
                // The navigation-bar value is always "1". navBar only decides whether these keys
                // are written, and it supplies the use-H5-title value when there is no title.
                bundle.putString(browserExtra.keyDSNavigationBar(), "1");
                bundle.putString(browserExtra.keyDSUseH5Title(), !TextUtils.isEmpty(title) ? "false" : navBar);
            }
            bundle.putString(browserExtra.keyDSUrl(), url);
            RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);

        }
    }

}
