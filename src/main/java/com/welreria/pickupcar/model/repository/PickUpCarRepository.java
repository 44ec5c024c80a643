/*
 * Fetches and submits pickup-and-delivery car service data through PickUpCarApi, returning each
 * call as an Observable of Resource built by an anonymous NetworkBoundResource. Each public method
 * builds or receives a request bean, turns it into JSON with GsonUtils inside createCall, sends
 * the API's Observable through flatMap with a BaseResponseConvert, and maps the unwrapped payload
 * to the return type in dataTransform. Most transforms hand the payload back unchanged. The
 * maintenance order list, stored addresses, time regions, coupons and price either unwrap the
 * payload or reshape it. Besides the injected API field, the methods read only router-provided
 * services, so they share no state that would force an order of calls.
 */
package com.welreria.pickupcar.model.repository;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.pickupcar.base.BaseRequestBean;
import com.welreria.pickupcar.base.BaseResponseConvert;
import com.welreria.pickupcar.bean.bo.CancelOrderResponseBean;
import com.welreria.pickupcar.bean.bo.CreateOrderResponseBean;
import com.welreria.pickupcar.bean.bo.GetCancelReasonListResponseBean;
import com.welreria.pickupcar.bean.bo.GetPraiseInfoResponseBean;
import com.welreria.pickupcar.bean.bo.HistoryAddressResponseBean;
import com.welreria.pickupcar.bean.bo.MaintenanceBookingOrderResponseBean;
import com.welreria.pickupcar.bean.bo.OrderDetailResponseBean;
import com.welreria.pickupcar.bean.bo.OrderPriceResponseBean;
import com.welreria.pickupcar.bean.bo.PickupCarCouponResponseBean;
import com.welreria.pickupcar.bean.bo.PickupMapPathResponseBean;
import com.welreria.pickupcar.bean.bo.PickupOrderPicResponseBean;
import com.welreria.pickupcar.bean.bo.RefundDetailResponseBean;
import com.welreria.pickupcar.bean.bo.SavePraiseInfoResponseBean;
import com.welreria.pickupcar.bean.bo.SendTimeRegionResponseBean;
import com.welreria.pickupcar.bean.bo.SupportCityResponseBean;
import com.welreria.pickupcar.bean.dto.AddHistoryAddressRequestBean;
import com.welreria.pickupcar.bean.dto.CancelOrderRequestBean;
import com.welreria.pickupcar.bean.dto.CreateOrderRequestBean;
import com.welreria.pickupcar.bean.dto.DeleteHistoryAddressRequestBean;
import com.welreria.pickupcar.bean.dto.GetCancelReasonListRequestBean;
import com.welreria.pickupcar.bean.dto.GetPraiseInfoRequestBean;
import com.welreria.pickupcar.bean.dto.OrderDetailRequestBean;
import com.welreria.pickupcar.bean.dto.PickOrderParams;
import com.welreria.pickupcar.bean.dto.PickOrderRequestBean;
import com.welreria.pickupcar.bean.dto.PickupMapPathRequestBean;
import com.welreria.pickupcar.bean.dto.PickupOrderPickRequestBean;
import com.welreria.pickupcar.bean.dto.RefundDetailRequestBean;
import com.welreria.pickupcar.bean.dto.SavePraiseInfoRequestBean;
import com.welreria.pickupcar.bean.dto.TimeRegionRequestBean;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.pickupcar.bean.vo.OrderPriceViewData;
import com.welreria.pickupcar.bean.vo.SendTimeRegionViewData;
import com.welreria.pickupcar.model.PickUpCarApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 接送车数据仓库
 */
@BusinessScope
public class PickUpCarRepository {

    /**
     * Every createCall below uses this API. It is assigned once in the constructor and never
     * reassigned.
     */
    private PickUpCarApi pickUpCarApi;

    @Inject
    public PickUpCarRepository(PickUpCarApi pickUpCarApi) {
        this.pickUpCarApi = pickUpCarApi;
    }

    /**
     * 保养订单列表
     *
     * @return
     */
    public Observable<Resource<List<MaintenanceOrderViewData>>> getMaintainOrderList() {
        // Flattens each booking order into a view object, copying dealer fields only when the
        // nested dealer info is present.
        return new NetworkBoundResource<List<MaintenanceOrderViewData>, MaintenanceBookingOrderResponseBean>() {

            @Override
            protected List<MaintenanceOrderViewData> dataTransform(MaintenanceBookingOrderResponseBean data) {
                List<MaintenanceOrderViewData> items = new ArrayList<>();
                // A null response, a null list and an empty list all give an empty, non-null list,
                // so callers can iterate the result without a null check.
                if (data != null && data.getBookingOrder() != null && data.getBookingOrder().size() > 0) {
                    List<MaintenanceBookingOrderResponseBean.BookingOrderBean> bookingOrder = data.getBookingOrder();
                    for (int i = 0; i < bookingOrder.size(); i++) {
                        MaintenanceOrderViewData maintenanceOrderViewData = new MaintenanceOrderViewData();
                        maintenanceOrderViewData.setName(bookingOrder.get(i).getName());
                        maintenanceOrderViewData.setTel(bookingOrder.get(i).getTel());
                        maintenanceOrderViewData.setLicenseNo(bookingOrder.get(i).getLicenseNo());
                        maintenanceOrderViewData.setVinNo(bookingOrder.get(i).getVinNo());
                        maintenanceOrderViewData.setPadcType(bookingOrder.get(i).getPadcType());
                        maintenanceOrderViewData.setReservationDate(bookingOrder.get(i).getReservationDate());
                        maintenanceOrderViewData.setReservationPeriod(bookingOrder.get(i).getReservationPeriod());
                        maintenanceOrderViewData.setBookingOrderId(bookingOrder.get(i).getBookingOrderId());
                        maintenanceOrderViewData.setDealerCode(bookingOrder.get(i).getDealerCode());
                        // Without dealer info, the dealer-side fields of the view object keep
                        // their defaults. The booking fields above are still set and the item is
                        // still added.
                        if (bookingOrder.get(i).getDealerInfoDto() != null) {
                            MaintenanceBookingOrderResponseBean.BookingOrderBean.DealerInfoDtoBean dealerInfoDto = bookingOrder.get(i).getDealerInfoDto();
                            maintenanceOrderViewData.setAscFullname(dealerInfoDto.getAscFullname());
                            maintenanceOrderViewData.setLat(dealerInfoDto.getLat());
                            maintenanceOrderViewData.setLng(dealerInfoDto.getLng());
                            maintenanceOrderViewData.setAscFullname(dealerInfoDto.getAscFullname());
                            maintenanceOrderViewData.setBusinessHour(dealerInfoDto.getBusinessHour());
                            maintenanceOrderViewData.setCompanyAddress(dealerInfoDto.getCompanyAddress());
                            maintenanceOrderViewData.setManagerName(dealerInfoDto.getManagerName());
                            maintenanceOrderViewData.setManagerPhone(dealerInfoDto.getManagerTel());
                            maintenanceOrderViewData.setManagerTel(dealerInfoDto.getManagerTel());
                            maintenanceOrderViewData.setHotLine(dealerInfoDto.getHotLine());
                        }
                        items.add(maintenanceOrderViewData);
                    }
                }
                return items;
            }
            @Override
            protected Observable<BaseResponse<MaintenanceBookingOrderResponseBean>> createCall() {
                // The body holds only what a fresh BaseRequestBean carries. The JSON is built when
                // createCall runs, not when getMaintainOrderList is called.
                return pickUpCarApi.getMaintainOrderList(GsonUtils.toJson(new BaseRequestBean())).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 删除常用地址
     *
     * @param id
     * @return
     */
    public Observable<Resource<Object>> deleteHistoryAddress(String id) {
        // The id is the only field set. The anonymous resource captures the bean, and the bean is
        // serialized when createCall runs.
        DeleteHistoryAddressRequestBean requestBean = new DeleteHistoryAddressRequestBean();
        requestBean.setId(id);
        return new NetworkBoundResource<Object, Object>() {
            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return pickUpCarApi.deleteHistoryAddress(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
            @Override
            protected Object dataTransform(Object data) {
                return data;
            }
        }.asObservable();
    }

    /**
     * 获取常用地址
     *
     * @return
     */
    public Observable<Resource<List<PoiItem>>> getHistoryAddress() {
        return new NetworkBoundResource<List<PoiItem>, HistoryAddressResponseBean>() {
            @Override
            protected List<PoiItem> dataTransform(HistoryAddressResponseBean data) {
                // Each stored address becomes an AMap PoiItem. The stored id becomes its id, the
                // address name its title and the address detail its snippet.
                List<PoiItem> items = new ArrayList<>();
                List<HistoryAddressResponseBean.DataBeanX> lists = data.getData();
                // A null or empty address list gives an empty result list.
                if (lists != null && lists.size() > 0) {
                    for (HistoryAddressResponseBean.DataBeanX item : lists) {
                        // Coordinates arrive as strings. parseDouble throws NumberFormatException
                        // on non-numeric text and NullPointerException on null, and either one
                        // fails the whole transform. Example: "31.23" and "121.47" give
                        // LatLonPoint(31.23, 121.47), latitude first, as LatLonPoint expects.
                        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(item.getAddressLat()), Double.parseDouble(item.getAddressLng()));
                        PoiItem poiItem = new PoiItem(item.getId(), latLonPoint, item.getAddressName(), item.getAddressDetail());
                        items.add(poiItem);
                    }
                }
                return items;
            }
            @Override
            protected Observable<BaseResponse<HistoryAddressResponseBean>> createCall() {
                return pickUpCarApi.getHistoryAddress(GsonUtils.toJson(new BaseRequestBean())).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 添加常用地址
     *
     * @param requestBean
     * @return
     */
    public Observable<Resource<Object>> addHistoryAddress(AddHistoryAddressRequestBean requestBean) {
        return new NetworkBoundResource<Object, Object>() {
            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                // The caller-built bean is serialized as given; no fields are added here.
                return pickUpCarApi.addHistoryAddress(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected Object dataTransform(Object data) {
                return data;
            }
        }.asObservable();
    }


    /**
     * 获取送车时间范围
     *
     * @param requestBean
     * @return
     */
    public Observable<Resource<List<SendTimeRegionViewData>>> getTimeRegion(TimeRegionRequestBean requestBean) {
        return new NetworkBoundResource<List<SendTimeRegionViewData>, SendTimeRegionResponseBean>() {

            @Override
            protected List<SendTimeRegionViewData> dataTransform(SendTimeRegionResponseBean data) {
                // Unwraps the data list from the response bean without mapping any item.
                return data.getData();
            }

            @Override
            protected Observable<BaseResponse<SendTimeRegionResponseBean>> createCall() {
                return pickUpCarApi.getTimeRegion(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }


    /**
     * 获取保养券
     *
     * @return
     */
    public Observable<Resource<List<PickupCarCouponResponseBean.FindCouponItemCanUseBean>>> getMaintainCoupons() {
        return new NetworkBoundResource<List<PickupCarCouponResponseBean.FindCouponItemCanUseBean>, PickupCarCouponResponseBean>() {

            @Override
            protected List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> dataTransform(PickupCarCouponResponseBean data) {
                // Only the usable-coupon list is passed on; the other fields of the coupon
                // response are dropped.
                return data.getFindCouponItemCanUse();
            }

            @Override
            protected Observable<BaseResponse<PickupCarCouponResponseBean>> createCall() {
                return pickUpCarApi.getMaintainCoupons(GsonUtils.toJson(new BaseRequestBean())).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }


    /**
     * 获取订单价格
     *
     * @return
     */
    public Observable<Resource<OrderPriceViewData>> getOrderPrice(
            String takeStartLng,String takeStartLat,String takeEndLng,String takeEndLat,String takeTime,
            String sendStartLng,String sendStartLat,String sendEndLng,String sendEndLat,String sendTime,
            String couponCode) {
        // The price request can hold up to two legs, a take leg and a send leg. Each leg is
        // attached only when its booking time is non-empty.
        PickOrderRequestBean requestBean = new PickOrderRequestBean();
        PickOrderParams takeParams = new PickOrderParams();
        // TextUtils.isEmpty treats null and "" alike, so a missing take time leaves the take leg
        // off the request and its coordinates are ignored. Example: takeTime "" with sendTime
        // "10:00" prices only the send leg.
        if (!TextUtils.isEmpty(takeTime)) {
            takeParams.setStartLat(takeStartLat);
            takeParams.setBookingTime(takeTime);
            takeParams.setStartLng(takeStartLng);
            takeParams.setEndLat(takeEndLat);
            takeParams.setEndLng(takeEndLng);
            // The brand code comes from the router's SwitcherService. When that service is not
            // registered, the leg is sent without a brand code.
            SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
            if (switcherService != null) {
                takeParams.setBrandCode(switcherService.getBrandCode());
            }
            // The same coupon code goes on every attached leg, so when both times are set it
            // appears in both.
            if (!TextUtils.isEmpty(couponCode)) {
                takeParams.setCouponCode(couponCode);
            }
            requestBean.setTakeParams(takeParams);
        }
        // Built from the send arguments in the same way as the take leg, then attached through
        // setSendParams.
        PickOrderParams pickParams = new PickOrderParams();
        if (!TextUtils.isEmpty(sendTime)) {
            pickParams.setStartLat(sendStartLat);
            pickParams.setBookingTime(sendTime);
            pickParams.setStartLng(sendStartLng);
            pickParams.setEndLat(sendEndLat);
            pickParams.setEndLng(sendEndLng);
            SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
            if (switcherService != null) {
                pickParams.setBrandCode(switcherService.getBrandCode());
            }
            if (!TextUtils.isEmpty(couponCode)) {
                pickParams.setCouponCode(couponCode);
            }
            requestBean.setSendParams(pickParams);
        }
        return new NetworkBoundResource<OrderPriceViewData, OrderPriceResponseBean>() {

            @Override
            protected OrderPriceViewData dataTransform(OrderPriceResponseBean data) {
                // Unwraps the inner price view data from the response.
                return data.getData();
            }

            @Override
            protected Observable<BaseResponse<OrderPriceResponseBean>> createCall() {
                return pickUpCarApi.getOrderPrice(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }


    /**
     * 接送车下单
     *
     * @param maintenanceId
     * @param dealerCode
     * @param dealerUser
     * @param dealerPhone
     * @param orderType
     * @param receiptId
     * @param mobile
     * @param username
     * @param carNo
     * @param takeAddressId
     * @param takeTime
     * @param sendAddressId
     * @param sendStartTime
     * @param sendTime
     * @param vin
     * @param maintenanceTime
     * @param dealerName
     * @param dealerTel
     * @param dealerAddress
     * @param couponCode
     * @return
     */
    public Observable<Resource<CreateOrderResponseBean>> createOrder(
            String maintenanceId, String dealerCode, String dealerUser, String dealerPhone, String orderType
            , String receiptId, String mobile, String username, String carNo, String takeAddressId, String takeTime,
            String sendAddressId, String sendStartTime, String sendTime, String vin, String maintenanceTime, String dealerName, String dealerTel, String dealerAddress, String couponCode) {
        // Every argument is copied straight into OrderInfo with no checks or defaults. The brand
        // code is the only value that does not come from the arguments.
        CreateOrderRequestBean requestBean = new CreateOrderRequestBean();
        CreateOrderRequestBean.OrderInfo orderInfo = new CreateOrderRequestBean.OrderInfo();
        // The brand code is set only when SwitcherService is registered; otherwise it stays unset.
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null) {
            orderInfo.setBrandCode(switcherService.getBrandCode());
        }
        orderInfo.setCarNo(carNo);
        orderInfo.setCouponCode(couponCode);
        orderInfo.setDealerAddress(dealerAddress);
        orderInfo.setDealerCode(dealerCode);
        orderInfo.setDealerName(dealerName);
        orderInfo.setDealerPhone(dealerPhone);
        orderInfo.setDealerTel(dealerTel);
        orderInfo.setDealerUser(dealerUser);
        orderInfo.setMaintenanceId(maintenanceId);
        orderInfo.setMaintenanceTime(maintenanceTime);
        orderInfo.setMobile(mobile);
        orderInfo.setOrderType(orderType);
        orderInfo.setReceiptId(receiptId);
        orderInfo.setSendAddressId(sendAddressId);
        orderInfo.setSendStartTime(sendStartTime);
        orderInfo.setSendTime(sendTime);
        orderInfo.setTakeAddressId(takeAddressId);
        orderInfo.setTakeTime(takeTime);
        orderInfo.setUsername(username);
        orderInfo.setVin(vin);
        // The order fields are nested under orderInfo rather than placed at the top level of the
        // request.
        requestBean.setOrderInfo(orderInfo);
        return new NetworkBoundResource<CreateOrderResponseBean, CreateOrderResponseBean>() {

            @Override
            protected Observable<BaseResponse<CreateOrderResponseBean>> createCall() {
                return pickUpCarApi.createOrder(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected CreateOrderResponseBean dataTransform(CreateOrderResponseBean data) {
                return data;
            }
        }.asObservable();
    }


    /**
     * 获取接送车城市信息
     */
    public Observable<Resource<SupportCityResponseBean>> getSupportCity() {
        return new NetworkBoundResource<SupportCityResponseBean, SupportCityResponseBean>() {
            @Override
            protected Observable<BaseResponse<SupportCityResponseBean>> createCall() {
                // Like the other calls without parameters, this sends only a fresh
                // BaseRequestBean.
                return pickUpCarApi.getSupportCity(GsonUtils.toJson(new BaseRequestBean())).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected SupportCityResponseBean dataTransform(SupportCityResponseBean data) {
                return data;
            }
        }.asObservable();
    }

    /**
     * 获取接车车辆位置信息
     */
    public Observable<Resource<PickupMapPathResponseBean>> getDriverPositionInfo(String edOrderCode) {
        PickupMapPathRequestBean requestBean = new PickupMapPathRequestBean();
        requestBean.setEdOrderCode(edOrderCode);
        // The type is fixed to "1" for this lookup; callers cannot choose another.
        requestBean.setType("1");
        // The token is read when getDriverPositionInfo is called, not when createCall runs. If the
        // login service is absent, the request goes out without a token.
        ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);
        if (iLoginService != null) {
            requestBean.setToken(iLoginService.getUserToken());
        }
        return new NetworkBoundResource<PickupMapPathResponseBean, PickupMapPathResponseBean>() {

            @Override
            protected Observable<BaseResponse<PickupMapPathResponseBean>> createCall() {
                return pickUpCarApi.getDriverPositionInfo(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected PickupMapPathResponseBean dataTransform(PickupMapPathResponseBean data) {
                return data;
            }
        }.asObservable();
    }


    /**
     * 获取订单详情
     * @param requestBean
     * @return
     */
    public Observable<Resource<OrderDetailResponseBean>> getOrderDetail(OrderDetailRequestBean requestBean) {
        // This method and the ones below send the caller's bean as is and return the response bean
        // unchanged, since both type parameters are the same.
        return new NetworkBoundResource<OrderDetailResponseBean, OrderDetailResponseBean>() {

            @Override
            protected Observable<BaseResponse<OrderDetailResponseBean>> createCall() {
                // The bean is captured by reference and serialized inside createCall. Changes the
                // caller makes to it after getOrderDetail returns but before createCall runs are
                // therefore included in the JSON.
                return pickUpCarApi.getOrderDetail(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected OrderDetailResponseBean dataTransform(OrderDetailResponseBean data) {
                return data;
            }
        }.asObservable();
    }


    /**
     * 获取取消原因列表
     * @param requestBean
     * @return
     */
    public Observable<Resource<GetCancelReasonListResponseBean>> getCancelReasonList(GetCancelReasonListRequestBean requestBean) {
        return new NetworkBoundResource<GetCancelReasonListResponseBean, GetCancelReasonListResponseBean>() {

            @Override
            protected Observable<BaseResponse<GetCancelReasonListResponseBean>> createCall() {
                // Whatever filters the caller puts into the bean are sent unmodified; this method
                // adds nothing.
                return pickUpCarApi.getCancelReasonList(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected GetCancelReasonListResponseBean dataTransform(GetCancelReasonListResponseBean data) {
                return data;
            }
        }.asObservable();
    }


    /**
     * 取消订单
     * @param requestBean
     * @return
     */
    public Observable<Resource<CancelOrderResponseBean>> cancelOrder(CancelOrderRequestBean requestBean) {
        return new NetworkBoundResource<CancelOrderResponseBean, CancelOrderResponseBean>() {

            @Override
            protected Observable<BaseResponse<CancelOrderResponseBean>> createCall() {
                // Nothing here adds a token or brand code. Any such field must already be set on
                // the caller's CancelOrderRequestBean.
                return pickUpCarApi.cancelOrder(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected CancelOrderResponseBean dataTransform(CancelOrderResponseBean data) {
                return data;
            }
        }.asObservable();
    }


    /**
     * 获取图像url
     * @param requestBean
     * @return
     */
    public Observable<Resource<PickupOrderPicResponseBean>> getOrderCarPic(PickupOrderPickRequestBean requestBean) {
        return new NetworkBoundResource<PickupOrderPicResponseBean, PickupOrderPicResponseBean>() {

            @Override
            protected Observable<BaseResponse<PickupOrderPicResponseBean>> createCall() {
                // The response bean is returned whole, so callers read the picture data from it
                // directly.
                return pickUpCarApi.getOrderCarPic(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected PickupOrderPicResponseBean dataTransform(PickupOrderPicResponseBean data) {
                return data;
            }
        }.asObservable();
    }


    /**
     * 获取退款信息
     * @param requestBean
     * @return
     */
    public Observable<Resource<RefundDetailResponseBean>> getRefundDetail(RefundDetailRequestBean requestBean) {
        return new NetworkBoundResource<RefundDetailResponseBean, RefundDetailResponseBean>() {

            @Override
            protected Observable<BaseResponse<RefundDetailResponseBean>> createCall() {
                // Follows the same pass-through shape, with no local filtering of the refund data.
                return pickUpCarApi.getRefundDetail(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected RefundDetailResponseBean dataTransform(RefundDetailResponseBean data) {
                return data;
            }
        }.asObservable();
    }


    /**
     * 保存评论信息
     * @param requestBean
     * @return
     */
    public Observable<Resource<SavePraiseInfoResponseBean>> savePraiseInfo(SavePraiseInfoRequestBean requestBean) {
        return new NetworkBoundResource<SavePraiseInfoResponseBean, SavePraiseInfoResponseBean>() {

            @Override
            protected Observable<BaseResponse<SavePraiseInfoResponseBean>> createCall() {
                // The server's response bean to the save is returned as the result, unchanged.
                return pickUpCarApi.savePraiseInfo(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected SavePraiseInfoResponseBean dataTransform(SavePraiseInfoResponseBean data) {
                return data;
            }
        }.asObservable();
    }


    /**
     * 获取评论信息
     * @param requestBean
     * @return
     */
    public Observable<Resource<GetPraiseInfoResponseBean>> getPraiseInfo(GetPraiseInfoRequestBean requestBean) {
        return new NetworkBoundResource<GetPraiseInfoResponseBean, GetPraiseInfoResponseBean>() {

            @Override
            protected Observable<BaseResponse<GetPraiseInfoResponseBean>> createCall() {
                // Last pass-through call. Its fetch is separate from savePraiseInfo, and the
                // repository keeps no shared copy between the two.
                return pickUpCarApi.getPraiseInfo(GsonUtils.toJson(requestBean)).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected GetPraiseInfoResponseBean dataTransform(GetPraiseInfoResponseBean data) {
                return data;
            }
        }.asObservable();
    }


}
