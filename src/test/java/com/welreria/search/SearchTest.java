/*
 * Checks global search from the home stage: opening a search page loads hot words, searching a
 * word fills result tabs by type, and the words searched join the history. Each step waits on
 * screen text and on the requests the backend has recorded, counted from a mark taken just before,
 * so only requests the step caused are checked. Two search pages are opened, one by a fixed route
 * and one by the path a route provider gives, and rows are matched against a table of words and
 * tabs.
 */
package com.welreria.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.supervipservice.GlobalSearchRouteProvider;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.search.activity.rapp.RSearchActivity;
import com.welreria.search.activity.rwapp.RWSearchActivity;
import com.welreria.setting.AppSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.BackendStandIn;

/** Global search: hot words, a search with its results by type, the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The request every search and every result tab sends; each check that it is among the recent
     * requests tells that a result came from a fresh query.
     */
    private static final String SEARCH = "POST /api/search/r/searchInfo/queryByIndexTypeAndKeyword";

    @Test
    public void typedSearchShowsResultsByTypeAndJoinsTheHistory() throws Exception {
        AppDriver app = Journey.home();
        // The number of requests recorded so far; requestsSince(mark) then holds the hot-word and
        // search requests this page caused, not those of the home stage.
        int mark = BackendStandIn.requests().size();
        assertEquals(RWSearchActivity.class, app.route("/RWSearch/showSearchPage", new Bundle()).getClass());
        Journey.until(app, () -> app.describe().contains("充电桩"));
        assertTrue(Journey.requestsSince(mark).contains("GET /app-mp/search/1.2/queryHotKeywordList"));
        EditText box = Journey.view(app, "edit_search");
        box.setText("R7");
        // The keyboard's send action starts the search, as a user's send key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Journey.until(app, () -> app.describe().contains("R7 周末试驾"));
        assertTrue(Journey.requestsSince(mark).contains(SEARCH));
        assertTrue(app.describe().contains("R7 车主自驾游"));
        // Emptying the box brings back the history, whose first chip must be the word just
        // searched.
        box.setText("");
        Journey.until(app, () -> Journey.<ViewGroup>view(app, "flex_search_history").getChildCount() > 0);
        assertEquals("R7", ((TextView) Journey.<ViewGroup>view(app, "flex_search_history").getChildAt(0)).getText().toString());
    }

    @Test
    public void eachTypeTabShowsThatTypesResults() throws Exception {
        AppDriver app = Journey.home();
        EditText box = searchBox(app, "/RWSearch/showSearchPage");
        box.setText("R7");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Journey.until(app, () -> app.describe().contains("R7 周末试驾"));
        TabLayout tabs = Journey.view(app, "tabLayout");
        // 活动, 资讯, 帖子, 话题: each shows a result that only its own type's search answers
        String[] shown = {"R7 车主自驾游", "R7 冬季续航实测", "R7 三个月用车感受", "R7 改装分享"};
        // Tab 0 is 全部, so tab i + 1 pairs with shown[i]: i = 0 taps tab 1 and waits for R7 车主自驾游.
        for (int i = 0; i < shown.length; i++) {
            // Taken again for each tab, so each tab must send its own search request.
            int mark = BackendStandIn.requests().size();
            AppDriver.tap(tabs.getTabAt(i + 1).view);
            String text = shown[i];
            Journey.until(app, () -> app.describe().contains(text));
            assertTrue(Journey.requestsSince(mark).contains(SEARCH));
        }
        View list = Journey.view(app, "recyclerView");
        int[] at = new int[2];
        list.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The finger moves from 0.9 of the list's height to 0.1 (0.9 - 0.08 × 10) in steps 20 ms
        // apart, an upward drag of 80% of the list.
        for (int step = 0; step <= 10; step++) { // a finger drags 话题's list up past its end
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action, at[0] + list.getWidth() / 2f,
                    at[1] + list.getHeight() * (0.9f - 0.08f * step), 0));
        }
        // The footer text shows the list has loaded past its last page.
        AppSteps.await(app, "the list's end", () -> app.describe().contains("没有更多了"));
        for (String row : new String[] {"R7 用车心得", "R7 改装分享"}) {
            // split with limit -1 keeps trailing empty pieces, so length - 1 counts each
            // occurrence even when the row ends the text; exactly one means the loaded pages did
            // not repeat a row.
            assertEquals(app.describe(), 1, app.describe().split(row, -1).length - 1); // each row once
        }
        // Waits for the drag's scroll to end so the tap below lands on a list at rest.
        AppSteps.await(app, "the dragged list at rest", () -> ((RecyclerView) list).getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        com.welreria.pay.UserSteps.tapText(app, "R7 改装分享"); // the topic found opens as itself
        Journey.next(app);
        Journey.until(app, () -> app.describe().contains("#R7 改装分享#"));
    }

    @Test
    public void tappingAHotWordSearchesIt() throws Exception {
        AppDriver app = Journey.home();
        int mark = BackendStandIn.requests().size();
        // The path comes from the route provider rather than a literal, and it must open
        // RSearchActivity, not the RW page of the other tests.
        String path = RouterManager.getInstance().getService(GlobalSearchRouteProvider.class).getGlobalSearchPath();
        assertEquals(RSearchActivity.class, app.route(path, new Bundle()).getClass());
        Journey.until(app, () -> app.describe().contains("充电桩"));
        ViewGroup hot = Journey.view(app, "flex_search_hot");
        // The second hot-word chip, whose text is checked before it is tapped.
        View er6 = hot.getChildAt(1);
        assertEquals("ER6", ((TextView) er6).getText().toString());
        AppDriver.tap(er6);
        // No result holds ER6, so the page shows its no-match message, and the box takes the
        // tapped word.
        Journey.until(app, () -> Journey.requestsSince(mark).contains(SEARCH) && app.describe().contains("未搜索到与\"ER6\"匹配的相关结果"));
        assertEquals("ER6", Journey.text(app, "edit_search"));
    }

    @Test
    public void eachTabListsOnlyTheRowsHoldingTheWordsTyped() throws Exception {
        AppDriver app = Journey.home();
        EditText box = searchBox(app, "/RSearch/showSearchPage");
        TabLayout tabs = Journey.view(app, "tabLayout");
        String[] rows = {"R7 长测报告", "R7 冬季续航实测", "R7 周末试驾", "R7 车主自驾游", "R7 提车作业", "R7 三个月用车感受", "R7 用车心得", "R7 改装分享"};
        // order[i] is the tab position tapped i-th.
        int[] order = {0, 2, 3, 4, 1}; // 全部, 资讯, 帖子, 话题, 活动
        // each word, then the row it finds on each tab of that order ("": none, the empty state)
        String[][] found = {{"火星基地", "", "", "", "", ""}, {"提车", "R7 提车作业", "", "R7 提车作业", "", ""},
                {"杭州", "R7 车主自驾游", "", "", "", "R7 车主自驾游"}, {"试驾", "R7 周末试驾", "", "", "", "R7 周末试驾"}};
        // found[k][0] is the word typed and found[k][i + 1] the row expected on tab order[i]; for
        // 提车 全部 and 帖子 (tab 3) list R7 提车作业 while 资讯, 话题 and 活动 show the empty state.
        for (String[] word : found) {
            box.setText(word[0]);
            box.onEditorAction(EditorInfo.IME_ACTION_SEND);
            // Lets the tabs lay out after the search before one is tapped.
            app.idle(Duration.ofMillis(100)); // the tabs shown are laid out
            for (int i = 0; i < order.length; i++) {
                int mark = BackendStandIn.requests().size();
                AppDriver.tap(tabs.getTabAt(order[i]).view);
                String row = word[i + 1];
                // An empty row means the no-match message naming the word typed.
                String shown = row.isEmpty() ? "未搜索到与\"" + word[0] + "\"匹配的相关结果" : row;
                Journey.until(app, () -> Journey.requestsSince(mark).contains(SEARCH) && app.describe().contains(shown));
                for (String listed : rows) {
                    // Every one of the eight rows must be listed exactly when it is the expected
                    // one, so a tab showing an extra row fails as surely as one missing its row.
                    assertEquals(word[0] + ": " + listed + " on " + app.describe(), listed.equals(row), app.describe().contains(listed));
                }
            }
        }
        // The last word is 试驾 and the last tab 活动 (position 1), so R7 周末试驾 is on screen to tap.
        com.welreria.pay.UserSteps.tapText(app, "R7 周末试驾"); // the activity found opens as itself
        Journey.next(app);
        Journey.until(app, () -> app.describe().contains("R7 周末试驾"));
    }

    /** Opens the search page by its route and waits for its hot words: its search box. */
    private static EditText searchBox(AppDriver app, String path) throws Exception {
        app.route(path, new Bundle());
        Journey.until(app, () -> app.describe().contains("充电桩"));
        return Journey.view(app, "edit_search");
    }
}
