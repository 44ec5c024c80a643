/*
 * Hosts an AMap map screen where the user searches for places, browses a result list, opens a
 * place's details and sends a place to the presenter as a destination or as an approach point on
 * an active route. The activity implements MapContract: it forwards user actions to MapPresenter,
 * and the presenter calls public methods such as setResultPois, showPoiDetail, showNavigationRoute
 * and moveToLocation to update the views. The screen is a set of stacked layers (history, input
 * tips, result sheet, place panel, navigation card), switched mostly through
 * updatePanelVisibility, and back presses close them in that order. The last city and coordinates
 * are stored in a data store on exit and read back in setUpView before location starts.
 */
package com.welreria.vehicle.byod.map.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.byod.map.widget.DividerItemDecoration2;
import com.rm.kit.widget.SaicLoadMoreView;
import com.welreria.vehicle.byod.map.widget.ScaleView;
import com.welreria.vehicle.byod.map.widget.SlideBottomLayout;
import com.welreria.vehicle.byod.map.widget.SlideRecyclerView;
import com.welreria.vehicle.cloud.widgets.dialog.LoadingDialog2;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.db.entity.BYODMapHistoryRecord;
import com.welreria.vehicle.feature.map.adapter.ApproachAdapter;
import com.welreria.vehicle.feature.map.adapter.HistoryRecordAdapter;
import com.welreria.vehicle.feature.map.adapter.PoiResultAdapter;
import com.welreria.vehicle.feature.map.contract.MapContract;
import com.welreria.vehicle.feature.map.dialog.ClearHistoryDialog;
import com.welreria.vehicle.feature.map.dialog.DestinationChoiceDialog;
import com.welreria.vehicle.feature.map.marker.MarkerItem;
import com.welreria.vehicle.feature.map.marker.PoiMarkerManager;
import com.welreria.vehicle.feature.map.model.PoiInfo;
import com.welreria.vehicle.feature.map.model.SubPoi;
import com.welreria.vehicle.feature.map.presenter.MapPresenter;
import com.welreria.vehicle.common.util.PageTracker;
import com.welreria.vehicle.widget.dialog.ApproachDialog;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.schedule.util.KeyboardUtils2;
import com.welreria.vehicle.utils.UIUtils;
import com.valberio.connectkit.navigation.bean.POI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every view field below is assigned by findViewById in setUpView. The methods dereference them
 * without null checks, so none of them may run before that binding.
 */
public class MapActivity extends VehicleBaseActivity implements MapContract, View.OnClickListener {

    /**
     * The handler is static, so every instance shares it. saveLastLocation removes all of its
     * callbacks and messages, which cancels any pending padding fit, bounds zoom or send-button
     * re-enable.
     */
    private final static Handler mainHandler = new Handler();
    /**
     * Icons are chosen by position: showDestinationMarkers gives approach i the icon at index i,
     * so it expects no more than three approaches.
     */
    private static final int[] approachIcons = new int[]{R.drawable.vehicle_byod_ic_map_approach_1,
            R.drawable.vehicle_byod_ic_map_approach_2, R.drawable.vehicle_byod_ic_map_approach_3};
    MapView mapView;
    View mapToolLayout;
    ImageView locateIcon;
    ScaleView scaleView;
    ScaleView poiScaleView;
    View searchBarLayout;
    View searchIcon;
    EditText placeInput;
    View clearButton;
    View divider;
    View searchButton;
    View clearEndButton;
    View searchTitleLayout;
    TextView searchTitleName;
    View navigationLayout;
    TextView navigationLeftDistance;
    TextView navigationLeftTime;
    LinearLayout navigationPointsContainer;
    TextView navigationStrategyText;
    View navigationControlButton;
    View historyLayout;
    SlideRecyclerView historyRecyclerView;
    View emptyLayout;
    View inputTipsLayout;
    RecyclerView inputTipsRecyclerView;
    View inputTipsEmptyLayout;
    TextView tipEmptyText;
    SlideBottomLayout bottomLayout;
    View poiMoreButton;
    RecyclerView poiSearchList;
    View poiPanel;
    ImageView poiLocateIcon;
    TextView poiNameText;
    TextView poiDistanceText;
    TextView poiAddressText;
    RatingBar poiScoreBar;
    TextView poiTypeText;
    LinearLayout poiSpecificPositions;
    ImageView poiDetailMoreIcon;
    TextView poiBusinessStatusText;
    View poiSendFrontButton;
    /**
     * This default search city is used until a stored city or a located city replaces it. It is
     * passed to every keyword, tip and load-more request.
     */
    private String currentCity = "上海市";
    /**
     * This stays null until a stored position is restored or the first location callback arrives.
     * Requests and distance calculations receive it as it is.
     */
    private LatLng currentLatLng;
    private AMap aMap;
    MapPresenter presenter;
    private ApproachDialog reachMaxDialog;
    private PoiMarkerManager markerManager;
    private LoadingDialog2 loadingDialog;
    private PoiResultAdapter resultAdapter;
    /**
     * This is the place shown in the detail panel. The send button and the sub-place rows read it.
     */
    private PoiInfo selectedPoi;
    /**
     * This is set only when a sub place is opened from its parent place, so a back press can
     * return to the parent. Every other showPoiDetail call clears it.
     */
    private PoiInfo previousPoi;
    /**
     * This list backs the approach adapter, and its item callbacks index into it by adapter
     * position.
     */
    private List<BYODMapHistoryRecord> historyRecords;
    private ApproachAdapter approachAdapter;
    /**
     * setHistoryRecords replaces this list. The tips adapter listener reads this field rather than
     * its own parameter, so it sees the latest list.
     */
    private List<BYODMapHistoryRecord> historyList = new ArrayList<>(20);
    private HistoryRecordAdapter historyAdapter;
    /**
     * This is true while only the first row of sub places is shown; updateSubPois sets it and the
     * more icon's click toggles it.
     */
    private boolean poiExpanded = false;
    private List<SubPoi> subPois;
    /**
     * This caches the search bar height in pixels. It stays -1 until updateMapPadding reads a
     * positive measured height.
     */
    private int searchBarHeight = -1;
    /**
     * saveLastLocation sets this so that the save and the release happen once, even though finish,
     * onBackPressed and onDestroy all call it.
     */
    private boolean isExiting = false;

    /**
     * Puts the bar into editing with empty text: the divider and a disabled search button show,
     * and the icons are hidden. With empty text, requesting focus fires onSearchFocusChange, which
     * re-enters this method and opens history; the hasFocus check stops that from recursing.
     */
    private void enterSearchMode() {
        if (!placeInput.hasFocus()) {
            placeInput.requestFocus();
        }
        setSearchLayoutVisibility(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        searchButton.setEnabled(false);
    }

    /**
     * In the idle bar state only the search icon and the hint are visible.
     */
    private void showSearchHint() {
        placeInput.setHint(R.string.vehicle_byod_map_search_hint);
        setSearchLayoutVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    /**
     * This is the bar state with typed text: a clear button, the divider and an enabled search
     * button.
     */
    private void showSearchInput() {
        setSearchLayoutVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        searchButton.setEnabled(true);
    }

    /**
     * Persists the last known city and position once, then releases the presenter.
     */
    private void saveLastLocation() {
        // The city is written only when it is non-empty. A coordinate equal to -1.0 counts as no
        // position, which matches the check made when setUpView reads the values back.
        if (isExiting) {
            return;
        }
        if (!TextUtils.isEmpty(currentCity)) {
            VehicleComponentProvider.getVehicleSafeDataStore()
                    .putString("vehicle_byod_sp", "sp_key_last_city", currentCity);
        }
        if (currentLatLng != null && currentLatLng.latitude != -1.0 && currentLatLng.longitude != -1.0) {
            VehicleComponentProvider.getVehicleSafeDataStore()
                    .putString("vehicle_byod_sp", "sp_key_last_location_lat", String.valueOf(currentLatLng.latitude));
            VehicleComponentProvider.getVehicleSafeDataStore()
                    .putString("vehicle_byod_sp", "sp_key_last_location_lon", String.valueOf(currentLatLng.longitude));
        }
        // Pending delayed runnables on the shared handler are dropped, so none of them runs after
        // the presenter has been released.
        presenter.release();
        mainHandler.removeCallbacksAndMessages(null);
        isExiting = true;
    }

    /**
     * Does nothing when the text is empty. Otherwise it hides the keyboard before showSearchTitle,
     * so focus is cleared and the text watcher ignores later text changes. It then stores the
     * keyword as a history record keyed by VehicleBusinessCacheManager.getMD5Mobile().
     */
    private void searchKeyword() {
        if (!TextUtils.isEmpty(placeInput.getText().toString())) {
            hideKeyboard();
            showSearchTitle(placeInput.getText().toString());
            BYODMapHistoryRecord record = new BYODMapHistoryRecord();
            record.setUserId(VehicleBusinessCacheManager.getMD5Mobile());
            record.setName(placeInput.getText().toString());
            presenter.saveHistoryRecord(record);
        }
    }

    /**
     * Clearing focus fires onSearchFocusChange with false, which keeps the filled-bar state while
     * text remains.
     */
    private void hideKeyboard() {
        placeInput.clearFocus();
        KeyboardUtils2.hideSoftInput(placeInput);
    }

    /**
     * Makes the history panel the only visible layer and asks the presenter to reload its records.
     */
    private void hideHistoryPanel() {
        updatePanelVisibility(historyLayout);
        presenter.loadHistoryRecords();
    }

    /**
     * Makes the tips panel the visible layer and requests input tips for the current text, city
     * and position. It also passes the same keyword to the tips adapter.
     */
    private void showInputTips() {
        updatePanelVisibility(inputTipsLayout);
        String keyword = placeInput.getText().toString();
        presenter.requestInputTips(keyword, currentCity, currentLatLng);
        historyAdapter.setKeyword(keyword);
    }

    /**
     * Configures the location icon, the first zoom level and all map listeners. It needs aMap,
     * which setUpView assigns just before calling it.
     */
    private void setupMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // The location refreshes every 2000 ms and is drawn with the custom location icon.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.vehicle_byod_ic_map_location));
        // A transparent stroke and fill with zero stroke width hide the accuracy circle around the
        // location icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Zoom level 16.2 is applied before any location is known.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16.2f));
        aMap.setOnPOIClickListener(this::onPoiClick);
        // Both scale bars follow every camera change. The marker manager, when one exists, is told
        // only when a move finishes.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                scaleView.refreshScaleView(aMap.getScalePerPixel());
                poiScaleView.refreshScaleView(aMap.getScalePerPixel());
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (markerManager != null) {
                    markerManager.onCameraChangeFinish(cameraPosition);
                }
            }
        });
        // The scale bars are refreshed once the map has loaded, so they show a value before the
        // first camera move.
        aMap.setOnMapLoadedListener(this::updateScaleViews);
        aMap.setOnMapTouchListener(this::onMapTouch);
        aMap.setOnMarkerClickListener(this::onMarkerClick);
        UiSettings uiSettings = aMap.getUiSettings();
        // The built-in zoom and scale controls are off; the two ScaleView widgets are fed from
        // getScalePerPixel instead.
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        aMap.setOnMyLocationChangeListener(this::onMyLocationChange);
    }

    /**
     * The shortcut chips use this to fill the input and start a keyword search. setText runs the
     * text watcher, which reacts only while the input has focus.
     */
    private void setPlaceAndSearch(String string) {
        placeInput.setText(string);
        showSearchTitle(string);
    }

    /**
     * Shows the title bar with the keyword and starts a keyword search around the current city and
     * position. The search button is made invisible rather than gone, so it still takes up its
     * space.
     */
    private void showSearchTitle(String key) {
        setLocateIcon(R.drawable.vehicle_byod_ic_map_locate);
        searchTitleName.setText(key);
        setSearchLayoutVisibility(View.GONE, View.GONE, View.GONE, View.INVISIBLE, View.VISIBLE);
        presenter.searchKeyword(key, currentCity, currentLatLng);
    }

    /**
     * Fits the result markers between the search bar and the bottom sheet, and returns early when
     * views, the map or the marker manager are missing. Example at density 3 with a 72 px status
     * bar and a 150 px search bar: size is 144, so top is 144 + 72 + 150 = 366. Bottom is the
     * screen height minus the sheet's default offset.
     */
    private void updateMapPadding() {
        if (searchBarLayout == null || aMap == null) {
            return;
        }
        if (markerManager == null) {
            return;
        }
        int size = ConvertUtils.dp2px(48);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The height is read until a positive value is cached, so a zero from a view that is not
        // yet measured is retried on the next call.
        if (searchBarHeight <= 0) {
            searchBarHeight = searchBarLayout.getHeight();
        }
        int top = size + statusBarHeight + searchBarHeight;
        int bottom = ScreenUtils.getScreenHeight() - Math.abs(bottomLayout.getDefaultOffset());
        markerManager.zoomToSpan(size, size, top, bottom);
    }

    /**
     * The map-loaded listener calls this. Both scale bars receive the same scale-per-pixel value.
     */
    private void updateScaleViews() {
        scaleView.refreshScaleView(aMap.getScalePerPixel());
        poiScaleView.refreshScaleView(aMap.getScalePerPixel());
    }

    /**
     * This is the result adapter's load-more callback. It asks for the next page of results for
     * the current input text.
     */
    private void requestSuggestions() {
        presenter.loadMoreResults(placeInput.getText().toString(), currentCity, currentLatLng);
    }

    /**
     * This is the sliding sheet's scroll-top checker. It returns true when the result list is
     * scrolled to its top.
     */
    private boolean isListAtTop() {
        return !poiSearchList.canScrollVertically(-1);
    }

    /**
     * This presenter callback returns the bar to its filled-text state.
     */
    public void restoreSearchInput() {
        showSearchInput();
    }

    public void notifyHistoryChanged() {
        historyAdapter.notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        resultAdapter.loadMoreComplete();
    }

    public void loadMoreEnd() {
        resultAdapter.loadMoreEnd();
    }

    /**
     * Re-evaluates whether the navigation card may be shown and ignores the boolean result.
     */
    public void refreshNavigationPanel() {
        shouldShowNavigation();
    }

    /**
     * Builds the single-button dialog once and reuses it. show is skipped while the dialog is
     * already on screen, and showNavigationRoute dismisses it when a new route arrives.
     */
    public void showReachMaxDialog() {
        if (reachMaxDialog == null) {
            reachMaxDialog = new ApproachDialog(this)
                    .setTitleText(UIUtils.getString(R.string.vehicle_byod_map_dialog_approach_reach_max_title))
                    .setButtonText(UIUtils.getString(R.string.vehicle_byod_auth_known_common))
                    .setContentText(UIUtils.getString(R.string.vehicle_byod_map_dialog_approach_reach_max_content))
                    .setSingleButton(true)
                    .setDialogListener(new ApproachDialog.ApproachDialogListener() {
                        @Override
                        public void onConfirm(ApproachDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(ApproachDialog dialog) {
                            dialog.dismiss();
                        }
                    });
            reachMaxDialog.setCanceledOnTouchOutside(true);
            reachMaxDialog.setCancelable(true);
        }
        if (!reachMaxDialog.isShowing()) {
            reachMaxDialog.show();
        }
    }

    /**
     * Hides the soft keyboard when the user taps outside the search bar and the focused input.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN runs the keyboard check and super.dispatchTouchEvent. Other actions go
        // to the window and then to onTouchEvent directly.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View suspendView = searchBarLayout;
            boolean isInSuspendView = false;
            int left, top, right, bottom;
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A tap inside the search bar's on-screen bounds keeps the keyboard, for example a
            // press on the clear button while typing.
            if (suspendView != null) {
                int[] locations = new int[2];
                suspendView.getLocationOnScreen(locations);
                left = locations[0];
                top = locations[1];
                right = left + suspendView.getMeasuredWidth();
                bottom = top + suspendView.getMeasuredHeight();
                isInSuspendView = y >= top && y <= bottom && x >= left && x <= right;
            }
            // Outside the bar, a focused EditText loses focus and the keyboard when the tap falls
            // outside its own rectangle. The event is still dispatched normally afterwards.
            if (!isInSuspendView) {
                View currentFocused = getCurrentFocus();
                if (currentFocused instanceof EditText) {
                    int[] locations = {0, 0};
                    currentFocused.getLocationInWindow(locations);
                    left = locations[0];
                    top = locations[1];
                    bottom = top + currentFocused.getHeight();
                    right = left + currentFocused.getWidth();
                    if (!(event.getX() > left && event.getX() < right
                            && event.getY() > top && event.getY() < bottom)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(currentFocused.getWindowToken(), 0);
                            currentFocused.clearFocus();
                        }
                    }
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // This follows the platform Activity's dispatch order: the window's view tree first, then
        // onTouchEvent when no view consumed the event.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * super.finish runs first, then saveLastLocation stores the position and releases the
     * presenter. Its guard stops onDestroy from repeating that work.
     */
    @Override
    public void finish() {
        super.finish();
        saveLastLocation();
    }

    public void setNavigationLeftTime(String time) {
        navigationLeftTime.setText(time);
    }

    public void hideNavigationLayout() {
        if (navigationLayout.getVisibility() == View.VISIBLE) {
            navigationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Hiding the keyboard first clears focus before any setText below, so the text watcher
        // ignores those changes. Layers close in this order: history, input tips, place panel,
        // result sheet. The activity exits only when none of them is open.
        hideKeyboard();
        // Closing history or tips restores the navigation card when a route is active, returns the
        // bar to idle and restarts location.
        if (historyLayout.getVisibility() == View.VISIBLE) {
            historyRecyclerView.closeMenu();
            historyLayout.setVisibility(View.GONE);
            if (presenter.isNavigationActive()) {
                navigationLayout.setVisibility(View.VISIBLE);
                presenter.refreshNavigation();
            }
            showSearchHint();
            presenter.startLocation();
        } else if (inputTipsLayout.getVisibility() == View.VISIBLE) {
            placeInput.setText("");
            inputTipsLayout.setVisibility(View.GONE);
            if (presenter.isNavigationActive()) {
                navigationLayout.setVisibility(View.VISIBLE);
                presenter.refreshNavigation();
            }
            showSearchHint();
            presenter.startLocation();
        } else if (poiPanel.getVisibility() == View.VISIBLE) {
            // A sub place goes back to its parent place. Otherwise the panel closes, the markers
            // are cleared and the history panel opens for a new search.
            if (previousPoi != null) {
                showPoiDetail(previousPoi, true, true);
            } else {
                poiPanel.setVisibility(View.GONE);
                placeInput.setText("");
                clearMarkers();
                enterSearchMode();
                hideHistoryPanel();
            }
        } else if (bottomLayout.getVisibility() == View.VISIBLE) {
            // Leaving the result sheet returns to the history panel with an empty input.
            // hideHistoryPanel hides the sheet through updatePanelVisibility, which also clears
            // the result markers.
            placeInput.setText("");
            enterSearchMode();
            hideHistoryPanel();
        } else {
            // With nothing left to close, the default back handling runs and the last location is
            // stored.
            super.onBackPressed();
            saveLastLocation();
        }
    }

    @Override
    public void onClick(View view) {
        // Every view registered in setUpView with this listener is dispatched here by its id.
        int viewId = view.getId();
        // The inline clear button empties the text and the markers but stays in editing mode.
        if (viewId == R.id.iv_clear) {
            placeInput.setText("");
            clearMarkers();
            enterSearchMode();
        } else if (viewId == R.id.iv_clear_end) {
            // The end clear button in the title state resets the bar to idle with no layer.
            // updatePanelVisibility(null) may already show the navigation card, and the block
            // below also refreshes the route.
            placeInput.setText("");
            clearMarkers();
            showSearchHint();
            updatePanelVisibility(null);
            if (presenter.isNavigationActive()) {
                navigationLayout.setVisibility(View.VISIBLE);
                presenter.refreshNavigation();
            }
        } else if (viewId == R.id.iv_search_title_back) {
            // The title's back button returns to editing with the history panel.
            placeInput.setText("");
            enterSearchMode();
            hideHistoryPanel();
        } else if (viewId == R.id.tv_search) {
            searchKeyword();
        } else if (viewId == R.id.iv_search_title_search) {
            placeInput.requestFocus();
        } else if (viewId == R.id.iv_back) {
            onBackPressed();
        } else if (viewId == R.id.tv_gas) {
            // Each shortcut chip searches for its fixed category string from resources.
            setPlaceAndSearch(getString(R.string.vehicle_byod_map_shortcut_gas));
        } else if (viewId == R.id.tv_car_wash) {
            setPlaceAndSearch(getString(R.string.vehicle_byod_map_shortcut_car_wash));
        } else if (viewId == R.id.tv_public_toilet) {
            setPlaceAndSearch(getString(R.string.vehicle_byod_map_shortcut_toilet));
        } else if (viewId == R.id.tv_attractions) {
            setPlaceAndSearch(getString(R.string.vehicle_byod_map_shortcut_attractions));
        } else if (viewId == R.id.tv_hotel) {
            setPlaceAndSearch(getString(R.string.vehicle_byod_map_shortcut_hotel));
        } else if (viewId == R.id.tv_food) {
            setPlaceAndSearch(getString(R.string.vehicle_byod_map_shortcut_food));
        } else if (viewId == R.id.tv_bank) {
            setPlaceAndSearch(getString(R.string.vehicle_byod_map_shortcut_bank));
        } else if (viewId == R.id.tv_cinema) {
            setPlaceAndSearch(getString(R.string.vehicle_byod_map_shortcut_cinema));
        } else if (viewId == R.id.iv_locate) {
            presenter.startLocation();
        } else if (viewId == R.id.iv_poi_locate) {
            presenter.startLocation();
        } else if (viewId == R.id.iv_poi_more) {
            bottomLayout.open();
        } else if (viewId == R.id.iv_poi_detail_send_front) {
            // Sends the shown place, or shows a toast when no place is selected.
            if (selectedPoi != null) {
                sendPoi(selectedPoi);
            } else {
                VehicleToast.showShortToast(this, UIUtils.getString(R.string.vehicle_byod_map_error_poi_pick));
            }
        } else if (viewId == R.id.iv_poi_detail_more) {
            // The toggle works only while the more icon is visible, and the flag and the icon
            // alternate. From the first-row state (poiExpanded true, hide icon), a tap lays out
            // all rows with the display icon. The next tap returns to the first row with the hide
            // icon.
            if (poiDetailMoreIcon.getVisibility() == View.VISIBLE) {
                updateSubPois(!poiExpanded, poiExpanded ? R.drawable.vehicle_byod_ic_map_more_display : R.drawable.vehicle_byod_ic_map_more_hide);
            }
        } else if (viewId == R.id.navigation_layout_head) {
            // The head switches between a one-line summary (selected) and the full list of points.
            // The panel is rebuilt from the presenter's current route.
            navigationControlButton.setSelected(!navigationControlButton.isSelected());
            buildNavigationPanel(presenter.getApproaches(), presenter.getDestination());
        }
    }

    /**
     * mapView is read right after super.onCreate, so it must already be bound by then. It receives
     * the saved state so the map can restore itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * The location is saved and the presenter released before super.onDestroy. Marker overlays are
     * removed before the MapView is destroyed.
     */
    @Override
    protected void onDestroy() {
        saveLastLocation();
        super.onDestroy();
        if (markerManager != null) {
            markerManager.removeFromMap();
        }
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Request code 1 matches the request made in setUpView, and each result is handled separately.
     * A granted location permission starts location. A denial for which a rationale should be
     * shown leads to a toast and finish. A permanent denial makes
     * shouldShowRequestPermissionRationale return false and leaves the screen open without
     * location.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])
                            || Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
                        presenter.startLocation();
                    }
                } else {
                    boolean userRefuse = ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permissions[i]);
                    if (userRefuse && (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i])
                            || Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i]))) {
                        VehicleToast.showShortToast(this, UIUtils.getString(
                                R.string.vehicle_byod_map_user_refuse_locate_permission_tip));
                        finish();
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The MapView follows the activity's resume, and the page tracker is notified on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        PageTracker.onPageResume();
    }

    /**
     * The map view writes its own state into the same bundle that onCreate later passes back to
     * it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_activity_map;
    }

    /**
     * Dark status bar icons are used where supported. Otherwise the same request passes 0.2, the
     * alpha ImmersionBar applies when dark icons are unavailable.
     */
    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    @Override
    protected void setUpData() {
        presenter.loadData();
    }

    /**
     * Wires the input's focus, text and editor-action handling, plus the sliding sheet's scroll
     * checker and callbacks.
     */
    @Override
    protected void setUpListener() {
        placeInput.setOnFocusChangeListener(this::onSearchFocusChange);
        placeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The focus checks make setText calls while unfocused, such as after hideKeyboard,
                // leave the panels alone. With focus, non-empty text opens tips and empty text
                // opens history.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (placeInput.hasFocus()) {
                        showSearchInput();
                        showInputTips();
                    }
                } else {
                    if (placeInput.hasFocus()) {
                        enterSearchMode();
                        hideHistoryPanel();
                    }
                }
            }
        });
        placeInput.setOnEditorActionListener(this::onEditorAction);
        bottomLayout.setScrollTopChecker(this::isListAtTop);
        bottomLayout.setOnSlideListener(new SlideBottomLayout.OnSlideListener() {

            @Override
            public void onSlide(int scrollY, int lastY) {
                // Any drag hides the map tools and the more button; onCollapsed and onOpened bring
                // them back.
                if (mapToolLayout.getVisibility() != View.INVISIBLE) {
                    mapToolLayout.setVisibility(View.INVISIBLE);
                }
                if (poiMoreButton.getVisibility() != View.GONE) {
                    poiMoreButton.setVisibility(View.GONE);
                }
                // Crossing the anchor point from above to at or below it slides the search bar in
                // over 100 ms. Crossing it the other way slides the bar out by its own measured
                // height.
                int anchorPoint = bottomLayout.getAnchorPoint();
                // slide the search bar in or out when crossing the anchor point
                if (lastY > anchorPoint && scrollY <= anchorPoint) {
                    ToastUtils2.translateY(searchBarLayout, -searchBarLayout.getMeasuredHeight(), 0, 100L);
                } else if (lastY <= anchorPoint && scrollY > anchorPoint) {
                    ToastUtils2.translateY(searchBarLayout, 0, -searchBarLayout.getMeasuredHeight(), 100L);
                }
                // While -scrollY lies between 0 and the title height, the title moves with the
                // sheet and the status bar turns white. Once -scrollY passes the height, coming
                // from below it, the title is pinned fully hidden and the status bar turns
                // transparent. Example with a 150 px title: scrollY -100 gives a translation of
                // -100. A move from -120 to -200 pins it at -150.
                int searchTitleHeight = searchTitleLayout.getMeasuredHeight();
                if (-scrollY <= searchTitleHeight && -scrollY >= 0) {
                    searchTitleLayout.setTranslationY(scrollY);
                    ImmersionBar.with(MapActivity.this)
                            .statusBarColor(android.R.color.white)
                            .init();
                }
                if (-lastY < searchTitleHeight && -scrollY > searchTitleHeight) {
                    searchTitleLayout.setTranslationY(-searchTitleHeight);
                    ImmersionBar.with(MapActivity.this)
                            .statusBarColor(android.R.color.transparent)
                            .init();
                }
            }

            @Override
            public void onCollapsed() {
                // The map tools fill the space above the collapsed sheet: their height is the
                // negated scroll offset.
                poiMoreButton.setVisibility(View.VISIBLE);
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    setMapToolHeight(-bottomLayout.getScrollY());
                }
            }

            @Override
            public void onOpened() {
                // When the sheet opens, the map tool height follows the sheet's default offset.
                setMapToolHeight(-bottomLayout.getDefaultOffset());
            }

            @Override
            public void onExpanded() {
                // A fully expanded sheet covers the map, so the tools are taken out of the layout.
                mapToolLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setUpView() {
        // Binds the views, registers click handling and creates the loading dialog and the
        // presenter. It then restores the stored city and position and configures the map. Finally
        // it starts location or requests the fine location permission.
        mapView = findViewById(R.id.mapView);
        mapToolLayout = findViewById(R.id.rly_map_tool);
        locateIcon = findViewById(R.id.iv_locate);
        scaleView = findViewById(R.id.scaleView);
        poiScaleView = findViewById(R.id.poi_scale_view);
        searchBarLayout = findViewById(R.id.lly_search_bar);
        searchIcon = findViewById(R.id.iv_search);
        placeInput = findViewById(R.id.et_place);
        clearButton = findViewById(R.id.iv_clear);
        divider = findViewById(R.id.divider);
        searchButton = findViewById(R.id.tv_search);
        clearEndButton = findViewById(R.id.iv_clear_end);
        searchTitleLayout = findViewById(R.id.rly_search_title);
        searchTitleName = findViewById(R.id.tv_search_title_name);
        navigationLayout = findViewById(R.id.cv_navigation_layout);
        navigationLeftDistance = findViewById(R.id.tv_navigation_left_distance);
        navigationLeftTime = findViewById(R.id.tv_navigation_left_time);
        navigationPointsContainer = findViewById(R.id.ll_navigation_points_container);
        navigationStrategyText = findViewById(R.id.tv_navigation_strategy);
        navigationControlButton = findViewById(R.id.navigation_control_btn);
        historyLayout = findViewById(R.id.lly_history);
        historyRecyclerView = findViewById(R.id.historyRecyclerView);
        emptyLayout = findViewById(R.id.rly_empty);
        inputTipsLayout = findViewById(R.id.lly_input_tips);
        inputTipsRecyclerView = findViewById(R.id.inputTipsRecyclerView);
        inputTipsEmptyLayout = findViewById(R.id.rly_tips_empty);
        tipEmptyText = findViewById(R.id.tv_input_tip_empty);
        bottomLayout = findViewById(R.id.slideBottomLayout);
        poiMoreButton = findViewById(R.id.iv_poi_more);
        poiSearchList = findViewById(R.id.poiSearchRecyclerView);
        poiPanel = findViewById(R.id.rly_poi);
        poiLocateIcon = findViewById(R.id.iv_poi_locate);
        poiNameText = findViewById(R.id.tv_poi_name);
        poiDistanceText = findViewById(R.id.tv_poi_distance);
        poiAddressText = findViewById(R.id.tv_poi_address);
        poiScoreBar = findViewById(R.id.rb_poi_score);
        poiTypeText = findViewById(R.id.tv_poi_type);
        poiSpecificPositions = findViewById(R.id.lly_poi_specific_positions);
        poiDetailMoreIcon = findViewById(R.id.iv_poi_detail_more);
        poiBusinessStatusText = findViewById(R.id.tv_poi_business_status);
        poiSendFrontButton = findViewById(R.id.iv_poi_detail_send_front);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_gas).setOnClickListener(this);
        findViewById(R.id.tv_car_wash).setOnClickListener(this);
        findViewById(R.id.tv_public_toilet).setOnClickListener(this);
        findViewById(R.id.tv_attractions).setOnClickListener(this);
        findViewById(R.id.tv_hotel).setOnClickListener(this);
        findViewById(R.id.iv_poi_more).setOnClickListener(this);
        findViewById(R.id.iv_search_title_search).setOnClickListener(this);
        findViewById(R.id.iv_locate).setOnClickListener(this);
        findViewById(R.id.iv_poi_detail_send_front).setOnClickListener(this);
        findViewById(R.id.iv_clear_end).setOnClickListener(this);
        findViewById(R.id.iv_search_title_back).setOnClickListener(this);
        findViewById(R.id.iv_poi_locate).setOnClickListener(this);
        findViewById(R.id.tv_food).setOnClickListener(this);
        findViewById(R.id.tv_bank).setOnClickListener(this);
        findViewById(R.id.tv_cinema).setOnClickListener(this);
        findViewById(R.id.iv_poi_detail_more).setOnClickListener(this);
        findViewById(R.id.navigation_layout_head).setOnClickListener(this);
        LatLng lastLatLng = null;
        loadingDialog = new LoadingDialog2(this, null);
        presenter = new MapPresenter(this);
        // The navigation head starts selected, so buildNavigationPanel shows the one-line summary
        // first.
        navigationControlButton.setSelected(true);
        aMap = mapView.getMap();
        showSearchHint();
        // With no stored city, the field's default city is kept.
        String city = VehicleComponentProvider.getVehicleSafeDataStore()
                .getString("vehicle_byod_sp", "sp_key_last_city", "");
        if (!TextUtils.isEmpty(city)) {
            currentCity = city;
        }
        String lastLat = VehicleComponentProvider.getVehicleSafeDataStore()
                .getString("vehicle_byod_sp", "sp_key_last_location_lat", "");
        String lastLon = VehicleComponentProvider.getVehicleSafeDataStore()
                .getString("vehicle_byod_sp", "sp_key_last_location_lon", "");
        // Both coordinates must be present and neither may equal -1.0; otherwise currentLatLng
        // stays null. Double.parseDouble throws on a stored value that is not a number.
        if (!TextUtils.isEmpty(lastLat) && !TextUtils.isEmpty(lastLon)) {
            double latitude = Double.parseDouble(lastLat);
            double longitude = Double.parseDouble(lastLon);
            if (latitude != -1.0 && longitude != -1.0) {
                lastLatLng = new LatLng(latitude, longitude);
            }
        }
        currentLatLng = lastLatLng;
        setupMap();
        // Location starts only when fine location is already granted. Otherwise the permission
        // result handler, keyed by request code 1, takes over.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            presenter.startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void showLoading() {
        // The dismiss listener is set on every call. Any dismissal, including hideLoading's own
        // dismiss, reaches onLoadingDismiss and cancels the presenter's request.
        loadingDialog.setOnDismissListener(this::onLoadingDismiss);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Creates the result adapter once; later calls keep the existing adapter and its data. Load
     * more is bound to poiSearchList, item clicks open the details and the send child view sends
     * the place.
     */
    public void initResultList() {
        if (resultAdapter == null) {
            resultAdapter = new PoiResultAdapter(R.layout.vehicle_byod_item_map_result, null);
            resultAdapter.setLoadMoreView(new SaicLoadMoreView());
            resultAdapter.setEnableLoadMore(true);
            resultAdapter.setOnLoadMoreListener(this::requestSuggestions, poiSearchList);
            resultAdapter.setOnItemClickListener(this::onResultItemClick);
            resultAdapter.setOnItemChildClickListener(this::onResultChildClick);
            poiSearchList.setAdapter(resultAdapter);
            poiSearchList.setLayoutManager(new LinearLayoutManager(this));
            poiSearchList.addItemDecoration(createItemDecoration());
        }
    }

    /**
     * Sets the map tool height in pixels. -1 equals RelativeLayout.LayoutParams.MATCH_PARENT,
     * which updatePanelVisibility uses when the sheet closes. The layout is made visible in every
     * case.
     */
    private void setMapToolHeight(int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mapToolLayout
                .getLayoutParams();
        params.height = height;
        mapToolLayout.setLayoutParams(params);
        if (mapToolLayout.getVisibility() != View.VISIBLE) {
            mapToolLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This divider decoration is shared by the result, history and tips lists.
     */
    private DividerItemDecoration2 createItemDecoration() {
        return new DividerItemDecoration2(this, 1,
                R.drawable.vehicle_byod_divider_shape_gray);
    }

    /**
     * Forwards the index to the approach adapter as its load state.
     */
    public void selectApproach(int index) {
        approachAdapter.setLoadState(index);
    }

    /**
     * Writes the remaining distance on the navigation card.
     */
    public void setPoiDistance(String distance) {
        navigationLeftDistance.setText(distance);
    }

    /**
     * Builds a new approach adapter for the records and binds it to historyRecyclerView. Each call
     * replaces the previous adapter.
     */
    public void setApproachRecords(List<BYODMapHistoryRecord> records) {
        historyRecords = records;
        approachAdapter = new ApproachAdapter(this, records);
        approachAdapter.setListener(new ApproachAdapter.ApproachListener() {
            @Override
            public void onItemClick(int pos) {
                // A tap saves the record again, fills the input and opens its detail when it has a
                // place id and non-zero coordinates. Otherwise the name is searched as a keyword.
                // The keyboard is hidden first, so the text change does not reopen the tips panel.
                hideKeyboard();
                BYODMapHistoryRecord record = historyRecords.get(pos);
                presenter.saveHistoryRecord(record);
                placeInput.setText(record.getName());
                if (!TextUtils.isEmpty(record.getPoiId()) && record.getLat() != 0 && record.getLon
                        () != 0) {
                    navigateToPoi(record.getPoiId(), record.getName(), true);
                } else {
                    String keyword = record.getName();
                    showSearchTitle(keyword);
                }
            }

            @Override
            public void onItemSend(int pos) {
                // Sending goes through selectHistoryRecord, which asks for approach or destination
                // when a route exists.
                BYODMapHistoryRecord record = historyRecords.get(pos);
                selectHistoryRecord(MapActivity.this, record);
            }

            @Override
            public void onItemDelete(int pos) {
                // Any open swipe menu closes before the presenter deletes the record.
                historyRecyclerView.closeMenu();
                BYODMapHistoryRecord record = historyRecords.get(pos);
                presenter.deleteHistoryRecord(record);
            }

            @Override
            public void onClearAll() {
                // Clearing all records waits for confirmation in ClearHistoryDialog; cancelling
                // does nothing.
                new ClearHistoryDialog(MapActivity.this)
                        .setListener(new ClearHistoryDialog.ClearHistoryListener() {
                            @Override
                            public void onConfirm() {
                                presenter.clearHistoryRecords();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
            }

            @Override
            public void onLoadMore() {
                // Sets the adapter's load state to 0 before asking the presenter for the next page
                // of records.
                approachAdapter.setLoadState(0);
                presenter.loadMoreHistoryRecords();
            }
        });
        historyRecyclerView.setAdapter(approachAdapter);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyRecyclerView.addItemDecoration(createItemDecoration());
    }

    /**
     * Removes the manager-drawn markers and drops the manager, so updateMapPadding and camera
     * callbacks skip it. It then clears every overlay on the map.
     */
    public void clearMarkers() {
        if (markerManager != null) {
            markerManager.removeFromMap();
            markerManager = null;
        }
        aMap.clear();
    }

    /**
     * Makes the place panel the visible layer and disables the send button until
     * hideButtonRunnable re-enables it.
     */
    public void hidePoiPanel() {
        updatePanelVisibility(poiPanel);
        setPoiLocateEnabled(false);
    }

    /**
     * Toggles between the history list and its empty view.
     */
    public void setHistoryEmptyState(boolean isEmpty) {
        if (isEmpty) {
            historyRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            historyRecyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same pattern as setApproachRecords, for the tips list. A tap does not hide the
     * keyboard first. With focus, setText therefore runs the text watcher before the place detail
     * or keyword search switches the panel.
     */
    public void setHistoryRecords(List<BYODMapHistoryRecord> historyList) {
        this.historyList = historyList;
        historyAdapter = new HistoryRecordAdapter(this, historyList);
        historyAdapter.setListener(new HistoryRecordAdapter.HistoryRecordListener() {
            @Override
            public void onItemClick(int pos) {
                BYODMapHistoryRecord record = MapActivity.this.historyList.get(pos);
                placeInput.setText(record.getName());
                presenter.saveHistoryRecord(record);
                if (!TextUtils.isEmpty(record.getPoiId()) && record.getLat() != 0 && record.getLon
                        () != 0) {
                    navigateToPoi(record.getPoiId(), record.getName(), true);
                } else {
                    showSearchTitle(record.getName());
                }
            }

            @Override
            public void onItemSend(int pos) {
                BYODMapHistoryRecord record = MapActivity.this.historyList.get(pos);
                selectHistoryRecord(MapActivity.this, record);
            }

            @Override
            public void onSearch() {
                // The adapter's search action runs the same keyword search as the search button.
                searchKeyword();
            }
        });
        inputTipsRecyclerView.setAdapter(historyAdapter);
        inputTipsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        inputTipsRecyclerView.addItemDecoration(createItemDecoration());
    }

    public void setResultPois(List<PoiInfo> list) {
        // null empties the adapter. A non-null page added to an empty adapter first shows and
        // opens the result sheet; later pages are only appended. A new search therefore needs the
        // null call before its first page to reopen the sheet.
        if (list == null) {
            resultAdapter.setNewData(null);
        } else {
            if (resultAdapter.getData().size() == 0) {
                updatePanelVisibility(bottomLayout);
                bottomLayout.open();
            }
            resultAdapter.addData(list);
        }
    }

    private void onSearchFocusChange(View view, boolean isFocused) {
        // Gaining focus clears the hint and opens history or tips depending on the text. Losing
        // focus with text keeps the filled-bar state; with empty text nothing changes.
        if (isFocused) {
            placeInput.setHint(null);
            if (TextUtils.isEmpty(placeInput.getText().toString())) {
                enterSearchMode();
                hideHistoryPanel();
            } else {
                showSearchInput();
                showInputTips();
            }
        } else {
            if (!TextUtils.isEmpty(placeInput.getText().toString())) {
                showSearchInput();
            }
        }
    }

    private void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opening a result makes the place panel the layer and saves the place as a record. The
        // place is shown as selected with the send button enabled.
        updatePanelVisibility(poiPanel);
        PoiInfo poi = (PoiInfo) resultAdapter.getData().get(position);
        placeInput.setText(poi.getName());
        presenter.savePoiRecord(poi);
        showPoiDetail(poi, true, true);
    }

    public void setNavigationStrategy(String strategy) {
        navigationStrategyText.setText(strategy);
    }

    /**
     * Rebuilds the points container from scratch. A selected head gives one summary line. An
     * unselected head gives the strategy text, one row per approach numbered from 1, and a
     * destination row last.
     */
    private void buildNavigationPanel(List<POI> approaches, POI destination) {
        navigationPointsContainer.removeAllViews();
        if (navigationControlButton.isSelected()) {
            navigationStrategyText.setVisibility(View.GONE);
            StringBuilder infoBuilder = new StringBuilder();
            if (destination != null) {
                infoBuilder.append(getString(R.string.vehicle_byod_map_destination_name_template, destination.name));
            }
            // Summary example with destination D and approaches A and B: the destination template
            // with D, the first comma string, the count template with 2, then A, the second comma
            // string and B. The first name is appended before the loop, so separators only go
            // between names.
            if (approaches != null && !approaches.isEmpty()) {
                infoBuilder.append(UIUtils.getString(R.string.vehicle_byod_map_divider_comma_1));
                infoBuilder.append(getString(R.string.vehicle_byod_map_approach_count_template, approaches.size()));
                Iterator<POI> iterator = approaches.iterator();
                infoBuilder.append(iterator.next().name);
                while (iterator.hasNext()) {
                    infoBuilder.append(UIUtils.getString(R.string.vehicle_byod_map_divider_comma_2));
                    infoBuilder.append(iterator.next().name);
                }
            }
            // With neither a destination nor approaches, the empty-destination text is shown.
            if (infoBuilder.length() == 0) {
                infoBuilder.append(UIUtils.getString(R.string.vehicle_byod_map_destination_name_empty));
            }
            View collapseView = LayoutInflater.from(this).inflate(R.layout
                    .vehicle_byod_map_navigation_collapse_view, navigationPointsContainer, false);
            TextView infoText = collapseView.findViewById(R.id.tv_navigation_info);
            infoText.setText(infoBuilder.toString());
            navigationPointsContainer.addView(collapseView);
        } else {
            navigationStrategyText.setVisibility(View.VISIBLE);
            if (approaches != null && !approaches.isEmpty()) {
                for (int i = 0; i < approaches.size(); i++) {
                    navigationPointsContainer.addView(createNavigationPointView(getString(R.string.vehicle_byod_map_approach_count_template_2, i + 1), approaches.get(i).name));
                }
            }
            if (destination != null) {
                navigationPointsContainer.addView(createNavigationPointView(UIUtils.getString(R.string.vehicle_byod_map_destination_name_prefix), destination.name));
            }
        }
    }

    /**
     * Replaces all overlays with one marker per result, all sharing one decoded bitmap. The
     * padding fit is posted 50 ms later on the shared handler, giving the search bar time to be
     * measured. saveLastLocation's handler clear cancels it.
     */
    public void showPoiMarkers(List<PoiInfo> pois) {
        clearMarkers();
        Bitmap userDefinedBmp = BitmapFactory.decodeResource(getResources(), R.drawable
                .vehicle_byod_ic_map_pois);
        ArrayList<MarkerItem> list = new ArrayList<>();
        for (PoiInfo poi : pois) {
            MarkerItem mi = new MarkerItem();
            mi.setPosition(new LatLng(poi.getLatitude(), poi.getLongitude()));
            mi.setTitle(poi.getName());
            mi.setType("poi_list");
            mi.setIcon(userDefinedBmp);
            mi.setPoiId(poi.getPoiId());
            mi.setPoiName(poi.getName());
            list.add(mi);
        }
        markerManager = new PoiMarkerManager(this, aMap, list, 12.0f);
        markerManager.addToMap();
        mainHandler.postDelayed(this::updateMapPadding, 50);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a search, but returning true consumes every editor action,
        // so the default IME handling never runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchKeyword();
        }
        return true;
    }

    private void onPoiClick(Poi poi) {
        // Tapping a built-in map POI marks it and loads its detail with the send button enabled.
        showPoiMarker(poi.getCoordinate(), poi.getName(), null, null, null);
        navigateToPoi(poi.getPoiId(), poi.getName(), true);
    }

    private void onMapTouch(MotionEvent event) {
        // Any touch collapses an opened result sheet. A drag switches the locate icons to the
        // not-located drawable and hides the navigation card. Lifting the finger shows the card
        // again only when a route is active and no other layer is visible.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            if (bottomLayout.isOpened()) {
                bottomLayout.collapse();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            setLocateIcon(R.drawable.vehicle_byod_ic_map_locate);
            if (navigationLayout.getVisibility() == View.VISIBLE) {
                navigationLayout.setVisibility(View.GONE);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (navigationLayout.getVisibility() != View.VISIBLE && historyLayout.getVisibility() != View.VISIBLE
                    && inputTipsLayout.getVisibility() != View.VISIBLE
                    && bottomLayout.getVisibility() != View.VISIBLE
                    && poiPanel.getVisibility() != View.VISIBLE
                    && presenter.isNavigationActive()) {
                navigationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showNavigationRoute(List<POI> approaches, POI destination) {
        // A new route dismisses the limit dialog and rebuilds the panel. Route markers are drawn
        // only when shouldShowNavigation allows the card, and that check may switch layers and
        // clear the input.
        if (reachMaxDialog != null && reachMaxDialog.isShowing()) {
            reachMaxDialog.dismiss();
        }
        buildNavigationPanel(approaches, destination);
        if (shouldShowNavigation()) {
            showDestinationMarkers(approaches, destination);
        }
    }

    public void clearSearchInput(boolean requestRoute) {
        // Always resets the bar to idle. With requestRoute, it also restarts location and closes
        // all layers, restoring the navigation card if a route is active. It then drops focus and
        // the keyboard.
        placeInput.setText("");
        showSearchHint();
        if (requestRoute) {
            presenter.startLocation();
            updatePanelVisibility(null);
            placeInput.clearFocus();
            KeyboardUtils2.hideSoftInput(placeInput);
        }
    }

    private boolean onMarkerClick(Marker marker) {
        // snippet holds "poiId@name"
        if (!TextUtils.isEmpty(marker.getSnippet())) {
            // Returning true consumes every marker click, so the map's default marker handling
            // does not run. Snippets that do not split into exactly two parts on '@', such as ones
            // whose name contains '@', are ignored.
            String[] texts = marker.getSnippet().split("@");
            if (texts.length == 2) {
                String pid = texts[0];
                String name = texts[1];
                showPoiMarker(marker.getPosition(), name, null, null, null);
                navigateToPoi(pid, name, true);
            }
        }
        return true;
    }

    private void onMyLocationChange(Location location) {
        // Updates the position on every fix. The city changes only when the location is an
        // Inner_3dMap_location; other Location objects keep the previous city.
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (location instanceof Inner_3dMap_location) {
            currentCity = ((Inner_3dMap_location) location).getCity();
        }
    }

    private void setSearchLayoutVisibility(int searchIconVis, int clearButtonVis, int dividerVis,
                                           int searchButtonVis, int clearEndButtonVis) {
        // Each bar state sets all five widgets through this one method, so no widget keeps a stale
        // visibility.
        searchIcon.setVisibility(searchIconVis);
        clearButton.setVisibility(clearButtonVis);
        divider.setVisibility(dividerVis);
        searchButton.setVisibility(searchButtonVis);
        clearEndButton.setVisibility(clearEndButtonVis);
    }

    private void setLocateIcon(int res) {
        // Both locate buttons show the same icon, so they always agree on the located state.
        locateIcon.setImageResource(res);
        poiLocateIcon.setImageResource(res);
    }

    /**
     * Lays out sub POIs in rows of three; when collapsed only the first row is shown.
     */
    private void updateSubPois(boolean isExpanded, int iconRes) {
        // Rows start at indices 0, 3, 6 and so on, and rows after the first get a 10 dp top
        // margin. With the flag true the loop stops after index 2. With it false every sub place
        // is laid out; seven entries give rows of 3, 3 and 1. An icon of 0 makes the toggle
        // invisible, so it still takes up its space.
        poiSpecificPositions.removeAllViews();
        List<SubPoi> subPoiList = this.subPois;
        // The selected place's province and city go into each sub place, so its detail can build
        // an address.
        String province = selectedPoi.getProvince();
        String city = selectedPoi.getCity();
        LinearLayout columnLayout = null;
        for (int i = 0; i < subPoiList.size(); i++) {
            if (isExpanded && i > 2) {
                break;
            }
            if (i % 3 == 0) {
                columnLayout = new LinearLayout(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i != 0) {
                    params.topMargin = ConvertUtils.dp2px(10);
                }
                columnLayout.setLayoutParams(params);
                columnLayout.setBackground(ContextCompat.getDrawable(this, R.drawable
                        .vehicle_byod_bg_gray_corner));
                columnLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable
                        .vehicle_byod_line_map_specific_position_divider));
                columnLayout.setOrientation(LinearLayout.HORIZONTAL);
                columnLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                poiSpecificPositions.addView(columnLayout);
            }
            columnLayout.addView(createSubPoiView(subPoiList.get(i), province, city));
        }
        poiExpanded = isExpanded;
        if (iconRes == 0) {
            poiDetailMoreIcon.setVisibility(View.INVISIBLE);
        } else {
            poiDetailMoreIcon.setVisibility(View.VISIBLE);
            poiDetailMoreIcon.setImageResource(iconRes);
        }
    }

    private boolean shouldShowNavigation() {
        // Returns false without an active route and true when the card is already up. A visible
        // history, tips or result layer blocks the card unless the place panel is visible too.
        // Otherwise the card becomes the only layer and the input is cleared without restarting
        // location.
        if (!presenter.isNavigationActive()) {
            return false;
        }
        if (navigationLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        if (poiPanel.getVisibility() != View.VISIBLE
                && (historyLayout.getVisibility() == View.VISIBLE || inputTipsLayout.getVisibility() == View.VISIBLE
                || bottomLayout.getVisibility() == View.VISIBLE)) {
            return false;
        }
        updatePanelVisibility(navigationLayout);
        clearSearchInput(false);
        return true;
    }

    static void selectHistoryRecord(MapActivity activity, BYODMapHistoryRecord record) {
        // Static entry point for sending a stored record. With a route, the choice dialog and
        // HistoryRecordChoiceListener decide. Without one, the record is shown with the send
        // button disabled for a while, saved again and sent as the destination.
        if (activity.presenter.hasNavigationRoute()) {
            new DestinationChoiceDialog(activity)
                    .setListener(new HistoryRecordChoiceListener(activity, record))
                    .setShowCancel(true)
                    .show();
        } else {
            activity.navigateToPoi(record.getPoiId(), record.getName(), false);
            activity.presenter.saveHistoryRecord(record);
            activity.presenter.sendDestination(record.getName(), record.getAddress(), record.getLat(), record.getLon());
        }
    }

    private void sendPoi(PoiInfo poi) {
        // Without a route, the place goes straight out as the destination. With one, a dialog asks
        // for approach or destination, and each choice is checked before sending.
        if (presenter.hasNavigationRoute()) {
            new DestinationChoiceDialog(this)
                    .setListener(new DestinationChoiceDialog.DestinationChoiceListener() {
                        @Override
                        public void onApproachSelected() {
                            // The approach checks run in order: the presenter's limit, then
                            // equality with the destination, then equality with an existing
                            // approach, each comparing latitude and longitude exactly.
                            if (presenter.isApproachFull()) {
                                showReachMaxDialog();
                                return;
                            }
                            POI destination = presenter.getDestination();
                            if (destination != null && destination.lat ==
                                    poi.getLatitude() && destination.lon == poi.getLongitude()) {
                                VehicleToast.showShortToast(MapActivity.this, UIUtils.getString(R
                                        .string.vehicle_byod_map_error_tip_approach_same_with_destination));
                                return;
                            }
                            List<POI> approaches = presenter.getApproaches();
                            if (approaches != null && !approaches.isEmpty()) {
                                for (POI approach : approaches) {
                                    if (approach.lat == poi.getLatitude()
                                            && approach.lon == poi.getLongitude()) {
                                        VehicleToast.showShortToast(MapActivity.this, UIUtils.getString(R
                                                .string.vehicle_byod_map_error_tip_approach_repeat_send));
                                        return;
                                    }
                                }
                            }
                            // A successful send shows the place as selected with the send button
                            // disabled until hideButtonRunnable runs. The place is then recorded
                            // and sent.
                            showPoiDetail(poi, true, false);
                            presenter.savePoiRecord(poi);
                            presenter.sendApproach(poi.getName(), poi.getAddress(), poi.getLatitude(), poi.getLongitude());
                        }

                        @Override
                        public void onDestinationSelected() {
                            // Choosing destination only rejects a place equal to the current
                            // destination.
                            POI destination = presenter.getDestination();
                            if (destination != null && destination.lat ==
                                    poi.getLatitude() && destination.lon == poi.getLongitude()) {
                                VehicleToast.showShortToast(MapActivity.this, UIUtils.getString(R
                                        .string.vehicle_byod_map_error_tip_destination_repeat_send));
                                return;
                            }
                            showPoiDetail(poi, true, false);
                            presenter.savePoiRecord(poi);
                            presenter.sendDestination(poi.getName(), poi.getAddress(), poi.getLatitude(), poi.getLongitude());
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                    .setShowCancel(true)
                    .show();
        } else {
            showPoiDetail(poi, true, false);
            presenter.savePoiRecord(poi);
            presenter.sendDestination(poi.getName(), poi.getAddress(), poi.getLatitude(), poi.getLongitude());
        }
    }

    void navigateToPoi(String pid, String name, boolean showPoiPanel) {
        // Prepares the place panel while the detail is looked up: the panel becomes the kept layer
        // but is set invisible at once. The bar moves to the title state. showPoiPanel enables or
        // temporarily disables the send button and is passed on to the detail request.
        setLocateIcon(R.drawable.vehicle_byod_ic_map_locate);
        updatePanelVisibility(poiPanel);
        poiPanel.setVisibility(View.INVISIBLE);
        placeInput.setText(name);
        setSearchLayoutVisibility(View.GONE, View.GONE, View.GONE, View.INVISIBLE, View.VISIBLE);
        setPoiLocateEnabled(showPoiPanel);
        presenter.searchPoiDetail(pid, currentLatLng, showPoiPanel);
    }

    private void onResultChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the send child view of a result row is handled here.
        if (view.getId() == R.id.tv_send_front) {
            sendPoi((PoiInfo) resultAdapter.getData().get(position));
        }
    }

    public void showPoiDetail(PoiInfo poi, boolean isSelected, boolean hideLocateFrontButton) {
        // isSelected false marks a sub place. The previous selection becomes previousPoi, both
        // markers are drawn, and rating, type, sub places and opening hours are hidden.
        // hideLocateFrontButton true enables the send button; false disables it until
        // hideButtonRunnable fires.
        previousPoi = null;
        if (!isSelected) {
            previousPoi = selectedPoi;
        }
        selectedPoi = poi;
        setLocateIcon(R.drawable.vehicle_byod_ic_map_locate);
        updatePanelVisibility(poiPanel);
        placeInput.setText(poi.getName());
        setPoiLocateEnabled(hideLocateFrontButton);
        if (previousPoi != null) {
            showPoiMarker(new LatLng(poi.getLatitude(), poi.getLongitude()), poi.getName(), new LatLng
                    (previousPoi.getLatitude(), previousPoi.getLongitude()), previousPoi.getPoiId(),
                    previousPoi.getName());
        } else {
            showPoiMarker(new LatLng(poi.getLatitude(), poi.getLongitude()), poi.getName(), null, null,
                    null);
        }
        poiNameText.setText(poi.getName());
        String address;
        // The address joins its parts with '-'. When province and city are equal it is
        // city-address, otherwise province-city-address, and an empty address drops its last part.
        if (TextUtils.equals(poi.getProvince(), poi.getCity())) {
            if (!TextUtils.isEmpty(poi.getAddress())) {
                address = poi.getCity() + "-" + poi.getAddress();
            } else {
                address = poi.getCity();
            }
        } else {
            if (!TextUtils.isEmpty(poi.getAddress())) {
                address = poi.getProvince() + "-" + poi.getCity() + "-" + poi.getAddress();
            } else {
                address = poi.getProvince() + "-" + poi.getCity();
            }
        }
        poiAddressText.setText(address);
        String distance;
        // A positive distance from the data is used as it is. Otherwise
        // ToastUtils2.calculateDistance computes it from currentLatLng.
        if (poi.getDistance() > 0) {
            distance = ToastUtils2.formatDistance(this, poi.getDistance(), false);
        } else {
            distance = ToastUtils2.formatDistance(this, ToastUtils2.calculateDistance
                    (poi.getLatitude(), poi.getLongitude(), currentLatLng, -1.0f), false);
        }
        poiDistanceText.setText(distance);
        if (isSelected) {
            float star = 0f;
            // An empty rating gives zero stars. A non-empty rating must parse as a float, because
            // Float.parseFloat throws otherwise.
            if (!TextUtils.isEmpty(poi.getRating())) {
                star = Float.parseFloat(poi.getRating());
            }
            poiScoreBar.setVisibility(View.VISIBLE);
            poiScoreBar.setRating(star);
            poiTypeText.setVisibility(View.VISIBLE);
            poiTypeText.setText(poi.getType());
            subPois = poi.getSubPois();
            poiSpecificPositions.removeAllViews();
            // Null or empty sub places hide both the row container and the toggle. More than three
            // show the first row with the hide icon. Three or fewer are all shown, with the toggle
            // invisible through icon 0.
            if (subPois != null) {
                if (subPois.size() != 0) {
                    poiSpecificPositions.setVisibility(View.VISIBLE);
                    updateSubPois(true, subPois.size() > 3 ? R.drawable
                            .vehicle_byod_ic_map_more_hide : 0);
                } else {
                    poiSpecificPositions.setVisibility(View.GONE);
                    poiDetailMoreIcon.setVisibility(View.GONE);
                }
            } else {
                poiSpecificPositions.setVisibility(View.GONE);
                poiDetailMoreIcon.setVisibility(View.GONE);
            }
            // The opening hours follow an open or closed word chosen by ToastUtils2.isOpenNow and
            // are followed by a fixed suffix.
            if (TextUtils.isEmpty(poi.getOpenTime())) {
                poiBusinessStatusText.setVisibility(View.GONE);
            } else {
                poiBusinessStatusText.setVisibility(View.VISIBLE);
                String business;
                if (ToastUtils2.isOpenNow(poi.getOpenTime())) {
                    business = getResources().getString(R.string.vehicle_byod_map_detail_business);
                } else {
                    business = getResources().getString(R.string.vehicle_byod_map_detail_rest);
                }
                business = business + poi.getOpenTime() + getResources().getString(R.string
                        .vehicle_byod_map_detail_business_open);
                poiBusinessStatusText.setText(business);
            }
        } else {
            poiScoreBar.setVisibility(View.GONE);
            poiTypeText.setVisibility(View.GONE);
            poiSpecificPositions.setVisibility(View.GONE);
            poiDetailMoreIcon.setVisibility(View.GONE);
            poiBusinessStatusText.setVisibility(View.GONE);
        }
    }

    private View createSubPoiView(SubPoi div, String province, String city) {
        // Each sub place is a one-line centred label, ellipsized in the middle, three to a row.
        // Tapping it opens the sub place as unselected, so a back press returns to the parent.
        TextView subPoiView = new TextView(this);
        // Width example: a 1080 px screen at density 3 gives (1080 - 240) / 3 = 280 px per label.
        int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(80)) / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        subPoiView.setLayoutParams(params);
        subPoiView.setGravity(Gravity.CENTER);
        int space = ConvertUtils.dp2px(10);
        subPoiView.setPadding(space, space, space, space);
        subPoiView.setTextColor(Color.parseColor("#8A000000"));
        subPoiView.setTextSize(13);
        subPoiView.setText(div.getSubName());
        subPoiView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        subPoiView.setMaxLines(1);
        // The distance is truncated to an int, and the province and city come from the parent
        // place.
        final PoiInfo poi = new PoiInfo(div.getPoiId(), div.getName(), (int) div.getDistance(), div.getAddress(),
                province, city, div.getLatitude(), div.getLongitude());
        subPoiView.setOnClickListener(v -> {
            showPoiDetail(poi, false, true);
        });
        return subPoiView;
    }

    public void setInputTipsState(boolean empty, String tips) {
        // The empty-state text is the front string, then the keyword, then the back string. A
        // colour span starts at index 4 and covers the keyword's length. The empty layout swallows
        // clicks only while it is shown.
        if (empty) {
            inputTipsRecyclerView.setVisibility(View.GONE);
            inputTipsEmptyLayout.setVisibility(View.VISIBLE);
            String source = getResources().getString(R.string
                    .vehicle_byod_map_input_tips_list_empty_tip_front) + tips + getResources()
                    .getString(R.string.vehicle_byod_map_input_tips_list_empty_tip_after);
            SpannableString spannableString = new SpannableString(source);
            int color = Color.parseColor("#FF12B069");
            spannableString.setSpan(new ForegroundColorSpan(color), 4, tips.length() +
                    4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipEmptyText.setText(spannableString);
            // consumes clicks so they do not reach the map underneath
            inputTipsEmptyLayout.setOnClickListener(v -> {
            });
            return;
        }
        inputTipsRecyclerView.setVisibility(View.VISIBLE);
        inputTipsEmptyLayout.setVisibility(View.GONE);
        inputTipsEmptyLayout.setOnClickListener(null);
    }

    public void moveToLocation(LatLng location, String city) {
        // Stores the position and the city, then moves the camera. The locate icons switch to the
        // located drawable until the next drag or search resets them.
        currentLatLng = location;
        currentCity = city;
        LatLng cameraLatLng = location;
        // shift the camera so the location stays visible above the open panels
        if (bottomLayout.getVisibility() == View.VISIBLE && bottomLayout.isOpened() || poiPanel
                .getVisibility() == View.VISIBLE && aMap.getScalePerPixel() > 15) {
            // && binds tighter than ||, so the shift applies when the sheet is open, or when the
            // place panel is visible and the scale per pixel exceeds 15. Moving the centre 0.05
            // degrees south puts the location above the centre; latitude 31.20 centres the camera
            // at 31.15.
            cameraLatLng = new LatLng(currentLatLng.latitude - 0.05, currentLatLng.longitude);
        }
        setLocateIcon(R.drawable.vehicle_byod_ic_map_located);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(cameraLatLng));
    }

    private void onLoadingDismiss(DialogInterface dialog) {
        // Every dismissal of the loading dialog, whichever path caused it, cancels the running
        // presenter request.
        presenter.cancelRequest();
    }

    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showPoiMarker(LatLng latLng, String name, LatLng approachPos, String subPoiName, String
            subPid) {
        // Earlier overlays are cleared first. Without approachPos, a single labelled marker is
        // added directly. With it, the manager draws the main place and a small marker at
        // approachPos. In both cases the camera centres on latLng.
        clearMarkers();
        if (approachPos == null) {
            aMap.addMarker(createMarkerOptions(latLng,
                    R.drawable.vehicle_byod_ic_map_poi, name));
        } else {
            ArrayList<MarkerItem> list = new ArrayList<>();
            MarkerItem parentMi = new MarkerItem();
            parentMi.setPosition(latLng);
            parentMi.setTitle(name);
            parentMi.setType("target_poi");
            parentMi.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable
                    .vehicle_byod_ic_map_poi));
            list.add(parentMi);
            MarkerItem childMi = new MarkerItem();
            childMi.setPosition(approachPos);
            childMi.setTitle(subPid);
            childMi.setType("target_parent_poi");
            childMi.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable
                    .vehicle_byod_ic_map_poi_small));
            childMi.setPoiId(subPoiName);
            childMi.setPoiName(subPid);
            list.add(childMi);
            markerManager = new PoiMarkerManager(this, aMap, list, 14.0f);
            markerManager.addToMap();
        }
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    private void showDestinationMarkers(List<POI> approaches, POI destination) {
        // Draws the destination as a labelled marker and each approach with its numbered icon,
        // then fits the camera to all points 50 ms later. Nothing is drawn without a destination,
        // even when approaches exist.
        clearMarkers();
        if (destination != null) {
            LatLng destinationPos = new LatLng(destination.lat, destination.lon);
            ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
            LatLngBounds.Builder builder = LatLngBounds.builder();
            markerOptions.add(createMarkerOptions(destinationPos, R.drawable.vehicle_byod_ic_map_destination, destination.name));
            builder.include(destinationPos);
            if (approaches != null && approaches.size() > 0) {
                for (int i = 0; i < approaches.size(); i++) {
                    POI approach = approaches.get(i);
                    LatLng approachPos = new LatLng(approach.lat, approach.lon);
                    markerOptions.add(createMarkerOptions(approachPos, approachIcons[i], null));
                    builder.include(approachPos);
                }
            }
            aMap.addMarkers(markerOptions, true);
            mainHandler.postDelayed(() -> zoomToBounds(builder), 50);
        }
    }

    private void zoomToBounds(LatLngBounds.Builder builder) {
        // Keeps the route below the navigation card. Example at density 2: padding is 128 px, so a
        // card ending at y 400 gives a top inset of 400 + 256 = 656 px. Left and right get 128 px
        // each and the bottom gets 256 px.
        if (navigationLayout == null || aMap == null) {
            return;
        }
        LatLngBounds bounds = builder.build();
        int padding = ConvertUtils.dp2px(64);
        int[] locacationOnScreen = new int[2];
        navigationLayout.getLocationOnScreen(locacationOnScreen);
        int top = locacationOnScreen[1] + navigationLayout.getMeasuredHeight();
        int paddingTop = padding * 2;
        int paddingBottom = padding * 2;
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, padding, padding,
                top + paddingTop, paddingBottom));
    }

    private MarkerOptions createMarkerOptions(LatLng position, int iconRes, String showName) {
        // With a name, the marker is a rendered layout of icon plus label, anchored at its centre.
        // Without one, it is the plain icon bitmap at the default anchor.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(position);
        markerOptions.draggable(false);
        if (!TextUtils.isEmpty(showName)) {
            View view = LayoutInflater.from(this).inflate(R.layout
                    .vehicle_byod_map_single_marker_layout, null);
            TextView nameText = view.findViewById(R.id.marker_name);
            ImageView iconImageView = view.findViewById(R.id.marker_icon);
            nameText.setText(showName);
            iconImageView.setImageResource(iconRes);
            markerOptions.icon(BitmapDescriptorFactory.fromView(view));
            markerOptions.anchor(0.5f, 0.5f);
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource
                    (getResources(), iconRes)));
        }
        return markerOptions;
    }

    /**
     * Shows the given panel and hides the others; with no panel the navigation layout is restored.
     */
    private void updatePanelVisibility(View targetPanel) {
        // Hiding the result sheet also resets it, restores full-height map tools and clears the
        // markers, so leaving the results removes their overlays. The place panel is made
        // invisible rather than gone.
        if (targetPanel != navigationLayout
                && navigationLayout.getVisibility() == View.VISIBLE) {
            navigationLayout.setVisibility(View.GONE);
        }
        if (targetPanel != historyLayout
                && historyLayout.getVisibility() == View.VISIBLE) {
            historyRecyclerView.closeMenu();
            historyLayout.setVisibility(View.GONE);
        }
        if (targetPanel != inputTipsLayout
                && inputTipsLayout.getVisibility() == View.VISIBLE) {
            inputTipsLayout.setVisibility(View.GONE);
        }
        if (targetPanel != bottomLayout
                && bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.reset();
            bottomLayout.setVisibility(View.GONE);
            setMapToolHeight(-1);
            clearMarkers();
        }
        if (targetPanel != poiPanel
                && poiPanel.getVisibility() == View.VISIBLE) {
            poiPanel.setVisibility(View.INVISIBLE);
        }
        if (targetPanel != null
                && targetPanel.getVisibility() != View.VISIBLE) {
            targetPanel.setVisibility(View.VISIBLE);
        }
        if (targetPanel == null) {
            if (presenter.isNavigationActive()) {
                navigationLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setPoiLocateEnabled(boolean useFrontLocation) {
        // Any pending re-enable is cancelled first, so only the latest call's timer stays active.
        mainHandler.removeCallbacks(hideButtonRunnable);
        if (!useFrontLocation) {
            // re-enable the send button after ten seconds
            mainHandler.postDelayed(hideButtonRunnable, 1000 * 10);
        }
        poiSendFrontButton.setEnabled(useFrontLocation);
    }

    private View createNavigationPointView(String point, String name) {
        // Inflates one prefix-and-name row for the expanded navigation list.
        View approachView = LayoutInflater.from(this).inflate(
                R.layout.vehicle_byod_map_navigation_point_item_view,
                navigationPointsContainer, false);
        TextView pointPrefix = approachView.findViewById(R.id.navigation_point_field);
        TextView pointName = approachView.findViewById(R.id.navigation_point_field_value);
        pointPrefix.setText(point);
        pointName.setText(name);
        return approachView;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Turns the send button back on when the delay started by setPoiLocateEnabled(false) ends. It
     * runs on the shared handler, so saveLastLocation's clear drops it.
     */
    private final Runnable hideButtonRunnable = new Runnable() {
        @Override
        public void run() {
            if (!poiSendFrontButton.isEnabled()) {
                poiSendFrontButton.setEnabled(true);
            }
        }
    };
}
