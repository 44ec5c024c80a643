/*
 * Runs the charging-station map screen: an AMap view with station, cluster, location and search
 * markers, a slide-up station card, and a bottom sheet listing search results. The presenter
 * decides what to show and calls back through the ChargeMapView methods here to add markers, move
 * the camera, show the card or list results. A non-null searchMarker marks search mode, and most
 * branches that show, hide or recenter views test it. Chrome visibility and the map's center point
 * are kept in step by the sheet callback, card animations, map clicks and camera events. The map
 * view needs every activity lifecycle call forwarded to it.
 */
package com.welreria.vehicle.chargemap.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.DebouncingUtils;
import com.cyderen.sdk.charge.bean.ChargeFilterBean;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.cyderen.sdk.charge.bean.Query5kmResult;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.adapter.StationListAdapter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.config.ChargeAppConfig;
import com.welreria.vehicle.charge.config.DefaultLocation;
import com.welreria.vehicle.charge.contract.ChargeMapView;
import com.welreria.vehicle.charge.dialog.DialogManager;
import com.welreria.vehicle.charge.presenter.ChargeMapPresenter;
import com.welreria.vehicle.charge.util.ChargeFilterPrefs;
import com.welreria.vehicle.chargemap.bean.ChargeSpInfo;
import com.welreria.vehicle.chargemap.bean.StationMarkerBean;
import com.welreria.vehicle.chargemap.chargeinvoice.activity.InvoiceMainActivity;
import com.welreria.vehicle.chargemap.widget.MapScaleView;
import com.welreria.vehicle.chargemap.widget.RoundedDrawable;
import com.welreria.vehicle.chargemap.widget.StationCardView;
import com.welreria.vehicle.chargemap.widget.SuspensionHomeView;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;
import com.welreria.vehicle.core.config.ChargeConfig;
import com.welreria.vehicle.data.remote.repository.ChargeDataRepository;
import com.welreria.vehicle.utils.GsonUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera events, map clicks and marker clicks arrive through the AMap listener interfaces. All
 * button clicks are routed into one onClick method, and station-card callbacks arrive through
 * StationCardListener.
 */
public class ChargeMapActivity extends BaseMvpActivity<ChargeMapPresenter> implements ChargeMapView, AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, View.OnClickListener, AMap.OnMapClickListener, StationCardView.StationCardListener {

    /**
     * TextureMapView must receive onCreate, onResume, onPause, onSaveInstanceState and onDestroy
     * from this activity, which the lifecycle overrides below forward.
     */
    private TextureMapView mapView;
    private AMap aMap;

    //  层布局
    private SuspensionHomeView suspensionView;
    private ConstraintLayout rootLayout;

    //  配置页面UI
    private View toolBar;
    private TextView searchText;
    private View locateButton;
    private View zoomContainer;
    private View favoriteButton;
    private View backButton;
    private TextView filterButton;
    private View scanButton;
    private View zoomInButton;
    private View zoomOutButton;
    private View navigationButton;
    private View descButton;
    private View bottomContainer;
    private View centerLine;
    private MapScaleView scaleView;
    private View invoiceButton;

    /**
     * Attached to the sheet child view. Its state (collapsed, half-expanded or expanded) decides
     * where the map center sits and which chrome is shown.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private View bottomSheetContainer;
    private TextView collapsedSheetText;
    private View expandedSheetContainer;
    private RecyclerView resultList;
    /**
     * Kept in a field so onDestroy can unregister the same instance, and so showStations and
     * onActivityResult can push the result count and keyword into it.
     */
    private SheetCallback sheetCallback;
    private StationListAdapter resultAdapter;
    private StationCardView stationCard;

    /**
     * The last station shown in the card, with its detail. onResume rebinds the card from these
     * two when both are set, and request 1001 replaces detailBean.
     */
    private @Nullable
    ChargeSpInfo stationBean = null;
    private @Nullable
    ChargeSpLbsDetailBean detailBean = null;
    /**
     * The station marker whose bean currently has selected set to true. selectMarker and
     * clearSelectedMarker keep this the only highlighted station marker.
     */
    @Nullable
    Marker selectedMarker;
    /**
     * The circle drawn around a searched point. It is removed before each new search circle is
     * drawn and when leaving search mode.
     */
    private @Nullable
    Circle radiusCircle;
    private @Nullable
    AnimatorSet cardAnimator;
    private TextView rightsInterestsText;

    /**
     * Created on the first location fix and then only moved. Its title lets onMarkerClick ignore
     * taps on it.
     */
    private @Nullable
    Marker locationMarker;

    /**
     * Starts at DefaultLocation until the presenter supplies a fix. The search, locate and
     * navigation buttons all read it.
     */
    LatLng currentLocation = new LatLng(DefaultLocation.latLng.latitude, DefaultLocation.latLng.longitude);
    /**
     * Non-null only while a searched place is shown. It enables the search-mode branches in the
     * card, sheet, filter and back handling.
     */
    private @Nullable
    Marker searchMarker;

    /**
     * Set right after the sheet is opened from code. The next camera-finish or map-click event
     * clears it instead of collapsing the sheet, so the sheet survives the camera move started
     * together with it.
     */
    private boolean isAnimatorOpenBottomSheet;

    /**
     * Mode type sent as the only charge mode when the rights filter is on. applyFilter overwrites
     * it with the matched mode's type, and a cancelled filter screen re-applies it.
     */
    private int chargeModeType = 128;
    /**
     * Keeps the chrome and map center in step with the result sheet's state. Collapsed shows the
     * normal chrome; any other state hides it and shows either the result list or the empty
     * container.
     */
    private class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        /**
         * Search keyword put into the collapsed-sheet summary text. It is empty until a search
         * result sets it.
         */
        private String keyword = "";

        /**
         * Number of results last reported. Below 1, the expanded sheet shows the empty container
         * instead of the list.
         */
        private int resultCount = 0;

        /**
         * 78dp converted to pixels with the screen density. For example, 78 × 2.75 = 214.5, which
         * is cast to 214 px. It lifts the zoom and bottom controls above the collapsed sheet's
         * peek area.
         */
        private int peekMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 78, ChargeMapActivity.this.getResources().getDisplayMetrics());

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        /**
         * Only the target state matters here, so onSlide does nothing. Intermediate states such as
         * dragging or settling take the else branch and hide the chrome without recentering.
         */
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                // Puts the map's anchor point back at the middle of the map view, because the
                // collapsed sheet covers little of it.
                aMap.setPointToCenter(mapView.getMeasuredWidth() / 2, mapView.getMeasuredHeight() / 2);

                // setViewVisible returns true only when visibility actually changed. The peek
                // margin is therefore applied only when the controls reappear, not on every
                // collapse.
                if (setViewVisible(zoomContainer, View.VISIBLE)) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) zoomContainer.getLayoutParams();
                    params.bottomMargin = peekMarginPx;
                    zoomContainer.setLayoutParams(params);
                }

                if (setViewVisible(bottomContainer, View.VISIBLE)) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
                    params.bottomMargin = peekMarginPx;
                    bottomContainer.setLayoutParams(params);
                }
                setViewVisible(collapsedSheetText, View.VISIBLE);
                setViewVisible(toolBar, View.VISIBLE);
                setViewVisible(suspensionView, View.VISIBLE);
                setViewVisible(resultList, View.GONE);
                setViewVisible(expandedSheetContainer, View.GONE);
            } else {
                if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Moves the anchor point up to height / 3.5 from the top; for a 1400 px map
                    // that is 400 px. Centered points then stay above the half- or fully-expanded
                    // sheet.
                    aMap.setPointToCenter(mapView.getMeasuredWidth() / 2, (int) (mapView.getMeasuredHeight() / 3.5));
                }

                setViewVisible(toolBar, View.GONE);
                setViewVisible(suspensionView, View.GONE);
                setViewVisible(zoomContainer, View.GONE);
                setViewVisible(bottomContainer, View.GONE);
                setViewVisible(collapsedSheetText, View.GONE);

                // With zero results the list is hidden and the empty container is shown, whichever
                // expanded state the sheet is in.
                if (resultCount < 1) {
                    setViewVisible(resultList, View.GONE);
                    setViewVisible(expandedSheetContainer, View.VISIBLE);
                } else {
                    setViewVisible(resultList, View.VISIBLE);
                    setViewVisible(expandedSheetContainer, View.GONE);
                }
            }
        }

        /**
         * Uses the keyword stored at call time, so setKeyword must come first for the summary to
         * name the current search. Html.fromHtml renders the count in a black font tag.
         */
        public void setResultCount(int resultCount) {
            this.resultCount = resultCount;
            collapsedSheetText.setText(Html.fromHtml(String.format("共找到“%s”相关<font color='#000000'>%s</font>个结果", this.keyword, resultCount)));
        }
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return new ChargeMapPresenter(this);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_charge_map;
    }

    /**
     * Both branches make a white-style status bar with dark icons that fits system windows and
     * pans for the keyboard. When dark status-bar fonts are unsupported, a different color and a
     * 0.2 darkening value are used instead.
     */
    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.text_color_title3)
                    .statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                    .init();
        }
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Clears every saved filter field before the presenter reads the intent extras, so each
        // visit to this screen starts unfiltered.
        ChargeFilterPrefs.setFilter(null, null, null, null, null);
        presenter.handleExtras(getIntent().getExtras());
    }

    @Override
    protected void setUpListener() {
        backButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        descButton.setOnClickListener(this);
        navigationButton.setOnClickListener(this);
        invoiceButton.setOnClickListener(this);
    }

    /**
     * Views are looked up before super.setUpView, and the map listeners are registered before the
     * presenter is told the view exists. The sheet and result list are wired last.
     */
    @Override
    protected void setUpView() {
        centerLine = findViewById(R.id.centerLine);
        zoomContainer = findViewById(R.id.rl_zoom_container);
        bottomContainer = findViewById(R.id.ll_bottom_container);

        rootLayout = findViewById(R.id.conlayout);
        suspensionView = findViewById(R.id.suspView);
        searchText = findViewById(R.id.tv_search_poi);
        mapView = findViewById(R.id.map);
        stationCard = findViewById(R.id.scv_station_card);
        stationCard.setListener(this);
        scaleView = findViewById(R.id.blc);
        backButton = findViewById(R.id.iv_back);
        locateButton = findViewById(R.id.imgBtn_locate);
        zoomOutButton = findViewById(R.id.iv_zoom_out);
        zoomInButton = findViewById(R.id.iv_zoom_in);
        filterButton = findViewById(R.id.iv_filter);
        scanButton = findViewById(R.id.tv_scan_charge);
        favoriteButton = findViewById(R.id.iv_favorite);

        invoiceButton = findViewById(R.id.tv_invoice);
        descButton = findViewById(R.id.iv_desc);
        navigationButton = findViewById(R.id.tv_navigation_charge);
        toolBar = findViewById(R.id.rl_tool_bar);

        rightsInterestsText = findViewById(R.id.tv_rights_interests);
        // Rounded translucent background for the rights toggle. Everything is derived from a 2dp
        // border: at density 3 the border is 6 px, the corner radius 12 px and the shadow radius
        // 24 px.
        setViewVisible(rightsInterestsText, View.VISIBLE);
        RoundedDrawable drawable = new RoundedDrawable();
        int borderWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        int radiusPx = borderWidthPx + borderWidthPx;
        float radius = radiusPx;
        // Eight values, an x and a y radius for each of the four corners, all equal, so every
        // corner is rounded the same.
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        drawable.setShadowRadius(radiusPx + radiusPx);
        // ARGB value: alpha 0x44 over black gives a translucent dark fill.
        drawable.setColor(0x44000000);
        drawable.setStrokeWidth((float) borderWidthPx);
        rightsInterestsText.setBackground(drawable);
        rightsInterestsText.setOnClickListener(this);
        super.setUpView();

        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        // Opening camera at fixed coordinates and zoom 14, before any location fix or presenter
        // data arrives.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.230378, 121.473562), 14));

        // The presenter starts its work here. queryBoundVehicleRelations then refreshes the
        // rights-vehicle flag in the background.
        presenter.onViewCreated();
        queryBoundVehicleRelations();

        //层布局控制
        suspensionView.setVisibility(View.VISIBLE);

        resultList = findViewById(R.id.rv_expanded_sheet);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new StationListAdapter();
        resultList.setAdapter(resultAdapter);
        // One listener serves the whole row. The clicked child's id picks the action: the
        // send-to-car button opens the confirm dialog, and the row container lets the presenter
        // handle the item.
        resultAdapter.setOnItemClickListener(new StationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                List<Query5kmResult.ContentItem> data = resultAdapter.getData();
                Query5kmResult.ContentItem contentItem = data.get(position);
                int id = view.getId();
                if (id == R.id.tv_send_to_car) {
                    sendToCar(ChargeSpInfo.fromContentItem(contentItem));
                } else if (id == R.id.cl_container) {
                    presenter.onResultItemClick(position, contentItem);
                }
            }
        });

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.vehicle_chargemap_sheet_rv_divider));
        resultList.addItemDecoration(dividerDecoration);

        collapsedSheetText = findViewById(R.id.tv_collapsed_sheet);
        collapsedSheetText.setOnClickListener(this);
        expandedSheetContainer = findViewById(R.id.ll_expanded_sheet);
        bottomSheetContainer = findViewById(R.id.cl_bottom_sheet_container);
        // The behavior is taken from the inner sheet child, while bottomSheetContainer is the
        // outer view whose visibility switches search mode's sheet on and off.
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.cl_bottom_sheet_child));
        sheetCallback = new SheetCallback();
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
    }

    @Override
    public AMap getAMap() {
        return aMap;
    }

    @Override
    public BaseMvpActivity<ChargeMapPresenter> getPresenterHost() {
        return ChargeMapActivity.this;
    }

    /**
     * Shows the scan button and its divider unless ChargeAppConfig.entryType is 1. onPostResume
     * applies the same rule.
     */
    @Override
    public void updateScanVisibility() {
        // entry type 1 has no scan entry
        if (ChargeAppConfig.entryType == 1) {
            centerLine.setVisibility(View.GONE);
            scanButton.setVisibility(View.GONE);
        } else {
            centerLine.setVisibility(View.VISIBLE);
            scanButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the fix for later searches and navigation. The location marker is created once, with
     * a centered anchor (0.5, 0.5) so the icon's middle sits on the point, and is only moved
     * afterwards.
     */
    @Override
    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
        if (locationMarker != null) {
            locationMarker.setPosition(currentLocation);
        } else {
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(currentLocation).title(getString(R.string.vehicle_chargemap_location_title)).draggable(false));
            locationMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.vehicle_chargemap_ic_my_location));
            // The presenter receives the marker reference only when it is first created, since
            // later fixes reuse the same marker.
            presenter.setLocationMarker(locationMarker);
        }
    }

    /**
     * Draws a regular station marker as a 38×40dp count badge. The count is capped at "99+" by
     * formatCount. A selected marker always gets white text on the highlighted background.
     * Otherwise, a label containing "较差" gets grey text and a grey background, and any other or
     * empty label gets blue text.
     */
    public View buildStationMarkerView(@NonNull StationMarkerBean stationMarkerBean) {
        FrameLayout layout = new FrameLayout(this);
        TextView number = new TextView(this);
        FrameLayout.LayoutParams numberParams = new FrameLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        number.setLayoutParams(numberParams);
        number.setGravity(Gravity.CENTER);
        number.setTextSize(16);
        number.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        number.setText(formatCount(stationMarkerBean.getCount()));

        ImageView status = null;
        if (!TextUtils.isEmpty(stationMarkerBean.getLabel())) {

            String siteLabel = stationMarkerBean.getLabel();
            // The "较差" check comes first, so a label containing both keywords gets the grey style
            // and no extra badge.
            if (siteLabel.contains("较差")) {
                if (stationMarkerBean.isSelected()) {
                    number.setTextColor(Color.parseColor("#FFFFFF"));
                    number.setBackgroundResource(R.drawable.vehicle_chargemap_station_icon_h);
                } else {
                    number.setTextColor(Color.parseColor("#92A0B3"));
                    number.setBackgroundResource(R.drawable.vehicle_chargemap_station_icon_cha);
                }
            } else {
                if (stationMarkerBean.isSelected()) {
                    number.setTextColor(Color.parseColor("#FFFFFF"));
                    number.setBackgroundResource(R.drawable.vehicle_chargemap_station_icon_h);
                } else {
                    number.setTextColor(Color.parseColor("#00B2DA"));
                    number.setBackgroundResource(R.drawable.vehicle_chargemap_station_icon);
                }
                // A label containing "优选" adds a 32×16dp badge 19dp from the left. It also pushes
                // the count 6dp down so the badge can sit above it inside the FrameLayout.
                if (siteLabel.contains("优选")) {
                    status = new ImageView(this);
                    FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
                    statusParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, getResources().getDisplayMetrics());
                    numberParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                    status.setLayoutParams(statusParams);
                    status.setImageResource(R.drawable.vehicle_chargemap_station_yx_icon);
                }
            }
        } else {
            if (stationMarkerBean.isSelected()) {
                number.setTextColor(Color.parseColor("#FFFFFF"));
                number.setBackgroundResource(R.drawable.vehicle_chargemap_station_icon_h);
            } else {
                number.setTextColor(Color.parseColor("#00B2DA"));
                number.setBackgroundResource(R.drawable.vehicle_chargemap_station_icon);
            }
        }

        // The count view is added first and the badge second, so in the FrameLayout the badge is
        // drawn on top.
        layout.addView(number);
        if (status != null) {
            layout.addView(status);
        }
        return layout;
    }


    /**
     * The presenter's sendToCar runs only when the user confirms. The cancel action is null.
     */
    private void showSendToCarDialog(final ChargeSpInfo stationMarkerBean) {

        DialogManager.getInstance().showConfirmDialog(this, getString(R.string.vehicle_chargemap_send_to_car_dialog_title_hint), getString(R.string.vehicle_chargemap_send_to_car_alarm_hint), getString(R.string.vehicle_chargemap_send), getString(R.string.vehicle_chargemap_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.sendToCar(stationMarkerBean);
            }
        }, null);
    }

    /**
     * A null position is ignored. Otherwise the camera animates to the point at zoom 14, replacing
     * whatever zoom the user had.
     */
    @Override
    public void moveCameraTo(LatLng stationPosition) {
        if (stationPosition != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(stationPosition, 14));
        }
    }

    /**
     * Returns null when the bean or its station is missing, so callers must allow a null marker.
     * The bean is attached as the marker object, which selectMarker and clearSelectedMarker read
     * back.
     */
    @Override
    public Marker addStationMarkerWithIcon(@NonNull StationMarkerBean markerBean) {
        if (markerBean != null && markerBean.getStation() != null) {
            MarkerOptions markerOptions = new MarkerOptions().position(markerBean.getPosition()).draggable(false);
            Marker marker = aMap.addMarker(markerOptions);
            marker.setIcon(BitmapDescriptorFactory.fromView(buildStationMarkerView(markerBean)));
            marker.setObject(markerBean);
            return marker;
        } else {
            return null;
        }
    }

    /**
     * Draws a cluster marker whose background size depends on how many digits the count has. For
     * example, 7 gives a 24dp background at 14sp, 56 gives 32dp at 14sp, and 250 gives 44dp at
     * 18sp. 1234 has four digits, so it is shown through the resource's format with 1234 / 1000 =
     * 1.234, on a 50dp background at 16sp.
     */
    @Override
    public Marker addTogetherMarker(LatLng position, String text, int number) {
        MarkerOptions options = new MarkerOptions();

        TextView textView = new TextView(this);

        String countText = String.valueOf(number);
        int backgroundRes = 0;
        if (countText.length() > 3) {
            backgroundRes = R.drawable.vehicle_chargemap_bg_together_marker_50dp;
            countText = String.format(getString(R.string.vehicle_chargemap_double_f_k), number / 1000f);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (countText.length() == 3) {
            backgroundRes = R.drawable.vehicle_chargemap_bg_together_marker_44dp;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else if (countText.length() == 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            backgroundRes = R.drawable.vehicle_chargemap_bg_together_marker_32dp;
        } else if (countText.length() == 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            backgroundRes = R.drawable.vehicle_chargemap_bg_together_marker_24dp;
        }


        textView.setText(countText);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#00B2DA"));
        textView.setBackground(ContextCompat.getDrawable(this, backgroundRes));

        options.icon(BitmapDescriptorFactory.fromView(textView));
        // The title passed in is what onMarkerClick compares against the cluster title string to
        // decide whether a tap zooms in.
        options.title(text).position(position).draggable(false);
        return aMap.addMarker(options);
    }

    /**
     * Opens the charging screen with the scanned QR code, the starting status object and a
     * "from_scan" origin tag.
     */
    @Override
    public void openCharging(StatusBean status) {
        Intent chargingIntent = new Intent(this, ChargingActivity.class);
        chargingIntent.putExtra("key_qr_code", status.qrCode);
        chargingIntent.putExtra("key_init_status", status);
        chargingIntent.putExtra("from", "from_scan");
        startActivity(chargingIntent);
    }

    /**
     * Tapping the already-selected station marker only reloads its detail. Tapping another station
     * marker first restores the old one's normal icon, then marks the new bean selected and
     * redraws its icon. Any other object just clears the selection.
     */
    @Override
    public void selectMarker(Marker marker) {
        if (marker != null && marker.getObject() instanceof StationMarkerBean && marker.equals(selectedMarker)) {
            presenter.loadStationDetail((StationMarkerBean) marker.getObject());
        } else {
            clearSelectedMarker();
            if (marker != null && marker.getObject() instanceof StationMarkerBean) {
                selectedMarker = marker;
                StationMarkerBean bean = (StationMarkerBean) marker.getObject();
                bean.setSelected(true);
                // Markers whose source type is "1000" use the large marker layout; all others use
                // the count badge. The icon must be rebuilt because the selected flag changes
                // which drawables are used.
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView("1000".equals(bean.getSourceType()) ? buildSuperMarkerView(bean) : buildStationMarkerView(bean));
                marker.setIcon(icon);
                presenter.loadStationDetail(bean);
            }
        }
    }

    /**
     * Changes visibility only when it differs and reports whether it did. A null view is ignored
     * and returns false.
     */
    private boolean setViewVisible(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            return true;
        }
        return false;
    }

    /**
     * Shows or refreshes the station card. The search sheet is always hidden first. In search mode
     * the chrome is hidden as well, and the card's scan button is shown only in that mode.
     */
    @Override
    public void showStationCard(ChargeSpInfo stationMarkerBean, ChargeSpLbsDetailBean workTimeInfo) {
        boolean cleanMarker = false;
        setViewVisible(bottomSheetContainer, View.GONE);
        if (searchMarker != null) {
            cleanMarker = true;
            setViewVisible(toolBar, View.GONE);
            setViewVisible(suspensionView, View.GONE);
            setViewVisible(zoomContainer, View.GONE);
            setViewVisible(bottomContainer, View.GONE);
        }

        this.stationBean = stationMarkerBean;
        this.detailBean = workTimeInfo;
        stationCard.bindStation(stationMarkerBean, workTimeInfo);

        // Cancelling a running hide animation calls its end listener at once, which sets the card
        // GONE. The visibility check below then sees a hidden card and plays the show animation,
        // instead of the old animation hiding the card after it is shown.
        if (cardAnimator != null) {
            cardAnimator.cancel();
        }

        // An already-visible card keeps its position and only gets the new data bound above. The
        // slide-in runs only when the card is hidden.
        if (stationCard.getVisibility() != View.VISIBLE) {
            if (searchMarker != null) {
                aMap.setPointToCenter(mapView.getMeasuredWidth() / 2, (int) (mapView.getMeasuredHeight() / 3.5));
            }
            stationCard.updateNavButton();
            AnimatorSet rootAnimator = new AnimatorSet();
            // Slides the card up from its own height to 0 while fading it from transparent to
            // opaque, over 500 ms.
            rootAnimator.playTogether(ObjectAnimator.ofFloat(stationCard, "translationY", stationCard.getHeight(), 0), ObjectAnimator.ofFloat(stationCard, "alpha", 0f, 1f));
            rootAnimator.setDuration(500).start();
            stationCard.setScanVisible(cleanMarker);
            stationCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openScanPage() {
        Intent intent = new Intent(this, ChargeMapScanActivity.class);
        startActivity(intent);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    /**
     * Updates the sheet for a new search result. The summary count is always refreshed. The list
     * and empty container are switched here only when the sheet is not collapsed, because in the
     * collapsed state SheetCallback decides visibility on the next state change.
     */
    @Override
    public void showStations(List<Query5kmResult.ContentItem> result) {


        if (result == null || result.isEmpty()) {
            if (resultAdapter.getData() != null && !resultAdapter.getData().isEmpty()) {
                resultAdapter.notifyDataSetChanged();
            }
            // Zero results also make SheetCallback show the empty container when the sheet is next
            // expanded.
            sheetCallback.setResultCount(0);
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                setViewVisible(resultList, View.GONE);
                setViewVisible(collapsedSheetText, View.GONE);
                setViewVisible(expandedSheetContainer, View.VISIBLE);
            }
        } else {
            sheetCallback.setResultCount(result.size());
            resultAdapter.setData(result);
            resultAdapter.notifyDataSetChanged();
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                setViewVisible(resultList, View.VISIBLE);
                setViewVisible(collapsedSheetText, View.GONE);
                setViewVisible(expandedSheetContainer, View.GONE);
            }
        }
    }

    /**
     * Unlike addStationMarkerWithIcon, this always draws the large marker layout and accepts a
     * bean without a station.
     */
    @Override
    public Marker addStationMarker(@Nullable StationMarkerBean markerBean) {
        if (markerBean == null) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions().position(markerBean.getPosition()).icon(BitmapDescriptorFactory.fromView(buildSuperMarkerView(markerBean))).draggable(false);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setObject(markerBean);
        return marker;
    }

    /**
     * Builds the large marker by type. Type 1 is a 46×48dp pin with a 10×9dp centered inner icon.
     * Types 2 to 4 are a 60×63dp pin with a 14×12dp inner icon and a 32×17dp label at the top
     * right, 4dp down. Any other type is a single 60×63dp image.
     */
    private View buildSuperMarkerView(StationMarkerBean markerBean) {
        RelativeLayout layout = new RelativeLayout(this);
        switch (markerBean.getType()) {
            case 1: {
                ImageView backImageView = new ImageView(this);
                backImageView.setLayoutParams(new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics())));
                ImageView innerImageView = new ImageView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics()));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                innerImageView.setLayoutParams(params);
                if (markerBean.isSelected()) {
                    backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_normal_select);
                    innerImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_normal_inner_select);
                } else {
                    backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_normal);
                    innerImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_normal_inner);
                }
                layout.addView(backImageView);
                layout.addView(innerImageView);
                break;
            }
            case 2:
            case 3:
            case 4: {
                ImageView backImageView = new ImageView(this);
                backImageView.setLayoutParams(new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 63, getResources().getDisplayMetrics())));

                ImageView innerImageView = new ImageView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                innerImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_super_inner);
                innerImageView.setLayoutParams(params);

                ImageView labelImageView = new ImageView(this);
                RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics()));
                labelParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                labelImageView.setLayoutParams(labelParams);

                // Types 3 and 4 have their own unselected pin and label. Type 2 falls through to
                // the default case's images. All three share the same selected pin.
                switch (markerBean.getType()) {
                    case 3: {
                        if (markerBean.isSelected()) {
                            backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_super_select);
                        } else {
                            backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_quick);
                        }
                        labelImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_quick_label);
                        break;
                    }
                    case 4: {
                        if (markerBean.isSelected()) {
                            backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_super_select);
                        } else {
                            backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_super);
                        }
                        labelImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_super_label);
                        break;
                    }
                    default: {
                        if (markerBean.isSelected()) {
                            backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_super_select);
                        } else {
                            backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_power);
                        }
                        labelImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_power_label);
                        break;
                    }
                }
                layout.addView(backImageView);
                layout.addView(innerImageView);
                layout.addView(labelImageView);
                break;
            }
            default: {
                ImageView backImageView = new ImageView(this);
                backImageView.setLayoutParams(new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 63, getResources().getDisplayMetrics())));
                if (markerBean.isSelected()) {
                    backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_selected);
                } else {
                    backImageView.setImageResource(R.drawable.vehicle_chargemap_map_poi_icon_r_unselected);
                }
                layout.addView(backImageView);
                break;
            }
        }

        return layout;
    }

    /**
     * Restores the normal icon of the selected station marker and forgets it. Nothing happens when
     * no station marker is selected.
     */
    @Override
    public void clearSelectedMarker() {
        if (selectedMarker != null && selectedMarker.getObject() instanceof StationMarkerBean) {
            StationMarkerBean bean = (StationMarkerBean) selectedMarker.getObject();
            bean.setSelected(false);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromView("1000".equals(bean.getSourceType()) ? buildSuperMarkerView(bean) : buildStationMarkerView(bean));
            selectedMarker.setIcon(icon);
            selectedMarker = null;
        }
    }

    /**
     * Every click view shares this handler. A view clicked again within 800 ms is ignored by
     * DebouncingUtils, which stops double taps from opening two screens or toggling twice.
     */
    @Override
    public void onClick(View v) {
        if (!DebouncingUtils.isValid(v, 800)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        }
        // Request code 1 is matched in onActivityResult to read the chosen place. The current
        // search text is passed in as the starting query.
        if (id == R.id.tv_search_poi) {
            //搜索充电站
            Intent intent = new Intent(this, ChargeSearchActivity.class);
            intent.putExtra("gps", new LatLonPoint(currentLocation.latitude, currentLocation.longitude));
            intent.putExtra("search", searchText.getText().toString());
            startActivityForResult(intent, 1);
        }
        if (id == R.id.imgBtn_locate) {
            //定位
            LatLng latLng = currentLocation;
            if (latLng != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            }

        }
        if (id == R.id.iv_zoom_out) {
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
        if (id == R.id.iv_zoom_in) {
            aMap.animateCamera(CameraUpdateFactory.zoomOut());
        }

        if (id == R.id.iv_desc) {
            Bundle bundle = new Bundle();
            bundle.putString("URL", ChargeConfig.getDescUrl());
            bundle.putInt("CacheMode", 2);
            bundle.putBoolean("isMaster", false);
            Intent intent = new Intent(this, ChargeMapDsBridgeActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (id == R.id.iv_favorite) {
            startActivity(new Intent(this, ChargeFavoriteListActivity.class));
        }

        // When the rights toggle is on, its charge mode is cleared before the filter screen opens.
        // If the filter screen is cancelled, onActivityResult puts it back.
        if (id == R.id.iv_filter) {
            if (rightsInterestsText.getTag() != null) {
                ChargeFilterPrefs.setChargeModes(null);
            }
            startActivityForResult(new Intent(this, ChargeStationFilterActivity.class), 2);
        }

        if (id == R.id.tv_scan_charge) {
            presenter.startScan();
        }
        if (id == R.id.tv_invoice) {
            Intent intent = new Intent(this, InvoiceMainActivity.class);
            startActivity(intent);
        }
        if (id == R.id.tv_navigation_charge) {
            Intent intent = new Intent(this, PathPlanActivity.class);
            intent.putExtra("gps", new LatLonPoint(currentLocation.latitude, currentLocation.longitude));
            intent.putExtra("gps", new LatLonPoint(currentLocation.latitude, currentLocation.longitude));
            startActivity(intent);
        }

        if (id == R.id.tv_collapsed_sheet) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        }

        // The toggle's tag holds its state: null means off and TRUE means on, as set by
        // setRightsChecked. Turning it on goes through the presenter. Turning it off clears the
        // charge mode and reruns the current search, or refreshes stations when not in search
        // mode.
        if (id == R.id.tv_rights_interests) {
            if (v.getTag() == null) {
                presenter.queryRightsFilter();
            } else {
                setRightsChecked(false);
                ChargeFilterPrefs.setChargeModes(null);
                if (searchMarker != null) {
                    presenter.searchNearby(searchMarker.getPosition());
                } else {
                    presenter.refreshStations();
                }

            }
        }
    }

    /**
     * Caps badge text at two digits: 42 stays "42", and 150 becomes "99+".
     */
    private String formatCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards the saved state to the map view after the activity's own creation has run.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Request 1 returns a searched place and enters search mode. Request 2 returns from the filter
     * screen. Request 1001 returns an updated station detail for the card.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            PoiItem poiItem = data.getParcelableExtra("key_search_poi");
            // A result without a place leaves the screen unchanged.
            if (poiItem == null) {
                return;
            }
            // The card is hidden and the text cleared before the new place is drawn, so only the
            // new search's state is shown.
            hideStationCard();
            searchText.setText(null);
            LatLonPoint point = poiItem.getLatLonPoint();
            if (point != null) {

                LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));

                searchText.setText(poiItem.getTitle());
                LatLng searchLatLon = new LatLng(point.getLatitude(), point.getLongitude());
                // The search marker is created once and reused for later searches. Its title lets
                // onMarkerClick ignore taps on it.
                if (searchMarker == null) {
                    searchMarker = aMap.addMarker(new MarkerOptions().title(getString(R.string.vehicle_chargemap_search_title)).position(searchLatLon).draggable(false));
                    ImageView iv = new ImageView(this);
                    iv.setImageResource(R.drawable.vehicle_chargemap_local_icon);
                    searchMarker.setIcon(BitmapDescriptorFactory.fromView(iv));
                } else {
                    searchMarker.setPosition(searchLatLon);
                }

                if (radiusCircle != null) {
                    radiusCircle.remove();
                }

                CircleOptions options = new CircleOptions();
                options.fillColor(Color.parseColor("#14448CF4"));
                options.strokeColor(Color.parseColor("#FF448CF4"));
                options.strokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
                // Radius in meters around the searched point: 5000. The fill uses alpha 0x14, so
                // it is much lighter than the opaque stroke.
                options.radius(5000);
                options.center(searchLatLon);
                radiusCircle = aMap.addCircle(options);

                // All chrome and sheet contents are hidden until the search result arrives and
                // showStations or the sheet callback shows the right part.
                setViewVisible(toolBar, View.GONE);
                setViewVisible(suspensionView, View.GONE);
                setViewVisible(zoomContainer, View.GONE);
                setViewVisible(bottomContainer, View.GONE);

                setViewVisible(resultList, View.GONE);
                setViewVisible(collapsedSheetText, View.GONE);
                setViewVisible(expandedSheetContainer, View.GONE);

                presenter.searchNearby(searchLatLon);
                sheetCallback.setKeyword(poiItem.getTitle());
                // Shifts the anchor point up before opening the sheet half-way, so the searched
                // point shows above the sheet.
                aMap.setPointToCenter(mapView.getMeasuredWidth() / 2, (int) (mapView.getMeasuredHeight() / 3.5));
                setViewVisible(bottomSheetContainer, View.VISIBLE);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                // The flag is set after the sheet opens, so the next camera-finish event after the
                // zoom to 12.5 below does not collapse the sheet.
                isAnimatorOpenBottomSheet = true;
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(point.getLatitude(), point.getLongitude()), 12.5f));
            }
        }

        // After a confirmed filter, the rights toggle is turned off and the filter button is
        // highlighted as the screen reports. The search is then rerun at the search marker, or the
        // station card is hidden and stations are refreshed by location.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    setRightsChecked(false);
                    setFilterHighlighted(data.getBooleanExtra("charge_station_filter_confirm", false));
                }
                if (searchMarker != null) {
                    presenter.searchNearby(searchMarker.getPosition());
                } else {

                    hideStationCard();
                    presenter.searchByLocation = true;
                    presenter.refreshStations();
                }
            } else {
                // A cancelled or failed filter screen re-applies the single rights mode that was
                // cleared before it opened, so the toggle and the saved filter agree again.
                if (rightsInterestsText.getTag() != null) {
                    List<Integer> chargeMode = new ArrayList<>(1);
                    chargeMode.add(chargeModeType);
                    ChargeFilterPrefs.setChargeModes(chargeMode);
                }
            }
        }
        // The returned detail is taken only if it has the expected type. onResume rebinds the card
        // with it.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            Serializable serializable = data.getSerializableExtra("key_charge_sp_detail");
            if (serializable instanceof ChargeSpLbsDetailBean) {
                this.detailBean = (ChargeSpLbsDetailBean) serializable;
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Rebuilds the order card overlay and runs the entry-type rule again on every resume, so a
        // changed entryType takes effect when the user returns.
        suspensionView.showOrderCard(rootLayout);
        presenter.onViewPostResume();
        if (ChargeAppConfig.entryType == 1) {
            centerLine.setVisibility(View.GONE);
            scanButton.setVisibility(View.GONE);
        } else {
            centerLine.setVisibility(View.VISIBLE);
            scanButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.onViewRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewResume();
        mapView.onResume();
        // The built-in location button, zoom controls and rotation are turned off, because this
        // screen has its own buttons. A -50 logo margin pushes the map logo down.
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setLogoBottomMargin(-50);
        // Rebinds the card with the latest station and detail, including a detail returned from
        // request 1001.
        if (stationBean != null && detailBean != null) {
            stationCard.bindStation(stationBean, detailBean);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onViewPause();

        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Back steps out one layer at a time. First it leaves search mode, then it closes the station
     * card, and only then does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetContainer.getVisibility() == View.VISIBLE) {
            searchText.setText("");
            setViewVisible(bottomSheetContainer, View.GONE);

            // Leaving search mode resets the controls to 25dp and 40dp bottom margins, replacing
            // the 78dp peek margin that SheetCallback applied.
            ViewGroup.MarginLayoutParams zoomLayoutParams = (ViewGroup.MarginLayoutParams) zoomContainer.getLayoutParams();
            zoomLayoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
            zoomContainer.setLayoutParams(zoomLayoutParams);

            ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams) bottomContainer.getLayoutParams();
            bottomLayoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
            bottomContainer.setLayoutParams(bottomLayoutParams);

            setViewVisible(toolBar, View.VISIBLE);
            setViewVisible(suspensionView, View.VISIBLE);
            setViewVisible(bottomContainer, View.VISIBLE);
            setViewVisible(zoomContainer, View.VISIBLE);

            if (radiusCircle != null) {
                radiusCircle.remove();
            }
            if (searchMarker != null) {
                searchMarker.remove();
                searchMarker = null;
            }
            // Re-animates to the current target at zoom 14 and recenters the anchor point to the
            // middle, since the sheet is gone.
            moveCameraTo(aMap.getCameraPosition().target);
            aMap.setPointToCenter(mapView.getMeasuredWidth() / 2, mapView.getMeasuredHeight() / 2);
        } else {
            // With the card open outside search mode, back closes the card and clears the marker
            // selection through restoreBottomSheet.
            if (stationCard.getVisibility() == View.VISIBLE) {
                restoreBottomSheet();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The sheet callback is unregistered before the map and presenter are torn down, so late
        // state changes no longer touch destroyed views.
        bottomSheetBehavior.removeBottomSheetCallback(sheetCallback);
        mapView.onDestroy();
        presenter.onViewDestroy();
        super.onDestroy();
    }

    /**
     * Called repeatedly while the camera moves, so the scale bar follows every zoom step.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        scaleView.updateScale(aMap);
    }

    /**
     * With the search sheet visible, a finished camera move collapses the sheet, except for the
     * one move flagged when the sheet was opened from code. Outside search mode, each finished
     * move reloads stations and hides the card. The card stays only if it is visible while a
     * search marker exists.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (bottomSheetContainer.getVisibility() == View.VISIBLE) {
            if (isAnimatorOpenBottomSheet) {
                isAnimatorOpenBottomSheet = false;
            } else {
                if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

        } else {
            if (stationCard.getVisibility() != View.VISIBLE || searchMarker == null) {
                presenter.refreshStations();
                hideStationCard();
            }
        }
    }

    /**
     * Always returns true, which tells AMap the tap is handled and blocks its default marker
     * behavior. Taps on the location and search markers, matched by title, do nothing.
     */
    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        if (marker != null && !getString(R.string.vehicle_chargemap_location_title).equals(marker.getTitle()) && !TextUtils.equals(marker.getTitle(), getString(R.string.vehicle_chargemap_search_title))) {
            // A cluster tap zooms toward it. The zoom target is one level above the zoom read from
            // the camera at tap time, centered on the cluster's position.
            if (getString(R.string.vehicle_chargemap_together).equals(marker.getTitle())) {
                aMap.animateCamera(CameraUpdateFactory.zoomIn());
                float zoom = aMap.getCameraPosition().zoom + 1;
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), zoom));
                return true;
            }
            selectMarker(marker);
        }
        return true;
    }

    /**
     * A map tap hides the card only outside search mode. With the sheet visible, it collapses the
     * sheet unless the one-time flag from opening the sheet is still set, in which case it only
     * clears the flag.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (searchMarker == null) {
            hideStationCard();
        }

        if (bottomSheetContainer.getVisibility() == View.VISIBLE) {
            if (isAnimatorOpenBottomSheet) {
                isAnimatorOpenBottomSheet = false;
            } else {

                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    /**
     * Public entry point that StationCardView and the result list use for a station. It always
     * asks for confirmation first.
     */
    public void sendToCar(ChargeSpInfo spInfo) {
        showSendToCarDialog(spInfo);
    }

    @Override
    public void openOrderDetails(String orderId) {
        Intent intent = new Intent(this, ChargeOrderDetailsActivity.class);
        intent.putExtra("key_union_order_id", orderId);
        startActivity(intent);
    }

    /**
     * Does nothing when the card is already hidden. Otherwise it restores the map anchor, raised
     * when the search sheet is half or fully open and centered in other cases. It then slides the
     * card down by its own height while fading it out over 500 ms, and sets GONE only when the
     * animation ends.
     */
    private void hideStationCard() {
        if (stationCard.getVisibility() == View.VISIBLE) {
            if (searchMarker != null && (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)) {
                aMap.setPointToCenter(mapView.getMeasuredWidth() / 2, (int) (mapView.getMeasuredHeight() / 3.5));
            } else {
                aMap.setPointToCenter(mapView.getMeasuredWidth() / 2, mapView.getMeasuredHeight() / 2);
            }
            // Stored so a following showStationCard can cancel this animation before its end
            // listener runs.
            cardAnimator = new AnimatorSet();
            cardAnimator.playTogether(ObjectAnimator.ofFloat(stationCard, "translationY", 0, stationCard.getHeight()), ObjectAnimator.ofFloat(stationCard, "alpha", 1f, 0f));
            cardAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    stationCard.setVisibility(View.GONE);
                }
            });
            cardAnimator.setDuration(500).start();
        }
    }

    /**
     * Closes the card and returns to what was under it. In search mode that is the result sheet.
     * The chrome comes back only if the sheet is collapsed, because in the expanded states
     * SheetCallback keeps it hidden.
     */
    public void restoreBottomSheet() {
        hideStationCard();
        if (searchMarker != null) {
            setViewVisible(bottomSheetContainer, View.VISIBLE);
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                setViewVisible(toolBar, View.VISIBLE);
                setViewVisible(suspensionView, View.VISIBLE);
                setViewVisible(zoomContainer, View.VISIBLE);
                setViewVisible(bottomContainer, View.VISIBLE);
            }
        }
        clearSelectedMarker();
    }

    /**
     * Looks for the mode named "权益站" in the filter returned to the presenter. Each entry that
     * matches turns the rights toggle on, clears the filter-button highlight, saves a filter with
     * only that mode type and reruns the current search. A null or empty mode list changes
     * nothing.
     */
    @Override
    public void applyFilter(ChargeFilterBean filterBean) {
        List<ChargeFilterBean.ChargemodesBean> charges = filterBean.getChargemodes();
        if (charges != null && !charges.isEmpty()) {
            for (ChargeFilterBean.ChargemodesBean chargemodesBean : charges) {
                if (chargemodesBean != null && TextUtils.equals("权益站", chargemodesBean.getModeName())) {
                    setFilterHighlighted(false);
                    presenter.searchByLocation = true;
                    setRightsChecked(true);
                    List<Integer> chargeMode = new ArrayList<>(1);
                    // The matched mode's type is stored in chargeModeType as well, so a cancelled
                    // filter screen can restore it later.
                    chargeMode.add(chargeModeType = chargemodesBean.getModeType());
                    ChargeFilterPrefs.setFilter(null, chargeMode, null, null, null);
                    if (searchMarker != null) {
                        presenter.searchNearby(searchMarker.getPosition());
                    } else {
                        presenter.refreshStations();
                    }
                }
            }
        }
    }

    /**
     * Switches the filter button between its highlighted blue text and icon and its normal grey
     * ones.
     */
    private void setFilterHighlighted(boolean isHighlighted) {
        if (isHighlighted) {
            filterButton.setTextColor(Color.parseColor("#288CF9"));
            filterButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vehicle_chargemap_filter_high_light, 0, 0);
        } else {
            filterButton.setTextColor(Color.parseColor("#70727F"));
            filterButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vehicle_chargemap_filter, 0, 0);
        }
    }

    /**
     * The tag is the toggle's only state store. onClick and onActivityResult read it to tell
     * whether the rights mode is on.
     */
    private void setRightsChecked(boolean isChecked) {
        rightsInterestsText.setTag(isChecked ? Boolean.TRUE : null);
        rightsInterestsText.setCompoundDrawablesWithIntrinsicBounds(0, isChecked ? R.drawable.vehicle_chargemap_icon_rights_interests_check : R.drawable.vehicle_chargemap_icon_rights_interests_uncheck, 0, 0);
    }

    /**
     * Loads the user's bound vehicles in the background and records whether any of them has a
     * relation value of 1, 2 or 5 in ChargeFilterPrefs.hasRightsVehicle.
     */
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void queryBoundVehicleRelations() {

        // Reset first, so a value left from an earlier query never survives. If the request fails,
        // the flag stays false.
        ChargeFilterPrefs.hasRightsVehicle = false;
        // a bound vehicle with relation 1, 2 or 5 enables the rights filter
        ChargeDataRepository.getInstance().queryBoundVehicles().
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<String>() {
                    public void accept(String s) {

                        // The callback runs on the main thread because of observeOn.
                        // bindUntilEvent stops delivery once the activity is destroyed.
                        CarListInfoResponseBean carListInfoResponseBean = GsonUtils.json2Obj(s, CarListInfoResponseBean.class);
                        CarListInfoResponseBean.DataBean dataBean = carListInfoResponseBean.getData();
                        List<CarListInfoResponseBean.CarInfoDetail> bound_vin_list = dataBean.getBound_vin_list();

                        // The labeled break ends both loops at the first qualifying relation,
                        // because one match is enough to set the flag.
                        out:
                        for (CarListInfoResponseBean.CarInfoDetail carInfoDetail : bound_vin_list) {
                            List<Integer> relation_list = carInfoDetail.getRelation_list();
                            for (Integer integer : relation_list) {
                                if (integer == 1 || integer == 2 || integer == 5) {
                                    ChargeFilterPrefs.hasRightsVehicle = true;
                                    break out;
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) {


                    }
                });
    }
}
