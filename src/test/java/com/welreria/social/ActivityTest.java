package com.welreria.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.rm.kit.widget.MgBottomDialog;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.social.model.dto.SocialCompanionRequst;
import com.welreria.social.model.vo.SocialActivityAddressData;
import com.welreria.social.view.rapp.ui.activity.SocialActivityAddressActivity;
import com.welreria.social.view.rapp.ui.activity.SocialActivityListActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityCommentListActivity;
import com.welreria.social.view.rapp.ui.detail.activity.SocialActivityDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import standin.backend.BackendStandIn;

/** Car-club activities: the list by topic, the detail with its comments, and the sign-up with a companion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a phone (the activity page's first-comment row)
public class ActivityTest {

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void activityListShowsTheActivitiesOfTheTopics() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialActivityListActivity.class, Social.open(app, "/RCommunity/activityTopicPage").getClass());
        Social.requested(app, mark, "POST /api/activity/r/app/activityListByTopic");
        Social.shows(app, "滨江夜骑车友会");
        Social.shows(app, "#tv_all_theme \"全部\""); // no topic picked: the all label in the chips' place
        Social.tap(app, "滨江夜骑车友会"); // the activity's card
        assertEquals(SocialActivityDetailsActivity.class, Journey.next(app).getClass());
    }

    @Test
    public void cityPickerListsTheCitiesAndKeepsThePickedOneAsHistory() throws Exception {
        app = Social.loggedIn();
        Activity list = Social.open(app, "/RCommunity/activityTopicPage");
        Social.shows(app, "滨江夜骑车友会");
        app.click("tv_nearby");
        Activity picker = Journey.next(app);
        assertEquals(SocialActivityAddressActivity.class, picker.getClass());
        Social.shows(app, "#tv_address \"杭州市\"");
        Social.tap(app, "杭州市"); // not the default, 上海市
        assertEquals("杭州市", ((SocialActivityAddressData) shadowOf(picker).getResultIntent().getSerializableExtra("activityAddress")).getCityName());
        app.current = list;
        Social.shows(app, "#tv_nearby \"杭州市\"");
        app.click("tv_nearby");
        Journey.next(app);
        Social.shows(app, "#tv_history_one \"杭州市\""); // the last picked city heads the list
    }

    @Test
    public void activityDetailShowsTheActivityAndSignsTheUserUpWithACompanion() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        assertEquals(SocialActivityDetailsActivity.class,
                Social.open(app, "/RCommunityActivity/showActivityDetailPage", "id", "1001").getClass());
        Social.shows(app, "滨江夜骑车友会");
        Social.shows(app, "#tv_comment_content \"这是一段示例内容\""); // its preview: its list's comment
        Activity detail = app.current;
        Social.shows(app, "#item_check_more_comment \"查看更多评论\"");
        app.scrollTo(Journey.view(app, "item_check_more_comment"));
        Social.tap(app, "查看更多评论");
        assertEquals(SocialActivityCommentListActivity.class, Journey.next(app).getClass());
        Social.shows(app, "#tv_sub_like_num_v2 \"1\""); // comment 1001, liked
        ImageView identity = Journey.view(app, "iv_identity"); // its owner label, no image: the level's car icon
        Journey.until(app, () -> identity.getDrawable() != null);
        Thread.sleep(1100); // the screen takes one tap a second
        AppDriver.tap(Journey.view(app, "ll_like_v2")); // its like taken back: 1 → none
        Social.requested(app, mark, "POST /api/community/praise/r/app/cancelPraise");
        app.current = detail;
        Thread.sleep(1100);
        Social.tap(app, "查看更多评论");
        Journey.next(app);
        Social.shows(app, "#tv_sub_like_num_v2 \"喝彩\""); // reopened, still taken back (none left)
        Activity list = app.current;
        Social.comment(app, Journey.<View>view(app, "comment_bottom_view").findViewById(Social.id("rl_edit")), "周六见，带上头灯");
        Journey.until(app, () -> "评论成功".equals(Journey.toast()));
        Social.showsInList(app, "rv_list", "周六见，带上头灯"); // the list, reloaded, holds it
        app.current = detail;
        Social.shows(app, "#tv_comment_num \"评论（2）\""); // the activity's page, reloaded, counts it
        Social.shows(app, "#tv_comment_content \"周六见，带上头灯\""); // and previews it, the last written
        app.current = list;
        View mine = (View) Social.find(list.getWindow().getDecorView(), "周六见，带上头灯").getParent(); // its own row
        app.scrollTo(mine);
        Thread.sleep(1100); // the screen takes one tap a second: its lift is one
        app.longPress(mine);
        assertTrue(app.describe(), ShadowDialog.getLatestDialog() instanceof MgBottomDialog);
        assertSame(list, app.follow(Duration.ZERO)); // the menu alone, no reply page over it
        Social.tap(app, "删除");
        Social.tap(app, "删除"); // confirmed by its word
        Journey.until(app, () -> "删除成功".equals(Journey.toast()));
        app.current = detail;
        Social.shows(app, "#tv_comment_num \"评论（1）\"");
        Social.shows(app, "#tv_comment_content \"这是一段示例内容\""); // the written one previewed no more
        app.scrollTo(Journey.view(app, "item_check_more_comment"));
        Thread.sleep(1100);
        Social.tap(app, "查看更多评论");
        Journey.next(app);
        Social.showsInList(app, "rv_list", "这是一段示例内容"); // reopened, the list holds it no more
        assertFalse(app.describe(), app.describe().contains("周六见，带上头灯"));
        Thread.sleep(1100);
        View last = Social.find(app.current.getWindow().getDecorView(), "这是一段示例内容");
        app.longPress((View) last.getParent()); // the user's own, in the data
        Social.tap(app, "删除");
        Social.tap(app, "删除");
        Social.shows(app, "还没有评论，快来抢沙发吧"); // reloaded, it is listed no more
        Journey.until(app, () -> !last.getRootView().isLayoutRequested()); // the empty state laid out over the list, as it shows
        Bitmap page = Bitmap.createBitmap(last.getRootView().getWidth(), last.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        last.getRootView().draw(new Canvas(page));
        int[] at = new int[2];
        last.getLocationInWindow(at);
        int[] words = new int[last.getWidth() * last.getHeight()];
        page.getPixels(words, 0, last.getWidth(), at[0], at[1], last.getWidth(), last.getHeight());
        assertEquals(1, Arrays.stream(words).distinct().count()); // its words drawn no more: the empty state is in the list's place
        Dialog menu = ShadowDialog.getLatestDialog();
        Thread.sleep(1100); // the screen takes one tap a second
        app.longPressWhere((View) last.getParent()); // where the deleted comment was: the empty state over it takes the finger
        app.awaitReplies();
        assertSame(app.describe(), menu, ShadowDialog.getLatestDialog()); // no 删除/取消 menu to delete it again
        app.current = detail;
        Social.shows(app, "#ll_publish_first_comment"); // none left to preview or count: the first one asked for
        View first = Journey.view(app, "ll_publish_first_comment");
        app.scrollTo(first);
        assertNotNull(app.describe(), Social.find(first, "写评论")); // its word
        Bitmap drawn = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        first.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        assertTrue(Arrays.stream(pixels).anyMatch(p -> Color.alpha(p) > 0)); // drawn, so a user sees it
        Social.tap(app, "写评论");
        assertEquals(SocialActivityCommentListActivity.class, Journey.next(app).getClass());
        Social.shows(app, "还没有评论，快来抢沙发吧");
        app.current = detail;
        Social.shows(app, "#tv_sign_up_now \"立即报名\"");
        app.click("tv_sign_up_now");
        Social.requested(app, mark, "GET /api/activity/r/app/checkIdentity");
        Social.shows(app, "#tv_add"); // the companions' box, once the identity is checked
        app.click("tv_add");
        Social.shows(app, "#tv_count \"1 位同伴\"");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(Social.id("tv_name"))).setText("小林"); // the name the activity asks for
        app.click("tv_submit_companion");
        Social.shows(app, "\"确定\""); // the sign-up's confirmation
        Social.tap(app, "确定");
        Social.requested(app, mark, "POST /api/activity/r/app/signV2");
        String sent = BackendStandIn.bodies().get(BackendStandIn.requests().lastIndexOf("POST /api/activity/r/app/signV2"));
        assertTrue(sent, sent.contains("\"name\":\"小林\""));
        assertNull(new Gson().fromJson(sent, SocialCompanionRequst[].class)[1].getCompanionAge()); // the companion, read back: no age asked, none
        Journey.until(app, () -> String.valueOf(Journey.toast()).startsWith("恭喜您报名成功"));
        Social.shows(app, "#tv_sign_up_now \"取消报名\""); // reloaded, signed up: its cancel offered
        Social.open(app, "/RMineModule/showEditPersonalInfoPage"); // 我的活动
        Social.shows(app, "#tv_title \"滨江夜骑车友会\"");
        app.click("iv_back");
        app.current = detail;
        Thread.sleep(1100); // the button takes one tap a second
        app.click("tv_sign_up_now");
        Social.shows(app, "\"确认取消\"");
        Social.tap(app, "确定");
        Social.requested(app, mark, "GET /api/activity/r/app/cancelSign");
        Social.shows(app, "#tv_sign_up_now \"立即报名\""); // reloaded, cancelled
        Social.open(app, "/RMineModule/showEditPersonalInfoPage");
        Social.shows(app, "#tv_goto \"带我去瞧瞧\""); // 我的活动 lists none
        assertFalse(app.describe(), app.describe().contains("滨江夜骑车友会"));
    }

    @Test
    public void myActivitiesListNoneAtTheStartAsTheActivitiesPagesSay() throws Exception {
        app = Social.loggedIn();
        Activity mine = Social.open(app, "/RMineModule/showEditPersonalInfoPage"); // 我的活动
        Social.shows(app, "#tv_goto \"带我去瞧瞧\"");
        assertFalse(app.describe(), app.describe().contains("滨江夜骑车友会")); // its page offers 立即报名
        Social.tap(app, "带我去瞧瞧");
        assertTrue(mine.isFinishing()); // back to the home stage
        Social.open(app, "/RCommunityActivity/showActivityDetailPage", "id", "1001");
        Social.shows(app, "#tv_sign_up_now \"立即报名\"");
        app.click("tv_sign_up_now");
        Social.shows(app, "#tv_add");
        app.click("tv_submit"); // no companion
        Social.tap(app, "确定");
        Journey.until(app, () -> String.valueOf(Journey.toast()).startsWith("恭喜您报名成功")); // its broadcast reaches no closed 我的活动
        Social.shows(app, "#tv_sign_up_now \"取消报名\"");
    }

    @Test
    public void activityOpenedFromItsListShowsItselfAndItsOwnComments() throws Exception {
        app = Social.loggedIn();
        Social.open(app, "/RCommunity/activityHistoryPage");
        Social.shows(app, "荣威车友春季自驾活动");
        Social.tap(app, "荣威车友春季自驾活动"); // its card (activity 5001)
        assertEquals(SocialActivityDetailsActivity.class, Journey.next(app).getClass());
        Social.shows(app, "#tv_activity_details_name \"荣威车友春季自驾活动\"");
        Social.shows(app, "#tv_comment_content \"春季自驾路线定了吗？想带家人一起去\""); // its own comment previewed
        app.scrollTo(Journey.view(app, "item_check_more_comment"));
        Social.tap(app, "查看更多评论");
        Journey.next(app);
        Social.showsInList(app, "rv_list", "春季自驾路线定了吗？想带家人一起去");
        assertFalse(app.describe(), app.describe().contains("这是一段示例内容")); // not activity 1001's
        Social.shows(app, "#tv_sub_like_num_v2 \"1\""); // liked by the user
        BackendStandIn.fail("/api/community/praise/r/app/cancelPraise"); // the server refuses to take it back
        int mark = Social.mark();
        Thread.sleep(1100); // the screen takes one tap a second
        View list = Journey.view(app, "rv_list");
        AppDriver.tap(Journey.view(app, "ll_like_v2"));
        list.scrollBy(0, 0); // the frame a phone draws before the server answers: the like taken back
        Social.requested(app, mark, "POST /api/community/praise/r/app/cancelPraise");
        app.awaitReplies();
        LottieAnimationView heart = Journey.view(app, "iv_sub_like_view_v2");
        Journey.until(app, () -> !heart.isAnimating()); // the count shows as the heart's animation ends
        Social.shows(app, "#tv_sub_like_num_v2 \"1\""); // refused: shown liked again, counted so
    }
}
