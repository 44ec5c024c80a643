/*
 * Plans a driving route with charging stops and shows it on a map with two bottom sheets. The user
 * edits start, end and through points in EditPathActivity. The result goes to requestRoute, and
 * onRouteResult turns up to three returned paths into route tabs. The chosen path and the battery
 * level go to updateChargeRoute, and onRoutePlanResult draws the markers and polylines and fills
 * the station list. Tapping a station marker or list row selects it and queries its detail, and
 * onStationDetail swaps the list sheet for a single-station card. Each station marker carries its
 * station as JSON in its title, and later lookups match on that JSON.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.bean.ChargeSpTogetherListBean;
import com.cyderen.sdk.charge.bean.RoutePlanBean;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.StationListAdapter2;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.config.DefaultLocation;
import com.welreria.vehicle.charge.contract.RoutePlanView;
import com.welreria.vehicle.charge.dialog.DialogManager;
import com.welreria.vehicle.charge.presenter.RoutePlanPresenter;
import com.welreria.vehicle.chargemap.bean.ChargeSpInfo;
import com.welreria.vehicle.chargemap.widget.RouteInfoHeadView;
import com.welreria.vehicle.chargemap.widget.StationCardView;
import com.welreria.vehicle.chargemap.widget.RoutePaths.RouteInfoBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.charge.helper.PlateNumCallbackProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the click, camera, marker, map-touch and list-item
 * listener, so all user input arrives in the methods below.
 */
public class PathPlanActivity extends BaseMvpActivity implements RoutePlanView, View.OnClickListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, AMap.OnMapTouchListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Battery level passed to every updateChargeRoute call. It starts at 85 and is replaced by the
     * value returned from PathHobbyActivity.
     */
    int batteryLevel = 85;
    /**
     * Intermediate stops in visiting order. Each index plus one labels a through marker, and their
     * titles fill the through-location text.
     */
    private ArrayList<PoiItem> throughPois = new ArrayList<>();
    private View appBarView;
    private View coordinatorView;
    /**
     * Bottom sheet holding the station list. It takes turns with cardSheetBehavior, which shows
     * one selected station.
     */
    private BottomSheetBehavior stationInfoSheet;
    private BottomSheetBehavior<View> cardSheetBehavior;
    private View stationInfoView;
    /**
     * Start, end and through markers from the last charge plan; they are removed before each
     * redraw.
     */
    private List<Marker> routeMarkers = new ArrayList<>();
    private List<Marker> normalStationMarkers = new ArrayList<>();
    /**
     * Index-aligned with chargeStations, because both are filled in the same loop order;
     * onItemClick relies on this to map a list row to its marker.
     */
    private List<Marker> chargeStationMarkers = new ArrayList<>();
    /**
     * True only when the launching intent carried a GPS point other than DefaultLocation.DEFAULT.
     * Only then is "gps" passed on to EditPathActivity.
     */
    private boolean hasGpsLocation = false;
    /**
     * Stations whose suggestCharge is 3 to 6. This same list instance is handed to stationAdapter
     * in setUpStationList.
     */
    private final List<RoutePlanBean.PathMatchsBean> chargeStations = new ArrayList<>();
    private final List<RoutePlanBean.PathMatchsBean> normalStations = new ArrayList<>();

    /**
     * Global layout fires on every layout pass, and adjustStationInfoHeight itself triggers a new
     * one. Tracking the previous coordinator height means the sheet is resized only when that
     * height really changes.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        int previousHeight;
        @Override
        public void onGlobalLayout() {
            int coordinatorHeight = coordinatorView.getHeight();
            if (previousHeight != coordinatorHeight) {
                previousHeight = coordinatorHeight;
                adjustStationInfoHeight();
            }
        }
    };

    /**
     * Swaps labels, coordinates and POIs together so they stay consistent. If either coordinate is
     * still unset, the labels are swapped but no route is requested.
     */
    private void swapStartEnd() {
        String end = endLocationText.getText().toString();
        String start = startLocationText.getText().toString();
        endLocationText.setText(start);
        startLocationText.setText(end);

        LatLng temp = endLatLng;
        endLatLng = startLatLng;
        startLatLng = temp;

        PoiItem tempPoi = startPoi;
        startPoi = endPoi;
        endPoi = tempPoi;
        if (endLatLng == null || startLatLng == null) {
            return;
        }
        ((RoutePlanPresenter) presenter).requestRoute(gpsPoint, startPoi, endPoi, throughPois);
        // After the swap the start label holds the old end text, so (end, start) is the new
        // start/end pair in that order.
        stationAdapter.setLocationTitles(end, start);
        stationCardView.postDelayed(this::collapseStationSheet, 100);
    }

    /**
     * The adapter is built over chargeStations, so later replaceData calls feed it the
     * charge-suggested stations only. Route tab changes and the send button of the header view are
     * routed here too.
     */
    private void setUpStationList() {
        stationList.setLayoutManager(new LinearLayoutManager(this));
        stationAdapter = new StationListAdapter2(chargeStations);
        stationList.setAdapter(stationAdapter);
        routeHeadView.setPageListener(this::onRouteSelected);
        routeHeadView.setClickListener(this::onSendClick);
        stationAdapter.setOnItemClickListener(this);
    }

    private void collapseStationSheet() {
        stationInfoSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void disableStationSheetHiding() {
        stationInfoSheet.setHideable(false);
    }

    /**
     * Collapses the list sheet, then turns its hiding off 100 ms later so it can no longer be
     * swiped away. resetSheetsAfterStationSelect switches hiding back on before hiding it.
     */
    private void collapseStationSheetDelayed() {
        stationInfoSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        stationCardView.postDelayed(this::disableStationSheetHiding, 100);
    }

    private void collapseStationSheetAfterRouteSelect() {
        stationInfoSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void collapseStationSheetAfterItemClick() {
        stationInfoSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void expandCardSheet() {
        cardSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void disableCardSheetHiding() {
        cardSheetBehavior.setHideable(false);
    }

    /**
     * Backs off 1.5 zoom levels from the current zoom, for example 13.0 becomes 11.5, to leave
     * margin around the fitted route bounds.
     */
    private void zoomOutMap() {
        float zoomTo = (float) (aMap.getCameraPosition().zoom - 1.5);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomTo));
    }

    /**
     * Makes the list sheet fill the space below the app bar. For example, a 1800 px coordinator
     * and a 400 px app bar give a 1400 px sheet. This is skipped while the sheet is expanded so an
     * open sheet does not jump. Measured heights can be 0 before the first layout; layoutListener
     * corrects this afterwards.
     */
    private void adjustStationInfoHeight() {
        if (stationInfoSheet.getState()!=BottomSheetBehavior.STATE_EXPANDED) {
            ViewGroup.LayoutParams layoutParams = stationInfoView.getLayoutParams();
            layoutParams.height = coordinatorView.getMeasuredHeight() - appBarView.getMeasuredHeight();
            stationInfoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Joins the through-stop titles with the separator character. An empty list hides the text
     * view entirely.
     */
    private void updateThroughPoiText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < throughPois.size(); i++) {
            if (i != 0) sb.append("、");
            sb.append(throughPois.get(i).getTitle());
        }
        // Showing or hiding this text changes the app bar height, which is why the sheet height is
        // recomputed at the end.
        int visibility = sb.toString().isEmpty() ? View.GONE : View.VISIBLE;
        throughLocationText.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(throughLocationText, visibility);
        throughLocationText.setText(sb.toString());
        adjustStationInfoHeight();
    }

    /**
     * Confirming the dialog runs navigateToEndPoi; the cancel button gets no handler.
     */
    private void showSendToCarDialog() {
        DialogManager.getInstance().show(this,
                getString(R.string.vehicle_chargemap_send_to_car_dialog_title_hint)
                , getString(R.string.vehicle_chargemap_send_to_car_alarm_hint),
                getString(R.string.vehicle_chargemap_send)
                , getString(R.string.vehicle_chargemap_cancel),
                this::navigateToEndPoi, null);
    }


    /**
     * Switches from the list to the single-station card. Hiding must be enabled before
     * STATE_HIDDEN is accepted. The card is expanded at 200 ms and made non-hideable at 300 ms, so
     * the two steps run in that order.
     */
    private void resetSheetsAfterStationSelect() {
        stationInfoSheet.setHideable(true);
        stationInfoSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        stationCardView.postDelayed(this::expandCardSheet, 200);
        stationCardView.postDelayed(this::disableCardSheetHiding, 300);
        updateThroughPoiText();
    }

    /**
     * Centred marker titled with the location title, which onMarkerClick ignores. Each call adds a
     * new marker.
     */
    private Marker addMyLocationMarker(LatLng latLng) {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latLng).title(getString(R.string.vehicle_chargemap_location_title))
                .draggable(false));
        marker.setIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.vehicle_chargemap_ic_my_location));
        return marker;
    }

    /**
     * Hiding is enabled before the card is hidden, since a non-hideable sheet will not take
     * STATE_HIDDEN. When expandStationSheets is true, the list sheet is collapsed 100 ms later and
     * then locked against hiding.
     */
    private void collapseCardSheet(boolean expandStationSheets) {
        if (cardSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            cardSheetBehavior.setHideable(true);
            cardSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        if (expandStationSheets) {
            backButton.postDelayed(this::collapseStationSheetDelayed, 100);
        }
        updateThroughPoiText();
    }

    /**
     * Position is the route tab index and indexes routeResult paths directly. The charge plan is
     * recomputed for that path with the current battery level.
     */
    private void onRouteSelected(int position) {
        routeHeadView.postDelayed(this::collapseStationSheetAfterRouteSelect, 100);
        DrivePath drivePath = routeResult.getPaths().get(position);
        ((RoutePlanPresenter)presenter).updateChargeRoute(batteryLevel,drivePath);
    }

    @Override
    public void onRoutePlanFailed() {
        showToast(getString(R.string.vehicle_chargemap_request_plan_route_failed));
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new RoutePlanPresenter(this);
    }
    /**
     * Route line width: 10 dp converted to pixels. It is protected so a subclass can change it.
     */
    protected float routeLineWidth(){
        return ConvertUtils.dp2px(10);
    }
    /**
     * Needs startLatLng and endLatLng to be set. The bounds cover start, end and every through
     * stop with 50 px padding, and the extra zoom-out is posted 50 ms later so it applies after
     * the move.
     */
    public void zoomToFitRoute() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startLatLng.latitude, startLatLng.longitude));
        builder.include(new LatLng(endLatLng.latitude, endLatLng.longitude));
        for (PoiItem poi : throughPois) {
            builder.include(new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude()));
        }
        LatLngBounds bounds = builder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        nextStationText.postDelayed(this::zoomOutMap, 50);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from PathHobbyActivity. If the battery extra is missing, 85 is kept. An existing
        // route is replanned for the currently selected tab.
        if (requestCode == 10096 && resultCode == RESULT_OK) {
            batteryLevel = data.getIntExtra("key_current_battery", 85);
            if (routeResult != null) {
                ((RoutePlanPresenter)presenter).updateChargeRoute(batteryLevel,routeResult.getPaths().get(routeHeadView.getCurrentItem()));
            }
        } else if (requestCode==10080&&resultCode==RESULT_OK){
            startPoi = data.getParcelableExtra("startPoi");
            endPoi = data.getParcelableExtra("endPoi");
            throughPois = data.getParcelableArrayListExtra("throughpois");
            boolean isStartPoi = data.getBooleanExtra("start_location_is_poi",false);
            boolean isEndPoi =data.getBooleanExtra("end_location_is_poi",false);
            // A start or end that is not a POI means the user's GPS position, so its coordinate
            // comes from gpsPoint.
            if (isStartPoi){
                startLatLng = new LatLng(startPoi.getLatLonPoint().getLatitude(),startPoi.getLatLonPoint().getLongitude());
            }else {
                startLatLng = new LatLng(gpsPoint.getLatitude(),gpsPoint.getLongitude());
            }
            if (isEndPoi){
                endLatLng = new LatLng(endPoi.getLatLonPoint().getLatitude(),endPoi.getLatLonPoint().getLongitude());
            }else {
                endLatLng = new LatLng(gpsPoint.getLatitude(),gpsPoint.getLongitude());
            }
            ((RoutePlanPresenter)presenter).requestRoute(gpsPoint,startPoi,endPoi,throughPois);

            // Non-POI endpoints are shown with the my-location label; the same titles go to the
            // list adapter.
            String startName = isStartPoi?startPoi.getTitle():getString(R.string.vehicle_chargemap_my_location);
            String endName = isEndPoi?endPoi.getTitle():getString(R.string.vehicle_chargemap_my_location);
            startLocationText.setText(startName);
            endLocationText.setText(endName);
            updateThroughPoiText();
            stationAdapter.setLocationTitles(startName,endName);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = null;
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_change_start_end) {
            swapStartEnd();
        } else if (id == R.id.iv_add_through) {
            intent = new Intent(this, EditPathActivity.class);
            intent.putExtra("action", "add_through");
        } else if (id == R.id.tv_start_location) {
            intent = new Intent(this, EditPathActivity.class);
            intent.putExtra("action", "start_location");
        } else if (id == R.id.tv_through_location) {
            intent = new Intent(this, EditPathActivity.class);
            intent.putExtra("action", "through_location");
        } else if (id == R.id.tv_end_location) {
            intent = new Intent(this, EditPathActivity.class);
            intent.putExtra("action", "end_location");
        } else if (id == R.id.iv_locate && gpsPoint != null) {
            LatLng latLng = new LatLng(gpsPoint.getLatitude(), gpsPoint.getLongitude());
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            addMyLocationMarker(latLng);
        } else if (id == R.id.tv_path_hobby) {
            Intent hobbyIntent = new Intent(this, PathHobbyActivity.class);
            hobbyIntent.putExtra("key_current_battery",batteryLevel);
            startActivityForResult(hobbyIntent, 10096);
        } else if (id == R.id.tv_lastStation) {
            Object tag = lastStationText.getTag();
            if (tag instanceof RoutePlanBean.PathMatchsBean) {
                RoutePlanBean.PathMatchsBean lastBean = (RoutePlanBean.PathMatchsBean) tag;
                for (int i = 0; i < chargeStationMarkers.size(); i++) {
                    Marker temp = chargeStationMarkers.get(i);
                    if (temp.getTitle().equals(GsonUtils.toJson(lastBean))) {
                        onMarkerClick(temp);
                        break;
                    }
                }
            }

        } else if (id == R.id.tv_nextStation) {
            Object tag = nextStationText.getTag();
            if (tag instanceof RoutePlanBean.PathMatchsBean) {
                RoutePlanBean.PathMatchsBean nextBean = (RoutePlanBean.PathMatchsBean) tag;
                for (int i = 0; i < chargeStationMarkers.size(); i++) {
                    Marker temp = chargeStationMarkers.get(i);
                    if (temp.getTitle().equals(GsonUtils.toJson(nextBean))) {
                        onMarkerClick(temp);
                        break;
                    }
                }
            }
        }
        // isStart is true when the start label equals the my-location string, which tells
        // EditPathActivity which endpoint the GPS position occupies.
        if (intent != null) {
            if (hasGpsLocation) {
                intent.putExtra("gps", gpsPoint);
            }
            String myLocation = getString(R.string.vehicle_chargemap_my_location);
            boolean isStart = myLocation.equals(startLocationText.getText().toString());
            intent.putExtra("key_edit_location_gps_is_start", isStart);
            intent.putExtra("startPoi", startPoi);
            intent.putExtra("endPoi", endPoi);
            intent.putExtra("throughpois", throughPois);
            startActivityForResult(intent, 10080);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned in setUpView, so it must already be bound when super.onCreate
        // returns.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The map view is torn down before the base activity's own destruction.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Row 0 is the start and rows 1 to n map to chargeStations[0..n-1]; any other row is the end.
     * For example, with three stations, row 2 selects station index 1 and row 4 moves the camera
     * to the end point.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int stationIndex = position - 1;
        if (stationIndex >= 0 && stationIndex < chargeStations.size()) {
            Marker marker = chargeStationMarkers.get(stationIndex);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
            onMarkerClick(marker);
        } else if (position == 0){
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, 14));

        }else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(endLatLng, 14));
        }
        // The list is reset to the top, and the sheet collapses 100 ms later so the selected point
        // stays visible.
        stationList.scrollToPosition(0);
        stationCardView.postDelayed(this::collapseStationSheetAfterItemClick, 100);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (getString(R.string.vehicle_chargemap_throuht_marker_title).equals(marker.getTitle())
                || getString(R.string.vehicle_chargemap_location_title).equals(marker.getTitle())) {
            return true;
        }
        // Restores the previously selected marker to its unselected look: a 40×42 dp count badge
        // for suggested stations, or a 16 dp dot otherwise, matching createStationIcon.
        if (selectedMarker != null && selectedMarker != marker) {
            TextView textView = new TextView(this);
            RoutePlanBean.PathMatchsBean selectedBean = GsonUtils.fromJson(selectedMarker.getTitle(), RoutePlanBean.PathMatchsBean.class);
            if (isChargeSuggested(selectedBean.getSuggestCharge())) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ConvertUtils.dp2px(40), ConvertUtils.dp2px(42));
                textView.setText(String.valueOf(selectedBean.getStationInfo().getChargeNum()));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTextColor(Color.parseColor("#00B2DA"));
                textView.setPadding(0, 0, 0, ConvertUtils.dp2px(8));
                textView.setLayoutParams(lp);
                textView.setBackgroundResource(R.drawable.vehicle_chargemap_map_poi_icon);
                selectedMarker.setIcon(BitmapDescriptorFactory.fromView(textView));
            } else {
                textView.setLayoutParams(new ViewGroup.LayoutParams(ConvertUtils.dp2px(16), ConvertUtils.dp2px(16)));
                textView.setBackgroundResource(R.drawable.vehicle_chargemap_map_poi_icon_normal);
                selectedMarker.setIcon(BitmapDescriptorFactory.fromView(textView));
            }

        }
        // The new selection gets the highlighted drawable, with orange text when it shows a charge
        // count.
        selectedMarker = marker;
        String content = marker.getTitle();
        TextView textView = new TextView(this);
        RoutePlanBean.PathMatchsBean selectedBean = GsonUtils.fromJson(content, RoutePlanBean.PathMatchsBean.class);
        if (isChargeSuggested(selectedBean.getSuggestCharge())) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ConvertUtils.dp2px(40), ConvertUtils.dp2px(42));
            textView.setLayoutParams(lp);
            textView.setText(String.valueOf(selectedBean.getStationInfo().getChargeNum()));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setPadding(0, 0, 0, ConvertUtils.dp2px(8));
            textView.setTextColor(Color.parseColor("#FF8200"));
            textView.setBackgroundResource(R.drawable.vehicle_chargemap_map_poi_icon_h);
            marker.setIcon(BitmapDescriptorFactory.fromView(textView));
        } else {
            textView.setLayoutParams(new ViewGroup.LayoutParams(ConvertUtils.dp2px(16), ConvertUtils.dp2px(16)));
            textView.setBackgroundResource(R.drawable.vehicle_chargemap_map_poi_icon_h);
            marker.setIcon(BitmapDescriptorFactory.fromView(textView));
        }
        ((RoutePlanPresenter)presenter).queryStation(selectedBean.getStationInfo().getPoiIdC());

        // Walks pathMatchs in route order. lastBean ends as the final suggested station before the
        // selected one, and nextBean as the first suggested station after it; the walk stops at
        // the selected station. If the selected station is absent, lastBean becomes the last
        // suggested station overall and nextBean stays null.
        RoutePlanBean.PathMatchsBean lastBean = null;
        RoutePlanBean.PathMatchsBean nextBean = null;
        for (int i = 0; i < pathMatchs.size(); i++) {
            RoutePlanBean.PathMatchsBean pathMatchBean = pathMatchs.get(i);
            boolean suggestCharge = isChargeSuggested(pathMatchBean.getSuggestCharge());
            if (suggestCharge && !GsonUtils.toJson(pathMatchBean).equals(GsonUtils.toJson(selectedBean))) {
                lastBean = pathMatchBean;
            }
            if (GsonUtils.toJson(pathMatchBean).equals(GsonUtils.toJson(selectedBean))) {
                for (int j = i + 1; j < pathMatchs.size(); j++) {
                    RoutePlanBean.PathMatchsBean nextMatchBean = pathMatchs.get(j);
                    if (isChargeSuggested(nextMatchBean.getSuggestCharge())) {
                        nextBean = nextMatchBean;
                        break;
                    }
                }
                break;
            }
        }
        if (lastBean == null) {
            lastStationText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lastStationText, View.GONE);
        } else {
            lastStationText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lastStationText, View.VISIBLE);
            // Gap along the route between the two distanceStart values, divided by 1000 for
            // display. For example, 52300 and 12300 give 40000, passed to the format as 40.0.
            int distLast = selectedBean.getDistanceStart() - lastBean.getDistanceStart();
            String distanceStr = String.format(getString(R.string.vehicle_chargemap_route_distance), (float) distLast / 1000);
            lastStationText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_route_distance_last_station), distanceStr)));

        }
        if (nextBean == null) {
            nextStationText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(nextStationText, View.GONE);
        } else {
            nextStationText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(nextStationText, View.VISIBLE);
            int distNext = nextBean.getDistanceStart() - selectedBean.getDistanceStart();
            String distanceStr = String.format(getString(R.string.vehicle_chargemap_route_distance), ((float) distNext / 1000));
            nextStationText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_route_distance_next_station), distanceStr)));
        }
        // The tags are read back by the last/next station clicks in onClick; null clears a stale
        // neighbour.
        lastStationText.setTag(lastBean);
        nextStationText.setTag(nextBean);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
        return true;
    }

    /**
     * Camera changes need no handling; the listener is registered only to satisfy the map API.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {


    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map UI options are reapplied on every resume: the built-in location button, zoom
        // controls and rotation are off, and the logo is shifted by a negative bottom margin.
        mapView.onResume();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Any touch-down on the map dismisses the station card if it is showing. The list sheet
     * returns only when the card was actually visible.
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            collapseCardSheet(cardSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_path_plan;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Registers VehicleSelectCallback for the VIN currently held in the vehicle cache.
        PlateNumCallbackProvider.bindVin(VehicleBusinessCacheManager.getSelectVin(), new VehicleSelectCallback(this));

    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        backButton.setOnClickListener(this);
        addThroughButton.setOnClickListener(this);
        changeStartEndButton.setOnClickListener(this);
        startLocationText.setOnClickListener(this);
        throughLocationText.setOnClickListener(this);
        endLocationText.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        pathHobbyText.setOnClickListener(this);
        lastStationText.setOnClickListener(this);
        nextStationText.setOnClickListener(this);
        // Needs coordinatorView, which setUpView assigns.
        coordinatorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private StationCardView stationCardView;
    private RouteInfoHeadView routeHeadView;
    @Override
    protected void setUpView() {
        super.setUpView();
        mapView = findViewById(R.id.map);
        backButton = findViewById(R.id.iv_back);
        addThroughButton = findViewById(R.id.iv_add_through);
        changeStartEndButton = findViewById(R.id.iv_change_start_end);
        startLocationText = findViewById(R.id.tv_start_location);
        throughLocationText = findViewById(R.id.tv_through_location);
        endLocationText = findViewById(R.id.tv_end_location);
        TabLayout tabPaths=findViewById(R.id.tab_paths);
        locateButton = findViewById(R.id.iv_locate);
        pathHobbyText = findViewById(R.id.tv_path_hobby);
        lastStationText = findViewById(R.id.tv_lastStation);
        nextStationText = findViewById(R.id.tv_nextStation);
        routeHeadView = findViewById(R.id.headView);
        stationCardView = findViewById(R.id.scv_station_card);
        stationList = findViewById(R.id.recyclerView_station);
        appBarView = findViewById(R.id.appBar);
        coordinatorView = findViewById(R.id.coordinator);

        stationInfoView = findViewById(R.id.cl_station_info);
        // Both sheets start hidden. They must be hideable first, or STATE_HIDDEN is not accepted.
        stationInfoSheet = BottomSheetBehavior.from(stationInfoView);
        stationInfoSheet.setHideable(true);
        stationInfoSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

        cardSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.card_station));
        cardSheetBehavior.setHideable(true);
        cardSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The sheet height is set before first layout, where measured heights may be 0;
        // layoutListener fixes it once sizes are known.
        adjustStationInfoHeight();
        setUpStationList();


        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapTouchListener(this);
        // Fallback camera position at zoom 14 until a GPS point or route moves it.
        LatLng shangHai = new LatLng(31.230378, 121.473562);
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(shangHai, 14));
        // Moves the map's centre point to half the screen width across and width/1.8 down. For
        // example, a 1080 px wide screen gives (540, 600), keeping the focus above the bottom
        // sheets.
        aMap.setPointToCenter(ScreenUtils.getScreenWidth() / 2, (int) (ScreenUtils.getScreenWidth() / 1.8));
        gpsPoint = getIntent().getParcelableExtra("gps");
        // A missing point or one equal to DefaultLocation.DEFAULT counts as having no GPS fix, and
        // the start label is left empty.
        if (gpsPoint == null || (gpsPoint.getLatitude() == DefaultLocation.DEFAULT.latitude &&
                gpsPoint.getLongitude() == DefaultLocation.DEFAULT.longitude)) {
            startLocationText.setText(null);
            hasGpsLocation = false;
        } else {
            hasGpsLocation = true;
            startLocationText.setText(R.string.vehicle_chargemap_my_location);
            aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(gpsPoint.getLatitude(), gpsPoint.getLongitude())));
            addMyLocationMarker(new LatLng(gpsPoint.getLatitude(), gpsPoint.getLongitude()));
        }
    }

    /**
     * A null endPoi means the end is the user's position, so gpsPoint and a fixed label are sent
     * to navigate.
     */
    private void navigateToEndPoi(View view) {
        VdsAgent.lambdaOnClick(view);
        String poiName = endPoi == null ? "我的位置" : endPoi.getTitle();
        double endLatitude = (endPoi == null ? gpsPoint : endPoi.getLatLonPoint()).getLatitude();
        double endLongitude = (endPoi == null ? gpsPoint : endPoi.getLatLonPoint()).getLongitude();
        ((RoutePlanPresenter)presenter).navigate(poiName, endLatitude, endLongitude);
    }

    private void onSendClick(View v) {
        VdsAgent.lambdaOnClick(v);
        showSendToCarDialog();
    }

    /**
     * A null result only shows the failure toast. A result with no paths changes nothing and keeps
     * the previous route.
     */
    @Override
    public void onRouteResult(DriveRouteResult routeResult) {
       if (routeResult==null){
           showToast(getString(R.string.vehicle_chargemap_get_route_failed));
       }
        if (routeResult!=null&&routeResult.getPaths() != null && routeResult.getPaths().size() > 0) {
            this.routeResult=routeResult;
            updateThroughPoiText();

            routeInfos.clear();
            if (routeResult != null) {
                List<DrivePath> paths = routeResult.getPaths();
                if (paths != null && paths.size() > 0) {
                    // At most the first three paths (indices 0 to 2) become route tabs, and null
                    // paths are skipped. Charge count and cost start at 0 and are filled in per
                    // tab by onRoutePlanResult.
                    for (int i = 0; (i < paths.size() && i <= 2); i++) {
                        DrivePath drivePath = paths.get(i);
                        if (drivePath == null) continue;
                        RouteInfoBean bean = new RouteInfoBean();
                        bean.setChargeCount(0);
                        bean.setChargeCost(0);
                        bean.setDistance(drivePath.getDistance());
                        bean.setDuration(drivePath.getDuration());
                        routeInfos.add(bean);
                    }

                    routeHeadView.setItems(routeInfos);
                }
            }
            // Clears every overlay on the map, including the location marker, before the charge
            // plan for the first path is requested.
            aMap.clear();
            DrivePath drivePath = routeResult.getPaths().get(0);
            ((RoutePlanPresenter)presenter).updateChargeRoute(batteryLevel,drivePath);
        }
    }

    /**
     * Maps the station and its detail into the content bean the card binds, then swaps the list
     * sheet for the card. A null station gives a null bean.
     */
    @Override
    public void onStationDetail(RoutePlanBean.PathMatchsBean station, ChargeSpLbsDetailBean stationDetail) {
        ChargeSpTogetherListBean.ContentBean bean = station == null ? null : new ChargeSpTogetherListBean.ContentBean();
        if (station != null) {
            bean.setName(stationDetail.getStationName());
            bean.setAddress(stationDetail.stationAddr);
            bean.setLat(station.getLocLat());
            bean.setLng(station.getLocLon());
            bean.setDistance(station.getDistanceStart());
            ChargeSpTogetherListBean.ContentBean.ExtBean extBean = new ChargeSpTogetherListBean.ContentBean.ExtBean();
            extBean.setOpenTime(stationDetail.getOpenTime());
            extBean.setParkCost(stationDetail.getParkCost());
            extBean.setTotalCostPrice(stationDetail.getTotalCostPrice());
            extBean.setStandardVoltage(stationDetail.getStandardVoltage());
            extBean.setStandardCurrent(stationDetail.getStandardCurrent());
            extBean.setStandardPower(stationDetail.getStandardPower());
            extBean.setStationTel(stationDetail.getStationTel());
            extBean.setShortName(stationDetail.getShortName());
            bean.setExt(extBean);
        }
        stationCardView.bindStation(ChargeSpInfo.fromContent(bean), stationDetail);
        resetSheetsAfterStationSelect();
    }

    /**
     * Redraws everything for the chosen path. The card is hidden and the list sheet collapsed, and
     * old route markers are removed. The start and end markers are added, and the route polylines
     * rebuilt from routeResult at the selected tab. Station markers are regenerated, and the list,
     * tab info and total distance updated. Needs routeResult, startLatLng and endLatLng to be set.
     */
    @Override
    public void onRoutePlanResult(RoutePlanBean routePlanBean) {
        collapseCardSheet(true);
        for (Marker marker : routeMarkers) {
            if (marker != null) {
                marker.remove();
            }
        }
        routeMarkers.clear();
        BitmapDescriptor startDotIcon = BitmapDescriptorFactory.fromResource(R.drawable.vehicle_chargemap_route_start_point);
        // Route markers use the through-marker title, so onMarkerClick ignores them. The end point
        // gets both a centred dot and a pin that uses the default anchor.
        MarkerOptions startMarkerOptions = buildThroughMarkerOptions(startDotIcon, startLatLng);
        startMarkerOptions.anchor(0.5f,0.5f);
        Marker startMarker = aMap.addMarker(startMarkerOptions);
        routeMarkers.add(startMarker);
        BitmapDescriptor endDotIcon = BitmapDescriptorFactory.fromResource(R.drawable.vehicle_chargemap_route_start_point);
        MarkerOptions endDotOptions = buildThroughMarkerOptions(endDotIcon, endLatLng);
        endDotOptions.anchor(0.5f,0.5f);
        Marker endDotMarker = aMap.addMarker(endDotOptions);
        routeMarkers.add(endDotMarker);
        BitmapDescriptor endPinIcon =BitmapDescriptorFactory.fromResource(R.drawable.vehicle_chargemap_route_end_marker);
        MarkerOptions endPinOptions = buildThroughMarkerOptions(endPinIcon, endLatLng);
        Marker endPinMarker = aMap.addMarker(endPinOptions);
        routeMarkers.add(endPinMarker);
        // Through stops are labelled from 1 in list order via the format string, on a drawable
        // background rendered into the icon.
        for (int i = 0; i < throughPois.size(); i++) {
            PoiItem throughPoi = throughPois.get(i);
            LatLng point=new LatLng(throughPoi.getLatLonPoint().getLatitude(),throughPoi.getLatLonPoint().getLongitude());
            LayoutInflater.from(this).inflate(R.layout.vehicle_chargemap_marker_through, null);
            TextView textView = new TextView(this);
            textView.setText(String.format(getString(R.string.vehicle_chargemap_throygh_index), i + 1));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setPadding(0, ConvertUtils.dp2px(5), 0, 0);
            textView.setTextColor(Color.parseColor("#1878FF"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setBackground(ContextCompat.getDrawable(this,R.drawable.vehicle_chargemap_route_through_bg));
            BitmapDescriptor throughIcon = BitmapDescriptorFactory.fromView(textView);
            MarkerOptions options = buildThroughMarkerOptions(throughIcon, point);
            Marker marker =  aMap.addMarker(options);
            routeMarkers.add(marker);
        }




        // Polylines from the previous draw are removed so switching tabs does not stack routes.
        DrivePath drivePath = routeResult.getPaths().get(routeHeadView.getCurrentItem());
        for (Polyline polyline : routePolylines) {
            polyline.remove();
        }
        routePolylines.clear();
        List<DriveStep> steps = drivePath.getSteps();

        // Each step draws its own polyline. Connectors cover the rest: start to the first step,
        // gaps where one step's last point differs from the next step's first point, and the last
        // step's end to endLatLng. Each step's polyline must be non-empty, since its first and
        // last points are read.
        for (int i = 0; i < steps.size(); i++) {
            DriveStep driveStep = steps.get(i);
            LatLonPoint lla = driveStep.getPolyline().get(0);
            LatLng latLng = new LatLng(lla.getLatitude(), lla.getLongitude());
            if (i >= steps.size() - 1) {// 最后一段道路，添加到终点的polyline
                LatLonPoint lastPoint = driveStep.getPolyline().get(driveStep.getPolyline().size() - 1);
                LatLng lastLatLng = new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude());
                PolylineOptions options = new PolylineOptions().add(lastLatLng, endLatLng)
                        .color(Color.parseColor("#3BD785")).width(routeLineWidth());
                Polyline polyline = aMap.addPolyline(options);
                routePolylines.add(polyline);
            } else {

                if (i == 0) {  // 第一段道路，添加从起点开始的polyline
                    PolylineOptions options = new PolylineOptions().add(startLatLng, latLng)
                            .color(Color.parseColor("#3BD785")).width(routeLineWidth());
                    Polyline polyline = aMap.addPolyline(options);
                    routePolylines.add(polyline);
                }
                // 普通道路，添加line1.getPolyline()最后一个点到line2.getPolyline()第一个点之间的polyline
                LatLonPoint lastPoint = driveStep.getPolyline().get(driveStep.getPolyline().size() - 1);
                LatLng lastLatLng = new LatLng(lastPoint.getLatitude(), lastPoint.getLongitude());
                DriveStep nextStep = steps.get(i + 1);
                LatLonPoint nextLatLonPoint = nextStep.getPolyline().get(0);
                LatLng nextLatLng = new LatLng(nextLatLonPoint.getLatitude(), nextLatLonPoint.getLongitude());
                if (!lastLatLng.equals(nextLatLng)) {
                    PolylineOptions options = new PolylineOptions().add(lastLatLng, nextLatLng)
                            .color(Color.parseColor("#3BD785")).width(routeLineWidth());
                    Polyline polyline = aMap.addPolyline(options);
                    routePolylines.add(polyline);
                }
            }

            PolylineOptions options = new PolylineOptions();
            List<LatLonPoint> lonLatLngPolyline = driveStep.getPolyline();
            List<LatLng> latLngs = new ArrayList<>();
            for (LatLonPoint latLonPoint : lonLatLngPolyline) {
                latLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
            options = options.addAll(latLngs).color(Color.parseColor("#3BD785")).width(routeLineWidth());

            Polyline polyline = aMap.addPolyline(options);
            routePolylines.add(polyline);

            zoomToFitRoute();
        }

        // Kept for the neighbour search in onMarkerClick.
        List<RoutePlanBean.PathMatchsBean> pathMatchs = routePlanBean.getPathMatchs();
        this.pathMatchs = pathMatchs;
        for (Marker marker : normalStationMarkers) {
            marker.remove();
        }
        for (Marker marker : chargeStationMarkers) {
            marker.remove();
        }
        normalStationMarkers.clear();
        chargeStationMarkers.clear();
        chargeStations.clear();
        normalStations.clear();
        if (pathMatchs != null && pathMatchs.size() > 0) {
            for (RoutePlanBean.PathMatchsBean pathMatchsBean : pathMatchs) {
                RoutePlanBean.PathMatchsBean.StationInfoBean stationInfo = pathMatchsBean.getStationInfo();
                // Stations with no info or an empty POI id are dropped, since the detail query
                // needs that id.
                if (stationInfo == null || TextUtils.isEmpty(stationInfo.getPoiIdC())) {
                    continue;
                }
                // Splits stations into suggested (3 to 6) and other; this decides both icon style
                // and list membership.
                boolean suggestCharge = isChargeSuggested(pathMatchsBean.getSuggestCharge());
                if (suggestCharge) {
                    chargeStations.add(pathMatchsBean);
                } else {
                    normalStations.add(pathMatchsBean);
                }

            }
        }
        // Ordinary stations get centred dot markers; their title carries the station JSON used for
        // selection.
        for (RoutePlanBean.PathMatchsBean pathMatchsBean : normalStations) {
            RoutePlanBean.PathMatchsBean.StationInfoBean stationInfo = pathMatchsBean.getStationInfo();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(createStationIcon(pathMatchsBean))
                    .position(new LatLng(stationInfo.getStationLat(), stationInfo.getStationLon()))
                    .title(GsonUtils.toJson(pathMatchsBean)).anchor(0.5f, 0.5f).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);
            normalStationMarkers.add(marker);
        }
        // Suggested stations use the default marker anchor so the badge points at the location.
        // They are added in chargeStations order, keeping chargeStationMarkers aligned.
        for (RoutePlanBean.PathMatchsBean pathMatchsBean : chargeStations) {

            RoutePlanBean.PathMatchsBean.StationInfoBean stationInfo = pathMatchsBean.getStationInfo();

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(createStationIcon(pathMatchsBean))
                    .position(new LatLng(stationInfo.getStationLat(), stationInfo.getStationLon()))
                    .title(GsonUtils.toJson(pathMatchsBean))
                    .draggable(false);
            Marker marker = aMap.addMarker(markerOptions);
            chargeStationMarkers.add(marker);
        }
        stationAdapter.replaceData(chargeStations);
        // Only the tab currently shown gets its charge count and minimum cost. Guarding by size
        // avoids indexing past the at most three tabs.
        if (routeInfos.size() > routeHeadView.getCurrentItem()) {
            RouteInfoBean routeInfoBean = routeInfos.get(routeHeadView.getCurrentItem());
            routeInfoBean.setChargeCount(routePlanBean.getChargeCount());
            routeInfoBean.setChargeCost(routePlanBean.chargeCostMin);
            routeHeadView.setItems(routeInfos);
        }
        // A suggestResult of 3 triggers a power-limit toast; the route is still drawn.
        if (routePlanBean.getSuggestResult() == 3) {
            showToast(getString(R.string.vehicle_chargemap_charge_power_min_limit));
        }
        // The selected path's distance is truncated to int for the list.
        stationAdapter.setTotalDistance((int) routeResult.getPaths().get(routeHeadView.getCurrentItem()).getDistance());
    }

    /**
     * Suggested stations (suggestCharge 3 to 6) become a 40×42 dp badge showing the charge count
     * in blue. All others become a 16 dp dot. onMarkerClick repeats this layout to restore an
     * unselected marker.
     */
    private BitmapDescriptor createStationIcon(RoutePlanBean.PathMatchsBean pathMatchsBean){
        BitmapDescriptor des;
        TextView textView = new TextView(this);
        if (pathMatchsBean.getSuggestCharge() == 3 || pathMatchsBean.getSuggestCharge() == 4 || pathMatchsBean.getSuggestCharge() == 5 || pathMatchsBean.getSuggestCharge() == 6) {// 途充
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ConvertUtils.dp2px(40), ConvertUtils.dp2px(42));
            textView.setLayoutParams(lp);
            textView.setText(String.valueOf(pathMatchsBean.getStationInfo().getChargeNum()));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, ConvertUtils.dp2px(8));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#00B2DA"));
            textView.setBackgroundResource(R.drawable.vehicle_chargemap_map_poi_icon);
            des = BitmapDescriptorFactory.fromView(textView);
        } else {
            textView.setLayoutParams(new ViewGroup.LayoutParams(ConvertUtils.dp2px(16), ConvertUtils.dp2px(16)));
            textView.setBackgroundResource(R.drawable.vehicle_chargemap_map_poi_icon_normal);
            des = BitmapDescriptorFactory.fromView(textView);
        }
        return des;
    }


    private TextView pathHobbyText;
    private ImageView backButton;
    private ImageView addThroughButton;
    private ImageView changeStartEndButton;
    private TextView startLocationText;
    private TextView throughLocationText;
    private TextView endLocationText;
    private ImageView locateButton;
    private TextView lastStationText;
    private TextView nextStationText;
    private RecyclerView stationList;
    private StationListAdapter2 stationAdapter;
    /**
     * A null endPoi is treated as the GPS position when navigating.
     */
    private PoiItem startPoi;
    private PoiItem endPoi;
    /**
     * The currently highlighted station marker, restored to its normal icon when another one is
     * chosen.
     */
    private Marker selectedMarker;
    private LatLng startLatLng;
    private LatLng endLatLng;
    /**
     * GPS point from the intent. It is also used as the coordinate of any endpoint that is not a
     * POI.
     */
    private LatLonPoint gpsPoint;
    private AMap aMap;
    private TextureMapView mapView;
    /**
     * Stations of the last charge plan in route order, including those filtered out of the marker
     * lists.
     */
    private List<RoutePlanBean.PathMatchsBean> pathMatchs;
    /**
     * Latest route result with at least one path. Tab indices from routeHeadView index its paths.
     */
    private DriveRouteResult routeResult;
    private final List<Polyline> routePolylines = new ArrayList<>();
    /**
     * One entry per route tab, at most three.
     */
    private final List<RouteInfoBean> routeInfos = new ArrayList<>();

    /**
     * All markers built here share one fixed title. That title is how onMarkerClick tells route
     * markers apart from station markers.
     */
    private MarkerOptions buildThroughMarkerOptions(BitmapDescriptor bitmapDescriptor, LatLng latLng) {
        return new MarkerOptions().title(getString(R.string.vehicle_chargemap_throuht_marker_title)).icon(bitmapDescriptor)
                .position(latLng).draggable(false);

    }

    /**
     * The same suggestCharge range (3 to 6) that createStationIcon uses for the badge style.
     */
    private boolean isChargeSuggested(int suggestCharge) {
        return suggestCharge == 3 || suggestCharge == 4 || suggestCharge == 5 || suggestCharge == 6;
    }

    @Override
    public BaseMvpActivity getBaseActivity() {
        return this;
    }
}
