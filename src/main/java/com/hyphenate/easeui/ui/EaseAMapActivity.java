/*
 * Shows an AMap map in one of two modes, chosen by the "isType" intent extra. With 0 it centres on
 * the latitude and longitude extras, drops a fixed marker, and hides the send button and centre
 * pin; with any other value the user pans the map to pick a point. In picking mode the first
 * usable location fix moves the camera. Each finished camera move then starts an asynchronous
 * reverse geocode of the new centre, and the last successful result is kept in geocodeResult.
 * sendLocation returns that point and address, or else the latest raw fix, to the caller through
 * setResult. The map view's lifecycle is driven from the matching activity callbacks.
 */
package com.hyphenate.easeui.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 显示地图
 */
public class EaseAMapActivity extends EaseBaseActivity {
    MapView mMapView = null;
    public NBSTraceUnit _nbs_trace;
    Button sendButton = null;
	/**
	 * Read once in onCreate before initMap, which depends on it for the location style, the
	 * location listener and the marker.
	 */
	private int isType = 0;//0是直接进入地图，1是进入地图后重新获取定位点
	private View ivSelectPoint; // 地图选中的点
	private RegeocodeResult geocodeResult; // 逆地理编码结果
	private AMap map;
	private boolean isLocation ;
	/**
	 * Guards the one-time camera jump in the location listener; it is cleared by the first fix
	 * that passes the null and zero-coordinate checks.
	 */
	private boolean fistLocation = true;//  是否是第一次进来
	/**
	 * Latest accepted device fix. It is only written in picking mode, and sendLocation uses it
	 * only when no reverse geocode has succeeded.
	 */
	private Location mayLocation;
	/**
	 * Map centre after the last finished camera move, used as the reverse-geocode query point.
	 */
	private LatLng centerTarget;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		isType = getIntent().getIntExtra("isType",0);
		setContentView(R.layout.ease_activity_baidumap);
		mMapView = (MapView) findViewById(R.id.bmapView);
		// The MapView has to receive onCreate with the saved state before getMap is used below.
		mMapView.onCreate(savedInstanceState);
		sendButton = (Button) findViewById(R.id.btn_location_send);
		ivSelectPoint = findViewById(R.id.iv_select_point);
		// View mode: the user only looks at a shared point, so the send control and the centre pin
		// are hidden.
		if (isType == 0) {
			sendButton.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(sendButton, View.GONE);
			ivSelectPoint.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(ivSelectPoint, View.GONE);
		}

		map = mMapView.getMap();
		initMap();
		// One searcher is shared by the camera listener, which issues queries, and the search
		// listener registered below, which receives their results.
		final GeocodeSearch geocoderSearch = new GeocodeSearch(this);

		map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				centerTarget = cameraPosition.target;
				if (cameraPosition == null) return;
				LatLonPoint latLonPoint = new LatLonPoint(centerTarget.latitude, centerTarget.longitude);
				// Searches within a radius of 200 around the centre, using AMap coordinates.
				RegeocodeQuery  query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
				geocoderSearch.getFromLocationAsyn(query);
			}
		});

		geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
				// A failed search leaves the previous result in place, so sendLocation may report
				// the last centre that did geocode rather than the current one.
				if (i == AMapException.CODE_AMAP_SUCCESS) {
					geocodeResult = regeocodeResult;
				}
			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

			}
		});
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initMap() {
		map.setMapType(1);
		UiSettings settings = map.getUiSettings();

		settings.setZoomControlsEnabled(false);

		Resources r = getResources();
		// A -60 dp value becomes a negative pixel margin; on a screen with density 3 that is -180
		// px, truncated to int below.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -60, r.getDisplayMetrics());
		settings.setLogoBottomMargin((int) px);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.radiusFillColor(0);
		myLocationStyle.strokeColor(0);
		// The device location marker is drawn only in view mode; in picking mode the centre pin
		// stands for the chosen point.
		myLocationStyle.showMyLocation(isType == 0? true:false);
		myLocationStyle.myLocationType(0);
		myLocationStyle.interval(2000);
		myLocationStyle.myLocationType(5);
		map.setMyLocationStyle(myLocationStyle);
		map.setMyLocationEnabled(true);

		map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
			@Override
			public void onMyLocationChange(Location location) {
				// In view mode the listener unregisters itself on its first callback, so the
				// camera stays on the point passed in.
				if (isType == 0) {
					map.setOnMyLocationChangeListener(null);
					return;
				}
				if (location == null) return;

				// A fix with either coordinate exactly 0.0 is treated as not yet usable and
				// ignored.
				if (location.getLatitude() == 0.0 || location.getLongitude() == 0.0) return;

				mayLocation = location;
				if (fistLocation) {
					fistLocation = false;
					// Only the first usable fix moves the camera, at zoom 17. Later fixes just
					// update mayLocation, so they do not pull the map away from where the user
					// panned.
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 17));
				}
			}
		});

		if (isType == 0) {
			// Missing extras fall back to 0 for each coordinate.
			LatLng latLng = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(latLng);//设置Marker的位置
			markerOptions.draggable(false);//是否可以拖动
			markerOptions.icon(BitmapDescriptorFactory.fromBitmap(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ease_icon_map_point)));
			markerOptions.setFlat(true);
			map.addMarker(markerOptions);
		}

	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        // These MapView calls mirror the activity lifecycle so the map pauses, resumes, saves and
        // releases together with the screen.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        mMapView.onResume();
        super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

	@Override
	public void back(View view) {
		finish();
	}
	/**
	 * 发送位置
	 */
	public void sendLocation(View view) {
		Intent intent = new Intent();
		double latitude = 0;
		double longitude = 0;
		String name = "";

		// Prefers the reverse-geocode result: its query point, which was the camera centre when
		// searched, and its formatted address. Without one, it falls back to the last device fix
		// and that fix's "Address" extra. With neither, the caller receives 0, 0 and an empty
		// address, still with RESULT_OK.
		if (geocodeResult != null) {
			RegeocodeQuery query = geocodeResult.getRegeocodeQuery();
			if (query != null && query.getPoint() != null) {
				LatLonPoint point = query.getPoint();
				latitude = point.getLatitude();
				longitude = point.getLongitude();
			}
			RegeocodeAddress address = geocodeResult.getRegeocodeAddress();
			if (address != null) {
				name = address.getFormatAddress();
			}
		} else {
			if (mayLocation != null) {
				latitude = mayLocation.getLatitude();
				longitude = mayLocation.getLongitude();
				Bundle bundle = mayLocation.getExtras();
				if (bundle != null) {
					name = bundle.getString("Address");
				}
			}

		}
		intent.putExtra("latitude", latitude);
		intent.putExtra("longitude", longitude);
		intent.putExtra("address", name);
		setResult(RESULT_OK, intent);
		finish();
		// Called right after finish so these slide animations replace the default transition for
		// this exit.
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports the key press to the tracing agent, then handles it normally.
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
