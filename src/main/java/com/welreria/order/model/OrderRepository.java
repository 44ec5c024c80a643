/*
 * Wraps the app's order-related server calls as reactive streams of Resource values for the
 * screens that use them. Each public method builds its request bean and returns an anonymous
 * NetworkBoundResource. Its createCall issues the call on one of the two injected API interfaces.
 * Its dataTransform maps the reply payload to the value handed out. Most replies pass through a
 * flatMap that repackages non-null data as a new BaseResponse built with 200, 1, the data, null
 * and true, or emits an error from errorOf; getCarInsuranceUrl instead zips two calls into one
 * result. No state is shared between calls beyond the two API references set once in the
 * constructor.
 */
package com.welreria.order.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.order.R;
import com.welreria.order.api.OrderAccessoriesMallApi;
import com.welreria.order.api.OrderMainApi;
import com.welreria.order.bean.bo.AccessTokenResponse;
import com.welreria.order.bean.bo.AccessoriesMallResponeBean;
import com.welreria.order.bean.bo.ConfirmReceiptAccessoriesMallResponseBean;
import com.welreria.order.bean.bo.DidiDriverDetailResponseBean;
import com.welreria.order.bean.bo.EpOrderInfoResponseBean;
import com.welreria.order.bean.bo.InvoiceListResponseBean;
import com.welreria.order.bean.bo.OrderListResponseBean;
import com.welreria.order.bean.bo.PayResultResponseBean;
import com.welreria.order.bean.bo.PoserServiceDetailResponseBean;
import com.welreria.order.bean.bo.PrivatePileResponseBean;
import com.welreria.order.bean.bo.RefundOrderResponseBean;
import com.welreria.order.bean.bo.SendEmailResponseBean;
import com.welreria.order.bean.bo.TasteOrderResponseBean;
import com.welreria.order.bean.bo.VehicleMallResponseBean;
import com.welreria.order.bean.bo.WashCarResponseBean;
import com.welreria.order.bean.bo.base.BaseOrderResponseConvert;
import com.welreria.order.bean.bo.base.OrderBaseResponseBean;
import com.welreria.order.bean.dto.CarefreePowerUpRequestBean;
import com.welreria.order.bean.dto.DidiDriverOrderRequestBean;
import com.welreria.order.bean.dto.EpOrderInfoRequestBean;
import com.welreria.order.bean.dto.InsOrderQueryRequestBean;
import com.welreria.order.bean.dto.InvoiceRequestBean;
import com.welreria.order.bean.dto.OrderRequestBean;
import com.welreria.order.bean.dto.PayRequestBean;
import com.welreria.order.bean.dto.PowerServiceOrderRequestBean;
import com.welreria.order.bean.dto.PrivateRepairRequestion;
import com.welreria.order.bean.dto.RefundOrderRequestBean;
import com.welreria.order.bean.dto.SaicInsuranceGetUserTokenRequestBean;
import com.welreria.order.bean.dto.SendEmailRequestBean;
import com.welreria.order.bean.dto.TasteOrderRequestBean;
import com.welreria.order.bean.dto.TasteRefundOrderRequestBean;
import com.welreria.order.bean.dto.VehicleOrderDetailRequestBean;
import com.welreria.order.bean.vo.CarInsuranceViewData;
import com.welreria.order.bean.vo.InvoiceListViewData;
import com.welreria.order.bean.vo.OrderListViewData;
import com.welreria.order.bean.vo.RefundListViewData;
import com.welreria.order.utils.OrderMainUtils;
import com.welreria.order.utils.PageInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 订单类仓库。
 */
public class OrderRepository {

    /**
     * Serves every call in this class except the two accessories-mall calls.
     */
    private OrderMainApi mOrderMainApi;
    /**
     * Used only by jumpAccessoriesMallOrderDetial and goToConfirmReceipt, which pass plain
     * arguments instead of a JSON request bean.
     */
    private OrderAccessoriesMallApi mOrderAccessoriesMallApi;

    /**
     * The injector supplies both API interfaces, so this class needs no network setup of its own;
     * the fields are never reassigned after construction.
     */
    @Inject
    public OrderRepository(OrderMainApi orderMainApi, OrderAccessoriesMallApi orderAccessoriesMallApi) {
        mOrderMainApi = orderMainApi;
        mOrderAccessoriesMallApi = orderAccessoriesMallApi;
    }

    /**
     * 订单列表
     */
    public Observable<Resource<List<OrderListViewData>>> getOrderList(PageInfo pageInfo, String orderCatIds) {
        // The request bean is built once, when the method is called; createCall serialises it to
        // JSON only when the call is actually made.
        OrderRequestBean orderRequestBean = new OrderRequestBean(orderCatIds, pageInfo);
        // The first type argument is what subscribers receive, a flat list of view items; the
        // second is the reply's data bean that dataTransform converts from.
        return new NetworkBoundResource<List<OrderListViewData>, OrderListResponseBean.DataBean>() {

            @Override
            protected List<OrderListViewData> dataTransform(OrderListResponseBean.DataBean responseBean) {
                // A null reply, null orders or an empty orders list all give an empty list rather
                // than null, so callers can iterate the result without a null check.
                List<OrderListViewData> orderListViewDataList = new ArrayList<>();
                if (null == responseBean
                        || null == responseBean.getOrders()
                        || responseBean.getOrders().isEmpty()) {
                    return orderListViewDataList;
                }
                // The size is read once before the loop; each order produces exactly one view
                // item, in reply order.
                List<OrderListResponseBean.DataBean.OrdersBean> ordersBeanList = responseBean.getOrders();
                int ordersBeanListSize = ordersBeanList.size();
                for (int i = 0; i < ordersBeanListSize; i++) {
                    // Each view item is filled field by field from the order at index i; comments,
                    // points, isShowPayButton and postscript are then assigned straight to public
                    // fields rather than through setters.
                    OrderListViewData orderListViewData = new OrderListViewData();
                    orderListViewData.setOrderStatusName(ordersBeanList.get(i).getOrderStatusName());
                    orderListViewData.setOrderAmount(ordersBeanList.get(i).getOrderAmount());
                    orderListViewData.setComments(ordersBeanList.get(i).getComments());
                    orderListViewData.setAddTime(ordersBeanList.get(i).getAddTime());
                    orderListViewData.setOrderStatus(ordersBeanList.get(i).getOrderStatus());
                    orderListViewData.setTotalQuantity(ordersBeanList.get(i).getTotalQuantity());
                    orderListViewData.setBusinessOrderId(ordersBeanList.get(i).getBusinessOrderId());
                    orderListViewData.setBusinessTitle(ordersBeanList.get(i).getBusinessTitle());
                    orderListViewData.setStoreName(ordersBeanList.get(i).getStoreName());
                    orderListViewData.setOrderCatId(ordersBeanList.get(i).getOrderCatId());
                    orderListViewData.setUoId(ordersBeanList.get(i).getUoId());
                    orderListViewData.setBusinessStatus(ordersBeanList.get(i).getBusinessStatus());
                    orderListViewData.setStoreId(ordersBeanList.get(i).getStoreId());
                    orderListViewData.setDealType(ordersBeanList.get(i).getDealType());
                    orderListViewData.setPayId(ordersBeanList.get(i).getPayId());
                    orderListViewData.comments = ordersBeanList.get(i).getComments();
                    orderListViewData.points = ordersBeanList.get(i).getPoints();
                    orderListViewData.isShowPayButton = ordersBeanList.get(i).isIsShowPayButton();
                    orderListViewData.postscript = ordersBeanList.get(i).getPostscript();

                    // Each order's goods are copied into view goods in the same order. For
                    // example, a reply with two orders, the first holding three goods and the
                    // second with null goods, yields two view items holding three and zero goods.
                    List<OrderListResponseBean.DataBean.OrdersBean.OrderGoodsBean> orderGoodListBean = ordersBeanList.get(i).getOrderGoods();
                    // The goods list is created before the null check, so every view item carries
                    // a non-null goods list even when the order has none.
                    List<OrderListViewData.OrderGoodsBean> orderGoodsBeanList = new ArrayList<>();
                    if (null != orderGoodListBean && !orderGoodListBean.isEmpty()) {
                        for (int j = 0; j < orderGoodListBean.size(); j++) {
                            OrderListViewData.OrderGoodsBean orderGoodsBean = new OrderListViewData.OrderGoodsBean();
                            orderGoodsBean.setUnit(orderGoodListBean.get(j).getUnit());
                            orderGoodsBean.setQuantity(orderGoodListBean.get(j).getQuantity());
                            orderGoodsBean.setGoodsUrl(orderGoodListBean.get(j).getGoodsUrl());
                            orderGoodsBean.setGoodsPrice(orderGoodListBean.get(j).getGoodsPrice());
                            orderGoodsBean.setGoodsName(orderGoodListBean.get(j).getGoodsName());
                            orderGoodsBean.setGoodsSpecs(orderGoodListBean.get(j).getGoodsSpecs());
                            orderGoodsBeanList.add(orderGoodsBean);
                        }
                    }
                    // Set after the inner loop so the item carries all of this order's converted
                    // goods.
                    orderListViewData.setOrderGoods(orderGoodsBeanList);

                    orderListViewDataList.add(orderListViewData);
                }
                return orderListViewDataList;
            }

            @Override
            protected Observable<BaseResponse<OrderListResponseBean.DataBean>> createCall() {
                // Unlike most methods below, the raw reply is turned into a BaseResponse by
                // BaseOrderResponseConvert rather than by an inline null check; the request
                // travels as a JSON string.
                return mOrderMainApi.getOrderListData(GsonUtils.toJson(orderRequestBean))
                        .flatMap(new BaseOrderResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 退款订单列表接口
     */
    public Observable<Resource<List<RefundListViewData>>> getRefundOrderList(PageInfo pageInfo) {
        // Only page info is sent; the refund list takes no category filter.
        RefundOrderRequestBean refundOrderRequestBean = new RefundOrderRequestBean(pageInfo);
        // Here the reply data is itself a list, so dataTransform receives the list directly
        // instead of unwrapping a container bean.
        return new NetworkBoundResource<List<RefundListViewData>, List<RefundOrderResponseBean.DataBean>>() {

            @Override
            protected List<RefundListViewData> dataTransform(List<RefundOrderResponseBean.DataBean> responseBean) {
                List<RefundListViewData> orderListViewDataList = new ArrayList<>();
                // A null or empty reply list gives an empty result list, never null.
                if (null == responseBean
                        || responseBean.isEmpty()) {
                    return orderListViewDataList;
                }
                List<RefundOrderResponseBean.DataBean> ordersBeanList = responseBean;
                int ordersBeanListSize = ordersBeanList.size();
                // Each refund entry maps to one view item in the same order; a reply of four
                // entries yields four items.
                for (int i = 0; i < ordersBeanListSize; i++) {
                    RefundListViewData orderListViewData = new RefundListViewData();
                    orderListViewData.setAmount(ordersBeanList.get(i).getAmount());
                    orderListViewData.setQuantity(ordersBeanList.get(i).getQuantity());
                    orderListViewData.setDealType(ordersBeanList.get(i).getDealType());
                    orderListViewData.setAsOrderId(ordersBeanList.get(i).getAsOrderId());
                    orderListViewData.setGoodsUrl(ordersBeanList.get(i).getGoodsUrl());
                    orderListViewData.setPrice(ordersBeanList.get(i).getPrice());
                    orderListViewData.setUnifyAsOrderId(ordersBeanList.get(i).getUnifyAsOrderId());
                    orderListViewData.setGoodsName(ordersBeanList.get(i).getGoodsName());
                    orderListViewData.setGoodsDesc(ordersBeanList.get(i).getGoodsDesc());
                    // Order category and status name are read from public fields on the reply bean
                    // rather than through getters.
                    orderListViewData.setOrderCatId(ordersBeanList.get(i).orderCatId);
                    orderListViewData.setAsStatusName(ordersBeanList.get(i).asStatusName);
                    orderListViewDataList.add(orderListViewData);
                }
                return orderListViewDataList;
            }

            @Override
            protected Observable<BaseResponse<List<RefundOrderResponseBean.DataBean>>> createCall() {
                // Like the order list, the raw reply is converted by BaseOrderResponseConvert
                // before NetworkBoundResource sees it.
                return mOrderMainApi.getRefundOrderListData(GsonUtils.toJson(refundOrderRequestBean))
                        .flatMap(new BaseOrderResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 获取支付网址的接口
     */
    public Observable<Resource<PayResultResponseBean.DataBean>> getPayRedirectUrl(String orderId) {
        // The second argument is a fixed string sent with every pay request; only the order id
        // varies between calls.
        PayRequestBean payRequestBean = new PayRequestBean(orderId, "11102");
        return new NetworkBoundResource<PayResultResponseBean.DataBean, PayResultResponseBean.DataBean>() {

            @Override
            protected PayResultResponseBean.DataBean dataTransform(PayResultResponseBean.DataBean responseBean) {
                // The payload is handed out unchanged; the caller reads the redirect data straight
                // from the reply bean.
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<PayResultResponseBean.DataBean>> createCall() {
                // The reply is checked inline: present data is rewrapped as a fresh BaseResponse
                // built with 200, 1, the data, null and true, so the reply's own status fields are
                // not carried forward.
                return mOrderMainApi.getPayRedirectUrl(GsonUtils.toJson(payRequestBean))
                        .flatMap(dataBeanBaseResponse -> {
                            // Both the reply and its data must be non-null; a reply with null data
                            // is treated as a failure even if the server sent no error object.
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<PayResultResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                // The error carries the server's message when the reply has
                                // err_resp, otherwise the generic network error text.
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }
                        });
            }
        }.asObservable();
    }

    /**
     * 跳转车辆h5
     */
    public Observable<Resource<VehicleMallResponseBean.DataBean>> gotoVehicleUrl(String uoId, String businessOrderId) {
        // Both ids go into one request bean; the reply data is passed through untouched by
        // dataTransform.
        VehicleOrderDetailRequestBean vehicleOrderDetailRequestBean = new VehicleOrderDetailRequestBean(uoId, businessOrderId);
        return new NetworkBoundResource<VehicleMallResponseBean.DataBean, VehicleMallResponseBean.DataBean>() {

            @Override
            protected VehicleMallResponseBean.DataBean dataTransform(VehicleMallResponseBean.DataBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<VehicleMallResponseBean.DataBean>> createCall() {
                // Same check-and-rewrap pattern as the pay call: non-null data succeeds, anything
                // else becomes an errorOf exception.
                return mOrderMainApi.gotoVehicleUrl(GsonUtils.toJson(vehicleOrderDetailRequestBean))
                        .flatMap(dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<VehicleMallResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }
                        });
            }
        }.asObservable();
    }

    /**
     * 获取服务订单详情h5拼接地址
     */
    public Observable<Resource<com.welreria.order.bean.bo.PoserServiceDetailResponseBean.DataBean>> gotoPoserServiceDetail(String uoId, String businessOrderId) {
        // The two ids identify the service order whose detail data is fetched.
        PowerServiceOrderRequestBean powerServiceOrderRequestBean = new PowerServiceOrderRequestBean(uoId, businessOrderId);
        return new NetworkBoundResource<com.welreria.order.bean.bo.PoserServiceDetailResponseBean.DataBean, com.welreria.order.bean.bo.PoserServiceDetailResponseBean.DataBean>() {
            @Override
            protected Observable<BaseResponse<com.welreria.order.bean.bo.PoserServiceDetailResponseBean.DataBean>> createCall() {
                // Here createCall is declared before dataTransform, but the pattern is the same:
                // data present gives a rebuilt successful BaseResponse, data absent gives errorOf.
                return mOrderMainApi.gotoPoserServiceDetail(GsonUtils.toJson(powerServiceOrderRequestBean))
                        .flatMap(dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<PoserServiceDetailResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }
                        });
            }

            @Override
            protected com.welreria.order.bean.bo.PoserServiceDetailResponseBean.DataBean dataTransform(com.welreria.order.bean.bo.PoserServiceDetailResponseBean.DataBean responseBean) {
                // The detail data is returned as received.
                return responseBean;
            }
        }.asObservable();
    }

    /**
     *获取保险跳转url
     */
    public Observable<Resource<CarInsuranceViewData>> getCarInsuranceUrl(String userNo, String uoId) {
        // The token request carries only the user number.
        SaicInsuranceGetUserTokenRequestBean saicInsuranceGetUserTokenRequestBean = new SaicInsuranceGetUserTokenRequestBean();
        saicInsuranceGetUserTokenRequestBean.setUserNo(userNo);
        // The order query sends the user number and uoId, with order number and order id set to
        // empty strings.
        InsOrderQueryRequestBean insOrderQueryRequestBean = new InsOrderQueryRequestBean();
        insOrderQueryRequestBean.setUserNo(userNo);
        insOrderQueryRequestBean.setOrderNo("");
        insOrderQueryRequestBean.setUoId(uoId);
        insOrderQueryRequestBean.setOrderId("");
        // Request and result types are the same view bean because the zip function already builds
        // the final CarInsuranceViewData.
        return new NetworkBoundResource<CarInsuranceViewData, CarInsuranceViewData>() {

            @Override
            protected CarInsuranceViewData dataTransform(CarInsuranceViewData responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<CarInsuranceViewData>> createCall() {
                // Observable.zip subscribes to both calls and pairs their first replies, so the
                // combiner runs only after both have answered; if either call emits an error, the
                // whole stream fails with that error and the combiner never runs.
                return Observable.zip(
                        mOrderMainApi.saicInsuranceGetUserToken(GsonUtils.toJson(saicInsuranceGetUserTokenRequestBean)),
                        mOrderMainApi.insOrderQuery(GsonUtils.toJson(insOrderQueryRequestBean)),
                        (saicInsuranceGetUserTokenResponseBean,
                         insOrderQueryResponseBean) -> {
                            CarInsuranceViewData carInsuranceViewData = new CarInsuranceViewData();
                            // If either reply or either reply's data is missing, no error is
                            // emitted; instead a BaseResponse is returned with 500, an error
                            // message and false, and the view data is marked unsuccessful with the
                            // same message.
                            if (null == saicInsuranceGetUserTokenResponseBean
                                    || null == saicInsuranceGetUserTokenResponseBean.getData()
                                    || null == insOrderQueryResponseBean
                                    || null == insOrderQueryResponseBean.getData()) {
                                String emptyStr = StringUtils.getString(R.string.order_insurance_order_num_empty_text);
                                // The message defaults to the insurance empty-order text and is
                                // replaced only by the order query's err_resp message; an error
                                // object on the token reply is never read.
                                String errMsg = emptyStr;
                                // Example: the token reply has data but the query reply has null
                                // data and an err_resp whose message is "X"; the result then has
                                // success false and error message "X".
                                if (null != insOrderQueryResponseBean
                                        && null != insOrderQueryResponseBean.getErr_resp()) {
                                    errMsg = insOrderQueryResponseBean.getErr_resp().getMsg();
                                }
                                carInsuranceViewData.setSuccess(false);
                                carInsuranceViewData.setErrorMsg(errMsg);
                                BaseResponse<CarInsuranceViewData> baseResponse = new BaseResponse<>(
                                        500,
                                        1,
                                        carInsuranceViewData,
                                        errMsg,
                                        false
                                );
                                return baseResponse;
                            }
                            // Both replies are complete here, so the token and the queried order
                            // number are read safely and combined with the caller's user number.
                            String tokenId = saicInsuranceGetUserTokenResponseBean.getData().getToken();
                            String orderId = insOrderQueryResponseBean.getData().getOrderNo();
                            // A new view object replaces the empty one created above; its success
                            // flag is set explicitly after construction.
                            carInsuranceViewData = new CarInsuranceViewData(tokenId, orderId, userNo);
                            carInsuranceViewData.setSuccess(true);
                            BaseResponse<CarInsuranceViewData> baseResponse = new BaseResponse<>(
                                    200,
                                    1,
                                    carInsuranceViewData,
                                    null,
                                    true
                            );
                            return baseResponse;
                        });
            }
        }.asObservable();
    }

    /**
     * 获取订单跳转地址
     */
    public Observable<Resource<TasteOrderResponseBean.DataBean>> getTasteOrderUrl(String businessOrderId,
                                                                                  String orderCatId,
                                                                                  String dealType) {
        // The three values identify the order whose jump address is requested.
        TasteOrderRequestBean tasteOrderRequestBean = new TasteOrderRequestBean(businessOrderId, orderCatId, dealType);
        // This endpoint takes a form-style map rather than a bare string: the serialised bean goes
        // under the single key "data", and the map is built eagerly when the method is called.
        Map<String, String> params = new HashMap<>();
        params.put("data", GsonUtils.toJson(tasteOrderRequestBean));
        return new NetworkBoundResource<TasteOrderResponseBean.DataBean, TasteOrderResponseBean.DataBean>() {

            @Override
            protected TasteOrderResponseBean.DataBean dataTransform(TasteOrderResponseBean.DataBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<TasteOrderResponseBean.DataBean>> createCall() {
                // Data present gives a rebuilt successful BaseResponse; a null reply or null data
                // gives an errorOf exception.
                return mOrderMainApi.getTasteOrderUrl(params)
                        .flatMap(dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<TasteOrderResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }
                        });
            }
        }.asObservable();
    }

    /**
     * 获取退款订单跳转地址
     */
    public Observable<Resource<TasteOrderResponseBean.DataBean>> getRefundTasteOrderUrl(String businessOrderId) {
        // Only the business order id is sent for a refund jump.
        TasteRefundOrderRequestBean tasteRefundOrderRequestBean = new TasteRefundOrderRequestBean(businessOrderId);
        // Same single "data" key as getTasteOrderUrl, also built before subscription.
        Map<String, String> params = new HashMap<>();
        params.put("data", GsonUtils.toJson(tasteRefundOrderRequestBean));
        return new NetworkBoundResource<TasteOrderResponseBean.DataBean, TasteOrderResponseBean.DataBean>() {

            @Override
            protected TasteOrderResponseBean.DataBean dataTransform(TasteOrderResponseBean.DataBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<TasteOrderResponseBean.DataBean>> createCall() {
                // Shares the reply type of getTasteOrderUrl and applies the same data check.
                return mOrderMainApi.getRefundTasteOrderUrl(params)
                        .flatMap(dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<TasteOrderResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }
                        });
            }
        }.asObservable();
    }

    /**
     * 配件商城跳转配件商城订单详情页
     */
    public Observable<Resource<AccessoriesMallResponeBean>> jumpAccessoriesMallOrderDetial(String businessOrderId, String method) {
        // No request bean is built; the order id and method string go to the accessories-mall API
        // as separate arguments.
        return new NetworkBoundResource<AccessoriesMallResponeBean, AccessoriesMallResponeBean>() {

            @Override
            protected AccessoriesMallResponeBean dataTransform(AccessoriesMallResponeBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<AccessoriesMallResponeBean>> createCall() {
                // The brand is read from OrderMainUtils each time createCall runs, so a brand
                // change between subscriptions is picked up.
                return mOrderAccessoriesMallApi.getAccessoriesMallOrderDetailUrl(
                        businessOrderId,
                        method,
                        OrderMainUtils.getCurrentBrande()
                )
                        .flatMap(dataBeanBaseResponse -> {
                            // The reply bean is the payload itself, with no data wrapper and no
                            // err_resp; only a null reply fails.
                            if (null != dataBeanBaseResponse) {
                                BaseResponse<AccessoriesMallResponeBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse,
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                // Failure always uses the fixed accessories-mall error text, since
                                // there is no server message to pass on.
                                return Observable.error(new Exception(StringUtils.getString(R.string.order_accessories_mall_order_detail_error_text)));
                            }
                        });
            }
        }.asObservable();
    }

    /**
     * 配件商城点击确认收货接口
     */
    public Observable<Resource<ConfirmReceiptAccessoriesMallResponseBean>> goToConfirmReceipt(String businessOrderId,
                                                                                               String method) {
        return new NetworkBoundResource<ConfirmReceiptAccessoriesMallResponseBean, ConfirmReceiptAccessoriesMallResponseBean>() {

            @Override
            protected ConfirmReceiptAccessoriesMallResponseBean dataTransform(ConfirmReceiptAccessoriesMallResponseBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<ConfirmReceiptAccessoriesMallResponseBean>> createCall() {
                // The brand is read just before the call, as in jumpAccessoriesMallOrderDetial.
                String brande =  OrderMainUtils.getCurrentBrande();
                return mOrderAccessoriesMallApi.goToConfirmReceipt(businessOrderId, method, brande)
                        .flatMap(dataBeanBaseResponse -> {
                            // Any non-null reply counts as success; whether receipt was actually
                            // confirmed must be read from the returned bean.
                            if (null != dataBeanBaseResponse) {
                                BaseResponse<ConfirmReceiptAccessoriesMallResponseBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse,
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                // A null reply maps to the fixed receipt-failed text, not to
                                // errorOf.
                                return Observable.error(new Exception(StringUtils.getString(R.string.order_receipt_failed_text)));
                            }
                        });
            }
        }.asObservable();
    }

    /**
     * 洗车
     */
    public Observable<Resource<WashCarResponseBean.DataBean>> getWashCarUrl(String businessOrderId) {
        // Reuses the single-argument EpOrderInfoRequestBean; epOrderInfoUrl uses the
        // three-argument form of the same class.
        EpOrderInfoRequestBean epOrderInfoRequestBean = new EpOrderInfoRequestBean(businessOrderId);
        return new NetworkBoundResource<WashCarResponseBean.DataBean, WashCarResponseBean.DataBean>() {

            @Override
            protected WashCarResponseBean.DataBean dataTransform(WashCarResponseBean.DataBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<WashCarResponseBean.DataBean>> createCall() {
                // The outer reply must have data, and the data's own code string then decides the
                // outcome.
                return mOrderMainApi.getWashCarUrl(GsonUtils.toJson(epOrderInfoRequestBean))
                        .flatMap(dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                // Code "202" and code "203" each fail with their own string
                                // resource; only "200" succeeds. Any other code, or missing data,
                                // falls through to errorOf. For example, a code of "500" yields
                                // the server's err_resp message or the network error text.
                                if ("202".equals(dataBeanBaseResponse.getData().getCode())) {
                                    return Observable.error(new Exception(StringUtils.getString(R.string.order_order_num_empty_text)));
                                } else if ("203".equals(dataBeanBaseResponse.getData().getCode())) {
                                    return Observable.error(new Exception(StringUtils.getString(R.string.order_order_no_exist_text)));
                                } else if ("200".equals(dataBeanBaseResponse.getData().getCode())) {
                                    BaseResponse<WashCarResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                            200,
                                            1,
                                            dataBeanBaseResponse.getData(),
                                            null,
                                            true
                                    );
                                    return Observable.just(baseResponse);
                                }
                            }
                            return Observable.error(errorOf(dataBeanBaseResponse));
                        });
            }
        }.asObservable();
    }

    /**
     * 私桩报修
     */
    public Observable<Resource<PrivatePileResponseBean.DataBean>> getPrivateRepairOrderUrl(String businessOrderId, String uoId) {
        // An empty or null uoId selects the single-argument constructor, so uoId is sent only when
        // it has content.
        PrivateRepairRequestion privateRepairRequestion = !TextUtils.isEmpty(uoId) ? new PrivateRepairRequestion(businessOrderId, uoId) :
                new PrivateRepairRequestion(businessOrderId);
        return new NetworkBoundResource<PrivatePileResponseBean.DataBean, PrivatePileResponseBean.DataBean>() {

            @Override
            protected PrivatePileResponseBean.DataBean dataTransform(PrivatePileResponseBean.DataBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<PrivatePileResponseBean.DataBean>> createCall() {
                // Standard check: data present is rewrapped as success, otherwise errorOf.
                return mOrderMainApi.getPrivateRepairOrderUrl(GsonUtils.toJson(privateRepairRequestion)).flatMap(
                        dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<PrivatePileResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }

                        }
                );
            }
        }.asObservable();
    }

    /**
     * 无忧充电订单跳转
     */
    public Observable<Resource<String>> getCarefreePowerUpOrderDetail(String orderId) {
        // The order id is the only request field.
        CarefreePowerUpRequestBean carefreePowerUpRequestBean = new CarefreePowerUpRequestBean(orderId);
        // The payload is a plain String, passed through unchanged.
        return new NetworkBoundResource<String, String>() {

            @Override
            protected String dataTransform(String responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // A reply whose String data is null fails through errorOf; an empty String still
                // counts as data and succeeds.
                return mOrderMainApi.getCarefreePowerUpOrderDetail(GsonUtils.toJson(carefreePowerUpRequestBean)).flatMap(
                        dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<String> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }

                        }
                );
            }
        }.asObservable();
    }

    /**
     * 滴滴司机订单详情接口
     */
    public Observable<Resource<DidiDriverDetailResponseBean.DataBean>> gotoDidiDriverDetailUrl(String businessOrderId) {
        // Only the business order id is sent.
        DidiDriverOrderRequestBean didiDriverOrderRequestBean = new DidiDriverOrderRequestBean(businessOrderId);
        return new NetworkBoundResource<DidiDriverDetailResponseBean.DataBean, DidiDriverDetailResponseBean.DataBean>() {

            @Override
            protected DidiDriverDetailResponseBean.DataBean dataTransform(DidiDriverDetailResponseBean.DataBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<DidiDriverDetailResponseBean.DataBean>> createCall() {
                // Same data-present check and rewrap as the other detail calls.
                return mOrderMainApi.gotoDidiDriverDetailUrl(GsonUtils.toJson(didiDriverOrderRequestBean))
                        .flatMap(dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<DidiDriverDetailResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }
                        });
            }
        }.asObservable();
    }

    /**
     * epOrderInfoUrl接口
     */
    public Observable<Resource<EpOrderInfoResponseBean.DataBean>> epOrderInfoUrl(String businessOrderId, String orderCatId, String dealType) {
        // orderCatId 为 300900 时 dealType 固定传 "4"
        dealType = "300900".equals(orderCatId) ? "4" : dealType;
        // The bean is built with dealType after the override above, so for that category the
        // caller's value is ignored.
        EpOrderInfoRequestBean epOrderInfoRequestBean = new EpOrderInfoRequestBean(businessOrderId, orderCatId, dealType);
        return new NetworkBoundResource<EpOrderInfoResponseBean.DataBean, EpOrderInfoResponseBean.DataBean>() {

            @Override
            protected EpOrderInfoResponseBean.DataBean dataTransform(EpOrderInfoResponseBean.DataBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<EpOrderInfoResponseBean.DataBean>> createCall() {
                // The JSON request is serialised lazily, but orderCatId and businessOrderId are
                // captured from the method arguments for use in the reply handler.
                return mOrderMainApi.epOrderInfoUrl(GsonUtils.toJson(epOrderInfoRequestBean))
                        .flatMap(dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                // Only for category "300900" and only when a pid token is
                                // available does the returned URL get extra parameters; all other
                                // replies keep the server URL.
                                if ("300900".equals(orderCatId)
                                        && !TextUtils.isEmpty(OrderMainUtils.getTutaiPidToken())) {
                                    // The two parameters are joined with '&', so they extend the
                                    // URL's existing query string. Example: a URL "u?x=1" with
                                    // order B1 and token T becomes
                                    // "u?x=1&order_id=B1&pid_token=T".
                                    String url = dataBeanBaseResponse.getData().getUrl() + "&order_id=" + businessOrderId + "&pid_token=" + OrderMainUtils.getTutaiPidToken();
                                    // The URL is rewritten in place on the reply data, which is
                                    // then wrapped below.
                                    dataBeanBaseResponse.getData().setUrl(url);
                                }
                                BaseResponse<EpOrderInfoResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }
                        });
            }
        }.asObservable();
    }

    /**
     * 获取发票列表
     */
    public Observable<Resource<List<InvoiceListViewData>>> getInvoiceList(String businessOrderId) {
        // The business order id selects whose invoices are listed.
        InvoiceRequestBean invoiceRequestBean = new InvoiceRequestBean(businessOrderId);
        return new NetworkBoundResource<List<InvoiceListViewData>, List<InvoiceListResponseBean.DataBean>>() {

            @Override
            protected List<InvoiceListViewData> dataTransform(List<InvoiceListResponseBean.DataBean> responseBean) {
                // A null or empty reply list yields an empty list, never null.
                List<InvoiceListViewData> invoiceRequestBeanList = new ArrayList<>();
                if (null == responseBean || responseBean.isEmpty()
                ) {
                    return invoiceRequestBeanList;
                }
                List<InvoiceListResponseBean.DataBean> invoiceListBean = responseBean;
                int size = invoiceListBean.size();
                // Each reply entry gives one view item in order; only the button flag, status name
                // and inside download URL are copied.
                for (int i = 0 ; i < size; i++) {
                    InvoiceListViewData invoiceListViewData = new InvoiceListViewData();
                    // The button flag and status name are read from public fields, the download
                    // URL through its getter.
                    invoiceListViewData.setIsShowButton(invoiceListBean.get(i).isShowButton);
                    invoiceListViewData.setStatusName(invoiceListBean.get(i).statusName);
                    invoiceListViewData.setInsideDownloadUrl(invoiceListBean.get(i).getInsideDownloadUrl());
                    invoiceRequestBeanList.add(invoiceListViewData);
                }
                return invoiceRequestBeanList;
            }

            @Override
            protected Observable<BaseResponse<List<InvoiceListResponseBean.DataBean>>> createCall() {
                // The reply's data is itself the list; a null list fails through errorOf, while an
                // empty list succeeds and maps to an empty result.
                return mOrderMainApi.getInvoiceList(GsonUtils.toJson(invoiceRequestBean))
                        .flatMap(dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<List<InvoiceListResponseBean.DataBean>> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }

                        });

            }
        }.asObservable();
    }

    /**
     * 发送邮件
     */
    public Observable<Resource<SendEmailResponseBean.DataBean>> sendInvoiceToEmail(String businessOrderId,
                                                                                   String email) {
        // Both the order id and the target email address go into the request bean.
        SendEmailRequestBean sendEmailRequestBean = new SendEmailRequestBean(businessOrderId, email);
        return new NetworkBoundResource<SendEmailResponseBean.DataBean, SendEmailResponseBean.DataBean>() {

            @Override
            protected SendEmailResponseBean.DataBean dataTransform(SendEmailResponseBean.DataBean responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<SendEmailResponseBean.DataBean>> createCall() {
                // Data present gives a rebuilt successful BaseResponse; otherwise errorOf supplies
                // the failure message.
                return mOrderMainApi.sendInvoiceToEmail(GsonUtils.toJson(sendEmailRequestBean))
                        .flatMap(dataBeanBaseResponse -> {
                            if (null != dataBeanBaseResponse && null != dataBeanBaseResponse.getData()) {
                                BaseResponse<SendEmailResponseBean.DataBean> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse.getData(),
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(errorOf(dataBeanBaseResponse));
                            }

                        });

            }
        }.asObservable();
    }

    /**
     * 发票下载
     */
    public Observable<Resource<ResponseBody>> downloadPdf(String downloadUrl) {
        // The raw response body is both the reply and the result, so dataTransform hands it out as
        // is.
        return new NetworkBoundResource<ResponseBody, ResponseBody>() {

            @Override
            protected ResponseBody dataTransform(ResponseBody responseBean) {
                return responseBean;
            }

            @Override
            protected Observable<BaseResponse<ResponseBody>> createCall() {
                // The download URL is passed to the API unchanged, with no request bean or JSON.
                return mOrderMainApi.downloadPdf(downloadUrl).flatMap(
                        dataBeanBaseResponse -> {
                            // Only a null body fails, with the fixed PDF-download-failed text; the
                            // body's content is not inspected here.
                            if (null != dataBeanBaseResponse) {
                                BaseResponse<ResponseBody> baseResponse = new BaseResponse<>(
                                        200,
                                        1,
                                        dataBeanBaseResponse,
                                        null,
                                        true
                                );
                                return Observable.just(baseResponse);
                            } else {
                                return Observable.error(new Exception(StringUtils.getString(R.string.order_pdf_download_failed)));
                            }
                        }
                );
            }
        }.asObservable();
    }

    /**
     * 获取userId
     */
    public Observable<Resource<String>> getUserId(String token,String userId) {
        // Both arguments go straight to the API; the result is a plain String taken from the
        // reply's data.
        return new NetworkBoundResource<String, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // Unlike most methods, no request bean is built; token and userId are passed as
                // given.
                return mOrderMainApi.getUserId(token,userId).flatMap(responseBean->{
                    // A reply with null data fails through errorOf; otherwise the String data is
                    // rewrapped as success.
                    if (null != responseBean && null != responseBean.getData()) {
                        BaseResponse<String> baseResponse = new BaseResponse<>(
                                200,
                                1,
                                responseBean.getData(),
                                null,
                                true
                        );
                        return Observable.just(baseResponse);
                    } else {
                        return Observable.error(errorOf(responseBean));
                    }

                });
            }

            @Override
            protected String dataTransform(String response) {
                return response;
            }
        }.asObservable();
    }

    /**
     * 获取AccessToken
     */
    public Observable<Resource<AccessTokenResponse>> getAccessToken(String token,String userId) {
        // Takes the same two arguments as getUserId and returns the whole AccessTokenResponse bean
        // from the reply's data.
        return new NetworkBoundResource<AccessTokenResponse, AccessTokenResponse>() {
            @Override
            protected Observable<BaseResponse<AccessTokenResponse>> createCall() {
                // Same check as getUserId: data present succeeds, anything else becomes an errorOf
                // exception.
                return mOrderMainApi.getAccessToken(token,userId).flatMap(responseBean->{
                    if (null != responseBean && null != responseBean.getData()) {
                        BaseResponse<AccessTokenResponse> baseResponse = new BaseResponse<AccessTokenResponse>(
                                200,
                                1,
                                responseBean.getData(),
                                null,
                                true
                        );
                        return Observable.just(baseResponse);
                    } else {
                        return Observable.error(errorOf(responseBean));
                    }

                });
            }

            @Override
            protected AccessTokenResponse dataTransform(AccessTokenResponse response) {
                return response;
            }
        }.asObservable();
    }

    /**
     * The error a failed reply gives its caller: the server's message, or the network error text
     * when the reply carries no error object.
     */
    private static Exception errorOf(OrderBaseResponseBean<?> response) {
        // Example: a reply whose err_resp message is "E" gives an Exception with message "E"; a
        // reply with no err_resp gives the network error string resource.
        return new Exception(response.getErr_resp() != null ? response.getErr_resp().getMsg()
            : StringUtils.getString(R.string.order_net_error_text));
    }
}
