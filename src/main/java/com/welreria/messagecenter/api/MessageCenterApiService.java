/*
 * Retrofit declaration of the message center endpoints; each is a form-encoded POST that sends the
 * whole request as one serialized string in the field "data".
 */
package com.welreria.messagecenter.api;

import com.google.gson.JsonObject;
import com.welreria.messagecenter.bean.bo.BaseMessageResponse;
import com.welreria.messagecenter.bean.bo.QueryAllMessageByUserResponseBean;
import com.welreria.messagecenter.bean.bo.QueryMessageByUserResponseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The read-status call returns a raw JsonObject, while the two query calls return
 * BaseMessageResponse, which is the input type BaseMessageResponseConvert turns into BaseResponse;
 * only those two fit that converter.
 */
public interface MessageCenterApiService {


    /**
     * 更新上汽消息已读状态
     * /msg/1.0/updateReadV2
     *
     * @param data 请求参数
     */
    @FormUrlEncoded
    @POST("msg/1.0/updateReadV2")
    Observable<JsonObject> updateSaicMsgReadStatus(@Field("data") String data);

    /**
     * 获取消息列表
     * /msg/1.1/queryMsgV2
     *
     * @param data 请求参数
     */
    @FormUrlEncoded
    @POST("msg/1.1/queryMsgV2")
    Observable<BaseMessageResponse<List<QueryMessageByUserResponseBean>>> queryMessageByUser(@Field("data") String data);

    /**
     * 获取消息各分类列表
     * /msg/1.0/queryAllMsgV2
     *
     * @param data 请求参数
     */
    @FormUrlEncoded
    @POST("msg/1.0/queryAllMsgV2")
    Observable<BaseMessageResponse<List<QueryAllMessageByUserResponseBean>>> queryAllMessageByUser(@Field("data") String data);


}
