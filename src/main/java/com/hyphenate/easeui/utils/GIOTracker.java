/*
 * Lazily created singleton that forwards events and page variables to the GrowingIO SDK, turning
 * attribute maps into a JSONObject first.
 */
package com.hyphenate.easeui.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.collection.GrowingIO;

import java.util.Map;

import org.json.JSONObject;

public class GIOTracker {
    public static volatile GIOTracker sInstance;

    public static GIOTracker getsInstance() {
        if (sInstance == null) {
            synchronized (GIOTracker.class) {
                if (sInstance == null) {
                    sInstance = new GIOTracker();
                }
            }
        }
        return sInstance;
    }

    private GIOTracker() {

    }

    public void onAction(String eventId) {
        GrowingIO.getInstance().track(eventId);
    }

    public void onAction(String eventId,Map<String,Object> map) {
        // A null or empty map sends the bare event, so callers may pass either without building
        // JSON.
        if (map == null || map.size() == 0) {
            GrowingIO.getInstance().track(eventId);
            return;
        }

        // Each map entry becomes a JSON attribute sent with the event.
        JSONObject jsonObject = new JSONObject(map);
        GrowingIO.getInstance().track(eventId,jsonObject);
    }

    public void onPage(Activity activity, Map<String,Object> map) {
        // Unlike onAction, there is no null or empty check here: the map goes straight into the
        // JSONObject constructor.
        JSONObject jsonObject = new JSONObject(map);
        GrowingIO.getInstance().setPageVariable(activity,jsonObject);
    }

    public void onPage(Fragment fragment, Map<String,Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        GrowingIO.getInstance().setPageVariable(fragment,jsonObject);
    }
}
