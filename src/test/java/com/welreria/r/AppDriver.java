package com.welreria.r;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.upgrade.widget.AppUpdateDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendStandIn;
import standin.headunit.HeadUnitStandIn;
import standin.media.MediaStoreStandIn;
import standin.pile.PileStandIn;

/**
 * Drives the app as a user would, with Robolectric as the device: starts the backend stand-in, puts the home charging
 * pile in range, puts the phone on the user's car's Wi-Fi with its head unit, gives the phone its media store, opens
 * screens, clicks views by id name (in the dialog on top, else in the screen), follows each screen that the app starts
 * and, as the system does, pauses and stops the screen that the one opened covers, hands a finished screen's result to the
 * screen that started it for one, then destroys it, and restarts and resumes the screen it uncovers.
 */
public final class AppDriver {

    /** The number of the user's home charging pile (on its QR code). */
    public static final String HOME_PILE = "AY20231114000001";
    /** The VIN of the user's car: the first of the backend's bound cars. */
    public static final String CAR = boundCar();

    public Activity current;
    /** The number of the backend's requests before the app's start (its first screen opened). */
    private int startedAt;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /** The screens started for a result, each with the screen that started it. */
    private final Map<Activity, Activity> callers = new LinkedHashMap<>();
    /** The services made so far, by class name, each once: the download service bound, those the app started. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int starts;

    public AppDriver() {
        // windows are placed as the window manager does, by their gravity and measured size (Robolectric's default lays
        // a wrap_content dialog or popup window over the whole screen from its top left)
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
        try {
            BackendStandIn.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException("backend stand-in did not start on " + BackendStandIn.url(), e);
        }
        PileStandIn.install(); // the home charging pile, in range of the phone's Bluetooth
        PileStandIn.clear();
        PileStandIn.addPile(HOME_PILE);
        HeadUnitStandIn.stop(); // the car's head unit, afresh
        try {
            HeadUnitStandIn.start(CAR);
        } catch (IOException portTaken) { // another run holds the port: this run's car has no head unit in reach
            System.err.println("head unit stand-in not started: " + portTaken);
        }
        joinTheCarsWifi();
        ProxySelector.setDefault(STAND_IN_HOST);
        bindDownloadServiceAsTheSystemDoes();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY); // the photos in the phone's photo folder
        // The permission helper registers, once a process, the clean-up that lets a closed screen ask again at once;
        // Robolectric starts each test's app in the same process, so each app gets it as a new process would.
        ReflectionHelpers.setStaticField(PermissionsUtil.class, "hasAddLifecycle", false);
    }

    /**
     * The phone's proxy: an address of the stand-in's host that names no port (the links that the OSS SDK signs drop the
     * storage endpoint's port, as the real storage's hosts need none) reaches the stand-in; every other goes direct.
     */
    private static final ProxySelector STAND_IN_HOST = new ProxySelector() {
        private final ProxySelector direct = ProxySelector.getDefault();

        @Override
        public List<Proxy> select(URI uri) {
            URI backend = URI.create(BackendStandIn.url());
            return uri.getPort() == -1 && ("localhost".equals(uri.getHost()) || backend.getHost().equals(uri.getHost()))
                    ? List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(backend.getHost(), backend.getPort()))) : direct.select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
            direct.connectFailed(uri, address, e);
        }
    };

    private static String boundCar() {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(BackendStandIn.data().resolve("app-mp/user/4.2/findBoundVinList.json")),
                    StandardCharsets.UTF_8)).getJSONObject("data").getJSONArray("bound_vin_list_roewe").getJSONObject(0).getString("vin");
        } catch (IOException e) {
            throw new IllegalStateException("no bound cars in " + BackendStandIn.data(), e);
        }
    }

    /** The phone is on the car's Wi-Fi, whose gateway and DHCP server is the head unit (Robolectric's phone has no lease). */
    private static void joinTheCarsWifi() {
        byte[] a = HeadUnitStandIn.address().getAddress();
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = (a[3] & 0xFF) << 24 | (a[2] & 0xFF) << 16 | (a[1] & 0xFF) << 8 | (a[0] & 0xFF); // as Android packs it
        dhcp.serverAddress = dhcp.gateway;
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }

    /**
     * Robolectric binds services with no binder: FileDownloader's service (declared in the manifest), which the update's
     * and the manual's downloads bind, gets its own, as on a device.
     */
    private void bindDownloadServiceAsTheSystemDoes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        ServiceController<? extends Service> service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create();
        services.put(intent.getComponent().getClassName(), service);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(intent.getComponent(), service.get().onBind(intent));
    }

    /**
     * Robolectric only records the services that the app starts: as the system does, each is created at its first start
     * and given each start's intent.
     */
    private void startServices() {
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            Intent intent = start;
            services.computeIfAbsent(intent.getComponent().getClassName(), name -> {
                try {
                    return Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("the app started a service that it doesn't have: " + name, e);
                }
            }).withIntent(intent).startCommand(0, ++starts);
        }
    }

    /** The manifest's launcher activity, started as the launcher does. */
    public Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    public Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (opened.isEmpty()) {
            startedAt = BackendStandIn.requests().size();
        }
        ActivityController<? extends Activity> covered = opened.isEmpty() ? null : opened.get(opened.size() - 1);
        if (covered != null && covered.get().isResumed()) {
            covered.pause(); // as a device does: the screen on top paused before the new one resumes, stopped once it is up
        } else {
            covered = null;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        if (covered != null) {
            covered.stop();
        }
        opened.add(controller);
        Activity screen = controller.get();
        current = screen;
        idle(Duration.ofMillis(100));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null) { // the user allows what the screen asks for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            idle(Duration.ofMillis(100));
        }
        return screen; // the screen opened, though it may have closed already
    }

    /**
     * Closes every screen opened so far, the last first, as leaving the app does: their onDestroy releases what they
     * put in the app's singletons, which outlive a test (Robolectric keeps static state from test to test).
     */
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = opened.get(i);
            try {
                if (controller.get().isResumed()) { // the screens it covered are stopped already
                    controller.pause().stop();
                }
            } catch (RuntimeException alreadyStopped) {
                // finished screens are stopped already
            }
            try {
                controller.destroy();
            } catch (RuntimeException alreadyDestroyed) {
                // destroyed by the app itself
            }
        }
        opened.clear();
        callers.clear();
        idle(Duration.ofMillis(100));
        services.values().forEach(ServiceController::destroy); // their onDestroy too, for the same singletons
        services.clear();
    }

    /** Opens a route as a notification or deep link does, then follows the screen it starts. */
    public Activity route(String path, Bundle extras) throws ClassNotFoundException {
        RouterManager.getInstance().navigation(path, extras);
        idle(Duration.ofMillis(100));
        return follow(Duration.ZERO);
    }

    /** Lets {@code time} pass in 10 ms steps, running the main thread's and the background threads' loopers. */
    public void idle(Duration time) {
        for (long passed = 0; passed < Math.max(time.toMillis(), 1); passed += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    try {
                        shadowOf(looper).idle();
                    } catch (NullPointerException stillBeingMade) {
                        // Robolectric lists a new looper before its shadow is ready; it is idled on the next step
                    }
                }
            }
            deliverResults();
            startServices();
            destroyTheClosed();
        }
    }

    /**
     * As the system does, a finished screen (its result handed on) is destroyed, paused and stopped first, and a stopped
     * service (stopService, stopSelf) is destroyed: their onDestroy lets go of their receivers. The screen that a finished
     * one on top uncovers is restarted and resumed (unless a screen it started comes over it) and is the current one.
     */
    private void destroyTheClosed() {
        ActivityController<? extends Activity> top = opened.isEmpty() ? null : opened.get(opened.size() - 1);
        for (Iterator<ActivityController<? extends Activity>> it = opened.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (screen.get().isFinishing()) {
                it.remove();
                screen.close();
                // its dialogs still up (a loading dialog it can no longer dismiss) go with it, as the system removes them
                WindowManagerGlobal.getInstance().closeAll(screen.get().getActivityToken(), screen.get().getClass().getName(), "Activity");
            }
        }
        Intent coming = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (top != null && !opened.contains(top) && !opened.isEmpty() && (coming == null || coming.getComponent() == null)) {
            ActivityController<? extends Activity> uncovered = opened.get(opened.size() - 1);
            if (!uncovered.get().isResumed()) {
                uncovered.restart().resume(); // onRestart, onStart, onResume
            }
            current = uncovered.get();
        }
        List<String> stopped = new ArrayList<>();
        for (Intent stop; (stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            stopped.add(stop.getComponent().getClassName());
        }
        for (Iterator<Map.Entry<String, ServiceController<? extends Service>>> it = services.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, ServiceController<? extends Service>> service = it.next();
            if (stopped.contains(service.getKey()) || shadowOf(service.getValue().get()).isStoppedBySelf()) {
                it.remove();
                service.getValue().destroy();
            }
        }
    }

    /** A finished screen's result code and data go to the screen that started it for them, which shows again. */
    private void deliverResults() {
        for (Iterator<Map.Entry<Activity, Activity>> it = callers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Activity, Activity> started = it.next();
            Activity done = started.getKey();
            if (done.isFinishing()) {
                it.remove();
                shadowOf(started.getValue()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                shadowOf(Looper.getMainLooper()).idle(); // the main thread runs on with what the caller posted
                if (current == done) {
                    current = started.getValue();
                }
            }
        }
    }

    /** Waits up to {@code time} for the app to start its next screen, then opens it; else stays. */
    public Activity follow(Duration time) throws ClassNotFoundException {
        for (long waited = 0; ; waited += 500) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                Activity caller = current;
                ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
                boolean fromCaller = forResult != null && forResult.intent == next;
                if (fromCaller) {
                    shadowOf(caller).getNextStartedActivityForResult(); // Robolectric's two lists of started screens stay in step
                }
                Activity started = open(next);
                if (fromCaller && forResult.requestCode >= 0) {
                    callers.put(started, caller);
                }
                return started;
            }
            if (waited >= time.toMillis()) {
                return current;
            }
            idle(Duration.ofMillis(500));
        }
    }

    /**
     * The home stage checks the app's version as it opens and, the backend naming a newer one, shows the update prompt
     * when the reply has come (on a real thread). Waits until the backend has answered this start's check and the app
     * has taken the reply (the RxJava I/O threads back in their pool, then the main thread idle), then puts the update
     * off as a user does (稍后再说) if the prompt shows.
     */
    public void putOffTheUpdate() throws InterruptedException {
        for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); !versionChecked() || !ioIdle(); Thread.sleep(20)) {
            if (System.nanoTime() > end) {
                throw new AssertionError("the reply to the version check was not taken in 30 s on " + describe() + BackendStandIn.requests());
            }
            idle(Duration.ofMillis(50));
        }
        idle(Duration.ofMillis(100));
        for (Dialog prompt : ShadowDialog.getShownDialogs()) {
            if (prompt instanceof AppUpdateDialog && prompt.isShowing()) {
                tap(prompt.findViewById(R.id.tv_say_next_time));
                idle(Duration.ofMillis(100));
            }
        }
    }

    /**
     * Waits, as a user does, until the screen's replies are in and shown: the backend has had no new request and every
     * RxJava I/O thread has been back in its pool for half a second of the app's time, the main thread run through it
     * (up to 30 s; then the screen stays as it is).
     */
    public void awaitReplies() throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        for (int quiet = 0, asked = -1; quiet < 5 && System.nanoTime() < end; Thread.sleep(20)) {
            quiet = ioIdle() && asked == BackendStandIn.requests().size() ? quiet + 1 : 0;
            asked = BackendStandIn.requests().size();
            idle(Duration.ofMillis(100));
        }
    }

    private boolean versionChecked() {
        List<String> requests = BackendStandIn.requests();
        return requests.subList(startedAt, requests.size()).contains("POST /app-mp/saic-support/1.0/fingVersionInfoV2");
    }

    /** Whether every RxJava I/O thread waits in its pool for work: none is still making a request or taking its reply. */
    private static boolean ioIdle() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("RxCachedThreadScheduler")
                    && Arrays.stream(thread.getValue()).noneMatch(frame -> frame.getMethodName().equals("getTask"))) {
                return false;
            }
        }
        return true;
    }

    /** Clicks the view with this id name in the dialog on top, else in the current screen. */
    public void click(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "com.welreria.r");
        View view = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null && current != null) {
            view = current.findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + describe());
        }
        for (int waited = 0; waited < 10_000 && view.isShown() && (view.isLayoutRequested() || windowAbove(view, centre(view)) != null); waited += 100) {
            idle(Duration.ofMillis(100)); // a loading dialog over the screen, or a window not yet laid out: a user waits for it
        }
        tap(view);
        idle(Duration.ofMillis(100));
    }

    /**
     * Scrolls the scroll views and lists that hold the view until it is on the screen, as a user's swipes do: again
     * while rows still arriving above it push it down.
     */
    public void scrollTo(View view) {
        for (int swipe = 0; swipe < 10 && (swipe == 0 || !onScreen(view, centre(view))); swipe++) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle(Duration.ofMillis(100));
        }
    }

    /**
     * Taps the view as a finger does: only one that is shown and enabled (performClick alone runs a disabled view's
     * listener), has a size, has its centre on the screen, under no dialog or popup window and gets a touch at its centre
     * (no other view takes it); a list's or grid's item is clicked by its list, which takes the touch.
     */
    public static void tap(View view) {
        if (!view.isShown() || !view.isEnabled()) {
            throw new AssertionError("a user can't tap " + name(view) + (view.isShown() ? ": it is disabled" : ": it is not shown"));
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a user can't tap " + name(view) + ": it has no size (" + view.getWidth() + "x" + view.getHeight() + ")");
        }
        float[] centre = centre(view);
        if (!onScreen(view, centre)) {
            throw new AssertionError("a user can't tap " + name(view) + ": its centre (" + centre[0] + ", " + centre[1] + ") is off the screen");
        }
        View cover = windowAbove(view, centre);
        if (cover != null) {
            throw new AssertionError("a user can't tap " + name(view) + ": " + windowName(cover) + " above it covers its centre");
        }
        View taker = touchTaker(view.getRootView(), centre[0], centre[1]);
        if (taker instanceof AbsListView && view.getParent() == taker) {
            AbsListView list = (AbsListView) taker;
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            return;
        }
        if (taker != view) {
            throw new AssertionError("a user can't tap " + name(view) + ": a touch at its centre reaches " + name(taker));
        }
        view.performClick();
    }

    /**
     * Long-presses the view as a finger does: a touch down at its centre (on the screen, under no other window, reaching
     * it), held past the long-press timeout, then lifted there (the lift taps the view unless its long press was taken).
     */
    public void longPress(View view) {
        float[] centre = centre(view);
        View root = view.getRootView();
        if (!onScreen(view, centre) || windowAbove(view, centre) != null || touchTaker(root, centre[0], centre[1]) != view) {
            throw new AssertionError("a user can't long-press " + name(view) + " on " + describe());
        }
        longPressWhere(view);
    }

    /** Long-presses by a finger where the view is, as {@link #longPress} does, whichever view there takes the touch. */
    public void longPressWhere(View view) {
        float[] centre = centre(view);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        idle(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, centre[0], centre[1], 0));
        idle(Duration.ofMillis(100));
    }

    /** The view's centre, in its window's coordinates. */
    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Whether the point (x, y) of the view's window is inside that window and on the screen. */
    private static boolean onScreen(View view, float[] point) {
        float x = point[0];
        float y = point[1];
        View root = view.getRootView();
        int[] window = new int[2];
        root.getLocationOnScreen(window);
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        return x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight()
                && window[0] + x >= 0 && window[1] + y >= 0 && window[0] + x < screen.widthPixels && window[1] + y < screen.heightPixels;
    }

    /**
     * The shown dialog or popup window above the view's own window that holds the screen point of its centre, if any: one
     * added after that window or, above a screen's window, one of the screen's own (its dialogs, its popups) whenever it
     * was added (a dialog shown in onCreate or onResume is added before its screen's window).
     */
    private static View windowAbove(View view, float[] centre) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View root = view.getRootView();
        WindowManager.LayoutParams own = (WindowManager.LayoutParams) root.getLayoutParams();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        float x = at[0] + centre[0];
        float y = at[1] + centre[1];
        for (int i = 0; i < windows.size(); i++) {
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            boolean screensOwn = own.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && window != root
                    && params.token != null && (params.token == own.token || params.token == root.getWindowToken());
            window.getLocationOnScreen(at);
            // a screen's window is left out: one above the view's is a screen that the test has gone back from
            if ((i > windows.indexOf(root) || screensOwn) && params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    && window.isShown()
                    && (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                    && x >= at[0] && y >= at[1] && x < at[0] + window.getWidth() && y < at[1] + window.getHeight()) {
                return window;
            }
        }
        return null;
    }

    private static String windowName(View window) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                return "the dialog " + dialog.getClass().getName();
            }
        }
        return "the window " + ((WindowManager.LayoutParams) window.getLayoutParams()).getTitle(); // PopupWindow:<hash>
    }

    /** The view that takes a finger's touch down at (x, y) of the window: the touch is dispatched, then cancelled. */
    private static View touchTaker(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
        View taker = root.dispatchTouchEvent(down) ? root : null;
        while (taker instanceof ViewGroup) {
            Object target = ReflectionHelpers.getField(taker, "mFirstTouchTarget");
            if (target == null) {
                break; // the group took the touch itself
            }
            taker = ReflectionHelpers.getField(target, "child");
        }
        root.dispatchTouchEvent(cancel);
        down.recycle();
        cancel.recycle();
        return taker;
    }

    private static String name(View view) {
        if (view == null) {
            return "no view";
        }
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException generated) {
            // generated id
        }
        return view.getClass().getSimpleName() + id;
    }

    public String describe() {
        StringBuilder out = new StringBuilder("== screen ").append(current == null ? "none" : current.getClass().getName())
                .append(current != null && current.isFinishing() ? " (finishing)" : "").append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog ").append(dialog.getClass().getName()).append('\n');
            dump(dialog.getWindow().getDecorView(), 1, out);
        }
        if (current != null) {
            dump(current.getWindow().getDecorView(), 1, out);
        }
        return out.toString();
    }

    private static void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(name(v));
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        out.append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1, out);
            }
        }
    }
}
