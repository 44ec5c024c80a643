package com.welreria.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SocialNewsService;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.social.view.rapp.ui.video.SocialVideoPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The video player screen, and the news provider that the vehicle showroom reads a tag's news through. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndProvidersTest {

    private AppDriver app;

    @After
    public void close() {
        if (app != null) {
            app.close();
        }
    }

    @Test
    public void videoPlayerShowsTheVideosTitle() throws Exception {
        app = Journey.home();
        assertEquals(SocialVideoPlayerActivity.class, Social.open(app, "/RCommunity/videoPlayerPage/",
                "title", "R7 冬季试驾", "path", "http://127.0.0.1/video/r7.mp4").getClass());
        Social.shows(app, "R7 冬季试驾");
    }

    @Test
    public void newsProviderHandsTheTagsNewsToItsCaller() throws Exception {
        app = Journey.home();
        int mark = Social.mark();
        AtomicReference<String> news = new AtomicReference<>();
        // The callback stores its text in the AtomicReference, and the next line polls that
        // reference until it is no longer null.
        RouterManager.getInstance().getService(SocialNewsService.class).getNewsLists("21", 10, news::set);
        Journey.until(app, () -> news.get() != null);
        assertTrue(news.get(), news.get().contains("冬季电池保养五件事"));
        // The mark was read before the call, so since(mark) lists only requests made from the call
        // onward.
        assertTrue(Social.since(mark).contains("POST /api/news/news/r/app/labelContent/search"));
    }
}
