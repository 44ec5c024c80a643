/*
 * Interface holding string constants: paths starting with "/" that name router targets, mostly
 * "/easeim/" chat pages plus two "/RGroupChat/" providers, along with key names for passing values
 * and a group-chat QR type marker.
 */
package com.welreria.groupchat.zclkxy.constans;

public interface RouterConstants {
    /**
     * 群聊路由Provider
     */
    String PROVIDER_GROUP_CHAT_ROUTER_PROVIDER = "/RGroupChat/groupChatRouterProvider";
    /**
     * 初始化聊天组件
     */
    String PROVIDER_GROUP_CHAT_INIT = "/RGroupChat/groupChatInitProvider";
    /**
     * 添加好友页面ACTIVITY
     */
    String ACTIVITY_EASEIM_ADD_FRIEND = "/easeim/addfriend";

    /**
     * 名片群聊二维码类型
     */
    String QR_TYPE_GROUP_CHAT = "Rgroupchat";

    //聊天类型
    String SEND_TYPE = "send_type";

    /**
     * Key names: a value stored under one of these can only be read back with the identical,
     * case-sensitive string.
     */
    String GROUPTYPE = "grouptype";
    //群名称
    String GROUPNAME = "groupName";
    //群ID
    String GROUPID = "groupId";
    //群OPENID
    String GROUP_OPEN_ID = "groupOpenId";

    String INVITER = "inviter";

    /**
     * Lower-case key, unlike the camel-case "groupOpenId" above, so the two never collide.
     */
    String OPENID = "openid";
    String QRCODE = "qrcode";

    /*
     **
     * 环信聊天 聊天页面
     */
    String ACTIVITY_EASEIM_IM = "/easeim/im";


    /**
     * 环信聊天 登录页面
     */
    String ACTIVITY_EASEIM_LOGIN = "/easeim/login";

    /**
     * 邀请新朋友页面首页
     */
    String ACTIVITY_ADD_FRIEND = "/easeim/addFriend";

    /**
     * 新朋友页面
     */
    String ACTIVITY_EASEIM_NEW_FRIEND = "/easeim/newfriend";
    /**
     * 群二维码页面
     */
    String ACTIVITY_GROUP_QRCODE = "/easeim/groupQRCode";
    /**
     * Key for a bonus id; it sits beside the send-point and bonus-detail page paths.
     */
    String BONUSID = "bonusId";
    String ACTIVITY_SEND_POINT = "/easeim/sendpoint";
    String ACTIVITY_BONUS_DETAIL = "/easeim/bonusDetail";

    /**
     * 环信聊天 创建群聊页面
     */
    String ACTIVITY_EASEIM_NEW_GROUP = "/easeim/newgroup";
    /**
     * These three paths use capitalised last segments, so they are different strings from any
     * lower-case spelling.
     */
    String ACTIVITY_GROUPDETAIL = "/easeim/GroupDetail";
    String ACTIVITY_GROUPRENAME = "/easeim/GroupRename";
    String ACTIVITY_GROUPMEMBER = "/easeim/GroupMember";
    /**
     * 根据二维码加入群聊页面
     */
    String SHOWJOINGROUPPAGE = "/REaseIMKit/showJoinGroupPage";

}
