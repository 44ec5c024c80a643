/*
 * Forwards message-centre page views and entry clicks to the analytics service through one lazily
 * made instance. The service is looked up from RouterManager on each call rather than kept in a
 * field, so a service registered after the tracker exists is still used.
 */
package com.welreria.messagecenter.util;

import android.app.Activity;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.IGioService;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心 GIO 页面浏览与坑位点击上报. Nothing is sent when no IGioService is registered.
 */
public class MessageCenterGioTracker {

    private static final String EVENT_PIT_CLICK = "R_messagecenterpitclick";
    private static final String PIT_NAME_VAR = "pitname_var";

    private MessageCenterGioTracker() {
    }

    /**
     * The JVM initialises Holder only when getInstance first reads it, so creation is lazy and
     * needs no lock.
     */
    private static class Holder {
        private static final MessageCenterGioTracker INSTANCE = new MessageCenterGioTracker();
    }

    public static MessageCenterGioTracker getInstance() {
        return Holder.INSTANCE;
    }

    private IGioService getGioService() {
        return RouterManager.getInstance().getService(IGioService.class);
    }

    public void onPageTrack(Activity activity, Map<String, String> params) {
        IGioService gioService = getGioService();
        // A null activity is skipped as well, and params are passed on as given, null included.
        if (gioService != null && activity != null) {
            gioService.onPage(activity, params);
        }
    }

    /**
     * @param pitName the clicked entry's title
     */
    public void onEventTrack(String pitName) {
        IGioService gioService = getGioService();
        if (gioService != null) {
            Map<String, String> params = new HashMap<>();
            // A null title is sent as an empty string rather than null.
            params.put(PIT_NAME_VAR, pitName == null ? "" : pitName);
            gioService.onEvent(EVENT_PIT_CLICK, params);
        }
    }
}
