/*
 * Throttles click handling per string tag. The first call for a tag runs its listener, then
 * ignores further calls for that tag until a main-looper handler re-enables it 2000 ms later. Each
 * tag gets one `DebounceClick`, created on first use and reused after that. Ungrouped tags live in
 * one static map and grouped tags in a map per group, so the same tag in different groups is
 * throttled separately. The remove methods cancel any pending re-enable and drop the entries.
 */
package com.rm.kit.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DebounceClickManager {

    public static void addDebounce(String tag, Activity activity, OnDebounceClickListener listener) {
        DebounceClick debounceClick = getDebounceClick(null, tag, activity);
        debounceClick.onDebounceClick(tag, listener);
    }

    public static void addDebounce(String group, String tag, Activity activity, OnDebounceClickListener listener) {
        DebounceClick debounceClick = getDebounceClick(group, tag, activity);
        debounceClick.onDebounceClick(tag, listener);
    }

    /**
     * A null or empty group goes to the ungrouped map. The `activity` is only used when a new
     * entry is created; later calls with another activity reuse the existing entry. A tag mapped
     * to a null value is treated as missing and replaced.
     */
    private static DebounceClick getDebounceClick(String group, String tag, Activity activity) {
        DebounceClick debounceClick = null;
        if (!TextUtils.isEmpty(group)) {
            Map<String, DebounceClick> stringDebounceClickMap = groupDebounceClickMap.get(group);
            if (stringDebounceClickMap == null) {
                stringDebounceClickMap = new HashMap<>();
            }
            if (stringDebounceClickMap.containsKey(tag)) {
                debounceClick = stringDebounceClickMap.get(tag);
            }
            if (debounceClick == null) {
                debounceClick = new DebounceClick(activity);
                stringDebounceClickMap.put(tag, debounceClick);
            }
            // Putting the inner map back is what stores a newly created group map; re-putting an
            // existing one changes nothing.
            groupDebounceClickMap.put(group, stringDebounceClickMap);
        } else {
            if (debounceClickMap.containsKey(tag)) {
                debounceClick = debounceClickMap.get(tag);
            }
            if (debounceClick == null) {
                debounceClick = new DebounceClick(activity);
                debounceClickMap.put(tag, debounceClick);
            }
        }
        return debounceClick;
    }

    private static final String TAG = "DebounceClickManager";
    /**
     * Static and unsynchronized, so the entries outlive any single activity until they are
     * removed. Calls are expected on one thread.
     */
    private static Map<String, Map<String, DebounceClick>> groupDebounceClickMap = new HashMap<>();
    private static Map<String, DebounceClick> debounceClickMap = new HashMap<>();

    public interface OnDebounceClickListener {
        void onDebounceClick();
    }

    public static void removeDebounce(String tag) {
        DebounceClick debounceClick = debounceClickMap.get(tag);
        if (debounceClick != null) {
            debounceClick.destroy();
        }
        debounceClickMap.remove(tag);
    }

    /**
     * Destroys each entry in the group and clears the inner map. The group key itself stays,
     * pointing to an empty map.
     */
    public static void removeDebounceByGroup(String group) {
        Map<String, DebounceClick> stringDebounceClickMap = groupDebounceClickMap.get(group);
        if (stringDebounceClickMap != null && stringDebounceClickMap.size() > 0) {
            Iterator<Map.Entry<String, DebounceClick>> iterator = stringDebounceClickMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DebounceClick> next = iterator.next();
                String key = next.getKey();
                DebounceClick value = next.getValue();
                if (value != null) {
                    value.destroy();
                }
                iterator.remove();
            }
        }
    }

    private static class DebounceClick {
        /**
         * Milliseconds during which further calls for the same tag are ignored.
         */
        private static final int DEFAULT_DELAY = 2000;
        private boolean enabled = true;
        private MyHandler delayHandler;


        private DebounceClick() {

        }

        public DebounceClick(Activity activity) {
            delayHandler = new MyHandler(Looper.getMainLooper(), activity);
        }

        private static class MyHandler extends Handler {
            /**
             * Held through a `WeakReference`, so the handler does not keep the activity from being
             * collected.
             */
            private WeakReference<Activity> mActivity;

            public MyHandler(Looper mainLooper, Activity activity) {
                super(mainLooper);
                mActivity = new WeakReference<>(activity);
            }
        }

        private final Runnable ENABLE_AGAIN = new Runnable() {
            @Override
            public void run() {
                enabled = true;
            }
        };

        /**
         * `enabled` is cleared before the listener runs, so a call made again from inside the
         * listener is ignored. The listener runs on the caller's thread. The re-enable is posted
         * on the main looper, whichever thread made the call.
         */
        public void onDebounceClick(String tag, OnDebounceClickListener listener) {
            if (enabled) {
                LogUtils.dTag(TAG, tag, "onDebounceClick");
                enabled = false;
                if (listener != null) {
                    listener.onDebounceClick();
                }
                delayHandler.postDelayed(ENABLE_AGAIN, DEFAULT_DELAY);
            }

        }

        /**
         * Only cancels a pending re-enable. If the entry was disabled at that moment it stays
         * disabled, but the remove methods drop it right away, and the next call creates a fresh,
         * enabled entry.
         */
        private void destroy() {
            if (delayHandler != null) {
                delayHandler.removeCallbacks(ENABLE_AGAIN);
            }
        }
    }
}
