/*
 * Declares the Retrofit feedback endpoints. Each one wraps its payload in BaseBanmaResponse so
 * callers can flatMap it through BaseResponseConvert. Every request carries one serialized JSON
 * string named "data". It goes as a query parameter, a query map entry or a form field, depending
 * on the method.
 */
package com.rm.module.feedback.api;

import com.rm.lib.res.r.bean.dto.BaseBanmaResponse;
import com.rm.module.feedback.bean.bo.FeedbackDetailBo;
import com.rm.module.feedback.bean.bo.FeedbackListResponseBo;
import com.rm.module.feedback.bean.bo.FeedbackTypeBo;
import com.rm.module.feedback.bean.bo.FeedbackUploadResultBo;
import com.rm.module.feedback.bean.bo.SendFeedbackResultBo;
import com.rm.module.feedback.bean.bo.UserFeedbackReplyBo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 意见反馈接口
 */
public interface FeedbackApi {

    /**
     * Takes the JSON of a user and token request as the data query value and returns the list of
     * feedback categories.
     */
    @GET("app-mp/saic-support/1.1/selectFeedbackTypesByCodeV2")
    Observable<BaseBanmaResponse<List<FeedbackTypeBo>>> getFeedbackTypes(@Query("data") String json);

    // 提交意见
    @FormUrlEncoded
    @POST("app-mp/saic-support/1.1/userFeedbackV2")
    Observable<BaseBanmaResponse<SendFeedbackResultBo>> sendFeedback(@Field("data") String data);

    /**
     * The map is expected to hold a single "data" key with the detail request JSON, and each entry
     * becomes a query parameter.
     */
    @GET("app-mp/saic-support/1.1/feedbackDetailV2")
    Observable<BaseBanmaResponse<FeedbackDetailBo>> getFeedbackDetail(@QueryMap Map<String, String> map);

    // 获取oss token
    @FormUrlEncoded
    @POST("app-mp/saic-support/1.2/getToken")
    Observable<BaseBanmaResponse<String>> getOssToken(@Field("data") String data);

    // oss文件key上传给后台
    @FormUrlEncoded
    @POST("app-mp/saic-support/1.1/uploadFeedbackFileV2")
    Observable<BaseBanmaResponse<FeedbackUploadResultBo>> uploadOssKey(@Field("data") String data);

    /**
     * Uses the same data query convention as the type list and returns the user's feedback entries
     * with a count.
     */
    @GET("app-mp/saic-support/1.1/feedbackListV2")
    Observable<BaseBanmaResponse<FeedbackListResponseBo>> getFeedbackList(@Query("data") String json);

    /**
     * Sends the reply as a GET through the query map, with the reply JSON under "data".
     */
    @GET("app-mp/saic-support/1.0/userFeedbackReply")
    Observable<BaseBanmaResponse<UserFeedbackReplyBo>> submitUserFeedbackReply(@QueryMap Map<String, String> map);


}
