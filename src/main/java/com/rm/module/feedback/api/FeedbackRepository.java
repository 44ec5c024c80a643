/*
 * Wraps FeedbackApi calls for the feedback screens. Each method builds a request bean from the
 * user id and token, serializes it to JSON with Gson, and returns an Observable. Most methods use
 * an anonymous NetworkBoundResource: its createCall runs the Retrofit call and pipes the envelope
 * through BaseResponseConvert, and its dataTransform copies the server bean into a view bean.
 * Image upload instead fetches a temporary token, turns it into upload parameters and uploads the
 * file. The only shared state is the injected FeedbackApi.
 */
package com.rm.module.feedback.api;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.rm.module.feedback.bean.bo.FeedbackDetailBo;
import com.rm.module.feedback.bean.bo.FeedbackListResponseBo;
import com.rm.module.feedback.bean.bo.FeedbackOssDataBo;
import com.rm.module.feedback.bean.bo.FeedbackTypeBo;
import com.rm.module.feedback.bean.bo.FeedbackUploadResultBo;
import com.rm.module.feedback.bean.bo.SendFeedbackResultBo;
import com.rm.module.feedback.bean.bo.UserFeedbackReplyBo;
import com.rm.module.feedback.bean.dto.BaseFeedbackRequest;
import com.rm.module.feedback.bean.dto.FeedbackDetailRequestBean;
import com.rm.module.feedback.bean.dto.FeedbackReplyRequestBean;
import com.rm.module.feedback.bean.dto.FeedbackRequestBean;
import com.rm.module.feedback.bean.dto.FeedbackUploadRequestBean;
import com.rm.module.feedback.bean.vo.FeedbackDetailVo;
import com.rm.module.feedback.bean.vo.FeedbackImageItem;
import com.rm.module.feedback.bean.vo.FeedbackListVo;
import com.rm.module.feedback.bean.vo.FeedbackTypeVo;
import com.rm.module.feedback.bean.vo.FeedbackUploadResultVo;
import com.rm.module.feedback.bean.vo.SendFeedbackResultVo;
import com.rm.module.feedback.bean.vo.UserFeedbackReplyVo;
import com.obnonex.ossv2.OssClient;
import com.obnonex.ossv2.bean.OssParameter;
import com.obnonex.ossv2.bean.OssStatus;
import com.obnonex.ossv2.request.Request;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class FeedbackRepository {

    /**
     * Set once by the injected constructor and read by every request method.
     */
    private FeedbackApi feedbackApi;

    @Inject
    public FeedbackRepository(FeedbackApi feedbackApi) {
        this.feedbackApi = feedbackApi;
    }

    /**
     * The request bean is built here, before subscription, and captured by createCall.
     */
    public Observable<Resource<List<FeedbackTypeVo>>> selectFeedbackTypesByCode(String userId, String token) {

        BaseFeedbackRequest bean = new BaseFeedbackRequest(userId, token);

        return new NetworkBoundResource<List<FeedbackTypeVo>, List<FeedbackTypeBo>>() {
            @Override
            protected List<FeedbackTypeVo> dataTransform(List<FeedbackTypeBo> feedbackTypeBos) {

                List<FeedbackTypeVo> list = new ArrayList<>();

                // Nothing checks this list for null, so a null payload makes the loop throw. The
                // detail and list mappings guard their collections.
                for (FeedbackTypeBo bo : feedbackTypeBos) {
                    FeedbackTypeVo vo = new FeedbackTypeVo();
                    vo.setAdminDesc(bo.getAdmin_desc());
                    vo.setAppDesc(bo.getApp_desc());
                    vo.setCode(bo.getCode());
                    vo.setCreateDate(bo.getCreate_date());
                    vo.setId(bo.getId());
                    list.add(vo);
                }

                return list;
            }

            @Override
            protected Observable<BaseResponse<List<FeedbackTypeBo>>> createCall() {
                // flatMap through BaseResponseConvert turns the envelope into a BaseResponse, so a
                // server error arrives as a result code and message instead of data.
                return feedbackApi.getFeedbackTypes(GsonUtils.toJson(bean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Sends a new feedback entry. file_ids is passed through as one string. channel must be
     * non-null because it is upper-cased below.
     */
    public Observable<Resource<SendFeedbackResultVo>> submitFeedback(String userId, String token, String content,
                                                                     String contact, String file_ids, String fbType, String vin,
                                                                     String channel) {

        FeedbackRequestBean bean = new FeedbackRequestBean(userId, token);
        bean.setContent(content);
        bean.setContact(contact);
        bean.setFile_ids(file_ids);
        bean.setFb_type(fbType);
        bean.setVin(vin);
        // Spaces in the device model become underscores, so "A B 1" becomes "A_B_1". The OS
        // version reads "Android_" followed by the SDK version name.
        bean.setMobile_type(Build.MODEL.replaceAll(" ", "_"));
        bean.setOs_version("Android" + "_" + DeviceUtils.getSDKVersionName());

        //应用版本：应用版本_渠道_yyyyMMddHHmmss
        String appVersion = AppUtils.getAppVersionName();
        // The time is taken when this method is called, not when the Observable is subscribed. For
        // app version "1.0" and channel "abc" the result is "1.0_ABC_" plus the 14-digit
        // yyyyMMddHHmmss time in the default locale.
        String timeString = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        String appAndCkString = appVersion+"_"+channel.toUpperCase();
        bean.setApp_version(appAndCkString + "_" + timeString);

        String jsonStr = GsonUtils.toJson(bean);

        return new NetworkBoundResource<SendFeedbackResultVo, SendFeedbackResultBo>() {
            @Override
            protected SendFeedbackResultVo dataTransform(SendFeedbackResultBo bo) {
                SendFeedbackResultVo vo = new SendFeedbackResultVo();
                // Only the upload flag is carried over to the view bean.
                vo.setIsUploaded(bo.isIsUploaded());
                return vo;
            }

            @Override
            protected Observable<BaseResponse<SendFeedbackResultBo>> createCall() {
                return feedbackApi.sendFeedback(jsonStr).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Requests the detail through a query map whose single "data" entry holds the JSON of the
     * user, token and feedback id.
     */
    public Observable<Resource<FeedbackDetailVo>> getFeedbackDetail(String userId, String token, String feedbackId) {

        Map<String, String> map = new HashMap<>();
        FeedbackDetailRequestBean bean = new FeedbackDetailRequestBean(userId, token);
        bean.setFeedback_id(feedbackId);
        map.put("data", GsonUtils.toJson(bean));

        return new NetworkBoundResource<FeedbackDetailVo, FeedbackDetailBo>() {
            @Override
            protected FeedbackDetailVo dataTransform(FeedbackDetailBo bo) {

                FeedbackDetailVo vo = new FeedbackDetailVo();
                vo.setContact(bo.getContact());
                vo.setContent(bo.getContent());
                vo.setCreateDate(bo.getCreateDate());
                vo.setFbStatus(bo.getFbStatus());
                vo.setFbType(bo.getFbType());
                vo.setFeedbackFiles(bo.getFeedbackFiles());
                vo.setFeedbackNo(bo.getFeedbackNo());
                // Replies are optional. When they are absent, the view bean's reply list is left
                // unset rather than empty. Each reply that is present is copied field by field, in
                // server order.
                if (bo.getFeedbackReplys() != null) {
                    List<FeedbackDetailVo.FeedbackReplysVo> list = new ArrayList<>();
                    for (FeedbackDetailBo.FeedbackReplysBo replyBo : bo.getFeedbackReplys()) {

                        FeedbackDetailVo.FeedbackReplysVo replyVo = new FeedbackDetailVo.FeedbackReplysVo();
                        replyVo.setContent(replyBo.getContent());
                        replyVo.setCreateDate(replyBo.getCreateDate());
                        replyVo.setFaReplyId(replyBo.getFaReplyId());
                        replyVo.setFeedbackId(replyBo.getFeedbackId());
                        replyVo.setId(replyBo.getId());
                        replyVo.setName(replyBo.getName());
                        replyVo.setReplyType(replyBo.getReplyType());
                        list.add(replyVo);
                    }
                    vo.setFeedbackReplys(list);
                }
                vo.setId(bo.getId());
                vo.setReplysSize(bo.getReplysSize());
                vo.setSrcType(bo.getSrcType());
                vo.setUserId(bo.getUserId());

                return vo;
            }

            @Override
            protected Observable<BaseResponse<FeedbackDetailBo>> createCall() {
                return feedbackApi.getFeedbackDetail(map).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }

    /**
     * Uploads one image file. The builder gets the token Observable from getOssToken, converts its
     * result into OssParameter in transformat, and uploads the file at the item's path. Unlike the
     * other methods, this returns raw OssStatus events, subscribed on the io scheduler and
     * observed on the Android main thread.
     */
    public Observable<OssStatus> uploadFeedbackImage(Context context, FeedbackImageItem item, String userId, String token) {
        Observable<OssStatus> upload = OssClient.upload(
                Request.newUploadBuilder(context, feedbackApi.getOssToken(GsonUtils.toJson(new BaseFeedbackRequest(userId, token))))
                        .zip(true)
                        .transformat(getInfo -> {
                            OssParameter ossParameter = new OssParameter();
                            // getInfo.getData() holds the token details as a JSON string, parsed
                            // here into FeedbackOssDataBo. A null parse result would make the
                            // getters below throw.
                            FeedbackOssDataBo data = GsonUtils.fromJson(getInfo.getData(), FeedbackOssDataBo.class);
                            ossParameter.setBucketName(data.getBucketName());
                            ossParameter.setAccessKeyId(data.getAccessKeyId());
                            ossParameter.setAccessKeySecret(data.getAccessKeySecret());
                            ossParameter.setEndpoint(data.getEndpoint());
                            ossParameter.setExpiration(data.getExpiration());
                            ossParameter.setSecurityToken(data.getSecurityToken());
                            ossParameter.setStatusCode(data.getStatusCode());
                            ossParameter.setDomainName("http://" + data.getBucketName() + "." + data.getEndpoint());
                            return ossParameter;
                        })
                        .file(new File(item.getPath())).build());
        return upload.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * After an image upload, sends its object key to the backend, which answers with a file id and
     * URL copied into the view bean.
     */
    public Observable<Resource<FeedbackUploadResultVo>> uploadOsskey2Backstage(String userId, String token, String objectKey) {

        FeedbackUploadRequestBean bean = new FeedbackUploadRequestBean(userId, token, objectKey);

        return new NetworkBoundResource<FeedbackUploadResultVo, FeedbackUploadResultBo>() {
            @Override
            protected FeedbackUploadResultVo dataTransform(FeedbackUploadResultBo bo) {
                FeedbackUploadResultVo vo = new FeedbackUploadResultVo();
                vo.setFile_id(bo.getFile_id());
                vo.setFile_url(bo.getFile_url());
                return vo;
            }

            @Override
            protected Observable<BaseResponse<FeedbackUploadResultBo>> createCall() {
                return feedbackApi.uploadOssKey(GsonUtils.toJson(bean)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();

    }

    public Observable<Resource<FeedbackListVo>> fetchFeedbackList(String userId, String token) {

        BaseFeedbackRequest request = new BaseFeedbackRequest(userId, token);

        return new NetworkBoundResource<FeedbackListVo, FeedbackListResponseBo>() {
            @Override
            protected FeedbackListVo dataTransform(FeedbackListResponseBo bo) {
                FeedbackListVo vo = new FeedbackListVo();
                // The size is copied from the server as given, not counted from the mapped items.
                vo.setList_size(bo.getList_size());
                List<FeedbackListVo.FeedbackItem> list = new ArrayList<>();
                // A null or empty server list yields an empty, non-null list in the view bean, so
                // callers can iterate without a null check.
                if (bo.getFeedback_dtos() != null && bo.getFeedback_dtos().size() > 0) {
                    for (FeedbackListResponseBo.FeedbackDtosBean bean : bo.getFeedback_dtos()) {
                        FeedbackListVo.FeedbackItem item = new FeedbackListVo.FeedbackItem();
                        item.setContact(bean.getContact());
                        item.setContent(bean.getContent());
                        item.setCreate_date(bean.getCreate_date());
                        item.setFb_status(bean.getFb_status());
                        item.setFb_type(bean.getFb_type());
                        item.setId(bean.getId());
                        item.setSrc_type(bean.getSrc_type());
                        item.setUser_id(bean.getUser_id());
                        list.add(item);
                    }
                }
                vo.setFeedback_dtos(list);
                return vo;
            }

            @Override
            protected Observable<BaseResponse<FeedbackListResponseBo>> createCall() {
                return feedbackApi.getFeedbackList(GsonUtils.toJson(request)).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }


    /**
     * Posts a user's follow-up on an existing feedback entry, identified by feedbackId, along with
     * contact and content.
     */
    public Observable<Resource<UserFeedbackReplyVo>> submitUserFeedbackReply(
            String userId, String token, String contact, String content, String feedbackId) {

        Map<String, String> map = new HashMap<>();
        FeedbackReplyRequestBean bean = new FeedbackReplyRequestBean(userId, token);
        bean.setContact(contact);
        bean.setContent(content);
        bean.setFeedback_id(feedbackId);
        // Uses the same single "data" map entry as getFeedbackDetail. The map is built before
        // subscription and reused by createCall.
        map.put("data", GsonUtils.toJson(bean));

        return new NetworkBoundResource<UserFeedbackReplyVo, UserFeedbackReplyBo>() {
            @Override
            protected UserFeedbackReplyVo dataTransform(UserFeedbackReplyBo bo) {
                UserFeedbackReplyVo vo = new UserFeedbackReplyVo();
                // Only the boolean result is carried over.
                vo.setResult(bo.isResult());
                return vo;
            }

            @Override
            protected Observable<BaseResponse<UserFeedbackReplyBo>> createCall() {
                return feedbackApi.submitUserFeedbackReply(map).flatMap(new BaseResponseConvert<>());
            }
        }.asObservable();
    }
    
}
