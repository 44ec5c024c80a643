package com.welreria.vehicle.common.util;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.event.VehicleGIOEventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Page-view tracking of the vehicle screens: called from onResume, it reports the page on top
 * through the host's event reporter (nothing is reported when the host registered none).
 */
public final class PageTracker {

    static final String EVENT_PAGE_VIEW = "vehicle_page_view";

    private PageTracker() {
    }

    public static void track() {
        Activity top = ActivityUtils.getTopActivity();
        if (top == null) {
            return;
        }
        VehicleGIOEventReporter reporter;
        try {
            reporter = VehicleComponentProvider.getVehicleGIOEventReporter();
        } catch (RuntimeException e) {
            // The component maker is not set up yet.
            return;
        }
        if (reporter == null) {
            return;
        }
        Map<String, String> variables = new HashMap<>();
        variables.put("page", top.getClass().getSimpleName());
        reporter.report(EVENT_PAGE_VIEW, variables);
    }

    public static void trackPage() {
        track();
    }

    public static void trackCurrentPage() {
        track();
    }

    public static void trackPageResume() {
        track();
    }

    public static void onPageResume() {
        track();
    }

    public static void onPageResumed() {
        track();
    }

    public static void resume() {
        track();
    }
}
