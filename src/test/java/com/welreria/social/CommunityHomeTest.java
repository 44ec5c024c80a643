package com.welreria.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rm.lib.basemodule.route.RouterManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.BackendStandIn;

/**
 * The community home, the home stage's first tab: the server's tabs and the recommended posts; and the discovery home
 * (the RW app's tab), put in the home stage's tab frame as the stage does with a tab's fragment.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a phone (a tab's title wraps where it doesn't fit)
public class CommunityHomeTest {

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void homeTabShowsTheServersTabsAndTheRecommendedPosts() throws Exception {
        app = Journey.home();
        android.app.Activity home = app.current;
        Social.shows(app, "#tv_tab_txt \"车友圈\"");
        Social.shows(app, "#tv_tab_txt \"专题\"");
        Social.tap(app, "车友圈"); // selected, its title in the bigger bold style shows on one line
        TextView circle = (TextView) Social.find(app.current.getWindow().getDecorView(), "车友圈");
        Journey.until(app, () -> circle.getTypeface().isBold() && !circle.isLayoutRequested());
        assertEquals(1, circle.getLineCount());
        Social.tap(app, "推荐");
        Social.shows(app, "#tv_title \"周末车友自驾游\""); // the banner; its image can push the post below the fold
        TextView title = (TextView) Social.find(app.current.getWindow().getDecorView(), "周末车友自驾游");
        View card = title;
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        ImageView avatar = card.findViewById(Social.id("iv_avatar"));
        Journey.until(app, () -> avatar.getDrawable() != null); // its placeholder loaded
        assertTrue(card.findViewById(Social.id("iv_bg")).getHeight() > 0); // the background image has a size
        TextView name = card.findViewById(Social.id("tv_name"));
        assertTrue(avatar.getWidth() <= 2 * name.getHeight()); // a small avatar beside the name, no circle over the card
        int[] avatarAt = new int[2];
        int[] nameAt = new int[2];
        avatar.getLocationInWindow(avatarAt);
        name.getLocationInWindow(nameAt);
        assertTrue(avatarAt[0] + avatar.getWidth() <= nameAt[0]); // beside the name and the title, over neither
        SmartRefreshLayout refresh = Social.pull(app, card, true, "POST /api/recommend/widget/r/app/selectWidgetMappingAppWithTopic");
        View header = refresh.getRefreshHeader().getView(); // put back after the refresh (刷新完成 shown, then gone)
        int[] headerAt = new int[2];
        int[] listAt = new int[2];
        header.getLocationInWindow(headerAt);
        refresh.findViewById(Social.id("list_recycler")).getLocationInWindow(listAt);
        assertTrue("the header ends at " + (headerAt[1] + header.getHeight()) + ", the list starts at " + listAt[1],
                headerAt[1] + header.getHeight() <= listAt[1]); // none of it over the slide card's band
        Social.showsInList(app, "list_recycler", "新车试驾体验分享");
        assertTrue(Social.since(0).contains("GET /api/recommend/widgettab/r/app/getTabListV3"));
        assertTrue(Social.since(0).contains("POST /api/recommend/widget/r/app/selectWidgetMappingAppWithTopic"));
        View post = Social.find(app.current.getWindow().getDecorView(), "新车试驾体验分享");
        while (post.findViewById(Social.id("ll_share")) == null) {
            post = (View) post.getParent();
        }
        app.scrollTo(post.findViewById(Social.id("ll_share")));
        AppDriver.tap(post.findViewById(Social.id("ll_share"))); // a post without images shares too
        Social.shows(app, "#item_name_tv \"复制链接\""); // the share panel
        Social.tap(app, "取消");
        app.scrollTo((View) Social.find(app.current.getWindow().getDecorView(), "新车试驾体验分享").getParent());
        Social.tap(app, "新车试驾体验分享"); // the post opens as itself
        Journey.next(app);
        Social.shows(app, "今天去试驾了新车，感受很棒。");
        Social.backTo(app, home);
        Social.tap(app, "活动");
        ViewPager pages = Journey.view(app, "vp_layout");
        Bitmap frame = Bitmap.createBitmap(pages.getRootView().getWidth(), pages.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        Journey.until(app, () -> { // its page slides in as the screen draws its frames
            pages.getRootView().draw(new Canvas(frame));
            return pages.getScrollX() == pages.getCurrentItem() * pages.getWidth();
        });
        for (String activity : new String[] {"滨江夜骑车友会", "荣威车友春季自驾活动"}) { // the topic section's (1001), 即将开始's (5001)
            Social.shows(app, "\"" + activity + "\"");
            Social.tap(app, activity); // its card opens its own page
            Journey.next(app);
            Social.shows(app, "#tv_activity_details_name \"" + activity + "\"");
            Social.backTo(app, home);
        }
        Social.shows(app, "#title \"自驾游\""); // the topic section carries its topic's name
        seeAll("自驾游");
        Social.shows(app, "#tv_theme \"自驾游\""); // that topic's list
        assertFalse(app.describe(), app.describe().contains("#tv_all_theme")); // its chip alone, no 全部 beside it
        Social.shows(app, "\"滨江夜骑车友会\"");
        int mark = Social.mark();
        Social.tap(app, "筛选");
        Social.tap(app, "重置");
        Social.tap(app, "确定"); // no topic picked: every topic's list
        Social.requested(app, mark, "POST /api/activity/r/app/activityListByTopic");
        assertTrue(BackendStandIn.bodies().get(BackendStandIn.requests().lastIndexOf("POST /api/activity/r/app/activityListByTopic")).contains("\"topicList\":[]"));
        Social.backTo(app, home);
        seeAll("即将开始");
        Social.shows(app, "\"荣威车友春季自驾活动\"");
        Social.showsInList(app, "rv_content", "滨江夜骑车友会"); // its fourth, which the tab leaves out
    }

    /** A finger on the 查看全部 of the 活动 tab's section with this title; its list opens. */
    private void seeAll(String section) throws Exception {
        View all = Social.find((View) Social.find(app.current.getWindow().getDecorView(), section).getParent(), "查看全部");
        assertNotNull(section + "'s 查看全部 on " + app.describe(), all);
        app.scrollTo(all);
        AppDriver.tap(all);
        Journey.next(app);
    }

    @Test
    public void discoveryHomeShowsTheFriendsBoard() throws Exception {
        app = Journey.home();
        int mark = Social.mark();
        Fragment discovery = RouterManager.getInstance().getFragment("/RWCommunityHome/showHomePage");
        ((FragmentActivity) app.current).getSupportFragmentManager().beginTransaction()
                .replace(Journey.view(app, "switcher_framelayout").getId(), discovery).commitNow();
        Social.shows(app, "#tv_square_type \"车友广场\""); // the friends page's board
        assertTrue(Social.since(mark).toString(), Social.since(mark).contains("POST /api/recommend/widget/selectWidgetMappingTocInfoApp"));
        Social.requested(app, mark, "POST /api/community/article/queryAppListArticleByTypeByBlockId");
    }
}
