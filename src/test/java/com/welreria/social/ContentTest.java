package com.welreria.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alnetor.social.biz.topic.list.SocialPublishTopicDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.social.view.rapp.ui.detail.news.SocialNewsDetailsActivity;
import com.welreria.social.view.rapp.ui.information.SocialTagListActivity;
import com.welreria.social.view.rapp.ui.messagecenter.activity.SocialMessageCenterThreeSumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import standin.backend.BackendStandIn;

/** Topic detail, news detail and the news of a tag, and the community messages (comments on and likes of the user's posts). */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void topicDetailShowsTheTopicAndItsPosts() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialPublishTopicDetailActivity.class,
                Social.open(app, "/RCommunityTopic/showTopicDetailPage", "topicId", "11", "businessId", "11").getClass());
        Social.shows(app, "我的露营装备");
        Social.shows(app, "晒出你的露营好物");
        Social.shows(app, "帐篷和天幕都是入门款");
        Social.shows(app, "#tv_sub_comment_num \"评论\""); // its row counts none, as its page does
        Social.requested(app, mark, "GET /api/news/newtopic/app/queryNewtopicDetail");
        BackendStandIn.fail("/api/community/watch/r/insertUserWatchInfo"); // the follow can't be made
        Social.tap(app, "关注");
        Journey.until(app, () -> ShadowToast.getLatestToast() != null && "网络异常".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(Social.id("tv_toast_message"))).getText()));
        Social.tap(app, "帐篷和天幕都是入门款"); // the post's page
        Journey.next(app);
        Social.shows(app, "#tv_like \"1\"");
        Thread.sleep(1100); // the screen takes one tap a second
        AppDriver.tap(Journey.view(app, "iv_sub_like_view_v4")); // its like: 1 → 2
        Social.requested(app, mark, "POST /api/community/praise/r/app/addPraise");
        Social.comment(app, Journey.view(app, "rl_edit"), "天幕在哪买的");
        Social.showsInList(app, "rv_main", "天幕在哪买的");
        Social.open(app, "/RCommunityTopic/showTopicDetailPage", "topicId", "11", "businessId", "11");
        Social.shows(app, "#tv_sub_like_num \"2\""); // the topic's list counts it
        Social.shows(app, "#tv_sub_comment_num \"1\""); // and the comment, as its page does
    }

    @Test
    public void newsDetailShowsItsCountsAndComments() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialNewsDetailsActivity.class,
                Social.open(app, "/RCommunityNewsDetails/showNewsDetailsPage", "id", "1001").getClass());
        asksForTheNews(app, "1001");
        Social.requested(app, mark, "GET /api/news/news/r/app/queryDetailNews");
        Social.shows(app, "#tv_like \"58\"");
        Social.shows(app, "还没有评论，快来抢沙发吧"); // its own comments: none, not post 1001's
        Thread.sleep(1100); // the screen takes one tap a second
        AppDriver.tap(Journey.view(app, "iv_sub_like_view_v4")); // the news' like: 58 → 59
        Social.requested(app, mark, "POST /api/community/praise/r/app/addPraise");
        Social.open(app, "/RCommunityNewsDetails/showNewsDetailsPage", "id", "1001");
        asksForTheNews(app, "1001");
        Social.shows(app, "#tv_like \"59\""); // reopened, still liked
        Thread.sleep(1100);
        int again = Social.mark();
        AppDriver.tap(Journey.view(app, "iv_sub_like_view_v4")); // so a tap takes it back
        Social.requested(app, again, "POST /api/community/praise/r/app/cancelPraise");
        Social.open(app, "/RCommunityNewsDetails/showNewsDetailsPage", "id", "2001"); // a news with its own comment
        asksForTheNews(app, "2001");
        Social.shows(app, "#tv_comment \"1\"");
        Social.showsInList(app, "list_recycler", "自驾路线求分享");
        android.app.Activity news2001 = app.current;
        Thread.sleep(1100); // the screen takes one tap a second
        AppDriver.tap(Journey.view(app, "rl_edit"));
        app.idle(java.time.Duration.ofMillis(300));
        TextView box = ShadowDialog.getLatestDialog().findViewById(Social.id("et_comment_content"));
        AppDriver.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(Social.id("rv_list"))).getChildAt(0)); // its @
        Journey.next(app);
        Social.shows(app, "示例用户");
        AppDriver.tap(Journey.view(app, "ll_item")); // the friend, mentioned
        Journey.until(app, () -> app.current == news2001 && box.getText().toString().contains("@示例用户"));
        box.setText("算我一个"); // the mention taken out again
        Thread.sleep(1100); // the send button takes one tap a second
        app.click("tv_send");
        Social.requested(app, mark, "POST /api/community/comment/insertComment");
        Social.showsInList(app, "list_recycler", "算我一个");
        assertEquals("", AppSteps.sent("POST /api/community/comment/insertComment", null, "calledIds")); // no one mentioned
        Social.shows(app, "#tv_comment \"2\"");
        Social.open(app, "/RCommunityNewsDetails/showNewsDetailsPage", "id", "2001");
        asksForTheNews(app, "2001");
        Social.shows(app, "#tv_comment \"2\""); // reopened, it counts it
        app.awaitReplies(); // with its comments
        android.app.Activity news = app.current;
        View mine = (View) Social.find(news.getWindow().getDecorView(), "算我一个").getParent();
        app.scrollTo(mine);
        Thread.sleep(1100); // the screen takes one tap a second
        app.longPress(mine); // the user's own comment
        assertEquals(news, app.follow(java.time.Duration.ZERO)); // the delete menu alone, no reply page over it
        Social.tap(app, "删除");
        Social.tap(app, "删除"); // confirmed by its word
        Journey.until(app, () -> !app.describe().contains("算我一个")); // gone from the list
    }

    /** The news body is a web page that asks the screen for the news over the JS bridge, as the page does here. */
    private static void asksForTheNews(AppDriver app, String id) throws Exception {
        Object bridge = Shadows.shadowOf(Journey.<WebView>view(app, "wv_nested_news")).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "sendMessageToNative", "{\"_dscbstub\":\"cb\",\"data\":{\"message\":"
                + "\"{\\\"operationType\\\":\\\"cacheDataFromNative\\\",\\\"url\\\":\\\"/api/news/news/r/app/queryDetailNews?id=" + id + "\\\"}\"}}");
    }

    @Test
    public void newsOfATagShowsTheTagAndItsNews() throws Exception {
        app = Social.loggedIn();
        assertEquals(SocialTagListActivity.class,
                Social.open(app, "/RCommunityNews/showNewsMainPage/", "tagId", "21", "title", "用车百科").getClass());
        Social.shows(app, "养车用车小知识");
        Social.shows(app, "冬季电池保养五件事");
        BackendStandIn.fail("/api/news/news/r/app/labelContent/search"); // the next page can't be had
        SmartRefreshLayout list = Journey.view(app, "refresh_layout");
        for (int pull = 0; pull < 2; pull++) { // loads more, then tries once again
            int asked = Social.mark();
            list.autoLoadMore();
            Social.requested(app, asked, "POST /api/news/news/r/app/labelContent/search");
            Journey.until(app, () -> list.getState() == RefreshState.None);
        }
        String again = BackendStandIn.bodies().get(BackendStandIn.requests().lastIndexOf("POST /api/news/news/r/app/labelContent/search"));
        assertTrue(again, again.contains("\"page\":2")); // the page that failed, not the one after
    }

    @Test
    public void commentMessagesListTheCommentsOnTheUsersPosts() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialMessageCenterThreeSumActivity.class,
                Social.open(app, "/RCommunityCommon/showUserMessageCommonPage", "messageType", "3").getClass());
        Social.shows(app, "山野车友");
        Social.shows(app, "拍得真好看");
        Social.requested(app, mark, "POST /api/community/msgCommentR/findCommentMsgRList");
    }

    @Test
    public void likeMessagesPageIsTitledLikesAndListsThem() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialMessageCenterThreeSumActivity.class,
                Social.open(app, "/RCommunityCommon/showUserMessageCommonPage", "messageType", "1").getClass());
        Social.shows(app, "#tv_title \"赞\"");
        Social.requested(app, mark, "GET /api/community/PraiseMsg/r/getPraiseList");
        Social.shows(app, "示例用户");
    }
}
