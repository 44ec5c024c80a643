/*
 * Opens the album picker on a logged-in app holding two freshly taken photos, ticks the second
 * cell and sends it. It then polls until the picker finishes, and checks its result code and that
 * the single returned Media points at a file that exists.
 */
package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.rm.kit.lib_carchat_media.picker.PickerActivity;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/** Media, /rm_widget_media/album/pick: the device's photos in a grid; pick one and finish, and it comes back. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void pickedPhotoComesBackToTheCaller() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        AppSteps.takePhotos("a.jpg", "b.jpg");
        Activity picker = app.route("/rm_widget_media/album/pick", new Bundle());
        assertEquals(PickerActivity.class, picker.getClass());
        Steps.assertShows(app, "#tv_title \"所有照片\"");
        Steps.assertShows(app, "#media_image"); // the photos' cells
        ViewGroup grid = (ViewGroup) Steps.view(app, "recycler_view");
        // The grid holds one cell per photo, so two children here match the two photos taken
        // above.
        assertEquals(2, grid.getChildCount());
        AppDriver.tap(grid.getChildAt(1).findViewById(Steps.id("check_layout"))); // ticks b.jpg
        // Gives the tap's handler time on the main looper, so the index badge is updated before it
        // is checked.
        app.idle(Duration.ofMillis(300));
        Steps.assertShows(app, "#check_index \"1\"");
        app.click("btn_send");
        // Polls against a 30-second real-time deadline: each round runs the looper 100 ms, then
        // sleeps 10 ms so the worker thread can progress. On timeout the loop just ends, and the
        // result checks below fail.
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!picker.isFinishing() && System.nanoTime() < end) { // compression runs on a real thread
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(103, shadowOf(picker).getResultCode());
        ArrayList<Media> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra(PickerActivity.EXTRA_RESULT);
        assertEquals(1, picked.size());
        // The path is the assertion message, so a failure names the missing file.
        assertTrue(picked.get(0).path, new File(picked.get(0).path).isFile());
    }
}
