/*
 * Presenter for the pickup and send-car apply screen: each request method checks that a view is
 * attached, calls the injected repository, and routes the Rx result back to the view through a
 * ResultObserver bound to the view's DESTROY event. onSubscribe must run before any request,
 * because every request returns early while mView is null, and onUnSubscribe detaches the view
 * again. Three boolean flags drop duplicate calls while a request for history addresses, time
 * regions or coupons is in flight. Time regions and coupons are also cached in memory for the
 * presenter's lifetime, and adding an address triggers a reload of the history list.
 */
package com.welreria.pickupcar.mvp.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.GsonUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.CreateOrderResponseBean;
import com.welreria.pickupcar.bean.bo.PickupCarCouponResponseBean;
import com.welreria.pickupcar.bean.dto.AddHistoryAddressParams;
import com.welreria.pickupcar.bean.dto.AddHistoryAddressRequestBean;
import com.welreria.pickupcar.bean.dto.TimeRegionParams;
import com.welreria.pickupcar.bean.dto.TimeRegionRequestBean;
import com.welreria.pickupcar.bean.vo.OrderPriceViewData;
import com.welreria.pickupcar.bean.vo.SendTimeRegionViewData;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickupCarSendCarContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Holds the view reference and the per-screen caches, so one instance serves one attached view at
 * a time.
 */
public class PickupCarSendCarApplyPresenter implements PickupCarSendCarContract.Presenter {

    /**
     * Set by onSubscribe and cleared by onUnSubscribe; its null state is what isViewAttach tests.
     */
    private PickupCarSendCarContract.View mView;

    private PickUpCarRepository repository;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Maps the Gson JSON of a TimeRegionParams to the non-empty slot list the server returned for
     * it; entries are never removed, so identical queries are answered locally for the presenter's
     * lifetime.
     */
    private Map<String, List<SendTimeRegionViewData>> timeRegionResponseBeanMapCache = new HashMap<>();

    /**
     * Null means not loaded; refreshMaintainCoupons resets it to null to force a new fetch.
     */
    private List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> couponItemCanUseBeanListCache;

    /**
     * True while a history-address fetch is running; both callbacks clear it so the next call can
     * proceed.
     */
    private boolean isRequestHistoryAddress;

    /**
     * In-flight guard for getTimeRegion, cleared on a cache hit and in both callbacks.
     */
    private boolean isRequestTimeRegion;

    /**
     * In-flight guard for getMaintainCoupons, cleared in both callbacks.
     */
    private boolean isRequestCoupons;

    /**
     * Dagger injects both collaborators through the generated factory; the view is attached later
     * via onSubscribe.
     */
    @Inject
    public PickupCarSendCarApplyPresenter(PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    /**
     * Gate used by every request method, so calls made before onSubscribe or after onUnSubscribe
     * do nothing.
     */
    private boolean isViewAttach() {
        return mView != null;
    }

    /**
     * Starts the history-address and coupon loads together; each has its own guard, so a repeated
     * initData adds no duplicate request.
     */
    @Override
    public void initData() {
        getHistoryAddress();
        getMaintainCoupons();
    }

    /**
     * Deletes one saved address; the list is not reloaded here, so refreshing is left to the
     * view's callbackDeleteHistoryAddress.
     */
    @Override
    public void deleteHistoryAddress(String addressId) {
        if (!isViewAttach()) {
            return;
        }

        // Binding to DESTROY ends the subscription when the view is destroyed, so no callback
        // arrives after that event.
        repository.deleteHistoryAddress(addressId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onLoading(Object disposable) {
                        // The spinner shown here is dismissed in both onSuccess and onFailed, so
                        // each path must keep its dismiss call.
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.callbackDeleteHistoryAddress();
                    }

                    @Override
                    public void onFailed(Object o, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        // Server errors carry their own message; any other throwable is reported
                        // as the no-network string resource.
                        if (e instanceof BaseResponseException){
                            mView.onError(((BaseResponseException)e).getErrorMessage());
                        }else {
                            mView.onError(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                        }

                    }
                });
    }

    /**
     * Loads the saved address list as PoiItem objects and hands it to showHistoryAddress.
     */
    @Override
    public void getHistoryAddress() {
        if (!isViewAttach()) {
            return;
        }

        // A second call while the first is pending returns without showing anything, as the
        // pending result will update the view.
        if (isRequestHistoryAddress) {
            return;
        }

        isRequestHistoryAddress = true;


        repository.getHistoryAddress()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<PoiItem>>() {
                    @Override
                    public void onLoading(List<PoiItem> disposable) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(List<PoiItem> o) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.showHistoryAddress(o);
                        isRequestHistoryAddress = false;
                    }

                    @Override
                    public void onFailed(List<PoiItem> o, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        isRequestHistoryAddress = false;
                        if (e instanceof BaseResponseException){
                            mView.onError(((BaseResponseException)e).getErrorMessage());
                        }else {
                            mView.onError(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });
    }

    /**
     * Saves an address built from the given fields, then refreshes the list by calling
     * getHistoryAddress on success.
     */
    @Override
    public void addHistoryAddress(String city, String addressName, String addressDetail, String addressLng, String addressLat) {
        if (!isViewAttach()) {
            return;
        }

        AddHistoryAddressRequestBean requestBean = new AddHistoryAddressRequestBean();
        AddHistoryAddressParams params = new AddHistoryAddressParams();
        params.setAddressDetail(addressDetail);
        params.setAddressLat(addressLat);
        params.setAddressLng(addressLng);
        params.setAddressName(addressName);
        params.setCity(city);

        // The brand code is added only when the SwitcherService can be resolved; otherwise the
        // params go out without it.
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null) {
            params.setBrandCode(switcherService.getBrandCode());
        }

        requestBean.setJsonParams(params);

        repository.addHistoryAddress(requestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onLoading(Object disposable) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        Loading.dismiss(mView.getAppActivity());
                        mView.showAddressSuccess();

                        // Clearing the guard first keeps the reload below from being dropped if an
                        // earlier history fetch still has the flag set.
                        isRequestHistoryAddress = false;
                        getHistoryAddress();
                    }

                    @Override
                    public void onFailed(Object o, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException){
                            mView.onError(((BaseResponseException)e).getErrorMessage());
                        }else {
                            mView.onError(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });
    }

    /**
     * Fetches selectable service time slots for a route, answering repeated identical queries from
     * timeRegionResponseBeanMapCache instead of the network.
     */
    @Override
    public void getTimeRegion(double startLng, double startLat, double endLng, double endLat, String maintenanceStartTime, String maintenanceEndTime, String type, String businessStartTime, String businessEndTime) {
        if (!isViewAttach()) {
            return;
        }

        // While a request is pending, a further call is dropped even when its parameters differ,
        // so the view only receives the first query's result.
        if (isRequestTimeRegion) {
            return;
        }

        isRequestTimeRegion = true;

        TimeRegionParams params = new TimeRegionParams();

        params.setStartLat(startLat);
        params.setStartLng(startLng);
        params.setEndLat(endLat);
        params.setEndLng(endLng);
        params.setMaintenanceEndTime(maintenanceEndTime);
        params.setMaintenanceStartTime(maintenanceStartTime);

        SwitcherService service = RouterManager.getInstance().getService(SwitcherService.class);
        if (service != null) {
            params.setBrandCode(service.getBrandCode());
        }

        // Empty business times are left unset, so a call with null and one with an empty string
        // build the same params and share one cache key.
        if (!TextUtils.isEmpty(businessStartTime))
            params.setBusinessStartTime(businessStartTime);
        if (!TextUtils.isEmpty(businessEndTime))
            params.setBusinessEndTime(businessEndTime);
        params.setType(type);

        // Results are cached per serialized request parameters
        String jsonParams = GsonUtils.toJson(params);
        // Example: two calls with the same coordinates, maintenance times, type and brand produce
        // identical JSON, so the second is served from the map with no spinner and no request; the
        // guard is reset because no callback will do it.
        if (timeRegionResponseBeanMapCache.get(jsonParams) != null) {
            isRequestTimeRegion = false;
            mView.showTimeRegion(timeRegionResponseBeanMapCache.get(jsonParams));
            return;
        }

        TimeRegionRequestBean requestBean = new TimeRegionRequestBean();
        requestBean.setTimeRegionJson(params);

        repository.getTimeRegion(requestBean)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<SendTimeRegionViewData>>() {
                    @Override
                    public void onLoading(List<SendTimeRegionViewData> disposable) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(List<SendTimeRegionViewData> sendTimeRegionViewData) {
                        Loading.dismiss(mView.getAppActivity());
                        isRequestTimeRegion = false;
                        // Only non-empty results are cached, so a query that returned no slots is
                        // sent again next time rather than replayed as empty.
                        if (sendTimeRegionViewData != null && sendTimeRegionViewData.size() > 0) {
                            timeRegionResponseBeanMapCache.put(jsonParams, sendTimeRegionViewData);
                            mView.showTimeRegion(sendTimeRegionViewData);

                        } else {
                            // An empty or null list shows the empty state with this fixed message
                            // instead of an empty picker.
                            mView.showTimeRegionEmpty("无可选择时间");
                        }
                    }

                    @Override
                    public void onFailed(List<SendTimeRegionViewData> sendTimeRegionViewData, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        isRequestTimeRegion = false;
                        if (e instanceof BaseResponseException){
                            // A server error reaches the view only when its code equals 901033,
                            // and then only the code itself is passed to showPickupTimeError.
                            String errorCode = ((BaseResponseException)e).getErrorCode();
                            if ("901033".equals(errorCode))
                            mView.showPickupTimeError(errorCode);
                        }else {
                            // Non-server failures show both the no-network message and the empty
                            // state carrying the throwable's message.
                            mView.onError(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                            mView.showTimeRegionEmpty(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Dropping the cache first makes the following call skip the cache branch and go to the
     * network.
     */
    @Override
    public void refreshMaintainCoupons() {
        couponItemCanUseBeanListCache = null;
        getMaintainCoupons();
    }

    /**
     * Serves coupons from the cache when it holds at least one item; a null or empty cache leads
     * to a fetch.
     */
    @Override
    public void getMaintainCoupons() {
        if (!isViewAttach()) {
            return;
        }

        // An empty cached list does not count as a hit, so a user with no coupons triggers a new
        // request on every call.
        if (couponItemCanUseBeanListCache != null && couponItemCanUseBeanListCache.size() > 0) {
            mView.showCouponsList(couponItemCanUseBeanListCache);
            return;
        }

        // Checked after the cache, so a cached list is still shown while a refresh request is
        // pending.
        if (isRequestCoupons) {
            return;
        }

        isRequestCoupons = true;

        repository.getMaintainCoupons()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<PickupCarCouponResponseBean.FindCouponItemCanUseBean>>() {
                    @Override
                    public void onLoading(List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> findCouponItemCanUseBeans) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> findCouponItemCanUseBeans) {
                        Loading.dismiss(mView.getAppActivity());
                        // The result is stored even if null or empty; either value fails the size
                        // check above, so the next call fetches again.
                        couponItemCanUseBeanListCache = findCouponItemCanUseBeans;
                        isRequestCoupons = false;
                        mView.showCouponsList(couponItemCanUseBeanListCache);
                    }

                    @Override
                    public void onFailed(List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> findCouponItemCanUseBeans, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        isRequestCoupons = false;
                        // On failure the cache is left unchanged and the view shows its
                        // empty-coupon state rather than an error message.
                        mView.showEmptyCoupon();
                    }
                });
    }

    /**
     * Prices a pickup order by filling the first five location slots of getOrderPrice and nulling
     * the five send-order slots; couponId is passed last.
     */
    @Override
    public void getPickOrderPrice(String city,
                                  String startLng,
                                  String startLat,
                                  String endLng,
                                  String couponId,
                                  String endLat) {
        if (!isViewAttach()) {
            return;
        }

        // This request has no in-flight guard, so each call starts its own request and spinner.
        repository.getOrderPrice(city, startLng, startLat, endLng, endLat,
                        null, null, null, null, null, couponId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<OrderPriceViewData>() {
                    @Override
                    public void onLoading(OrderPriceViewData orderPriceResponseBean) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(OrderPriceViewData orderPriceResponseBean) {
                        Loading.dismiss(mView.getAppActivity());
                        // A null result leaves the previously shown price unchanged instead of
                        // clearing it.
                        if (orderPriceResponseBean != null) {
                            mView.showOrderPrice(orderPriceResponseBean);
                        }
                    }

                    @Override
                    public void onFailed(OrderPriceViewData orderPriceResponseBean, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException){
                            mView.onError(((BaseResponseException)e).getErrorMessage());
                        }else {
                            mView.onError(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });
    }

    /**
     * Prices a send order with the mirror layout: the pickup slots are null and city plus
     * coordinates go into the send slots, with couponId last.
     */
    @Override
    public void getSendOrderPrice(String city,
                                  String endLat,
                                  String endLng,
                                  String startLat,
                                  String couponId,
                                  String startLng) {
        if (!isViewAttach()) {
            return;
        }

        repository.getOrderPrice(null, null, null, null, null,
                        city, endLat, endLng, startLat, startLng, couponId)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<OrderPriceViewData>() {
                    @Override
                    public void onLoading(OrderPriceViewData orderPriceResponseBean) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(OrderPriceViewData orderPriceResponseBean) {
                        Loading.dismiss(mView.getAppActivity());
                        if (orderPriceResponseBean != null) {
                            mView.showOrderPrice(orderPriceResponseBean);
                        }
                    }

                    @Override
                    public void onFailed(OrderPriceViewData scOrderPriceResponseBean, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException){
                            mView.onError(((BaseResponseException)e).getErrorMessage());
                        }else {
                            mView.onError(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });
    }

    /**
     * Creates a send order; pickupType "2" tags the order kind, and source is forwarded only by
     * this variant.
     */
    @Override
    public void createSendToOrder(String city, String startAddress, String startLng, String startLat, String endAddress, String endLng, String endLat, String serviceTime,
                                  String vin, String contactName, String contactPhone, String remarks, String couponId, String estimatedPickupTime, String payPrice, String invoiceTitle, String source) {
        if (!isViewAttach()) {
            return;
        }

        // The literal distinguishes this order kind from createPickUpdOrder, which sends "1".
        String pickupType = "2";

        repository.createOrder(city, startAddress, startLng, startLat, pickupType, endAddress, endLng, endLat, serviceTime, null, null, vin,
                        contactName, contactPhone, remarks, couponId, estimatedPickupTime, payPrice, invoiceTitle, source)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CreateOrderResponseBean>() {
                    @Override
                    public void onLoading(CreateOrderResponseBean createOrderResponseBean) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(CreateOrderResponseBean createOrderResponseBean) {
                        Loading.dismiss(mView.getAppActivity());
                        // Only a non-null response opens the created-order view; a null body
                        // dismisses the spinner and shows nothing.
                        if (createOrderResponseBean != null) {
                            mView.showCreateOrder(createOrderResponseBean);
                        }
                    }

                    @Override
                    public void onFailed(CreateOrderResponseBean createOrderResponseBean, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException){
                            mView.onError(((BaseResponseException)e).getErrorMessage());
                        }else {
                            mView.onError(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });

    }

    /**
     * Creates a pickup order tagged with pickupType "1"; it takes no source parameter.
     */
    @Override
    public void createPickUpdOrder(String city, String startAddress, String startLng, String startLat, String endAddress, String endLng, String endLat, String serviceTime,
                                   String vin, String contactName, String contactPhone, String remarks, String couponId, String estimatedPickupTime, String payPrice, String invoiceTitle) {
        if (!isViewAttach()) {
            return;
        }

        String pickupType = "1";

        repository.createOrder(city, startAddress, startLng, startLat, pickupType, endAddress, endLng, endLat, serviceTime, vin,
                        contactName, null, null, null, contactPhone, remarks, couponId, estimatedPickupTime, payPrice, invoiceTitle)
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<CreateOrderResponseBean>() {
                    @Override
                    public void onLoading(CreateOrderResponseBean createOrderResponseBean) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(CreateOrderResponseBean createOrderResponseBean) {
                        Loading.dismiss(mView.getAppActivity());
                        if (createOrderResponseBean != null) {
                            mView.showCreateOrder(createOrderResponseBean);
                        }
                    }

                    @Override
                    public void onFailed(CreateOrderResponseBean createOrderResponseBean, Throwable e) {
                        Loading.dismiss(mView.getAppActivity());
                        if (e instanceof BaseResponseException){
                            mView.onError(((BaseResponseException)e).getErrorMessage());
                        }else {
                            mView.onError(mView.getAppActivity().getResources().getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });

    }

    /**
     * Must be called before any request method; until then every request returns immediately.
     */
    @Override
    public void onSubscribe(PickupCarSendCarContract.View mView) {
        this.mView = mView;
    }

    /**
     * After detaching, new requests become no-ops because isViewAttach returns false.
     */
    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }
}
