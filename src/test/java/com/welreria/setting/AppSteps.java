package com.welreria.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.rm.kit.lib_carchat_media.picker.PickerActivity;
import com.welreria.login.Journey;
import com.welreria.r.AppDriver;
import com.welreria.splash.widget.UserPrivacyAgree;
import com.welreria.switcher.activity.RSwitcherStageActivity;
import com.welreria.upgrade.widget.AppUpdateDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.backend.BackendStandIn;
import standin.media.MediaStoreStandIn;

/** Steps that several of this part's tests share: the app from its start, signed in, and what a screen shows. */
public final class AppSteps {

    private AppSteps() {
    }

    /**
     * From the launcher through consent and splash to the home stage, which checks the version and offers the update
     * (the backend stand-in has a newer one). Tests share one process, whose singletons keep
     * an earlier test's consent: it is then not asked again.
     */
    public static AppDriver home() throws Exception {
        AppDriver app = stage();
        await(app, "the update prompt that the home stage shows", () ->
                ShadowDialog.getLatestDialog() instanceof AppUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return app;
    }

    private static AppDriver stage() throws Exception {
        // Frames come as the clock passes, as on a device: the login screen's endless background animation would
        // otherwise run its frames all at once each time the screen is opened.
        ShadowChoreographer.setPaused(true);
        forgetAnEarlierAppsFileRoots();
        AppDriver app = new AppDriver();
        app.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent instanceof UserPrivacyAgree && consent.isShowing()) {
            app.click("tv_agree");
        }
        while (!(app.current instanceof RSwitcherStageActivity)) {
            Activity before = app.current;
            if (app.follow(Duration.ofSeconds(10)) == before) {
                throw new AssertionError("the start stopped at " + app.describe());
            }
        }
        return app;
    }

    /**
     * Robolectric gives each test a new app, with its own folders, in one process: androidx's FileProvider keeps the
     * folders of the first app that used it in a process-wide cache, which a new process would not have.
     */
    private static void forgetAnEarlierAppsFileRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** From the launcher to the home stage, whose update prompt the user puts off. */
    public static AppDriver start() throws Exception {
        AppDriver app = stage();
        app.putOffTheUpdate();
        return app;
    }

    /** {@link #start()}, then signs in on the SMS login screen as a user does. */
    public static AppDriver startLoggedIn() throws Exception {
        AppDriver app = start();
        Activity login = app.route("/RLogin/quickLogin", new Bundle());
        type(app, "et_quick_login_phone", "13800138000");
        type(app, "et_quick_login_vcode", "123456");
        app.click("cb_protocol");
        app.click("tv_quick_login_or_reg");
        await(app, "the login", login::isFinishing);
        return app;
    }

    /**
     * Lets the app's time pass until {@code condition} holds, for at most 30 s of real time: the backend stand-in
     * answers on real threads, while the app's clock only moves when the test lets it.
     */
    public static void await(AppDriver app, String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited in vain for " + what + " on " + app.describe() + "\nlast requests: "
                        + requestsSince(Math.max(0, BackendStandIn.requests().size() - 8)) + "\nlast toast: " + toast());
            }
            app.idle(Duration.ofMillis(100));
        }
    }

    /** Waits for the app to start a screen of this class, then opens it. */
    public static Activity awaitScreen(AppDriver app, Class<? extends Activity> screen) throws Exception {
        await(app, screen.getSimpleName(), () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next == null && app.current != null) {
                next = shadowOf(app.current).peekNextStartedActivity();
            }
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return app.follow(Duration.ZERO);
    }

    /** The requests made since {@code mark}, a size of {@link BackendStandIn#requests()} taken earlier. */
    public static List<String> requestsSince(int mark) {
        List<String> all = BackendStandIn.requests();
        return all.subList(mark, all.size());
    }

    /** The paths of the photos PUT to OSS (the backend stand-in) since {@code mark}, sorted. */
    public static List<String> uploads(int mark) {
        return requestsSince(mark).stream().filter(AppSteps::photoUpload).map(r -> r.substring(4)).sorted()
                .collect(java.util.stream.Collectors.toList());
    }

    /** Whether the request is a photo PUT to OSS (the backend stand-in). */
    private static boolean photoUpload(String request) {
        return request.startsWith("PUT /") && request.endsWith(".jpg");
    }

    /** The photos PUT to OSS since {@code mark}, each as the hash of the bytes sent, sorted, to compare with {@link #photos}. */
    public static List<Integer> uploadedPhotos(int mark) {
        List<String> requests = BackendStandIn.requests();
        List<byte[]> bodies = BackendStandIn.rawBodies();
        return java.util.stream.IntStream.range(mark, requests.size()).filter(i -> photoUpload(requests.get(i)))
                .mapToObj(i -> java.util.Arrays.hashCode(bodies.get(i))).sorted().collect(java.util.stream.Collectors.toList());
    }

    /** The device's photos of these names ({@link #takePhotos}), each as the hash of its bytes, sorted. */
    public static List<Integer> photos(String... names) throws Exception {
        List<Integer> hashes = new java.util.ArrayList<>();
        for (String name : names) {
            hashes.add(java.util.Arrays.hashCode(java.nio.file.Files.readAllBytes(new File(MediaStoreStandIn.folder(), name).toPath())));
        }
        java.util.Collections.sort(hashes);
        return hashes;
    }

    /** The paths of comma-separated photo addresses, sorted, to compare with {@link #uploads(int)}. */
    public static List<String> paths(String addresses) {
        return java.util.stream.Stream.of(addresses.split(",")).map(a -> android.net.Uri.parse(a).getPath()).sorted()
                .collect(java.util.stream.Collectors.toList());
    }

    /** A value the last such request sent: its body's form field {@code form} (null: the body), read as JSON by {@code names}. */
    public static String sent(String request, String form, String... names) throws org.json.JSONException {
        String value = BackendStandIn.bodies().get(BackendStandIn.requests().lastIndexOf(request));
        value = form == null ? value : android.net.Uri.parse("?" + value).getQueryParameter(form);
        for (String name : names) { // a JSON string inside is read as JSON in turn
            value = new org.json.JSONObject(value).getString(name);
        }
        return value;
    }

    public static View view(AppDriver app, String idName) {
        return app.current.findViewById(RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", "com.welreria.r"));
    }

    public static String text(AppDriver app, String idName) {
        return ((TextView) view(app, idName)).getText().toString();
    }

    public static void type(AppDriver app, String idName, String text) {
        ((TextView) view(app, idName)).setText(text);
    }

    /** The text of the last toast (the app's toasts have their own view). */
    public static String toast() {
        return toastText(ShadowToast.getLatestToast());
    }

    /** The texts of all toasts shown so far (a late one of an earlier step may come after a step's own). */
    public static java.util.List<String> toasts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(toastText(toast));
        }
        return texts;
    }

    /**
     * The user has taken these photos (the device's media store lists them), taps {@code add} (storage and camera:
     * allowed) and ticks them all in the app's album picker, whose result goes back to the screen.
     */
    public static void pickPhotos(AppDriver app, View add, String... names) throws Exception {
        Activity caller = app.current;
        takePhotos(names);
        AppDriver.tap(add);
        app.follow(Duration.ofSeconds(1)); // the permission screen
        app.current = caller;
        awaitScreen(app, PickerActivity.class);
        android.view.ViewGroup grid = (android.view.ViewGroup) view(app, "recycler_view");
        List<View> boxes = new java.util.ArrayList<>(); // the photos' tick boxes (the camera's cell has none)
        await(app, "the device's photos", () -> {
            boxes.clear();
            for (int i = 0; i < grid.getChildCount(); i++) {
                View box = grid.getChildAt(i).findViewById(RuntimeEnvironment.getApplication().getResources()
                        .getIdentifier("check_layout", "id", "com.welreria.r"));
                if (box != null) {
                    boxes.add(box);
                }
            }
            return boxes.size() == names.length;
        });
        for (View box : boxes) {
            AppDriver.tap(box);
            app.idle(Duration.ofMillis(300));
        }
        app.click("btn_send");
        await(app, "the photos back on " + caller, () -> app.current == caller); // compressed on a real thread
    }

    /**
     * The device's camera has taken these photos: JPEGs in its photo folder, which the device's media store lists, each
     * its own (shapes, colours and a camera's noise drawn from its name).
     */
    public static void takePhotos(String... names) throws Exception {
        for (String name : names) {
            java.util.Random scene = new java.util.Random(name.hashCode());
            BufferedImage photo = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D paint = photo.createGraphics();
            for (int i = 0; i < 12; i++) {
                paint.setColor(new java.awt.Color(scene.nextInt(0x1000000)));
                paint.fillOval(scene.nextInt(800) - 100, scene.nextInt(600) - 100, 100 + scene.nextInt(300), 100 + scene.nextInt(300));
            }
            for (int x = 0; x < 800; x++) {
                for (int y = 0; y < 600; y++) {
                    photo.setRGB(x, y, photo.getRGB(x, y) ^ scene.nextInt(8) * 0x010101);
                }
            }
            ImageIO.write(photo, "jpg", new File(MediaStoreStandIn.folder(), name));
        }
    }

    /** The camera takes a photo ({@link #takePhotos}'s) and writes it where the app asked: a file that the app's file provider names. */
    public static void takePhoto(android.net.Uri where, String name) throws Exception {
        takePhotos(name);
        String[] rootAndPath = where.getPath().substring(1).split("/", 2);
        File root = "external_cache".equals(rootAndPath[0])
                ? RuntimeEnvironment.getApplication().getExternalCacheDir() : RuntimeEnvironment.getApplication().getFilesDir();
        java.nio.file.Files.copy(new File(MediaStoreStandIn.folder(), name).toPath(), new File(root, rootAndPath[1]).toPath());
    }

    private static String toastText(Toast toast) {
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) { // Robolectric keeps the text of a plain toast for the latest one only
            return toast == ShadowToast.getLatestToast() ? ShadowToast.getTextOfLatestToast() : null;
        }
        return Journey.firstText(toast.getView()); // its message, as the toast shows it (the app's and utilcode's views)
    }
}
