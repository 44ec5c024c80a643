package com.welreria.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.rm.lib.res.r.route.groupchat.GroupChatRouterProvider;
import com.welreria.groupchat.zclkxy.activity.FriendsListActivity;
import com.welreria.groupchat.zclkxy.easeim.section.chat.activity.ChatActivity;
import com.welreria.im.SignedIn;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** The group-chat providers: the IM login that follows the app login, the conversations page, the exclusive consultant's chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatProvidersTest {

    @Test
    public void conversationsPageOpensWithTheUsersImAccount() throws Exception {
        int mark = BackendStandIn.requests().size(); // this test's own: the app login, then the page
        AppDriver app = SignedIn.start();
        RouterManager.getInstance().getService(GroupChatRouterProvider.class).startConversationPage();
        SignedIn.next(app, FriendsListActivity.class);
        Journey.until(app, () -> "u10001".equals(EMClient.getInstance().getCurrentUser())); // from the decrypted user info
        // Because mark was taken before SignedIn.start, this slice holds the login's requests as
        // well as the page's.
        assertTrue(BackendStandIn.requests().subList(mark, BackendStandIn.requests().size()).contains("POST /vcuser/decrUserInfo"));
    }

    @Test
    public void exclusiveOpensTheConsultantsChat() throws Exception {
        AppDriver app = SignedIn.start();
        // Marked after the login, so the exclusive request found below must follow the exclusive()
        // call.
        int mark = BackendStandIn.requests().size();
        RouterManager.getInstance().getService(GroupChatService.class).exclusive();
        SignedIn.next(app, ChatActivity.class);
        assertTrue(BackendStandIn.requests().subList(mark, BackendStandIn.requests().size())
                .contains("POST /vcfriend/sale/standard/exclusive"));
        // Waiting for the name to render first means the visibility check reads the view after the
        // chat has loaded.
        Journey.until(app, () -> app.describe().contains("周顾问·专属顾问"));
        assertEquals(View.VISIBLE, app.current.findViewById(SignedIn.id("tv_exclusive")).getVisibility());
    }
}
