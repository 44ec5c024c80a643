/*
 * Lets the user pick a place on an AMap map and returns it to the calling activity as intent
 * extras. The screen's center pin sets the search point. Each time the camera stops, it starts a
 * nearby POI search within 1000 m and a reverse-geocode lookup, and both async replies fill the
 * main list, with the reverse-geocoded address put first and selected. A search mode hides the
 * main list and shows a second list that a keyword POI search fills. Both searches share one
 * PoiSearch object, so each reply is routed by which list is visible and by whether its keyword
 * matches the latest request. The device location drives a breathing "me" marker and centers the
 * camera once, on the first valid fix.
 */
package com.hyphenate.easeui.rmimui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

public class RMIMSelectLocationFragment extends Fragment {

    /**
     * Instrumentation field kept public for the tracing agent; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * The MapView must receive every lifecycle callback forwarded below (create, resume, pause,
     * destroy, low memory, save state), or the map does not render or release correctly.
     */
    private MapView mapView;
    private AMap map;
    private GeocodeSearch geocoderSearch;
    /**
     * Serves both the nearby search (bound set, empty keyword) and the keyword search (bound
     * cleared, city set), so its current query is the "latest request" that replies are checked
     * against.
     */
    private PoiSearch boundPoiSearch;

    private Bitmap meBitmapBg;
    private Marker meMarkerBg;
    private ScaleAnimation scaleAnimation;
    private Bitmap meBitmap;
    private Marker meMarker;
    /**
     * Last device fix with nonzero latitude and longitude; it stays null until the first such fix,
     * and the locate button and first layout do nothing while it is null.
     */
    private LatLng mayLocation;

    /**
     * Screen point, in map-view coordinates, that the map treats as its center so the camera
     * target sits under the pin tip rather than the geometric middle; set once after the first
     * layout.
     */
    private int mapCenterX, mapCenterY;

    private RecyclerView recyclerView;
    private RMIMLocationAdapter rmimLocationAdapter;

    private RecyclerView selectRecyclerView;
    private RMIMLocationAdapter rmimSearchPoiAdapter;

    private View meIconView;
    private View meIconViewBg;

    private TextView title;
    private TextView message;
    private View mapCenter;
    private View tvBack;
    private TextView tvSend;
    private View back;
    private View searchText;
    private EditText searchEditText;
    private View searchEditBack;
    /**
     * City taken from the latest reverse-geocode reply and used to scope keyword searches; it is
     * null until the first reply arrives.
     */
    private String city;
    /**
     * True until the first valid location fix, which is the only fix that recenters the camera on
     * its own.
     */
    private boolean fistLocation = true;
    /**
     * One-shot flag that stops the next camera-finish event from starting new searches; a tap on
     * the main list sets it, so moving to the tapped place keeps the current list instead of
     * clearing and refilling it.
     */
    private boolean searchDisable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.hyphenate.easeui.rmimui.RMIMSelectLocationFragment", container);
        View view = inflater.inflate(R.layout.rmim_map_fragment_select_location, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.hyphenate.easeui.rmimui.RMIMSelectLocationFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        mapView = (MapView) view.findViewById(R.id.select_location_map);
        // MapView.onCreate must run before getMap so the map object exists for initMap and the
        // listeners below.
        mapView.onCreate(savedInstanceState);

        map = mapView.getMap();
        initMap();

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        rmimLocationAdapter = new RMIMLocationAdapter();
        // Moves the check mark from the row recorded as selected to the tapped row, then pans
        // there. If the same row is tapped, it is cleared and set again, so it stays selected.
        // onBindViewHolder then records the new row as the selected position.
        rmimLocationAdapter.setOnRecyItemClickListener(new RMIMLocationAdapter.OnRecyItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                List<RMIMLocationData> dataList = rmimLocationAdapter.getDataList();
                if (dataList != null && !dataList.isEmpty()){
                    int selectPosition = rmimLocationAdapter.getSelectPosition();
                    dataList.get(selectPosition).setSelect(false);
                    rmimLocationAdapter.notifyItemChanged(selectPosition);
                    RMIMLocationData locationData = dataList.get(position);
                    locationData.setSelect(true);
                    rmimLocationAdapter.notifyItemChanged(position);
                    // Set before moveCamera so the camera-finish callback that this pan triggers
                    // is swallowed and the list the user is choosing from is not wiped.
                    searchDisable = true;
                    map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(locationData.latitude, locationData.longitude)));
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(rmimLocationAdapter);

        selectRecyclerView = (RecyclerView) view.findViewById(R.id.select_recycler_view);
        rmimSearchPoiAdapter = new RMIMLocationAdapter();
        // A tap on a keyword result closes search mode and pans to the place. It does not set
        // searchDisable, so the camera finish starts a fresh nearby search and reverse geocode
        // that rebuild the main list around the chosen point.
        rmimSearchPoiAdapter.setOnRecyItemClickListener(new RMIMLocationAdapter.OnRecyItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                hintSearchView();
                List<RMIMLocationData> dataList = rmimSearchPoiAdapter.getDataList();
                // The size check guards against a click delivered after the list was cleared by a
                // new keystroke.
                if (dataList != null && dataList.size() > position){
                    RMIMLocationData locationData = dataList.get(position);
                    map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(locationData.latitude, locationData.longitude)));
                }
            }
        });
        selectRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        selectRecyclerView.setAdapter(rmimSearchPoiAdapter);

        title = (TextView) view.findViewById(R.id.title);
        message = (TextView) view.findViewById(R.id.message);
        tvSend = (TextView) view.findViewById(R.id.tv_send);
        // An "isFrom" extra equal to 1 only relabels the send button. The result it returns is the
        // same.
        if (getActivity().getIntent().getIntExtra("isFrom",0)==1){
            tvSend.setText("确定");
        }
        tvBack = view.findViewById(R.id.tv_back);
        back = view.findViewById(R.id.back);
        mapCenter = view.findViewById(R.id.map_center);
        searchText = view.findViewById(R.id.search_text);
        searchEditText = (EditText) view.findViewById(R.id.search_edit_text);
        searchEditBack = view.findViewById(R.id.search_edit_back);

        view.findViewById(R.id.location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Before the first valid fix there is nowhere to go, so the locate button is
                // ignored.
                if (mayLocation != null){
                    map.moveCamera(CameraUpdateFactory.newLatLng(mayLocation));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                getActivity().finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showSearchView();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                hintSearchView();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        searchEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                hintSearchView();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Returns the row at the adapter's selected position with RESULT_FIRST_USER and six
        // extras. If the main list is empty, no result is set and the activity simply finishes, so
        // callers see their default result code.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                RMIMLocationData selectData = rmimLocationAdapter.getSelectData();
                if (selectData != null){
                    Intent intent = new Intent();
                    intent.putExtra("latitude", selectData.latitude);
                    intent.putExtra("longitude", selectData.longitude);
                    intent.putExtra("title", selectData.title);
                    intent.putExtra("address", selectData.address);
                    intent.putExtra("adcode", selectData.adcode);
                    intent.putExtra("citycode", selectData.citycode);
                    getActivity().setResult(Activity.RESULT_FIRST_USER, intent);
                }
                getActivity().finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the keyboard's search action it only hides the keyboard, because searching
                // already happens on each text change. Returning false leaves the default editor
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    hideSoftInput(getActivity());
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each non-empty edit starts a city-wide keyword search. setBound(null) removes
                // the 1000 m circle left by the nearby search. Old rows are cleared at once, and
                // the later reply's keyword check drops results for earlier keystrokes.
                if (!TextUtils.isEmpty(editable)){
                    // city may still be null here if no reverse-geocode reply has arrived yet.
                    PoiSearch.Query query = new PoiSearch.Query(editable.toString(), "", city);
                    query.setPageSize(100);
                    query.setPageNum(1);
                    boundPoiSearch.setBound(null);
                    boundPoiSearch.setQuery(query);
                    boundPoiSearch.searchPOIAsyn();

                    rmimSearchPoiAdapter.clearData();
                    // White backs the results once a keyword exists. With an empty box the list is
                    // cleared and tinted translucent black, so the map shows through as a dim
                    // overlay.
                    selectRecyclerView.setBackgroundColor(Color.WHITE);
                } else {
                    rmimSearchPoiAdapter.clearData();
                    selectRecyclerView.setBackgroundColor(0x66000000);
                }
            }
        });

        // Runs once after the first layout, when view positions are known. The listener removes
        // itself first so later layouts do not reset the map center. Example: pin left 500, width
        // 80, bottom 900, map top 100 gives X = 500 + 40 = 540 and Y = 900 - 100 - 10 = 790.
        // Subtracting width/8 places the center slightly above the pin's bottom edge.
        mapCenter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapCenter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int topBar = mapView.getTop();
                mapCenterX = mapCenter.getLeft() + mapCenter.getWidth() / 2;
                mapCenterY = mapCenter.getBottom() - topBar - mapCenter.getWidth() / 8;
                map.setPointToCenter(mapCenterX, mapCenterY);
                if (mayLocation != null){
                    // Covers a fix that arrived before layout. The camera is moved again at zoom
                    // 17 now that the center point is correct.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(mayLocation, 17));
                }
            }
        });
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng centerPoint = cameraPosition.target;
                if (searchDisable){
                    searchDisable = false;
                    return;
                }
                rmimLocationAdapter.clearData();
                PoiSearch.Query query = new PoiSearch.Query("", "");
                query.setPageSize(100);
                query.setPageNum(1);
                boundPoiSearch.setQuery(query);
                // An empty keyword with a 1000 m circle around the camera target lists the places
                // near the pin.
                boundPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(centerPoint.latitude, centerPoint.longitude), 1000));
                boundPoiSearch.searchPOIAsyn();

                // Reverse-geocodes the same point with a 200 m radius. Its reply becomes the top
                // row, which names the exact pinned address.
                RegeocodeQuery rQuery = new RegeocodeQuery(new LatLonPoint(centerPoint.latitude, centerPoint.longitude), 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(rQuery);
            }
        });
        // Both search objects are assigned here, after the camera listener that uses them. This
        // works only because camera and search callbacks run later on the main thread, once
        // onViewCreated has returned.
        geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            // The reply is ignored unless it carries an address, the query and its point; the
            // row's coordinates come from the query point, not from the address.
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult == null){
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                if (regeocodeAddress == null){
                    return;
                }
                RegeocodeQuery regeocodeQuery = regeocodeResult.getRegeocodeQuery();
                if (regeocodeQuery == null || regeocodeQuery.getPoint()==null){
                    return;
                }
                // city is updated before the empty-address check, so even a reply with no
                // formatted address still scopes later keyword searches.
                city = regeocodeAddress.getCity();

                String formatAddress = regeocodeAddress.getFormatAddress();
                if (TextUtils.isEmpty(formatAddress)){
                    return;
                }
                String title = formatAddress;
                try {
                    // The title is the part of the address after the township name. Example:
                    // "XCity YTown No.8 Road" split on "YTown" gives " No.8 Road". No match keeps
                    // the full address, as does an empty township. split reads its argument as a
                    // regex, and any exception also keeps the full address.
                    if (!TextUtils.isEmpty(regeocodeAddress.getTownship())){
                        String[] split = formatAddress.split(regeocodeAddress.getTownship());
                        if (split!=null && split.length>1){
                            title = split[1];
                        }
                    }
                }catch (Exception e){

                }

                RMIMLocationData locationData = new RMIMLocationData(regeocodeQuery.getPoint().getLatitude(),
                        regeocodeQuery.getPoint().getLongitude(),
                        title, formatAddress, regeocodeAddress.getAdCode(),
                        regeocodeAddress.getCityCode());
                // The new address row is inserted only when its title differs from the current
                // first row. This stops a repeated reply for the same spot from stacking duplicate
                // rows.
                boolean equals = rmimLocationAdapter.getDataList() != null && !rmimLocationAdapter.getDataList().isEmpty()
                        &&TextUtils.equals(rmimLocationAdapter.getDataList().get(0).title, locationData.title);
                // Order trace after a camera stop clears the list. If the POI reply comes first,
                // POI 0 is selected, then this row is inserted above it, POI 0 is unchecked and
                // this row takes the check. If this reply comes first, it is the only, selected
                // row, and the POI reply sees a selected row and checks none of its own.
                if (!equals){
                    if (rmimLocationAdapter.getDataList() != null && !rmimLocationAdapter.getDataList().isEmpty()){
                        rmimLocationAdapter.getDataList().get(0).setSelect(false);
                        rmimLocationAdapter.notifyItemChanged(0);
                    }
                    locationData.setSelect(true);
                    // This addData overload does not notify the adapter, so the notify that
                    // follows is what reports the inserted row 0.
                    rmimLocationAdapter.addData(0, locationData);
                    rmimLocationAdapter.notifyItemInserted(0);
                    recyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        PoiSearch.Query query = new PoiSearch.Query("", "");
        query.setPageSize(100);
        query.setPageNum(1);
        // The construction-time query is a placeholder; every search call sets its own query and
        // bound first.
        boundPoiSearch = new PoiSearch(getActivity(), query);
        boundPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Only results with status code 1000 and at least one POI are used. An empty page
                // leaves the list as it was, so a cleared list stays empty.
                if (i != 1000 || poiResult.getPois() == null || poiResult.getPois().isEmpty()){
                    return;
                }
                // Replies for a keyword other than the latest request are dropped.
                if (poiResult.getQuery() != null && boundPoiSearch.getQuery() != null
                        && !TextUtils.equals(poiResult.getQuery().getQueryString(), boundPoiSearch.getQuery().getQueryString())){
                    return;
                }
                List<RMIMLocationData> list = new ArrayList<>(poiResult.getPois().size());
                for (PoiItem poiItem : poiResult.getPois()) {
                    list.add(poiItem2Location(poiItem));
                }
                // The reply's destination is chosen by which list is on screen at arrival time,
                // not by which search sent it.
                if (selectRecyclerView.getVisibility() != View.VISIBLE){
                    // getSelectData returns null only when the list is empty or null. Then the
                    // first POI is checked so the send button always has a row to return.
                    if (rmimLocationAdapter.getSelectData() == null){
                        list.get(0).setSelect(true);
                    }
                    // Appends rather than replaces, so rows already present stay in front, for
                    // example the reverse-geocoded address.
                    rmimLocationAdapter.addData(list);
                    recyclerView.scrollToPosition(0);
                } else {
                    rmimSearchPoiAdapter.addData(list);
                    selectRecyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.hyphenate.easeui.rmimui.RMIMSelectLocationFragment");
        mapView.onResume();
        // The MapView is resumed before super.onResume and paused before super.onPause, keeping
        // the map's rendering in step with the fragment.
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.hyphenate.easeui.rmimui.RMIMSelectLocationFragment");
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own camera state in the bundle that onCreate later passes
        // back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    private void initMap() {
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        int bottomMargin = -60;
        // The negative margin in dp is converted to pixels for the current screen. At density 3,
        // -60 dp becomes -180 px, which pushes the logo down.
        uiSettings.setLogoBottomMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, getContext().getResources().getDisplayMetrics()));

        // The built-in location dot and its accuracy circle are hidden, with transparent fill and
        // stroke and showMyLocation(false), because drawMeMarker draws its own marker. Location
        // updates are still requested every 2000 ms.
        MyLocationStyle style = new MyLocationStyle();
        style.radiusFillColor(Color.TRANSPARENT);
        style.strokeColor(Color.TRANSPARENT);
        style.showMyLocation(false);
        style.interval(2000);
        style.myLocationType(5);
        map.setMyLocationStyle(style);
        map.setMyLocationEnabled(true);

        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // A fix at exactly zero latitude or longitude is treated as no fix and dropped.
                if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0){
                    mayLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    drawMeMarker(mayLocation, location.getBearing());
                    if (fistLocation){
                        fistLocation = false;
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(mayLocation, 17));
                    }
                }
            }
        });
    }

    /**
     * Builds the address text as province, city, district and snippet joined with no separator.
     * When province and city are equal the name is written once. Example: "P", "C", "D", "S" gives
     * "PCDS", while "C", "C", "D", "S" gives "CDS".
     */
    private RMIMLocationData poiItem2Location(PoiItem item){
        String city = item.getProvinceName();
        if (!TextUtils.equals(item.getProvinceName(), item.getCityName())){
            city += item.getCityName();
        } else {
            city = item.getCityName();
        }

        return new RMIMLocationData(item.getLatLonPoint().getLatitude(),
                item.getLatLonPoint().getLongitude(),
                item.getTitle(), city + item.getAdName() + item.getSnippet(),
                item.getAdCode(), item.getCityCode());
    }

    /**
     * 绘制"我的位置"
     */
    protected void drawMeMarker(LatLng location, float rotateAngle) {
        // A null location removes both markers and redraws the map.
        if (location == null) {
            clearMeMarker();
            mapView.invalidate();
            return;
        }
        if (meMarker != null) {
            // Positions are compared by their string form. An unchanged position only updates the
            // arrow's rotation and does not move the markers or restart the animation.
            if (meMarker.getPosition() != null
                    && meMarkerBg.getPosition() != null
                    && location != null
                    && meMarker.getPosition().toString().equals(location.toString())) {
                //如果位置没有改变 只更新角度
                if (meMarker.getRotateAngle() != rotateAngle) {
                    meMarker.setRotateAngle(rotateAngle);
                }
                return;
            } else {
                meMarker.setPosition(location);
                meMarker.setRotateAngle(rotateAngle);
                if (meMarkerBg != null) {
                    meMarkerBg.setPosition(location);
                }
                meMarker.setRotateAngle(rotateAngle);
            }
        } else {
            // First draw: any leftover markers are destroyed, then the background is added before
            // the arrow so the arrow is drawn on top. Both are centered on the location, and the
            // background starts its breathing animation.
            clearMeMarker();
            //绘制呼吸背景
            meMarkerBg = drawMarker(map, location, 0.5f, getMeBgBitmap());
            meMarker = drawMarker(map, location, 0.5f, getMeBitmap());
            meMarker.setRotateAngle(rotateAngle);
            setAmapAnimation();
        }
    }

    /**
     * The arrow bitmap is rendered from its layout once and cached in meBitmap, so later calls
     * reuse it.
     */
    private Bitmap getMeBitmap() {
        if (meBitmap == null) {
            if (meIconView == null) {
                meIconView =
                        LayoutInflater.from(getActivity()).inflate(R.layout.rmim_map_layout_my_loction, null);
            }
            meBitmap = viewToMeBitmap(meIconView);
        }
        return meBitmap;
    }

    /**
     * The view is measured with UNSPECIFIED specs so it takes its natural size, then laid out at
     * the origin. Its drawing cache is returned as the bitmap, which needs both steps before it
     * can be built.
     */
    private Bitmap viewToMeBitmap(View view) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    /**
     * Same one-time rendering and caching as getMeBitmap, for the breathing background.
     */
    private Bitmap getMeBgBitmap() {
        if (meBitmapBg == null) {
            if (meIconViewBg == null) {
                meIconViewBg =
                        LayoutInflater.from(getActivity()).inflate(R.layout.rmim_map_layout_breath_bg, null);
            }
            meBitmapBg = viewToMeBitmap(meIconViewBg);
        }
        return meBitmapBg;
    }

    /**
     * 定位背景呼吸动画
     */
    private void setAmapAnimation() {
        // One scale animation from 70 % to full size over 2400 ms, with a repeat count of
        // Integer.MAX_VALUE, is created once and reused for every redraw of the background marker.
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(0.7f, 1, 0.7f, 1);
            scaleAnimation.setDuration(2400);
            scaleAnimation.setRepeatMode(2);
            scaleAnimation.setRepeatCount(Integer.MAX_VALUE);
        }
        meMarkerBg.setAnimation(scaleAnimation);
        meMarkerBg.startAnimation();
    }

    /**
     * Each bitmap passed becomes one frame of the marker's icon list. The icon is centered
     * horizontally and anchored vertically at anchorV, so 0.5 puts its middle on the coordinate.
     */
    private Marker drawMarker(AMap map, LatLng latLng, float anchorV, Bitmap... bitmaps) {
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.setFlat(false);
        options.anchor(0.5f, anchorV);
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            bitmapDescriptors.add(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        options.icons(bitmapDescriptors);
        options.period(32);
        return map.addMarker(options);
    }

    /**
     * 移除"我的位置"
     */
    private void clearMeMarker() {
        // Each marker is destroyed and its field nulled, so the next drawMeMarker call sees null
        // and redraws from scratch.
        if (meMarkerBg != null) {
            meMarkerBg.destroy();
            meMarkerBg = null;
        }
        if (meMarker != null) {
            meMarker.destroy();
            meMarker = null;
        }
        mapView.invalidate();
    }

    /**
     * Switches to search mode: the keyword list replaces the main list, and the back and send
     * buttons give way to the edit box and its back control. Both lists keep their data while
     * hidden.
     */
    private void showSearchView(){
        selectRecyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(selectRecyclerView, View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
        tvBack.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvBack, View.GONE);
        tvSend.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvSend, View.GONE);
        searchText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(searchText, View.GONE);
        searchEditText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(searchEditText, View.VISIBLE);
        searchEditBack.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(searchEditBack, View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(back, View.VISIBLE);

        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        // Clearing the text fires afterTextChanged with an empty value, which empties the keyword
        // list and gives it the translucent background before the keyboard opens.
        searchEditText.setText("");
        showSoftInput(searchEditText, 0);
    }

    /**
     * Reverses showSearchView and hides the keyboard first, while the edit box still has focus.
     * The typed text is left in the box.
     */
    private void hintSearchView(){
        hideSoftInput(getActivity());
        selectRecyclerView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(selectRecyclerView, View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvBack, View.VISIBLE);
        tvSend.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvSend, View.VISIBLE);
        searchText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(searchText, View.VISIBLE);
        searchEditText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(searchEditText, View.GONE);
        searchEditBack.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(searchEditBack, View.GONE);
        back.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(back, View.GONE);
    }

    /**
     * 显示软键盘
     * @param view    接收软键盘输入的视图，必须是 EditText 或者可以接收键盘输入的自定义 View
     * @param flags    0 或者 InputMethodManager.SHOW_IMPLICIT, InputMethodManager.SHOW_FORCED
     */
    private void showSoftInput(View view, final int flags) {
        if (view == null) return;
        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The ResultReceiver handles the case where the IME reports the keyboard hidden after the
        // request, toggling it once more. The forced toggle that follows is a second, immediate
        // attempt to show it.
        imm.showSoftInput(view, flags, new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN
                        || resultCode == InputMethodManager.RESULT_HIDDEN) {
                    // imm is a captured final local that was already checked for null, so this
                    // check never returns here.
                    if (imm == null) return;
                    imm.toggleSoftInput(0, 0);
                }
            }
        });
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(Activity activity) {
        // A window token is needed to hide the keyboard. With no focused view, an invisible
        // zero-size EditText tagged "keyboardTagView" is put at index 0 of the decor view and
        // focused. Later calls find it again by tag instead of adding another.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
            View viewWithTag = view.findViewWithTag(
                    "keyboardTagView");
            if (viewWithTag == null) {
                viewWithTag = new EditText(activity);
                viewWithTag.setTag("keyboardTagView");
                ((ViewGroup) view).addView(viewWithTag, 0, 0);
            }
            view = viewWithTag;
            view.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.hyphenate.easeui.rmimui.RMIMSelectLocationFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.hyphenate.easeui.rmimui.RMIMSelectLocationFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * One adapter class serves both lists. Each row's isSelect flag drives its check mark, and
     * selectPosition records the row most recently bound as selected.
     */
    private static class RMIMLocationAdapter extends RecyclerView.Adapter<RMIMLocationAdapter.RMIMLocationViewHolder> {

        private int selectPosition;
        private List<RMIMLocationData> dataList;
        private OnRecyItemClickListener onRecyItemClickListener;

        public int getSelectPosition() {
            return selectPosition;
        }

        /**
         * Returns the row at selectPosition even when that row is not flagged selected. It is null
         * only for a null list or an index past the end.
         */
        public RMIMLocationData getSelectData(){
            if (dataList != null && dataList.size()>selectPosition){
                return dataList.get(selectPosition);
            }
            return null;
        }

        public void setOnRecyItemClickListener(OnRecyItemClickListener onRecyItemClickListener) {
            this.onRecyItemClickListener = onRecyItemClickListener;
        }

        public List<RMIMLocationData> getDataList() {
            return dataList;
        }

        /**
         * A list that was never created stays null and triggers no notify. Otherwise it empties,
         * the selected position resets to 0, and the whole list refreshes.
         */
        public void clearData(){
            if (dataList != null){
                dataList.clear();
                selectPosition = 0;
                notifyDataSetChanged();
            }
        }
        /**
         * Null or empty input is ignored, which keeps a null list null. Otherwise the rows are
         * appended and the whole list refreshes.
         */
        public void addData(List<RMIMLocationData> addDataList){
            if (addDataList == null || addDataList.isEmpty()){
                return;
            }
            if (dataList == null){
                dataList = new ArrayList<>(addDataList.size());
            }
            dataList.addAll(addDataList);
            notifyDataSetChanged();
        }

        /**
         * When the list is null the index is ignored and the row becomes the only element.
         * Otherwise a bad index throws from List.add.
         */
        public void addData(int index,RMIMLocationData data){
            if (data == null){
                return;
            }
            if (dataList == null){
                dataList = new ArrayList<>();
                dataList.add(data);
            } else {
                dataList.add(index, data);
            }
        }

        /**
         * Appends one row without notifying the adapter; callers must notify before the row
         * appears.
         */
        public void addData(RMIMLocationData data){
            if (data == null){
                return;
            }
            if (dataList == null){
                dataList = new ArrayList<>(1);
                dataList.add(data);
            } else {
                dataList.add(data);
            }
        }

        @NonNull
        @Override
        public RMIMLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rmim_map_item_select_location, parent, false);
            return new RMIMLocationViewHolder(view, onRecyItemClickListener);
        }

        @Override
        public void onBindViewHolder(@NonNull RMIMLocationViewHolder holder, int position) {
            // Binding has a side effect: a selected row updates selectPosition, so it follows
            // whichever selected row was bound last rather than being set directly.
            RMIMLocationData rmimLocationData = dataList.get(position);
            if (rmimLocationData != null){
                holder.setTitle(rmimLocationData.title);
                holder.setMessage(rmimLocationData.address);
                if (rmimLocationData.isSelect){
                    selectPosition = position;
                }
                holder.setVisible(rmimLocationData.isSelect);
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        private class RMIMLocationViewHolder extends RecyclerView.ViewHolder{

            private final TextView title;
            private final TextView message;
            private final View select;

            public RMIMLocationViewHolder(@NonNull View itemView, OnRecyItemClickListener onRecyItemClickListener) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (onRecyItemClickListener!=null){
                            // getLayoutPosition reports the row as currently laid out, which is
                            // the index the click listeners use to read dataList.
                            onRecyItemClickListener.onClick(v, getLayoutPosition());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                title = (TextView) itemView.findViewById(R.id.title);
                message = (TextView) itemView.findViewById(R.id.message);
                select = itemView.findViewById(R.id.select);
            }

            public void setTitle(String title){
                this.title.setText(title);
            }
            public void setMessage(String message){
                this.message.setText(message);
            }
            /**
             * The check mark is made INVISIBLE, not GONE, so rows keep the same layout whether or
             * not they are selected.
             */
            public void setVisible(boolean isShow){
                if (isShow){
                    select.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(select, View.VISIBLE);
                } else {
                    select.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(select, View.INVISIBLE);
                }
            }
        }

        public interface OnRecyItemClickListener{
            void onClick(View view, int position);
        }
    }

    /**
     * A value row shared by both lists and by the result intent. The six constructor values are
     * copied into the send result; isSelect is only display state, and POI_ID is not set by the
     * constructor.
     */
    public static class RMIMLocationData{
        public String POI_ID;
        public double latitude;
        public double longitude;
        public String title;
        public String address;
        public String adcode;
        public String citycode;
        public boolean isSelect;

        public RMIMLocationData(double latitude, double longitude, String title, String address, String adcode, String citycode) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.title = title;
            this.address = address;
            this.adcode = adcode;
            this.citycode = citycode;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
