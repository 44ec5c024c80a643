package com.welreria.social;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.social.activity.vote.SocialVoteDetailInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A friend-circle post: its text and comments, like, comment (an empty one is refused) and vote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Social.TALL_SCREEN)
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
        int mark = Social.mark();
        assertEquals(SocialVoteDetailInfoActivity.class,
                Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001").getClass());
        Social.shows(app, "周末去了滨江，夜景很美");
        Social.showsInList(app, "rv_main", "拍得真好看");
        Thread.sleep(1100); // the screen takes one tap a second
        View bottomBar = bottomBar(); // the list's rows and footers carry views of the same ids
        AppDriver.tap(bottomBar.findViewById(Social.id("iv_sub_like_view_v4")));
        Social.requested(app, mark, "POST /api/community/praise/r/app/addPraise");
        Social.shows(app, "#tv_like \"13\"");
        Thread.sleep(1100);
        AppDriver.tap(bottomBar.findViewById(Social.id("rl_edit")));
        app.idle(java.time.Duration.ofMillis(300));
        Thread.sleep(1100);
        app.click("tv_send"); // nothing typed
        assertEquals("评论不能为空", Journey.toast());
        // the input's own box (its emoji and @ rows carry views of the same ids)
        ViewGroup input = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(Social.id("tv_send")).getParent();
        for (int i = 0; i < input.getChildCount(); i++) {
            if (input.getChildAt(i).getId() == Social.id("et_comment_content")) {
                ((TextView) input.getChildAt(i)).setText("下次带上我");
            }
        }
        Thread.sleep(1100); // the send button takes one tap a second
        app.click("tv_send");
        Social.requested(app, mark, "POST /api/community/comment/insertComment");
        assertEquals(1, Social.since(mark).stream().filter(r -> r.endsWith("/insertComment")).count());
    }

    @Test
    public void voteSendsTheOptionTheUserTaps() throws Exception {
        app = Social.loggedIn();
        int mark = Social.mark();
        Social.open(app, "/RCommunityFriend/showFriendCircleDetailPage", "id", "1001");
        Social.shows(app, "下次自驾去哪里");
        Social.shows(app, "#tv_vote_text \"青海湖\"");
        View option = Social.find(app.current.getWindow().getDecorView(), "青海湖");
        AppDriver.tap(((View) option.getParent()).findViewById(option.getResources().getIdentifier("view_item_content", "id", "com.welreria.r")));
        Social.requested(app, mark, "POST /api/moments/vote/app/submitVote");
    }

    /** The screen's own bottom bar, beside the list (a loaded list's footer holds a bar of the same id). */
    private View bottomBar() {
        ViewGroup screen = (ViewGroup) Journey.view(app, "ll_root").getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == Social.id("comment_bottom_view")) {
                return screen.getChildAt(i);
            }
        }
        throw new AssertionError("no bottom bar on " + app.describe());
    }
}
