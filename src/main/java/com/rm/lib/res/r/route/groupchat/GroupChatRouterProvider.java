/*
 * Opens the chat screens through RouterManager. Each default method packs a Bundle with a type
 * string, plus a chatId for one-to-one or group chat, and navigates to one of the paths in
 * GroupChatRouterPath. Every entry point has a default body, so an implementation needs no method
 * of its own.
 */
package com.rm.lib.res.r.route.groupchat;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rm.lib.basemodule.route.RouterManager;

/**
 * RMIM场景化服务
 */
public interface GroupChatRouterProvider extends IProvider {


    /**
     * 启动会话列表界面
     */
    default void startConversationPage() {
        Bundle bundle = new Bundle();
        // The conversation list and the friend list share CONVERSATION_MAIN_PAGE; only this type
        // value tells the page which of the two to show, for example "0" here and "1" in
        // startFriendsPage.
        bundle.putString("type", GroupChatRouterPath.CONVERSATION_TYPE);
        RouterManager.getInstance().navigation(GroupChatRouterPath.CONVERSATION_MAIN_PAGE, bundle);
    }


    /**
     * 启动联系人列表界面
     */
    default void startFriendsPage(){
        Bundle bundle = new Bundle();
        bundle.putString("type", GroupChatRouterPath.FRIEND_LIST_TYPE);
        RouterManager.getInstance().navigation(GroupChatRouterPath.CONVERSATION_MAIN_PAGE, bundle);
    }

    /**
     * 启动单聊页面
     * @param id 单聊对象id
     */
    default void startSingleChatPage(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("type", GroupChatRouterPath.SINGLE_CHAT_TYPE);
        // The id is passed through unchecked, so a null id reaches the page as a null chatId.
        bundle.putString("chatId", id);
        RouterManager.getInstance().navigation(GroupChatRouterPath.CHAT_PAGE, bundle);
    }

    /**
     * 启动群聊页面
     *
     * 聊天类型 {@link GroupChatRouterPath#GROUP_CHAT_TYPE}
     * @param id 群聊对象id
     */
    default void startGroupChatPage(String id) {
        Bundle bundle = new Bundle();
        // Same path and keys as startSingleChatPage; only the type value differs, "1" for a group
        // instead of "0".
        bundle.putString("type", GroupChatRouterPath.GROUP_CHAT_TYPE);
        bundle.putString("chatId", id);
        RouterManager.getInstance().navigation(GroupChatRouterPath.CHAT_PAGE, bundle);
    }


    /**
     * 跳转新朋友页面
     */
    default void startNewFriendPage() {
        // Navigates without a bundle, because this page gets no type or id.
        RouterManager.getInstance().navigation(GroupChatRouterPath.NEW_FRIEND_PAGE);
    }

    /**
     * Route paths and type values used by the default methods above. The two conversation-main
     * types and the two chat types reuse the values "0" and "1", so a type has meaning only
     * together with the path it is sent to.
     */
    interface GroupChatRouterPath{
        /**
         * 0.会话 1.联系人
         */
         String CONVERSATION_TYPE = "0";
         String FRIEND_LIST_TYPE = "1";

        String SINGLE_CHAT_TYPE = "0";
        String GROUP_CHAT_TYPE = "1";

        String CONVERSATION_MAIN_PAGE = "/REaseIMKit/showChatMainPage"; // 会话列表界面
        String CHAT_PAGE = "/REaseIMKit/showChatPage"; //聊天界面
        String NEW_FRIEND_PAGE = "/REaseIMKit/showNewFriendListPage"; // 新的朋友
    }
}
