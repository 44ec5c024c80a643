/*
 * Opens chat screens through router paths, passing chatType as a string in a Bundle. The main page
 * gets "0" from startConversationPage and "1" from startFriendsPage; the chat page gets "0" for
 * single chats and "1" for groups. The conversation, single-chat and new-friend entry points
 * navigate only inside the callback of DemoHelper.startGroupChatPageAfterLogin. The friends and
 * group-chat pages navigate at once. init registers the init provider's route path with the
 * home-screen init manager.
 */
package com.welreria.groupchat.zclkxy.provider;

import android.content.Context;
import android.os.Bundle;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.InitOnHomeActivityCreatedManagerProvider;
import com.rm.lib.res.r.route.groupchat.GroupChatRouterProvider;
import com.welreria.groupchat.zclkxy.easeim.DemoHelper;

public class GroupChatRouterProviderImpl implements GroupChatRouterProvider {

    @Override
    public void startConversationPage() {
        DemoHelper.startGroupChatPageAfterLogin(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("chatType", "0");
                RouterManager.getInstance().navigation("/REaseIMKit/showChatMainPage", bundle);
        });
    }

    @Override
    public void startFriendsPage() {
        Bundle bundle = new Bundle();
        bundle.putString("chatType", "1");
        RouterManager.getInstance().navigation("/REaseIMKit/showChatMainPage", bundle);
    }

    @Override
    public void startSingleChatPage(String hxId) {

        DemoHelper.startGroupChatPageAfterLogin(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("chatType", "0");
            bundle.putString("conversationId", hxId);
            RouterManager.getInstance().navigation("/REaseIMKit/showChatPage", bundle);
        });
    }

    @Override
    public void startGroupChatPage(String groupId) {
        // Navigates without waiting on the login step used by startSingleChatPage. The groupId is
        // passed straight through as the conversation id.
        Bundle bundle = new Bundle();
        bundle.putString("chatType", "1");
        bundle.putString("conversationId", groupId);
        RouterManager.getInstance().navigation("/REaseIMKit/showChatPage", bundle);
    }

    @Override
    public void startNewFriendPage() {
        DemoHelper.startGroupChatPageAfterLogin(() -> {
            RouterManager.getInstance().navigation("/REaseIMKit/showNewFriendListPage");
        });
    }

    @Override
    public void init(Context context) {

        // The result of getService is used without a null check. The manager provider must
        // therefore be registered with the router before this runs.
        RouterManager.getInstance().getService(InitOnHomeActivityCreatedManagerProvider.class).
                registerInitProviderPath("/RGroupChat/groupChatInitProvider");
    }
}
