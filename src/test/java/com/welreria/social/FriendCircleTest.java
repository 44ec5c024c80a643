package com.welreria.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.social.activity.vote.SocialVoteDetailInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        Social.shows(app, "拍得真好看");
        app.click("iv_sub_like_view_v4");
        Social.requested(app, mark, "POST /api/community/praise/r/app/addPraise");
        Social.shows(app, "#tv_like \"13\"");
        app.click("rl_edit");
        app.click("tv_send"); // nothing typed
        assertEquals("评论不能为空", Journey.toast());
        Social.type(app, "et_comment_content", "下次带上我");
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
        ((View) option.getParent()).findViewById(option.getResources().getIdentifier("view_item_content", "id", "com.welreria.r")).performClick();
        Social.requested(app, mark, "POST /api/moments/vote/app/submitVote");
    }
}
