/*
 * Route paths for the group chat pages, plus the extra keys and values passed with them. The chat
 * type and main tab values are string constants, not ints.
 */
package com.alnetor.module.groupchat.sdk.router;

public interface IGroupChatRouter {

    String GROUP_CHAT_CHAT_PAGE = "/REaseIMKit/showChatPage";
    String GROUP_CHAT_MAIN_PAGE = "/REaseIMKit/showChatMainPage";
    String GROUP_CHAT_NEW_FRIEND_PAGE = "/REaseIMKit/showNewFriendListPage";

    /**
     * with 参数
     */
    //聊天类型
    String EXTRA_KEY_CHAT_TYPE = "chatType";
    /**
     * Values for EXTRA_KEY_CHAT_TYPE: single chat and group chat.
     */
    String EXTRA_VALUE_SINGLE_TYPE = "0";
    String EXTRA_VALUE_GROUP_TYPE = "1";
    //环信id
    String EXTRA_KEY_CONVERSATION_ID = "conversationId";
    //聊天主页tab
    String EXTRA_KEY_MAIN_TAB = "tab";
    //对话tab
    String EXTRA_VALUE_MAIN_TAB_CONVERSATION = "0";
    //好友tab
    String EXTRA_VALUE_MAIN_TAB_FRIEND = "1";

}
