/*
 * Declares Retrofit endpoints for the profile section's sign-in, points, collection, growth-value
 * and follower-count queries. Each method returns an RxJava Observable, so no request is sent
 * until it is subscribed. Response wrappers differ by endpoint: plain beans, BaseResponse,
 * BaseResponseBean, or RVipBaseResponse, which BaseVipResponseConvert can turn into BaseResponse.
 * Paths without a leading slash resolve under the base URL's path, while getPointRecord's leading
 * slash resolves from the host root.
 */
package com.welreria.mine.api;

import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.mine.bean.bo.BaseResponseBean;
import com.welreria.mine.bean.bo.GoSignInResponseBean;
import com.welreria.mine.bean.bo.MyCollectResponeBean;
import com.welreria.mine.bean.bo.PointsRecordResponseBean;
import com.welreria.mine.bean.bo.QuerySignInStatusResponseBean;
import com.welreria.mine.bean.bo.RTaskListResponse;
import com.welreria.mine.bean.bo.RValueResponse;
import com.welreria.mine.bean.bo.RVipBaseResponse;
import com.welreria.mine.bean.bo.VipListResponseBean;
import com.welreria.mine.bean.vo.FansAttentionPublishCollectCountViewData;
import com.welreria.mine.bean.vo.GoToSignInViewData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;

@BusinessScope
public interface CommunityMineApi {

    /**
     * 查询签到信息
     */
    @GET("energy/task/getRegisterInfoApp")
    @Headers("watch-man-id:watchManSocialApi")
    Observable<GoToSignInViewData> goToSign(@Query("token")String token,@Query("brandCode")String brandCode, @Header("token")String tokenHeader);

    /**
     * 去签到
     */
    @POST("energy/task/r/app/dailySignIn")
    @Headers("watch-man-id:watchManSocialApi")
    Observable<GoSignInResponseBean> goToRSign(@Query("brandCode")String brandCode, @Body Map<String,String> map);

    /**
     * 查询积分记录
     */
    @GET("/api/energy/task/r/app/getPointRecord")
    Observable<BaseResponseBean<PointsRecordResponseBean>> getPointRecord(@Query("brandCode") String brandCode);
    /************************社区签到***********************************************/

    /**
     * 查询签到状态
     */
    @GET("energy/task/r/app/signInState")
    @Headers("watch-man-id:watchManSocialApi")
    Observable<QuerySignInStatusResponseBean> queryRSignInStatus(@Query("brandCode") String brandCode);

    /*****************社区收藏**************************/

    /**
     * 查询收藏个数
     */
    @Headers({"watch-man-id:watchManSocialApi"})
    @GET("community/store/app/wonderful")
    Observable<BaseResponse<MyCollectResponeBean>> getCollectCount(@Query("brandCode") String brandCode, @Query("limit") String limit, @Query("page") String page, @Header("token") String tokenHeader);



    /*****************成长值相关接口 **************************/

    /**
     * 查询当前记录
     */
    @Headers({"watch-man-id:watchManSocialApi"})
    @GET("bvalue/brandValueRecord/getAllRecordPageList")
    Observable<RVipBaseResponse<VipListResponseBean>> getAllRecordPageList(@Query("brandCode") String brandCode, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 查询过期记录
     */
    @Headers({"watch-man-id:watchManSocialApi"})
    @GET("bvalue/brandValueRecord/getExpiredRecordPageList")
    Observable<RVipBaseResponse<VipListResponseBean>> getExpiredRecordPageList(@Query("brandCode") String brandCode, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 查询获取记录
     */
    @Headers({"watch-man-id:watchManSocialApi"})
    @GET("bvalue/brandValueRecord/getAcquiredRecordPageList")
    Observable<RVipBaseResponse<VipListResponseBean>> getAcquiredRecordPageList(@Query("brandCode") String brandCode, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 获取任务列表
     */
    @GET("level/task/getList")
    Observable<RVipBaseResponse<RTaskListResponse>> getRTaskList(@Query("brandCode") String brandCode);

    /**
     * 用户成长值
     */
    @GET("level/value/getValue")
    Observable<RVipBaseResponse<RValueResponse>> getRValue(@Query("brandCode") String brandCode);

    /*****************粉丝关注发布收藏数相关接口 **************************/

    @GET("community/user/app/getMyselfInfo")
    @Headers({"watch-man-id:watchManSocialApi"})
    Observable<FansAttentionPublishCollectCountViewData> getSFansAttentionIssueCount(@Query("brandCode") String brandCode,@Header("token") String key);


    /*****************粉丝关注发布收藏数相关接口 **************************/

    @GET("community/user/r/app/getMyselfInfo")
    @Headers({"watch-man-id:watchManSocialApi"})
    Observable<FansAttentionPublishCollectCountViewData> getRFansAttentionIssueCount(@Query("brandCode") String brandCode, @Header("token") String key,@Tag Object object);
}
