/*
 * Static pass-throughs that forward recommend tracking events and fragment page events, with their
 * attribute maps, unchanged to SocialGioUtils.
 */
package com.welreria.social.util.tracker;

import androidx.fragment.app.Fragment;

import com.rm.lib.res.r.provider.IGioService;
import com.welreria.social.util.SocialGioUtils;

import java.util.Map;

public class RwSocialRecommendGioTrackUtils {

    private IGioService service;

    public static void onEvent(String attr, Map<String, String> map) {
        SocialGioUtils.onSocialGioEvent(attr, map);
    }

    public static void onPage(Fragment fragment, Map<String, String> map) {
        SocialGioUtils.onSocialGioPageEvent(fragment, map);
    }
}
