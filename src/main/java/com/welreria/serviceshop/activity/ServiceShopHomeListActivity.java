/*
 * Shows service shops for a chosen city as a paged list or, in map mode, as map markers with a
 * swipeable card pager, and lets the user filter by city, vehicle model, sort option, business
 * hours and service scope. Location is resolved first, and getMyLocation or onLocationFailed then
 * sends the first page request, which getReq builds from shared fields such as mCity, page, sort,
 * isAsc, preVehicleModel, mBusinessScope and the applied business hours. Results come back to
 * loadBranchInfoList, which rebuilds the vehicle options, the markers, the pager data in
 * mAdapterData and the list adapter, then advances page; loadBranchInfoListEmpty and
 * loadBranchInfoListFailed handle the other outcomes. The filter bar is bound only once the city
 * list arrives, through onGetCityListSuccess, screeGsonBeanData and initViewId, and recently
 * chosen cities are kept in two SharedPreferences files. A sale-advisor card is filled from a
 * separate request that onResume makes after a chat login check.
 */
package com.welreria.serviceshop.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.StringUtils;
import com.rm.kit.widget.MapScaleView;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.rm.kit.widget.charge.dropmenu.DropDownMenu;
import com.rm.kit.widget.charge.dropmenu.util.FilterUrl;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.adapter.DotCardPagerAdapter;
import com.welreria.serviceshop.adapter.DotListExpandCateAdapter;
import com.welreria.serviceshop.adapter.DotListLatelyAdapter;
import com.welreria.serviceshop.adapter.DotListTagAdapter;
import com.welreria.serviceshop.adapter.DotListVehicAdapter;
import com.welreria.serviceshop.adapter.ServiceDotAdapter;
import com.welreria.serviceshop.bean.bo.CityDotListInfoResponseBean;
import com.welreria.serviceshop.bean.bo.CtiyNameAndLettersBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleExclusiveResponseBean;
import com.welreria.serviceshop.bean.bo.ShopInfoListResponseBean;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.serviceshop.bean.entity.PileMapAndListResp;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.di.ServiceShopProvider;
import com.welreria.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.welreria.serviceshop.dialog.ServiceShopNavChoiceDialog;
import com.welreria.serviceshop.mvp.contract.ServiceShopHomeListContract;
import com.welreria.serviceshop.mvp.contract.ServiceShopSearchContract;
import com.welreria.serviceshop.util.AmapTTSController;
import com.welreria.serviceshop.util.CommonUtil;
import com.welreria.serviceshop.util.MapCorrelationUtils;
import com.welreria.serviceshop.util.NoDoubleClickUtils;
import com.welreria.serviceshop.util.SensorEventHelper;
import com.welreria.serviceshop.util.Utils;
import com.welreria.serviceshop.weight.SeekBarView;
import com.welreria.serviceshop.weight.ServiceShopCardSaleSwipeLayout;
import com.welreria.serviceshop.weight.ThreebleListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务门店列表页
 */
public class ServiceShopHomeListActivity extends BaseAppActivity implements ServiceShopHomeListContract.ServiceShopHomeListView, ServiceShopSearchContract.ServiceShopSearchView, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, PtrHandler, ViewPager.OnPageChangeListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener, BaseQuickAdapter.OnItemClickListener,
        ThreebleListView.OnCenterItemClick<PileMapAndListResp.DataBean.RegionListBean, PileMapAndListResp.DataBean.RegionListBean>,
        DropDownMenu.OnTabMenuClickListener, DotListExpandCateAdapter.MyClickListener {

    public NBSTraceUnit _nbs_trace;
    private ImageView ivBack;
    private ImageView ivMap;
    private TextView  tvSearch;
    /**
     * Slider bounds in minutes after midnight: 9*60 = 540 is 09:00 and 17*60 = 1020 is 17:00.
     * getReq and upDataResetTextStatus treat a range equal to these two values as "no time
     * filter".
     */
    public static final int SEEK_START_TIME =  9*60;//滚动条开始时间值
    public static final int SEEK_END_TIME =  17*60;//滚动条结束时间值
    private RecyclerView recyclerview;
    private ImageView iv;
    /**
     * Filled by ARouter.getInstance().inject in initData, so it is null before that call and can
     * stay null if no provider is registered; initData checks for null before reading the brand
     * code.
     */
    @Autowired
    SwitcherService switcherService;
    private FrameLayout flListMode;
    private MapView map;
    private ImageButton imbLocateButton;
    private MapScaleView scaleBitmap;
    private ViewPager dotPager;
    private ImageView ivNavi;
    private RelativeLayout rlNavi;
    private FrameLayout flMapMode;
    private PtrFrameLayout mPtrClassicFrameLayout;
    private RefreshHeadView header;
    private LinearLayout mFilterContentView;
    private RelativeLayout rl_navi_container;
    private RelativeLayout rl_contaniner;
    private LinearLayout ll_recycler;
    private Button       imgTraffic;
    private TextView     mTvVehiclType;
    private ImageView    mImgVehiclType;
    private LinearLayout mLlVehiclType;
    /**
     * Created lazily by showNaviDialog or navigateToSale the first time a navigation app list is
     * non-empty, and then reused for every later navigation request.
     */
    private ServiceShopNavChoiceDialog naviDialog;
    private UiSettings mUiSettings;

    private RelativeLayout relative;

    private LinearLayout linear_select_city,
            linear_select_lately,
            linear_select_screen;

    private LinearLayout linear_city;
    private ImageView    img_select_city_name;

    private TextView    tv_select_lately;
    private ImageView   img_select_lately;

    private RelativeLayout rl_listlatey;
    private ListView       list_latey;


    private ImageView        mImgSelectScreen;

    private SeekBarView      seekbar_view;
    private LinearLayout     linear_screen;
    private TextView         tv_select_screen,
            tv_select_clear_btn,
            tv_select_screen_btn;
    private ExpandableListView expandedList;

    private ListView listTag;

    /**
     * Scratch list used only by setHistoryDataList to trim the history to three entries before
     * copying the result back into historyLists.
     */
    List<String>addhistoryLists = new ArrayList<>();
    /**
     * Holds the sort options shown in list_latey. initDateLately fills it with a single option,
     * and listLateyItemClickListener copies the chosen option's sort and isAsc into the request
     * fields.
     */
    CtiyNameAndLettersBean.CityLatelyBean latelyBean =new CtiyNameAndLettersBean.CityLatelyBean();
    /**
     * Open-panel flags for the filter bar: updateView sets one of them and reSetFilterBarStatus
     * clears all four, so each tab click can tell whether its panel is already open and close it
     * instead. isLately also decides whether the shared list_latey click means a sort option or a
     * vehicle model.
     */
    boolean isCity = false;
    boolean isVehic = false; //车型

    boolean isLately = false; //离最近


    boolean isScreen = false;



    private ImageView ivCardLocation;
    private TextView tvCardLocation;
    private ImageView ivCardCalling;
    private TextView tvCardCalling;
    private View vCardSlide;
    private RelativeLayout rlSaleCard;
    private RelativeLayout rlCardStoreContainer;

    /**
     * First entry of the sale-recommend response, or null before it arrives and after
     * loadSaleError. setCardLocationText returns early while it is null, and the card tap handlers
     * in onClick read it.
     */
    private ServiceSaleExclusiveResponseBean.CustomerInfoListBean mCustomerInfo;

    private TextView tvCardTitle;
    private TextView tvCardStoreAddressLabel;
    private TextView tvCardStoreAddress;
    private TextView tvCardStoreTime;


    private ImageView ivCardAvatar;
    private ImageView ivCardAvatarRLogo;
    private TextView tvCardSaleName;
    private TextView tvCardSaleDuration;
    private ImageView ivCardSaleGender;
    private TextView tvCardSaleLevel;
    private ServiceShopCardSaleSwipeLayout scCardSaleSwipeLayout;
    /**
     * 筛选条件
     */
    private List<String>   screenListServic=new ArrayList<>();
    /**
     * Holds exactly two "HH:mm" strings, the slider's low and high ends, after each onRange
     * callback.
     */
    private List<String> screenListTime=new ArrayList<>();


    /**
     * 门店卡片
     */

    private FrameLayout flTopContainer;
    private TextView rl_sale_card;

    /**
     * tagBeanLists and cityNameLists are filled together by screeGsonBeanData so that title i
     * heads city group i: history, hot, then each non-empty letter.
     */
    private List<CtiyNameAndLettersBean.CityTitleTagBean> tagBeanLists  = new ArrayList<>();//标题集合
    private List<List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean>> cityNameLists = new ArrayList<>();//历史、热门、ABC城市集合
    private DotListExpandCateAdapter    expandCateAdapter;
    private List<CityDotListInfoResponseBean.HotCityListBean.HotCityBean> hotDataBean =new ArrayList<>();



    private DotListTagAdapter mAdapterTag;
    private DotListVehicAdapter       vehAdapter;
    private DotListLatelyAdapter      latelyAdapter;



    private List<String> mScreenList=new ArrayList<>();

    private ServiceDotAdapter mServiceDotAdapter;

    /**
     * Checked in mHandler; the distance text on the navigation button is shown only when both
     * location permissions are held and GPS is on.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * setUpView copies the first entry into mCity so the first request has a city even before
     * location resolves.
     */
    private String[] mCitys = new String[]{"上海市"};
    private int mSort = 1;
    private int mAsc = 1;
    /**
     * Passed to moveToLatLng, which pans with CameraUpdateFactory.newLatLng and so keeps whatever
     * zoom the map already has.
     */
    private int zoomLevel = 10;

    /**
     * mAdapterData backs dotCardPagerAdapter and is cleared by resetDotPager before each new page
     * is copied in; mPageData holds only the branches of the latest response that have non-zero
     * coordinates.
     */
    private List<ShopInfoListResponseBean.BranchInfosBean> mAdapterData =new ArrayList<>();
    private List<ShopInfoListResponseBean.BranchInfosBean> mPageData =new ArrayList<>();

    /**
     * Vehicle-model options for the filter list; the first entry is rebuilt on every response as
     * the all-models option with an empty id, which maps to preVehicleModel "".
     */
    private List<ShopInfoListResponseBean.ModelAllBean>        modelAllDatas=new ArrayList<>();

    /**
     * IS_MAP is true while the map layout is visible. IS_PAGER_SHOWING records whether
     * rl_navi_container has been slid in, so the show and hide animations run only on a real state
     * change.
     */
    private boolean IS_MAP = false;
    private boolean IS_PAGER_SHOWING = false;
    /**
     * page is the next page to request: reset to 1 before every fresh search and incremented after
     * each response with a non-null branch list. page_count is the page size; a response shorter
     * than 10 ends load-more.
     */
    private int page = 1;
    private int page_count = 10;
    /**
     * Sort field and direction sent in every request; set from the chosen sort option.
     */
    private int sort = 1;
    private int isAsc = 1;

    /**
     * True while no device coordinates have been stored. onRefreshBegin and the locate button use
     * it to decide between asking for location again and sending the list request straight away.
     */
    private boolean IS_REQUEST_LOCATION = true;
    /**
     * 0 means no ascType filter and is sent as null by getReq; any other value is sent as its
     * decimal text.
     */
    private int     ascType = 0;
    /**
     * Comma-joined service-scope ids as sent to the server; null means no scope filter.
     */
    private String mBusinessScope   = null;
    /**
     * mBusinessStartHour and mBbusinessEndHour are the slider's pending minutes, not yet applied.
     * businessStartHour and businessEndHour are the applied values as strings, set on confirm;
     * null means no time filter.
     */
    private int mBusinessStartHour = 9*60;
    private int mBbusinessEndHour  = 17*60;
    private String businessStartHour = null;
    private String businessEndHour  =null;
    private String mCity            = "";

    private DotCardPagerAdapter dotCardPagerAdapter;

    private TextView tvNavi;

    /**
     * Device coordinates as decimal strings, empty or null until a location has been received.
     */
    private String mLat;
    private String mLng;
    /**
     * Vehicle-model id filter; "" means all models. Seeded from the car_type intent extra and
     * cleared whenever a different city is chosen.
     */
    private String preVehicleModel = "";

    private boolean isTraffic = false;

    /**
     * Collects the positions of the markers added for the current response so motoToBoundLatlng
     * can fit them. Setting it to null restarts collection, because addMarkerForList creates a
     * fresh builder when it finds null.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    private TextView tv_default_city;
    private TextView tv_select_city_name;

    private AMap aMap;
    /**
     * marker is the shop marker added last; markerClick is the one currently drawn with the
     * enlarged icon, swapped back to the normal icon when another marker is tapped.
     */
    private  Marker marker;
    Marker markerClick;
    private SensorEventHelper mSensorHelper = null;
    /**
     * Device-location marker. It is not added to mMarkers, so cleanMarkers leaves it on the map,
     * and its "MY_LOCATION" title makes onMarkerClick ignore taps on it.
     */
    private Marker mLocMarker;
    private AmapTTSController amapTTSController;
    /**
     * Shop markers in insertion order. Each is titled with the size of this list at the moment it
     * was added, so the first marker after cleanMarkers is "0", the second "1", and so on.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    boolean isMapFirstLoding =false;
    /**
     * Becomes true after the first addMarkerForList call, so only the very first batch of markers
     * gets an enlarged, pre-selected first marker.
     */
    boolean isFristMarkerForList = false;
    /**
     * The history is split across two preference files: SETTING stores historyCity_0,
     * historyCity_1 and so on, and SETTING_SIZE stores the count under historyCity_size.
     */
    private static final String SETTING = "historyCity";
    public  static final String SETTING_SIZE = "historyCitySize";
    List <String> historyLists =new ArrayList<>();
    private boolean isRFlag = false;

    /**
     * Receives the what == 1 messages posted by sendPagerSelect and updates the navigation button
     * for that branch. The branch is stored as tvNavi's tag so a later rl_navi click can open
     * navigation for the same shop.
     */
    private  Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what==1){
                Bundle bundle            = msg.getData();
                ShopInfoListResponseBean.BranchInfosBean dealerInfoPreSaleBean    = (ShopInfoListResponseBean.BranchInfosBean) bundle.getSerializable("dealerInfoPreSaleBean");
                if ( dealerInfoPreSaleBean != null) {
                    // Falls back to looking up the view if a message arrives before tvNavi was
                    // assigned in setUpView.
                    if (tvNavi == null) {
                        tvNavi = (TextView) findViewById(R.id.tv_navi);
                    }
                    tvNavi.setTag(dealerInfoPreSaleBean);
                    String t = null;
                    // The distance is shown only when GPS is on and location permission is held;
                    // otherwise the button prompts to enable navigation. The distance value is
                    // divided by 1000 before formatting, so 2350 becomes 2.35.
                    if (PermissionsUtil.isGPSEnabled(mContext)) {
                        if (PermissionsUtil.hasPermission(mContext, LOCATION_PERMISSIONS)) {
                            t = String.format(getString(R.string.serviceshop_dot_navi), Utils.format(dealerInfoPreSaleBean.getDistance() / 1000d));
                            tvNavi.setText(t);
                        } else {
                            t = "开启导航";
                            tvNavi.setText(t);
                        }
                    } else {
                        t = "开启导航";
                        tvNavi.setText(t);
                    }
                }

            }

        }
    };

    // 离最近 / 车型 listview点击事件
    private AdapterView.OnItemClickListener listLateyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int flag, long id) {
            VdsAgent.onItemClick(this, adapterView, view, flag, id);
            NBSActionInstrumentation.onItemClickEnter(view, flag, this);
            if (isLately) {
                for (CtiyNameAndLettersBean.DotLatelyBean bean : latelyBean.getDotLatelycontent()) {
                    bean.setS(false);
                }
                tv_select_lately.setText(latelyBean.getDotLatelycontent().get(flag).getName());
                latelyBean.getDotLatelycontent().get(flag).setS(true);
                sort = latelyBean.getDotLatelycontent().get(flag).getSort();
                isAsc = latelyBean.getDotLatelycontent().get(flag).getIsAsc();
                latelyAdapter.notifyDataSetChanged();
            } else {
                for (ShopInfoListResponseBean.ModelAllBean bean : modelAllDatas) {
                    bean.setS(false);
                }
                mTvVehiclType.setText(modelAllDatas.get(flag).getName());
                modelAllDatas.get(flag).setS(true);
                preVehicleModel = modelAllDatas.get(flag).getId();
                vehAdapter.notifyDataSetChanged();
            }
            requeScreenCity(tv_select_city_name.getText().toString());
            reSetFilterBarStatus();
            NBSActionInstrumentation.onItemClickExit();
        }
    };

    /**
     * Turns the tapped branch into ShopInfoViewData and opens the detail page with it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        ShopInfoListResponseBean.BranchInfosBean branchInfosBean = (ShopInfoListResponseBean.BranchInfosBean) adapter.getData().get(i);
        ShopInfoViewData shopinfoViewData = Utils.getShopInfoViewData(branchInfosBean, "", false);
        skipServiceShopDetailsPage(shopinfoViewData);

    }




    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Taps within 1000 ms of the previous one are dropped, so a quick double tap opens at most
        // one navigation dialog; only the distance area of a row reacts.
        if (NoDoubleClickUtils.isDoubleClick(1000))
            return;
        if (view.getId() == R.id.rl_dot_distance) {
            ShopInfoListResponseBean.BranchInfosBean dealerInfoPreSaleBean = (ShopInfoListResponseBean.BranchInfosBean)adapter.getData().get(i);
            if (dealerInfoPreSaleBean != null) {
                showNaviDialog(dealerInfoPreSaleBean);
            }
        }
    }

    /**
     * Runs before the views exist, so preVehicleModel is already set when setUpView builds
     * DotCardPagerAdapter and when the first request is built.
     */
    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        if (getIntent() != null) {
            String car_type = getIntent().getStringExtra("car_type");
            preVehicleModel = TextUtils.isEmpty(car_type) ? "" : car_type;
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_activity_home_list;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ptrFrameLayout;
    }

    @Inject
    ServiceShopHomeListContract.ServiceShopHomeListPresenter presenter;


    @Inject
    ServiceShopSearchContract.ServiceShopSearchPresenter searchPresenter;

    /**
     * Retry repeats both start-up requests: the city list for the filter bar and the shop list for
     * the current page.
     */
    @Override
    protected View.OnClickListener statusRetryListener() {
        return v -> {
            VdsAgent.lambdaOnClick(v);
            presenter.getCityList();
            presenter.getServiceShopList(getReq(), page);
        };
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // map is assigned only in setUpView, so this call relies on setUpView having run during
        // super.onCreate; the MapView must receive onCreate before it draws.
        map.onCreate(savedInstanceState);
        mContext = this;
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initData() {
        super.initData();
        // Dagger fills presenter and searchPresenter here; setUpView uses both, so this injection
        // has to happen before the views are set up.
        DaggerServiceShopMainComponent.builder()
                .serviceShopBusinessComponent(ServiceShopProvider.getInstance().getServiceShopMainComponent())
                .build()
                .inject(this);
        ARouter.getInstance().inject(this);
        if (switcherService != null) {
            // isRFlag becomes true only for brand code "4"; with no switcher service it stays
            // false.
            isRFlag = "4".equals(switcherService.getBrandCode());
        }

    }

    @Override
    protected void setUpView() {
        // The loading state stays until a list callback calls showContent, showEmpty or showRetry.
        showLoading();
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        if(searchPresenter !=null) {
            searchPresenter.onSubscribe(this);
        }
        ivBack = findViewById(R.id.iv_back);
        tvSearch = findViewById(R.id.tv_search);
        ivMap = findViewById(R.id.iv_map);
        recyclerview = findViewById(R.id.recyclerview);
        iv = findViewById(R.id.iv);
        flListMode = findViewById(R.id.fl_list_mode);
        map = findViewById(R.id.map);
        imbLocateButton = findViewById(R.id.imb_locate_button);
        scaleBitmap =findViewById(R.id.blc);
        dotPager = findViewById(R.id.dot_pager);
        ivNavi = findViewById(R.id.iv_navi);
        rlNavi= findViewById(R.id.rl_navi);
        flMapMode= findViewById(R.id.fl_service_map_mode);
        mPtrClassicFrameLayout = findViewById(R.id.ptrFrameLayout);
        mFilterContentView = findViewById(R.id.mFilterContentView);
        rl_navi_container = findViewById(R.id.rl_navi_container);
        rl_contaniner =  findViewById(R.id.rl_contaniner);
        ll_recycler =  findViewById(R.id.ll_recycler);
        imgTraffic =  findViewById(R.id.imb_traffic);
        mTvVehiclType =  findViewById(R.id.tv_vehicl_type);

        rlSaleCard =  findViewById(R.id.rl_sale_card);
        flTopContainer =  findViewById(R.id.fl_top_container);

        ivCardLocation =findViewById(R.id.iv_card_location);
        tvCardLocation =  findViewById(R.id.tv_card_location);
        ivCardCalling =  findViewById(R.id.iv_card_calling);
        vCardSlide =  findViewById(R.id.v_card_slide);
        rlCardStoreContainer =findViewById(R.id.rl_card_store_container);

        tvCardTitle = findViewById(R.id.tv_card_title);
        tvCardStoreAddressLabel = findViewById(R.id.tv_card_store_address_label);
        tvCardStoreAddress = findViewById(R.id.tv_card_store_address);
        tvCardStoreTime = findViewById(R.id.tv_card_store_time);


        ivCardAvatar = findViewById(R.id.iv_card_avatar);
        ivCardAvatarRLogo = findViewById(R.id.iv_card_avatar_r_logo);
        tvCardSaleName = findViewById(R.id.tv_card_sale_name);
        tvCardSaleDuration = findViewById(R.id.tv_card_sale_duration);
        ivCardSaleGender = findViewById(R.id.iv_card_sale_gender);
        tvCardSaleLevel = findViewById(R.id.tv_card_sale_level);
        tvCardCalling = findViewById(R.id.tv_card_calling);
        scCardSaleSwipeLayout = findViewById(R.id.sc_card_sale_swipe_layout);


        // Starts the city-list request; its result builds the whole filter bar through
        // onGetCityListSuccess, so filter views stay unbound until it succeeds.
        presenter.getCityList();
        tvNavi = (TextView) findViewById(R.id.tv_navi);
        tv_default_city = (TextView) findViewById(R.id.tv_default_city);
        tv_select_city_name = (TextView) findViewById(R.id.tv_select_city_name);
        tv_default_city.setOnClickListener(this);
        amapTTSController = AmapTTSController.getInstance(mContext);
        amapTTSController.init();
        // Default city used for any request sent before location reports a real one.
        mCity = mCitys[0];
        // The refresh header is both a UI handler and the header view, and the activity is the
        // PtrHandler that decides when pulling is allowed and what a refresh does.
        header = new RefreshHeadView(this);
        header.onUIRefreshBegin(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.setPtrHandler(this);

         ivMap.setOnClickListener(this);
         ivBack.setOnClickListener(this);
         tvSearch.setOnClickListener(this);

         rlNavi.setOnClickListener(this);
        imbLocateButton.setOnClickListener(this);
        imgTraffic.setOnClickListener(this);
        ivCardCalling.setOnClickListener(this);
        ivCardLocation.setOnClickListener(this);
        tvCardCalling.setOnClickListener(this);
        flTopContainer.setOnClickListener(this);
        // Must run after map is assigned above, since initMap reads map.getMap().
        initMap();
            // The adapter starts with no data; loadBranchInfoList supplies rows with setNewData
            // for page 1 and addData for later pages.
            mServiceDotAdapter = new ServiceDotAdapter(R.layout.serviceshop_item_search_details_list, null,this);
            mServiceDotAdapter.setLoadMoreView(new SaicLoadMoreView());
            recyclerview.setAdapter(mServiceDotAdapter);
            //设置添加 item点击事件
            mServiceDotAdapter.setOnItemClickListener(this);
            //设置添加 item中 子控件点击事件
            mServiceDotAdapter.setOnItemChildClickListener(this);
            mServiceDotAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more reuses the current page counter, which loadBranchInfoList has
                    // already advanced past the last page received.
                    presenter.getServiceShopList(getReq(), page);
                }
            }, recyclerview);

            // The pager adapter is given mAdapterData itself, which resetDotPager clears and
            // loadBranchInfoList refills.
            dotCardPagerAdapter = new DotCardPagerAdapter(this, mAdapterData,preVehicleModel,this);
            dotPager.setAdapter(dotCardPagerAdapter);
            dotPager.addOnPageChangeListener(this);
            dotPager.setOffscreenPageLimit(3);
            // Keeps three pages on each side alive and leaves a 12 dp gap between cards.
            dotPager.setPageMargin(SizeUtils.dp2px(12));

        // No shop-list request is sent here; the first one comes from getMyLocation or
        // onLocationFailed once location settles.
        searchPresenter.getLocation(this, IS_REQUEST_LOCATION);
        mSensorHelper = new SensorEventHelper(this);
        if (mSensorHelper != null) {
            // Registers the orientation sensor used to rotate the location marker; onPause
            // unregisters it and drops the helper.
            mSensorHelper.registerSensorListener();
        }

    }

    private SearchBranchInfoListRequestBean getReq() {
        // With no service scope and the confirmed hours still at 540–1020, both hours go out as
        // null, so no time filter is applied. Any other state sends both bounds as minutes; for
        // example 10:00–18:00 gives "600" and "1080".
        int appliedStart = businessStartHour != null ? Integer.parseInt(businessStartHour) : SEEK_START_TIME;
        int appliedEnd = businessEndHour != null ? Integer.parseInt(businessEndHour) : SEEK_END_TIME;
        if(TextUtils.isEmpty(mBusinessScope)&&(appliedStart == SEEK_START_TIME && appliedEnd == SEEK_END_TIME)){
            businessStartHour = null;
            businessEndHour  = null;
        }else {
            businessStartHour = appliedStart + "";
            businessEndHour = appliedEnd + "";
        }

        // Every field is read from activity state at call time, so callers update mCity, page,
        // sort and the filters before calling getReq.
        SearchBranchInfoListRequestBean request = new SearchBranchInfoListRequestBean();
        // VIN is sent as an empty string for this page.
        request.setVin("");
        request.setCity(mCity);
        // ascType 0 goes out as null, so no filter; a value of 2 would go out as "2".
        request.setAscType(ascType == 0 ? null : ascType + "");
        request.setPreVehicleModel(preVehicleModel);
        request.setBusinessStartHour(businessStartHour);
        request.setBusinessEndHour(businessEndHour);
        request.setBusinessScope(mBusinessScope);
        // Coordinates are null or empty until a fix arrives; the request is still sent without
        // them.
        request.setLat(mLat);
        request.setLng(mLng);
        request.setPage(page);
        request.setPage_count(page_count);
        request.setSort(sort);
        request.setIsAsc(isAsc);

        return request;
    }

    @Override
    public void loadBranchInfoListEmpty(boolean flag) {
        if (flag) {
            showEmpty();
            cleanMarkers();
            // Passing null hides the card container through the same path a map tap uses.
            onMapClick(null);
            resetDotPager();
            modelAllDatas.clear();
            modelAllDatas.add(new ShopInfoListResponseBean.ModelAllBean("全部车型",""));
            mPtrClassicFrameLayout.refreshComplete();
        } else {
            showContent();
            mServiceDotAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadBranchInfoList(ShopInfoListResponseBean response) {
        // Rebuilt on every response so the model list matches the city and filters that produced
        // it, with the all-models option first.
        modelAllDatas.clear();
        modelAllDatas.add(new ShopInfoListResponseBean.ModelAllBean("全部车型",""));
        if (response.getModelAll() != null && response.getModelAll().size() != 0)
            modelAllDatas.addAll(response.getModelAll());
        // Marks the option whose id equals preVehicleModel and shows its name on the tab; with an
        // empty preVehicleModel or no match nothing is marked and the tab text is left as it was.
        for (ShopInfoListResponseBean.ModelAllBean modelAll : modelAllDatas) {
            if (!TextUtils.isEmpty(preVehicleModel)) {
                if (preVehicleModel.equals(modelAll.getId())) {
                    mTvVehiclType.setText(modelAll.getName());
                    modelAll.setS(true);
                } else {
                    modelAll.setS(false);
                }
            } else {
                modelAll.setS(false);
            }
        }
        try {
            // Slides the card container up from its own height to 0 while fading from 0 to 1 over
            // 500 ms, and records that it is showing.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(rl_navi_container, "translationY", rl_navi_container.getHeight(), 0f),
                    ObjectAnimator.ofFloat(rl_navi_container, "alpha", 0f, 1f)
            );
            animatorSet.setDuration(500).start();
            IS_PAGER_SHOWING = true;
            rl_navi_container.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_navi_container, View.VISIBLE);
        } catch (Exception e) {
            e.getMessage();
        }
        // isStr_SameCity remembers the city of the last list shown. When a response arrives for a
        // different city, the clear button is greyed and the city adapter is refreshed.
        if(isStr_SameCity == null){
            isStr_SameCity = mCity;
            if(expandCateAdapter !=null) {
                expandCateAdapter.notifyDataSetChanged();
            }

        }else if(!isStr_SameCity .equals(mCity)) {
            isStr_SameCity = mCity;
            if (tv_select_clear_btn != null) {
                tv_select_clear_btn.setTextColor(Color.parseColor("#989898"));
            }
            if (expandCateAdapter != null) {
                expandCateAdapter.notifyDataSetChanged();
            }
        }

            showContent();
            // Nulling the builder makes addMarkerForList start a fresh one, so the bounds cover
            // only this response's markers.
            boundsBuilder = null;
            // Filters out branches without coordinates before markers and cards are built; it can
            // also force list mode when none remain.
            setMapPageData(response.getBranchInfos());
            addMarkerForList(mPageData);
            resetDotPager();
            // The pager is emptied and then given only this response's located branches, and a new
            // adapter is attached so the pager starts again at position 0.
            mAdapterData.addAll(mPageData);
            dotCardPagerAdapter = new DotCardPagerAdapter(this, mAdapterData, preVehicleModel, this);
            dotPager.setAdapter(dotCardPagerAdapter);
            dotCardPagerAdapter.notifyDataSetChanged();
            mapMoveToPosition(mAdapterData, 0);

            if (response.getBranchInfos() != null) {
                // Page 1 replaces the list and later pages append. A full page, for example 10 of
                // 10, leaves load-more enabled; a short page of 7 ends it. page is advanced
                // whenever the branch list is non-null.
                if (page == 1) {
                    mServiceDotAdapter.setNewData(response.getBranchInfos());
                } else {
                    mServiceDotAdapter.addData(response.getBranchInfos());
                }
                if (response.getBranchInfos().size() >= page_count) {
                    onMarkerClick(null);
                    mServiceDotAdapter.loadMoreComplete();
                } else {
                    mServiceDotAdapter.loadMoreEnd();
                }
                page++;
            }
            mPtrClassicFrameLayout.refreshComplete();
            // The first branch of the response fills the navigation label, then the camera fits
            // all of this response's markers.
            sendPagerSelect(response.getBranchInfos().get(0));
            motoToBoundLatlng();
        }


    @Override
    public void loadBranchInfoListFailed() {
        // Stops the pull-to-refresh spinner if this failure ended a refresh, then shows the retry
        // state handled by statusRetryListener.
        if (mPtrClassicFrameLayout.isRefreshing()) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        showRetry();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        // Coming back to the page asks for location again; when no fix is stored yet and location
        // services are on, the current position is requested explicitly as well.
        searchPresenter.getLocation(this, IS_REQUEST_LOCATION);
        // 重新请求定位服务
        if (IS_REQUEST_LOCATION && Utils.isLocServiceEnable(mContext)) {
            searchPresenter.requestMyLocation(mContext);
        }
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Adds one marker per branch and includes each position in the bounds. On the very first call,
     * branch 0 gets the enlarged icon and fills the navigation label; on every later call all
     * markers use the normal icon. An empty list adds nothing.
     */
    private void addMarkerForList(List<ShopInfoListResponseBean.BranchInfosBean> branchInfos) {
        if (boundsBuilder == null) {
            boundsBuilder = new LatLngBounds.Builder();
        }
        LatLng latLng = null;
        for (int i = 0; i < branchInfos.size(); i++) {
            //第一次进来加到显示的坐标上
            if(!isFristMarkerForList){
                if (i == 0&&!isMapFirstLoding) {
                    latLng = new LatLng(branchInfos.get(0).getPreLat(), branchInfos.get(0).getPreLng());
                    //选中的点，放大的图标
                    addMarker(latLng, false,true);
                    sendPagerSelect(branchInfos.get(i));
                }
                isFristMarkerForList =true;
            }else{
                if (i == 0&&!isMapFirstLoding) {
                    latLng = new LatLng(branchInfos.get(i).getPreLat(), branchInfos.get(i).getPreLng());
                    addMarker(latLng, false,false);
                }else{
                    latLng = new LatLng(branchInfos.get(i).getPreLat(), branchInfos.get(i).getPreLng());
                    addMarker(latLng, false,false);
                }
            }
            boundsBuilder.include(latLng);
        }
    }

    private void cleanMarkers() {
        // Removes only shop markers; the device-location marker is kept because it is never added
        // to mMarkers.
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
    }

    /**
     * 本地定位
     * @param latLng
     */
    @Override
    public void getMyLocation(LatLng latLng) {
        // A location result always starts a fresh search from page 1. With a null position
        // IS_REQUEST_LOCATION stays true, so the next refresh asks for location again; with a
        // position the coordinates are stored and the card distance is recalculated.
        cleanMarkers();
        page = 1;
        IS_REQUEST_LOCATION = true;
        if (latLng != null) {
            mLat = latLng.latitude + "";
            mLng = latLng.longitude + "";
            if (IS_REQUEST_LOCATION) {
                IS_REQUEST_LOCATION = false;
            }
            setCardLocationText();
        }
        // The request is sent whether or not a position arrived; without one it uses whatever mLat
        // and mLng already hold.
        presenter.getServiceShopList(getReq(), page);
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation, LatLng latLng, boolean isCityChange) {
        // When the city is unchanged only the existing marker moves. When it changes, the old
        // marker is removed, mCity is taken from the location and normalised by specialCity, and a
        // new location marker is added and handed to the sensor helper.
        if (!isCityChange) {
            //不存在修改
            mLocMarker.setPosition(latLng);
        } else {
            if (mLocMarker != null) mLocMarker.remove();
            mCity = aMapLocation.getCity();
            if (tv_default_city != null)
                specialCity(mCity);
            addMarker(latLng,true,false);
            if (mSensorHelper != null) mSensorHelper.setCurrentMarker(mLocMarker); // paused: onResume gives it
        }
    }

    @Override
    public void onLocationFailed() {
        LogUtils.e("failed ------ ");
        // Only a failure during the initial search (page 1 with no fix yet) sends the list request
        // without coordinates; clearing IS_REQUEST_LOCATION stops later refreshes from waiting on
        // location again.
        if (IS_REQUEST_LOCATION) {
            if (page == 1) {
                LogUtils.e("failed +++++++ ");
                IS_REQUEST_LOCATION = false;
                presenter.getServiceShopList(getReq(), page);
            }
        }
    }

/**
     * 获得城市列表
     * @param response
     */
    @Override
    public void onGetCityListSuccess(CityDotListInfoResponseBean response) {
        // Any missing part of the response returns without building the filter bar. initViewId
        // then never runs, relative stays null, and the map toggle in onClick reports that state
        // with a toast.
        if (response != null) {
            if(response.getHotCity() ==null){
                return;
            }
            if(response.getHotCity().getHotCity() ==null){
                return;
            }
            // Hot cities are stored before the letter lists are checked, so they survive even when
            // the build below is skipped.
            hotDataBean =response.getHotCity().getHotCity();
            if(response.getCityLists() ==null){
                return;
            }
            screeGsonBeanData(response);       //显示数据
        } else {
            ToastUtils.showShort("暂无数据");
        }
    }

    private void specialCity(String _mCity) {
        // An empty city name falls back to Shanghai and labels the current city as a location
        // failure, a label the tv_default_city click handler then ignores.
        if (_mCity == null || _mCity.length() == 0) {
            mCity = "上海市市辖区";
            tv_select_city_name.setText("上海市");
            tv_default_city.setText("当前城市："+"定位失败");
            return;
        }
        // The four municipalities are sent as "<name>市市辖区" but shown as "<name>市"; "北京市" becomes
        // mCity "北京市市辖区" with label "北京市". Any other city is shown exactly as mCity holds it.
        if (_mCity.contains("上海")) {
            this.mCity = "上海市市辖区";
            tv_select_city_name.setText("上海市");
        } else if (_mCity.contains("北京")) {
            mCity = "北京市市辖区";
            tv_select_city_name.setText("北京市");
        } else if (_mCity.contains("天津")) {
            mCity = "天津市市辖区";
            tv_select_city_name.setText("天津市");
        } else if (_mCity.contains("重庆")) {
            mCity = "重庆市市辖区";
            tv_select_city_name.setText("重庆市");
        } else {
            tv_select_city_name.setText(this.mCity);
        }
        tv_default_city.setText("当前城市："+tv_select_city_name.getText().toString());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when recyclerview is scrolled to its top, regardless of the
        // content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        //页面刷新
        boundsBuilder = null;
        cleanMarkers();
        page = 1;
        if (IS_REQUEST_LOCATION) {
            searchPresenter.getLocation(this, IS_REQUEST_LOCATION);
        } else {
            presenter.getServiceShopList(getReq(), page);
        }
        mServiceDotAdapter.setEnableLoadMore(false);
        resetDotPager();

    }

    private void resetDotPager() {
        // Clears the list the pager adapter was built with, so the notify call empties the pager.
        mAdapterData.clear();

        dotCardPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 切换实时交通显示
     *
     * @param enabled
     */
    private void trafficEnabled(boolean enabled) {
        aMap.setTrafficEnabled(enabled);
    }

    private void showNaviDialog(ShopInfoListResponseBean.BranchInfosBean dealerInfoPreSaleBean) {
        // With no external navigation app, navigation starts in-app with voice guidance; otherwise
        // the user picks an app from the reused chooser dialog.
        ArrayList<String> navAppList = MapCorrelationUtils.getNaviAppList(this);

        if (navAppList.size() == 0) {
            MapCorrelationUtils.startNavi(mContext, amapTTSController, dealerInfoPreSaleBean.getPreAscFullname(), new LatLng(dealerInfoPreSaleBean.getPreLat(), dealerInfoPreSaleBean.getPreLng()));
        } else {
            if (naviDialog == null) {
                naviDialog = new ServiceShopNavChoiceDialog(this);
            }
            naviDialog.showDialog(navAppList, dealerInfoPreSaleBean.getPreLat() + "", dealerInfoPreSaleBean.getPreLng() + "", dealerInfoPreSaleBean.getPreAscFullname());
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Map listeners and UI settings are set up only once, on the first call.
        if (aMap == null) {
            aMap = map.getMap();
            mUiSettings = aMap.getUiSettings();
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMarkerClickListener(this);
            // Sets the map's centre point to half the screen width across and width/1.8 down; a
            // 1080 px wide screen gives (540, 600).
            aMap.setPointToCenter(Utils.getScreentWidth(this)/2,(int)(Utils.getScreentWidth(this)/1.8));
            aMap.setOnMapClickListener(this);
            setupMap();
        }
        resetMarker();
    }

    @Override
    public void moveToLatLng(int zoomLevel, LatLng latLng) {
        // A null position is ignored; otherwise the camera pans with animation and keeps its zoom.
        if (latLng != null)
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    public void loadSaleRecommendSuccess(ServiceSaleExclusiveResponseBean response) {
        // A null or empty response disables the swipe card and leaves the previous card text in
        // place.
        if (response == null || response.getCustomerInfoList().isEmpty()) {
            scCardSaleSwipeLayout.setDisable(true);
            return;
        }
         mCustomerInfo = response.getCustomerInfoList().get(0);
        tvCardStoreAddress.setText(mCustomerInfo.getDealerAddress());

        tvCardSaleName.setText(mCustomerInfo.getSaName());
        tvCardSaleLevel.setText(mCustomerInfo.getSaPosition());
        // The title prefers rName from the extation JSON, then the dealer's full name; only when
        // both are empty does rName fall back to the short dealer name. Invalid JSON leaves rName
        // empty.
        String rName = "";
        String extation = mCustomerInfo.getExtation();
        if (!TextUtils.isEmpty(extation)) {
            JSONObject extationJson = null;
            try {
                extationJson = NBSJSONObjectInstrumentation.init(extation);
                if (extationJson != null) {
                    rName = extationJson.optString("rName");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
       if(TextUtils.isEmpty(rName)&&TextUtils.isEmpty(mCustomerInfo.getDealerFullName())){
           rName = mCustomerInfo.getDealerName();
       }
        tvCardTitle.setText(TextUtils.isEmpty(rName) ? mCustomerInfo.getDealerFullName() : rName);
        Object bussinessStartTime = mCustomerInfo.getBussinessStartTime();
        String bussinessEndTime = mCustomerInfo.getBussinessEndTime();
        // The start time is held as an Object and cast to String for the empty check; if either
        // end is empty the hours read as unavailable.
        if(TextUtils.isEmpty((String) bussinessStartTime)||TextUtils.isEmpty(bussinessEndTime)){
            tvCardStoreTime.setText("营业时间：暂无");

        }else{
            tvCardStoreTime.setText("营业时间："+bussinessStartTime+"-"+bussinessEndTime);
        }
        GlideManager.get(ivCardAvatar.getContext()).load(mCustomerInfo.getSaImg()).placeholder(R.drawable.serviceshop_icon_card_avatar_default).setScaleType(ImageView.ScaleType.CENTER_CROP).preLoadQuality().into(ivCardAvatar);
        setCardLocationText();
        String saWorkingYears = mCustomerInfo.getSaWorkingYears();
        // Working years are shown as a whole number or a range: "3" gives 3, "2.4" gives 2-3, and
        // both "0" and "0.5" give 0-1.
        if(!TextUtils.isEmpty(saWorkingYears)){
            Float aFloat = Float.valueOf(saWorkingYears);
            double min = Math.floor(aFloat);
            double max =  Math.ceil(aFloat);
            if(min == max){
                if(min < 1){
                    tvCardSaleDuration.setText("服务年限："+"0-1"+"年");
                }else {
                    tvCardSaleDuration.setText("服务年限：" + (int) min + "年");
                }
            }else {
                tvCardSaleDuration.setText("服务年限："+(int)min+"-"+(int)max+"年");
            }

        } else {
            tvCardSaleDuration.setText("服务年限：暂无");
        }
        // Gender "1" shows the male icon; any other value, including null, shows the female icon.
        if(TextUtils.equals(mCustomerInfo.getSaGender(),"1")) {
            ivCardSaleGender.setImageResource(R.drawable.serviceshop_icon_card_sale_gender_man);
        }else{
            ivCardSaleGender.setImageResource(R.drawable.serviceshop_icon_card_sale_gender_lady);
        }

        // The card becomes swipeable only after all its fields have been filled.
        scCardSaleSwipeLayout.setDisable(false);
    }

    private void setCardLocationText() {
        // The distance needs both the dealer's and the device's coordinates; when either pair is
        // missing or does not parse, the label shows unavailable.
        if (mCustomerInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mCustomerInfo.getDealerLongitude())&&!TextUtils.isEmpty(mCustomerInfo.getDealerLatitude())) {
            if(!TextUtils.isEmpty(mLat)&&!TextUtils.isEmpty(mLng)) {
                try{
                    float distance = AMapUtils.calculateLineDistance(
                            new LatLng(Double.parseDouble(mCustomerInfo.getDealerLatitude()), Double.parseDouble(mCustomerInfo.getDealerLongitude())),
                            new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)));

                    // calculateLineDistance returns metres; dividing by 1000 to two places,
                    // rounding down, turns 2356.9 m into "2.35km".
                    BigDecimal bigDecimal = new BigDecimal(distance).divide(new BigDecimal(1000), 2, BigDecimal.ROUND_DOWN);
                    tvCardLocation.setText(bigDecimal + "km");
                }catch (Exception e) {
                    e.printStackTrace();
                    tvCardLocation.setText("暂无");
                }
            }else {
                tvCardLocation.setText("暂无");
            }
        }else {
            tvCardLocation.setText("暂无");
        }
    }

    @Override
    public void loadSaleError() {
        // Clearing the customer info makes setCardLocationText skip later location updates and
        // lets the map toggle keep the card disabled.
        mCustomerInfo = null;
        scCardSaleSwipeLayout.setDisable(true);
    }

    public void motoToBoundLatlng() {
        // Fits every position collected in boundsBuilder with 35 dp of padding, so the builder
        // must be non-null and hold at least one point.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), SizeUtils.dp2px(35)));
    }

    /**
     * 在地图上添加marker
     */
    public void addMarker(LatLng latLng,boolean isLoclMarker,boolean isSetIcon) {
        // A null position adds nothing. The location marker is centred on its point, titled
        // "MY_LOCATION" and kept out of mMarkers; a shop marker is titled with its index in
        // mMarkers and, when isSetIcon is true, drawn enlarged and remembered as markerClick.
        if (latLng == null) {
            return;
        }
        //是否为本地位置
        if(isLoclMarker){
            mLocMarker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .title("MY_LOCATION")
                    .draggable(false));
            mLocMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.serviceshop_dot_map_my_location));
        }else{
            marker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title("" + mMarkers.size())
                    .draggable(false));
            if(isSetIcon){
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.serviceshop_dot_map_maker));
                markerClick =marker;
            }else{
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.serviceshop_dot_map_maker2));
            }
        mMarkers.add(marker);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the click, so the map's default marker behaviour never runs; a
        // null marker or the location marker change nothing.
        if (marker == null) {
            return true;
        }
        if (marker.getTitle().equals("MY_LOCATION")) {
            return true;
        }
        // Only one marker is enlarged at a time: the previous selection goes back to the normal
        // icon before the tapped one is enlarged.
        if(markerClick != null &&markerClick != marker){
            markerClick.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.serviceshop_dot_map_maker2));
        }
        markerClick = marker;
        markerClick.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.serviceshop_dot_map_maker));

        if (!IS_PAGER_SHOWING) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(rl_navi_container, "translationY", rl_navi_container.getHeight(), 0f),
                    ObjectAnimator.ofFloat(rl_navi_container, "alpha", 0f, 1f)
            );
            animatorSet.setDuration(500).start();
            IS_PAGER_SHOWING = true;
            rl_navi_container.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_navi_container, View.VISIBLE);
        }
        moveToLatLng(zoomLevel, marker.getPosition());
        //点击marker列表定位
        if(!StringUtils.isNull(marker.getTitle())){
            int count = Integer.parseInt(marker.getTitle());
            dotPager.setCurrentItem(count, true);
        }
        return true;
    }
    /**
     * 设置一些amap的属性
     */
    private void setupMap() {
        // Hides the built-in locate button and zoom controls because imbLocateButton replaces
        // them, and shifts the logo margin to -50.
        mUiSettings.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setLogoBottomMargin(-50);
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
        if (groupChatService != null) {
            // The sale card request is sent only after the chat login check succeeds, and the
            // subscription is dropped when the page is destroyed; its result comes back to
            // loadSaleRecommendSuccess or loadSaleError.
            groupChatService.checkOrLoginHyphenateChat()
                    .compose(bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                    .subscribe(success -> {
                        if (success) {
                            presenter.getSaleExclusive("");
                        } else {
                            showShortToast(getString(R.string.serviceshop_check_vc_error));
                        }
                    });
        }
        // onPause sets the helper to null, so it is recreated here before registering.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
            mSensorHelper.setCurrentMarker(mLocMarker);
        }
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        // MapView needs the activity's onResume, onPause, onSaveInstanceState and onDestroy
        // forwarded, which these overrides do.
        map.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor updates while the page is not visible; onResume builds a new helper.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        map.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Unsubscribes both presenters and drops any pending handler work, including the
            // delayed 5000 ms locate-failure toast, before the map is destroyed and the shared
            // filter state is cleared.
            presenter.onUnSubscribe();
        }
        if (searchPresenter != null) {
            searchPresenter.onUnSubscribe();
        }
        mHandler.removeCallbacksAndMessages(null);
        map.onDestroy();
        FilterUrl.instance().clear();
        super.onDestroy();
    }

    private void resetMarker() {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void loadCurrentCity(String city) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps the scale bar in step with every camera move, including the animated pans.
        scaleBitmap.refreshScaleView(aMap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Swiping the pager pans the map to that card's shop and refreshes the navigation label.
        mapMoveToPosition(mAdapterData, position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    private void mapMoveToPosition(List<ShopInfoListResponseBean.BranchInfosBean> mAdapterData, int position) {
        // An empty list returns at once; otherwise position must be a valid index into the list.
        if (mAdapterData == null || mAdapterData.size() <= 0) {
            return;
        }
        ShopInfoListResponseBean.BranchInfosBean dealerInfoPreSaleBean = mAdapterData.get(position);
        if (dealerInfoPreSaleBean != null) {
            moveToLatLng(zoomLevel, new LatLng(dealerInfoPreSaleBean.getPreLat(), dealerInfoPreSaleBean.getPreLng()));
        }
        sendPagerSelect(dealerInfoPreSaleBean);
    }

    private void sendPagerSelect(ShopInfoListResponseBean.BranchInfosBean dealerInfoPreSaleBean) {
        if (dealerInfoPreSaleBean == null) {
            return;
        }
        // The label update goes through mHandler, so it runs on the handler's thread after this
        // call returns, carrying the branch in the message bundle.
        Message msg = new Message();
        msg.what=1;
        Bundle bundle = msg.getData();
        bundle.putSerializable("dealerInfoPreSaleBean", dealerInfoPreSaleBean);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Taps within 1000 ms of the previous one are dropped.
        if (NoDoubleClickUtils.isDoubleClick(1000))
            return;
        if (IS_PAGER_SHOWING) {
            // The flag is cleared before the 500 ms slide-down and fade-out so repeated taps do
            // not restart it; the view becomes GONE only when the animation ends.
            IS_PAGER_SHOWING = false;
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(rl_navi_container, "translationY", 0f, rl_navi_container.getHeight()),
                    ObjectAnimator.ofFloat(rl_navi_container, "alpha", 1f, 0f)
            );
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rl_navi_container.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rl_navi_container, View.GONE);
                }
            });
            animatorSet.setDuration(500).start();
        }
    }

    @Override
    public void onCenterItemClick(PileMapAndListResp.DataBean.RegionListBean parentRegion, PileMapAndListResp.DataBean.RegionListBean region, int position) {
        String regionName = region.getRegion_name();
        // 市辖区、县 取上级行政区名称
        mCity = regionName.equals("市辖区") || regionName.equals("县") ? parentRegion.getRegion_name() : regionName;
        ascType = 0;
        mBusinessScope = null;
        cleanMarkers();
        boundsBuilder = null;
        resetDotPager();
        page = 1;
        presenter.getServiceShopList(getReq(), page);
    }

    @Override
    public void onItemClick(int position) {
        if (NoDoubleClickUtils.isDoubleClick(1000)) {
        }
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    private void initDateLately() {
        // Only one sort option exists: nearest first, with sort 1 and isAsc 1, selected by
        // default.
        List <CtiyNameAndLettersBean.DotLatelyBean> listlately = new ArrayList<CtiyNameAndLettersBean.DotLatelyBean>();
        CtiyNameAndLettersBean.DotLatelyBean bean =   new CtiyNameAndLettersBean.DotLatelyBean("距离最近",1,1,true);
        listlately.add(bean);
        latelyBean.setDotLatelycontent(listlately);
    }

    private void updateAdapter(){
        // History is reloaded from preferences before the city adapter is built, so the history
        // group reflects what was last saved.
        getHistoryDataList();
        expandCateAdapter = new DotListExpandCateAdapter(DotListExpandCateAdapter.TAG.PREFERRED_OUTLET,this, historyLists,hotDataBean, tagBeanLists, cityNameLists, this);
        expandedList.setAdapter(expandCateAdapter);

        mAdapterTag = new DotListTagAdapter(this, tagBeanLists);
        listTag.setAdapter(mAdapterTag);

        latelyAdapter = new DotListLatelyAdapter(this, latelyBean);
        list_latey.setAdapter(latelyAdapter);

    }

    private void initViewId() {
        // Runs each time the city list arrives. All filter-bar views and listeners are bound here,
        // so onClick paths that use these views rely on this having run.
        initDateLately();
        //主页
        relative = (RelativeLayout) findViewById(R.id.relative_bg);
        mImgSelectScreen= (ImageView) findViewById(R.id.img_select_screen);
        linear_select_city = (LinearLayout) findViewById(R.id.linear_select_city);
        linear_select_lately = (LinearLayout) findViewById(R.id.linear_select_lately);

        mLlVehiclType = (LinearLayout) findViewById(R.id.ll_vehicl_type);
        mImgVehiclType = (ImageView) findViewById(R.id.img_vehicl_type);

        //城市
        linear_city = (LinearLayout) findViewById(R.id.linear_city);
        img_select_city_name = (ImageView) findViewById(R.id.img_select_city_name);

        //离最近
        rl_listlatey = (RelativeLayout) findViewById(R.id.rl_listlatey);
        list_latey = (ListView) findViewById(R.id.list_latey);
        tv_select_lately = (TextView) findViewById(R.id.tv_select_lately);
        img_select_lately = (ImageView) findViewById(R.id.img_select_lately);

        //筛选View

        seekbar_view = (SeekBarView) findViewById(R.id.seekbar_view);
        //筛选
        linear_screen = (LinearLayout) findViewById(R.id.linear_screen);
        linear_select_screen = (LinearLayout) findViewById(R.id.linear_select_screen);

        tv_select_screen = (TextView) findViewById(R.id.tv_select_screen);
        tv_select_clear_btn = (TextView) findViewById(R.id.tv_select_clear_btn);
        tv_select_screen_btn = (TextView) findViewById(R.id.tv_select_screen_btn);
        expandedList = (ExpandableListView) findViewById(R.id.expanded_menu);
        listTag = (ListView) findViewById(R.id.list_tag);

        //点击事件
        linear_select_city.setOnClickListener(this);
        mLlVehiclType.setOnClickListener(this);
        linear_select_lately.setOnClickListener(this);
        linear_select_screen.setOnClickListener(this);

        relative.setOnClickListener(this);

        tv_select_clear_btn.setOnClickListener(this);
        tv_select_screen_btn.setOnClickListener(this);
        //列表点击事件
        list_latey.setOnItemClickListener(listLateyItemClickListener);
        // updateAdapter must run before expandlistClick, which reads expandCateAdapter's group
        // count.
        updateAdapter();
        expandlistClick();
        listTagClick();
        setSeekBarListener();
        }

    //展开 expandableListView
    private void expandlistClick() {
        // With no groups nothing is expanded and no group listener is set.
        if(expandCateAdapter.getGroupCount() ==0){
            return;
        }
        for (int i = 0; i < expandCateAdapter.getGroupCount(); i++) {
            expandedList.expandGroup(i);
        }

        expandedList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int flag, long id) {
                VdsAgent.onGroupClick(this, expandableListView, view, flag, id);
                VdsAgent.handleClickResult(new Boolean(true));
                // Returning true consumes group taps, so the groups expanded above cannot be
                // collapsed.
                return true;
            }
        });
    }
    private void listTagClick() {
        listTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int flag, long id) {
                VdsAgent.onItemClick(this, adapterView, view, flag, id);
                NBSActionInstrumentation.onItemClickEnter(view, flag, this);
                // The tapped index in the letter list is used directly as the group index in the
                // city list, which holds because both come from the same ordered build.
                expandedList.setSelectedGroup(flag);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    /**
     * 历史记录点击操作
     * @param v
     * @param flag
     */
    @Override
    public void clickListener(View v, String flag) {
        // "deletHistoriCity" is a command rather than a city: it wipes the history in memory and
        // in preferences.
        if(flag.equals("deletHistoriCity")){
            historyLists.clear();
            deletSaveDate();
            return;
        }
        // Choosing a different city, compared by its display label from Utils.setFilterTitle,
        // resets vehicle, sort type, hours, service scope and the slider before mCity is changed;
        // reselecting the same city keeps the filters.
        if (TextUtils.isEmpty(flag) || !TextUtils.equals(Utils.setFilterTitle(flag,4), tv_select_city_name.getText())) {
            tv_select_city_name.setText(Utils.setFilterTitle(flag,4));
            mTvVehiclType.setText("车型");
            preVehicleModel = "";
            ascType = 0;
            mBusinessStartHour = SEEK_START_TIME;
            mBbusinessEndHour  = SEEK_END_TIME;
            businessStartHour = null;
            businessEndHour  =null;
            screenListServic.clear();
            mBusinessScope = null;
            seekbar_view.initSeekView();
            seekbar_view.requestLayout();
            seekbar_view.postInvalidate();

            mCity=flag;
        }
        reSetFilterBarStatus();
        checkFilterCondition();

        if(historyLists !=null){
            // Removes existing copies of the chosen city and puts it first, then saves (trimming
            // to three) and reloads so the history group shows the new order.
            for (int i=0; i<historyLists.size();i++){
                if(historyLists.get(i).equals(flag)){
                    historyLists.remove(i);
                }
            }
        }
        historyLists.add(0,flag);
        setHistoryDataList(historyLists);
        getHistoryDataList();
        // A new page-1 search runs even when the same city was reselected.
        requeScreenCity(flag);
    }

    private void setSeekBarListener() {
        seekbar_view.setOnRangeListener( new SeekBarView.onRangeListener() {
            @Override
            public void onRange(float min, float max) {
                // The slider reports "HH:mm" strings, which are parsed back into minutes after
                // midnight; "10:30" gives 10*60+30 = 630. Each callback clears screenListTime, then
                // fills and applies it, so the hours applied are those the bar shows.
                if(screenListTime.size() !=0){
                    screenListTime.clear();
                }
                      screenListTime.add(SeekBarView.strTime((int)min));
                      screenListTime.add(SeekBarView.strTime((int)max));
                      String[] min_str = screenListTime.get(0).split(":");
                      String[] max_str = screenListTime.get(1).split(":");
                      int min_int = Integer.parseInt(min_str[0])*60+Integer.parseInt(min_str[1]);
                      int max_int = Integer.parseInt(max_str[0])*60+Integer.parseInt(max_str[1]);
                      // Only the pending values change here; nothing is sent until the confirm
                      // button copies them into businessStartHour and businessEndHour.
                      mBusinessStartHour = min_int;
                      mBbusinessEndHour  = max_int;
                      upDataResetTextStatus();
            }
        });
    }

    //control : 显示对应的筛选面板
    private void updateView(int control) {

        //点击加载其他View生成半透明背景
        relative.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(relative, View.VISIBLE);
        // Alpha 128 of 255 gives a dim background of about 50% black behind the open panel.
        relative.setBackgroundColor(Color.argb(128, 0, 0, 0));
        if (control == 1) {
            isCity = true;
            linear_city.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(linear_city, View.VISIBLE);
            tv_select_city_name.setTextColor(getResources().getColor(R.color.c_333333));
            TextPaint paint = tv_select_city_name.getPaint();
           paint.setFakeBoldText(true);
           img_select_city_name.setImageResource(R.drawable.serviceshop_icon_filter_arrow_up);
        }else if (control == 2) {

            isVehic = true;
            rl_listlatey.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_listlatey, View.VISIBLE);
            mTvVehiclType.setTextColor(getResources().getColor(R.color.c_333333));
            TextPaint paint = mTvVehiclType.getPaint();
            paint.setFakeBoldText(true);
            mImgVehiclType.setImageResource(R.drawable.serviceshop_icon_filter_arrow_up);
        } else if (control == 3) {
            isLately = true;
            rl_listlatey.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_listlatey, View.VISIBLE);
            tv_select_lately.setTextColor(getResources().getColor(R.color.c_333333));
            TextPaint paint = tv_select_lately.getPaint();
            paint.setFakeBoldText(true);
            img_select_lately.setImageResource(R.drawable.serviceshop_icon_filter_arrow_up);

        }  else if (control == 4) {
            isScreen = true;
            linear_screen.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(linear_screen, View.VISIBLE);
            tv_select_screen.setTextColor(getResources().getColor(R.color.c_333333));
            TextPaint paint = tv_select_screen.getPaint();
            paint.setFakeBoldText(true);
            mImgSelectScreen.setImageResource(R.drawable.serviceshop_icon_filter_selected);

        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // Clicks within 500 ms of the previous one are dropped, and the instrumentation exit call
        // is made before returning so enter and exit stay paired.
        if (NoDoubleClickUtils.isDoubleClick(500)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_hall_call_service_phone) {
            ShopInfoListResponseBean.BranchInfosBean tag = (ShopInfoListResponseBean.BranchInfosBean) v.getTag();
            if (tag != null) {
                showActionSheetDialog(tag);
            }
        } else if (id == R.id.linear_select_city) {//选择城市
            // Each filter tab toggles its panel: when it is open, the click closes it; otherwise
            // all panels are closed first and this one is opened.
            if (!isCity) {
                reSetFilterBarStatus();
                updateView(1);
            } else {
                reSetFilterBarStatus();
            }
        } else if (id == R.id.linear_select_lately) {//最近
            if (!isLately) {
                reSetFilterBarStatus();
                updateView(3);
                // The sort and vehicle panels share list_latey, so each opening attaches its own
                // adapter again.
                latelyAdapter = new DotListLatelyAdapter(this, latelyBean);

                list_latey.setAdapter(latelyAdapter);
            } else {
                reSetFilterBarStatus();
            }

        } else if (id == R.id.ll_vehicl_type) {//车型
            if (!isVehic) {
                reSetFilterBarStatus();
                updateView(2);
                if (mAdapterData != null) {

                    vehAdapter = new DotListVehicAdapter(this, modelAllDatas);
                    list_latey.setAdapter(vehAdapter);

                }
            } else {
                reSetFilterBarStatus();
            }
        } else if (id == R.id.linear_select_screen) {//筛选（营业时间、服务事项）
            if (!isScreen) {
                reSetFilterBarStatus();
                updateView(4);

                // An applied end hour means a time filter is in force, so the slider is restored
                // to the applied values and the clear button is enabled; otherwise the slider
                // returns to the 540–1020 default.
                if(businessEndHour !=null){//不等于null 代表有值改变
                    mBusinessStartHour = Integer.parseInt(businessStartHour);
                    mBbusinessEndHour  =  Integer.parseInt(businessEndHour);
                    seekbar_view.initSeekView( Integer.parseInt(businessStartHour), Integer.parseInt(businessEndHour));

                    tv_select_clear_btn.setTextColor(Color.parseColor("#000000"));
                }else{
                    seekbar_view.initSeekView();
                    tv_select_clear_btn.setTextColor(Color.parseColor("#989898"));
                }

                seekbar_view.requestLayout();
                seekbar_view.postInvalidate();
                if(mBusinessScope !=null){
                    // Rebuilds the selected services from the applied scope, so "a,b" gives a new
                    // mutable list [a, b]; without a scope the selection is cleared.
                    List<String> customerSerList = Arrays.asList(mBusinessScope.split(","));
                    screenListServic = new ArrayList<String>(customerSerList);
                }else {
                    screenListServic.clear();
                }

            } else {
                reSetFilterBarStatus();

            }
        } else if (id == R.id.tv_select_screen_btn) {//筛选确定
            // Confirming applies the pending slider values as strings, 600 and 1080 for
            // 10:00–18:00; getReq turns them back into null when they equal the default range and
            // no service scope is set.
            businessStartHour = mBusinessStartHour+"";
            businessEndHour   = mBbusinessEndHour+"";

            if (flMapMode.getVisibility() == View.VISIBLE) {
                requeScreenCity(tv_select_city_name.getText().toString(),0x1234);
            }else{
                requeScreenCity(tv_select_city_name.getText().toString());
            }
            reSetFilterBarStatus();
        } else if (id == R.id.tv_select_clear_btn) {//筛选清空
            // Clearing resets only the pending state (sort type, slider and service picks); the
            // applied hours stay until the confirm button is pressed.
            ascType = 0;
            mBusinessStartHour = SEEK_START_TIME;
            mBbusinessEndHour  = SEEK_END_TIME;
            seekbar_view.initSeekView();
            seekbar_view.requestLayout();
            seekbar_view.postInvalidate();

            tv_select_clear_btn.setTextColor(Color.parseColor("#989898"));
            screenListServic.clear();
        } else if (id == R.id.tv_default_city) {
            String defaultCity = tv_default_city.getText().toString();
            // The two status labels for failed or disabled location are not cities, so tapping
            // them does nothing; otherwise the "当前城市：" prefix is stripped and the city is used.
            if (!TextUtils.isEmpty(defaultCity) && !TextUtils.equals("当前城市："+"定位失败",defaultCity) && !TextUtils.equals("当前城市："+"定位服务已关闭",defaultCity)) {
                handleDefaultCityClick(defaultCity.replace("当前城市：",""));
            }
        } else if (id == R.id.relative_bg) {
            reSetFilterBarStatus();
        } else if (id == R.id.imb_locate_button) {
            // Without a fix, location is requested again and a failure toast is posted to show
            // 5000 ms later if there is still no fix. With a fix, the map pans to the stored position.
            if (IS_REQUEST_LOCATION || CommonUtil.isEmpty(mLat) || CommonUtil.isEmpty(mLng)) {
                searchPresenter.getLocation(this, IS_REQUEST_LOCATION);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (IS_REQUEST_LOCATION || CommonUtil.isEmpty(mLat) || CommonUtil.isEmpty(mLng)) {
                            showShortToast(getString(R.string.serviceshop_fixed_position_fail));
                        }
                    }
                }, 5000);
            } else {
                moveToLatLng(zoomLevel, new LatLng(CommonUtil.parseDouble(mLat), CommonUtil.parseDouble(mLng)));
            }
        } else if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.imb_traffic) {
            isTraffic = !isTraffic;
            trafficEnabled(isTraffic);
        } else if (id == R.id.iv_map) {
            // relative is null only when the filter bar was never built because the city list did
            // not load, so the toggle is refused with a toast.
            if (relative == null) {
                ToastUtils.showLong(getResources().getString(R.string.serviceshop_no_net_info));
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Map mode disables pull-to-refresh and the sale card swipe; returning to list mode
            // re-enables the card only when customer info is present.
            if (IS_MAP) {
                flListMode.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(flListMode, View.VISIBLE);
                flMapMode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flMapMode, View.GONE);
                mPtrClassicFrameLayout.setEnabled(true);
                ivMap.setImageResource(R.drawable.serviceshop_icon_map);
                IS_MAP = false;
                scCardSaleSwipeLayout.setDisable(mCustomerInfo == null);
            } else {
                flMapMode.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(flMapMode, View.VISIBLE);
                flListMode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flListMode, View.GONE);
                ivMap.setImageResource(R.drawable.serviceshop_icon_list);
                mPtrClassicFrameLayout.setEnabled(false);
                IS_MAP = true;
                scCardSaleSwipeLayout.setDisable(true);
            }
            reSetFilterBarStatus();
        } else if (id == R.id.rl_navi) {
            // The tag is the branch last sent through sendPagerSelect; before any has arrived
            // nothing happens.
            ShopInfoListResponseBean.BranchInfosBean tag1 = (ShopInfoListResponseBean.BranchInfosBean) tvNavi.getTag();
            if (tag1 != null) {
                showNaviDialog(tag1);
            }
        } else if (id == R.id.tv_search) {
            startActivity(new Intent(this, ServiceShopSearchActivity.class));
        } else if (id == R.id.iv_card_calling) {
            callSalePhone();
        } else if (id == R.id.iv_card_location) {
            navigateToSale();
        } else if (id == R.id.tv_card_calling) {
            GroupChatService groupChatService = RouterManager.getInstance().getService(GroupChatService.class);
            if (groupChatService != null) {
                groupChatService.exclusive();
            }
        } else if (id == R.id.fl_top_container) {
            // The store detail opens only when the sale card has a dealer code.
            if (mCustomerInfo != null && !TextUtils.isEmpty(mCustomerInfo.getDealerCode())) {
                Intent intent = new Intent(getAppActivity(), ServiceShopDetailActivity.class);
                intent.putExtra("dealerCode", mCustomerInfo.getDealerCode());
                startActivity(intent);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    // 当前定位城市点击
    private void handleDefaultCityClick(String cityName) {
        // Same reset rules as clickListener, except that history is updated before the label
        // comparison and the city is always requested again afterwards.
        if (historyLists != null) {
            for (int i=0; i<historyLists.size(); i++) {
                if (historyLists.get(i).equals(cityName)) {
                    historyLists.remove(i);
                }
            }
        }
        historyLists.add(0, cityName);
        setHistoryDataList(historyLists);
        getHistoryDataList();
        if(TextUtils.isEmpty(cityName) || !TextUtils.equals(Utils.setFilterTitle(cityName,4), tv_select_city_name.getText())) {
            tv_select_city_name.setText(Utils.setFilterTitle(cityName,4));

            mCity=cityName;
            mTvVehiclType.setText("车型");
            preVehicleModel = "";
            ascType = 0;
            mBusinessStartHour = SEEK_START_TIME;
            mBbusinessEndHour  = SEEK_END_TIME;
            businessStartHour = null;
            businessEndHour  =null;
            //筛选服务
            screenListServic.clear();
            mBusinessScope = null;
            seekbar_view.initSeekView();
            seekbar_view.requestLayout();
            seekbar_view.postInvalidate();
        }
        reSetFilterBarStatus();
        checkFilterCondition();

        requeScreenCity(cityName);
    }

    /**
     * City of the last list shown; null until the first response arrives.
     */
    String isStr_SameCity = null;

    private void screeGsonBeanData(CityDotListInfoResponseBean response){
        // Both lists are emptied first so a repeated city-list response does not duplicate groups.
        tagBeanLists.clear();
        cityNameLists.clear();
        List<CtiyNameAndLettersBean.CityTitleTagBean> titleTagLists = new ArrayList<>();
        CtiyNameAndLettersBean.CityTitleTagBean sb =new CtiyNameAndLettersBean.CityTitleTagBean();
        sb.setTitleTag("历史记录");
        titleTagLists.add(sb);
        if(historyLists !=null ){
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityHistiryLists  = new ArrayList<>();//历史



            for (int i = 0; i < historyLists.size(); i++) {
                    CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityHistiryName = new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                    cityHistiryName.setName(historyLists.get(i));
                    cityHistiryLists.add(cityHistiryName);

            }
            cityNameLists.add(cityHistiryLists);
        }

        CtiyNameAndLettersBean.CityTitleTagBean sc =new CtiyNameAndLettersBean.CityTitleTagBean();
        sc.setTitleTag("热门");
        titleTagLists.add(sc);
        if(hotDataBean !=null){
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityHotLists  = new ArrayList<>();//热门
            for (int i = 0; i < hotDataBean.size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityName = new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
               // Hot city names are normalised with Utils.handleCityName and written back into
               // hotDataBean, so the adapter's hot entries and the group entries show the same
               // text.
               cityName.setName(Utils.handleCityName(hotDataBean.get(i).getName()));
               hotDataBean.get(i).setName(cityName.getName());
               cityHotLists.add(cityName);

            }
            cityNameLists.add(cityHotLists);
        }
        // 设置A-Z
        if (response.getCityLists().getA() != null&&response.getCityLists().getA().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanA =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanA.setTitleTag("A");
            titleTagLists.add(cityTitleTagBeanA);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists1  = new ArrayList<>();//A
            for (int i = 0; i < response.getCityLists().getA().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityA =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityA.setName(response.getCityLists().getA().get(i).getName());
                cityLists1.add(cityA);
            }
            cityNameLists.add(cityLists1);
        }


        if (response.getCityLists().getB().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanB =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanB.setTitleTag("B");
            titleTagLists.add(cityTitleTagBeanB);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists  = new ArrayList<>();//B
            for (int i = 0; i < response.getCityLists().getB().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityB =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                // Any name containing Beijing's name is shown as "北京市", matching the label
                // specialCity uses for that city.
                if(response.getCityLists().getB().get(i).getName().contains("北京")){
                    cityB.setName("北京市");
                }else{
                    cityB.setName(response.getCityLists().getB().get(i).getName());
                }

                cityLists.add(cityB);
            }
            cityNameLists.add(cityLists);
        }

        if (response.getCityLists().getC().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanC =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanC.setTitleTag("C");
            titleTagLists.add(cityTitleTagBeanC);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists2  = new ArrayList<>();//C
            for (int i = 0; i < response.getCityLists().getC().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityC =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                // Chongqing entries are shown as "重庆市", the same label specialCity produces.
                if(response.getCityLists().getC().get(i).getName().contains("重庆")){
                    cityC.setName("重庆市");
                }else{
                    cityC.setName(response.getCityLists().getC().get(i).getName());
                }
                cityLists2.add(cityC);
            }
            cityNameLists.add(cityLists2);
        }

        if (response.getCityLists().getD().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanD =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanD.setTitleTag("D");
            titleTagLists.add(cityTitleTagBeanD);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists3  = new ArrayList<>();//D
            for (int i = 0; i < response.getCityLists().getD().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityD =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityD.setName(response.getCityLists().getD().get(i).getName());
                cityLists3.add(cityD);
            }
            cityNameLists.add(cityLists3);
        }

        if (response.getCityLists().getE().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanE =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanE.setTitleTag("E");
            titleTagLists.add(cityTitleTagBeanE);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists4  = new ArrayList<>();//E
            for (int i = 0; i < response.getCityLists().getE().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityE =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityE.setName(response.getCityLists().getE().get(i).getName());
                cityLists4.add(cityE);
            }
            cityNameLists.add(cityLists4);
        }

        if (response.getCityLists().getF().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanF =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanF.setTitleTag("F");
            titleTagLists.add(cityTitleTagBeanF);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists5  = new ArrayList<>();//F
            for (int i = 0; i < response.getCityLists().getF().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityF =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityF.setName(response.getCityLists().getF().get(i).getName());
                cityLists5.add(cityF);
            }
            cityNameLists.add(cityLists5);
        }

        if (response.getCityLists().getG().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanG =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanG.setTitleTag("G");
            titleTagLists.add(cityTitleTagBeanG);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists6  = new ArrayList<>();//G
            for (int i = 0; i < response.getCityLists().getG().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityG =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityG.setName(response.getCityLists().getG().get(i).getName());
                cityLists6.add(cityG);
            }
            cityNameLists.add(cityLists6);
        }

        if (response.getCityLists().getH().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanH =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanH.setTitleTag("H");
            titleTagLists.add(cityTitleTagBeanH);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists7  = new ArrayList<>();//H
            for (int i = 0; i < response.getCityLists().getH().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityH =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityH.setName(response.getCityLists().getH().get(i).getName());
                cityLists7.add(cityH);
            }
            cityNameLists.add(cityLists7);
        }

        if (response.getCityLists().getI().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanI =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanI.setTitleTag("I");
            titleTagLists.add(cityTitleTagBeanI);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists8  = new ArrayList<>();//I
            for (int i = 0; i < response.getCityLists().getI().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityI =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityI.setName(response.getCityLists().getI().get(i).getName());
                cityLists8.add(cityI);
            }
            cityNameLists.add(cityLists8);
        }

        if (response.getCityLists().getJ().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanJ =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanJ.setTitleTag("J");
            titleTagLists.add(cityTitleTagBeanJ);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists9  = new ArrayList<>();//J
            for (int i = 0; i < response.getCityLists().getJ().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityJ =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityJ.setName(response.getCityLists().getJ().get(i).getName());
                cityLists9.add(cityJ);
            }
            cityNameLists.add(cityLists9);
        }

        if (response.getCityLists().getK().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanK =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanK.setTitleTag("K");
            titleTagLists.add(cityTitleTagBeanK);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists10  = new ArrayList<>();//K
            for (int i = 0; i < response.getCityLists().getK().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityK =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityK.setName(response.getCityLists().getK().get(i).getName());
                cityLists10.add(cityK);
            }
            cityNameLists.add(cityLists10);
        }

        if (response.getCityLists().getL().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanL =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanL.setTitleTag("L");
            titleTagLists.add(cityTitleTagBeanL);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists11  = new ArrayList<>();//L
            for (int i = 0; i < response.getCityLists().getL().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityL =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityL.setName(response.getCityLists().getL().get(i).getName());
                cityLists11.add(cityL);
            }
            cityNameLists.add(cityLists11);
        }

        if (response.getCityLists().getM().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanM =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanM.setTitleTag("M");
            titleTagLists.add(cityTitleTagBeanM);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists12  = new ArrayList<>();//M
            for (int i = 0; i < response.getCityLists().getM().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityM =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityM.setName(response.getCityLists().getM().get(i).getName());
                cityLists12.add(cityM);
            }
            cityNameLists.add(cityLists12);
        }

        if (response.getCityLists().getN().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanN =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanN.setTitleTag("N");
            titleTagLists.add(cityTitleTagBeanN);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists13  = new ArrayList<>();//N
            for (int i = 0; i < response.getCityLists().getN().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityN =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityN.setName(response.getCityLists().getN().get(i).getName());
                cityLists13.add(cityN);
            }
            cityNameLists.add(cityLists13);
        }

        if (response.getCityLists().getO().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanO =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanO.setTitleTag("O");
            titleTagLists.add(cityTitleTagBeanO);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists14  = new ArrayList<>();//O
            for (int i = 0; i < response.getCityLists().getO().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityO =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityO.setName(response.getCityLists().getO().get(i).getName());
                cityLists14.add(cityO);
            }
            cityNameLists.add(cityLists14);
        }

        if (response.getCityLists().getP().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanP =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanP.setTitleTag("P");
            titleTagLists.add(cityTitleTagBeanP);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists15  = new ArrayList<>();//P
            for (int i = 0; i < response.getCityLists().getP().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityP =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityP.setName(response.getCityLists().getP().get(i).getName());
                cityLists15.add(cityP);
            }
            cityNameLists.add(cityLists15);
        }

        if (response.getCityLists().getQ().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanQ =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanQ.setTitleTag("Q");
            titleTagLists.add(cityTitleTagBeanQ);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists16  = new ArrayList<>();//Q
            for (int i = 0; i < response.getCityLists().getQ().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityQ =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityQ.setName(response.getCityLists().getQ().get(i).getName());
                cityLists16.add(cityQ);
            }
            cityNameLists.add(cityLists16);
        }

        if (response.getCityLists().getR().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanR =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanR.setTitleTag("R");
            titleTagLists.add(cityTitleTagBeanR);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists17  = new ArrayList<>();//R
            for (int i = 0; i < response.getCityLists().getR().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityR =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityR.setName(response.getCityLists().getR().get(i).getName());
                cityLists17.add(cityR);
            }
            cityNameLists.add(cityLists17);
        }

        if (response.getCityLists().getS().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanS =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanS.setTitleTag("S");
            titleTagLists.add(cityTitleTagBeanS);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists18  = new ArrayList<>();//S
            for (int i = 0; i < response.getCityLists().getS().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityS =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                // Shanghai entries are shown as "上海市", matching the default city label.
                if(response.getCityLists().getS().get(i).getName().contains("上海")){
                    cityS.setName("上海市");
                }else{
                    cityS.setName(response.getCityLists().getS().get(i).getName());
                }
                cityLists18.add(cityS);
            }
            cityNameLists.add(cityLists18);
        }

        if (response.getCityLists().getT().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanT =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanT.setTitleTag("T");
            titleTagLists.add(cityTitleTagBeanT);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists19  = new ArrayList<>();//T
            for (int i = 0; i < response.getCityLists().getT().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityT =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                // Tianjin entries are shown as "天津市", matching specialCity's label.
                if(response.getCityLists().getT().get(i).getName().contains("天津")){
                    cityT.setName("天津市");
                }else{
                    cityT.setName(response.getCityLists().getT().get(i).getName());
                }
                cityLists19.add(cityT);
            }
            cityNameLists.add(cityLists19);
        }

        if (response.getCityLists().getU().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanU =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanU.setTitleTag("U");
            titleTagLists.add(cityTitleTagBeanU);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists20  = new ArrayList<>();//U
            for (int i = 0; i < response.getCityLists().getU().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityU =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityU.setName(response.getCityLists().getU().get(i).getName());
                cityLists20.add(cityU);
            }
            cityNameLists.add(cityLists20);
        }

        if (response.getCityLists().getV().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanV =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanV.setTitleTag("V");
            titleTagLists.add(cityTitleTagBeanV);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists21  = new ArrayList<>();//V
            for (int i = 0; i < response.getCityLists().getV().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityV =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityV.setName(response.getCityLists().getV().get(i).getName());
                cityLists21.add(cityV);
            }
            cityNameLists.add(cityLists21);
        }

        if (response.getCityLists().getW().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanW =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanW.setTitleTag("W");
            titleTagLists.add(cityTitleTagBeanW);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists22  = new ArrayList<>();//W
            for (int i = 0; i < response.getCityLists().getW().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityW =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityW.setName(response.getCityLists().getW().get(i).getName());
                cityLists22.add(cityW);
            }
            cityNameLists.add(cityLists22);
        }

        if (response.getCityLists().getX().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanX =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanX.setTitleTag("X");
            titleTagLists.add(cityTitleTagBeanX);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists23  = new ArrayList<>();//X
            for (int i = 0; i < response.getCityLists().getX().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityX =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityX.setName(response.getCityLists().getX().get(i).getName());
                cityLists23.add(cityX);
            }
            cityNameLists.add(cityLists23);
        }

        if (response.getCityLists().getY().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanY =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanY.setTitleTag("Y");
            titleTagLists.add(cityTitleTagBeanY);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists24  = new ArrayList<>();//Y
            for (int i = 0; i < response.getCityLists().getY().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityY =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityY.setName(response.getCityLists().getY().get(i).getName());
                cityLists24.add(cityY);
            }
            cityNameLists.add(cityLists24);
        }

        if (response.getCityLists().getZ().size() != 0) {
            CtiyNameAndLettersBean.CityTitleTagBean cityTitleTagBeanZ =new CtiyNameAndLettersBean.CityTitleTagBean();
            cityTitleTagBeanZ.setTitleTag("Z");
            titleTagLists.add(cityTitleTagBeanZ);
            List<CtiyNameAndLettersBean.CityTitleTagBean.CityBean> cityLists25  = new ArrayList<>();//Z
            for (int i = 0; i < response.getCityLists().getZ().size(); i++) {
                CtiyNameAndLettersBean.CityTitleTagBean.CityBean cityZ =new CtiyNameAndLettersBean.CityTitleTagBean.CityBean();
                cityZ.setName(response.getCityLists().getZ().get(i).getName());
                cityLists25.add(cityZ);
            }
            cityNameLists.add(cityLists25);
        }



        // tagBeanLists and cityNameLists are emptied first and refilled from this response. The
        // filter views are bound only after both lists are complete.
        tagBeanLists.addAll(titleTagLists);
        // listview 和 侧边点字母 初始化
        initViewId();

    }


    //历史记录 存
    private void setHistoryDataList( List <String>list){

        // Both preference files are cleared and committed before the new entries are written, so
        // no stale index outlives a shorter list.
        if(list ==null){
            return;
        }
        addhistoryLists.clear();
        addhistoryLists.addAll(list);


        SharedPreferences sharedPreferences = this.getSharedPreferences(SETTING, 0);
        SharedPreferences sharedPreferencesSize = this.getSharedPreferences(SETTING_SIZE, 0);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        SharedPreferences.Editor sizeEditor = sharedPreferencesSize.edit();

        editor.clear();
        sizeEditor.clear();

        editor.commit();
        sizeEditor.commit();

        // History is capped at three: with [A, B, C] and D chosen, the list [D, A, B, C] drops C
        // and is saved as historyCity_0..2 with size "3".
        if (addhistoryLists.size() > 3) {
            addhistoryLists.remove(addhistoryLists.size() - 1);
            historyLists.clear();
            historyLists.addAll(addhistoryLists);
        }

            // Entries are written from historyLists, so callers pass historyLists itself.
            for (int i = 0; i < historyLists.size(); i++) {
                editor.putString("historyCity_" + i, historyLists.get(i));
            }

            sizeEditor.putString("historyCity_size", historyLists.size()+"");
            editor.commit();
            sizeEditor.commit();


    }

    //历史记录 取
    private void getHistoryDataList() {
        historyLists.clear();

        SharedPreferences sharedPreferences = this.getSharedPreferences(SETTING, 0);
        SharedPreferences sharedPreferencesSize = this.getSharedPreferences(SETTING_SIZE, 0);

        // The count is stored as text and defaults to "0", so a fresh install reads an empty
        // history; a missing entry key adds a null city.
        String sizeString = sharedPreferencesSize.getString("historyCity_size", "0");
        int size = Integer.valueOf(sizeString);

        for (int i = 0; i < size; i++) {
            String historiCity = sharedPreferences.getString("historyCity_" + i, null);
            historyLists.add(historiCity);
        }

        if (expandCateAdapter!=null) {
            expandCateAdapter.notifyDataSetChanged();
        }
    }
    //历史记录 删除
    private void deletSaveDate(){
        // Clears both files; the caller has already emptied historyLists, and the adapter is
        // refreshed to drop the history group's entries.
        SharedPreferences sharedPreferences = this.getSharedPreferences(SETTING, 0);
        SharedPreferences sharedPreferencesSize = this.getSharedPreferences(SETTING_SIZE, 0);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        SharedPreferences.Editor sizeEditor = sharedPreferencesSize.edit();

        editor.clear();
        sizeEditor.clear();

        editor.commit();
        sizeEditor.commit();

        expandCateAdapter.notifyDataSetChanged();

    }

    //重新筛选
    private  void  requeScreenCity(String mCitys ,int... f ){
        showLoading();
        // Joins the service picks with commas: [a] gives "a", [a, b, c] gives "a,b,c", and no
        // picks gives null. Empty ids after the first are skipped.
        if(screenListServic.size() !=0){
            if(screenListServic.size() ==1){
                mBusinessScope = screenListServic.get(0);
            }else {
                for(int i=0;i<screenListServic.size();i++) {
                    String categoryId = "";
                    if(i== 0 ){
                        mBusinessScope = screenListServic.get(0);
                    }else{
                        categoryId = screenListServic.get(i);
                    }
                    if (!categoryId.equals("")) {
                        mBusinessScope = mBusinessScope + "," + categoryId;
                    }
                }
            }
        }else{
            mBusinessScope =null;
        }

        // Every filter change starts over from page 1 with no markers, bounds or cards.
        cleanMarkers();
        boundsBuilder = null;
        resetDotPager();
        page = 1;
        presenter.getServiceShopList(getReq(), page);
    }

    //dialog call phone
    private void showActionSheetDialog(ShopInfoListResponseBean.BranchInfosBean infosBean){
        String[] stringItems;

       // The sheet lists the pre-sale line, the after-sale line, or both; with neither number
       // present no dialog is shown.
       if(!TextUtils.isEmpty(infosBean.getPreServiceHotline()) && !TextUtils.isEmpty(infosBean.getAfterServiceHotline())){
           stringItems = new String[]{getString(R.string.serviceshop_pre_phone)+infosBean.getPreServiceHotline(),getString(R.string.serviceshop_after_phone)+infosBean.getAfterServiceHotline()};
       }else if(!TextUtils.isEmpty(infosBean.getPreServiceHotline())){
           stringItems = new String[]{getString(R.string.serviceshop_pre_phone)+infosBean.getPreServiceHotline()};
       }else if(!TextUtils.isEmpty(infosBean.getAfterServiceHotline())){
           stringItems = new String[]{ getString(R.string.serviceshop_after_phone)+infosBean.getAfterServiceHotline()};
       }else{
           return;
       }

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row 0 is the pre-sale line when it exists and otherwise the only row, the
                // after-sale line; row 1 is always the after-sale line.
                if (position == 0) {

                    if(TextUtils.isEmpty(infosBean.getPreServiceHotline())){
                        showCall(infosBean.getAfterServiceHotline());
                    }else{
                        showCall(infosBean.getPreServiceHotline());
                    }

                } else {
                    showCall(infosBean.getAfterServiceHotline());
                }
            }
        });
    }
    //dialog call phone
    private void showCall(String phone_white) {

        // ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone_white);
        intent.setData(data);
        startActivity(intent);

    }

    private void checkFilterCondition() {
        // The screen tab is highlighted when any applied filter is in force: service scope,
        // applied hours or a sort type.
        if(TextUtils.isEmpty(mBusinessScope)&&TextUtils.isEmpty(businessStartHour)&&TextUtils.isEmpty(businessEndHour)&&ascType == 0){
            mImgSelectScreen.setImageResource(R.drawable.serviceshop_icon_filter_unselected);
            tv_select_screen.setTextColor(Color.parseColor("#989898"));
            TextPaint paint = tv_select_screen.getPaint();
            paint.setFakeBoldText(false);
        }else{
            mImgSelectScreen.setImageResource(R.drawable.serviceshop_icon_filter_selected);
            tv_select_screen.setTextColor(Color.parseColor("#000000"));
            TextPaint paint = tv_select_screen.getPaint();
            paint.setFakeBoldText(true);

        }
    }

    private void setMapPageData(List<ShopInfoListResponseBean.BranchInfosBean> branchInfos) {
         // Keeps only branches whose latitude and longitude are both non-zero; a branch at lat
         // 31.2, lng 0 is left off the map.
         mPageData.clear();
        for (int i = 0; i < branchInfos.size(); i++) {
            if(branchInfos.get(i).getPreLat()!=0.0&&branchInfos.get(i).getPreLng()!=0.0){
                mPageData.add(branchInfos.get(i));
            }
        }
        // With no mappable branch the page returns to list mode and hides the map toggle until a
        // later response has coordinates.
        if (mPageData.size() == 0) {
            if (IS_MAP) {
                flListMode.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(flListMode, View.VISIBLE);
                flMapMode.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(flMapMode, View.GONE);
                mPtrClassicFrameLayout.setEnabled(true);
                ivMap.setImageResource(R.drawable.serviceshop_icon_map);
                IS_MAP = false;
            }
            ivMap.setVisibility(View.INVISIBLE);
        } else {
            ivMap.setVisibility(View.VISIBLE);
        }
    }

    private void upDataResetTextStatus() {
        // The clear button turns black when anything is pending: a service pick or a slider range
        // other than 540–1020.
        if(screenListServic ==null) {
            tv_select_clear_btn.setTextColor(Color.parseColor("#989898"));
        }else{
            if(screenListServic.size() ==0 && (mBusinessStartHour == SEEK_START_TIME && mBbusinessEndHour == SEEK_END_TIME)){
                tv_select_clear_btn.setTextColor(Color.parseColor("#989898"));
            }else{
                tv_select_clear_btn.setTextColor(Color.parseColor("#000000"));
            }
        }

    }

    private void reSetFilterBarStatus() {
        // Closes every panel, clears the open flags and resets tab styles; checkFilterCondition
        // runs last so an applied filter re-highlights the screen tab after the reset.
        relative.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(relative, View.GONE);
        relative.setBackgroundColor(Color.argb(0, 0, 0, 0));
        isCity =false;
        isLately=false ;
        isVehic= false;
        isScreen = false;
        linear_city.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(linear_city, View.GONE);
        rl_listlatey.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rl_listlatey, View.GONE);
        linear_screen.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(linear_screen, View.GONE);

        tv_select_city_name.setTextColor(Color.parseColor("#989898"));
        tv_select_lately.setTextColor(Color.parseColor("#989898"));
        tv_select_screen.setTextColor(Color.parseColor("#989898"));
        mTvVehiclType.setTextColor(Color.parseColor("#989898"));

        TextPaint paint = tv_select_city_name.getPaint();
        paint.setFakeBoldText(false);
        TextPaint paint2 = tv_select_lately.getPaint();
        paint2.setFakeBoldText(false);
        TextPaint paint3 = tv_select_screen.getPaint();
        paint3.setFakeBoldText(false);
        TextPaint paint4 = mTvVehiclType.getPaint();
        paint4.setFakeBoldText(false);

        img_select_city_name.setImageResource(R.drawable.serviceshop_icon_filter_arrow_down);
        img_select_lately.setImageResource(R.drawable.serviceshop_icon_filter_arrow_down);
        mImgVehiclType.setImageResource(R.drawable.serviceshop_icon_filter_arrow_down);
        mImgSelectScreen.setImageResource(R.drawable.serviceshop_icon_filter_unselected);
        checkFilterCondition();
    }

    private void navigateToSale() {
        String dealerLatitude = mCustomerInfo.getDealerLatitude();
        String dealerLongitude = mCustomerInfo.getDealerLongitude();

        // Coordinates that are empty or the text "null" in any letter case count as missing, and
        // the user is told instead of starting navigation.
        if (TextUtils.isEmpty(dealerLatitude) || "null".equals(dealerLatitude.toLowerCase()) || TextUtils.isEmpty(dealerLongitude) || "null".equals(dealerLongitude.toLowerCase())) {
            showShortToast("当前门店无有效地址");
            return;
        }
        ArrayList<String> navAppList = MapCorrelationUtils.getNaviAppList(mContext);

        // Same choice as showNaviDialog: in-app navigation with no external app, otherwise the
        // shared chooser.
        if (navAppList.size() == 0) {
            MapCorrelationUtils.startNavi(mContext, amapTTSController,
                    mCustomerInfo.getDealerName(),
                    new LatLng(Double.valueOf(dealerLatitude), Double.valueOf(dealerLongitude)));
        } else {
            if (naviDialog == null) {
                naviDialog = new ServiceShopNavChoiceDialog(this);
            }
            naviDialog.showDialog(navAppList, dealerLatitude, dealerLongitude, mCustomerInfo.getDealerName());
        }
    }

    private void callSalePhone() {
        String bussinessTel = mCustomerInfo.getBussinessTel();
        // Without a business phone the user is told and no sheet is shown.
        if (TextUtils.isEmpty(bussinessTel)) {
            showShortToast("当前门店无有效电话");
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{getString(R.string.serviceshop_pre_phone)+bussinessTel}, null);
        dialog.isTitleShow(false).show();
        // Dismisses the sheet, then opens the dialer with the number filled in.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + bussinessTel);
            intent.setData(data);
            startActivity(intent);
        });
    }

    private void skipServiceShopDetailsPage(ShopInfoViewData shopinfoViewData){
        if(shopinfoViewData==null)
            return;
        if (shopinfoViewData != null) {
            // The view data is passed to the detail page as a JSON string, together with its
            // average score, an empty vinType and fromHome set to true.
            String gson = GsonUtils.toJson(shopinfoViewData);
            Intent intent = new Intent(this, ServiceShopDetailActivity.class);
            intent.putExtra("branchInfosBean", gson);
            intent.putExtra("avgScore", shopinfoViewData.getAvgScore());
            intent.putExtra("vinType", "");
            intent.putExtra("fromHome",true);
            startActivity(intent);
        }

    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
