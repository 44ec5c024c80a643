package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.rm.kit.lib_carchat_media.picker.PickerActivity;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.welreria.r.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Media, /rm_widget_media/album/pick: the device's photos in a grid; pick one and finish, and it comes back. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /** The device's media store, holding two photos. */
    public static class DevicePhotos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor photos = new MatrixCursor(new String[]{"_data", "_display_name", "date_added", "media_type", "_size", "_id", "duration"});
            photos.addRow(new Object[]{photo("a.jpg").getPath(), "a.jpg", 1700000001L, 1, photo("a.jpg").length(), 1, 0L});
            photos.addRow(new Object[]{photo("b.jpg").getPath(), "b.jpg", 1700000000L, 1, photo("b.jpg").length(), 2, 0L});
            return photos;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static File photo(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    @After
    public void closeApp() {
        Steps.close();
    }

    @Test
    public void pickedPhotoComesBackToTheCaller() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo(name));
        }
        Robolectric.setupContentProvider(DevicePhotos.class, "media");
        assertEquals(PickerActivity.class, app.route("/rm_widget_media/album/pick", new Bundle()).getClass());
        Steps.assertShows(app, "#tv_title \"所有照片\"");
        Steps.assertShows(app, "#media_image"); // the photos' cells
        ViewGroup grid = (ViewGroup) Steps.view(app, "recycler_view");
        assertEquals(2, grid.getChildCount());
        AppDriver.tap(grid.getChildAt(1).findViewById(Steps.id("check_layout"))); // ticks b.jpg
        app.idle(Duration.ofMillis(300));
        Steps.assertShows(app, "#check_index \"1\"");
        app.click("btn_send");
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!app.current.isFinishing() && System.nanoTime() < end) { // compression runs on a real thread
            app.idle(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(103, shadowOf(app.current).getResultCode());
        ArrayList<Media> picked = shadowOf(app.current).getResultIntent().getParcelableArrayListExtra(PickerActivity.EXTRA_RESULT);
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).path, new File(picked.get(0).path).isFile());
    }
}
