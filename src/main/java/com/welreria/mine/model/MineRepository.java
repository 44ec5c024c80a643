/*
 * Serves the mine screens through one pattern: each public method builds an anonymous
 * NetworkBoundResource and returns its asObservable(). In that resource, createCall issues one
 * request through MineApi or CommunityMineApi, and dataTransform maps the raw payload type to the
 * type the caller sees. Brand code, token and user ID are read from the UserUtils singleton inside
 * createCall, not when the repository is built. Replies are rewrapped into BaseResponse in
 * flatMap, either inline, by BaseResponseConvert or by BaseVipResponseConvert. Several paths turn
 * an error part, an empty reply or result code 21103 into Observable.error carrying the server
 * message.
 */
package com.welreria.mine.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.mine.api.ApiHeader;
import com.welreria.mine.api.BaseVipResponseConvert;
import com.welreria.mine.api.CommunityMineApi;
import com.welreria.mine.api.MineApi;
import com.welreria.mine.bean.bo.MpCodeResponseBean;
import com.welreria.mine.bean.bo.MyCollectResponeBean;
import com.welreria.mine.bean.bo.PointsRecordResponseBean;
import com.welreria.mine.bean.bo.RTaskListResponse;
import com.welreria.mine.bean.bo.RValueResponse;
import com.welreria.mine.bean.bo.Rx5EquityResponseBean;
import com.welreria.mine.bean.bo.TotalPointResponse;
import com.welreria.mine.bean.bo.VipListResponseBean;
import com.welreria.mine.bean.dto.BaseRequestBean;
import com.welreria.mine.bean.vo.CollectViewData;
import com.welreria.mine.bean.vo.RTaskListData;
import com.welreria.mine.bean.vo.RValueData;
import com.welreria.mine.bean.vo.RecordPageListDate;
import com.welreria.mine.constant.UrlConstants;
import com.welreria.mine.util.PageInfo;
import com.welreria.mine.util.UserUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MineRepository{

    public static final String TAG = "MineRepository";
    /**
     * Both API clients are set once by the injected constructor and shared by every resource that
     * this repository creates.
     */
    private MineApi mineApi;
    private CommunityMineApi communityMineApi;


    @Inject
    public MineRepository(MineApi mineApi, CommunityMineApi communityMineApi) {
        this.mineApi = mineApi;
        this.communityMineApi = communityMineApi;
    }


    /**
     * 获取用户的粉丝、关注、发帖、收藏数量
     */
    public Observable<Resource<String>> getSFansAttentionIssueCount() {
        return new NetworkBoundResource<String, String>() {
            // Passes the JSON text through unchanged but maps null or empty text to null, so
            // callers see a single "no data" value.
            @Override
            protected String dataTransform(String responseData) {
                //转换数据
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                return responseData;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                // The whole reply object, not just its data field, is serialized with Gson into
                // the String payload. The wrapper always uses result code 200, whatever the server
                // returned.
                return communityMineApi.getSFansAttentionIssueCount(UserUtils.getInstance().getBrandCode(), UserUtils.getInstance().getUserToken()).flatMap(data -> {
                    BaseResponse<String> baseResponse = new BaseResponse<String>(200, 1, GsonUtils.toJson(data),null, true);
                    return Observable.just(baseResponse);
                });
            }
        }.asObservable();
    }

    /**
     * Follows the same flow as getSFansAttentionIssueCount, but against the R endpoint of
     * CommunityMineApi.
     */
    public Observable<Resource<String>> getRFansAttentionIssueCount() {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected String dataTransform(String responseData) {
                //转换数据
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                return responseData;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                // Unlike the S variant, this call passes a fresh empty Object as a third argument
                // after the brand code and token.
                return communityMineApi.getRFansAttentionIssueCount(UserUtils.getInstance().getBrandCode(), UserUtils.getInstance().getUserToken(),new Object()).flatMap(data -> {
                    BaseResponse<String> baseResponse = new BaseResponse<String>(200, 1, GsonUtils.toJson(data),null, true);
                    return Observable.just(baseResponse);
                });
            }
        }.asObservable();
    }

    /**
     * Exposes the server's Boolean unchanged; dataTransform does no null handling.
     */
    public Observable<Resource<Boolean>> isShowMyRights() {
        return new NetworkBoundResource<Boolean, Boolean>() {
            @Override
            protected Boolean dataTransform(Boolean responseData) {
                //转换数据
                return responseData;
            }

            @Override
            protected Observable<BaseResponse<Boolean>> createCall() {
                // The query parameters are brand and userId. The header map is built from the
                // endpoint path, while the request itself goes to UrlConstants.IS_SHOW_MY_RIGHT.
                Map<String,String> params =  new HashMap<>();
                params.put("brand", UserUtils.getInstance().getBrandCode());
                params.put("userId", UserUtils.getInstance().getUserId());
                Map<String, String> header = ApiHeader.getInstance().getAllHeaders("/public/ownerIdentity/isShowMyRight");
                return mineApi.isShowMyRight(UrlConstants.IS_SHOW_MY_RIGHT,header,params).flatMap(data -> {
                    // Only the data field of the reply is kept and no error part is inspected
                    // here, so a reply with null data flows on as a null Boolean.
                    BaseResponse<Boolean> baseResponse = new BaseResponse<Boolean>(200, 1,  data.getData(),null, true);
                    return Observable.just(baseResponse);
                });
            }
        }.asObservable();
    }
    /**
     * The sign-in result is exposed as the JSON text of the whole reply, or null when that text is
     * empty.
     */
    public Observable<Resource<String>> gotoSignIn() {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected String dataTransform(String responseData) {
                //转换数据
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                return responseData;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // The user token is passed as both the first and the third argument, with the
                // brand code between them.
                return communityMineApi.goToSign(UserUtils.getInstance().getUserToken(), UserUtils.getInstance().getBrandCode(), UserUtils.getInstance().getUserToken()).flatMap(data -> {
                    // Result code 21103 becomes a stream error carrying the server message, so the
                    // caller's error path receives it. Any other code is serialized and wrapped
                    // like a success.
                    if (data.getResultCode() == 21103) {
                        return Observable.error(new Exception(data.getErrMsg()));
                    }
                    BaseResponse<String> baseResponse = new BaseResponse<String>(200, 1, GsonUtils.toJson(data),null, true);
                    return Observable.just(baseResponse);
                });
            }
        }.asObservable();
    }

    /**
     * Follows the same sign-in flow as gotoSignIn against the R endpoint, with a different way of
     * passing the token.
     */
    public Observable<Resource<String>> gotoRSignIn() {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected String dataTransform(String responseData) {
                //转换数据
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                return responseData;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                Map<String, String> query = new HashMap<>();
                // Here the token travels in a query map instead of as a positional argument.
                query.put("token", UserUtils.getInstance().getUserToken());

                return communityMineApi.goToRSign(UserUtils.getInstance().getBrandCode(),query ).flatMap(data -> {
                    // Applies the same 21103 rule as gotoSignIn; every other reply is serialized
                    // whole.
                    if (data.getResultCode() == 21103) {
                        return Observable.error(new Exception(data.getErrMsg()));
                    }
                    BaseResponse<String> baseResponse = new BaseResponse<String>(200, 1, GsonUtils.toJson(data),null, true);
                    return Observable.just(baseResponse);
                });
            }
        }.asObservable();
    }

    /**
     * Reads sign-in status, exposed as the reply's JSON text.
     */
    public Observable<Resource<String>> queryRSignInStatus() {
        return new NetworkBoundResource<String, String>() {
            @Override
            protected String dataTransform(String responseData) {
                //转换数据
                if (TextUtils.isEmpty(responseData)) {
                    return null;
                }
                return responseData;
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // Only the brand code is sent; this method passes no token.
                return communityMineApi.queryRSignInStatus(UserUtils.getInstance().getBrandCode()).flatMap(data -> {
                    if (data.getResultCode() == 21103) {
                        return Observable.error(new Exception(data.getErrMsg()));
                    }
                    BaseResponse<String> baseResponse = new BaseResponse<String>(200, 1, GsonUtils.toJson(data),null, true);
                    return Observable.just(baseResponse);
                });
            }
        }.asObservable();
    }

    /**
     * 查询收藏数量
     */
    public Observable<Resource<CollectViewData>> getCollectCount() {
        // The raw MyCollectResponeBean is reduced to a CollectViewData that holds only the total,
        // as text.
        return new NetworkBoundResource<CollectViewData, MyCollectResponeBean>() {
            @Override
            protected CollectViewData dataTransform(MyCollectResponeBean bean) {
                //转换数据
                if (bean == null) {
                    return null;
                }
                CollectViewData collectViewData = new CollectViewData();
                // String.valueOf turns the numeric total into text, so a total of 12 becomes "12".
                collectViewData.setCollectCount(String.valueOf(bean.getTotal()));
                return collectViewData;
            }

            @Override
            protected Observable<BaseResponse<MyCollectResponeBean>> createCall() {
                // The fixed strings "10" and "1" go between the brand code and the token; only the
                // total is read from the result.
                return communityMineApi.getCollectCount(UserUtils.getInstance().getBrandCode(), "10", "1", UserUtils.getInstance().getUserToken());
            }
        }.asObservable();
    }

    public Observable<Resource<Rx5EquityResponseBean>> checkIsMatch() {

        // The request bean is created once for each checkIsMatch call, with the fixed brand code
        // "1", and is captured by createCall.
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.setBrandCode("1");

        return new NetworkBoundResource<Rx5EquityResponseBean, Rx5EquityResponseBean>() {
            @Override
            protected Rx5EquityResponseBean dataTransform(Rx5EquityResponseBean bean) {
                //转换数据
                if (bean == null) {
                    return null;
                }
                return bean;
            }

            @Override
            protected Observable<BaseResponse<Rx5EquityResponseBean>> createCall() {
                Map<String, String> params = new HashMap<>();
                // The bean is sent as one JSON string under the single map key "data".
                params.put("data",GsonUtils.toJson(baseRequestBean));
                return mineApi.checkIsMatch(params).flatMap(bean-> {
                    // A reply that has data is wrapped as a success. Otherwise the stream fails
                    // with the err_resp message if there is one, or with "empty response data", so
                    // an empty reply that has no error part still fails.
                    if (bean != null && bean.getData() != null) {
                        BaseResponse<Rx5EquityResponseBean> baseResponse= new BaseResponse<Rx5EquityResponseBean>(200, 1, bean.getData(), null, true);
                        return Observable.just(baseResponse);
                    }else{
                        return Observable.error(new Exception(bean != null && bean.getErr_resp() != null ? bean.getErr_resp().getMsg() : "empty response data"));
                    }
                });

            }
        }.asObservable();
    }

    /**
     * 获取自定义路径二维码
     * brandCode ,outPath ,userId
     */
    public Observable<Resource<String>> getMpCode(String url,String brandCode, String outPath,String userId) {
        return new NetworkBoundResource<String, MpCodeResponseBean>() {
            @Override
            protected String dataTransform(MpCodeResponseBean bean) {
                //转换数据
                if (bean == null ||  TextUtils.isEmpty(bean.getMpCodeUrl())) {
                    return "";
                }
                return bean.getMpCodeUrl();
            }

            @Override
            protected Observable<BaseResponse<MpCodeResponseBean>> createCall() {
                // All four arguments go straight to the API, and the same data-or-error rule as
                // checkIsMatch applies.
                return mineApi.getMpCode(url,brandCode, outPath,userId).flatMap(bean-> {
                    if (bean != null && bean.getData() != null) {
                        BaseResponse<MpCodeResponseBean> baseResponse= new BaseResponse<MpCodeResponseBean>(200, 1, bean.getData(), null, true);
                        return Observable.just(baseResponse);
                    }else{
                        return Observable.error(new Exception(bean != null && bean.getErr_resp() != null ? bean.getErr_resp().getMsg() : "empty response data"));
                    }
                });
            }
        }.asObservable();
    }

    public Observable<Resource<String>> launch( String url, String mobile, String activityCode, String userId) {
        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // userId, mobile and activityCode are sent as a map to the URL the caller gives;
                // the returned data string reaches the caller unchanged.
                Map<String, String> params = new HashMap<>();
                params.put("userId",userId);
                params.put("mobile",mobile);
                params.put("activityCode",activityCode);
                return mineApi.launch(url, params).flatMap(bean-> {
                    if (bean != null && bean.getData() != null) {
                        BaseResponse<String> baseResponse= new BaseResponse<String>(200, 1, bean.getData(), null, true);
                        return Observable.just(baseResponse);
                    }else{
                        return Observable.error(new Exception(bean != null && bean.getErr_resp() != null ? bean.getErr_resp().getMsg() : "empty response data"));
                    }
                });
            }

            @Override
            protected String dataTransform(String bean) {
                return bean;
            }
        }.asObservable();
    }

    public Observable<Resource<PointsRecordResponseBean>> getPointRecord() {
        return new NetworkBoundResource<PointsRecordResponseBean, PointsRecordResponseBean>() {
            @Override
            protected Observable<BaseResponse<PointsRecordResponseBean>> createCall() {
                // BaseResponseConvert decides the outcome: a reply with no err_resp becomes code
                // 200 with data, and any other reply becomes the parsed error code and message.
                return communityMineApi.getPointRecord(UserUtils.getInstance().getBrandCode()).flatMap(new BaseResponseConvert<PointsRecordResponseBean>());
            }

            @Override
            protected PointsRecordResponseBean dataTransform(PointsRecordResponseBean pointsRecordResponseBean) {
                return pointsRecordResponseBean;
            }
        }.asObservable();
    }
    public Observable<Resource<Integer>> getTotalPoint(String data) {
        return new NetworkBoundResource<Integer, String>() {
            @Override
            protected Observable<BaseResponse<String>> createCall() {
                // The type argument is inferred as String, so the converter forwards the data's
                // raw JSON text for dataTransform to parse.
                return mineApi.getTotalPoint(data).flatMap(new BaseResponseConvert<>());
            }

            @Override
            protected Integer dataTransform(String pointsRecordResponseBean) {
                JSONObject jsonObject;
                // Every failure path returns 0: a null payload, no object, no usable content, or
                // malformed JSON. On success the "content" value, as text, is read by Gson into
                // TotalPointResponse, and its getPoints value is returned.
                if (pointsRecordResponseBean != null) {
                    try {
                        jsonObject = NBSJSONObjectInstrumentation.init(pointsRecordResponseBean);
                        if (jsonObject != null) {
                            // optString returns a nested object's text form, and returns an empty
                            // string when the key is missing. Gson turns that empty string into
                            // null, so the method returns 0.
                            String content = jsonObject.optString("content");
                            TotalPointResponse totalPointResponse = GsonUtils.fromJson(content, TotalPointResponse.class);
                            if (totalPointResponse != null) {
                                return totalPointResponse.getPoints();
                            } else {
                                return 0;
                            }
                        } else {
                            return 0;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is logged and also reported as 0, so a parse failure
                        // looks the same as a zero balance to callers.
                        e.printStackTrace();
                        return 0;
                    }
                } else {
                    return 0;
                }
            }
        }.asObservable();
    }

    public Observable<Resource<RValueData>> getRValue() {

        return new NetworkBoundResource<RValueData, RValueResponse>()
        {
            @Override
            protected RValueData dataTransform( RValueResponse data) {
                // Conversion from the raw response is left to the RValueData constructor.
                return new RValueData(data);
            }

            @Override
            protected Observable<BaseResponse<RValueResponse>> createCall()
            {
                // This call uses BaseVipResponseConvert instead of BaseResponseConvert, and passes
                // the fixed argument "4".
                return communityMineApi.getRValue( "4").flatMap( new BaseVipResponseConvert<>() );
            }
        }.asObservable();
    }

    public Observable<Resource<RTaskListData>> getRTaskList()
    {
        return new NetworkBoundResource<RTaskListData, RTaskListResponse>()
        {
            @Override
            protected RTaskListData dataTransform( RTaskListResponse data)
            {
                return new RTaskListData(data);
            }

            @Override
            protected Observable<BaseResponse<RTaskListResponse>> createCall()
            {
                // Uses the same converter and fixed "4" as getRValue; RTaskListData builds the
                // view data.
                return communityMineApi.getRTaskList("4").flatMap( new BaseVipResponseConvert<>() );
            }
        }.asObservable();
    }

    public Observable<Resource<List<RecordPageListDate>>> getAllRecordPageList( PageInfo pageInfo, Integer mVipIndex )
    {
        return new NetworkBoundResource<List<RecordPageListDate>, VipListResponseBean>()
        {
            @Override
            protected List<RecordPageListDate> dataTransform( VipListResponseBean data )
            {
                // The exposed list is taken straight from the payload's getVipBeans.
                return data.getVipBeans();
            }

            @Override
            protected Observable<BaseResponse<VipListResponseBean>> createCall()
            {
                // mVipIndex is compared as text: 1 selects acquired records, 2 selects expired
                // records, and anything else selects all records. That includes null, which
                // concatenates to "null".
                if( TextUtils.equals( "" + mVipIndex, "1" ) ) {
                    // Every branch passes the fixed "4" plus the page number and size from
                    // pageInfo, and unwraps with BaseVipResponseConvert.
                    return communityMineApi.getAcquiredRecordPageList( "4", pageInfo.getPageNum(), pageInfo.getPageSize() ).flatMap( new BaseVipResponseConvert<>());
                }
                else if( TextUtils.equals( "" + mVipIndex, "2" ) ) {
                    return communityMineApi.getExpiredRecordPageList( "4", pageInfo.getPageNum(), pageInfo.getPageSize() ).flatMap( new BaseVipResponseConvert<>());
                }
                else
                {
                    return communityMineApi.getAllRecordPageList( "4", pageInfo.getPageNum(), pageInfo.getPageSize() ).flatMap( new BaseVipResponseConvert<>());
                }
            }
        }.asObservable();
    }
}
