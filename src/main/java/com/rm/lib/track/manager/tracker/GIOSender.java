/*
 * Turns tracker calls into GrowingIO SDK calls: named events with optional attributes, page
 * variables on an activity or fragment, and people variables. It holds the GIOTracker that created
 * it but sends everything through the GrowingIO singleton.
 */
package com.rm.lib.track.manager.tracker;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.collection.GrowingIO;
import com.rm.kit.eventtrack.tracker.ITrackSender;

import java.util.Map;

import org.json.JSONObject;

/**
 * @desc: 发送者
 */
public class GIOSender implements ITrackSender<GIOTracker> {

    /**
     * Package-private; GIOTracker builds one for itself in a field initializer.
     */
    GIOSender(GIOTracker mGioTracker) {
        this.mGioTracker = mGioTracker;
    }

    private final GIOTracker mGioTracker;

    @Override
    public GIOTracker getTracker() {
        return mGioTracker;
    }

    @Override
    public void onAction(Context context, String name) {
        onAction(context, name, null);
    }

    @Override
    public void onAction(Context context, String name, Map properties) {
        // A null map sends only the event name; otherwise the map becomes a JSONObject of
        // attributes, so a map price=3 is sent with the attribute price set to 3.
        if (properties == null) {
            GrowingIO.getInstance().track(name);
        } else {
            JSONObject jsonObject = new JSONObject(properties);
            GrowingIO.getInstance().track(name, jsonObject);
        }
    }

    @Override
    public void onPage(Activity activity, Map properties) {
        // Sets page variables on the given activity or fragment instead of sending an event; a null
        // map sets none.
        JSONObject jsonObject = properties == null ? new JSONObject() : new JSONObject(properties);
        GrowingIO.getInstance().setPageVariable(activity, jsonObject);
    }

    @Override
    public void onPage(Fragment fragment, Map properties) {
        JSONObject jsonObject = properties == null ? new JSONObject() : new JSONObject(properties);
        GrowingIO.getInstance().setPageVariable(fragment, jsonObject);
    }

    @Override
    public void onUserVariables(Context context, Map properties) {
        // Sets user-level variables; the Context is not used and a null map sends an empty object.
        JSONObject jsonObject = properties == null ? new JSONObject() : new JSONObject(properties);
        GrowingIO.getInstance().setPeopleVariable(jsonObject);
    }
}
