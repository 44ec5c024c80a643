/*
 * Runs a listener only when the gate stored for its key has not fired in the last 2000 ms, so
 * repeated taps or requests start one action. Gates are DebounceClick instances held in two static
 * maps: one indexed by group and then key, and one indexed by key alone. Each gate is created on
 * first use. After firing, a gate closes and posts a main-looper runnable that reopens it. The
 * remove methods cancel that runnable and drop the gates.
 */
package com.rm.kit.requestpermission;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DebounceClickManager {

    private static final String TAG = "DebounceClickManager";

    public interface OnDebounceClickListener {
        void onDebounceClick();
    }

    /**
     * 按分组
     */
    private static Map<String, Map<String, DebounceClick>> groupDebounceClickMap = new HashMap<>();

    /**
     * 不按分组，以key单独存储
     */
    private static Map<String, DebounceClick> debounceClickMap = new HashMap<>();

    /**
     * A null group sends getDebounceClick to its ungrouped branch, so entries made here are
     * released only through removeDebounce.
     */
    public static void addDebounce(String key,
                                   Activity activity,
                                   OnDebounceClickListener onDebounceClickListener) {
        DebounceClick debounceClick = getDebounceClick(null, key, activity);

        debounceClick.onDebounceClick(key, onDebounceClickListener);
    }

    /**
     * Groups let removeDebounceByGroup drop every key at once; PermissionsUtil passes the
     * requesting activity's class name as the group.
     */
    public static void addDebounce(String group, String key,
                                   Activity activity,
                                   OnDebounceClickListener onDebounceClickListener) {
        DebounceClick debounceClick = getDebounceClick(group, key, activity);

        debounceClick.onDebounceClick(key, onDebounceClickListener);
    }

    /**
     * Returns the stored gate for the key or creates and stores one. The activity is used only at
     * creation, so a later call with another activity reuses the first gate and its handler. A
     * null or empty group selects the ungrouped map.
     */
    private static DebounceClick getDebounceClick(String group, String key,
                                                  Activity activity) {
        DebounceClick debounceClick = null;
        if (!TextUtils.isEmpty(group)) {
            Map<String, DebounceClick> debounceClickMap = groupDebounceClickMap.get(group);
            if (debounceClickMap == null) {
                debounceClickMap = new HashMap<>();
            }
            if (debounceClickMap.containsKey(key)) {
                debounceClick = debounceClickMap.get(key);
            }
            if (debounceClick == null) {
                debounceClick = new DebounceClick(activity);
                debounceClickMap.put(key, debounceClick);
            }
            // Puts the inner map back because a newly created one is not yet registered under the
            // group; an existing map is simply replaced by itself.
            groupDebounceClickMap.put(group, debounceClickMap);
        } else {
            if (debounceClickMap.containsKey(key)) {
                debounceClick = debounceClickMap.get(key);
            }
            if (debounceClick == null) {
                debounceClick = new DebounceClick(activity);
                debounceClickMap.put(key, debounceClick);
            }
        }
        return debounceClick;
    }

    /**
     * Looks only in the ungrouped map, so keys added with a group are untouched here.
     */
    public static void removeDebounce(String key) {
        DebounceClick debounceClick = debounceClickMap.get(key);
        if (debounceClick != null) {
            debounceClick.destroy();
        }
        debounceClickMap.remove(key);
    }

    /**
     * Cancels each pending reopen and removes the entry, so the next call with the same key gets a
     * fresh, open gate. Keeping a destroyed gate would leave it closed for good, since its reopen
     * runnable is gone.
     */
    public static void removeDebounceByGroup(String group) {
        Map<String, DebounceClick> debounceClickMap = groupDebounceClickMap.get(group);
        if (debounceClickMap != null && debounceClickMap.size() > 0) {
            Iterator<Map.Entry<String, DebounceClick>> it = debounceClickMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, DebounceClick> entry = it.next();
                String key = entry.getKey();
                DebounceClick debounceClick = entry.getValue();
                if (debounceClick != null) {
                    debounceClick.destroy();
                }
                it.remove();
            }
        }
    }

    /**
     * Per-key gate: enabled stays true until a click passes, then false until ENABLE_AGAIN runs on
     * the main looper.
     */
    private static class DebounceClick {

        private static final int DEFAULT_DELAY = 2000;

        private MyHandler delayHandler;

        private boolean enabled = true;

        private final Runnable ENABLE_AGAIN = new Runnable() {
            @Override
            public void run() {
                enabled = true;
            }
        };

        private DebounceClick() {

        }

        public DebounceClick(Activity activity) {
            delayHandler = new MyHandler(Looper.getMainLooper(), activity);
        }

        public void onDebounceClick(String key,
                                    OnDebounceClickListener onDebounceClickListener) {
            // Example: a click at t=0 runs the listener and schedules the reopen for t=2000; a
            // click at t=1500 is ignored; one at t=2100 runs again.
            if (enabled) {

                LogUtils.dTag(TAG, key, "onDebounceClick");

                // Cleared before the listener runs, so a listener that calls back in with the same
                // key is ignored.
                enabled = false;

                if (onDebounceClickListener != null) {
                    onDebounceClickListener.onDebounceClick();
                }

                delayHandler.postDelayed(ENABLE_AGAIN, DEFAULT_DELAY);
            }
        }

        private void destroy() {
            if (delayHandler != null) {
                delayHandler.removeCallbacks(ENABLE_AGAIN);
            }
        }

        private static class MyHandler extends Handler {

            private WeakReference<Activity> mActivity;

            public MyHandler(@NonNull Looper looper, Activity activity) {
                super(looper);
                this.mActivity = new WeakReference<>(activity);
            }

        }
    }
}
