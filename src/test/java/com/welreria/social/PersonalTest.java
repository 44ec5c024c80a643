package com.welreria.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.social.activity.vote.SocialVoteDetailInfoActivity;
import com.welreria.social.view.rapp.ui.blacklist.SocialBlacklistActivity;
import com.welreria.social.view.rapp.ui.personal.SocialModifyPersonInfoActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpacePublishActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** Personal space, published content, edit profile and blacklist of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void personalSpaceShowsTheUsersInfoCountsAndPosts() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialPersonalSpaceActivity.class, Social.open(app, "/RPersonalZone/showPersonalZonePage").getClass());
        Social.shows(app, "#tv_user_name \"林间小鹿\"");
        Social.shows(app, "我的动态");
        Social.shows(app, "#tv_fans_num \"36\"");
        Social.shows(app, "#iv_publish_num \"1\""); // her posts as listed below
        android.app.Activity space = app.current;
        assertEquals(37, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) fans(app).getAdapter()).getData().size()); // her 36 fans once, then no more pages, and the line between new and old
        AppDriver.tap(follow(app, "车友赵01")); // she follows her newest fan: they follow each other
        Journey.until(app, () -> "互相关注".contentEquals(follow(app, "车友赵01").getText()));
        app.current.finish();
        app.current = space;
        Thread.sleep(1000); // the count takes one tap a second
        fans(app); // the list opened again keeps her follow
        Journey.until(app, () -> "互相关注".contentEquals(follow(app, "车友赵01").getText()));
        app.current.finish();
        app.current = space;
        Social.requested(app, mark, "POST /api/community/user/r/app/getUserDynamic");
        Social.showsInList(app, "rv_list", "#tv_content \"周末露营\"");
        app.scrollTo(Journey.view(app, "view_item_click")); // the post's row
        int tapped = Social.mark();
        Social.tap(app, "周末露营"); // the post opens from its text
        assertEquals(SocialVoteDetailInfoActivity.class, app.follow(java.time.Duration.ofSeconds(1)).getClass());
        Social.requested(app, tapped, "POST /api/moments/article/app/queryArticle");
        assertEquals("1002", AppSteps.sent("POST /api/moments/article/app/queryArticle", null, "id")); // the row's post
        Social.shows(app, "第一次带娃去露营");
        assertFalse(Journey.view(app, "cl_article_bar").findViewById(Social.id("tv_follow")).isShown()); // her own post: no 关注
        Social.showsInList(app, "rv_main", "在莫干山，下次一起去"); // the post's own comments
        View avatar = ((View) Social.find(app.current.getWindow().getDecorView(), "追风少年").getParent()).findViewById(Social.id("iv_avatar"));
        app.scrollTo(avatar);
        AppDriver.tap(avatar); // a commenter's space: his header, none of the others' posts
        assertEquals(SocialPersonalSpaceActivity.class, Journey.next(app).getClass());
        android.app.Activity his = app.current;
        Social.shows(app, "#tv_user_name \"追风少年\"");
        Social.shows(app, "#tv_fans_num \"2\""); // his own counts
        Journey.until(app, () -> !app.describe().contains("#ll_net_loading")); // his posts arrived
        androidx.recyclerview.widget.RecyclerView list = Journey.view(app, "rv_list");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // read to the list's end
        app.idle(java.time.Duration.ofMillis(100));
        assertFalse(app.describe().contains("#tv_content")); // his posts: none
        fans(app);
        Social.shows(app, "#tv_nickname \"赛道老周\""); // his own fans
        app.current.finish();
        app.current = his;
        app.click("tv_follow_operate"); // she follows him: one fan more, her
        Social.shows(app, "#tv_fans_num \"3\"");
        Thread.sleep(1000); // the count takes one tap a second
        fans(app);
        Social.shows(app, "#tv_nickname \"林间小鹿\"");
    }

    /** Taps the space's fans count and reads the fans list to its end. */
    private static androidx.recyclerview.widget.RecyclerView fans(AppDriver app) throws Exception {
        View count = Journey.view(app, "tv_fans_num");
        app.scrollTo(count);
        AppDriver.tap(count);
        Journey.next(app);
        Social.showsInList(app, "rv_list", "没有更多了");
        return Journey.view(app, "rv_list");
    }

    /** The follow button of the fans row of {@code name}, the list scrolled back to its top (the newest fans). */
    private static android.widget.TextView follow(AppDriver app, String name) {
        androidx.recyclerview.widget.RecyclerView list = Journey.view(app, "rv_list");
        list.scrollToPosition(0);
        app.idle(java.time.Duration.ofMillis(50));
        View row = Social.find(list, name);
        while (row.findViewById(Social.id("tv_follow")) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(Social.id("tv_follow"));
    }

    @Test
    public void followingAnotherUserShowsFollowedAndASecondTapCancels() throws Exception {
        app = Social.loggedIn();
        Social.open(app, "/RPersonalZone/showPersonalZonePage", "id", "20002");
        Social.shows(app, "#tv_follow_operate \"关注\"");
        int mark = Social.mark();
        Thread.sleep(1100); // the button takes one tap a second
        app.click("tv_follow_operate");
        Social.requested(app, mark, "POST /api/community/watch/r/insertUserWatchInfo");
        Social.shows(app, "#tv_follow_operate \"已关注\"");
        Thread.sleep(2100); // one follow request in two seconds
        app.click("tv_follow_operate");
        Social.requested(app, mark, "POST /api/community/watch/r/cancelUserWatchInfo");
        Social.shows(app, "#tv_follow_operate \"关注\"");
        assertEquals(1, Social.since(mark).stream().filter(r -> r.endsWith("/insertUserWatchInfo")).count());
        Social.showsInList(app, "rv_list", "#tv_content \"周末去了滨江，夜景很美\""); // his own posts
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "3001"); // a post of 荣威小助手
        Social.shows(app, "新车试驾体验分享");
        android.widget.TextView follow = Journey.view(app, "cl_article_bar").findViewById(Social.id("tv_follow"));
        AppDriver.tap(follow);
        Journey.until(app, () -> "已关注".contentEquals(follow.getText()));
        Social.open(app, "/RPersonalZone/showPersonalZonePage");
        Social.shows(app, "#tv_follow_num \"13\""); // her follows with him
        View count = Journey.view(app, "tv_follow_num");
        app.scrollTo(count);
        AppDriver.tap(count);
        Journey.next(app);
        Social.shows(app, "#tv_nickname \"荣威小助手\""); // first in 我的关注
    }

    @Test
    public void theMoreMenusPopupBlocksTheUser() throws Exception {
        app = Social.loggedIn();
        Social.open(app, "/RPersonalZone/showPersonalZonePage", "id", "20002");
        Social.shows(app, "#tv_follow_operate \"关注\"");
        int mark = Social.mark();
        app.click("iv_title_right_menu");
        PopupWindow popup = org.robolectric.Shadows.shadowOf(app.current.getApplication()).getLatestPopupWindow();
        AppDriver.tap((View) Social.find(popup.getContentView(), "加入黑名单").getParent()); // the menu's item
        app.idle(java.time.Duration.ofMillis(100)); // the confirm box is laid out
        Social.tap(app, "确定");
        Social.requested(app, mark, "POST /api/moments/black/app/addBlackList");
        Social.shows(app, "#tv_friend_chat \"解除屏蔽\"");
    }

    @Test
    public void publishedContentListsTheUsersPosts() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialPersonalSpacePublishActivity.class, Social.open(app, "/RPersonalZone/showPublishPage").getClass());
        Social.requested(app, mark, "POST /api/community/user/r/app/getUserDynamic");
        Social.shows(app, "#tv_all_publish_num \"共1条\"");
        Social.showsInList(app, "rv_list", "#tv_content \"周末露营\"");
        assertFalse(app.describe().contains("PtrFrameLayout is empty")); // the refresh frame holds the list
        View like = Journey.view(app, "ll_like"); // the post's like (the user liked it), below the fold
        app.scrollTo(like);
        AppDriver.tap(like);
        Social.requested(app, mark, "POST /api/community/praise/r/app/cancelPraise");
        Social.shows(app, "#tv_sub_like \"17\"");
        Thread.sleep(1100); // the list takes one tap a second
        Social.tap(app, "周末露营"); // her post opens from its text
        Journey.next(app);
        Social.shows(app, "第一次带娃去露营");
        app.click("tv_more");
        Social.tap(app, "删除");
        Social.tap(app, "删除"); // confirmed by its word
        Journey.until(app, () -> "删除成功".equals(Journey.toast()));
        Social.open(app, "/RPersonalZone/showPublishPage"); // reopened: gone, and counted no more
        Social.shows(app, "#tv_all_publish_num \"共0条\"");
        assertFalse(app.describe().contains("周末露营"));
        Social.open(app, "/RPersonalZone/showPersonalZonePage");
        Social.shows(app, "#iv_publish_num \"0\"");
    }

    @Test
    public void editProfileLoadsTheInfoAndSavesTheNewNickname() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialModifyPersonInfoActivity.class, Social.open(app, "/RPersonalZone/showEditPersonalInfoPage").getClass());
        Social.shows(app, "#et_nickname \"林间小鹿\"");
        Social.shows(app, "#tvCity \"上海 浦东新区\"");
        Social.shows(app, "#tvHobbies \"露营\"");
        android.app.Activity editor = app.current;
        app.click("tvCity");
        Journey.next(app);
        assertFalse(app.describe().contains("iv_title_right_menu")); // nothing over 确定
        app.click("tv_title_right_menu"); // 确定 closes the picker
        app.current = editor;
        Thread.sleep(1100);
        app.click("tvCity"); // the city picker: a province, then one of its cities
        Journey.next(app);
        Social.shows(app, "#city_list_item_value_tv \"浙江\"");
        Social.tap(app, "浙江");
        Journey.next(app);
        Social.shows(app, "#city_list_item_value_tv \"杭州市\"");
        Social.tap(app, "杭州市");
        app.current = editor; // both pickers close
        Social.shows(app, "#tvCity \"浙江 杭州市\"");
        app.click("ll_sex");
        Social.tap(app, "男"); // in the sex picker
        Social.shows(app, "#tv_sex \"男\"");
        app.click("tvHobbies"); // the hobby picker: one hobby more
        Journey.next(app);
        Social.shows(app, "摄影");
        Social.tap(app, "摄影");
        app.click("btnSave");
        app.current = editor;
        Social.shows(app, "#tvHobbies \"露营 摄影\"");
        Journey.type(app, "et_nickname", "");
        app.click("tv_title_right_menu"); // an empty nickname is not sent
        assertEquals("请您填写完善个人信息", Journey.toast());
        Journey.type(app, "et_nickname", "小鹿出行");
        Thread.sleep(1100); // the save button takes one tap a second
        app.click("tv_title_right_menu");
        Social.requested(app, mark, "POST /api/community/user/r/app/updateUserInfo");
        assertEquals(1, Social.since(mark).stream().filter(r -> r.endsWith("/updateUserInfo")).count());
        assertTrue(BackendStandIn.bodies().get(BackendStandIn.requests().lastIndexOf("POST /api/community/user/r/app/updateUserInfo")).contains("\"sex\":\"0\""));
        Social.open(app, "/RPersonalZone/showEditPersonalInfoPage"); // reopened: as saved
        Social.shows(app, "#tvHobbies \"露营 摄影\"");
        Social.open(app, "/RPersonalZone/showPublishPage"); // his posts name him as saved
        Social.showsInList(app, "rv_list", "#tv_nickname \"小鹿出行\"");
    }

    @Test
    public void blacklistShowsTheBlockedUsersAndRemovesOne() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialBlacklistActivity.class, Social.open(app, "/RPersonalZone/showBlackListPage").getClass());
        Social.shows(app, "#tv_name \"路过的风\"");
        Social.requested(app, mark, "GET /api/moments/black/app/getBlackList/1");
        app.click("tv_remove");
        Social.tap(app, "解除屏蔽");
        Social.requested(app, mark, "POST /api//moments/black/app/removeBlackList");
    }
}
