/*
 * Wraps each CommunityApi request in a NetworkBoundResource and exposes it as an Observable of
 * Resource. Each method supplies createCall and dataTransform. createCall issues the request and
 * converts the endpoint's reply into a BaseResponse. dataTransform maps the body to the type the
 * Resource carries. Every request except launch sends the brand code from AppConfig. The endpoints
 * use different reply envelopes, so three converter classes are used, and the two sign-in
 * endpoints are wrapped by hand into a JSON string.
 */
package com.alnetor.module.mine.biz.vip.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.alnetor.lib.env.AppConfig;
import com.alnetor.module.mine.biz.vip.model.api.BaseCommunityResponseConvert;
import com.alnetor.module.mine.biz.vip.model.api.BaseVipResponseConvert;
import com.alnetor.module.mine.biz.vip.model.api.CommunityApi;
import com.alnetor.module.mine.biz.vip.model.data.bo.GoSignInResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.MineActivityInfoResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.PointsRecordResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.QuerySignInStatusResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.bo.RTaskListResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.RValueResponse;
import com.alnetor.module.mine.biz.vip.model.data.bo.VipListResponseBean;
import com.alnetor.module.mine.biz.vip.model.data.vo.RTaskListData;
import com.alnetor.module.mine.biz.vip.model.data.vo.RValueData;
import com.alnetor.module.mine.biz.vip.model.data.vo.RecordPageListDate;
import com.alnetor.module.mine.util.PageInfo;
import com.alnetor.platform.basic.model.remote.NetworkBoundResource;
import com.alnetor.platform.basic.model.remote.Resource;
import com.alnetor.platform.basic.model.remote.data.BaseBanmaResponseConvert;
import com.alnetor.platform.basic.model.remote.data.BaseResponse;
import com.alnetor.sdk.login.service.ILoginService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityRepository {
    /**
     * Retrofit interface behind every request in this class.
     */
    private CommunityApi communityMineApi;
    /**
     * Used only by gotoRSignIn, which puts the user token in the request body.
     */
    private ILoginService loginService;

    public CommunityRepository(CommunityApi communityMineApi, ILoginService loginService) {
        this.communityMineApi = communityMineApi;
        this.loginService = loginService;
    }

    /**
     * 当前用户等级信息
     */
    public Observable<Resource<RValueData>> getRValue(){
        // dataTransform wraps the body in RValueData. BaseCommunityResponseConvert turns the
        // RCommunityBaseResponse envelope into a BaseResponse.
        return new NetworkBoundResource<RValueData, RValueResponse>(){

            @Override
            protected RValueData dataTransform(RValueResponse rValueResponse) {
                return new RValueData(rValueResponse);
            }

            @Override
            protected Observable<BaseResponse<RValueResponse>> createCall() {
                return communityMineApi
                        .getRValue(AppConfig.getBrandCode())
                        .flatMap(new BaseCommunityResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 参与获取 R 值的任务列表
     */
    public Observable<Resource<RTaskListData>> getRTaskList(){
        // Same shape as getRValue, except that RTaskListData is built from the task list response.
        return new NetworkBoundResource<RTaskListData, RTaskListResponse>(){

            @Override
            protected RTaskListData dataTransform(RTaskListResponse rTaskListResponse) {
                return new RTaskListData(rTaskListResponse);
            }

            @Override
            protected Observable<BaseResponse<RTaskListResponse>> createCall() {
                return communityMineApi
                        .getRTaskList(AppConfig.getBrandCode())
                        .flatMap(new BaseCommunityResponseConvert<>());
            }
        }.asObservable();
    }


    /**
     * 签到
     */
    public Observable<Resource<String>> gotoRSignIn(){
        // The sign-in endpoint returns a bare GoSignInResponseBean rather than an envelope.
        // createCall therefore builds the BaseResponse itself, and the Resource carries the bean
        // as a JSON string.
        return new NetworkBoundResource<String, String>(){

            @Override
            protected String dataTransform(String response) {
                // An empty string becomes null, so callers get null rather than "" when no text
                // came back.
                return TextUtils.isEmpty(response) ? null : response;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                Map<String, String> params = new HashMap<>();
                // The token travels in the POST body, unlike the brand code, which is a query
                // parameter.
                params.put("token", loginService.getUserToken());
                return communityMineApi
                        .goToRSign(AppConfig.getBrandCode(), params)
                        .flatMap(new Function<GoSignInResponseBean, Observable<BaseResponse<String>>>() {
                            @Override
                            public Observable<BaseResponse<String>> apply(
                                    GoSignInResponseBean goSignInResponseBean) throws Exception {
                                // The bean's result code is copied into the BaseResponse, and the
                                // whole bean is serialized with GsonUtils. Callers must parse the
                                // JSON string to read any other field.
                                return Observable.just(new BaseResponse(goSignInResponseBean.getResultCode(), 1,
                                        GsonUtils.toJson(goSignInResponseBean), null, true));
                            }
                        });
            }
        }.asObservable();
    }

    /**
     * R 值中心首页获取签到状态
     */
    public Observable<Resource<String>> queryRSignInStatus(){
        // Mirrors gotoRSignIn for the sign-in status endpoint, but sends no body and no token.
        return new NetworkBoundResource<String, String>(){

            @Override
            protected String dataTransform(String response) {
                return TextUtils.isEmpty(response) ? null : response;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                return communityMineApi
                        .queryRSignInStatus(AppConfig.getBrandCode())
                        .flatMap(new Function<QuerySignInStatusResponseBean, Observable<BaseResponse<String>>>() {
                            @Override
                            public Observable<BaseResponse<String>> apply(
                                    QuerySignInStatusResponseBean querySignInStatusResponseBean) throws Exception {

                                // As in gotoRSignIn, the bean's result code goes into the
                                // BaseResponse and the full bean becomes the JSON data string.
                                return Observable.just(new BaseResponse(querySignInStatusResponseBean.getResultCode(), 1,
                                        GsonUtils.toJson(querySignInStatusResponseBean), null, true));
                            }
                        });
            }
        }.asObservable();
    }


    /**
     * 获取当前用户的积分获取记录列表
     */
    public Observable<Resource<PointsRecordResponseBean>> getPointRecord(){
        // The points record body passes through unchanged, and BaseBanmaResponseConvert handles
        // its envelope.
        return new NetworkBoundResource<PointsRecordResponseBean, PointsRecordResponseBean>(){

            @Override
            protected PointsRecordResponseBean dataTransform(PointsRecordResponseBean response) {
                return response;
            }

            @Override
            protected Observable<BaseResponse<PointsRecordResponseBean>> createCall() {
                return communityMineApi
                        .getPointRecord(AppConfig.getBrandCode())
                        .flatMap(new BaseBanmaResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * 获取活动信息
     */
    public Observable<Resource<MineActivityInfoResponse>> getActivityInfo(){
        return new NetworkBoundResource<MineActivityInfoResponse, MineActivityInfoResponse>(){

            @Override
            protected MineActivityInfoResponse dataTransform(MineActivityInfoResponse response) {
                return response;
            }

            @Override
            protected Observable<BaseResponse<MineActivityInfoResponse>> createCall() {

                // No converter is chained because the endpoint already returns a BaseResponse. The
                // only body parameter is limit, set to 1.
                Map params = new HashMap();
                params.put("limit", 1);
                return communityMineApi
                        .getActivityInfo(AppConfig.getBrandCode(), params);
            }
        }.asObservable();
    }

    /**
     * 会员-获取当前用户的品牌价值记录列表（1：已获得，2：已过期，其他：全部）
     */
    public Observable<Resource<List<RecordPageListDate>>> getAllRecordPageList(
            PageInfo pageInfo, Integer mVipIndex){
        return new NetworkBoundResource<List<RecordPageListDate>, VipListResponseBean>(){

            @Override
            protected List<RecordPageListDate> dataTransform(VipListResponseBean response) {
                // Only the list from getVipBeans reaches the caller.
                return response.getVipBeans();
            }

            @Override
            protected Observable<BaseResponse<VipListResponseBean>> createCall() {

                // The index is turned into a string before comparing, so a null Integer becomes
                // "null" and falls through to the all-records endpoint. For example, 1 goes to
                // acquired, 2 goes to expired, and 0, 3 or null go to all.
                if ( TextUtils.equals( "" + String.valueOf(mVipIndex), "1" ) ) {
                    return communityMineApi
                            .getAcquiredRecordPageList(AppConfig.getBrandCode(), pageInfo.getPageNum(), pageInfo.getPageSize())
                            .flatMap(new BaseVipResponseConvert<>());
                } else if (TextUtils.equals( "" + String.valueOf(mVipIndex), "2" )) {
                    return communityMineApi
                            .getExpiredRecordPageList(AppConfig.getBrandCode(), pageInfo.getPageNum(), pageInfo.getPageSize())
                            .flatMap(new BaseVipResponseConvert<>());
                } else {
                    // All three branches send the same brand code, page number and page size and
                    // share BaseVipResponseConvert. Only the endpoint differs.
                    return communityMineApi
                            .getAllRecordPageList(AppConfig.getBrandCode(), pageInfo.getPageNum(), pageInfo.getPageSize())
                            .flatMap(new BaseVipResponseConvert<>());
                }

            }
        }.asObservable();
    }


    /**
     * 启动裂变活动
     */
    public Observable<Resource<String>> launch(String phoneNumber, String code, String userId){
        return new NetworkBoundResource<String, String>(){

            @Override
            protected String dataTransform(String response) {
                // Identity transform: the String data comes from BaseBanmaResponseConvert over the
                // launch response.
                return response;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                // Unlike the other requests, this one sends no brand code. The user, phone number
                // and activity code go in the POST body under userId, mobile and activityCode.
                Map params = new HashMap();
                params.put("userId", userId);
                params.put("mobile", phoneNumber);
                params.put("activityCode", code);
                return communityMineApi
                        .launch(params)
                        .flatMap(new BaseBanmaResponseConvert<>());
            }
        }.asObservable();
    }



}
