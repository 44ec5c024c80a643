/*
 * Declares the Retrofit endpoints for the showroom screens. Each method returns an RxJava
 * Observable that makes the call when subscribed and emits the reply wrapped in BaseResponseBean.
 */
package com.welreria.carcontrol.model;

import com.welreria.carcontrol.bean.bo.PreferredBranchResponseBean;
import com.welreria.carcontrol.bean.bo.VehicleBannerRespone;
import com.welreria.carcontrol.bean.bo.VehicleFindUserOrderRespone;
import com.welreria.carcontrol.bean.bo.VehiclePlaceOrderRespone;
import com.welreria.carcontrol.bean.vo.VehicleOrderDetailViewData;
import com.welreria.vehicle.base.BaseResponseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VehicleShowRoomApi {

    /**
     * Form-encoded POST: the whole payload travels as one field named data, so callers pack their
     * parameters into that single string.
     */
    @FormUrlEncoded
    @POST(ApiConstant.VEHICLE_PREFERRED_BRANCHINFO)// 优选店接口
    Observable<BaseResponseBean<PreferredBranchResponseBean>> getPreferredBranch(@Field("data") String data);

    @FormUrlEncoded
    @POST(ApiConstant.VEHICLE_ORDER_DETAIL_URL) //获取订单详情链接
    Observable<BaseResponseBean<VehicleOrderDetailViewData>> getOrderDetailHtmlUrl(@Field("data") String data);

    /**
     * Has no FormUrlEncoded and no body; brandCode goes in the query string of the POST.
     */
    @POST(ApiConstant.VEHICLE_SHOWROOM_BANNER_LIST) //获取虚拟店的偏好车型的信息
    Observable<BaseResponseBean<List<VehicleBannerRespone>>> getShowRoomBannerList(@Query("brandCode") String brandCode);

    /**
     * The user token is sent as a query parameter of a GET.
     */
    @GET(ApiConstant.VEHICLE_FIND_USER_ORDER_URL)
    Observable<BaseResponseBean<VehicleFindUserOrderRespone>> findUserOrderByDateTime(@Query("token") String token);

    /**
     * Takes the dialog's order number and the token; the reply payload is left untyped as Object.
     */
    @GET(ApiConstant.VEHICLE_POPUP_RECORD_SAVE_URL)
    Observable<BaseResponseBean<Object>> popupRecordSave(@Query("businessOrderNo") String businessOrderNo, @Query("token") String token);

    @GET(ApiConstant.VEHICLE_ORDER_CAR_INFOR)
    Observable<BaseResponseBean<List<VehiclePlaceOrderRespone>>> findPaidOrderCarInfoR(@Query("data") String data);

}
