package com.welreria.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rm.kit.widget.MgBottomDialog;
import com.rm.module.emoji.rwcore.adapter.RWEmojiGridAdapter;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.social.activity.vote.SocialVoteDetailInfoActivity;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity;
import com.welreria.social.view.rapp.ui.personal.SocialPersonalSpaceActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

/** A friend-circle post: its text and comments, like, comment (an empty one is refused), a reply to a comment and vote. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn as on a phone (the comment box over the page, the 车友圈 card's comment row, the delete confirmation)
public class FriendCircleTest {

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void postShowsItsCommentsAndTakesALikeAndAComment() throws Exception {
        app = Social.loggedIn();
        android.app.Activity home = app.current;
        int mark = Social.mark();
        assertEquals(SocialVoteDetailInfoActivity.class,
                Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001").getClass());
        Social.shows(app, "周末去了滨江，夜景很美");
        Social.showsInList(app, "rv_main", "拍得真好看");
        View commenter = ((View) Social.find(app.current.getWindow().getDecorView(), "拍得真好看").getParent()).findViewById(Social.id("userview"));
        assertEquals(View.GONE, commenter.findViewById(Social.id("tv_follow")).getVisibility()); // a comment row offers its like, not a follow
        assertEquals(View.VISIBLE, commenter.findViewById(Social.id("ll_like_v2")).getVisibility());
        Thread.sleep(1100); // the screen takes one tap a second
        View bottomBar = Journey.view(app, "comment_bottom_view");
        AppDriver.tap(bottomBar.findViewById(Social.id("iv_sub_like_view_v4")));
        Social.requested(app, mark, "POST /api/community/praise/r/app/addPraise");
        Social.shows(app, "#tv_like \"13\"");
        Thread.sleep(1100);
        AppDriver.tap(bottomBar.findViewById(Social.id("rl_edit")));
        app.idle(java.time.Duration.ofMillis(300));
        Thread.sleep(1100);
        assertEquals("发送", ((TextView) inputBox("tv_send")).getText().toString()); // the word a user taps to send
        View close = inputBox("ll_close");
        assertEquals(Color.WHITE, drawnAt(close, close.getWidth() - 2, close.getHeight() / 2)); // the box, not the page under it
        app.click("tv_send"); // nothing typed
        assertEquals("评论不能为空", Journey.toast());
        typeComment("下次带上我");
        Thread.sleep(1100); // the send button takes one tap a second
        app.click("tv_send");
        Social.requested(app, mark, "POST /api/community/comment/insertComment");
        Journey.until(app, () -> "评论成功".equals(Journey.toast())); // its reply taken (the box still shows the words typed)
        assertEquals(1, Social.since(mark).stream().filter(r -> r.endsWith("/insertComment")).count());
        Social.showsInList(app, "rv_main", "下次带上我"); // the list, reloaded, holds it
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.shows(app, "#tv_comment \"3\""); // reopened, the post counts it
        Social.backTo(app, home);
        Social.tap(app, "车友圈");
        Social.shows(app, "#tv_sub_comment_num \"3\""); // and so does its card
        assertTrue(app.describe(), app.describe().contains("#tv_sub_reply_one \"下次带上我\"")); // previewing it first
        View card = Social.find(app.current.getWindow().getDecorView(), "周末去了滨江，夜景很美");
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        RecyclerView moments = (RecyclerView) card.getParent();
        View list = (View) moments.getParent(); // its refresh layout (the pager's page may not have scrolled in)
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step <= 6; step++) { // a finger drags the list up a little and lifts
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, list.getWidth() / 2f, list.getHeight() / 2f - 20 * Math.min(step, 5), 0));
        }
        Journey.until(app, () -> moments.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        Thread.sleep(2000); // still two seconds by the wall clock, the list gives its top card the comment row
        View row = card.findViewById(Social.id("ll_comment_box"));
        Journey.until(app, row::isShown);
        assertEquals(0xFFE6F3F8, drawnAt(row, row.getWidth() - 4, row.getHeight() / 2)); // the row's box shows
        assertTrue(card.findViewById(Social.id("iv_comments_avatar")).getWidth() <= row.getHeight()); // the user's avatar, small, no circle over the card
        android.app.Dialog postsBox = ShadowDialog.getLatestDialog();
        AppDriver.tap(row);
        Journey.until(app, () -> ShadowDialog.getLatestDialog() != postsBox && inputBox("et_comment_content").isShown()); // the card's comment box
        android.app.Activity post = Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.showsInList(app, "rv_main", "下次带上我");
        View mine = (View) Social.find(post.getWindow().getDecorView(), "下次带上我").getParent();
        app.scrollTo(mine);
        app.longPress(mine); // its own comment
        assertEquals(post, app.follow(java.time.Duration.ZERO)); // the delete menu alone, no reply page over it
        Social.tap(app, "删除");
        Social.tap(app, "删除"); // confirmed by its word
        Journey.until(app, () -> !app.describe().contains("下次带上我")); // gone from the list
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.shows(app, "#tv_comment \"2\""); // reopened, the post counts it no more
        Social.showsInList(app, "rv_main", "拍得真好看");
        assertFalse(app.describe(), app.describe().contains("下次带上我"));
        View shot = (View) Social.find(app.current.getWindow().getDecorView(), "拍得真好看").getParent();
        app.scrollTo(shot);
        app.longPress(shot); // its own comment in the data
        Social.tap(app, "删除");
        Social.tap(app, "删除"); // confirmed by its word
        Journey.until(app, () -> !app.describe().contains("拍得真好看")); // gone with its reply
        Social.backTo(app, home);
        Social.pull(app, Social.find(home.getWindow().getDecorView(), "周末去了滨江，夜景很美"), true, "POST /api/moments/moment/app/queryMoments");
        assertFalse(app.describe(), app.describe().contains("拍得真好看")); // nor does its card preview it
    }

    @Test
    public void aCommentsRepliesOpenAndTakeAReply() throws Exception {
        app = Social.loggedIn();
        android.app.Activity home = app.current;
        Social.tap(app, "车友圈");
        Social.shows(app, "#tv_sub_comment_num \"2\""); // post 1001's comment and its reply
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.showsInList(app, "rv_main", "拍得真好看");
        app.scrollTo((View) Social.find(app.current.getWindow().getDecorView(), "拍得真好看").getParent()); // the comment's row
        Social.tap(app, "拍得真好看");
        assertEquals(SocialReplyDetailActivity.class, Journey.next(app).getClass());
        Social.shows(app, "#tv_title \"1条回复\"");
        Social.showsInList(app, "rv_reply", "回复: 林间小鹿 谢谢，是在滨江拍的");
        int mark = Social.mark();
        View reply = Social.find(app.current.getWindow().getDecorView(), "回复: 林间小鹿 谢谢，是在滨江拍的");
        assertEquals(View.GONE, ((View) reply.getParent().getParent()).findViewById(Social.id("tv_follow")).getVisibility()); // a reply row offers its like, not a follow
        View head = ((View) Social.find(app.current.getWindow().getDecorView(), "拍得真好看").getParent().getParent()).findViewById(Social.id("userview"));
        assertEquals(View.GONE, head.findViewById(Social.id("tv_follow")).getVisibility()); // nor the comment at the head (its like is its own)
        AppDriver.tap(Journey.view(app, "ll_like_v3")); // the head's like: 2 → 3
        Social.requested(app, mark, "POST /api/community/praise/r/app/addPraise");
        View replyRow = ((View) reply.getParent()).findViewById(Social.id("cl_content"));
        app.scrollTo(replyRow);
        AppDriver.tap(replyRow); // reply to this reply
        app.idle(java.time.Duration.ofMillis(300));
        typeComment("下次一起去");
        app.click("tv_send");
        Social.requested(app, mark, "POST /api/community/comment/insertComment");
        Journey.until(app, () -> "评论成功".equals(Journey.toast()));
        assertEquals("下次一起去", AppSteps.sent("POST /api/community/comment/insertComment", null, "commentContent"));
        assertEquals("3002", AppSteps.sent("POST /api/community/comment/insertComment", null, "commentToCommentId")); // the reply answered
        Social.requested(app, mark, "GET /api/community/comment/r/app/getChildCommentList2To1"); // the replies again
        Social.shows(app, "#tv_title \"2条回复\""); // they hold the reply
        Social.shows(app, "#tv_sub_like_num_v3 \"3\""); // and the head's like, kept: liked, so a tap takes it back
        View like = Journey.view(app, "ll_like_v3");
        app.scrollTo(like);
        AppDriver.tap(like);
        Social.requested(app, mark, "POST /api/community/praise/r/app/cancelPraise");
        Social.showsInList(app, "rv_reply", "回复: 路过的风 下次一起去");
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001"); // and so does the post's list
        Social.showsInList(app, "rv_main", "林间小鹿回复路过的风：下次一起去");
        Social.shows(app, "#tv_comment \"3\""); // its count holds the reply, as its card's does
        Journey.<RecyclerView>view(app, "rv_main").scrollToPosition(0); // back to the post's head
        app.idle(java.time.Duration.ofMillis(100));
        AppDriver.tap(Journey.<View>view(app, "cl_article_bar").findViewById(Social.id("iv_avatar"))); // its author's space
        assertEquals(SocialPersonalSpaceActivity.class, Journey.next(app).getClass());
        Social.showsInList(app, "rv_list", "#tv_sub_comment \"3\""); // his post's row counts it too
        Social.backTo(app, home);
        Social.shows(app, "#tv_sub_comment_num \"3\"");
        Social.pull(app, Social.find(home.getWindow().getDecorView(), "周末去了滨江，夜景很美"), true, "POST /api/moments/moment/app/queryMoments"); // 车友圈, its card's list
        assertTrue(app.describe(), app.describe().contains("#tv_sub_comment_num \"3\"")); // the reply's count, not only the app's own +1
        TextView end = Social.pull(app, Social.find(home.getWindow().getDecorView(), "周末去了滨江，夜景很美"), false,
                "POST /api/moments/moment/app/queryMoments").findViewById(Social.id("srl_classics_title"));
        assertEquals("No More Data", end.getText().toString()); // dragged past its end, its next page came
        assertEquals(app.describe(), 1, app.describe().split("周末去了滨江，夜景很美", -1).length - 1); // each card once
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1002"); // another post's second comment
        Social.showsInList(app, "rv_main", "娃玩得开心最重要");
        app.scrollTo((View) Social.find(app.current.getWindow().getDecorView(), "娃玩得开心最重要").getParent());
        Social.tap(app, "娃玩得开心最重要");
        assertEquals(SocialReplyDetailActivity.class, Journey.next(app).getClass());
        Social.showsInList(app, "rv_reply", "娃玩得开心最重要"); // at its page's head, found in its post's list
        Social.shows(app, "#tv_title \"暂无回复\""); // its own replies (none), not the first comment's
        Social.comment(app, Journey.<View>view(app, "comment_bottom_view").findViewById(Social.id("rl_edit")), "下次带娃一起");
        Social.shows(app, "#tv_title \"1条回复\""); // reloaded, the page holds the reply
        Social.showsInList(app, "rv_reply", "下次带娃一起");
        app.longPress(((View) Social.find(app.current.getWindow().getDecorView(), "下次带娃一起").getParent()).findViewById(Social.id("cl_content")));
        assertTrue(app.describe(), ShadowDialog.getLatestDialog() instanceof MgBottomDialog); // its own: the delete menu alone
        Social.tap(app, "删除");
        View sure = ShadowDialog.getLatestDialog().findViewById(Social.id("tv_sure_delete")); // the confirmation
        assertEquals(Color.WHITE, drawnAt(sure, 4, sure.getHeight() / 2)); // on white, not see-through
        Social.tap(app, "删除"); // confirmed by its word
        Social.shows(app, "#tv_title \"暂无回复\"");
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1002"); // reopened, the post counts it no more
        Social.shows(app, "#tv_comment \"3\"");
        Social.showsInList(app, "rv_main", "娃玩得开心最重要");
        app.scrollTo((View) Social.find(app.current.getWindow().getDecorView(), "娃玩得开心最重要").getParent());
        Social.tap(app, "娃玩得开心最重要");
        assertEquals(SocialReplyDetailActivity.class, Journey.next(app).getClass());
        Social.showsInList(app, "rv_reply", "娃玩得开心最重要"); // nor does its comment's page list it
        Social.shows(app, "#tv_title \"暂无回复\"");
        assertFalse(app.describe(), app.describe().contains("下次带娃一起"));
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1002"); // the user's own comment, in the data
        Social.showsInList(app, "rv_main", "在莫干山，下次一起去");
        app.scrollTo((View) Social.find(app.current.getWindow().getDecorView(), "在莫干山，下次一起去").getParent());
        Social.tap(app, "在莫干山，下次一起去");
        assertEquals(SocialReplyDetailActivity.class, Journey.next(app).getClass());
        Social.showsInList(app, "rv_reply", "在莫干山，下次一起去");
        android.app.Activity page = app.current;
        app.longPress(Journey.view(app, "ll_content")); // the comment at the head, its own
        assertTrue(app.describe(), ShadowDialog.getLatestDialog() instanceof MgBottomDialog); // the delete menu alone
        Social.tap(app, "删除");
        Social.tap(app, "删除"); // confirmed by its word
        Journey.until(app, page::isFinishing); // deleted, its page closes
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1002"); // reopened, gone with its count
        Social.shows(app, "#tv_comment \"2\"");
        Social.showsInList(app, "rv_main", "娃玩得开心最重要");
        assertFalse(app.describe(), app.describe().contains("在莫干山，下次一起去"));
    }

    @Test
    public void aFingerOnAReplyOpensItsCommentsRepliesAndAnswersIt() throws Exception {
        app = Social.loggedIn();
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.showsInList(app, "rv_main", "路过的风回复林间小鹿：谢谢，是在滨江拍的");
        View line = (View) Social.find(app.current.getWindow().getDecorView(), "路过的风回复林间小鹿：谢谢，是在滨江拍的").getParent();
        app.scrollTo(line);
        AppDriver.tap(line); // the reply's line under the comment
        assertEquals(SocialReplyDetailActivity.class, Journey.next(app).getClass());
        Social.showsInList(app, "rv_reply", "回复: 林间小鹿 谢谢，是在滨江拍的"); // the comment's replies
        Social.tap(app, "回复: 林间小鹿 谢谢，是在滨江拍的"); // a finger on the reply's text
        Journey.until(app, () -> ShadowDialog.getLatestDialog() != null && inputBox("et_comment_content") != null);
        assertEquals("回复 路过的风", String.valueOf(((TextView) inputBox("et_comment_content")).getHint()));
    }

    @Test
    public void voteSendsTheOptionTheUserTaps() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.shows(app, "下次自驾去哪里");
        voteFor("青海湖"); // a single-choice vote sends the tapped option
        Social.requested(app, mark, "POST /api/moments/vote/app/submitVote");
        Social.shows(app, "#tv_vote_count \"13\""); // the vote, read back, is the user's (counts show) and counted
        mark = Social.mark();
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1002"); // an image vote, several choices
        Social.shows(app, "最想去的露营地");
        voteFor("莫干山");
        voteFor("千岛湖");
        Journey.view(app, "rv_main").scrollBy(0, 300); // a swipe up to the vote's button, above the comments
        Social.shows(app, "#btn_vote \"投票\"");
        View vote = Journey.view(app, "btn_vote");
        app.scrollTo(vote);
        AppDriver.tap(vote);
        Social.requested(app, mark, "POST /api/moments/vote/app/submitVote");
        assertEquals("[\"11\",\"12\"]", AppSteps.sent("POST /api/moments/vote/app/submitVote", null, "voteOptionIds"));
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1002"); // reopened: still the user's
        Social.shows(app, "#tv_vote_count \"7\"");
    }

    /** Taps a vote's option by its text, scrolled onto the screen. */
    private void voteFor(String option) throws InterruptedException {
        Social.shows(app, "#tv_vote_text \"" + option + "\"");
        View text = Social.find(app.current.getWindow().getDecorView(), option);
        View cell = ((View) text.getParent()).findViewById(Social.id("view_item_content"));
        assertNotNull(cell.getBackground()); // the option's box shows
        app.scrollTo(cell);
        AppDriver.tap(cell);
    }

    @Test
    public void tipSendsTheChosenPoints() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.showsInList(app, "rv_main", "#tv_score_5 \"x5\"");
        View five = Social.find(app.current.getWindow().getDecorView(), "x5");
        AppDriver.tap(five);
        AppDriver.tap(((View) five.getParent()).findViewById(Social.id("tv_send_score"))); // 打赏
        Social.requested(app, mark, "POST /app-mp/uais/1.1/fetchCcmUserInfoV2"); // enough points?
        Social.shows(app, "你已打赏山野车友 5积分");
        Social.tap(app, "确定打赏");
        Social.requested(app, mark, "POST /api/moments/bonus/app/addBonus");
        Journey.until(app, () -> "5积分打赏成功".equals(Journey.toast()));
        Social.shows(app, "#tv_has_send_score \"已打赏\"");
    }

    @Test
    public void commentBoxOpensWithItsEmojiPanelHiddenAndFilledFromTheDownloadedPack() throws Exception {
        app = Social.loggedIn();
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.shows(app, "周末去了滨江，夜景很美");
        Thread.sleep(1100); // the screen takes one tap a second
        int mark = Social.mark();
        View bottomBar = Journey.view(app, "comment_bottom_view");
        AppDriver.tap(bottomBar.findViewById(Social.id("rl_edit"))); // the comment box asks for the emoji config
        Social.requested(app, mark, "GET /emoji/rw/rw_emoji_v2");
        Social.requested(app, mark, "GET /emoji/rw/rwimage_v2.zip");
        File unpacked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rw_emoji/rwimage/like.png");
        Journey.until(app, unpacked::isFile);
        AppDriver.tap(inputBox("ll_close"));
        Thread.sleep(1100);
        AppDriver.tap(bottomBar.findViewById(Social.id("rl_edit"))); // opened again, its panel holds the pack
        app.idle(java.time.Duration.ofMillis(300));
        ViewPager panel = (ViewPager) inputBox("vp_emoji");
        assertEquals(View.GONE, panel.getVisibility()); // hidden until an emoji item shows it
        FrameLayout scratch = new FrameLayout(app.current);
        ViewPager pages = ((View) panel.getAdapter().instantiateItem(scratch, 0)).findViewById(Social.id("vp_emoji"));
        RecyclerView firstPage = (RecyclerView) pages.getAdapter().instantiateItem(scratch, 0);
        assertEquals("[爱心]", ((RWEmojiGridAdapter) firstPage.getAdapter()).getItem(0).getDesc()); // the pack's, not the bundled set's
        assertEquals("取消", ((TextView) inputBox("tv_cancel")).getText().toString());
        AppDriver.tap(inputBox("tv_cancel"));
        app.idle(java.time.Duration.ofMillis(100));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // 取消 closes the box
    }

    @Test
    public void commentBoxTriesTheEmojiPackAgainAfterItsDownloadFailed() throws Exception {
        app = Social.loggedIn();
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.shows(app, "周末去了滨江，夜景很美");
        BackendStandIn.fail("/emoji/rw/rwimage_v2.zip"); // the pack's download fails
        Thread.sleep(1100); // the screen takes one tap a second
        int mark = Social.mark();
        View bottomBar = Journey.view(app, "comment_bottom_view");
        AppDriver.tap(bottomBar.findViewById(Social.id("rl_edit")));
        Social.requested(app, mark, "GET /emoji/rw/rwimage_v2.zip");
        AppDriver.tap(inputBox("ll_close"));
        Thread.sleep(1100);
        int again = Social.mark();
        AppDriver.tap(bottomBar.findViewById(Social.id("rl_edit"))); // opened again, it asks for the pack again
        Social.requested(app, again, "GET /emoji/rw/rwimage_v2.zip");
    }

    @Test
    public void reloadShowsThePostAfterAnOfflineLoad() throws Exception {
        app = Social.loggedIn();
        ConnectivityManager phone = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager network = Shadows.shadowOf(phone);
        NetworkInfo wifi = phone.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null); // the phone is offline
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.shows(app, "重新加载");
        network.setActiveNetworkInfo(wifi); // back online
        Social.tap(app, "重新加载");
        Social.shows(app, "周末去了滨江，夜景很美");
    }

    /** The colour at ({@code x}, {@code y}) of the view, its whole window drawn as on the phone. */
    private static int drawnAt(View view, int x, int y) {
        Bitmap drawn = Bitmap.createBitmap(view.getRootView().getWidth(), view.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        view.getRootView().draw(new Canvas(drawn));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return drawn.getPixel(at[0] + x, at[1] + y);
    }

    /** A view of the comment box. */
    private View inputBox(String idName) {
        return ShadowDialog.getLatestDialog().findViewById(Social.id(idName));
    }

    /** Types into the comment input's own box. */
    private void typeComment(String text) {
        ((TextView) inputBox("et_comment_content")).setText(text);
    }
}
