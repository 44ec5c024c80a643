/*
 * Static facade that starts each configured analytics tracker once and fans page, event, web,
 * user-variable and account calls out to them. init builds a tracker per config whose key matches
 * a known kind, runs its setup chain, registers it in the shared DefaultTrackerManagement under
 * the config's key and keeps the config list. Each dispatch method then returns silently until
 * init has succeeded, walks the stored configs in order, filters by the config's enable flag where
 * it has one, and looks the tracker up again by key. Deep links reach callers only through the GIO
 * tracker.
 */
package com.rm.lib.track.manager;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.deeplink.DeeplinkCallback;
import com.rm.kit.eventtrack.tracker.ITracker;
import com.rm.kit.eventtrack.trackermanagement.DefaultTrackerManagement;
import com.rm.lib.track.manager.tracker.GIOTracker;
import com.rm.lib.track.manager.tracker.TingYunTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc:埋点
 */
public final class TrackManager {
    private TrackManager() {

    }

    /**
     * Holds the list passed to init itself, not a copy, so later changes to that list change which
     * trackers receive calls.
     */
    private static ArrayList<TrackerConfig> defaultTrackerConfigs;
    /**
     * Set at the end of init and never reset here, so init does its work at most once.
     */
    private static boolean isInit;

    public static void init(Context con, ArrayList<TrackerConfig> trackerConfigs, boolean debug) {
        // A second call, a null list or an empty list returns without doing anything; in the last
        // two cases isInit stays false, so init can be called again.
        if (isInit || trackerConfigs == null || trackerConfigs.size() <= 0) {
            return;
        }
        defaultTrackerConfigs = trackerConfigs;
        final DefaultTrackerManagement defaultTrackerManagement = DefaultTrackerManagement.getInstance();
        for (TrackerConfig trackerConfig : trackerConfigs) {
            // Null entries and keys that createTrackerImpl doesn't recognise are skipped; isInit
            // still becomes true even if no tracker was created.
            if (trackerConfig == null) {
                continue;
            }
            ITracker tracker = createTrackerImpl(trackerConfig.getTrackerKey(), debug);
            if (tracker == null) {
                continue;
            }
            // The setters must run before start, since both tracker kinds throw
            // IllegalStateException from init, setLicenseKey and setChannelID once started.
            tracker.init(con)
                    .setLicenseKey(trackerConfig.getLicenseKey())
                    .setChannelID(trackerConfig.getChannel())
                    .setScheme(trackerConfig.getScheme())
                    .start();
            // Registered under the key exactly as the config gives it, so the lookups below, which
            // use the same config key, find it whatever its letter case.
            defaultTrackerManagement.addTracker(trackerConfig.getTrackerKey(), tracker);
        }
        isInit = true;
    }

    public static void onPage(Activity activity, Map properties) {
        if (!isInit) {
            return;
        }
        // 获取可用的 埋点 并执行相关动作
        if (defaultTrackerConfigs == null || defaultTrackerConfigs.size() == 0) {
            return;
        }
        for (TrackerConfig trackerConfig : defaultTrackerConfigs) {
            if (trackerConfig == null) {
                continue;
            }
            // Page calls go only to trackers whose config opts in; the TrackerConfig default is
            // false.
            if (!trackerConfig.enableTrackPageEvent()) {
                continue;
            }
            ITracker tracker = DefaultTrackerManagement.getInstance().getTracker(trackerConfig.getTrackerKey());
            if (tracker == null) {
                continue;
            }
            // native 页面
            tracker.getActionSender().onPage(activity, properties);
        }
    }

    /**
     * Fragment variant of the page call, with the same init and enable-flag filters.
     */
    public static void onPage(Fragment fragment, Map properties) {
        if (!isInit) {
            return;
        }
        if (defaultTrackerConfigs == null || defaultTrackerConfigs.size() == 0) {
            return;
        }
        for (TrackerConfig trackerConfig : defaultTrackerConfigs) {
            if (trackerConfig == null) {
                continue;
            }
            if (!trackerConfig.enableTrackPageEvent()) {
                continue;
            }
            ITracker tracker = DefaultTrackerManagement.getInstance().getTracker(trackerConfig.getTrackerKey());
            if (tracker == null) {
                continue;
            }
            // native 页面
            tracker.getActionSender().onPage(fragment, properties);
        }
    }

    public static void onEvent(Context context, String name, Map properties) {
        if (!isInit) {
            return;
        }
        // 获取可用的 埋点 并执行相关动作
        if (defaultTrackerConfigs == null || defaultTrackerConfigs.size() == 0) {
            return;
        }
        for (TrackerConfig trackerConfig : defaultTrackerConfigs) {
            if (trackerConfig == null) {
                continue;
            }
            // Custom events need enableTrackCustomEvent; properties may be null, which GIOSender
            // sends as a bare event name.
            if (!trackerConfig.enableTrackCustomEvent()) {
                continue;
            }
            ITracker tracker = DefaultTrackerManagement.getInstance().getTracker(trackerConfig.getTrackerKey());
            if (tracker == null) {
                continue;
            }
            tracker.getActionSender().onAction(context, name, properties);
        }
    }

    public static void injectWebJsMonitor(WebView webView, int option) {
        if (!isInit) {
            return;
        }
        if (defaultTrackerConfigs == null || defaultTrackerConfigs.size() == 0) {
            return;
        }
        // Unlike the other dispatchers there is no enable flag here, so every registered tracker
        // gets the WebView and option.
        for (TrackerConfig trackerConfig : defaultTrackerConfigs) {
            if (trackerConfig == null) {
                continue;
            }
            ITracker tracker = DefaultTrackerManagement.getInstance().getTracker(trackerConfig.getTrackerKey());
            if (tracker == null) {
                continue;
            }

            tracker.getActionSender().onWebJSMonitor(webView, option);
        }
    }

    public static void onUserVariable(Context context, Map properties) {
        if (!isInit) {
            return;
        }
        // 获取可用的 埋点 并执行相关动作
        if (defaultTrackerConfigs == null || defaultTrackerConfigs.size() == 0) {
            return;
        }
        for (TrackerConfig trackerConfig : defaultTrackerConfigs) {
            if (trackerConfig == null) {
                continue;
            }
            // User variables require enableTrackUserProfile.
            if (!trackerConfig.enableTrackUserProfile()) {
                continue;
            }
            ITracker tracker = DefaultTrackerManagement.getInstance().getTracker(trackerConfig.getTrackerKey());
            if (tracker == null) {
                continue;
            }
            tracker.getActionSender().onUserVariables(context, properties);
        }
    }

    public static void setUserProfile(String accountId) {
        if (!isInit) {
            return;
        }
        // 获取可用的 埋点
        if (defaultTrackerConfigs == null || defaultTrackerConfigs.size() == 0) {
            return;
        }
        // The account id goes to every registered tracker regardless of enable flags.
        for (TrackerConfig trackerConfig : defaultTrackerConfigs) {
            if (trackerConfig == null) {
                continue;
            }
            ITracker tracker = DefaultTrackerManagement.getInstance().getTracker(trackerConfig.getTrackerKey());
            if (tracker == null) {
                continue;
            }
            tracker.setAccountId(accountId);
        }
    }

    /**
     * Returns null before init; after it, whatever the shared management holds under the key.
     */
    public static ITracker getTracker(String key) {
        if (isInit) {
            return DefaultTrackerManagement.getInstance().getTracker(key);
        }
        return null;
    }

    /**
     * Looks up the GIO tracker under the config key that createTrackerImpl matched ignoring case,
     * which is the same key used at registration.
     */
    public static void setDeepLinkCallback(IDeepLinkCallback callback) {
        if (!isInit) {
            return;
        }
        if (callback == null) {
            return;
        }
        // Uses the first config whose key equals gio ignoring case and whose tracker is
        // registered; defaultTrackerConfigs is non-null here because init only sets isInit after
        // storing a non-empty list.
        GIOTracker tracker = null;
        for (TrackerConfig trackerConfig : defaultTrackerConfigs) {
            if (trackerConfig != null && TrackerKey.GIO.equalsIgnoreCase(trackerConfig.getTrackerKey())) {
                tracker = ((GIOTracker) DefaultTrackerManagement.getInstance().getTracker(trackerConfig.getTrackerKey()));
                if (tracker != null) {
                    break;
                }
            }
        }
        if (tracker == null) {
            return;
        }
        // Replaces any callback set earlier on that tracker; GIOTracker forwards deep links to it
        // even when it is set after start.
        tracker.setDeepLinkCallback(new DeeplinkCallback() {
            @Override
            public void onReceive(Map<String, String> params, int status, long delayTime) {
                // Copies the string params into an Object map, then adds status and elapsed time,
                // overwriting any param already named status or appAwakePassedTime. For example
                // params {id=7}, status 0 and delay 120 give {id=7, status=0,
                // appAwakePassedTime=120}.
                HashMap<String, Object> map = new HashMap<>();
                map.putAll(params);
                map.put("status", status);
                map.put("appAwakePassedTime", delayTime);
                callback.onCallback(map);
            }
        });
    }

    /**
     * Matches ignoring case, so gio, GIO and Gio all give a GIOTracker; an unknown key gives null,
     * which init skips.
     */
    private static ITracker createTrackerImpl(String key, boolean debug) {
        if (TrackerKey.TING_YUN.equalsIgnoreCase(key)) {
            return new TingYunTracker(debug);
        }
        if (TrackerKey.GIO.equalsIgnoreCase(key)) {
            return new GIOTracker(debug);
        }
        return null;
    }
}
