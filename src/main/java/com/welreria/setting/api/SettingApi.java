package com.welreria.setting.api;

import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.welreria.setting.bean.bo.DeleteReceiptAddressResponse;
import com.welreria.setting.bean.bo.UpdateReceiptAddressResponse;
import com.welreria.setting.constant.Constants;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * description:api接口
 */
public interface SettingApi {

    /**
     * 添加收货地址
     */
    @FormUrlEncoded
    @POST(Constants.ADD_RECEIPT_ADDRESS)
    Observable<BaseBanmaResponse<String>> addAddress(@Field("data") String data);

    /**
     * 修改收货地址
     */
    @FormUrlEncoded
    @POST(Constants.UPDATE_RECEIPT_ADDRESS)
    Observable<BaseBanmaResponse<UpdateReceiptAddressResponse>> updateAddress(@Field("data") String data);

    /**
     * 删除收货地址
     */
    @FormUrlEncoded
    @POST(Constants.DEL_RECEIPT_ADDRESS)
    Observable<BaseBanmaResponse<DeleteReceiptAddressResponse>> deleteAddress(@Field("data") String data);

    /**
     * 获取收货地址列表
     */
    @FormUrlEncoded
    @POST(Constants.GET_RECEIPT_ADDRESS)
    Observable<BaseBanmaResponse<String>> getAddressList(@Field("data") String data);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST(Constants.LOGOUT)
    Observable<BaseBanmaResponse<String>> logout(@Field("data") String data);
}
