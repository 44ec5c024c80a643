// Stand-in for the AMap SDK (not served): search: one step of a driving path.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {

    private final List<LatLonPoint> polyline;
    private final float distance;

    DriveStep(List<LatLonPoint> polyline) {
        this(polyline, 0f);
    }

    DriveStep(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /** Length of the step, metres. */
    public float getDistance() {
        return distance;
    }

    /** Tolls of the step, yuan: none in the stand-in. */
    public float getTolls() {
        return 0f;
    }

    /** Extra driving hint of the step: none in the stand-in. */
    public String getAssistantAction() {
        return "";
    }
}
