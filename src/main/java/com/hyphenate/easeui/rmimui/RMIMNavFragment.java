/*
 * Shows driving navigation to a meeting point inside a fragment, using AMap's navigation view and
 * navigation engine. onViewCreated reads the start and meeting coordinates and the labels from the
 * arguments, wires the views and registers InnerMapNaviListener. When the engine reports a
 * successful init, onInitNaviSuccess plans a drive route, and a successful plan starts navigation;
 * later updates fill the turn icon, distances, road name and title. Each position change also
 * redraws a red straight line from the current spot to the meeting point. The touch listener and
 * delayedRun share mapTouch and mHandler to re-lock the camera 10 seconds after the user lets go
 * of the map.
 */
package com.hyphenate.easeui.rmimui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.enums.SoundQuality;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.NextTurnTipView;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hyphenate.easeui.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航
 */
public class RMIMNavFragment extends Fragment {

    public NBSTraceUnit _nbs_trace;
    private AMapNaviView mapNaviView;
    private String titleStr;
    private String messageStr;
    /**
     * Destination of the route, read from the arguments with a default of 0; onInitNaviSuccess
     * plans a route only when this and the other three coordinates are all above 0.
     */
    private double meetingLatitude;
    private double meetingLongitude;
    /**
     * Start point handed to calculateDriveRoute, with the same 0 default as the meeting
     * coordinates.
     */
    private double myLatitude;
    private double myLongitude;
    /**
     * Remaining path distance from the latest NaviInfo, which distanceFormat treats as metres; it
     * stays null until the first update, and updateLastDistance returns early while it is null.
     */
    private Double distanceDbl;
    //导航是否出错
    private boolean isErrorCal = false;
    private View naviBack;
    private View phone;
    private View location;
    private TextView title;
    private TextView message;
    //显示下一个车道信息的View
    private View viewBigImage;
    /**
     * Draws the icon for the next turn; onNaviInfoUpdate sets its type and a white tint.
     */
    private NextTurnTipView image;
    private TextView distance;
    private TextView route;
    private View viewLine;
    private AMapNavi mAMapNavi;
    /**
     * Set only in onAttach when the host implements AMapCallVoip, and cleared in onDestroy; while
     * null the phone button does nothing.
     */
    private AMapCallVoip aMapCallVoip;
    /**
     * Carries delayedRun; onDestroy drops every pending callback so nothing runs against a
     * destroyed map view.
     */
    private Handler mHandler = new Handler();
    /**
     * Picks the argument to startNavi in onCalculateRouteSuccess(int[]): 1 when true, 2 otherwise.
     */
    private boolean isGps = true;
    private String openID;
    /**
     * True while a finger is on the map; delayedRun checks it so the camera is not re-locked
     * during a drag.
     */
    private boolean mapTouch;
    /**
     * 10 * 1000 = 10000 ms, used as the wait after the last touch ends before the camera is
     * re-locked.
     */
    private static final int UPLOAD_LOCATION_TIME = 10 * 1000;
    /**
     * Set by arrival or by the end of emulated navigation; after that updateLastDistance stops
     * overwriting the title.
     */
    private boolean isArriveDestination;
    /**
     * Last reported location, compared in onLocationChange so the line is not redrawn when the
     * coordinate is unchanged.
     */
    private AMapNaviLocation locationPrevious;
    /**
     * Line currently on the map; it is removed before a new one is added, so at most one exists at
     * a time.
     */
    private Polyline polyline;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement AMapCallVoip, aMapCallVoip stays null and calls are
        // skipped.
        if (context instanceof AMapCallVoip) {
            aMapCallVoip = (AMapCallVoip) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated between the begin and end tracing hooks; it must hold every id
        // looked up in onViewCreated.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.hyphenate.easeui.rmimui.RMIMNavFragment", container);
        View view = inflater.inflate(R.layout.rmim_map_layout_nav, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.hyphenate.easeui.rmimui.RMIMNavFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取参数
        Bundle args = getArguments();
        // The fragment must be created with an arguments bundle; a missing key falls back to ""
        // for strings and 0 for coordinates, and a 0 coordinate stops route planning later.
        titleStr = args.getString("title", "");
        messageStr = args.getString("message", "");
        meetingLatitude = args.getDouble("meetingLatitude", 0);
        meetingLongitude = args.getDouble("meetingLongitude", 0);
        myLatitude = args.getDouble("myLatitude", 0);
        myLongitude = args.getDouble("myLongitude", 0);
        openID = args.getString("openID", "");
        // getView() returns the view passed in here, so these lookups find the inflated layout.
        viewBigImage = getView().findViewById(R.id.viewBigImage);
        mapNaviView = getView().findViewById(R.id.navi_view);
        image = getView().findViewById(R.id.image);
        distance = getView().findViewById(R.id.distance);
        route = getView().findViewById(R.id.route);
        title = getView().findViewById(R.id.title);
        title.setText(titleStr);
        message = getView().findViewById(R.id.message);
        message.setText(messageStr);
        viewLine = getView().findViewById(R.id.viewLine);
        naviBack = getView().findViewById(R.id.navi_back);
        phone = getView().findViewById(R.id.phone);
        location = getView().findViewById(R.id.location);
        //默认大黄条不显示
        viewBigImage.setVisibility(View.GONE);
        // Each visibility change in this class is paired with a VdsAgent call carrying the same
        // value; keep them matched when editing.
        VdsAgent.onSetViewVisibility(viewBigImage, View.GONE);
        //高德地图初始化
        mapNaviView.onCreate(savedInstanceState);
        //设置导航界面监听
        mapNaviView.setAMapNaviViewListener(new InnerMapNaviViewListener());
        //导航界面选项
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        //屏幕是否常亮
        viewOptions.setScreenAlwaysBright(false);
        //不显示自带的导航布局
        viewOptions.setLayoutVisible(false);
        // The options are applied after the view's onCreate has run, which the calls above perform
        // first.
        mapNaviView.setViewOptions(viewOptions);
        // The engine is a shared instance; it is stopped and destroyed in onDestroy, so it must
        // not be reused after this fragment goes away.
        mAMapNavi = AMapNavi.getInstance(getContext());
        //初始化导航回调
        mAMapNavi.addAMapNaviListener(new InnerMapNaviListener());
        //是否使用内置播报
        mAMapNavi.setUseInnerVoice(true);
        //设置播报模式
        mAMapNavi.setBroadcastMode(2);
        //设置音质
        mAMapNavi.setSoundQuality(SoundQuality.High_Quality);
        //地图触摸监听
        mapNaviView.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // Any action other than up or cancel marks the map as touched and cancels a
                // pending re-lock. Lifting the finger schedules one 10 seconds later. Example:
                // down at 0 s, up at 3 s, the re-lock runs at 13 s; a new touch at 8 s clears
                // every queued copy.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mapTouch = false;
                        //延迟恢复锁车模式
                        mHandler.postDelayed(delayedRun, UPLOAD_LOCATION_TIME);
                        break;
                    default:
                        mapTouch = true;
                        mHandler.removeCallbacks(delayedRun);
                        break;
                }
            }
        });
        //导航页返回
        naviBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Exit needs the user to confirm in the dialog; the click alone leaves the screen
                // as it is.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //返回中心点
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Re-locks the camera on the vehicle at once, without the 10 second wait used
                // after touches.
                mapNaviView.recoverLockMode();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //呼叫
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passes the openID from the arguments, which may be "" if the key was missing.
                if (aMapCallVoip != null) {
                    aMapCallVoip.onCall(openID);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Builds a confirm dialog and always returns true, so a caller forwarding the back key treats
     * it as handled. Only the positive button leaves; cancel just runs the tracing hooks and
     * dismisses.
     */
    public boolean onBackPressed() {
        RMIMAlertDialog dialog = new RMIMAlertDialog(getContext());
        dialog.setShowTitle(false);
        dialog.setMessage("确定要退出导航吗?");
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Pops the top back-stack entry, which removes this fragment only if it was added
                // with a back-stack entry.
                getFragmentManager().popBackStack();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
        return true;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.hyphenate.easeui.rmimui.RMIMNavFragment");
        super.onResume();
        // The navigation view must get the host's lifecycle calls forwarded to it; resume follows
        // super and the tracing begin call.
        mapNaviView.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.hyphenate.easeui.rmimui.RMIMNavFragment");
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        // Pause is forwarded after super.onPause, mirroring onResume.
        mapNaviView.onPause();
    }

    @Override
    public void onDestroy() {
        // The host reference is dropped first so no call can reach a host that is going away.
        if (aMapCallVoip != null) {
            aMapCallVoip = null;
        }
        // The view is destroyed, then navigation is stopped before the shared engine is destroyed,
        // and last the handler queue is cleared so delayedRun cannot touch the dead view.
        mapNaviView.onDestroy();
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 返回中心点的任务
     */
    private Runnable delayedRun = new Runnable() {
        // Queued by the touch listener on finger lift; if the user has touched again since,
        // mapTouch is true and the re-lock is skipped.
        @Override
        public void run() {
            //如果在一定时间内用户没有接触地图，就重新设置锁定模式
            if (!mapTouch) {
                mapNaviView.recoverLockMode();
            }
        }
    };

    /**
     * 地图View监听
     */
    private class InnerMapNaviViewListener implements AMapNaviViewListener {

        /**
         * Only onNaviCancel acts; the other view callbacks are left empty.
         */
        @Override
        public void onLockMap(boolean b) {

        }

        @Override
        public void onNaviCancel() {
            // Ends the whole host activity, not just this fragment as the back button does.
            getActivity().finish();
        }

        @Override
        public boolean onNaviBackClick() {
            return false;
        }

        @Override
        public void onNaviMapMode(int i) {

        }

        @Override
        public void onNaviTurnClick() {

        }

        @Override
        public void onNextRoadClick() {

        }

        @Override
        public void onScanViewButtonClick() {

        }

        @Override
        public void onNaviSetting() {

        }

        @Override
        public void onNaviViewLoaded() {

        }

        @Override
        public void onMapTypeChanged(int i) {

        }

        @Override
        public void onNaviViewShowMode(int i) {

        }

    }

    /**
     * 导航监听
     */
    private class InnerMapNaviListener implements AMapNaviListener {

        /**
         * Of the engine callbacks, the ones that act are init success, route results, location
         * changes, NaviInfo updates and arrival; the rest are empty.
         */
        @Override
        public void onInitNaviFailure() {
        }

        @Override
        public void onGetNavigationText(String s) {
        }

        @Override
        public void onGetNavigationText(int type, String text) {

        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {

            //位置变化时重画到会面点的连线
            boolean addParolyline = !(locationPrevious != null && locationPrevious.getCoord() != null
                    && locationPrevious.getCoord().getLongitude() == location.getCoord().getLongitude()
                    && locationPrevious.getCoord().getLatitude() == location.getCoord().getLatitude());
            // True when there is no previous location or coordinate, or when latitude or longitude
            // differs by any amount. Example: previous and new both at 30.10, 120.20 gives false
            // and the old line stays.
            if (addParolyline) {
                if (polyline != null) {
                    polyline.remove();
                }
                List<LatLng> latLngList = new ArrayList<>();
                latLngList.add(new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude()));
                latLngList.add(new LatLng(meetingLatitude, meetingLongitude));
                // Two points only, current position to meeting point, so it is a straight 5-pixel
                // opaque red line, not the driving route.
                polyline = mapNaviView.getMap().addPolyline(new PolylineOptions().addAll(latLngList).width(5).color(Color.argb(255, 255, 0, 0)));
            }
            // Stored even when the line was not redrawn, so the next comparison is against the
            // latest fix.
            locationPrevious = location;
            // After a failed plan the engine is not guiding, so the camera is moved to follow the
            // user by hand; a later successful plan clears isErrorCal and stops this.
            if (isErrorCal) {
                //移动到自己定位点
                mapNaviView.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude())));
            } else {
                if (isArriveDestination && distanceDbl != null) {
                    distanceDbl.doubleValue();
                }
            }
        }

        @Override
        public void onArriveDestination() {
            //到达目的地
            isArriveDestination = true;
            // Title, message and distance show fixed texts; the flag set above keeps later updates
            // from replacing the title.
            title.setText("到达目的地");
            message.setText(messageStr);
            distance.setText("到达目的地");
        }

        @Override
        public void onStartNavi(int i) {

        }

        @Override
        public void onCalculateRouteFailure(int i) {

        }

        @Override
        public void onReCalculateRouteForYaw() {

        }

        @Override
        public void onReCalculateRouteForTrafficJam() {

        }

        @Override
        public void onArrivedWayPoint(int i) {

        }

        @Override
        public void onGpsOpenStatus(boolean b) {

        }

        @Override
        public void onTrafficStatusUpdate() {

        }

        /**
         * 导航信息
         */
        public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

        }

        /**
         * 精简导航信息
         */
        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {

            // A null update is ignored and the banner keeps its previous state.
            if (naviInfo == null) {
                return;
            }
            //显示大黄条
            viewBigImage.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(viewBigImage, View.VISIBLE);
            //获取到达目的地距离
            distanceDbl = Double.valueOf(naviInfo.getPathRetainDistance());
            //设置下一次转向的图标
            image.setIconType(naviInfo.getIconType());
            // Example of the distance text: a current-step distance of 850 shows "850m" followed
            // by "进入", and 1530 shows "1.53km" followed by it.
            image.setColorFilter(Color.WHITE);
            //设置当前路段剩余距离
            distance.setText(new SpannableStringBuilder().append(distanceFormat(naviInfo.getCurStepRetainDistance() + "")).append("进入"));
            //设置下一条道路名称
            route.setText(naviInfo.getNextRoadName());
            //在标题处显示整个路线的总的距离和时间
            updateLastDistance(distanceDbl, naviInfo.getPathRetainTime());
            //显示消息
            message.setText(messageStr);
        }

        /**
         * 导航时
         * 根据总距离和时间，更新到达大约距离和时间
         */
        public void updateLastDistance(Double distance, int time) {
            // With no distance yet, the title is left as set in onViewCreated.
            if (distance == null) {
                return;
            }
            //路线规划未出错时显示导航信息
            if (isErrorCal) {

            } else {
                // After arrival the title keeps the arrival text.
                if (isArriveDestination) {
                    return;
                }
                // Example: distance 2500.0 and time 1800 give "剩余 2.50km   预计 30min 到达".
                title.setText(new SpannableStringBuilder().append("剩余 ").append(distanceFormat(distance + "")).append("   预计 ").append(timeFormat(time + "")).append(" 到达"));
            }
        }

        /**
         * 距离的格式转换
         */
        public String distanceFormat(String s) {
            // Parses the text as a number: below 1000 prints whole metres, else kilometres with
            // two decimals. A parse failure yields "". Rounding can show 999.6 as "1000m". Output
            // follows the default locale's decimal sign.
            String result = "";
            try {
                Double distance = Double.valueOf(s);
                if (distance < 1000) {
                    result = String.format("%.0fm", distance);
                } else {
                    result = String.format("%.2fkm", distance / 1000);
                }
            } catch (Exception e) {
            }
            return result;
        }

        /**
         * 时间的格式转换
         */
        public String timeFormat(String s) {
            // Seconds in: under 60 prints seconds, under 3600 rounded minutes, else floored hours
            // and minutes. Examples: 45 gives "45s", 90 gives "2min", 3700 gives "1 h 1min". A
            // parse failure yields "".
            String result = "";
            try {
                Double time = Double.valueOf(s);
                if (time < 60) {
                    result = String.format("%.0fs", time);
                } else if (time < 60 * 60) {
                    result = String.format("%.0fmin", time / 60);
                } else {
                    result = String.format("%.0f h %.0fmin", Math.floor(time / 60 / 60), Math.floor((time % 3600) / 60));
                }
            } catch (Exception e) {
            }
            return result;
        }

        /**
         * Emulated navigation ending is handled the same as a real arrival.
         */
        @Override
        public void onEndEmulatorNavi() {
            //模拟导航结束
            isArriveDestination = true;
            title.setText("到达目的地");
            message.setText(messageStr);
            distance.setText("到达目的地");
        }

        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
            // A new plan clears the error state, so onLocationChange stops moving the camera by
            // hand.
            isErrorCal = false;
            // Only a result of type 1 speaks the route-deviation message; other types stay silent.
            if (aMapCalcRouteResult != null && aMapCalcRouteResult.getCalcRouteType() == 1) {
                startSpeaking("行驶路线已偏移,正在重新规划路线");
            }
        }

        @Override
        public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
            // Every failure sets the error flag; only error code 6 also changes the title to the
            // location-error text and hides the message.
            isErrorCal = true;
            if (aMapCalcRouteResult != null && 6 == aMapCalcRouteResult.getErrorCode()) {
                title.setText("位置错误");
                message.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(message, View.GONE);
            }
        }

        private void startSpeaking(String text) {
            // Speaks through the engine's built-in voice, enabled in onViewCreated.
            mAMapNavi.playTTS(text, true);
        }

        @Override
        public void onInitNaviSuccess() {

            // All four coordinates must be strictly positive, so a missing argument (0) or a
            // negative value leaves no route planned and navigation never starts.
            if (meetingLatitude > 0 && meetingLongitude > 0 && myLatitude > 0 && myLongitude > 0) {
                List<NaviLatLng> locationEndList = new ArrayList<>(); //存放终点坐标列表
                List<NaviLatLng> locationStartList = new ArrayList<>(); //存放起点坐标列表
                locationEndList.add(new NaviLatLng(meetingLatitude, meetingLongitude));
                locationStartList.add(new NaviLatLng(myLatitude, myLongitude));
                // Falls back to strategy 0 if strategyConvert throws.
                int strategy = 0;
                try {
                    //计算路线规划策略
                    strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
                } catch (Exception e) {
                }
                // One start and one end point, with no waypoints.
                mAMapNavi.calculateDriveRoute(locationStartList, locationEndList, null, strategy);
            }
        }

        @Override
        public void onPlayRing(int i) {

        }

        @Override
        public void onCalculateRouteSuccess(int[] ints) {
            // Navigation starts once a route exists, and the camera is locked on the vehicle right
            // after.
            if (isGps) {
                mAMapNavi.startNavi(1);
            } else {
                mAMapNavi.startNavi(2);
            }
            mapNaviView.recoverLockMode();
        }

        @Override
        public void notifyParallelRoad(int i) {

        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

        }

        public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

        }

        @Override
        public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

        }

        @Override
        public void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {

        }

        @Override
        public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

        }

        @Override
        public void showCross(AMapNaviCross aMapNaviCross) {

        }

        @Override
        public void hideCross() {

        }

        @Override
        public void showModeCross(AMapModelCross aMapModelCross) {

        }

        @Override
        public void hideModeCross() {

        }

        @Override
        public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

        }

        @Override
        public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

        }

        @Override
        public void hideLaneInfo() {

        }

        @Override
        public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

        }

        @Override
        public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

        }

        @Override
        public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing hooks wrap super.onCreate, start before and end after.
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
        // The session tracing calls wrap super.onStart the same way.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.hyphenate.easeui.rmimui.RMIMNavFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.hyphenate.easeui.rmimui.RMIMNavFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Implemented by the host activity to place a call when the phone button is pressed.
     */
    public interface AMapCallVoip {
        /**
         * Receives the openID from the fragment's arguments, or "" when that key was absent.
         */
        void onCall(String friendsOpenID);
    }

}
