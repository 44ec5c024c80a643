/*
 * Drives the app's start-up update check under Robolectric. One test follows the offered version
 * from the prompt through the download to the installer intent, and the other checks that a tap
 * outside the prompt closes it. Both tests first clear the download manager cached in the
 * process-wide update provider. Backend calls are checked in BackendStandIn's request log, from a
 * mark taken before the app starts.
 */
package com.welreria.upgrade;

import static com.welreria.setting.AppSteps.await;
import static com.welreria.setting.AppSteps.requestsSince;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.UpgradeProvider;
import com.welreria.r.AppDriver;
import com.welreria.setting.AppSteps;
import com.welreria.upgrade.provider.UpgradeProviderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import standin.backend.BackendStandIn;

/** App update: the home stage checks the version at start, offers the update, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void theStartOffersTheNewVersionAndInstallsItsDownload() throws Exception {
        // Cleared before the app starts, since the version check and the prompt run during
        // start-up.
        forgetAnEarlierTestsDownloadManager();
        // The mark is taken before home() so that the version check made while starting falls
        // inside requestsSince(mark).
        int mark = BackendStandIn.requests().size();
        AppDriver app = AppSteps.home();
        assertTrue(requestsSince(mark).contains("POST /app-mp/saic-support/1.0/fingVersionInfoV2"));
        // describe() dumps the screen as text, with each view's id and its quoted text, so a plain
        // contains() checks both the version and the change notes.
        String prompt = app.describe();
        assertTrue(prompt.contains("#tv_version_name \"9.9.0\""));
        assertTrue(prompt.contains("2. 优化设置页体验"));

        app.click("tv_update_immediately");
        app.follow(Duration.ofSeconds(1)); // storage: allowed
        // A one-element array, because the lambda may only capture effectively final locals; the
        // loop stores the intent it finds in its slot.
        Intent[] install = new Intent[1];
        await(app, "the installer", () -> {
            // getNextStartedActivity pops the queue, so each await pass sees only the starts made
            // since the last pass. Every one is drained, and only an ACTION_VIEW intent is kept,
            // which skips the permission screen and other starts.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
            }
            return install[0] != null;
        });
        // The package-archive MIME type is the one the system installer handles for an APK.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString().endsWith("-9.9.0.apk"));
        // The path is rebuilt from this test's external cache folder, which is why the earlier
        // test's download manager had to be dropped. Reading the file proves the download was
        // written to disk, not just announced.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "apk/" + AppUtils.getAppName() + "-9.9.0.apk");
        assertEquals("stand-in update package\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertTrue(requestsSince(mark).contains("GET /download/welreria-9.9.0.apk"));
    }

    @Test
    public void aTapBesideTheUpdatePromptClosesIt() throws Exception {
        forgetAnEarlierTestsDownloadManager();
        AppDriver app = AppSteps.home();
        Dialog prompt = ShadowDialog.getLatestDialog();
        View window = prompt.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // At (5, 5) in the decor view the touch lands left of the prompt's card. A DOWN and an UP
        // 50 ms apart make a single tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)); // left of the card
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling lets the dismissal posted by the touch run before isShowing() is read.
        app.idle(Duration.ofMillis(100));
        assertFalse("the prompt stays after a tap beside it", prompt.isShowing());
    }

    /**
     * Robolectric gives each test a new app (its own cache folders) in one process, where the update provider, a
     * process-wide singleton, keeps the download manager and download folder of the first test that used it.
     */
    private static void forgetAnEarlierTestsDownloadManager() throws Exception {
        // The provider comes from RouterManager's registry and is cast to its implementation
        // class, to reach the private field.
        UpgradeProviderImpl provider = (UpgradeProviderImpl) RouterManager.getInstance().getService(UpgradeProvider.class);
        Field manager = UpgradeProviderImpl.class.getDeclaredField("downloadApkManager");
        manager.setAccessible(true);
        // Reflection clears the field, so no later code in this test finds the manager, or its
        // download folder, left by an earlier test.
        manager.set(provider, null);
    }
}
