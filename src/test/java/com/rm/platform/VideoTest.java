/*
 * Drives the video recording and editing screens through their routes under Robolectric, each test
 * starting a signed-in app through Steps and closing it afterwards. The recording test plants a
 * cache file with a registered duration, fires the camera view's private listener by reflection
 * and reads the result of the screen that is finishing. The editor test routes to a path where no
 * file exists and reads the toast it shows.
 */
package com.rm.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.rm.kit.video.VideoCameraActivity;
import com.rm.kit.video.VideoEditorActivity;
import com.rm.kit.video.cameralibrary.listener.JCameraListener;
import com.welreria.r.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** Video, /RVideo/VideoCamera and /RVideo/VideoEditor: a recorded clip goes back with its length; the editor checks its path. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @After
    public void closeApp() {
        // Runs after every test, pass or fail, so the app each test opened is closed before the
        // next one starts.
        Steps.close();
    }

    @Test
    public void recordedClipGoesBackWithItsLength() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        assertEquals(VideoCameraActivity.class, app.route("/RVideo/VideoCamera", new Bundle()).getClass());
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[1024]);
        // Robolectric's retriever reports 5200 for the duration key of this path, so the screen's
        // result can carry 5200 ms; the 1024 bytes written above only make the file exist.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5200");
        // the camera (a stand-in that records nothing) reports the clip, as the camera library does after a long press
        Object camera = Steps.view(app, "jcameraview");
        // The listener is held in a private field of the camera view, so reflection reads it and
        // recordSuccess is called directly with the clip's path and null as its second argument.
        Field listener = camera.getClass().getDeclaredField("jCameraListener");
        listener.setAccessible(true);
        ((JCameraListener) listener.get(camera)).recordSuccess(clip.getPath(), null);
        assertTrue(app.current.isFinishing());
        assertEquals(111, shadowOf(app.current).getResultCode());
        assertEquals(clip.getPath(), shadowOf(app.current).getResultIntent().getStringExtra("video"));
        // The string "5200" registered above comes back as the long 5200 under "duration"; the 0
        // is only the default for a missing extra.
        assertEquals(5200L, shadowOf(app.current).getResultIntent().getLongExtra("duration", 0));
    }

    @Test
    public void editorGivenAPathWithNoFileSaysSoAndCloses() throws Exception {
        AppDriver app = Steps.startLoggedIn();
        Bundle noFile = new Bundle();
        // A path in the cache directory where no file is ever written.
        noFile.putString("video_path", new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getPath());
        Activity editor = app.route("/RVideo/VideoEditor", noFile);
        assertEquals(VideoEditorActivity.class, editor.getClass());
        assertEquals("视频文件路径有误", Steps.toast());
        assertTrue(editor.isFinishing());
    }
}
