/*
 * Runs two asynchronous stages. requestRoute resolves the start, end and via points, falling back
 * to the GPS point, picks a drive strategy from the saved hobby index and starts a search on a
 * RouteSearch created lazily; onDriveRouteSearched then hands the view the result, or null on an
 * error. updateChargeRoute turns a chosen DrivePath into BmDriveStep lists and asks the charge
 * helper for charging stops; the accepted plan is kept in routePlan so queryStation can pair a
 * station's detail with its match on the route. planRequest numbers the plan requests so answers
 * to older ones are ignored.
 */
package com.welreria.vehicle.charge.presenter;

import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.cyderen.sdk.charge.bean.BmDriveStep;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.bean.RoutePlanBean;
import com.cyderen.sdk.charge.helper.IChargeHelper;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.contract.RoutePlanView;
import com.welreria.vehicle.charge.dialog.MapNavigationDialog;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Route planning with charging stops: the driving route from start to end (through the chosen
 * points) comes from the map's route search, then the charging service plans the stations along
 * the shown path for the current battery level and the user's preferences.
 */
public class RoutePlanPresenter extends BasePresenter2<RoutePlanView> implements RouteSearch.OnRouteSearchListener {

    /**
     * Drive strategies of the route search, by the preference index of the path hobby screen:
     * fastest, avoid congestion, avoid highways, avoid tolls.
     */
    static final int[] DRIVE_MODES = {10, 12, 13, 14};

    /** Battery capacity planned with, kWh. */
    static final double ELECTRIC_CAPACITY = 60.0;
    /** Consumption planned with, kWh per 100 km. */
    static final double ELECTRIC_COST = 15.0;

    /**
     * Charge helper fetched once in the constructor; plans and station details both go through it.
     */
    private final IChargeHelper helper;
    /**
     * Created on the first route request, since it needs the activity; onDestroy clears its
     * listener.
     */
    private RouteSearch routeSearch;
    /**
     * Last plan accepted in onSuccess; findStation searches it, so a station missing from it gets
     * a null match.
     */
    private RoutePlanBean routePlan;
    /**
     * Each plan call takes ++planRequest, so the first request is 0; callbacks compare their own
     * number with the current value.
     */
    private int planRequest = -1;

    public RoutePlanPresenter(RoutePlanView view) {
        super(view);
        helper = ChargeHelperProvider.getInstance().getChargeHelper();
    }

    /**
     * Null when the view is detached; callers then show nothing and skip their work.
     */
    private BaseMvpActivity activity() {
        return isViewAttached() ? getView().getBaseActivity() : null;
    }

    /**
     * Skips empty messages as well as a missing activity.
     */
    private void toast(String message) {
        BaseMvpActivity activity = activity();
        if (activity != null && !TextUtils.isEmpty(message)) {
            activity.showToast(message);
        }
    }

    /**
     * Falls back when either the POI or its point is null; the fallback may itself be null.
     */
    private static LatLonPoint pointOf(PoiItem poi, LatLonPoint fallback) {
        return poi != null && poi.getLatLonPoint() != null ? poi.getLatLonPoint() : fallback;
    }

    /**
     * Searches the driving routes; a missing start or end is the phone's position.
     */
    public void requestRoute(LatLonPoint gpsPoint, PoiItem startPoi, PoiItem endPoi, List<PoiItem> throughPois) {
        BaseMvpActivity activity = activity();
        if (activity == null) {
            return;
        }
        // Both ends default to the GPS point, so with start and end both missing they are the same
        // point.
        LatLonPoint from = pointOf(startPoi, gpsPoint);
        LatLonPoint to = pointOf(endPoi, gpsPoint);
        // Sent as a null result, the same signal the view gets for a failed search.
        if (from == null || to == null) {
            getView().onRouteResult(null);
            return;
        }
        // Via points without coordinates are dropped; the rest keep their order.
        List<LatLonPoint> passedBy = new ArrayList<>();
        if (throughPois != null) {
            for (PoiItem poi : throughPois) {
                if (poi != null && poi.getLatLonPoint() != null) {
                    passedBy.add(poi.getLatLonPoint());
                }
            }
        }
        // Reused across requests, so the listener is registered once.
        if (routeSearch == null) {
            routeSearch = new RouteSearch(activity);
            routeSearch.setRouteSearchListener(this);
        }
        // An index outside 0 to 3, e.g. -1 or 4, falls back to DRIVE_MODES[0]; index 2 gives 13.
        int hobby = ChargeFilterPrefs.getSelectedHobbyIndex();
        int mode = DRIVE_MODES[hobby >= 0 && hobby < DRIVE_MODES.length ? hobby : 0];
        // The arguments after the mode are the via points, no avoided areas (null) and an empty
        // avoided road; the answer arrives in onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(from, to),
                mode, passedBy, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (!isViewAttached()) {
            return;
        }
        // Any code other than success becomes null, so the view has a single failure signal.
        getView().onRouteResult(errorCode == AMapException.CODE_AMAP_SUCCESS ? result : null);
    }

    /**
     * Only drive routes are requested, so the bus, walk and ride callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    /**
     * The path as the charging service takes it: each step's points and length.
     */
    static List<BmDriveStep> toSteps(DrivePath path) {
        // Returns an empty list, never null, for a missing path or steps; updateChargeRoute
        // reports that as a failed plan.
        List<BmDriveStep> steps = new ArrayList<>();
        if (path == null || path.getSteps() == null) {
            return steps;
        }
        for (DriveStep step : path.getSteps()) {
            if (step == null) {
                continue;
            }
            BmDriveStep bmStep = new BmDriveStep();
            // Longitudes and latitudes go into two parallel lists in polyline order; index i of
            // both forms one point.
            List<LatLonPoint> polyline = step.getPolyline();
            if (polyline != null) {
                for (LatLonPoint point : polyline) {
                    bmStep.polylineLons.add(point.getLongitude());
                    bmStep.polylineLats.add(point.getLatitude());
                }
            }
            bmStep.distance = step.getDistance();
            bmStep.tolls = step.getTolls();
            bmStep.assistantAction = step.getAssistantAction();
            steps.add(bmStep);
        }
        return steps;
    }

    /**
     * Plans the charging stations along the path, starting with the given battery level
     * (percent); the stations are charged to the chosen level and reached with the chosen rest.
     */
    public void updateChargeRoute(int batteryLevel, DrivePath drivePath) {
        if (!isViewAttached() || drivePath == null) {
            return;
        }
        List<BmDriveStep> steps = toSteps(drivePath);
        // A path without usable steps fails at once, without a plan request.
        if (steps.isEmpty()) {
            getView().onRoutePlanFailed();
            return;
        }
        // An empty resource selection is sent as null instead of an empty list.
        List<Integer> modes = ChargeFilterPrefs.getSelectedResourceTypes();
        // If a second plan starts before the first answers, the first one's callbacks return
        // early.
        final int request = ++planRequest;
        helper.queryRoutePlan(steps, ELECTRIC_CAPACITY, batteryLevel, ELECTRIC_COST,
                ChargeFilterPrefs.getStationBatteryDefault(), ChargeFilterPrefs.getSelectedFullPower(),
                modes == null || modes.isEmpty() ? null : modes, new BMResultCallback<RoutePlanBean>() {
                    @Override
                    public void onSuccess(RoutePlanBean result) {
                        // Only the answer to the latest plan counts.
                        if (!isViewAttached() || request != planRequest) {
                            return;
                        }
                        // A null plan fails too, and routePlan keeps the previous plan.
                        if (result == null) {
                            getView().onRoutePlanFailed();
                            return;
                        }
                        routePlan = result;
                        getView().onRoutePlanResult(result);
                    }

                    @Override
                    public void onFail(ApiException apiException) {
                        // Stale failures are dropped like stale results, so a superseded plan
                        // shows no toast.
                        if (!isViewAttached() || request != planRequest) {
                            return;
                        }
                        toast(apiException.getDisplayMessage());
                        getView().onRoutePlanFailed();
                    }
                });
    }

    /**
     * The detail of a planned station; shown with its place on the planned route.
     */
    public void queryStation(String poiIdC) {
        if (TextUtils.isEmpty(poiIdC)) {
            return;
        }
        helper.getChargeSpLbsDetail(poiIdC, new BMResultCallback<ChargeSpLbsDetailBean>() {
            @Override
            public void onSuccess(ChargeSpLbsDetailBean detail) {
                if (isViewAttached() && detail != null) {
                    // The match is looked up in the plan held when the detail arrives, and may be
                    // null.
                    getView().onStationDetail(findStation(poiIdC), detail);
                }
            }

            @Override
            public void onFail(ApiException apiException) {
                // A failure only shows a toast; the view gets no callback.
                toast(apiException.getDisplayMessage());
            }
        });
    }

    private RoutePlanBean.PathMatchsBean findStation(String poiIdC) {
        if (routePlan == null || routePlan.getPathMatchs() == null) {
            return null;
        }
        // Returns the first entry whose station id equals poiIdC; entries without station info are
        // skipped.
        for (RoutePlanBean.PathMatchsBean match : routePlan.getPathMatchs()) {
            if (match != null && match.getStationInfo() != null
                    && poiIdC.equals(match.getStationInfo().getPoiIdC())) {
                return match;
            }
        }
        return null;
    }

    /**
     * Offers the map apps to drive to the place.
     */
    public void navigate(String poiName, double latitude, double longitude) {
        BaseMvpActivity activity = activity();
        if (activity == null) {
            return;
        }
        // When isMapAvailable is false, a hint is toasted and no dialog opens.
        if (!MapNavigationDialog.isMapAvailable(activity)) {
            toast(activity.getString(R.string.vehicle_chargemap_no_map_app));
            return;
        }
        MapNavigationDialog dialog = new MapNavigationDialog(activity);
        dialog.setAddress(poiName);
        // Coordinates go to the dialog as strings from String.valueOf, e.g. 31.2 becomes "31.2".
        dialog.setLatitude(String.valueOf(latitude));
        dialog.setLongitude(String.valueOf(longitude));
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // With the listener detached, a search that finishes later no longer calls back into this
        // presenter.
        if (routeSearch != null) {
            routeSearch.setRouteSearchListener(null);
        }
        super.onDestroy();
    }
}
