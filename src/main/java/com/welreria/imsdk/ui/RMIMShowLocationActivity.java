/*
 * Shows a meeting place on an AMap map, tracks the user's own position with a pulsing marker, and
 * opens a navigation panel between the two. onCreate reads the meeting coordinates and texts from
 * the intent, wires the buttons, then initMap starts location updates and moveToMeetingLocation
 * pins the meeting point. Each usable location fix is stored in myLatitude/myLongitude and passed
 * to drawMeMarker, which creates the two user markers on the first fix and moves them afterwards.
 * The action button hands both coordinate pairs to an RMIMNavFragment on the back stack, and
 * onBackPressed lets that fragment handle back first. onCall serves the fragment's voice-call
 * callback.
 */
package com.welreria.imsdk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.hyphenate.easeui.BaseActivity;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.rmimui.RMIMBottomDialog;
import com.hyphenate.easeui.rmimui.RMIMNavFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.imsdk.RMIMClient;
import com.welreria.imsdk.conference.ConferenceFloatWindow;

import java.util.ArrayList;
import java.util.List;

public class RMIMShowLocationActivity extends BaseActivity implements RMIMNavFragment.AMapCallVoip {

    private AMap map;
    private MapView mapView;
    /**
     * meMarker is the user's icon and meMarkerBg the animated halo under it; both are created
     * together and destroyed together, so code that sees meMarker non-null also uses meMarkerBg.
     */
    private Marker meMarker, meMarkerBg;
    private View meIconView, meIconViewBg;
    /**
     * Bitmaps rendered once from inflated layouts and reused each time the user markers are
     * recreated.
     */
    private Bitmap meBitmap, meBitmapBg;
    private ScaleAnimation scaleAnimation;
    /**
     * Meeting coordinates default to 0 when the extras are missing; the user's coordinates stay 0
     * until the first non-zero fix, and the checks below treat 0 as "not known yet".
     */
    private double meetingLatitude, meetingLongitude, myLatitude, myLongitude;
    /**
     * Holds the navigation fragment; it stays hidden until the action button succeeds.
     */
    private FrameLayout flMapNav;

    /**
     * These strings are null if the intent lacks the extras; they are shown in the header and
     * copied into the fragment's arguments.
     */
    private String message;
    private String title;
    private String openID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rmim_map_fragment_show_location);
        mapView = (MapView) findViewById(R.id.rmim_map_view);
        mapView.setVisibility(View.VISIBLE);
        // The MapView must receive onCreate before getMap is called and before initMap or
        // moveToMeetingLocation use the map.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        flMapNav = findViewById(R.id.fl_map_nav);
        flMapNav.setVisibility(View.GONE);
        meetingLatitude = getIntent().getDoubleExtra("latitude", 0);
        meetingLongitude = getIntent().getDoubleExtra("longitude", 0);
        message = getIntent().getStringExtra("message");
        title = getIntent().getStringExtra("title");
        openID = getIntent().getStringExtra("openID");

        findViewById(R.id.location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first fix both values are 0, so the tap does nothing; afterwards it
                // recentres on the user at zoom 16.
                if(myLatitude>0&&myLongitude>0){
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLatitude,myLongitude),16));
                }
            }
        });

        findViewById(R.id.action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Location permission is requested on every tap; navigation opens only in the
                // granted callback.
                PermissionsUtil.requestPermission(RMIMShowLocationActivity.this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // All four coordinates must be positive, otherwise the tap is silently
                        // ignored, e.g. before the user's first fix arrives.
                        if(meetingLatitude>0&&meetingLongitude>0&&myLatitude>0&&myLongitude>0){
                            flMapNav.setVisibility(View.VISIBLE);
                            RMIMNavFragment rmimNavFragment = new RMIMNavFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("message", message);
                            bundle.putDouble("meetingLatitude", meetingLatitude);
                            bundle.putDouble("meetingLongitude", meetingLongitude);
                            bundle.putDouble("myLatitude", myLatitude);
                            bundle.putDouble("myLongitude", myLongitude);
                            bundle.putString("openID", openID);
                            rmimNavFragment.setArguments(bundle);
                            // Adding to the back stack lets onBackPressed remove the panel instead
                            // of finishing the activity.
                            getSupportFragmentManager().beginTransaction().replace(R.id.fl_map_nav, rmimNavFragment).addToBackStack(null).commit();
                        }
                    }

                    // A refusal leaves the screen unchanged.
                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {

                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });

        ((TextView)findViewById(R.id.title)).setText(title);
        ((TextView)findViewById(R.id.message)).setText(message);

        initMap();

        moveToMeetingLocation();
    }

    /**
     * Unlike the other checks this uses OR, so a pair such as (0, 121.5) still gets a pin; zoom 17
     * is one level closer than the my-location button's 16.
     */
    private void moveToMeetingLocation() {
        if (meetingLatitude > 0 || meetingLongitude > 0) {
            LatLng latLng = new LatLng(meetingLatitude, meetingLongitude);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.ease_icon_map_point)));

            // 将Marker设置为贴地显示，可以双指下拉看效果
            markerOption.setFlat(true);
            map.addMarker(markerOption);
        }
    }

    private void initMap() {
        // Switches to the normal vector map style.
        map.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        // -60 dp is scaled by screen density, e.g. density 2.0 gives -120 px, and used as the
        // logo's bottom margin.
        int paddingLogo = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -60,
                getResources().getDisplayMetrics());
        uiSettings.setLogoBottomMargin(paddingLogo);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.showMyLocation(false);//true 显示小蓝点 false 隐藏
        myLocationStyle.myLocationType(0);
        // Location updates are requested every 10000 ms.
        myLocationStyle.interval(10000);

        myLocationStyle.myLocationType(5);
        map.setMyLocationStyle(myLocationStyle);
        // The location layer must be enabled for the listener below to fire; the built-in dot is
        // hidden, so the user's position is drawn by drawMeMarker instead.
        map.setMyLocationEnabled(true);
        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Null fixes and fixes with a zero latitude or longitude are dropped, so once set
                // the stored position never falls back to 0.
                if(location!=null&&location.getLatitude()!=0&&location.getLongitude()!=0){
                    myLatitude = location.getLatitude();
                    myLongitude = location.getLongitude();
                    drawMeMarker(new LatLng(myLatitude,myLongitude), location.getBearing());
                }
            }
        });
    }

    /**
     * These lifecycle overrides forward each event to the MapView, which needs them to manage its
     * rendering and resources.
     */
    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // With no navigation panel on the back stack, back behaves normally and closes the
        // activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_map_nav);
        if (fragment instanceof RMIMNavFragment) {
            RMIMNavFragment rmimNavFragment = (RMIMNavFragment) fragment;
            // true means the fragment handled back itself; on false the panel's transaction is
            // popped.
            boolean flag = rmimNavFragment.onBackPressed();
            if (!flag) {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    protected void drawMeMarker(LatLng position, float bearing) {
        if (position == null) { // 用户没有位置，放弃
            clearMeMarker();
            mapView.invalidate();
            return;
        }
        if (meMarker != null) {
            // Positions are compared through their string form; an unchanged position only updates
            // the rotation when the bearing differs, avoiding redundant marker moves.
            if (meMarker.getPosition() != null && meMarkerBg.getPosition() != null &&
                    position != null && meMarker.getPosition().toString().equals(position.toString())) { // 未移动位置
                // 防抖
                if (meMarker.getRotateAngle() != bearing) {
                    meMarker.setRotateAngle(bearing);
                }
                return;
            }
            // Moving the existing markers keeps the halo animation running rather than restarting
            // it.
            meMarker.setPosition(position); // 更新坐标
            meMarker.setRotateAngle(bearing);
            if (meMarkerBg != null) {
                meMarkerBg.setPosition(position);
            }
            meMarker.setRotateAngle(bearing);
            return;
        }
        // First fix, or after a clear: any leftovers are removed, then the halo is added before
        // the icon, both centred on the position.
        clearMeMarker();

        // 添加底部背景
        meMarkerBg = drawMarker(map, position, 0.5f, getMeBgBitmap());
        // 添加主体marker
        meMarker = drawMarker(map, position, 0.5f, getMeBitmap());
        meMarker.setRotateAngle(bearing);
        setAmapAnimation();
    }

    /**
     * 开始地图marker动画
     */
    private void setAmapAnimation() {
        // Built once and reused: scales from 0.7 to 1.0 on both axes over 2400 ms, repeating
        // Integer.MAX_VALUE times.
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f);
            scaleAnimation.setDuration(2400);
            scaleAnimation.setRepeatMode(2);
            scaleAnimation.setRepeatCount(Integer.MAX_VALUE);
        }
        // Only the halo is animated; the icon keeps its size and only rotates.
        meMarkerBg.setAnimation(scaleAnimation);
        meMarkerBg.startAnimation();
    }

    /**
     * Each bitmap becomes one icon frame; the anchor is centred horizontally and at anchorV
     * vertically, and both callers pass 0.5, so the marker is centred on the point.
     */
    private Marker drawMarker(AMap map, LatLng lantLng, float anchorV, Bitmap... bitmap) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(lantLng);
        markerOption.setFlat(false);
        markerOption.anchor(0.5f, anchorV);
        List<BitmapDescriptor> bitmaps = new ArrayList<>();
        for (Bitmap b : bitmap) {
            bitmaps.add(BitmapDescriptorFactory.fromBitmap(b));
        }
        markerOption.icons(bitmaps);
        markerOption.period(32); // 限制动画帧率，减少资源占用
        return map.addMarker(markerOption);
    }

    /**
     * 获取呼吸灯效果image
     */
    @SuppressLint("InflateParams")
    private Bitmap getMeBgBitmap() {
        // Inflated with no parent, hence the lint suppression, and rendered only on the first
        // call.
        if (meBitmapBg == null) {
            if (meIconViewBg == null) {
                meIconViewBg = LayoutInflater.from(this).inflate(R.layout.rmim_map_layout_breath_bg, null, false);
            }
            meBitmapBg = viewToMeBitmap(meIconViewBg);
        }
        return meBitmapBg;
    }

    /**
     * 获取当前用户位置marker
     */
    @SuppressLint("InflateParams")
    private Bitmap getMeBitmap() {
        // Same lazy caching as getMeBgBitmap, for the user icon layout.
        if (meBitmap == null) {
            if (meIconView == null) {
                meIconView = LayoutInflater.from(this).inflate(R.layout.rmim_map_layout_my_loction, null, false);
            }
            meBitmap = viewToMeBitmap(meIconView);
        }
        return meBitmap;
    }

    /**
     * 清理当前用户位置
     */
    private void clearMeMarker() {
        // Destroying removes the markers from the map; clearing the fields makes the next
        // drawMeMarker call recreate them.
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
     * The view is not attached, so it is measured with UNSPECIFIED specs to take its natural size,
     * laid out at that size, and its drawing cache is returned as the bitmap.
     */
    private Bitmap viewToMeBitmap(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    public void onCall(String openID) {
        // An empty or null id ends the call request before any permission prompt.
        if (TextUtils.isEmpty(openID)) {
            return;
        }
        // The call needs the microphone, so RECORD_AUDIO is requested first.
        PermissionsUtil.requestPermission(RMIMShowLocationActivity.this,
                new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // Without a network connection a toast is shown and nothing else happens.
                        if (!EaseCommonUtils.isNetWorkConnected(getBaseContext())) {
                            Toast.makeText(getBaseContext(), getResources().getString(com.welreria.imsdk.R.string.em_network_isnot_available), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 没有会议悬浮窗时重置会议状态
                        if (!ConferenceFloatWindow.getInstance(getBaseContext()).isShowing()) {
                            // Clears the conference state when no floating conference window is
                            // open, so the isConference check below only blocks while such a
                            // window is showing.
                            RMIMClient.getInstance().setConferenceState(0);
                        }
                        if (RMIMClient.getInstance().isConference()) {
                            Toast.makeText(getBaseContext(), getResources().getString(com.welreria.imsdk.R.string.is_conference), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        RMIMBottomDialog.Builder builder = new RMIMBottomDialog.Builder(RMIMShowLocationActivity.this);
                        // Entry 0 is a non-clickable header and entry 1 is the call option, which
                        // is why the listener acts only on menu == 1.
                        builder.addMenu("通话方式", com.welreria.imsdk.R.color.rmim_dialog_item_title, 13, 10, 20).addMenu("网络电话")
                                .setNotClickMenu(0)
                                .setOnMenuClickListener((dialog, menu) -> {
                                    if (menu == 1) {
                                        // Starts the call with this method's openID argument, not
                                        // the activity's field of the same name.
                                        AudioCallActivity.startConferenceCall(getBaseContext(),openID,"0");
                                    }
                                })
                                .create();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                    }
                }, Manifest.permission.RECORD_AUDIO);
    }

}
