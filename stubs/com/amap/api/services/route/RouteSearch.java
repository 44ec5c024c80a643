// Stand-in for the AMap SDK (not served): search: route search; answers each drive search with no paths through the listener, on the main thread,
// or, after setStraightLineRoutes(true), with one straight path from start through the passed-by points to the end (60 km/h).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        /**
         * This stub stores mode, avoidPolygons and avoidRoad but never reads them, whereas AMap's
         * search uses them to choose and avoid roads.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    /** Metres per second of the straight-line answer: 60 km/h. */
    private static final double STRAIGHT_SPEED = 60000.0 / 3600.0;
    private static boolean straightLineRoutes;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * Whether drive searches are answered with one straight path (start, passed-by points, end)
     * instead of none.
     */
    public static void setStraightLineRoutes(boolean enabled) {
        straightLineRoutes = enabled;
    }

    static DrivePath straightPath(LatLonPoint from, List<LatLonPoint> passedBy, LatLonPoint to) {
        List<LatLonPoint> points = new ArrayList<LatLonPoint>();
        points.add(from);
        if (passedBy != null) {
            points.addAll(passedBy);
        }
        points.add(to);
        List<DriveStep> steps = new ArrayList<DriveStep>();
        float total = 0f;
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLonPoint a = points.get(i);
            LatLonPoint b = points.get(i + 1);
            float metres = (float) distance(a, b);
            total += metres;
            List<LatLonPoint> line = new ArrayList<LatLonPoint>();
            line.add(a);
            line.add(b);
            steps.add(new DriveStep(line, metres));
        }
        // Unlike AMap's road-following paths, this stub joins the points with straight
        // great-circle legs and times them at 60 km/h; a 10 km path gives round(10000 / 16.67) =
        // 600 s.
        return new DrivePath(total, Math.round(total / STRAIGHT_SPEED), steps);
    }

    /** Great-circle distance, metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        // No server is asked and success is the only code reported, whereas AMap's search queries
        // its service and can answer with failure codes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    FromAndTo fromAndTo = query.fromAndTo;
                    List<DrivePath> paths = new ArrayList<DrivePath>();
                    if (straightLineRoutes && fromAndTo.from != null && fromAndTo.to != null) {
                        paths.add(straightPath(fromAndTo.from, query.passedByPoints, fromAndTo.to));
                    }
                    listener.onDriveRouteSearched(new DriveRouteResult(fromAndTo.from, fromAndTo.to,
                            paths), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }
}
