package com.welreria.social.model.repository;

import android.text.TextUtils;
import android.util.Log;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.model.bo.ShareTaskTouchResponse;
import com.welreria.social.model.bo.SocailPraiseMineRespone;
import com.welreria.social.model.bo.SocialActivitySignUserListResponse;
import com.welreria.social.model.bo.SocialAlertMeResponse;
import com.welreria.social.model.bo.SocialCommentListResponse;
import com.welreria.social.model.bo.SocialCommentsResponse;
import com.welreria.social.model.bo.SocialToPraiseResponse;
import com.welreria.social.model.dto.SocialActivityDetailsRequest;
import com.welreria.social.model.dto.SocialActivitySignUserRequest;
import com.welreria.social.model.dto.SocialAddBrowseNumberRequest;
import com.welreria.social.model.dto.SocialCommentDeleteRequest;
import com.welreria.social.model.dto.SocialCommentRequest;
import com.welreria.social.model.dto.SocialDeleteCommentRequest;
import com.welreria.social.model.dto.SocialMessageCenterRequest;
import com.welreria.social.model.dto.SocialShareTaskTouchRequest;
import com.welreria.social.model.vo.SocailPraiseMineData;
import com.welreria.social.model.vo.SocialActivitySignUserViewData;
import com.welreria.social.model.vo.SocialAddBrowseNumberViewData;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialMessageCenterThreeSumData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.api.SocialService;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method builds a one-off NetworkBoundResource. createCall issues the SocialService
 * request and dataTransform maps the payload into view data. Callers receive the result as an
 * Observable of Resource.
 */
@BusinessScope
public class SocialRepository {
    /**
     * Holds the count computed for the most recently mapped praise row. As an instance field it is
     * overwritten on every row of every getSocialPraise call.
     */
    int userIds = 0;
    private SocialService socialService;

    /**
     * 社区， 消息中心-点赞
     */
    public Observable<Resource<List<SocialMessageCenterThreeSumData>>> getSocialPraise(SocialMessageCenterRequest socialMessageCenterRequest) {

        // The request's fields are read inside createCall, not when getSocialPraise returns. The
        // values present when the call is created are the ones sent.
        return new NetworkBoundResource<List<SocialMessageCenterThreeSumData>, SocialToPraiseResponse>() {
            @Override
            protected List<SocialMessageCenterThreeSumData> dataTransform(SocialToPraiseResponse responseData) {
                List<SocialMessageCenterThreeSumData> data = new ArrayList<>();
                // A null response or missing rows yield an empty list, never null.
                if (responseData == null) {
                    return data;
                }

                List<SocialToPraiseResponse.RowsBean> rows = responseData.getRows();
                if (rows == null || rows.isEmpty()) {
                    return data;
                }

                for (SocialToPraiseResponse.RowsBean rowsBean : rows) {
                    // Each row is serialized with a fresh Gson and logged at error level before it
                    // is mapped.
                    Gson g = new Gson();
                    Log.e("response:", NBSGsonInstrumentation.toJson(g, rowsBean));
                    SocialMessageCenterThreeSumData newData = new SocialMessageCenterThreeSumData();
                    // The total is response-wide, so every row carries the same value.
                    newData.setTotal(responseData.getTotal());
                    newData.setLimit(rowsBean.getLimit());
                    newData.setPage(rowsBean.getPage());
                    newData.setId(rowsBean.getId());
                    newData.setOrderName(rowsBean.getOrderName());
                    newData.setOrderType(rowsBean.getOrderType());

                    newData.setCheckStatus(rowsBean.getCheckStatus());
                    // Business type and id are filled from the parent fields, the same values as
                    // parentBusType and parentBusId below.
                    newData.setBusinessType(rowsBean.getParentBusType());
                    newData.setBusinessId(rowsBean.getParentBusId());
                    newData.setParentBusType(rowsBean.getParentBusType());
                    newData.setParentBusId(rowsBean.getParentBusId());
                    newData.setLastPraiseTime(rowsBean.getLastPraiseTime());
                    newData.setCreateTime(rowsBean.getCreateTime());
                    newData.setUpdateTime(rowsBean.getUpdateTime());
                    newData.setFromUids(rowsBean.getFromUids());
                    newData.setPhotoUrls(rowsBean.getPhotoUrls());
                    newData.setMyPhotoUrl(rowsBean.getMyPhotoUrl());
                    newData.setUserType(rowsBean.getUserType());
                    newData.setIdentityRole(rowsBean.getIdentityRole());

                    // The count is the list size plus one. Two user ids give 3, so s becomes
                    // "等3人". An empty list gives 1, so s stays empty. getUserIds() must be
                    // non-null here, because it is read without the null check that parentInfo
                    // gets.
                    userIds = rowsBean.getUserIds().size() + 1;

                    String s ="";
                    if(userIds>1){
                        s = "等"+userIds+"人";
                    }

                    // With a last name X and a count of 3, this builds "X 等3人赞了你的" followed by the
                    // praise type. With a count of 1 it builds "X 赞了你的" plus the praise type,
                    // keeping the single space.
                    newData.setLastName(rowsBean.getLastName() + " "+s+"赞了你的"+rowsBean.getPraiseType());

                    //点赞父内容信息
                    SocialToPraiseResponse.RowsBean.ParentInfoBean parentInfoBean = rowsBean.getParentInfo();
                    // Parent info is optional. Without it, title, image and textTopicId stay unset
                    // on the row.
                    if(parentInfoBean!=null){
                        newData.setTitle(parentInfoBean.getTitle());
                        newData.setImage(parentInfoBean.getImage());
                        newData.setTextTopicId(parentInfoBean.getTextTopicId());
                    }

                    //点赞对象信息
                    SocialToPraiseResponse.RowsBean.BusInfoBean busInfoBean = rowsBean.getBusInfo();
                    // Without bus info the row has no content.
                    if(busInfoBean!=null){
                        newData.setContent(busInfoBean.getContent());
                    }

                    //点赞评论对象信息
                    SocialToPraiseResponse.RowsBean.praiseToCommentDTOBean praiseToCommentDTOBean =rowsBean.getPraiseToCommentDTO();
                    // Comment fields are only filled when the praise targets a comment.
                    if(praiseToCommentDTOBean!=null){
                        newData.setCommentId(praiseToCommentDTOBean.getCommentId());
                        newData.setCommentToId(praiseToCommentDTOBean.getCommentId());
                        newData.setLevel(praiseToCommentDTOBean.getLevel());
                        newData.setActivityPublisherId(praiseToCommentDTOBean.getActivityPublisherId());
                    }

                    newData.setLastPraiser(rowsBean.getLastPraiser());         //最后点赞人(用户id)
                    newData.setToUid(rowsBean.getToUid());         //收赞人(用户id)
                    newData.setReturnTime(rowsBean.getReturnTime());
                    newData.setPraiseCode(rowsBean.getPraiseCode());
                    newData.setPraiseType(rowsBean.getPraiseType());
                    newData.setBusType(rowsBean.getBusType()); //活动，资讯
                    newData.setPraiserNum(rowsBean.getPraiserNum());
                    newData.setLastPraiseTimeStr(rowsBean.getLastPraiseTimeStr());
                    newData.setUserIds(rowsBean.getUserIds());
                    newData.setUrls(rowsBean.getUrls());

                    data.add(newData);
                }

                return data;
            }

            @Override
            protected Observable<BaseResponse<SocialToPraiseResponse>> createCall() {
                // Only brand code, page and limit are sent. The other request fields are not used
                // for this call.
                return socialService.getSocialPraise(socialMessageCenterRequest.getBrandCode(),
                        socialMessageCenterRequest.getPage(),
                        socialMessageCenterRequest.getLimit());
            }
        }.asObservable();
    }


    public Observable<Resource<String>> updatePraiseMessageStatus(String brandCode,
                                                                  String id) {

        return new NetworkBoundResource<String, Object>() {

            @Override
            protected Observable<BaseResponse<Object>> createCall() {

                return socialService.updatePraiseMessageStatus(
                        brandCode,
                        id);
            }

            @Override
            protected String dataTransform(Object responseData) {

                // The response body is ignored, so the resource always carries null data.
                return null;
            }
        }.asObservable();
    }


    public Observable<Resource<List<SocialMessageCenterThreeSumData>>> getSocialAlertMe(SocialMessageCenterRequest socialMessageCenterRequest) {

        return new NetworkBoundResource<List<SocialMessageCenterThreeSumData>, SocialAlertMeResponse>() {
            @Override
            protected List<SocialMessageCenterThreeSumData> dataTransform(SocialAlertMeResponse responseData) {
                List<SocialMessageCenterThreeSumData> data = new ArrayList<>();
                if (responseData == null) {
                    return data;
                }

                List<SocialAlertMeResponse.RowsBean> rows = responseData.getRows();
                if (rows == null || rows.isEmpty()) {
                    return data;
                }

                for (SocialAlertMeResponse.RowsBean rowsBean : rows) {
                    Gson g = new Gson();
                    Log.e("response:", NBSGsonInstrumentation.toJson(g, rowsBean));
                    SocialMessageCenterThreeSumData newData = new SocialMessageCenterThreeSumData();
                    newData.setTextTopicId(rowsBean.getTextTopicId());
                    newData.setId(rowsBean.getId());
                    newData.setFromUids(rowsBean.getUserId());
                    newData.setTotal(responseData.getTotal());
                    newData.setCheckStatus(rowsBean.getReadStatus());
                    newData.setBusinessType(rowsBean.getBusinessType());
                    newData.setBusinessId(rowsBean.getBusinessId());
                    newData.setCreateTime(rowsBean.getCreateTime());
                    newData.setUpdateTime(rowsBean.getUpdateTime());
                    // Level holds the mention type and level2 holds the row's level. Any reader of
                    // this data must use the same split.
                    newData.setLevel(rowsBean.getMentionType());
                    newData.setLevel2(rowsBean.getLevel());
                    newData.setCommentId(rowsBean.getCommentId());
                    newData.setCommentToId(rowsBean.getCommentToId());
                    newData.setActivityPublisherId(rowsBean.getActivityPublisherId());

                    newData.setLastName(rowsBean.getUserName() + " @了你");
                    // When the moment title is null or empty, the moment content is shown as the
                    // title instead.
                    newData.setTitle(TextUtils.isEmpty(rowsBean.getMomentTitle())?rowsBean.getMomentContent():rowsBean.getMomentTitle());
                    newData.setContent(rowsBean.getShortContent());
                    newData.setReturnTime(rowsBean.getPublishTimeForMobile());
                    newData.setBusType(typeToWords(rowsBean.getBusinessType())); //活动，资讯
                    // Only the first image is used. A null or empty list leaves the image unset.
                    if(null!=rowsBean.getMomentImagesList()&&rowsBean.getMomentImagesList().size()>0){
                        newData.setImage(rowsBean.getMomentImagesList().get(0));
                    }

                    newData.setMyPhotoUrl(rowsBean.getUserPhotoUrl());
                    // Mentions are never grouped, so the user id list is empty rather than null.
                    newData.setUserIds(new ArrayList<>(0));
                    newData.setUserType(rowsBean.getUserType());
                    newData.setIdentityRole(rowsBean.getIdentityRole());
                    data.add(newData);
                }

                return data;
            }

            @Override
            protected Observable<BaseResponse<SocialAlertMeResponse>> createCall() {
                // The brand code is passed separately and also travels inside the whole request
                // object.
                return socialService.getSocialAlertMe(socialMessageCenterRequest.getBrandCode(),
                        socialMessageCenterRequest
                        );
            }
        }.asObservable();
    }

    public Observable<Resource<String>> updateAlertMeMessageStatus(SocialMessageCenterRequest requestData) {

        return new NetworkBoundResource<String, BaseResponse>() {

            @Override
            protected Observable<BaseResponse<BaseResponse>> createCall() {

                return socialService.updateAlertMeMessageStatus(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected String dataTransform(BaseResponse responseData) {

                // The response body is ignored, so the resource always carries null data.
                return null;
            }
        }.asObservable();
    }

    public Observable<Resource<SocailPraiseMineData>> praiseMineList(String userid, HashMap<String,String> hashMap) {
        return new NetworkBoundResource<SocailPraiseMineData, SocailPraiseMineRespone>() {
            @Override
            protected SocailPraiseMineData dataTransform(SocailPraiseMineRespone responseData) {
                // Unlike the other mappers, there is no guard here. A null response or null rows
                // list throws instead of producing empty data.
                List<SocailPraiseMineRespone.RowsEntity> itemBeans= responseData.getRows();
                SocailPraiseMineData socailPraiseMineData=new SocailPraiseMineData();
                List<SocailPraiseMineData.RowsEntity> rowsEntities=new ArrayList<>();
                for(int i=0;i<itemBeans.size();i++){
                    SocailPraiseMineData.RowsEntity rowsEntity=new SocailPraiseMineData.RowsEntity();
                    rowsEntity.setPhotoUrl(itemBeans.get(i).getPhotoUrl());
                    rowsEntity.setUserName(itemBeans.get(i).getUserName());
                    rowsEntity.setUserId(itemBeans.get(i).getUserId());
                    rowsEntity.setUserType(itemBeans.get(i).getUserType());
                    // 用户标签转化
                    rowsEntity.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(itemBeans.get(i).getUserCarOwnerLabels()));
                    rowsEntity.setIdentityRole(itemBeans.get(i).getIdentityRole());
                    rowsEntities.add(rowsEntity);
                }
                socailPraiseMineData.setRows(rowsEntities);
                return socailPraiseMineData;
            }

            @Override
            protected Observable<BaseResponse<SocailPraiseMineRespone>> createCall() {
                return socialService.praiseMineList(userid,"4",hashMap);
            }
        }.asObservable();
    }

    public Observable<Resource<List<SocialMessageCenterThreeSumData>>> getSocialComment(SocialMessageCenterRequest socialMessageCenterRequest) {

        return new NetworkBoundResource<List<SocialMessageCenterThreeSumData>, SocialCommentsResponse>() {
            @Override
            protected List<SocialMessageCenterThreeSumData> dataTransform(SocialCommentsResponse response) {
                List<SocialMessageCenterThreeSumData> commentInfoEntityList = new ArrayList<>();
                if (response == null) {
                    return commentInfoEntityList;
                }

                List<SocialCommentsResponse.RowsBean> rows = response.getRows();
                if (rows == null || rows.isEmpty()) {
                    return commentInfoEntityList;
                }

                for (SocialCommentsResponse.RowsBean rowsBean : rows) {
                    // momentInfoVo and getCurrentCommentUserInfoVo() are dereferenced without null
                    // checks. Every row must carry both.
                    SocialCommentsResponse.RowsBean.MomentInfoVoBean momentInfoVo = rowsBean.getMomentInfoVo();

                    SocialMessageCenterThreeSumData commentInfoEntity=new SocialMessageCenterThreeSumData();
                    commentInfoEntity.setTotal(response.getTotal());
                    commentInfoEntity.setTextTopicId(momentInfoVo.getTextTopicId());
                    commentInfoEntity.setId(momentInfoVo.getId());
                    // The read status is shifted down by one before it is stored as the check
                    // status. A read status of 1 becomes 0 and 2 becomes 1. The praise and
                    // alert-me mappings store their status values unshifted.
                    commentInfoEntity.setCheckStatus(momentInfoVo.getReadStatus()-1);
                    // The moment type arrives as "1", "2" or "3" and is turned into a
                    // business-type code first. typeToWords and typeToWordsTop below only
                    // understand those codes, so this conversion must come before them.
                    String bussinessType=getType(momentInfoVo.getMomentType());
                    commentInfoEntity.setBusinessType(bussinessType);
                    commentInfoEntity.setBusinessId(momentInfoVo.getBusinessId());
                    commentInfoEntity.setLevel(momentInfoVo.getLevel());
                    commentInfoEntity.setCommentId(momentInfoVo.getCommentId());
                    commentInfoEntity.setActivityPublisherId(momentInfoVo.getActivityPublisherId());
                    commentInfoEntity.setCommentToId(momentInfoVo.getCommentToId());
                    // For a level-2 entry the title is always the content. For other levels it is
                    // the title, falling back to the content when the title is null or empty.
                    commentInfoEntity.setTitle((momentInfoVo.getLevel() == 2? momentInfoVo.getContent() :(!TextUtils.isEmpty(momentInfoVo.getTitle())? momentInfoVo.getTitle() : momentInfoVo.getContent()) ));

                     if (null != momentInfoVo.getImagesList() && momentInfoVo.getImagesList().size() > 0) {
                         commentInfoEntity.setImage(momentInfoVo.getImagesList().get(0));
                    }
                    commentInfoEntity.setReturnTime(momentInfoVo.getPublishTimeForMobile());
                    // This takes the level, not the mention type. Level 2 always yields "评论",
                    // whatever the business type. Level 1 with code "1004" yields "资讯".
                    String mentionType =typeToWordsTop(bussinessType,momentInfoVo.getLevel());
                     commentInfoEntity.setContent(momentInfoVo.getCommentContent());
                     commentInfoEntity.setLastName(rowsBean.getCurrentCommentUserInfoVo().getUserName() + " 回复了你的" + mentionType);
                     commentInfoEntity.setBusType(typeToWords(bussinessType));
                     commentInfoEntity.setMyPhotoUrl(rowsBean.getCurrentCommentUserInfoVo().getPhotoUrl());
                     commentInfoEntity.setUserIds(new ArrayList<>(0));
                     commentInfoEntity.setUserType(rowsBean.getCurrentCommentUserInfoVo().getUserType());
                     // Concatenating with "" turns the user id into a String, which is the type
                     // fromUids takes.
                     commentInfoEntity.setFromUids(""+rowsBean.getCurrentCommentUserInfoVo().getUserId());
                     commentInfoEntityList.add(commentInfoEntity);
                }
                return commentInfoEntityList;
            }

            @Override
            protected Observable<BaseResponse<SocialCommentsResponse>> createCall() {
                return socialService.getSocialComment(socialMessageCenterRequest.getBrandCode(), socialMessageCenterRequest);
            }
        }.asObservable();
    }

    /**
     * Unknown codes and null fall back to "动态". Calling equals on the literal makes a null
     * argument safe.
     */
    private String typeToWords(String s) {

        //资讯：BUS_TYPE_1004 动态：BUS_TYPE_1007 活动：BUS_TYPE_1003

        if ("1004".equals(s)) {
            return "资讯";
        }
        if ("1007".equals(s)) {
            return "动态";
        }
        if ("1003".equals(s)) {
            return "活动";
        }

        return "动态";
    }

    /**
     * Level 1 maps the three codes to words. Level 2 always maps to "评论". Any other level, or an
     * unrecognised code at level 1, falls back to "动态".
     */
    private String typeToWordsTop(String s ,int level) {

        if(level == 1){
            //资讯：BUS_TYPE_1004 动态：BUS_TYPE_1007 活动：BUS_TYPE_1003

            if ("1004".equals(s)) {
                return "资讯";
            }
            if ("1007".equals(s)) {
                return "动态";
            }
            if ("1003".equals(s)) {
                return "活动";
            }
        }
        if(level == 2){
           return "评论";
        }
        return "动态";
    }


    /**
     * Maps moment types "1", "2" and "3" to codes "1007", "1004" and "1003". Null or any other
     * value defaults to "1007".
     */
    private String getType(String s) {

        //资讯：BUS_TYPE_1004 动态：BUS_TYPE_1007 活动：BUS_TYPE_1003

        if ("1".equals(s)) {
            return "1007";
        }
        if ("2".equals(s)) {
            return "1004";
        }
        if ("3".equals(s)) {
            return "1003";
        }

        return "1007";
    }

    public Observable<Resource<String>> updateCommentMessageStatus(SocialMessageCenterRequest requestData) {

        return new NetworkBoundResource<String, Object>() {

            @Override
            protected Observable<BaseResponse<Object>> createCall() {

                return socialService.updateCommentMessageStatus(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected String dataTransform(Object responseData) {

                // The response body is ignored, so the resource always carries null data.
                return null;
            }
        }.asObservable();
    }

    /**
     * This overload is chosen for a SocialCommentDeleteRequest. It discards the body, while the
     * SocialDeleteCommentRequest overload returns the server string.
     */
    public Observable<Resource<String>> deleteComment(SocialCommentDeleteRequest requestData) {

        return new NetworkBoundResource<String, Object>() {

            @Override
            protected Observable<BaseResponse<Object>> createCall() {

                return socialService.deleteComment(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected String dataTransform(Object responseData) {

                return null;
            }
        }.asObservable();
    }


    public Observable<Resource<List<SocialCommentViewData>>> getCommentList(SocialCommentRequest commentRequestData) {

        return new NetworkBoundResource<List<SocialCommentViewData>, List<SocialCommentListResponse>>() {

            @Override
            protected List<SocialCommentViewData> dataTransform(List<SocialCommentListResponse> responseData) {
                // A null response gives null here, not an empty list as in the message-center
                // mappers.
                if (null == responseData) {
                    return null;
                }

                // The transformed comments are copied into a fresh ArrayList before being
                // returned.
                return new ArrayList<>(transformCommentList(responseData));
            }

            @Override
            protected Observable<BaseResponse<List<SocialCommentListResponse>>> createCall() {

                // The last comment id and limit are sent as query values, so paging continues from
                // the previous last comment.
                return socialService.getCommentList(commentRequestData.getBrandCode(),
                        commentRequestData.getBusinessType(),
                        commentRequestData.getBusinessId(),
                        commentRequestData.getLastCommentId(),
                        commentRequestData.getLimit());
            }
        }.asObservable();
    }

    /**
     * 社区-活动详情-查询报名列表
     */
    public Observable<Resource<List<SocialActivitySignUserViewData>>> getActivitySignUserList(SocialActivitySignUserRequest requestData) {


        return new NetworkBoundResource<List<SocialActivitySignUserViewData>, SocialActivitySignUserListResponse>() {

            @Override
            protected List<SocialActivitySignUserViewData> dataTransform(SocialActivitySignUserListResponse responseData) {

                // A null response gives null. A response with null or empty rows gives an empty
                // list.
                if (responseData == null) {
                    return null;
                }

                List<SocialActivitySignUserViewData> listResult = new ArrayList<>();

                if (responseData.getRows() != null && responseData.getRows().size() > 0) {

                    SocialActivitySignUserViewData itemData;
                    for (SocialActivitySignUserListResponse.RowsBean itemBean : responseData.getRows()) {

                        itemData = new SocialActivitySignUserViewData();
                        itemData.setUserId(SocialStringUtils.isNull(itemBean.getUserId()));
                        itemData.setPhotoUrl(SocialStringUtils.isNull(itemBean.getPhotoUrl()));
                        itemData.setUserName(SocialStringUtils.isNull(itemBean.getUserName()));
                        // 用户标签转化
                        itemData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(itemBean.getUserCarOwnerLabels()));
                        itemData.setUserType(itemBean.getUserType());
                        itemData.setIdentityRole(itemBean.getIdentityRole());

                        listResult.add(itemData);
                    }
                }

                return listResult;
            }

            @Override
            protected Observable<BaseResponse<SocialActivitySignUserListResponse>> createCall() {

                // The activity id, page and limit select one page of the sign-up list.
                return socialService.getActivitySignUserList(
                        requestData.getBrandCode(),
                        requestData.getActivityId(),
                        requestData.getPage(),
                        requestData.getLimit());
            }
        }.asObservable();
    }

    /**
     * 社区-活动详情-取消报名
     */
    public Observable<Resource<String>> cancelSignActivity(SocialActivityDetailsRequest requestData) {

        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                return socialService.cancelSignActivity(
                        requestData.getBrandCode(),
                        requestData.getActivityId());
            }

            @Override
            protected String dataTransform(String responseData) {

                // The server string is passed through unchanged, whether it is null or not.
                if (responseData == null) {
                    return null;
                }

                return responseData;
            }
        }.asObservable();
    }

    /**
     * 删除评论
     */
    public Observable<Resource<String>> deleteComment(SocialDeleteCommentRequest requestData) {

        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                return socialService.deleteComment(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected String dataTransform(String responseData) {

                // The server string is passed through unchanged, whether it is null or not.
                if (responseData == null) {
                    return null;
                }

                return responseData;
            }
        }.asObservable();
    }

    /**
     * 增加浏览数量
     *
     * @param brandCode 品牌编码
     * @param id        内容ID
     */
    public Observable<Resource<String>> addBrowseNum(String brandCode, String id) {

        return new NetworkBoundResource<String, String>() {

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                return socialService.addBrowseNum(
                        brandCode,
                        id);
            }

            @Override
            protected String dataTransform(String responseData) {

                // The server string is passed through unchanged, whether it is null or not.
                if (responseData == null) {
                    return null;
                }

                return responseData;
            }
        }.asObservable();
    }

    /**
     * 分享任务
     *
     * @param requestData 请求参数
     */
    public Observable<Resource<ShareTaskTouchResponse>> shareTaskTouch(SocialShareTaskTouchRequest requestData) {

        return new NetworkBoundResource<ShareTaskTouchResponse, ShareTaskTouchResponse>() {

            @Override
            protected Observable<BaseResponse<ShareTaskTouchResponse>> createCall() {

                return socialService.shareTaskTouch(
                        requestData.getBrandCode(),
                        requestData);
            }

            @Override
            protected ShareTaskTouchResponse dataTransform(ShareTaskTouchResponse responseData) {

                // The server payload is passed through unchanged, whether it is null or not.
                if (responseData == null) {
                    return null;
                }

                return responseData;
            }
        }.asObservable();
    }


    /**
     * 增加资讯的浏览数量
     *
     * @param addBrowseNumberRequestData 请求参数
     */
    public Observable<Resource<SocialAddBrowseNumberViewData>> addNewsBrowseNum(SocialAddBrowseNumberRequest addBrowseNumberRequestData) {

        return new NetworkBoundResource<SocialAddBrowseNumberViewData, String>() {

            @Override
            protected SocialAddBrowseNumberViewData dataTransform(String responseData) {

                // The response body is never read. Every successful call yields a new, empty
                // view-data object.
                return new SocialAddBrowseNumberViewData();
            }

            @Override
            protected Observable<BaseResponse<String>> createCall() {

                return socialService.addNewsBrowseNum(
                        addBrowseNumberRequestData.getBrandCode(),
                        addBrowseNumberRequestData.getId(),
                        addBrowseNumberRequestData.getBusinessType());
            }
        }.asObservable();
    }


}
