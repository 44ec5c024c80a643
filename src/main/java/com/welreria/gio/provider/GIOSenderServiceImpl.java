/*
 * Forwards IGioService analytics calls to TrackManager; events and user variables pass null as the
 * first argument. onPageIgnoreFragment also tells GrowingIO to skip the fragment, and
 * setCarOwnerIdentity turns owner status into user variables.
 */
package com.welreria.gio.provider;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.collection.GrowingIO;
import com.rm.lib.res.r.provider.IGioService;
import com.rm.lib.track.manager.TrackManager;

import java.util.HashMap;
import java.util.Map;

public class GIOSenderServiceImpl implements IGioService {

    private static final String GIO_KEY_IDENTITY = "identity";
    private static final String GIO_VALUE_MOTORCYCLETYPE_OWNER = "认证车主";
    private static final String GIO_VALUE_MOTORCYCLETYPE = "潜客";
    private static final String GIO_KEY_MOTORCYCLETYPE = "motorcycletype";

    @Override
    public void onEvent(String name, Map attr) {
        TrackManager.onEvent(null, name, attr);
    }

    @Override
    public void onUserVariables(Map map) {
        TrackManager.onUserVariable(null, map);
    }

    @Override
    public void onPage(Activity activity, Map attrs) {
        TrackManager.onPage(activity, attrs);
    }

    @Override
    public void onPageIgnoreFragment(Activity activity, Fragment fragment, Map attrs) {
        // If GrowingIO has no instance, nothing is reported, not even the page.
        if (GrowingIO.getInstance() != null) {
            // The page is still reported when the activity or fragment is null; only the ignore
            // step is skipped.
            if (activity != null && fragment != null) {
                GrowingIO.getInstance().ignoreFragment(activity, fragment);
            }
            TrackManager.onPage(activity, attrs);
        }
    }

    @Override
    public void onPage(Fragment fragment, Map attrs) {
        TrackManager.onPage(fragment, attrs);
    }

    @Override
    public void setUserProfile(String key) {
        TrackManager.setUserProfile(key);
    }


    @Override
    public void setCarOwnerIdentity(boolean isCarOwner, String motorcycleType) {
        // Owners get the certified-owner label plus motorcycletype; everyone else gets only the
        // prospect label and no motorcycletype key.
        Map<String, String> map = new HashMap<>(2);
        if (isCarOwner) {
            map.put(GIO_KEY_IDENTITY, GIO_VALUE_MOTORCYCLETYPE_OWNER);
            map.put(GIO_KEY_MOTORCYCLETYPE, motorcycleType);
        } else {
            map.put(GIO_KEY_IDENTITY, GIO_VALUE_MOTORCYCLETYPE);
        }
        TrackManager.onUserVariable(null, map);
    }

    @Override
    public void init(Context context) {

    }
}
