package com.rm.kit.eventtrack.tracker;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Sends events to one tracker's SDK. Event kinds a tracker does not record are left as the
 * no-op defaults.
 */
public interface ITrackSender<T extends ITracker> {

    T getTracker();

    void onAction(Context context, String name);

    void onAction(Context context, String name, Map properties);

    default void onPage(Activity activity, Map properties) {
    }

    default void onPage(Fragment fragment, Map properties) {
    }

    default void onUserVariables(Context context, Map properties) {
    }

    default void onWebJSMonitor(WebView webView, int monitorMode) {
    }
}
