package com.rm.kit.eventtrack.trackermanagement;

import com.rm.kit.eventtrack.tracker.ITracker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The started trackers of the app, by key.
 */
public class DefaultTrackerManagement {

    private static final DefaultTrackerManagement INSTANCE = new DefaultTrackerManagement();

    private final Map<String, ITracker> trackers = new ConcurrentHashMap<>();

    private DefaultTrackerManagement() {
    }

    public static DefaultTrackerManagement getInstance() {
        return INSTANCE;
    }

    /**
     * A tracker added under a key already in use replaces the earlier one.
     */
    public void addTracker(String key, ITracker tracker) {
        if (key != null && tracker != null) {
            trackers.put(key, tracker);
        }
    }

    public ITracker getTracker(String key) {
        return key == null ? null : trackers.get(key);
    }
}
