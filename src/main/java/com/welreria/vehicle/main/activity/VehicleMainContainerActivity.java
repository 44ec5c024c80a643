/*
 * Runs the vehicle home screen. It has a title bar showing the car name, a pull-to-refresh frame,
 * a "more" menu, and a fragment area that shows an owner, auth-bind or byod car page chosen from
 * the selected car's relation. A pull, or the auto refresh started by loadVehicleData, reaches
 * onRefreshTriggered through ContainerPtrHandler; that method asks the presenter for vehicle
 * status and the car list, and onCarListLoaded picks the car that applySelectedCar turns into a
 * page. A round ends when RefreshResultObserver gets a result or error, or when an 18-second
 * timeout fires; the refreshing flag, subscription and uiHandler are shared between these paths.
 * The selected VIN lives both in selectedVin and in VehicleBusinessCacheManager, and
 * updateMqttState opens or closes an MQTT connection that subscribes to the CONTROL topic of that
 * VIN.
 */
package com.welreria.vehicle.main.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.carlist.CarListHelper;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.SimpleVehicleObserver;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.main.bean.VehicleMenuItem;
import com.welreria.vehicle.main.widgets.FixScrollerPtrFrameLayout;
import com.welreria.vehicle.main.widgets.RefreshHeaderView;
import com.welreria.vehicle.module.adapter.VehicleBindListAdapter;
import com.welreria.vehicle.module.adapter.VehicleMenuAdapter;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.fragment.BaseVehicleFragment;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.module.base.view.ContainerRefreshCallback;
import com.welreria.vehicle.module.event.ApiError;
import com.welreria.vehicle.module.guide.flow.SecurityFlowNavigator;
import com.welreria.vehicle.module.home.mvp.ContainerPresenter;
import com.welreria.vehicle.module.home.mvp.ContainerPresenterImpl;
import com.welreria.vehicle.module.home.mvp.ContainerView;
import com.welreria.vehicle.module.mqtt.MqttClientManager;
import com.welreria.vehicle.module.task.VehicleInfoAsyncTask;
import com.welreria.vehicle.module.ui.ContainerUiHelper;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.util.ClickDebounceUtil;
import com.welreria.vehicle.module.util.MqttTopicHelper;
import com.welreria.vehicle.module.util.SecurityAlarmConfig;
import com.welreria.vehicle.module.vehicle.AuthBindVehicleFragment;
import com.welreria.vehicle.module.vehicle.ByodVehicleFragment;
import com.welreria.vehicle.module.vehicle.OwnerVehicleFragment;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.utils.GsonUtils;
import com.welreria.vehicle.utils.VehicleLogUtil;
import com.trello.rxlifecycle3.android.ActivityEvent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One object serves as the MVP view, the refresh callback for the car pages, the click listener
 * for every title and menu view, and the MQTT callback, so all of these paths read and write the
 * same fields.
 */
public class VehicleMainContainerActivity extends BaseMvpActivity<ContainerView> implements ContainerRefreshCallback, ContainerView, View.OnClickListener, MqttClientManager.MqttCallbackListener {

    private static final String TAG = "VehicleMainContainerActivity";
    private ImageView backButton;
    private View titleView;
    private ImageView myCarsButton;
    private View mainContainerView;
    private View titleLeftView;
    private TextView carNameView;
    private ImageView homeControlArrow;
    private FixScrollerPtrFrameLayout refreshLayout;
    private ImageView actionMenuButton;
    private ImageView actionShowerButton;
    private View menuContainer;
    private View menuView;
    private CardView menuCard;
    private View dotView;
    private View carDotView;
    private View fragmentRoot;
    private RecyclerView moreMenuRecycler;
    private String lastMobile;
    /**
     * Set by RefreshResultObserver.onSubscribe. It is disposed when the next refresh round starts
     * or when the timeout fires, so at most one presenter result stream is observed at a time.
     */
    Disposable subscription; // disposable handle used to cancel refresh wait
    /**
     * 判断是否需要重新加载VIN数据
     */
    private boolean needsRefresh;
    /**
     * 判断是否处于前台
     */
    private boolean resumed;
    private VehicleMenuAdapter moreMenuAdapter;
    private List<VehicleMenuItem> menuItems;
    private PopupWindow bubblePopup;
    private int screenWidth;
    private Disposable easyCheckTimer;
    private OwnerVehicleFragment ownerFragment;
    private AuthBindVehicleFragment authBindFragment;
    private ByodVehicleFragment byodFragment;
    private String currentFragmentType;
    private boolean refreshing;
    private boolean barInitialized;
    private String selectedVin;
    private String lastVin;
    /**
     * Falls back to 1 when the car's relation text cannot be parsed. Help is enabled only while it
     * equals 1.
     */
    private int relation = 1;
    private CarListInfoResponseBean.CarInfoDetail selectedCar;
    /**
     * Gate for onMenuItemClick: clicks are ignored while it is false. initImmersionBar sets it
     * false, and the 500 ms timer, the close button or hideMenuContainer set it back to true.
     */
    private boolean menuDismissed;
    private boolean easyCheckEnabled;
    private boolean helpEnabled = true;
    private boolean reloadEnabled = true;
    private boolean touchBlocked = false;

    private MqttClientManager mqttManager;

    /**
     * Static, so it outlives any single activity instance. It maps a VIN to the last MQTT enabled
     * flag given to updateMqttState, and isCachedTrue reads it.
     */
    private static Map<String, Boolean> sBooleanCache = new HashMap<>();

    private ImageView mQuestscan;

    /**
     * 标记账号是否未发生改变
     */
    private boolean accountChanged = true;

    /**
     * Per-VIN choice between the byod page (true) and the other pages (false). It is written by
     * applySelectedCar and by ApiError codes 11007 and 11008. It is cleared when the account
     * changes, on a new intent, on destroy, and when the previously selected VIN is no longer
     * bound.
     */
    private final HashMap<String, Boolean> vinPinCodeMap = new HashMap<>();


    /**
     * Bound cars shown in the bind-list popup. Its size decides whether the switch arrow is
     * visible, and onCarListLoaded either refreshes its plates in place or replaces it.
     */
    private final List<CarListInfoResponseBean.CarInfoDetail> carList = new ArrayList<>();

    /**
     * Tasks started by onPinCodeChanged. Each task's key is released as an MQTT topic when
     * cancelAsyncTasks runs on destroy.
     */
    private final List<VehicleInfoAsyncTask> asyncTasks = new ArrayList<>();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted 18000 ms after a refresh round starts and removed by finishRefreshing, so a round
     * without any presenter answer still ends through stopRefreshing.
     */
    private final Runnable refreshRunnable = () -> stopRefreshing();

    private final ContainerUiHelper uiHelper = new ContainerUiHelper();

    /**
     * Built at field initialization with this activity as its view, before onCreate runs.
     */
    protected ContainerPresenter presenter = new ContainerPresenterImpl(this);

    @Override
    public void onCarListLoaded(CarListInfoResponseBean carListInfo) {
        // Keeps the VIN selected before this load. Example: old VIN A and a new list [B, C]: A is
        // missing, so the pin map is cleared and B is chosen. If the list is null, empty, or
        // filters down to nothing, info stays null and applySelectedCar closes the screen.
        String oldVin = selectedVin;
        CarListInfoResponseBean.CarInfoDetail info = null;
        if (carListInfo != null) {
            CarListInfoResponseBean.DataBean data = (CarListInfoResponseBean.DataBean) carListInfo.getData();
            if (data != null && data.getBound_vin_list() != null && !data.getBound_vin_list().isEmpty()) {
                List<CarListInfoResponseBean.CarInfoDetail> list = CarListHelper.filterCarList(data.getBound_vin_list());
                if (!list.isEmpty()) {
                    AuthStateCache.getInstance().setCarList(list);
                    // accountChanged is true only when the previous and current mobile are both
                    // non-empty and equal (see refreshAccountState). With the same count and the
                    // same VINs, the cached objects are kept and only their plate numbers are
                    // updated, matched by VIN. Otherwise the cached list is replaced.
                    if (carList.size() == list.size() && accountChanged && hasSameVins(list)) {
                        // 同一账号且车辆数量未变时只同步车牌号
                        for (CarListInfoResponseBean.CarInfoDetail detail : list) {
                            if (detail == null) continue;
                            for (CarListInfoResponseBean.CarInfoDetail cached : carList) {
                                if (cached == null || !cached.getVin().equals(detail.getVin())) continue;
                                cached.setVehicle_no(detail.getVehicle_no());
                            }
                        }
                    } else {
                        carList.clear();
                        carList.addAll(list);
                    }
                    // A VIN that disappeared makes the first car the selection. A VIN still bound
                    // keeps its selection, using the entry from the fresh list.
                    if (!CarListHelper.containsVin(oldVin, list)) {
                        vinPinCodeMap.clear();
                        info = list.get(0);
                    } else {
                        info = CarListHelper.findByVin(oldVin, list, false);
                    }
                }
            }
        }
        applySelectedCar(info);
    }

    /**
     * Returns false as soon as a cached entry is null or its VIN is missing from the new list.
     * Together with the caller's size check, this decides whether the cached objects can be kept.
     */
    private boolean hasSameVins(List<CarListInfoResponseBean.CarInfoDetail> list) {
        for (CarListInfoResponseBean.CarInfoDetail cached : carList) {
            if (cached == null || !CarListHelper.containsVin(cached.getVin(), list)) return false;
        }
        return true;
    }

    @Override
    public void onSubscribeFailure(IMqttToken iMqttToken, Throwable throwable) {
        // The failure message is appended to the toast text, and the stack trace goes to the log.
        ToastUtils2.show("MQTT订阅失败" + throwable.getMessage());
        throwable.printStackTrace();
    }

    public void setReloadEnabled(boolean enabled) {
        this.reloadEnabled = enabled;
    }

    public boolean isReloadEnabled() {
        return this.reloadEnabled;
    }

    public void setTouchBlocked(boolean blocked) {
        this.touchBlocked = blocked;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While blocked, every touch is dropped before any child view sees it.
        if(touchBlocked) return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry animation is set before super.onCreate so it applies to this launch; finish
        // sets the matching exit animation.
        overridePendingTransition(R.anim.vehicle_main_anim_in, R.anim.vehicle_main_anim_default);
        super.onCreate(savedInstanceState);
        // Pixel width used to place the easy-check bubble on the right edge when help is hidden.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_activity_container;
    }

    @Override
    protected void setUpData() {
        super.setUpData();
        // Seeds the previous-account value that refreshAccountState compares with the current
        // mobile, and the VIN to show first.
        lastMobile = VehicleBusinessCacheManager.getMobile();
        selectedVin = VehicleBusinessCacheManager.getSelectVin();
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        backButton.setOnClickListener(this);
        myCarsButton.setOnClickListener(this);
        carNameView.setOnClickListener(this);
        homeControlArrow.setOnClickListener(this);
        actionMenuButton.setOnClickListener(this);
        actionShowerButton.setOnClickListener(this);
        menuContainer.setOnClickListener(this);
        menuView.setOnClickListener(this);
        mQuestscan.setOnClickListener(this);
    }

    /**
     * An unknown key or a stored false both give false. Only a true stored by updateMqttState
     * gives true.
     */
    public static boolean isCachedTrue(String key) {
        Boolean value = sBooleanCache.get(key);
        return value != null && value;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }
    /**
     * Closes the pull indicator only while it is open, then re-evaluates the my-cars dot.
     */
    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        updateCarDotVisibility(true);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.fl_title);
        myCarsButton = findViewById(R.id.iv_mycars);
        mainContainerView = findViewById(R.id.fl_main);
        carNameView = findViewById(R.id.tv_car_name);
        titleLeftView = findViewById(R.id.rl_title_left);
        homeControlArrow = findViewById(R.id.iv_home_control_arrow);

        refreshLayout = findViewById(R.id.ptrframelayout);
        actionMenuButton = findViewById(R.id.iv_action_menu);
        actionShowerButton = findViewById(R.id.iv_action_shower);
        menuContainer = findViewById(R.id.view_menu_container);
        menuView = findViewById(R.id.view_menu);
        menuCard = findViewById(R.id.cv_menu);
        dotView = findViewById(R.id.view_dot);
        carDotView = findViewById(R.id.view_car_dot);
        fragmentRoot = findViewById(R.id.fl_fragment_root);
        mQuestscan = findViewById(R.id.tv_menu_qscan);
        //设置下拉刷新VIEW
        final RefreshHeaderView header = new RefreshHeaderView(this);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setHeaderView(header);
        // The handler holds the activity weakly and checks reloadEnabled and the current page
        // before allowing a pull.
        refreshLayout.setPtrHandler(new ContainerPtrHandler(this));


        // The title bar starts below the status bar with dark status text. switchFragment flips
        // this for the byod page.
        configureImmersionBar(titleView, true);
        moreMenuRecycler = findViewById(R.id.rv_vehicle_main_more_menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the flag before refreshAccountState loads data, so onResume reloads again only if
        // setNeedsRefresh(true) is called between onStart and onResume.
        needsRefresh = false;
        selectedVin = VehicleBusinessCacheManager.getSelectVin();
        refreshAccountState();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so ApiError events are handled from onResume
        // until the screen stops.
        resumed = false;
    }
    @Override
    protected void onDestroy() {
        // 关闭MQTT连接
        if (mqttManager != null) {
            // The callback is removed and the field nulled, so the MQTT callbacks that check
            // mqttManager do nothing after destroy.
            mqttManager.removeCallback(this);
            mqttManager.disconnect();
            mqttManager = null;
        }
        // Marks the shared SecurityAlarmConfig as released by this screen.
        SecurityAlarmConfig.getInstance(this).setReleased(true);
        // Drops every pending delayed load and the refresh timeout, so none of them runs on a
        // destroyed activity.
        uiHandler.removeCallbacksAndMessages(null);
        vinPinCodeMap.clear();
        cancelAsyncTasks();

        lastVin = null;
        SecurityFlowNavigator.getInstance().dismiss(this);
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.dismiss();
        }
        bubblePopup = null;
        if (easyCheckTimer != null) {
            easyCheckTimer.dispose();
            easyCheckTimer = null;
        }
        AuthStateCache.getInstance().clear();

        super.onDestroy();
    }

    /**
     * Cancels every tracked pin-code task and collects its key. The keys are then released as
     * verified MQTT topics on a new thread rather than on the main thread.
     */
    private void cancelAsyncTasks() {
        // 取消异步校验车辆相关信息任务
        List<String> topics = new ArrayList<>();
        for (VehicleInfoAsyncTask task : asyncTasks) {
            if (task == null) continue;
            topics.add(task.getKey());
            task.cancel(true);
        }
        if (topics.size() > 0) {
            new Thread(() -> releaseTopics(topics)).start();
        }
    }

    private static void releaseTopics(List<String> list) {
        for (String topic : list) {
            MqttTopicHelper.clearVerified(topic);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100. The scan result extra is sent to loginByScan behind a progress
        // hud, which showQscanLoginSuccess or showErrorHud later hide.
        if (requestCode == 100 && resultCode == 100) {
            if (presenter != null && data != null) {
                showHud(getString(R.string.vehicle_main_hint_auth_login));
                presenter.loginByScan(data.getStringExtra("result_extra_scan_result_key"));
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Reloads only when setNeedsRefresh(true) was called after onStart, then resets the flag
        // so the next resume does not reload again.
        if (needsRefresh) {
            refreshAccountState();
        }
        needsRefresh = false;
    }
    @Override
    public void onVinChanged(String vin) {
        // A delayed, forced reload of the given VIN: 800 ms later the refresh starts, even if the
        // frame is disabled.
        loadVehicleData(true, true, vin);
    }
    @Override
    public void onCarChanged(String vin, String pinCode) {
        String oldVin = selectedVin;
        // Reuses the car already applied. Before any car is applied, it falls back to the car list
        // cached as JSON for the current mobile.
        CarListInfoResponseBean.CarInfoDetail info = selectedCar != null ? selectedCar: loadCarFromCache(oldVin);
        applySelectedCar(info);
    }

    @Override
    public BasePresenter2 getPresenter() {
        return presenter;
    }
    @Override
    public void onPinCodeChanged(String vin) {
        // If the topic pair is not yet verified, an async check is started and tracked so destroy
        // can cancel it. Otherwise the stored verified state is applied at once.
        if (!MqttTopicHelper.isVerified(this, selectedVin, vin)) {
            VehicleInfoAsyncTask task = new VehicleInfoAsyncTask(this, vin, selectedVin);
            asyncTasks.add(task);
            task.execute();
        } else {
            MqttTopicHelper.applyVerified(selectedVin, vin);
        }
    }

    @Override
    public void updateMqttState(String vin, boolean enabled) {
        // The flag is recorded per VIN first. Enabling creates, registers and initializes the
        // client only once per activity, then connects if it is not connected; disabling tears the
        // client down and nulls the field.
        sBooleanCache.put(vin, enabled);
        if (enabled) {
            if (mqttManager == null) {
                mqttManager = MqttClientManager.getInstance();
                mqttManager.addCallback(this);
                mqttManager.init(this);
            }
            if (!mqttManager.isConnected()) {
                mqttManager.connect();
            }
        } else if (mqttManager != null) {
            mqttManager.removeCallback(this);
            mqttManager.disconnect();
            mqttManager = null;
        }
    }

    @Override
    public void showErrorHud(String errorMessage) {
        hideHud();
        showToast(Gravity.BOTTOM, errorMessage);
    }

    @Override
    public void showQscanLoginSuccess() {
        hideHud();
        showToast(Gravity.BOTTOM, getString(R.string.vehicle_main_qscan_login_success));
    }
    @Override
    public void finish() {
        super.finish();
        // 退出动画
        overridePendingTransition(R.anim.vehicle_main_anim_default, R.anim.vehicle_main_anim_out);
    }
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks on the same view within 1000 ms are dropped. The scan entry runs a second
        // debounce of its own below.
        if (!ClickDebounceUtil.isValidClick(v, 1000L)) return;
        if(v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_action_menu) {
            // The menu is rebuilt on each open. The help item is left out when help is disabled,
            // and the easy-check item is left out when that permission check fails.
            easyCheckEnabled = AuthStateCache.getInstance().hasPermission(selectedVin, "7-4-1-1-0");
            menuItems = new ArrayList<>();
            String[] menuTexts = getResources().getStringArray(R.array.vehicle_main_more_menu_texts);
            TypedArray menuImages = getResources().obtainTypedArray(R.array.vehicle_main_more_menu_images);
            // If the text and image arrays differ in length, the error is logged and the menu
            // stays empty.
            if (menuTexts.length != menuImages.length()) {
                menuImages.recycle();
                Log.e(TAG, "Vehicle main more menu text and top image length not equal.");
            } else {
                for (int i=0; i<menuTexts.length; i++) {
                    if (getString(R.string.vehicle_main_menu_help).equals(menuTexts[i]) && !helpEnabled) continue;
                    if (getString(R.string.vehicle_main_menu_easy_check).equals(menuTexts[i]) && !easyCheckEnabled) continue;
                    menuItems.add(new VehicleMenuItem(menuTexts[i], menuImages.getDrawable(i)));
                }
                menuImages.recycle();
            }
            moreMenuAdapter = new VehicleMenuAdapter(this, menuItems, createMenuListener());
            // At most 4 columns, and fewer when there are fewer items. For example, 3 items give 3
            // columns, while an empty menu keeps 4.
            int count = 4;
            if (menuItems != null && !menuItems.isEmpty() && menuItems.size() < 4) {
                count = menuItems.size();
            }
            GridLayoutManager layoutManager = new GridLayoutManager(this, count);
            moreMenuRecycler.setLayoutManager(layoutManager);
            moreMenuRecycler.setAdapter(moreMenuAdapter);
            updateMenuDots();
            // The easy-check bubble is not started while the security guide is on screen.
            if (!SecurityFlowNavigator.getInstance().isShowing(this)) {
                startEasyCheckTimer();
            }
        } else if (v.getId() == R.id.iv_action_shower) {
            VehicleComponentProvider.getVehicleExternalViewer().showExhibitionPage();
        } else if(v.getId() == R.id.iv_mycars) {//跳转到我的爱车
            // Opening my cars while the dot shows clears both stored dot flags for this mobile, so
            // the dot stays hidden. If there are new VINs, the first one becomes the stored
            // selection, but only when a different VIN is currently selected.
            if (carDotView != null && carDotView.getVisibility() == View.VISIBLE) {
                updateCarDotVisibility(false);
                String mobile = VehicleBusinessCacheManager.getMobile();
                if (!TextUtils.isEmpty(mobile)) {
                    VehicleComponentProvider.getVehicleSafeDataStore().putBoolean("pre_cache_carcontrol", "key_need_show_main_tts_dot" + mobile, false);
                }
                String mobile2 = VehicleBusinessCacheManager.getMobile();
                if (!TextUtils.isEmpty(mobile2)) {
                    VehicleComponentProvider.getVehicleSafeDataStore().putBoolean("pre_cache_carcontrol", "key_need_show_main_touchbar_dot" + mobile2, false);
                }
                String[] vins = AuthStateCache.getInstance().getNewVins(this);
                if (vins != null && vins.length > 0) {
                    String newVin = vins[0];
                    if (!TextUtils.isEmpty(selectedVin) && !selectedVin.equals(newVin)) {
                       VehicleBusinessCacheManager.setSelectVin(newVin);
                    }
                }
            }
             //跳转
            ARouter.getInstance().build("/vehicle_main/showMyLoveCarViewController").navigation();
        } else if (v.getId() == R.id.tv_car_name || v.getId() == R.id.iv_home_control_arrow) {
            // The arrow is visible only when more than one car is bound, so a single car never
            // opens the list.
            if (homeControlArrow.getVisibility() != View.VISIBLE) return;
            showBindListPopup();
        } else if (v.getId() == R.id.view_menu_container) {
            hideMenuContainer();
        } else if (v.getId() == R.id.tv_menu_qscan) {
            if (DebouncingUtils.isValid(v, 1000)) {
                if (VehicleComponentProvider.getVehicleUnifiedScanSupporter() != null) {
                    VehicleComponentProvider.getVehicleUnifiedScanSupporter().showUnifiedScanPage();
                } else {
                    // Without a unified scan page, the built-in scanner opens, with a charging
                    // flag taken from a service check on the selected VIN.
                    ARouter.getInstance().build("/vehicle_main/scan").withBoolean("isChargeAble", AuthStateCache.getInstance().hasService(selectedVin, "2-9-3")).navigation(this);
                }
            }
        }
    }

    private VehicleMenuAdapter.VehicleMenuListener createMenuListener() {
        return (view, menuView, text) -> onMenuItemClick(view, menuView, text);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiverVehicleMessage(ApiError message) {
        // Events are ignored unless the screen is resumed. Codes 11007 and 11008 carry a VIN,
        // which is stored as byod or not byod and then reloaded immediately with a forced refresh;
        // code 11006 reloads the selected VIN after a delay.
        if (!resumed || message == null) return;
        int code = message.getCode();
        if (10014 == code) {
            setHelpEnabled(true);
        } else if (11006 == code) {
            loadVehicleData(true, true, selectedVin);
        } else if (11007 == code) {
            String newVin = (String) message.getData();
            vinPinCodeMap.put(newVin, true);
            loadVehicleData(false, true, newVin);
        } else if (11008 == code) {
            String oldVin = (String) message.getData();
            vinPinCodeMap.put(oldVin, false);
            loadVehicleData(false, true, oldVin);
        }
    }

    @Override
    public void messageArrived(String string, MqttMessage mqttMessage) {
        // The payload is decoded with the platform default charset, only for logging.
        Log.d(TAG, "messageArrived: topic = " + string + " message = " + new String(mqttMessage.getPayload()));
    }

    @Override
    public void connectionLost(Throwable cause) {
        if (cause != null) {
            Log.d(TAG, "connectionLost 原因 : " + cause.getMessage());
            cause.printStackTrace();
        }
    }

    @Override
    public void connectComplete(boolean reconnect, String serverUri) {
        // The first connection subscribes in onConnectSuccess, so this path resubscribes only
        // after an automatic reconnect.
        if (!reconnect) return;
        if (mqttManager != null) {
            VehicleLogUtil.d("MQTT", "mqtt重连");
            mqttManager.subscribe("CONTROL/" + selectedVin);
        }
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void onConnectSuccess(IMqttToken token) {
        if (mqttManager != null) {
            // Subscribes to the CONTROL topic of the VIN selected at the moment the connection
            // succeeds.
            mqttManager.subscribe("CONTROL/" + selectedVin);
        }
        ToastUtils2.show("MQTT连接成功");
    }

    @Override
    public void onConnectFailure(IMqttToken token, Throwable throwable) {
        ToastUtils2.show("MQTT连接失败" + throwable.getMessage());
        throwable.printStackTrace();
    }

    @Override
    public void onSubscribeSuccess(IMqttToken token, String topic) {
    }

    @Override
    public void onVehicleStatus(String status) {
    }

    public void notifyVinChanged(String vin) {
        // Only the owner and auth-bind pages are told of a VIN change; the byod page is not.
        if (authBindFragment != null) authBindFragment.onVinChanged(vin);
        if (ownerFragment != null) ownerFragment.onVinChanged(vin);
    }

    @Override
    public String getSelectedVin() {
        return selectedVin;
    }

    public void hideMenuContainer() {
        // Marks the menu as dismissed, which also reopens the onMenuItemClick gate.
        menuDismissed = true;
        menuContainer.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(menuContainer, View.GONE);
        if (bubblePopup != null && bubblePopup.isShowing()) {
            bubblePopup.dismiss();
        }
    }

    public void setHelpEnabled(boolean enabled) {
        // Help ends up enabled only when it is requested and this permission check is false. For
        // example, enabled true with the check true gives false.
        boolean suppressHelp = AuthStateCache.getInstance().hasPermission(selectedVin, "2-2-2-8-0");
        helpEnabled = enabled && !suppressHelp;
    }

    public void startEasyCheckTimer() {
        // Runs only when easy check is enabled and the bubble is still due. Tick 0 fires at 150 ms
        // and shows the bubble; tick 1 fires at 3150 ms and hides it, then take(2) ends the
        // stream.
        boolean checkEnabled = easyCheckEnabled && AuthStateCache.getInstance().shouldShowEasyCheckBubble(this);
        if (!checkEnabled) return;
        easyCheckTimer = Observable.interval(150L, 3000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(2)
                .subscribe(
                        times -> handleEasyCheckTimer(times),
                        throwable -> logEasyCheckError(throwable));
    }

    public void finishRefreshing() {
        // Clears the flag and removes the 18-second timeout; the view-side cleanup happens in the
        // helper.
        refreshing = false;
        uiHandler.removeCallbacks(refreshRunnable);
        uiHelper.onRefreshFinished();
    }

    public void removeAsyncTask(VehicleInfoAsyncTask task) {
        asyncTasks.remove(task);
    }

    public void scheduleVinSwitch(String vin) {
        // After one second on the main thread, the owner and auth-bind pages reload the VIN. The
        // DESTROY binding stops the call from reaching a destroyed activity.
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new SimpleVehicleObserver() {
                            @Override
                            public void doOnNext(Object aLong) {
                                VehicleMainContainerActivity.refreshFragmentsVin(VehicleMainContainerActivity.this, vin);
                            }
                        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // A relaunch starts fresh: byod choices are dropped, the stored VIN is read again, and a
        // delayed forced reload follows.
        vinPinCodeMap.clear();
        selectedVin = VehicleBusinessCacheManager.getSelectVin();
        setIntent(intent);
        loadVehicleData(true, true, selectedVin);
    }
    static boolean isTopPageVisible(VehicleMainContainerActivity activity) {
        // A pull is allowed when no page is shown, or when the page is a BaseVehicleFragment that
        // reports it can be pulled. Any other fragment type blocks the pull.
        return activity.uiHelper.getCurrentFragment() == null || (activity.uiHelper.getCurrentFragment() instanceof BaseVehicleFragment && ((BaseVehicleFragment) activity.uiHelper.getCurrentFragment()).canPullRefresh());
    }
    private void refreshAccountState() {
        String mobile = VehicleBusinessCacheManager.getMobile();
        // accountChanged becomes true only when the previous and current mobile are both non-empty
        // and equal. For example, an empty previous mobile gives false and clears the byod
        // choices.
        if (TextUtils.isEmpty(lastMobile) || TextUtils.isEmpty(mobile) || !lastMobile.equals(mobile)) {
            accountChanged = false;
            vinPinCodeMap.clear();
        } else {
            accountChanged = true;
        }
        lastMobile = mobile;
        String token = VehicleBusinessCacheManager.getUserToken();
        // Without a user token the screen closes. With a token, a reload runs unless the security
        // guide is running, and a pending guide is started once, anchored to the back and my-cars
        // buttons.
        if (!TextUtils.isEmpty(token)) {
            if (refreshLayout != null) refreshLayout.setEnabled(true);
            if (!SecurityFlowNavigator.getInstance().isRunning()) {
                loadVehicleData(true, true, selectedVin);
            }
            if (SecurityFlowNavigator.getInstance().isPendingStart()) {
                SecurityFlowNavigator.getInstance().start(this, selectedVin, backButton, myCarsButton);
                SecurityFlowNavigator.getInstance().setPendingStart(false);
            }
        } else {
            finish();
        }
    }

    private void updateMenuDots() {
        // 更多菜单游标显示
        String mobile = VehicleBusinessCacheManager.getMobile();
        // The key is per mobile. Writing false on each open makes the more-menu dot a one-time
        // hint.
        String key = "key_need_show_more_item_dot".concat(mobile);
        //为了使更多菜单游标只显示一次标志位
        VehicleComponentProvider.getVehicleSafeDataStore().putBoolean("pre_cache_carcontrol", key, false);

        if (dotView != null) {
            // Here only the easy-check dot is considered. applySelectedCar also shows the dot for
            // the guide's menu dot.
            boolean needEasyCheckDot = easyCheckEnabled && SecurityFlowNavigator.getInstance().shouldShowEasyCheckDot(this);
            int visibility = needEasyCheckDot ? View.VISIBLE : View.GONE;
            dotView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(dotView, visibility);
        }
        // The byod flag lets the helper style the menu for the full-bleed page, and
        // initImmersionBar is passed as its callback.
        uiHelper.showMenu(this, menuContainer, menuView, (TextUtils.equals(currentFragmentType, "byod")), () -> initImmersionBar());
    }

    private void showBindListPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.vehicle_main_pop_v_bindlist, null);
        RecyclerView recyclerBindList = view.findViewById(R.id.rv_bindlist);
        recyclerBindList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // 将车辆列表中的选中车辆设置为当前车
        VehicleBindListAdapter.markSelected(selectedVin, carList);
        VehicleBindListAdapter adapter = new VehicleBindListAdapter(carList);
        adapter.setSelectedVin(selectedVin);

        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onBindItemClick(adapter, quickAdapter, itemView, position));
        recyclerBindList.setAdapter(adapter);
        // The arrow turns to -180 while the list is open; resetImmersionBar turns it back to 0
        // when the window closes.
        uiHelper.showBindListWindow(view, titleLeftView, () -> VehicleMainContainerActivity.this.resetImmersionBar());
        homeControlArrow.setRotation(-180);
    }

    private void showCarName(CarListInfoResponseBean.CarInfoDetail info) {
        // The name falls back from plate, to formatted model name, to formatted VIN, to "unknown".
        // info must be non-null.
        TextView nameView = carNameView;
        if (nameView != null) {
            if (!TextUtils.isEmpty(info.getVehicle_no())) {
                nameView.setText(info.getVehicle_no());
            } else if (!TextUtils.isEmpty(info.getModel_name())) {
                nameView.setText(uiHelper.formatCarName(info.getModel_name()));
            } else if (!TextUtils.isEmpty(info.getVin())) {
                nameView.setText(uiHelper.formatCarName(info.getVin()));
            } else {
                nameView.setText("unknown");
            }
        }
    }

    /**
     * 刷新车列表
     */
    private void loadVehicleData(boolean delayed, boolean forceRequest, String vin) {
        // The VIN is stored even when no refresh follows. For example, (false, false, vin) during
        // a running refresh only records the VIN.
        this.selectedVin = vin;
        if (refreshLayout == null || (refreshLayout.isRefreshing() && !forceRequest)) return;

        // A forced reload first closes any open refresh so a new one can start.
        if (forceRequest) {
            refreshLayout.refreshComplete();
        }
        if (delayed) {
            uiHandler.postDelayed(() -> autoRefreshIfEnabled(forceRequest), 800L);
        } else if (refreshLayout.isEnabled() || forceRequest) {
            refreshLayout.autoRefresh(true);
        }
    }
    private void autoRefreshIfEnabled(boolean forceRequest) {
        if (refreshLayout == null) return;
        // Checks again after the 800 ms delay, since the layout or its enabled state may have
        // changed meanwhile.
        if (!refreshLayout.isEnabled() && !forceRequest) return;
        refreshLayout.autoRefresh(true);
    }

    private void updateCarList(List<CarListInfoResponseBean.CarInfoDetail> list) {
        // A null or empty list leaves the cached cars unchanged.
        if (list == null || list.isEmpty()) return;
        carList.clear();
        carList.addAll(list);
    }

    private CarListInfoResponseBean.CarInfoDetail loadCarFromCache(String vin) {
        String key = VehicleBusinessCacheManager.getMobile() + "_key_bind_car_list";
        CarListInfoResponseBean.CarInfoDetail info = null;
        // The JSON is read from a per-mobile key. Text that is not a JSON object is replaced by
        // null, and the result is written back to the car-list cache, so a bad entry is
        // overwritten.
        String json = SecurityAlarmConfig.getInstance(this).getCache(key, null);
        // 缓存内容不是合法JSON时丢弃
        try {
            new JSONObject(json);
        } catch (Exception e) {
            json = null;
        }
        SecurityAlarmConfig.getInstance(this).putCarListCache(VehicleBusinessCacheManager.getMobile(), json);
        if (!TextUtils.isEmpty(json)) {
            try {
                CarListInfoResponseBean bean = (CarListInfoResponseBean) GsonUtils.json2Obj(json, CarListInfoResponseBean.class);
                if (bean != null && bean.getData() != null) {
                    CarListInfoResponseBean.DataBean data = (CarListInfoResponseBean.DataBean) bean.getData();
                    if (data.getBound_vin_list() != null && !data.getBound_vin_list().isEmpty()) {
                        List<CarListInfoResponseBean.CarInfoDetail> list = CarListHelper.filterCarList(data.getBound_vin_list());
                        if (!list.isEmpty()) {
                            // Returns the car with the given VIN, or the first car when that VIN
                            // is not bound; any parse failure returns null.
                            CarListInfoResponseBean.CarInfoDetail found = !CarListHelper.containsVin(vin, list)
                                    ? list.get(0) : CarListHelper.findByVin(vin, list, false);
                            updateCarList(list);
                            info = found;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private void onMenuItemClick(View view, View menuView, String text) {
        // Clicks that arrive while the gate is closed, within 500 ms of the menu first opening,
        // are ignored.
        if (!menuDismissed) return;
        if (getString(R.string.vehicle_main_menu_eguide).equals(text)) {
            // 我的用户手册
            VehicleComponentProvider.getVehicleExternalViewer().showOnlineServicePage();
        } else if (getString(R.string.vehicle_main_menu_phone).equals(text)) {
            // 客服专线
            PhoneUtils.dial("4001234567");
        } else if (getString(R.string.vehicle_main_menu_help).equals(text)) {
            // 人工帮助
            if (refreshing) {
                showToast(Gravity.BOTTOM, getString(R.string.vehicle_main_hint_refreshing));
            } else {
                hideMenuContainer();
                EventBus.getDefault().post(new ApiError<>(10010, Boolean.TRUE));
            }
        } else if (getString(R.string.vehicle_main_menu_easy_check).equals(text)) {
            // easy check点击
        }
        // Every handled item closes the menu, including items with no action of their own.
        hideMenuContainer();
    }

    private void onTimerTick(Long time) {
        // The first timer tick reopens the menu-click gate.
        menuDismissed = true;
    }

    private void onTimerError(Throwable throwable) {
        // An error also reopens the gate, so the menu never stays unclickable.
        menuDismissed = true;
    }

    static void refreshFragmentsVin(VehicleMainContainerActivity activity, String vin) {
        // Static and called with an explicit activity so timers and observers can reach the pages.
        // Only pages already created are refreshed.
        OwnerVehicleFragment owner = activity.ownerFragment;
        if (owner != null) {
            owner.refreshVehicle(vin);
        }
        AuthBindVehicleFragment authBind = activity.authBindFragment;
        if (authBind != null) {
            authBind.refreshVehicle(vin);
        }
    }

    private static void logEasyCheckError(Throwable throwable) {
        // Logs the throwable's message only, with no stack trace.
        Log.d(TAG, "Display easy check bubble error," + throwable.getMessage());
    }

    private void handleEasyCheckTimer(Long times) {
        // The bubble points left under the help item when help is shown, and right otherwise. With
        // help hidden on a 1080 px screen at 3x density, x = 1080 - 576 = 504 px and y = 138 px.
        if (times.longValue() == 0L) {
            PopupWindow window = null;
            View view = getLayoutInflater().inflate(R.layout.vehicle_main_bubble_easy_check, null);
            RecyclerView anchor = moreMenuRecycler;
            boolean helpShown = helpEnabled;
            int width = screenWidth;
            if (view != null) {
                window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView leftBubble = view.findViewById(R.id.iv_vehicle_main_easy_check_bubble_left);
                ImageView rightBubble = view.findViewById(R.id.iv_vehicle_main_easy_check_bubble_right);
                leftBubble.setVisibility(helpShown ? View.VISIBLE : View.GONE);
                rightBubble.setVisibility(!helpShown ? View.VISIBLE : View.GONE);
                int x;
                if (helpShown) {
                    x = SizeUtils.dp2px(42);
                } else {
                    x = width - SizeUtils.dp2px(192);
                }
                int y;
                if (helpShown) {
                    y = SizeUtils.dp2px(120);
                } else {
                    y = SizeUtils.dp2px(46);
                }
                window.setAnimationStyle(R.style.vehicle_main_easy_check_bubble_anim);
                window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
                VdsAgent.showAtLocation(window, anchor, Gravity.NO_GRAVITY, x, y);
            }
            // Stored even when inflation gives null, so destroy and tick 1 always check the
            // current bubble.
            bubblePopup = window;
        } else if (times.longValue() == 1L) {
            // The second tick hides the bubble and writes false under this mobile's easy-check
            // bubble key.
            if (bubblePopup != null && bubblePopup.isShowing()) {
                bubblePopup.dismiss();
            }
            String mobile = VehicleBusinessCacheManager.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                VehicleComponentProvider.getVehicleSafeDataStore().putBoolean("pre_cache_carcontrol", "key_need_show_easy_check_bubble" + mobile, false);
            }
        }
    }

    static void onRefreshTriggered(VehicleMainContainerActivity activity) {
        // A previous round's result stream is dropped, so a late answer from it cannot end the new
        // round.
        if (activity.subscription != null && !activity.subscription.isDisposed()) {
            activity.subscription.dispose();
        }
        final Observable<String> stringObservable = activity.presenter.getRefreshObservable();
        if (stringObservable != null)
            stringObservable.subscribe(new RefreshResultObserver(activity));
        // Status and car-list requests need a VIN; with an empty VIN, only the observer and the
        // timeout run.
        if (!TextUtils.isEmpty(activity.selectedVin)) {
            activity.presenter.refreshVehicleStatus(activity.selectedVin);
            activity.presenter.refreshCarList(activity.selectedVin);
        }
        // The timeout is posted only when a round starts, so repeated pulls during one round do
        // not stack timeouts.
        if (!activity.refreshing) {
            activity.uiHandler.postDelayed(activity.refreshRunnable, 18000L);
        }
        activity.refreshing = true;
    }

    private void stopRefreshing() {
        // Runs on timeout. The flag is cleared and the result stream dropped even on a destroyed
        // activity, but views and pages are touched only while it is alive.
        refreshing = false;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (isDestroyed())
            return;

        if(refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        updateCarDotVisibility(true);
        // Owner and auth-bind pages are told the round timed out.
        if (ownerFragment != null) {
            ownerFragment.onRefreshTimeout();
        }
        if (authBindFragment != null) {
            authBindFragment.onRefreshTimeout();
        }
    }

    private void onBindItemClick(VehicleBindListAdapter adapter, BaseQuickAdapter quickAdapter, View itemView, int position) {
        // Switching cars is refused while a refresh runs.
        if (refreshing) {
            showToast(Gravity.BOTTOM, getString(R.string.vehicle_main_hint_refreshing));
            return;
        }
        uiHelper.dismissBindListWindow();
        CarListInfoResponseBean.CarInfoDetail CarInfoDetailBean = (CarListInfoResponseBean.CarInfoDetail) adapter.getItem(position);
        String newVin = CarInfoDetailBean.getVin();
        // Picking the car already applied (case-insensitive) only closes the popup. lastVin itself
        // changes only once applySelectedCar runs.
        if (!TextUtils.isEmpty(lastVin) && lastVin.equalsIgnoreCase(newVin))
            return;
        SecurityFlowNavigator.getInstance().dismiss(this);
        showCarName(CarInfoDetailBean);
        VehicleBindListAdapter.markSelected(newVin, carList);

        // The name and selection change at once, but the page switches only after the non-forced
        // refresh loads the car list.
        loadVehicleData(false, false, newVin);
    }

    /**
     * 车辆绑定方式变更
     */
    private void applySelectedCar(CarListInfoResponseBean.CarInfoDetail info) {
        // No usable car clears the list and the stored VIN, then closes the screen.
        if (info == null || TextUtils.isEmpty(info.getVin())) {
            carList.clear();
            selectedVin = "";
            VehicleBusinessCacheManager.setSelectVin("");
            finish();
            return;
        }
        String vin = info.getVin();
        selectedCar = info;
        lastVin = vin;
        selectedVin = vin;
        VehicleBusinessCacheManager.setSelectVin(vin);
        VehicleBusinessCacheManager.saveIfHavePin(vin,info.isVehicle_pin_code_flag());
        // INVISIBLE rather than GONE keeps the arrow's space in the title.
        homeControlArrow.setVisibility(carList != null && carList.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        showCarName(info);
        relation = ParseUtils.parseInt(info.getRelation(), 1);
        // Help requires relation 1 and the guide not hiding it; setHelpEnabled also applies the
        // permission check.
        setHelpEnabled(!SecurityFlowNavigator.getInstance().isHelpHidden(this) && relation == 1);

        boolean showAuthBind = SecurityFlowNavigator.getInstance().shouldShowMenuDot(this);
        boolean showEasyCheck = AuthStateCache.getInstance().hasPermission(selectedVin, "7-4-1-1-0") && SecurityFlowNavigator.getInstance().shouldShowEasyCheckDot(this);
        if (dotView != null) {
            int visibility = showAuthBind || showEasyCheck ? View.VISIBLE : View.GONE;
            dotView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(dotView, visibility);
        }
        // Page order: relation 1 gives owner; relation 2 or 4 with a stored true gives byod;
        // relation 2 gives auth bind; relation 4 gives byod. For example, relation 2 with no
        // stored value shows auth bind and stores false. With none of these relations, the page is
        // left unchanged.
        boolean remotePinFlag = AuthStateCache.getInstance().isAnyRelation(vin, 2, 4);
        Boolean localPinFlag = vinPinCodeMap.get(vin);
        boolean showByod = remotePinFlag && localPinFlag != null && localPinFlag;
        if (AuthStateCache.getInstance().isRelation(vin, 1)) {
            vinPinCodeMap.put(vin, false);
            showFragmentForType(1, info);
        } else if (showByod) {
            vinPinCodeMap.put(vin, true);
            showFragmentForType(3, info);
        } else if (AuthStateCache.getInstance().isRelation(vin, 2)) {
            vinPinCodeMap.put(vin, false);
            showFragmentForType(2, info);
        } else if (AuthStateCache.getInstance().isRelation(vin, 4)) {
            vinPinCodeMap.put(vin, true);
            showFragmentForType(3, info);
        }
    }

    /**
     * 切换显示车主、授权和绑定页面
     */
    private void switchFragment(Fragment fragment, String type, CarListInfoResponseBean.CarInfoDetail info) {
        // Layout changes only when the type changes to or from byod, and only for RelativeLayout
        // params. Moving between owner and auth bind keeps the layout as it is.
        ViewGroup.LayoutParams lp = fragmentRoot.getLayoutParams();
        if (lp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
            if (!TextUtils.equals(type, currentFragmentType)) {
                // The byod page is drawn under the title bar, with white icons and light status
                // text. Leaving byod puts the page back below the title, with black icons and dark
                // text.
                if ("byod".equals(type)) {
                    params.removeRule(RelativeLayout.BELOW);
                    fragmentRoot.setLayoutParams(params);
                    tintIcons(getResources().getColor(android.R.color.white));
                    configureImmersionBar(titleView, false);
                } else if (TextUtils.equals("byod", currentFragmentType)) {
                    params.addRule(RelativeLayout.BELOW, R.id.fl_title);
                    fragmentRoot.setLayoutParams(params);
                    tintIcons(getResources().getColor(android.R.color.black));
                    configureImmersionBar(titleView, true);
                }
            }
        }
        // Recorded after the comparison above, so the next call compares against this type.
        currentFragmentType = type;
        uiHelper.switchFragment(fragment, getSupportFragmentManager(), type, info);
    }

    private void tintIcons(int color) {
        // The same tint is applied to every title icon and to the car name text, so the title
        // stays readable on either background.
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        backButton.setImageTintList(colorStateList);
        homeControlArrow.setImageTintList(colorStateList);
        actionShowerButton.setImageTintList(colorStateList);
        myCarsButton.setImageTintList(colorStateList);
        actionMenuButton.setImageTintList(colorStateList);
        mQuestscan.setImageTintList(colorStateList);
        carNameView.setTextColor(color);
    }

    private void showFragmentForType(int type, CarListInfoResponseBean.CarInfoDetail info) {
        // Type 3 gets a flat color background and every other type gets the drawable. Type -1
        // changes only the background.
        if (type == 3) {
            mainContainerView.setBackground(new ColorDrawable(Color.parseColor("#F1F1F0")));
        } else {
            mainContainerView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_main_bg_vehicle_container, null));
        }
        if (type == -1) return;
        switch (type) {
            case 2:
                if (authBindFragment == null) {
                    authBindFragment = new AuthBindVehicleFragment();
                }
                switchFragment(authBindFragment, "auth_bind", info);
                break;
            case 3:
                if (byodFragment == null) {
                    byodFragment = new ByodVehicleFragment();
                }
                switchFragment(byodFragment, "byod", info);
                break;
            // Any type other than 2 or 3 shows the owner page.
            default:
                if (ownerFragment == null) {
                    ownerFragment = new OwnerVehicleFragment();
                }
                switchFragment(ownerFragment, "owner", info);
                break;
        }
    }

    /**
     * 沉浸式状态栏设置
     */
    private void configureImmersionBar(View titleView, boolean setBar) {
        // setBar true asks for dark status text. When dark text is unsupported, 0.2 is passed as
        // the library's fallback status bar alpha.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).reset().titleBarMarginTop(titleView).
                    statusBarDarkFont(setBar).
                    keyboardEnable(true).
                    keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        } else {
            ImmersionBar.with(this).reset().titleBarMarginTop(titleView).
                    statusBarDarkFont(setBar, 0.2f).
                    keyboardEnable(true).
                    keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).
                    init();
        }
    }

    /**
     * 关闭绑车列表弹窗
     */
    private void resetImmersionBar() {
        uiHelper.dismissBindListWindow();
        homeControlArrow.setRotation(0);
    }


    private void initImmersionBar() {
        // Runs once per activity, since nothing resets the flag. It moves the bar offset to the
        // menu card and closes the menu-click gate for 500 ms.
        if (!barInitialized) {
            ImmersionBar.with(this).destroy();
            barInitialized = true;
            if (menuCard != null) {
                ImmersionBar.with(this).reset().titleBarMarginTop(menuCard).
                        statusBarDarkFont(true).
                        keyboardEnable(true).
                        keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).
                        init();
            }

            menuDismissed = false;
            Disposable disposable = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(
                            times -> onTimerTick(times),
                            throwable -> onTimerError(throwable));
            // The close button cancels the pending gate timer before hiding the menu.
            findViewById(R.id.tv_close).setOnClickListener(view -> onCloseClick(disposable, view));
        }
    }

    private void onCloseClick(Disposable disposable, View view) {
        VdsAgent.lambdaOnClick(view);
        // The timer may already have fired, so it is disposed only if it is still live.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        hideMenuContainer();
    }

    private void updateCarDotVisibility(boolean show) {
        if (carDotView == null) return;
        // The TTS dot wins when the flag is on and this mobile's stored value is true, which is
        // the default. Otherwise the auth dot shows when both auth checks pass; for example, a
        // stored false falls through to the auth checks.
        if (show) {
            boolean flagNeedShowTts = AuthStateCache.getInstance().shouldShowTtsDot(this);
            if (flagNeedShowTts) {
                String mobile = VehicleBusinessCacheManager.getMobile();
                boolean needMainTTSDot = !TextUtils.isEmpty(mobile)
                        && VehicleComponentProvider.getVehicleSafeDataStore().getBoolean("pre_cache_carcontrol", "key_need_show_main_tts_dot" + mobile, true);
                int ttsVisibility = needMainTTSDot ? View.VISIBLE : View.GONE;
                carDotView.setVisibility(ttsVisibility);
                VdsAgent.onSetViewVisibility(carDotView, ttsVisibility);
                if (needMainTTSDot) return;
            }
            boolean flagAuthCanUse = AuthStateCache.getInstance().hasPermission(selectedVin, "4-1-1-1-0") && AuthStateCache.getInstance().canUseAuth(this);
            int visibility = flagAuthCanUse ? View.VISIBLE : View.GONE;
            carDotView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(carDotView, visibility);
        } else {
            carDotView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(carDotView, View.GONE);
        }
    }

    /**
     * Pull-to-refresh of the home: pulling is allowed while the car page allows it, and a pull
     * starts a refresh round.
     */
    private static class ContainerPtrHandler extends PtrDefaultHandler {

        /**
         * A weak reference, so the refresh frame does not hold the activity after it is gone.
         */
        private final java.lang.ref.WeakReference<VehicleMainContainerActivity> activityRef;

        ContainerPtrHandler(VehicleMainContainerActivity activity) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            VehicleMainContainerActivity activity = activityRef.get();
            // Pulling needs a live activity, reloading enabled, and a page that allows a pull.
            return activity != null && activity.reloadEnabled && isTopPageVisible(activity);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            VehicleMainContainerActivity activity = activityRef.get();
            // The frame is completed here so its indicator does not stay open when the activity is
            // gone.
            if (activity == null || activity.isDestroyed()) {
                frame.refreshComplete();
                return;
            }
            onRefreshTriggered(activity);
        }
    }

    /**
     * End of a refresh round: the pull indicator closes and the car page reloads its car.
     */
    private static class RefreshResultObserver implements Observer<String> {

        /**
         * A weak reference, so a slow presenter stream does not keep a closed activity reachable.
         */
        private final java.lang.ref.WeakReference<VehicleMainContainerActivity> activityRef;

        RefreshResultObserver(VehicleMainContainerActivity activity) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
        }

        @Override
        public void onSubscribe(Disposable d) {
            VehicleMainContainerActivity activity = activityRef.get();
            if (activity != null) {
                // Kept so the next refresh round or the timeout can dispose this stream.
                activity.subscription = d;
            }
        }

        @Override
        public void onNext(String result) {
            VehicleMainContainerActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // Clearing the timeout comes first, so stopRefreshing does not run after a real
            // answer. Then the indicator closes and the pages reload the selected VIN.
            activity.finishRefreshing();
            activity.onRefreshComplete();
            refreshFragmentsVin(activity, activity.selectedVin);
        }

        @Override
        public void onError(Throwable e) {
            VehicleMainContainerActivity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // An error ends the round the same way, but the pages are not asked to reload.
            activity.finishRefreshing();
            activity.onRefreshComplete();
        }

        @Override
        public void onComplete() {
        }
    }
}
