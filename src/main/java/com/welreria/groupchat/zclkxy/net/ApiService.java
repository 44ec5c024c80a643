/*
 * Declares the Retrofit endpoints for friends, groups, user lookups, the dedicated advisor and the
 * bonus feature. Each method returns an unexecuted Call, and its body object is serialized as the
 * POST body. Paths are relative, so they resolve against the base URL given when the interface
 * becomes a client; Zhttp supplies the car-chat host. The three group lookups share GroupOpenidReq
 * and the two user lookups share OpenIdReq, so one request object can serve several calls. Callers
 * here run calls with enqueue and read a status or success flag from the response body.
 */
package com.welreria.groupchat.zclkxy.net;

import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.BonusRecordsReq;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.CreateRequest;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.CreateResponse;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.GrabResponse;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.IsShowResponse;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.LimitResponse;
import com.welreria.groupchat.zclkxy.easeim.section.redpacket.entity.RecordsResponse;
import com.welreria.groupchat.zclkxy.entity.AddFriendReq;
import com.welreria.groupchat.zclkxy.entity.AddFriendResponse;
import com.welreria.groupchat.zclkxy.entity.ApplicationListReq;
import com.welreria.groupchat.zclkxy.entity.ApplicationListResponse;
import com.welreria.groupchat.zclkxy.entity.DecrUserInfoReq;
import com.welreria.groupchat.zclkxy.entity.DecrUserInfoResponse;
import com.welreria.groupchat.zclkxy.entity.ExclusiveReq;
import com.welreria.groupchat.zclkxy.entity.ExclusiveResponse;
import com.welreria.groupchat.zclkxy.entity.FriendListResponse;
import com.welreria.groupchat.zclkxy.entity.GetUsersByGroupIdReq;
import com.welreria.groupchat.zclkxy.entity.GetUsersByGroupIdResponse;
import com.welreria.groupchat.zclkxy.entity.GroupIdByGroupOpenidResponse;
import com.welreria.groupchat.zclkxy.entity.GroupOpenidReq;
import com.welreria.groupchat.zclkxy.entity.GroupOpenidResponse;
import com.welreria.groupchat.zclkxy.entity.HeadPictureUrlResponse;
import com.welreria.groupchat.zclkxy.entity.LimitReq;
import com.welreria.groupchat.zclkxy.entity.OpenIdReq;
import com.welreria.groupchat.zclkxy.entity.ReplyReq;
import com.welreria.groupchat.zclkxy.entity.ReplyResponse;
import com.welreria.groupchat.zclkxy.entity.SearchReq;
import com.welreria.groupchat.zclkxy.entity.SearchResponse;
import com.welreria.groupchat.zclkxy.entity.UpdateByGroupIdNameReq;
import com.welreria.groupchat.zclkxy.entity.UpdateByGroupIdNameResponse;
import com.welreria.groupchat.zclkxy.entity.UserByOpenIdResponse;
import com.welreria.groupchat.zclkxy.entity.UserByOpenIdsResponse;
import com.welreria.groupchat.zclkxy.entity.addUsersToGroupReq;
import com.welreria.groupchat.zclkxy.entity.addUsersToGroupResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Kept as a constant so one value feeds both the annotation on decrUserInfo and
     * GroupChatServiceImpl.getDecrUserInfoPath, which exposes it to other modules. Editing it
     * changes both places at once.
     */
    String DECR_USER_INFO_PATH = "vcuser/decrUserInfo";

    /**
     * 好友申请
     * @param friendReq
     * @return
     */
    @POST("c2cfriend/friend/applyBySourceUserId")
    Call<AddFriendResponse> addFriend(@Body AddFriendReq friendReq);

    /**
     * 好友申请列表
     * @param friendReq
     * @return
     */
    @POST("c2cfriend/friend/applicationList")
    Call<ApplicationListResponse> applicationList(@Body ApplicationListReq friendReq);

    /**
     * 好友回复
     * @param friendReq
     * @return
     */
    @POST("c2cfriend/friend/reply")
    Call<ReplyResponse> replyFriend(@Body ReplyReq friendReq);

    /**
     * 好友搜索
     * @param friendReq
     * @return
     */
    @POST("c2cfriend/friend/search")
    Call<SearchResponse> searchFriend(@Body SearchReq friendReq);

    /**
     * 好友列表
     * @param friendReq
     * @return
     */
    @POST("c2cfriend/friend/list")
    Call<FriendListResponse> getFriendList(@Body ApplicationListReq friendReq);
    /**
     * groupopenid与groupId相互转换
     * @param groupJsonModel
     * @return
     */
    @POST("c2cfriend/group/getGroupIdByGroupOpenid")
    Call<GroupIdByGroupOpenidResponse> getGroupIdByGroupOpenid(@Body GroupOpenidReq groupJsonModel);

    /**
     * groupopenid与groupId相互转换
     * @param groupJsonModel
     * @return
     */
    @POST("c2cfriend/group/getGroupOpenidByGroupId")
    Call<GroupOpenidResponse> getGroupOpenidByGroupId(@Body GroupOpenidReq groupJsonModel);

    /**
     * 获取群头像等信息
     * @param groupJsonModel
     * @return
     */
    @POST("c2cfriend/group/getHeadPictureUrl")
    Call<HeadPictureUrlResponse> getHeadPictureUrl(@Body GroupOpenidReq groupJsonModel);

    /**
     * 获取个人信息
     * @param groupJsonModel
     * @return
     */
    @POST("vcuser/getUserByOpenId")
    Call<UserByOpenIdResponse> getUserByOpenId(@Body OpenIdReq groupJsonModel);

    /**
     * 批量获取个人信息
     * @param groupJsonModel
     * @return
     */
    @POST("vcuser/getUserByOpenIds")
    Call<UserByOpenIdsResponse> getUserByOpenIds(@Body OpenIdReq groupJsonModel);

    /**
     * Sends the login service's user token. GroupChatServiceImpl caches the returned data, then
     * uses its open id and password as the chat SDK login credentials.
     */
    @POST(DECR_USER_INFO_PATH)
    Call<DecrUserInfoResponse> decrUserInfo(@Body DecrUserInfoReq decrUserInfoReq);

    /**
     * Looks up the advisor for the current chat user. Callers use only the first entry of the
     * returned customer list and ignore the rest.
     */
    @POST("vcfriend/sale/standard/exclusive")
    Call<ExclusiveResponse> exclusive(@Body ExclusiveReq exclusiveReq);

    /**
     * Needs two headers. activityId is fixed by the annotation, so every call carries it.
     * watch-man-token is passed per call as a header, not inside the JSON body.
     */
    @Headers({"activityId: c2c_bonus"})
    @POST("c2cfriend/bonus/create")
    Call<CreateResponse> carete(@Header("watch-man-token") String watchManToken, @Body CreateRequest requestBoby);

    /**
     * Sends the same header pair as creation. BonusRecordsReq is also the request type of isGrabed
     * and records, so one request object can drive all three calls.
     */
    @Headers({"activityId: c2c_bonus"})
    @POST("c2cfriend/bonus/grab")
    Call<GrabResponse> grab(@Header("watch-man-token") String watchManToken, @Body BonusRecordsReq bonusRecordsReq);

    /**
     * Returns the same response type as limit, so both results are parsed by the same class.
     */
    @POST("c2cfriend/bonus/isGrabed")
    Call<LimitResponse> isGrabed(@Body BonusRecordsReq bonusRecordsReq);

    @POST("c2cfriend/bonus/records")
    Call<RecordsResponse> records(@Body BonusRecordsReq bonusRecordsReq);

    @POST("c2cfriend/bonus/config/limit")
    Call<LimitResponse> limit(@Body LimitReq req);

    @POST("c2cfriend/bonus/config/isShow")
    Call<IsShowResponse> isShow();

    @POST("c2cfriend/group/getUsersByGroupId")
    Call<GetUsersByGroupIdResponse> getUsersByGroupId(@Body GetUsersByGroupIdReq getUsersByGroupIdReq);

    @POST("c2cfriend/group/addUsersToGroup")
    Call<addUsersToGroupResponse> addUsersToGroup(@Body addUsersToGroupReq addUsersToGroupReq);

    @POST("c2cfriend/group/addOrUpdateByGroupIdAndOpenId")
    Call<UpdateByGroupIdNameResponse> addOrUpdateByGroupIdAndOpenld(@Body UpdateByGroupIdNameReq updateByGroupIdNameReq);
}
