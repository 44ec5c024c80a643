/*
 * Declares the coupon service's HTTP endpoints for Retrofit. Each method becomes a form-encoded
 * POST to a relative path, resolved against the base URL of the Retrofit instance that creates
 * this interface. All calls but one send the whole request as a single form field named data, and
 * the caller passes that field's value in as ready-made text, so any encoding of it happens before
 * these calls. Each reply is parsed into the response bean named in the Observable's type.
 */
package com.welreria.coupon.api;

import com.welreria.coupon.bean.bo.CouponCancelOrderResponseBean;
import com.welreria.coupon.bean.bo.CouponCenterItemDetailResponseBean;
import com.welreria.coupon.bean.bo.CouponCenterResponseBean;
import com.welreria.coupon.bean.bo.CouponCreateOrderResponseBean;
import com.welreria.coupon.bean.bo.CouponOrderDetailResponseBean;
import com.welreria.coupon.bean.bo.CouponRefundDetailResponseBean;
import com.welreria.coupon.bean.bo.CouponRefundResponseBean;
import com.welreria.coupon.bean.bo.FreeCouponResponseBean;
import com.welreria.coupon.bean.bo.MyCouponItemDetailResponseBean;
import com.welreria.coupon.bean.bo.MyCouponListItemResponseBean;
import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CouponApi {

    /**
     * The reply's data is CouponCenterItemDetailResponseBean.DataBean. A field the server adds
     * must be added to that bean's parcel write and read at the same position, or it is lost when
     * the bean is passed between screens.
     */
    @POST("coupon/1.0/getCoupon")
    @FormUrlEncoded
    Observable<CouponCenterItemDetailResponseBean> getCouponCenterDetailData(@Field("data") String content
    );

    /**
     * This is the only path under version 1.1; every other path here uses 1.0.
     */
    @POST("coupon/1.1/findCouponListV2")
    @FormUrlEncoded
    Observable<CouponCenterResponseBean> getCouponCenterListData(@Field("data") String content
    );

    @POST("coupon/1.0/getHubCouponItem")
    @FormUrlEncoded
    Observable<MyCouponItemDetailResponseBean> getCouponDetailListData(@Field("data") String content
    );

    @POST("coupon/1.0/getMyHubCouponList")
    @FormUrlEncoded
    Observable<MyCouponListItemResponseBean> getCouponListData(@Field("data") String content
    );

    /**
     * Unlike the other calls, this one spreads the map into separate form fields, one per entry.
     * Retrofit throws if a key or value is null. The reply's data maps keys to integer counts,
     * which Gson reads as text.
     */
    @POST("coupon/1.0/getMyCouponValidCount")
    @FormUrlEncoded
    Observable<CouponBaseResponseBean<Map<String,String>>> getCouponTypeData(@FieldMap Map<String, Object> filedMap
    );

    /**
     * The reply's data is CouponOrderDetailResponseBean.DataBean, which carries the order and its
     * list of CouponOrderItemsBean entries.
     */
    @POST("coupon/1.0/getOrder")
    @FormUrlEncoded
    Observable<CouponOrderDetailResponseBean> getCouponOrderDetailData(@Field("data") String content
    );

    @POST("coupon/1.0/getRefund")
    @FormUrlEncoded
    Observable<CouponRefundDetailResponseBean> getCouponRefundDetailData(@Field("data") String content
    );

    @POST("coupon/1.0/applyRefund")
    @FormUrlEncoded
    Observable<CouponRefundResponseBean> goToApplyCouponRefund(@Field("data") String content
    );

    @POST("coupon/1.0/createOrderV2")
    @FormUrlEncoded
    Observable<CouponCreateOrderResponseBean> createCouponOrder(@Field("data") String content
    );

    @POST("coupon/1.0/fetchCoupon")
    @FormUrlEncoded
    Observable<FreeCouponResponseBean> goTofreeGetCoupon(@Field("data") String content
    );

    /**
     * The reply type adds nothing to the base bean except fixing its data type to Boolean.
     */
    @POST("coupon/1.0/cancelOrder")
    @FormUrlEncoded
    Observable<CouponCancelOrderResponseBean> cancelCouponOrder(@Field("data") String content
    );
}
