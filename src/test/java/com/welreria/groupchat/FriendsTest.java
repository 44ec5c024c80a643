/*
 * Exercises the friend and group screens from SignedIn.start: the chat main page's friend list,
 * looking up a user by mobile number, creating a group from a picker dialog, renaming a group the
 * backend does not have, and agreeing to a friend request. Screens are reached by route or by an
 * explicit Intent passed to app.open, and SignedIn.next waits for each next activity. Backend
 * calls are checked by slicing BackendStandIn.requests() from a mark read just before the action.
 * The request and friends helpers look their views up again on each call, so they still work after
 * a list redraws.
 */
package com.welreria.groupchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.groupchat.zclkxy.activity.AddFriendActivity;
import com.welreria.groupchat.zclkxy.activity.FriendsListActivity;
import com.welreria.groupchat.zclkxy.activity.GroupDetailActivity;
import com.welreria.groupchat.zclkxy.activity.GroupRenameActivity;
import com.welreria.groupchat.zclkxy.easeim.section.chat.activity.ChatActivity;
import com.welreria.groupchat.zclkxy.easeim.section.group.activity.GroupManageIndexActivity;
import com.welreria.im.SignedIn;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import standin.backend.BackendStandIn;

/** Friends and groups: the chat main page, adding a friend, a new group's detail. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @Test
    public void mainPageListsFriends() throws Exception {
        AppDriver app = SignedIn.start();
        Bundle extras = new Bundle();
        extras.putString("chatType", "1");
        int mark = BackendStandIn.requests().size();
        assertEquals(FriendsListActivity.class, app.route("/REaseIMKit/showChatMainPage", extras).getClass());
        Journey.until(app, () -> app.describe().contains("韩梅梅"));
        // Slicing from the mark keeps the calls made during sign-in out of the check.
        assertTrue(BackendStandIn.requests().subList(mark, BackendStandIn.requests().size()).contains("POST /c2cfriend/friend/list"));
        assertTrue(app.describe().contains("李雷"));
        FriendsListActivity main = (FriendsListActivity) app.current;
        // mTabSegment's first child holds the tab views; its second child is the friends tab.
        AppDriver.tap(((ViewGroup) main.mTabSegment.getChildAt(0)).getChildAt(1)); // 好友列表
        ArrayList<View> names = new ArrayList<>();
        // The search is limited to the pager, so the match is a friend row and not some other view
        // with the same text.
        main.findViewById(SignedIn.id("contentViewPager")).findViewsWithText(names, "李雷", View.FIND_VIEWS_WITH_TEXT);
        // The match is the name text; its parent, the row, is what gets tapped.
        AppDriver.tap((View) names.get(0).getParent()); // his row, on the screen once the tab shows the friends
        SignedIn.next(app, SocialPersonalSpaceActivity.class);
        // describe() prints a view as its id followed by its quoted text, so this matches the name
        // in that one field.
        Journey.until(app, () -> app.describe().contains("#tv_user_name \"李雷\"")); // his space, his name
    }

    @Test
    public void addFriendFindsUserByMobile() throws Exception {
        AppDriver app = SignedIn.start();
        assertEquals(AddFriendActivity.class, app.route("/easeim/addFriend", new Bundle()).getClass());
        ((EditText) app.current.findViewById(SignedIn.id("et_search"))).setText("13900000006");
        int mark = BackendStandIn.requests().size();
        // The tap on tv_qx sends the search; the mark before it ties the search call to this tap.
        app.click("tv_qx");
        Journey.until(app, () -> app.describe().contains("陈晨"));
        assertTrue(BackendStandIn.requests().subList(mark, BackendStandIn.requests().size()).contains("POST /c2cfriend/friend/search"));
        ((EditText) app.current.findViewById(SignedIn.id("et_search"))).setText("13900000099");
        app.click("tv_qx");
        Journey.until(app, () -> "目标用户不存在".equals(ShadowToast.getTextOfLatestToast())); // a number nobody has
    }

    @Test
    public void addFriendRejectsWhatIsNoMobileNumber() throws Exception {
        AppDriver app = SignedIn.start();
        app.route("/easeim/addFriend", new Bundle());
        int before = BackendStandIn.requests().size();
        ((EditText) app.current.findViewById(SignedIn.id("et_search"))).setText("1390000");
        app.click("tv_qx");
        // One second of idling gives the toast time to be posted before it is read.
        app.idle(Duration.ofSeconds(1));
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(BackendStandIn.requests().subList(before, BackendStandIn.requests().size())
                .contains("POST /c2cfriend/friend/search"));
    }

    @Test
    public void newGroupOpensItsChatAndDetail() throws Exception {
        AppDriver app = SignedIn.start();
        app.route("/REaseIMKit/showChatMainPage", new Bundle());
        app.click("iv_add");
        // The add menu is a PopupWindow, found through the application's shadow; its v_jql entry
        // opens the member picker dialog.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(app.current.getApplication()).getLatestPopupWindow();
        AppDriver.tap(popup.getContentView().findViewById(SignedIn.id("v_jql")));
        // friends() is null while a different dialog is the latest, so the null check has to pass
        // before the row count is read.
        Journey.until(app, () -> friends() != null && friends().getChildCount() > 0); // the friends to choose, once loaded
        RecyclerView friends = friends();
        // These layout checks expect the close icon to have a drawable, the title to have a width,
        // and the confirm button's right edge to lie within the screen width.
        assertTrue(((ImageView) ShadowDialog.getLatestDialog().findViewById(SignedIn.id("iv_close"))).getDrawable() != null); // the close's mark
        View ok = ShadowDialog.getLatestDialog().findViewById(SignedIn.id("tv_qd"));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(SignedIn.id("tv_title")).getWidth() > 0); // 添加成员, between the close and 确定
        int[] at = new int[2];
        ok.getLocationOnScreen(at);
        assertTrue(at[0] + ok.getWidth() <= ok.getResources().getDisplayMetrics().widthPixels); // 确定 at the end, on the screen
        // The first two rows are the two friends picked as members.
        AppDriver.tap(friends.getChildAt(0)); // 李雷
        AppDriver.tap(friends.getChildAt(1)); // 韩梅梅
        app.click("tv_qd");
        SignedIn.next(app, ChatActivity.class);
        Journey.until(app, () -> app.describe().contains("群组已创建"));
        app.click("iv_detail");
        SignedIn.next(app, GroupDetailActivity.class);
        Journey.until(app, () -> app.describe().contains("韩梅梅"));
        // Three members: the two picked and the signed-in user who created the group.
        assertEquals("群聊（3）", ((GroupDetailActivity) app.current).mTopBar.getTopBar().getTitle().toString());
        ArrayList<View> names = new ArrayList<>();
        app.current.getWindow().getDecorView().findViewsWithText(names, "韩梅梅", View.FIND_VIEWS_WITH_TEXT);
        View name = names.get(0);
        assertTrue(name.getWidth() > ((View) name.getParent()).findViewById(SignedIn.id("qriv_head")).getWidth()); // her name spans her cell, not her avatar's 40dp
        // The first cell of the member grid is the owner, expected to be the signed-in user.
        View owner = ((RecyclerView) app.current.findViewById(SignedIn.id("recycler"))).getChildAt(0);
        assertEquals("小明", ((TextView) owner.findViewById(SignedIn.id("tv_name"))).getText().toString()); // the owner: me
        assertEquals("小明", ((TextView) app.current.findViewById(SignedIn.id("tv_group_nickname"))).getText().toString()); // 我在本群的昵称
        // The avatar inside the member's cell is the tap target that opens her space.
        AppDriver.tap(((View) name.getParent()).findViewById(SignedIn.id("qriv_head"))); // 韩梅梅's avatar
        SignedIn.next(app, SocialPersonalSpaceActivity.class);
        Journey.until(app, () -> app.describe().contains("#tv_user_name \"韩梅梅\"")); // her space, her name
        Journey.until(app, () -> app.describe().contains("#tv_friend_chat \"立即聊天\"")); // my friend
        app.click("tv_friend_chat");
        SignedIn.next(app, ChatActivity.class);
        Journey.until(app, () -> app.describe().contains("韩梅梅")); // her chat
    }

    @Test
    public void groupGoneFailsItsRenameAndKeepsItsDialogsMode() throws Exception {
        AppDriver app = SignedIn.start();
        // With this group id the rename fails: the test expects a failure toast with the rename
        // screen still open.
        android.app.Activity manage = app.open(new Intent(app.current, GroupManageIndexActivity.class).putExtra("groupId", "100099999"));
        app.click("ll_group_name");
        android.app.Activity rename = SignedIn.next(app, GroupRenameActivity.class);
        ((EditText) rename.findViewById(SignedIn.id("et_name"))).setText("周末试驾群");
        app.click("qrbt_enter");
        app.idle(Duration.ofMillis(200));
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
        // The rename screen is finished by hand and the manage screen set back as current, since
        // finishing does not update app.current.
        rename.finish();
        app.idle(Duration.ofMillis(100));
        app.current = manage;
        app.click("ll_remove_member");
        // Recreating the activity as on rotation, the latest dialog must still be the
        // remove-member one.
        manage.recreate(); // the phone turned
        app.idle(Duration.ofMillis(200));
        assertEquals("移除群员", ((TextView) ShadowDialog.getLatestDialog().findViewById(SignedIn.id("tv_title"))).getText().toString());
        // Opened with only the group id, this screen is expected to act as the nickname editor,
        // which its confirm dialog's text below shows after recreation.
        android.app.Activity nickname = app.open(new Intent(app.current, GroupRenameActivity.class).putExtra("groupId", "100099999")); // my nickname in it
        ((EditText) nickname.findViewById(SignedIn.id("et_name"))).setText("小明");
        app.click("qrbt_enter");
        nickname.recreate(); // the phone turned
        app.idle(Duration.ofMillis(200));
        assertEquals("昵称修改后，只会在本群内显示\n内成员都可以看见", ((TextView) ShadowDialog.getLatestDialog().findViewById(SignedIn.id("tv_title"))).getText().toString());
    }

    @Test
    public void newFriendAgreedShowsItsRowAgreed() throws Exception {
        AppDriver app = SignedIn.start();
        app.route("/REaseIMKit/showNewFriendListPage", new Bundle());
        Journey.until(app, () -> app.describe().contains("王芳"));
        android.app.Activity list = app.current;
        // qrbt on the first request row agrees to it.
        AppDriver.tap(request(app).findViewById(SignedIn.id("qrbt")));
        // request(app) is read again on each poll, since the row can be rebound when its status
        // changes.
        Journey.until(app, () -> ((TextView) request(app).findViewById(SignedIn.id("tv_type"))).getText().toString().equals("已通过"));
        app.idle(Duration.ofMillis(100));
        assertTrue(request(app).findViewById(SignedIn.id("tv_name")).getWidth() > 0); // her name beside the status
        AppDriver.tap(request(app).findViewById(SignedIn.id("layout")));
        SignedIn.next(app, SocialPersonalSpaceActivity.class);
        Journey.until(app, () -> app.describe().contains("#tv_user_name \"王芳\"")); // her space, her name
        Journey.until(app, () -> app.describe().contains("#tv_friend_chat \"立即聊天\"")); // agreed: my friend now
        // Back from the personal space; app.current is then set back to the request list by hand.
        app.current.onBackPressed();
        app.current = list;
        // The first row of recycler_stq is a request already agreed in the backend data, so its
        // space should also offer a chat.
        AppDriver.tap(((RecyclerView) app.current.findViewById(SignedIn.id("recycler_stq"))).getChildAt(0).findViewById(SignedIn.id("layout")));
        SignedIn.next(app, SocialPersonalSpaceActivity.class);
        Journey.until(app, () -> app.describe().contains("#tv_user_name \"赵强\"")); // 赵强's, agreed in the data (已通过)
        Journey.until(app, () -> app.describe().contains("#tv_friend_chat \"立即聊天\"")); // my friend too
    }

    /** 王芳's request, the first of the new friends' three days. */
    private static View request(AppDriver app) {
        // Reads the first child currently laid out in recycler_jst on each call, so it can return
        // null if that list has no rows.
        return ((RecyclerView) app.current.findViewById(SignedIn.id("recycler_jst"))).getChildAt(0);
    }

    /** The list to choose the group's members from, in the dialog on top; null while another dialog is there. */
    private static RecyclerView friends() {
        // Reads the latest dialog on each call, so the list returned belongs to whichever dialog
        // opened last.
        return ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(SignedIn.id("rv_dialog_list"));
    }
}
