/*
 * Builds the coupon feature's data layer: each public method fills a request bean from its
 * arguments, then returns an RxJava Observable of Resource built from an anonymous
 * NetworkBoundResource. In each one, createCall serializes the captured bean with GsonUtils, calls
 * the matching CouponApi endpoint and flatMaps the reply through BaseCouponResponseConvert, and
 * dataTransform turns the unwrapped data into the view bean or list that the caller receives. The
 * only shared state is the injected CouponApi, and every request bean is local to one call, so the
 * methods can be called in any order and more than once.
 */
package com.welreria.coupon.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.rm.kit.widget.menuadapter.MenuItemBean;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.coupon.R;
import com.welreria.coupon.api.CouponApi;
import com.welreria.coupon.bean.bo.CouponCenterItemDetailResponseBean;
import com.welreria.coupon.bean.bo.CouponCenterResponseBean;
import com.welreria.coupon.bean.bo.CouponCreateOrderResponseBean;
import com.welreria.coupon.bean.bo.CouponOrderDetailResponseBean;
import com.welreria.coupon.bean.bo.CouponRefundDetailResponseBean;
import com.welreria.coupon.bean.bo.CouponRefundResponseBean;
import com.welreria.coupon.bean.bo.FreeCouponResponseBean;
import com.welreria.coupon.bean.bo.MyCouponItemDetailResponseBean;
import com.welreria.coupon.bean.bo.MyCouponListItemResponseBean;
import com.welreria.coupon.bean.bo.base.BaseCouponResponseConvert;
import com.welreria.coupon.bean.dto.CouponCenterItemDetailRequestBean;
import com.welreria.coupon.bean.dto.CouponCenterListRequestBean;
import com.welreria.coupon.bean.dto.CouponCreateOrderRequestBean;
import com.welreria.coupon.bean.dto.CouponOrderDetailRequestBean;
import com.welreria.coupon.bean.dto.CouponRefundDetailRequestBean;
import com.welreria.coupon.bean.dto.CouponRefundRequestBean;
import com.welreria.coupon.bean.dto.CouponTypeRequestBean;
import com.welreria.coupon.bean.dto.FreeCouponRequestBean;
import com.welreria.coupon.bean.dto.MyCouponItemDetailRequestBean;
import com.welreria.coupon.bean.dto.MyCouponListItemRequestBean;
import com.welreria.coupon.bean.vo.CouponCenterDetailViewData;
import com.welreria.coupon.bean.vo.CouponCenterListItemViewData;
import com.welreria.coupon.bean.vo.CouponOrderDetailViewData;
import com.welreria.coupon.bean.vo.CouponRefundDetailViewData;
import com.welreria.coupon.bean.vo.MyCouponItemDetailViewData;
import com.welreria.coupon.bean.vo.MyCouponListItemViewData;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CouponRepository {

    /**
     * Set once in the constructor and used by every createCall, so all requests from one
     * repository go through the same API object.
     */
    private final CouponApi mCouponApi;

    @Inject
    public CouponRepository(CouponApi couponApi) {
        this.mCouponApi = couponApi;
    }

    /**
     * Returns the coupon-type tabs as menu items. The entry whose key equals couponType gets a
     * true flag, the entry keyed by the localized more-coupons text is moved to the end, and every
     * other entry keeps the map's iteration order with a false flag. Example: with reply {A=1,
     * More=5, B=2}, couponType B and More matching that string resource, the result is [A false, B
     * true, More false]. couponType must be non-null whenever the reply is non-empty, because
     * equals is called on it.
     */
    public Observable<Resource<List<MenuItemBean>>> getCouponTypeData(final String couponType) {
        // No setter is called, so the request carries only the bean's default field values.
        CouponTypeRequestBean couponTypeRequestBean = new CouponTypeRequestBean();
        return new NetworkBoundResource<List<MenuItemBean>, Map<String, String>>() {
            @Override
            protected List<MenuItemBean> dataTransform(Map<String, String> response) {
                List<MenuItemBean> menuItemList = new ArrayList<>();
                // A null or empty reply gives an empty list, never null, which differs from the
                // list methods below.
                if (response == null || response.isEmpty()) {
                    return menuItemList;
                }
                MenuItemBean moreMenuItem = null;
                for (Map.Entry<String, String> entry : response.entrySet()) {
                    // This check comes first, so if couponType is also the more-coupons text, that
                    // entry stays in place with a true flag instead of being moved last.
                    if (couponType.equals(entry.getKey())) {
                        // String.valueOf turns a null map value into the text "null" rather than
                        // failing.
                        menuItemList.add(new MenuItemBean(entry.getKey(), String.valueOf(entry.getValue()), true));
                    } else if (StringUtils.getString(R.string.more_coupon_text).equals(entry.getKey())) {
                        // The entry is held back instead of added, so it can be appended after the
                        // loop. The key is compared with the string for the current locale, so a
                        // key in another language is treated as an ordinary entry.
                        moreMenuItem = new MenuItemBean(entry.getKey(), String.valueOf(entry.getValue()), false);
                    } else {
                        menuItemList.add(new MenuItemBean(entry.getKey(), String.valueOf(entry.getValue()), false));
                    }
                }
                //更多菜单放在最后
                if (moreMenuItem != null) {
                    menuItemList.add(moreMenuItem);
                }
                return menuItemList;
            }

            @Override
            protected Observable<BaseResponse<Map<String, String>>> createCall() {
                // The bean is turned into JSON and parsed back into a Map<String, Object> of its
                // serialized fields, because this endpoint takes a map while the others take the
                // JSON string itself.
                Map<String, Object> map = GsonUtils.fromJson(GsonUtils.toJson(couponTypeRequestBean), new TypeToken<Map<String, Object>>(){}.getType());
                return mCouponApi.getCouponTypeData(map)
                        .flatMap(new BaseCouponResponseConvert<Map<String, String>>());
            }
        }.asObservable();
    }

    /**
     * 获取优惠券列表信息数据
     */
    public Observable<Resource<List<MyCouponListItemViewData>>> getCouponListData(final int status, final String itemCode, final String platForm, final int pageIndex, final int pageSize) {
        // The request holds one page of the user's coupons filtered by status and platform;
        // pageIndex is sent as the bean's pageNo.
        final MyCouponListItemRequestBean requestBean = new MyCouponListItemRequestBean();
        requestBean.setStatus(status);
        requestBean.setPageSize(pageSize);
        requestBean.setPageNo(pageIndex);
        if (!TextUtils.isEmpty(platForm)) {
            requestBean.setItemCode(itemCode);
        }
        requestBean.setPlatform(platForm);
        return new NetworkBoundResource<List<MyCouponListItemViewData>, MyCouponListItemResponseBean.DataBean>() {
            @Override
            protected List<MyCouponListItemViewData> dataTransform(MyCouponListItemResponseBean.DataBean response) {
                // A null reply or null result list gives null, while an empty result list gives an
                // empty list, so callers can tell a missing page from an empty one.
                if (response != null && response.getResult() != null) {
                    List<MyCouponListItemViewData> viewCouponList = new ArrayList<>();
                    List<MyCouponListItemResponseBean.DataBean.ResultBean> resultList = response.getResult();
                    if (!resultList.isEmpty()) {
                        // Each result is copied field by field into a new view bean, in server
                        // order, so the list size equals the result size.
                        for (int i = 0; i < resultList.size(); i++) {
                            MyCouponListItemViewData bean = new MyCouponListItemViewData();
                            bean.setCouponItemUrl(resultList.get(i).getCouponItemUrl());
                            bean.setOnline(resultList.get(i).getOnline());
                            bean.setPlatForm(resultList.get(i).getPlatForm());
                            bean.setTutaiUrl(resultList.get(i).getTutaiUrl());
                            bean.setStatus(resultList.get(i).getStatus());
                            bean.setMinUseAmount(resultList.get(i).getMinUseAmount());
                            bean.setCouponName(resultList.get(i).getCouponName());
                            bean.setDescription(resultList.get(i).getDescription());
                            bean.setDiscountRate(resultList.get(i).getDiscountRate());
                            bean.setValidFrom(resultList.get(i).getValidFrom());
                            bean.setCouponId(resultList.get(i).getCouponId());
                            bean.setCouponType(resultList.get(i).getCouponType());
                            bean.setFaceValue(resultList.get(i).getFaceValue());
                            bean.setBusinessType(resultList.get(i).getBusinessType());
                            bean.setCouponCode(resultList.get(i).getCouponCode());
                            bean.setValidTo(resultList.get(i).getValidTo());
                            bean.setBusinessSort(resultList.get(i).getBusinessSort());
                            viewCouponList.add(bean);
                        }
                    }
                    return viewCouponList;
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<MyCouponListItemResponseBean.DataBean>> createCall() {
                // The anonymous class captures the bean and serializes it only when createCall
                // runs, so the JSON holds the fields set above.
                return mCouponApi.getCouponListData(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseCouponResponseConvert<MyCouponListItemResponseBean.DataBean>());
            }
        }.asObservable();
    }

    /**
     * 获取优惠券中心列表数据
     *
     * @param pageIndex 页码
     * @param pageSize  请求数
     * @return Observable<Resource <List<CouponCenterListItemViewData>>
     */
    public Observable<Resource<List<CouponCenterListItemViewData>>> getCouponCenterListData(final int pageIndex, final int pageSize) {
        // Only paging is sent; the coupon center list takes no status or platform filter.
        final CouponCenterListRequestBean requestBean = new CouponCenterListRequestBean();
        requestBean.setPageNo(pageIndex);
        requestBean.setPageSize(pageSize);
        return new NetworkBoundResource<List<CouponCenterListItemViewData>, CouponCenterResponseBean.DataBean>() {
            @Override
            protected List<CouponCenterListItemViewData> dataTransform(CouponCenterResponseBean.DataBean response) {
                // Follows the same null-versus-empty rule as getCouponListData.
                if (response != null && response.getResult() != null) {
                    List<CouponCenterListItemViewData> viewCouponList = new ArrayList<>();
                    List<CouponCenterResponseBean.DataBean.ResultBean> resultList = response.getResult();
                    if (!resultList.isEmpty()) {
                        // Copies ten fields per item, among them price, price unit, total and
                        // balance, into a new view bean, in server order.
                        for (int i = 0; i < resultList.size(); i++) {
                            CouponCenterListItemViewData bean = new CouponCenterListItemViewData();
                            bean.setValidTo(resultList.get(i).getValidTo());
                            bean.setSellingFrom(resultList.get(i).getSellingFrom());
                            bean.setCouponName(resultList.get(i).getCouponName());
                            bean.setCouponId(resultList.get(i).getCouponId());
                            bean.setCouponTotal(resultList.get(i).getCouponTotal());
                            bean.setMinUseAmount(resultList.get(i).getMinUseAmount());
                            bean.setSellingPriceUnit(resultList.get(i).getSellingPriceUnit());
                            bean.setCouponPhoto(resultList.get(i).getCouponPhoto());
                            bean.setSellingPrice(resultList.get(i).getSellingPrice());
                            bean.setCouponBalance(resultList.get(i).getCouponBalance());
                            viewCouponList.add(bean);
                        }
                    }
                    return viewCouponList;
                }
                return null;
            }

            @Override
            protected Observable<BaseResponse<CouponCenterResponseBean.DataBean>> createCall() {
                return mCouponApi.getCouponCenterListData(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseCouponResponseConvert<CouponCenterResponseBean.DataBean>());
            }
        }.asObservable();
    }

    /**
     * 获取优惠券详情数据
     *
     * @param platForm   平台码
     * @param couponCode 优惠券Code
     */
    public Observable<Resource<MyCouponItemDetailViewData>> getCouponDetailData(final String couponCode, final String platForm) {
        final MyCouponItemDetailRequestBean requestBean = new MyCouponItemDetailRequestBean();
        requestBean.setCouponCode(couponCode);
        // This detail is looked up by code and platform, so the id is sent explicitly as null.
        requestBean.setCouponId(null);
        requestBean.setPlatform(platForm);
        return new NetworkBoundResource<MyCouponItemDetailViewData, MyCouponItemDetailResponseBean.DataBean>() {
            @Override
            protected MyCouponItemDetailViewData dataTransform(MyCouponItemDetailResponseBean.DataBean response) {
                // A null reply gives null data rather than an empty view bean.
                if (response == null) {
                    return null;
                }
                MyCouponItemDetailViewData bean = new MyCouponItemDetailViewData();
                bean.setStatus(response.getStatus());
                bean.setCouponBalance(response.getCouponBalance());
                bean.setSellingFrom(response.getSellingFrom());
                bean.setSellingPriceUnit(response.getSellingPriceUnit());
                bean.setSellingPrice(response.getSellingPrice());
                bean.setValidDays(response.getValidDays());
                bean.setDiscountRate(response.getDiscountRate());
                bean.setCouponName(response.getCouponName());
                bean.setDescription(response.getDescription());
                bean.setValidFrom(response.getValidFrom());
                bean.setCouponId(response.getCouponId());
                bean.setCouponPhoto(response.getCouponPhoto());
                bean.setCouponCode(response.getCouponCode());
                bean.setValidTo(response.getValidTo());
                bean.setCouponItemInfo(response.getCouponItemInfo());
                bean.setPlatForm(response.getPlatForm());
                bean.setOnline(response.getOnline());
                bean.setCouponItemUrl(response.getCouponItemUrl());
                bean.setBusinessType(response.getBusinessType());
                return bean;
            }

            @Override
            protected Observable<BaseResponse<MyCouponItemDetailResponseBean.DataBean>> createCall() {
                // Although the endpoint name says list, its unwrapped data here is a single detail
                // bean.
                return mCouponApi.getCouponDetailListData(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseCouponResponseConvert<MyCouponItemDetailResponseBean.DataBean>());
            }
        }.asObservable();
    }

    /**
     * 领取优惠券服务
     *
     * @param couponId 优惠券ID
     */
    public Observable<Resource<FreeCouponResponseBean.DataBean>> goTofreeGetCoupon(final String couponId) {
        // Claims a coupon by id. Request and result share one type because the reply is handed on
        // as it is.
        final FreeCouponRequestBean requestBean = new FreeCouponRequestBean();
        requestBean.setCouponId(couponId);
        return new NetworkBoundResource<FreeCouponResponseBean.DataBean, FreeCouponResponseBean.DataBean>() {
            @Override
            protected Observable<BaseResponse<FreeCouponResponseBean.DataBean>> createCall() {
                return mCouponApi.goTofreeGetCoupon(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseCouponResponseConvert<FreeCouponResponseBean.DataBean>());
            }

            @Override
            protected FreeCouponResponseBean.DataBean dataTransform(FreeCouponResponseBean.DataBean response) {
                // Identity transform, so a null reply reaches the caller as null.
                return response;
            }
        }.asObservable();
    }

    /**
     * 获取优惠券中心详情列表数据
     *
     * @param couponId 优惠券ID
     */
    public Observable<Resource<CouponCenterDetailViewData>> getCouponCenterDetailData(final String couponId) {
        final CouponCenterItemDetailRequestBean requestBean = new CouponCenterItemDetailRequestBean();
        requestBean.setCouponId(couponId);
        // This lookup is by id only and sends the code explicitly as null, the reverse of
        // getCouponDetailData.
        requestBean.setCouponCode(null);
        return new NetworkBoundResource<CouponCenterDetailViewData, CouponCenterItemDetailResponseBean.DataBean>() {
            @Override
            protected CouponCenterDetailViewData dataTransform(CouponCenterItemDetailResponseBean.DataBean response) {
                if (response == null) {
                    return null;
                }
                CouponCenterDetailViewData bean = new CouponCenterDetailViewData();
                bean.setCouponName(response.getCouponName());
                bean.setSellingPrice(response.getSellingPrice());
                bean.setCouponType(response.getCouponType());
                bean.setSellingPriceUnit(response.getSellingPriceUnit());
                bean.setDiscountRate(response.getDiscountRate());
                bean.setValidFrom(response.getValidFrom());
                bean.setValidTo(response.getValidTo());
                bean.setCouponPhoto(response.getCouponPhoto());
                bean.setSellingFrom(response.getSellingFrom());
                bean.setCouponBalance(response.getCouponBalance());
                bean.setValidDays(response.getValidDays());
                bean.setDescription(response.getDescription());
                return bean;
            }

            @Override
            protected Observable<BaseResponse<CouponCenterItemDetailResponseBean.DataBean>> createCall() {
                return mCouponApi.getCouponCenterDetailData(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseCouponResponseConvert<CouponCenterItemDetailResponseBean.DataBean>());
            }
        }.asObservable();
    }

    /**
     * 创建订单服务
     *
     * @param price      价格
     * @param unitType   单位
     * @param couponId   优惠券Id
     * @param quantity   数量
     */
    public Observable<Resource<CouponCreateOrderResponseBean.DataBean>> couponCreateOrder(String price, String unitType, String couponId, String quantity) {
        // The price, unit, id and quantity all arrive as strings; only the price is converted
        // before sending.
        final CouponCreateOrderRequestBean requestBean = new CouponCreateOrderRequestBean();
        // The price is parsed here, outside the Observable. A null price throws
        // NullPointerException, and a non-numeric one throws NumberFormatException, from this
        // method itself rather than through the stream; "9.90" keeps its scale as 9.90.
        requestBean.setPrice(new BigDecimal(price));
        requestBean.setUnitType(unitType);
        requestBean.setCouponId(couponId);
        requestBean.setQuantity(quantity);
        return new NetworkBoundResource<CouponCreateOrderResponseBean.DataBean, CouponCreateOrderResponseBean.DataBean>() {
            @Override
            protected Observable<BaseResponse<CouponCreateOrderResponseBean.DataBean>> createCall() {
                return mCouponApi.createCouponOrder(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseCouponResponseConvert<CouponCreateOrderResponseBean.DataBean>());
            }

            @Override
            protected CouponCreateOrderResponseBean.DataBean dataTransform(CouponCreateOrderResponseBean.DataBean response) {
                // The created-order data is passed through unchanged, so a null reply arrives as
                // null.
                return response;
            }
        }.asObservable();
    }

    /**
     * 获取优惠券订单详情明细数据
     *
     * @param orderNo 订单号
     */
    public Observable<Resource<CouponOrderDetailViewData>> getCouponOrderDetailData(final String orderNo) {
        final CouponOrderDetailRequestBean requestBean = new CouponOrderDetailRequestBean();
        requestBean.setOrderNo(orderNo);
        // Flattens the order and its first item into one view bean.
        return new NetworkBoundResource<CouponOrderDetailViewData, CouponOrderDetailResponseBean.DataBean>() {
            @Override
            protected CouponOrderDetailViewData dataTransform(CouponOrderDetailResponseBean.DataBean response) {
                if (response == null) {
                    return null;
                }
                CouponOrderDetailViewData bean = new CouponOrderDetailViewData();
                bean.setOrderNo(response.getOrderNo());
                bean.setUseStatus(response.getUseStatus());
                bean.setBusinessNo(response.getBusinessNo());
                bean.setOrderDate(response.getOrderDate());
                bean.setStatus(response.getStatus());
                List<CouponOrderDetailResponseBean.DataBean.CouponOrderItemsBean> couponOrderItems = response.getCouponOrderItems();
                // Only the first order item is copied. Further items are ignored, and when there
                // are none the item fields keep the view bean's defaults while the order fields
                // are still set.
                if (couponOrderItems != null && !couponOrderItems.isEmpty()) {
                    CouponOrderDetailResponseBean.DataBean.CouponOrderItemsBean couponOrderItem = couponOrderItems.get(0);
                    // Refundable comes from the item, not the order, so it is only set when at
                    // least one item exists.
                    bean.setRefundable(couponOrderItem.isRefundable());
                    bean.setCouponPhoto(couponOrderItem.getCouponPhoto());
                    bean.setCouponInfoCode(couponOrderItem.getCouponInfoCode());
                    bean.setCouponName(couponOrderItem.getCouponName());
                    bean.setCouponQuantity(couponOrderItem.getCouponQuantity());
                    bean.setCouponPriceUnit(couponOrderItem.getCouponPriceUnit());
                    bean.setRefundNo(couponOrderItem.getRefundNo());
                    bean.setCouponPrice(couponOrderItem.getCouponPrice());
                    bean.setMinUseAmount(couponOrderItem.getMinUseAmount());
                }

                return bean;
            }

            @Override
            protected Observable<BaseResponse<CouponOrderDetailResponseBean.DataBean>> createCall() {
                return mCouponApi.getCouponOrderDetailData(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseCouponResponseConvert<CouponOrderDetailResponseBean.DataBean>());
            }

        }.asObservable();
    }

    /**
     * 申请优惠券退款
     *
     * @param orderNo 订单号
     * @param remark  备注
     */
    public Observable<Resource<CouponRefundResponseBean.DataBean>> goToApplyCouponRefund(String orderNo, String remark) {
        // Sends the order number with a free-text remark; cancelCouponOrder uses the same bean
        // type for its request.
        final CouponRefundRequestBean couponRefundRequestBean = new CouponRefundRequestBean();
        couponRefundRequestBean.setOrderNo(orderNo);
        couponRefundRequestBean.setRemark(remark);
        return new NetworkBoundResource<CouponRefundResponseBean.DataBean, CouponRefundResponseBean.DataBean>() {
            @Override
            protected Observable<BaseResponse<CouponRefundResponseBean.DataBean>> createCall() {
                return mCouponApi.goToApplyCouponRefund(GsonUtils.toJson(couponRefundRequestBean))
                        .flatMap(new BaseCouponResponseConvert<CouponRefundResponseBean.DataBean>());
            }

            @Override
            protected CouponRefundResponseBean.DataBean dataTransform(CouponRefundResponseBean.DataBean response) {
                if (response == null) {
                    return null;
                }
                return response;
            }
        }.asObservable();
    }

    /**
     * 获取优惠券退款详情
     *
     * @param refundNo 退款单号
     */
    public Observable<Resource<CouponRefundDetailViewData>> getCouponRefundDetailData(String refundNo) {
        final CouponRefundDetailRequestBean requestBean = new CouponRefundDetailRequestBean();
        requestBean.setRefundNo(refundNo);
        // Flattens the refund and the first item of its order into one view bean.
        return new NetworkBoundResource<CouponRefundDetailViewData, CouponRefundDetailResponseBean.DataBean>() {
            @Override
            protected CouponRefundDetailViewData dataTransform(CouponRefundDetailResponseBean.DataBean response) {
                if (response == null) {
                    return null;
                }
                CouponRefundDetailViewData bean = new CouponRefundDetailViewData();
                bean.setRefundNo(response.getRefundNo());
                bean.setRefundRemark(response.getRefundRemark());
                bean.setRefundPriceUnit(response.getRefundPriceUnit());
                bean.setRefundPrice(response.getRefundPrice());
                // String.valueOf stores the status as text in the view bean, whatever type the
                // response uses.
                bean.setStatus(String.valueOf(response.getStatus()));
                List<CouponRefundDetailResponseBean.DataBean.CouponOrderItemsBean> couponOrderItemsBeans = response.getCouponOrderItems();
                // Follows the same first-item-only rule as getCouponOrderDetailData; the quantity
                // is also turned into text.
                if (couponOrderItemsBeans != null && ! couponOrderItemsBeans.isEmpty()){
                    bean.setCouponPhoto(couponOrderItemsBeans.get(0).getCouponPhoto());
                    bean.setCouponName(couponOrderItemsBeans.get(0).getCouponName());
                    bean.setCouponQuantity(String.valueOf(couponOrderItemsBeans.get(0).getCouponQuantity()));
                    bean.setCouponPriceUnit(couponOrderItemsBeans.get(0).getCouponPriceUnit());
                    bean.setCouponPrice(couponOrderItemsBeans.get(0).getCouponPrice());
                    bean.setMinUseAmount(couponOrderItemsBeans.get(0).getMinUseAmount());
                }

                return bean;
            }

            @Override
            protected Observable<BaseResponse<CouponRefundDetailResponseBean.DataBean>> createCall() {
                return mCouponApi.getCouponRefundDetailData(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseCouponResponseConvert<CouponRefundDetailResponseBean.DataBean>());
            }
        }.asObservable();
    }

    /**
     * 取消优惠券订单
     *
     * @param orderNo 订单号
     * @param remark  备注
     */
    public Observable<Resource<Boolean>> cancelCouponOrder(String orderNo, String remark) {
        // Reuses the refund request bean because cancelling sends the same orderNo and remark
        // fields; only the endpoint differs from goToApplyCouponRefund.
        final CouponRefundRequestBean requestBean = new CouponRefundRequestBean();
        requestBean.setOrderNo(orderNo);
        requestBean.setRemark(remark);
        // The reply's data is a single Boolean (see CouponCancelOrderResponseBean), which is both
        // the unwrapped type and the returned type.
        return new NetworkBoundResource<Boolean, Boolean>() {
            @Override
            protected Observable<BaseResponse<Boolean>> createCall() {
                return mCouponApi.cancelCouponOrder(GsonUtils.toJson(requestBean))
                        .flatMap(new BaseCouponResponseConvert<Boolean>());
            }

            @Override
            protected Boolean dataTransform(Boolean response) {
                // The Boolean is passed through, so a null reply gives null data rather than
                // false.
                return response;
            }
        }.asObservable();
    }
}
