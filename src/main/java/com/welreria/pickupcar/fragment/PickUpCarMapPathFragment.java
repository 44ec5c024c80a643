/*
 * Shows one pickup order on a map with three markers: the user, the dealer and the driver.
 * onViewCreated injects the presenter, asks it for the driver position by order code, and sets up
 * the map, toolbar and buttons. The first successful result arrives through
 * laodPositionInfoSucess, which places the three markers and fits the camera around them. The user
 * marker needs an avatar that loads asynchronously, so it may first be skipped and then redrawn
 * from the Glide callback once the bitmap is built. The fragment forwards its own lifecycle calls
 * to the map view.
 */
package com.welreria.pickupcar.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.rm.kit.app.BaseFragment;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.PickupMapPathResponseBean;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.mvp.contract.PickUpCarMapPathContract;

import java.util.ArrayList;

import javax.inject.Inject;

public class PickUpCarMapPathFragment extends BaseFragment implements PickUpCarMapPathContract.View, AMap.InfoWindowAdapter {

    @Inject
    PickUpCarMapPathContract.Presenter presenter;

    /**
     * Order code read from the arguments in onCreate and passed to the presenter's position
     * request.
     */
    private String edOrderCode;
    /**
     * Order type; the value "1" decides which response positions count as dealer and user, and
     * which text the driver info window shows.
     */
    private String orderType;

    private AMap aMap;
    // 轨迹地图
    private TextureMapView mapView;

    private boolean fistLocation = true;

    /**
     * Set on the first successful result so that markers, texts and the camera are set up only
     * once; later results only make the bottom panel visible.
     */
    private boolean isLoad = false;

    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * The argument keys written here must match the ones onCreate reads back.
     */
    public static PickUpCarMapPathFragment newInstance(String edOrderCode, String orderType) {
        PickUpCarMapPathFragment fragment = new PickUpCarMapPathFragment();

        Bundle args = new Bundle();
        args.putString("key_edOrderCode", edOrderCode);
        args.putString("server_pickup_type", orderType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            edOrderCode = getArguments().getString("key_edOrderCode");
            orderType = getArguments().getString("server_pickup_type");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection has to happen before the presenter is used on the next lines, or the presenter
        // field is still null.
        DaggerPickUpCarComponent.builder().pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);

        // The view is attached to the presenter before the request, so the result has a view to be
        // delivered to.
        presenter.onSubscribe(this);

        presenter.getDriverPositionInfo(edOrderCode);

        mapView = view.findViewById(R.id.pick_up_map);
        tvContent = view.findViewById(R.id.tv_content);
        llBottom = view.findViewById(R.id.ll_bottom);

        aMap = mapView.getMap();

        // Setting the adapter makes the driver marker's showInfoWindow display tipsWindow.
        aMap.setInfoWindowAdapter(this);

        // TextureMapView needs its onCreate with the saved state before use; onResume, onPause,
        // onDestroy and onLowMemory below forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        UiSettings uiSettings = aMap.getUiSettings();

        uiSettings.setZoomControlsEnabled(false);

        // A negative bottom margin of 60dp, converted to pixels, moves the map logo down.
        uiSettings.setLogoBottomMargin(ConvertUtils.dp2px(-60));

        TextView toolbar = view.findViewById(R.id.toolbar_title);

        toolbar.setText("查看司机实时位置");

        toolbar.setTextColor(Color.BLACK);

        Toolbar toolbar_sm = view.findViewById(R.id.toolbar_sm);

        ImageView iv_toolbar_right =  view.findViewById(R.id.iv_toolbar_right);
        iv_toolbar_right.setVisibility(View.VISIBLE);
        iv_toolbar_right.setImageDrawable(getResources().getDrawable(R.drawable.pickupcar_clean));

        toolbar_sm.setBackgroundColor(Color.parseColor("#ffffff"));

        // phoneNum is only set by the first successful result, so before that a tap does nothing.
        RxUtils.clicks(view.findViewById(R.id.tv_call_phone), 2000, v -> {

            if (TextUtils.isEmpty(phoneNum)){
                return;
            }

            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);

            getContext().startActivity(intent);
        });

        RxUtils.clicks(iv_toolbar_right, 2000, v -> {
            // The right toolbar icon closes this screen by popping the fragment back stack.
            getFragmentManager().popBackStack();
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pickupcar_fragment_map_path;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showLongToast(String content) {

    }

    @Override
    public void showShortToast(String content) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRetry() {

    }

    /**
     * Each draw method destroys the marker held here before adding a new one, so a position never
     * gets duplicate markers.
     */
    private Marker meMarker;
    private Marker dealerMarker;
    private Marker driverMarker;

    /**
     * Positions kept so the asynchronous avatar callback can redraw the user marker at meLatLng.
     */
    private LatLng meLatLng;
    private LatLng dealerLatlng;
    private LatLng driverLatlng;;

    /**
     * A null location only removes the existing marker. With a location, the marker is drawn only
     * once the avatar bitmap exists; getMeBitmap starts the load on the first call and its
     * callback calls this method again.
     */
    protected void drawMeMarker(LatLng mLocation, float bearing) {
        if (mLocation == null) {
            clearMeMarker(meMarker);
            mapView.invalidate();
            return;
        }

        Bitmap meIcon = getMeBitmap();
        clearMeMarker(meMarker);
        // Dropped so no reference to the destroyed marker stays when the icon is not ready yet.
        meMarker = null;
        if (meIcon == null) {
            return;
        }
        // An anchor of 0.5 on both axes centers the icon on the point.
        meMarker = drawMarker(aMap, mLocation, 0.5f, meIcon);
        meMarker.setRotateAngle(bearing);
        // The user and dealer markers cannot be clicked and have no info window; only the driver
        // marker shows one.
        meMarker.setClickable(false);
        meMarker.setInfoWindowEnable(false);
    }

    /**
     * Same pattern as the user marker, but its icon is decoded from a resource right away, so it
     * is always available.
     */
    protected void drawDealerMarker(LatLng mLocation, float bearing) {
        if (mLocation == null) {
            clearMeMarker(dealerMarker);
            mapView.invalidate();
            return;
        }

        clearMeMarker(dealerMarker);
        dealerMarker = drawMarker(aMap, mLocation, 0.5f, getDealerBitmap());
        dealerMarker.setRotateAngle(bearing);
        dealerMarker.setClickable(false);
        dealerMarker.setInfoWindowEnable(false);
    }

    /**
     * Calling getDriverBitmap also inflates tipsWindow, so the info window adapter has a view when
     * showInfoWindow runs.
     */
    protected void drawDriverMarker(LatLng mLocation, float bearing) {
        if (mLocation == null) {
            clearMeMarker(driverMarker);
            mapView.invalidate();
            return;
        }

        clearMeMarker(driverMarker);
        driverMarker = drawMarker(aMap, mLocation, 0.5f, getDriverBitmap());
        driverMarker.setRotateAngle(bearing);
        driverMarker.showInfoWindow();
    }

    private View meIconView;

    private LinearLayout llBottom;
    private TextView tvContent;

    /**
     * The view is never attached to a window, so it is measured with UNSPECIFIED to get its
     * natural size and then laid out at that size. Without these steps its size would be zero and
     * the drawing cache would hold no image.
     */
    private Bitmap viewToMeBitmap(View view) {
        // 测量使得view指定大小
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        // 调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();

    }

    /**
     * Returns null until the avatar has loaded. Because meIconView is set on the first call, later
     * calls do not start another load while one is pending; the Glide callbacks fill meBitmap and
     * redraw the marker.
     */
    private Bitmap getMeBitmap() {

        if (meBitmap == null && meIconView == null){
            meIconView = LayoutInflater.from(getContext()).inflate(R.layout.pickupcar_maplocation_map_icon_me, null);

            ImageView imageView = meIconView.findViewById(R.id.user_image);

            ILoginService iLoginService = RouterManager.getInstance().getService(ILoginService.class);

            // Without a login service the URL stays empty; the load then takes the failure path,
            // which shows the default avatar.
            String url = "";

            if (iLoginService != null){
                url = iLoginService.getPhotoUrl();
            }

            Glide.with(getContext()).load(url).apply(new RequestOptions().centerCrop().error(R.drawable.default_avatar_my)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    imageView.setImageResource(R.drawable.default_avatar_my);

                    meBitmap = viewToMeBitmap(meIconView);

                    // The callback may come after the view is gone; then the marker is not drawn.
                    if (getView() != null) {
                        drawMeMarker(meLatLng, 0);
                    }

                    // Returning false lets Glide also set the result on the target as usual.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                    imageView.setImageDrawable(resource);

                    meBitmap = viewToMeBitmap(meIconView);

                    if (getView() != null) {
                        drawMeMarker(meLatLng, 0);
                    }

                    return false;
                }
            }).into(imageView);
        }



        return meBitmap;
    }

    private Bitmap dealerBitmap;

    /**
     * Decoded once and reused for every redraw of the dealer marker.
     */
    private Bitmap getDealerBitmap() {
        if (dealerBitmap == null) {
            dealerBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pickupcar_icon_dealer_location);
        }
        return dealerBitmap;
    }

    private Bitmap driverBitmap;

    private View tipsWindow;

    /**
     * Besides the cached driver icon, this lazily inflates the info window; its text depends on
     * orderType being "1" or not.
     */
    private Bitmap getDriverBitmap() {
        if (driverBitmap == null) {
            driverBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.pickupcar_icon_driver_location);
        }

        if (tipsWindow == null){
            tipsWindow = LayoutInflater.from(getContext()).inflate(R.layout.pickupcar_maplocation_map_driver_info_window, null);

            TextView tvName = tipsWindow.findViewById(R.id.tv_name);

            tvName.setText("1".equals(orderType)? "司机正前往经销商" : "司机正前往您的地址");
        }

        return driverBitmap;
    }

    /**
     * Every bitmap becomes one icon frame of the marker. The x anchor is fixed at the center and
     * the caller chooses the y anchor; all callers here pass a single bitmap.
     */
    private Marker drawMarker(AMap aMap, LatLng mCenterLatlng, float anchorY, Bitmap... bitmaps) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mCenterLatlng);
        markerOptions.setFlat(false);
        markerOptions.anchor(0.5f, anchorY);
        ArrayList<BitmapDescriptor> descriptors = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            descriptors.add(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        markerOptions.icons(descriptors);
        markerOptions.period(32);
        return aMap.addMarker(markerOptions);
    }

    /**
     * Used for all three markers. The map is invalidated even when there was no marker to destroy.
     */
    private void clearMeMarker(Marker marker) {
        if (marker != null) {
            marker.destroy();
        }
        mapView.invalidate();
    }

    @Override
    public void laodPositionInfoSucess(PickupMapPathResponseBean.DataBean dataBean) {
        llBottom.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llBottom, View.VISIBLE);


        if (!isLoad){
            isLoad = true;

            tvContent.setText(dataBean.getContent());

            phoneNum = dataBean.getDriverPhone();

            // currentPos is always the driver. Example: with orderType "1", finishPos becomes the
            // dealer and arrivePos the user; with any other type the two are swapped.
            driverLatlng = getMeLatLng(dataBean.getCurrentPos().getLat(), dataBean.getCurrentPos().getLng());

            if ("1".equals(orderType)){
                dealerLatlng = getMeLatLng(dataBean.getFinishPos().getLat(), dataBean.getFinishPos().getLng());
                meLatLng = getMeLatLng(dataBean.getArrivePos().getLat(), dataBean.getArrivePos().getLng());
            }
            else {
                dealerLatlng = getMeLatLng(dataBean.getArrivePos().getLat(), dataBean.getArrivePos().getLng());
                meLatLng = getMeLatLng(dataBean.getFinishPos().getLat(), dataBean.getFinishPos().getLng());
            }

            drawMeMarker(meLatLng, 0);
            drawDealerMarker(dealerLatlng, 0);
            // Uses the same currentPos coordinates as driverLatlng.
            drawDriverMarker(new LatLng(dataBean.getCurrentPos().getLat(), dataBean.getCurrentPos().getLng()), 0);

            // The bounds cover all three points; the camera then fits them with 100 pixels of
            // padding.
            LatLngBounds.Builder build = new LatLngBounds.Builder();
            //加入标记点
            build.include(meLatLng);
            build.include(dealerLatlng);
            build.include(driverLatlng);
            LatLngBounds bounds = build.build();
            //将标记点的最大边界值赋值给地图

            mapMove(() -> aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100)));
        }
    }

    private Bitmap meBitmap;

    private String phoneNum;

    public LatLng getMeLatLng(double lat, double lng) {
        LatLng mLocation = new LatLng(lat, lng);
        return mLocation;
    }

    /**
     * Runs the camera move only while mapTouch is false.
     */
    private void mapMove(Runnable runnable) {
        if (!mapTouch) {
            runnable.run();
        }
    }

    protected boolean mapTouch = false;

    /**
     * Returns the same tipsWindow for every marker; only the driver marker has its info window
     * enabled and shown.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return tipsWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return tipsWindow;
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // mapView is only assigned in onViewCreated, hence the null check here.
        if(mapView!=null) {
            mapView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        mapView.onLowMemory();
    }
}
