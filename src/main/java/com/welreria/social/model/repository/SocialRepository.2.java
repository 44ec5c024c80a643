package com.welreria.social.model.repository;

import android.text.TextUtils;
import com.rm.lib.basemodule.di.scope.BusinessScope;
import com.rm.lib.basemodule.model.http.Resource;
import com.rm.lib.basemodule.model.http.api.NetworkBoundResource;
import com.rm.lib.basemodule.model.http.data.BaseResponse;
import com.welreria.social.R;
import com.welreria.social.model.bo.SocailFriendArticleCommentResponse;
import com.welreria.social.model.bo.SocailUserAccountResponse;
import com.welreria.social.model.bo.SocialFriendsServerResponse;
import com.welreria.social.model.bo.SocialPublicPostResponse;
import com.welreria.social.model.bo.SocialUserCarOwnerLabelsResponse;
import com.welreria.social.model.dto.SocialActivityCoilingRequest;
import com.welreria.social.model.dto.SocialChildCommentListRequest;
import com.welreria.social.model.dto.SocialCommentListRequest;
import com.welreria.social.model.dto.SocialFriendPraiseRequest;
import com.welreria.social.model.dto.SocialFriendsGetMomentsRequest;
import com.welreria.social.model.vo.ISocialSocialBaseData;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialCardInfoData;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialVideoUtils;
import com.welreria.social.util.api.SocialService;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社交业务的数据仓库
 */
@BusinessScope
public class SocialRepository {

    /**
     * Every createCall in this class goes through this service and returns its observable
     * directly.
     */
    private SocialService socialService;

    /**
     * 获取广场好友动态
     *
     * @param brand 品牌
     * @param dto   请求参数
     * @return 好友动态列表数据
     */
    public Observable<Resource<ISocialSocialBaseData>> getSocialFriendsMoments(String brand, SocialFriendsGetMomentsRequest dto) {
        // Builds the friends-moment feed. Each server row becomes one SocialFriendsData with view
        // type social_item_friends, in server order.
        return new NetworkBoundResource<ISocialSocialBaseData, SocialFriendsServerResponse>() {

            @Override
            protected String getDiskCacheKey() {
                // The key joins the page number and the current user id. Page 2 for user u1 gives
                // "getSocialFriendsMoments_2_u1", so cached pages are not shared across pages or
                // users. A new request field that changes the result has to be added to this key
                // as well.
                return "getSocialFriendsMoments_" + dto.getPage()
                        + "_" + SocialLoginUtils.getUserId();
            }

            @Override
            protected ISocialSocialBaseData dataTransform(SocialFriendsServerResponse dataResponse) {

                ISocialSocialBaseData socialFriendsViewData = new ISocialSocialBaseData();
                // A null response yields an empty ISocialSocialBaseData with no list, offset or
                // start page set.
                if (dataResponse != null) {

                    List<SocialFriendsServerResponse.RowsBean> rows = dataResponse.getRows();
                    // Stays null when rows is null or empty. The result then holds a null list
                    // rather than an empty one, so callers must check for null.
                    List<ISocialSocialData> socialFriendsDataList = null;

                    //1、动态列表
                    if (rows != null && !rows.isEmpty()) {
                        socialFriendsDataList = new ArrayList<>(rows.size());
                        SocialFriendsData socialFriendsData;

                        for (SocialFriendsServerResponse.RowsBean rowsBean : rows) {
                            socialFriendsData = new SocialFriendsData();
                            // All rows share this view type, and the grid items below carry their
                            // own layout types.
                            socialFriendsData.setViewType(R.id.social_item_friends);
                            socialFriendsData.setTextTopicId(rowsBean.getTextTopicId());
                            socialFriendsData.setAttention(rowsBean.getWatchStatus());
                            socialFriendsData.setBrowseNumberForMobile(rowsBean.getBrowseNumberForMobile());
                            socialFriendsData.setBusinessId(rowsBean.getBusinessId());
                            socialFriendsData.setBusinessType(rowsBean.getBusinessType());
                            socialFriendsData.setPraiseNumber(rowsBean.getPraiseNumberInt());
                            socialFriendsData.setPraiseNumberForMobile(rowsBean.getPraiseNumberForMobile());
                            socialFriendsData.setCommentNumber(rowsBean.getCommentNumberInt());
                            socialFriendsData.setCommentNumberForMobile(rowsBean.getCommentNumber());
                            socialFriendsData.setVideoImageType(rowsBean.getVideoImageType());
                            socialFriendsData.setVideo(rowsBean.getVideo());
                            socialFriendsData.setVideoImage(rowsBean.getVideoImage());
                            // Only overwrites when present, so a missing superStatus leaves the
                            // view data's default in place.
                            if (rowsBean.getSuperStatus() != null) {
                                socialFriendsData.setSuperStatus(rowsBean.getSuperStatus());
                            }
                            socialFriendsData.setIsSelf(rowsBean.getIsSelf());
                            socialFriendsData.setMomentType(rowsBean.getMomentType());
                            // Articles (momentType 2) carry a summary and its show flag instead of
                            // content. Every other type carries content only.
                            if(rowsBean.getMomentType() == 2){
                                socialFriendsData.setNewsSummary(rowsBean.getNewsSummary());
                                socialFriendsData.setIsSummaryShow(rowsBean.getIsSummaryShow()) ;
                            }else{
                                socialFriendsData.setContent(rowsBean.getContent());
                            }
                            socialFriendsData.setPstatus(rowsBean.getPstatus());
                            socialFriendsData.setPublishTimeForMobile(rowsBean.getPublishTimeForMobile());
                            socialFriendsData.setTitle(rowsBean.getTitle());
                            socialFriendsData.setUserId(rowsBean.getUserId());
                            // createBy takes the author's user id, the same value as userId.
                            socialFriendsData.setCreateBy(rowsBean.getUserId());
                            socialFriendsData.setUserName(rowsBean.getUserName());
                            socialFriendsData.setUserType(rowsBean.getUserType());
                            socialFriendsData.setPhotoUrl(rowsBean.getPhotoUrl());
                            socialFriendsData.setVoteTitle(rowsBean.getVoteTitle());
                            socialFriendsData.setIdentityRole(rowsBean.getIdentityRole());

                            //2、最近评论
                            List<SocialFriendsServerResponse.RowsBean.CommentListDtosBean> commentListDtos = rowsBean.getCommentListDtos();

                            // The outer empty check means the size tests below only decide how
                            // many of the two comment slots are filled.
                            if (commentListDtos != null && !commentListDtos.isEmpty()) {
                                if (commentListDtos.size() > 0) {
                                    SocialFriendsServerResponse.RowsBean.CommentListDtosBean commentListDtosBean = commentListDtos.get(0);
                                    SocialFriendsData.SocialFriendsCommentData commentData = new SocialFriendsData.SocialFriendsCommentData();

                                    commentData.setUserPhotoUrl(commentListDtosBean.getUserPhotoUrl());
                                    commentData.setCommentContent(commentListDtosBean.getCommentContent());
                                    commentData.setUserId(commentListDtosBean.getUserId());
                                    commentData.setUserName(commentListDtosBean.getUserName());
                                    commentData.setUserType(commentListDtosBean.getUserType());

                                    commentData.setUserCarOwnerLabels(transformUserCarOwnerLabels(commentListDtosBean.getUserCarOwnerLabels()));
                                    socialFriendsData.setCommentData(commentData);
                                }

                                // Only the first two entries are read. Index 0 fills commentData
                                // and index 1 fills myCommentData, and entries past the second are
                                // dropped. With a single entry, myCommentData is never set.
                                if (commentListDtos.size() > 1) {
                                    SocialFriendsServerResponse.RowsBean.CommentListDtosBean commentListDtosBean = commentListDtos.get(1);
                                    SocialFriendsData.SocialFriendsCommentData myCommentData = new SocialFriendsData.SocialFriendsCommentData();

                                    myCommentData.setUserPhotoUrl(commentListDtosBean.getUserPhotoUrl());
                                    myCommentData.setCommentContent(commentListDtosBean.getCommentContent());
                                    myCommentData.setUserId(commentListDtosBean.getUserId());
                                    myCommentData.setUserName(commentListDtosBean.getUserName());
                                    myCommentData.setUserType(commentListDtosBean.getUserType());

                                    myCommentData.setUserCarOwnerLabels(transformUserCarOwnerLabels(commentListDtosBean.getUserCarOwnerLabels()));
                                    socialFriendsData.setMyCommentData(myCommentData);
                                }
                            }

                            //更新发布人身份标识
                            socialFriendsData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(rowsBean.getUserCarOwnerLabels()));

                            //3、内容展示图片
                            if (rowsBean.getMomentType() == 2) {
                                // 文章消息封面url
                                socialFriendsData.setContentImages(rowsBean.getNewsImage());
                            } else if (rowsBean.getImagesList() != null && !rowsBean.getImagesList().isEmpty()) {
                                // 普通消息第一个图片url
                                socialFriendsData.setContentImages(rowsBean.getImagesList().get(0));
                            }
                            //4、动态的图片数据，按图片数量匹配View类型
                            //4.1文章
                            if (rowsBean.getBusinessType() == 1004) {
                                List<SocialSquaredGroupData> squaredGroupList = new ArrayList<>();
                                SocialSquaredGroupData item = new SocialSquaredGroupData();
                                // 文章类型只保留封面单张图片
                                item.setViewHolderType(R.id.social_item_group_one_img);
                                item.setImagePath(rowsBean.getNewsImage());
                                squaredGroupList.add(item);
                                socialFriendsData.setImagesList(squaredGroupList);

                                //4.2视频
                            } else if ("1".equals(rowsBean.getVideoImageType())) {
                                List<SocialSquaredGroupData> squaredGroupList = new ArrayList<>();
                                SocialSquaredGroupData item = new SocialSquaredGroupData();
                                // 普通消息视频类型
                                item.setViewHolderType(R.id.social_item_group_ugc_video);
                                // A duration that isPgcVideo accepts replaces the default UGC
                                // video layout with the PGC one.
                                if (SocialVideoUtils.isPgcVideo(rowsBean.getVideoDuration())) {
                                    item.setViewHolderType(R.id.social_item_group_pgc_video);
                                }
                                item.setVideoUrl(rowsBean.getVideo());
                                item.setVideoImageUrl(rowsBean.getVideoImage());
                                item.setVideoDuration(rowsBean.getVideoDuration());
                                squaredGroupList.add(item);
                                socialFriendsData.setImagesList(squaredGroupList);

                                // 4.3 普通消息
                            } else {
                                // Plain image moment. When there are no images, no grid list is
                                // set at all.
                                List<String> picList = rowsBean.getImagesList();
                                if (picList != null && !picList.isEmpty()) {
                                    int picSize = picList.size();
                                    List<SocialSquaredGroupData> squaredGroupList = new ArrayList<>(picSize);
                                    // The list capacity uses the uncapped count, but only the
                                    // first nine images become items. For 12 images, nine items
                                    // are built and all get the three-image layout, because the
                                    // layout is chosen from the capped count.
                                    if (picSize > 9) {
                                        // 最多展示9张图片
                                        picSize = 9;
                                    }
                                    //判断图片数量下的类型展示
                                    for (int i = 0; i < picSize; i++) {
                                        SocialSquaredGroupData item = new SocialSquaredGroupData();
                                        // Every item in one post gets the same view type, picked
                                        // from the post's image total. One image gives one_img,
                                        // two give two_img, and three to nine give three_img.
                                        if (picSize == 1) {
                                            item.setViewHolderType(R.id.social_item_group_one_img);
                                        } else if (picSize == 2) {
                                            item.setViewHolderType(R.id.social_item_group_two_img);
                                        } else if (picSize >= 3) {
                                            item.setViewHolderType(R.id.social_item_group_three_img);
                                        } else {
                                            item.setViewHolderType(R.id.social_item_squared);
                                        }

                                        item.setImagePath(picList.get(i));
                                        squaredGroupList.add(item);
                                    }
                                    socialFriendsData.setImagesList(squaredGroupList);
                                }
                            }
                            // The row is added first and then preloaded, so preloading runs once
                            // for every moment on the page.
                            socialFriendsDataList.add(socialFriendsData);
                            //好友动态列表预加载
                            preLoadDetailsInfo(socialFriendsData.getBusinessType(), socialFriendsData.getBusinessId());
                        }
                    }
                    // The list, offset and start page are copied even when rows is empty, so
                    // paging fields still come from the response.
                    socialFriendsViewData.setiSocialSocialData(socialFriendsDataList);
                    socialFriendsViewData.setOffset(dataResponse.getOffset());
                    socialFriendsViewData.setStartPage(dataResponse.getStartPage());
                }
                return socialFriendsViewData;
            }

            @Override
            protected Observable<BaseResponse<SocialFriendsServerResponse>> createCall() {
                //请求接口
                return socialService.getSocialFriendsMoments(brand, dto);
            }
        }.asObservable();
    }

    /**
     * 用户的车主认证信息数据转化
     *
     * @param list 接口原始查询数据
     * @return 界面需要展示的数据
     */
    private List<SocialUserCarOwnerLabelsViewData> transformUserCarOwnerLabels(List<SocialUserCarOwnerLabelsResponse> list) {

        // Keeps only the first label. Never returns null: a null or empty input gives an empty
        // list, and otherwise the list holds exactly one entry.
        List<SocialUserCarOwnerLabelsViewData> resultList = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            SocialUserCarOwnerLabelsResponse response = list.get(0);

            SocialUserCarOwnerLabelsViewData viewData = new SocialUserCarOwnerLabelsViewData();
            viewData.setLabelType(response.getLabelType());
            viewData.setSeriesName(response.getSeriesName());
            viewData.setLabelImg(response.getLabelImg());

            resultList.add(viewData);
        }

        return resultList;
    }

    /**
     * 用户账号归属卡片数据转化
     *
     * @param desiredExtendType 期望数据类型
     * @param list              接口原始查询数据
     * @return 界面需要展示的数据
     */
    private List<SocialCardInfoData> transformUserAccountFavorList(int desiredExtendType, List<SocailUserAccountResponse> list) {

        // Keeps the entries whose extendType equals desiredExtendType, in input order. Each entry
        // must have a non-null extendType, since intValue is called on it. Never returns null.
        List<SocialCardInfoData> resultList = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            for (SocailUserAccountResponse response : list) {

                if (response.getExtendType().intValue() == desiredExtendType) {
                    SocialCardInfoData viewData = new SocialCardInfoData();
                    viewData.setId(response.getId());
                    viewData.setName(response.getName());
                    viewData.setBackgroundImage(response.getBackgroundImage());
                    viewData.setSelected(response.getSelected());
                    viewData.setStatus(response.getStatus());
                    viewData.setExtendType(response.getExtendType());
                    viewData.setCreateTime(response.getCreateTime());
                    viewData.setUpdateTime(response.getUpdateTime());

                    resultList.add(viewData);
                }
            }
        }
        return resultList;
    }

    /**
     * 获取评论列表
     *
     * @param dto 请求参数
     * @return 评论列表的数据
     */
    public Observable<Resource<List<SocialCommentViewData>>> getFriendCommentList(SocialCommentListRequest dto) {
        // Turns each first-level comment into view data, with its replies nested in level2List.
        // Both levels use the social_friend_detail_item_comment item type.
        return new NetworkBoundResource<List<SocialCommentViewData>, List<SocailFriendArticleCommentResponse>>() {
            @Override
            protected List<SocialCommentViewData> dataTransform(List<SocailFriendArticleCommentResponse> datas) {
                // A null or empty body yields null, not an empty list, so the caller gets a null
                // list when the page is empty.
                if (datas == null || datas.size() == 0) {
                    return null;
                }

                List<SocialCommentViewData> resultList = new ArrayList<>();
                for (SocailFriendArticleCommentResponse data : datas) {
                    SocialCommentViewData socialSquaredCommentData = new SocialCommentViewData();

                    socialSquaredCommentData.setCommentContent(data.getCommentContent());
                    socialSquaredCommentData.setCreateTime(data.getCreateTime());
                    socialSquaredCommentData.setBusinessId(data.getBusinessId());
                    socialSquaredCommentData.setCommenterName(data.getCommenterName());
                    socialSquaredCommentData.setLastCommentId(data.getLastCommentId());
                    socialSquaredCommentData.setCommenterPhoto(data.getCommenterPhoto());
                    socialSquaredCommentData.setCommentId(data.getCommentId());
                    socialSquaredCommentData.setUserId(data.getUserId());
                    socialSquaredCommentData.setComment2UserId(String.valueOf(data.getComment2UserId()));
                    socialSquaredCommentData.setItemType(R.id.social_friend_detail_item_comment);

                    //评论列表的一级评论
                    socialSquaredCommentData.setCommenterToName(data.getCommenterToName());//回复对象名称
                    socialSquaredCommentData.setBusinessType(data.getBusinessType());//业务类型
                    socialSquaredCommentData.setUserType(data.getUserType());//用户类型
                    socialSquaredCommentData.setCallList(data.getCallList());//艾特的用户
                    socialSquaredCommentData.setCommentId(data.getCommentId());//一级评论id
                    socialSquaredCommentData.setCommentSize(data.getCommentSize());//二级评论数量
                    socialSquaredCommentData.setIsPraised(data.getIsPraised());//是否点赞
                    socialSquaredCommentData.setIsSelf(data.getIsSelf());//是否自己发布的动态
                    socialSquaredCommentData.setCommenterBigVType(data.getCommenterBigVType());//大V类型
                    socialSquaredCommentData.setCommentToCommentId(data.getCommentToCommentId());//该一级评论的目标评论id
                    socialSquaredCommentData.setCommenterToName(data.getCommenterToName());
                    socialSquaredCommentData.setPublishTimeForMobile(data.getPublishTimeForMobile());
                    socialSquaredCommentData.setPraiseCount(data.getPraiseCount());
                    socialSquaredCommentData.setLevel2Count(data.getLevel2Count());

                    //更新发布人身份标识
                    socialSquaredCommentData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(data.getUserCarOwnerLabels()));
                    //更新用户身份标识-官方号
                    socialSquaredCommentData.setIdentityRole(data.getIdentityRole());
                    List<SocailFriendArticleCommentResponse> temp1 = data.getLevel2List();
                    // Always created, even when empty, so setLevel2List never receives null.
                    List<SocialCommentViewData> socialFriendCommentLeve2Datas = new ArrayList<>();
                    if (temp1 != null && temp1.size() > 0) {
                        for (int i = 0; i < temp1.size(); i++) {
                            SocailFriendArticleCommentResponse temp2 = temp1.get(i);
                            SocialCommentViewData socialSquaredCommentLeve2News = new SocialCommentViewData();
                            socialSquaredCommentLeve2News.setCommentContent(temp2.getCommentContent());
                            socialSquaredCommentLeve2News.setCreateTime(temp2.getCreateTime());
                            socialSquaredCommentLeve2News.setBusinessId(temp2.getBusinessId());
                            socialSquaredCommentLeve2News.setCommenterName(temp2.getCommenterName());
                            socialSquaredCommentLeve2News.setCommenterPhoto(temp2.getCommenterPhoto());
                            socialSquaredCommentLeve2News.setComment2UserId(String.valueOf(temp2.getComment2UserId()));
                            socialSquaredCommentLeve2News.setCommenterToName(temp2.getCommenterToName());//回复对象名称
                            socialSquaredCommentLeve2News.setCallList(temp2.getCallList());//艾特的用户
                            socialSquaredCommentLeve2News.setCommenterBigVType(temp2.getCommenterBigVType());
                            socialSquaredCommentLeve2News.setUserType(temp2.getUserType());//用户类型
                            socialSquaredCommentLeve2News.setUserId(temp2.getUserId());
                            socialSquaredCommentLeve2News.setCommentSize(temp2.getCommentSize());
                            socialSquaredCommentLeve2News.setBusinessType(temp2.getBusinessType());
                            socialSquaredCommentLeve2News.setCommentId(temp2.getCommentId());
                            socialSquaredCommentLeve2News.setCommentSize(temp2.getCommentSize());//二级评论数量
                            socialSquaredCommentLeve2News.setLastCommentId(temp2.getLastCommentId());
                            socialSquaredCommentLeve2News.setIsPraised(temp2.getIsPraised());//是否点赞
                            socialSquaredCommentLeve2News.setCommentToCommentId(temp2.getCommentToCommentId());//目标评论id
                            socialSquaredCommentLeve2News.setPublishTimeForMobile(temp2.getPublishTimeForMobile());//发布时间Mobile格式
                            socialSquaredCommentLeve2News.setIsSelf(temp2.getIsSelf());//是否自己发布的动态
                            socialSquaredCommentLeve2News.setItemType(R.id.social_friend_detail_item_comment);
                            socialSquaredCommentLeve2News.setPraiseCount(temp2.getPraiseCount());
                            socialSquaredCommentLeve2News.setUserId(temp2.getUserId());
                            socialSquaredCommentLeve2News.setBusinessType(temp2.getBusinessType());
                            socialSquaredCommentLeve2News.setIdentityRole(temp2.getIdentityRole());

                            socialFriendCommentLeve2Datas.add(socialSquaredCommentLeve2News);
                        }
                    }
                    socialSquaredCommentData.setLevel2List(socialFriendCommentLeve2Datas);
                    resultList.add(socialSquaredCommentData);
                }

                return resultList;
            }

            @Override
            protected Observable<BaseResponse<List<SocailFriendArticleCommentResponse>>> createCall() {
                // Arguments follow the SocialService parameter order: brand, business type,
                // business id, last comment id, limit. Swapping two String arguments still
                // compiles, so the order is not checked.
                return socialService.queryCommentList(dto.getBrandCode(),
                        dto.getBussinessType(),
                        dto.getBusinessId(),
                        dto.getLastCommentId(),
                        dto.getLimit());

            }
        }.asObservable();
    }

    /**
     * 获取二级评论
     *
     * @param dto 请求参数
     * @return 评论列表的数据
     */
    public Observable<Resource<SocialCommentViewData>> queryChildCommentList(SocialChildCommentListRequest dto) {
        // Returns a single parent comment with its replies, not a list.
        return new NetworkBoundResource<SocialCommentViewData, List<SocailFriendArticleCommentResponse>>() {
            @Override
            protected SocialCommentViewData dataTransform(List<SocailFriendArticleCommentResponse> datas) {

                // Same rule as the comment list: a null or empty body yields null. Only the first
                // element is used and the rest of the list is ignored.
                if (datas == null || datas.size() <= 0) {
                    return null;
                }

                // This element is treated as the parent comment. Its level2List holds the replies
                // that are turned into child view data below.
                SocailFriendArticleCommentResponse data = datas.get(0);

                SocialCommentViewData socialSquaredCommentData = new SocialCommentViewData();

                socialSquaredCommentData.setCommentContent(data.getCommentContent());
                socialSquaredCommentData.setCreateTime(data.getCreateTime());
                socialSquaredCommentData.setBusinessId(data.getBusinessId());
                socialSquaredCommentData.setCommenterName(data.getCommenterName());
                socialSquaredCommentData.setLastCommentId(data.getLastCommentId());
                socialSquaredCommentData.setCommenterPhoto(data.getCommenterPhoto());
                socialSquaredCommentData.setCommentId(data.getCommentId());
                socialSquaredCommentData.setUserId(data.getUserId());
                socialSquaredCommentData.setComment2UserId(String.valueOf(data.getComment2UserId()));
                socialSquaredCommentData.setItemType(R.id.social_friend_detail_item_comment);

                //评论列表的一级评论
                socialSquaredCommentData.setCommenterToName(data.getCommenterToName());//回复对象名称
                socialSquaredCommentData.setBusinessType(data.getBusinessType());//业务类型
                socialSquaredCommentData.setUserType(data.getUserType());//用户类型
                socialSquaredCommentData.setCallList(data.getCallList());//艾特的用户
                socialSquaredCommentData.setCommentId(data.getCommentId());//一级评论id
                socialSquaredCommentData.setCommentSize(data.getCommentSize());//二级评论数量
                socialSquaredCommentData.setIsPraised(data.getIsPraised());//是否点赞
                socialSquaredCommentData.setIsSelf(data.getIsSelf());//是否自己发布的动态
                socialSquaredCommentData.setCommenterBigVType(data.getCommenterBigVType());//大V类型
                socialSquaredCommentData.setCommentToCommentId(data.getCommentToCommentId());//该一级评论的目标评论id
                socialSquaredCommentData.setCommenterToName(data.getCommenterToName());
                socialSquaredCommentData.setPublishTimeForMobile(data.getPublishTimeForMobile());
                socialSquaredCommentData.setPraiseCount(data.getPraiseCount());
                socialSquaredCommentData.setLevel2Count(data.getLevel2Count());

                //更新发布人身份标识
                socialSquaredCommentData.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(data.getUserCarOwnerLabels()));
                socialSquaredCommentData.setIdentityRole(data.getIdentityRole());

                List<SocailFriendArticleCommentResponse> temp1 = data.getLevel2List();
                // Always non-null, and empty when the response has no replies.
                List<SocialCommentViewData> socialFriendCommentLeve2Datas = new ArrayList<>();
                if (temp1 != null && temp1.size() > 0) {
                    for (int i = 0; i < temp1.size(); i++) {
                        SocailFriendArticleCommentResponse temp2 = temp1.get(i);

                        SocialCommentViewData socialSquaredCommentLeve2News = new SocialCommentViewData();
                        socialSquaredCommentLeve2News.setCommentContent(temp2.getCommentContent());
                        socialSquaredCommentLeve2News.setCreateTime(temp2.getCreateTime());
                        socialSquaredCommentLeve2News.setBusinessId(temp2.getBusinessId());
                        socialSquaredCommentLeve2News.setCommenterName(temp2.getCommenterName());
                        socialSquaredCommentLeve2News.setCommenterPhoto(temp2.getCommenterPhoto());
                        socialSquaredCommentLeve2News.setComment2UserId(String.valueOf(temp2.getComment2UserId()));

                        socialSquaredCommentLeve2News.setCommenterToName(temp2.getCommenterToName());//回复对象名称
                        socialSquaredCommentLeve2News.setCallList(temp2.getCallList());//艾特的用户
                        socialSquaredCommentLeve2News.setCommenterBigVType(temp2.getCommenterBigVType());
                        socialSquaredCommentLeve2News.setUserType(temp2.getUserType());//用户类型
                        socialSquaredCommentLeve2News.setUserId(temp2.getUserId());
                        socialSquaredCommentLeve2News.setCommentSize(temp2.getCommentSize());
                        socialSquaredCommentLeve2News.setBusinessType(temp2.getBusinessType());
                        socialSquaredCommentLeve2News.setCommentId(temp2.getCommentId());
                        socialSquaredCommentLeve2News.setCommentSize(temp2.getCommentSize());//二级评论数量
                        socialSquaredCommentLeve2News.setLastCommentId(temp2.getLastCommentId());
                        socialSquaredCommentLeve2News.setIsPraised(temp2.getIsPraised());//是否点赞
                        socialSquaredCommentLeve2News.setCommentToCommentId(temp2.getCommentToCommentId());//目标评论id
                        socialSquaredCommentLeve2News.setPublishTimeForMobile(temp2.getPublishTimeForMobile());//发布时间Mobile格式
                        socialSquaredCommentLeve2News.setIsSelf(temp2.getIsSelf());//是否自己发布的动态
                        socialSquaredCommentLeve2News.setItemType(R.id.social_friend_detail_item_comment);
                        socialSquaredCommentLeve2News.setPraiseCount(temp2.getPraiseCount());
                        socialSquaredCommentLeve2News.setUserCarOwnerLabelsViewData(transformUserCarOwnerLabels(temp2.getUserCarOwnerLabels()));
                        socialSquaredCommentLeve2News.setUserId(temp2.getUserId());
                        socialSquaredCommentLeve2News.setBusinessType(temp2.getBusinessType());
                        socialSquaredCommentLeve2News.setIdentityRole(temp2.getIdentityRole());


                        socialFriendCommentLeve2Datas.add(socialSquaredCommentLeve2News);
                    }
                }
                socialSquaredCommentData.setLevel2List(socialFriendCommentLeve2Datas);

                return socialSquaredCommentData;
            }

            @Override
            protected Observable<BaseResponse<List<SocailFriendArticleCommentResponse>>> createCall() {
                // The argument order differs from queryCommentList: lastCommentId comes before
                // commentId, and no businessId is sent. Keep this order matched to the
                // SocialService signature.
                return socialService.queryChildCommentList(dto.getBrandCode(),
                        dto.getBussinessType(),
                        dto.getLastCommentId(),
                        dto.getCommentId(),
                        dto.getLimit());
            }
        }.asObservable();
    }

    /**
     * 点赞
     */
    public Observable<Resource<String>> addPraise(SocialFriendPraiseRequest dto) {
        // The count comes back as an untyped body. This turns it into a whole-number string for
        // display.
        return new NetworkBoundResource<String, Object>() {
            @Override
            protected String dataTransform(Object masterData) {
                // String.valueOf turns a null body into the text "null". The check below maps
                // that, and an empty string, to "0".
                String praiseNumberString = String.valueOf(masterData);
                String praiseNumber = "";
                if (!TextUtils.isEmpty(praiseNumberString) && !"null".equals(praiseNumberString)) {
                    // Parses as a double and then truncates toward zero, so "12.0" becomes "12"
                    // and "3.7" becomes "3". Text that is not a number makes parseDouble throw
                    // NumberFormatException.
                    praiseNumber = String.valueOf((int) Double.parseDouble(praiseNumberString));
                    return praiseNumber;
                } else {
                    // A missing count shows as "0".
                    return "0";
                }
            }

            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return socialService.addPraise(dto.getBrandCode(), dto);
            }
        }.asObservable();
    }

    /**
     * 取消点赞
     */
    public Observable<Resource<String>> canclePraise(SocialFriendPraiseRequest dto) {
        return new NetworkBoundResource<String, Object>() {
            @Override
            protected String dataTransform(Object masterData) {
                // Same conversion as addPraise. A null or empty body gives "0", and a numeric body
                // is truncated to an int, so "5.0" gives "5".
                String praiseNumberString = String.valueOf(masterData);
                String praiseNumber = "";
                if (!TextUtils.isEmpty(praiseNumberString) && !"null".equals(praiseNumberString)) {
                    praiseNumber = String.valueOf((int) Double.parseDouble(praiseNumberString));
                    return praiseNumber;
                } else {
                    return "0";
                }
            }


            @Override
            protected Observable<BaseResponse<Object>> createCall() {
                return socialService.canclePraise(dto.getBrandCode(), dto);
            }
        }.asObservable();
    }


    /**
     * 发布文章
     */
    public Observable<Resource<SocialPublicPostResponse>> insertArticle(SocialActivityCoilingRequest request) {
        return new NetworkBoundResource<SocialPublicPostResponse, SocialPublicPostResponse>() {

            @Override
            protected Observable<BaseResponse<SocialPublicPostResponse>> createCall() {
                return socialService.queryinsertArticle("4", request);
            }

            @Override
            protected SocialPublicPostResponse dataTransform(SocialPublicPostResponse data) {
                return data;
            }
        }.asObservable();
    }
}
