/*
 * Shows the detail page of one delivery or after-sale service outlet. The intent's dealer code,
 * after-sale flag and JSON outlet data fill the header text at once; the injected presenter then
 * loads the outlet detail and, only after that succeeds, its consultant list. The detail response
 * supplies the banner pictures, and a Handler message with what 0 advances the banner every five
 * seconds while the lifecycle callbacks stop and restart that loop. A scroll listener switches the
 * title bar between a transparent style over the banner and a white style below it, and the share,
 * back, call and navigation buttons act on the loaded data.
 */
package com.welreria.serviceshop.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.adapter.AfterSaleAdapter;
import com.welreria.serviceshop.adapter.ServiceShopPicAdapter;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;
import com.welreria.serviceshop.bean.bo.ConsultantResponseBean;
import com.welreria.serviceshop.bean.bo.DealerInfoPreSales;
import com.welreria.serviceshop.bean.bo.ServiceSaleBindResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleRecommendResponseBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.di.ServiceShopProvider;
import com.welreria.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.welreria.serviceshop.dialog.ServiceShopNavChoiceDialog;
import com.welreria.serviceshop.mvp.contract.ServiceShopDetailContract;
import com.welreria.serviceshop.util.AmapTTSController;
import com.welreria.serviceshop.util.MapCorrelationUtils;
import com.welreria.serviceshop.util.Utils;
import com.welreria.serviceshop.weight.ViewPagerScroller;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter results come back through the contract's View callbacks; this page acts on the detail,
 * consultant and error callbacks, and the other callbacks have empty bodies.
 */
public class ServiceDeliverAndAfterSaleDetailActivity extends BaseAppActivity implements
        ServiceShopDetailContract.View, IShareResultListener {


    public NBSTraceUnit _nbs_trace;
    /**
     * Assigned by the members injector during setUpView; it is package-private so the injector in
     * this package can write it directly.
     */
    @Inject
    ServiceShopDetailContract.Presenter mPresenter;
    private NestedScrollView mNestedScrollView;
    private RelativeLayout mRlTitleBack;
    private ImageView mIvTitleShopDetailBack;
    private ImageView mDotDetailShareBtn;
    private ServiceShopNavChoiceDialog navDialog;
    private View mTopView;
    //轮播图
    private ViewPager mViewPager;
    private LinearLayout mLlPointGroup;
    /**
     * Created in setUpView and applied to the pager again on every auto-advance tick, so each
     * programmatic page change animates over 1500 ms.
     */
    private ViewPagerScroller scroller = null;
    /**
     * Dealer code from the intent, or a fixed fallback code when the extra is missing or empty;
     * the detail, consultant, retry and share actions all use it.
     */
    private String mStoreId = null;
    /**
     * Share image used when the loaded detail has no pictures; showSharePop replaces it with the
     * first picture whenever one exists.
     */
    public String shareDefaultUrl = "https://oss.vendor.example/assets/dot_default_img.png";
    private TextView tvShopName;
    private TextView tvDotOperateLocation;
    private TextView tvDotOperateTime;
    private LinearLayout llNavigation;
    private TextView tvNavigation;
    private LinearLayout llCallPhone;
    private RecyclerView adviserRecyclerView;
    private TextView tvAdviser;
    private ShareManager mShareManager;
    /**
     * Last non-null detail response; while it is null, the banner shows the default header image
     * instead of pictures.
     */
    private ShopInfoViewData dotResp;
    public static final String ENV_DEV = "dev";
    public static final String ENV_QA = "qa";

    private AmapTTSController amapTTSController;
    /**
     * Outlet data parsed from the intent JSON; while it is null, the call and navigation buttons
     * ignore clicks.
     */
    private DealerInfoPreSales infoPreSales;
    /**
     * Selects after-sale or delivery wording, the default header image and the consultant query;
     * false when the extra is absent.
     */
    private boolean isAfterSale;
    public static final String IS_AFTER_SALE="is_after_sale";

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_activity_aftersale_details;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_root;
    }



    /**
     * Attaches the status bar to the top placeholder view under the tag this page uses.
     */
    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarView(mTopView)
                    .addTag("ServiceAfterSale")
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarView(mTopView)
                    .addTag("ServiceAfterSale")
                    .init();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Routed fields are injected first; the component then fills mPresenter. This must happen
        // before initFindView, because setUpData calls mPresenter.getDotDetail directly.
        ARouter.getInstance().inject(this);
        DaggerServiceShopMainComponent.builder().serviceShopBusinessComponent(ServiceShopProvider.getInstance().getServiceShopMainComponent()).build().inject(this);

        if (null != mPresenter) {
            mPresenter.onSubscribe(this);
        }
        // Share outcomes are reported back to this activity as the result listener.
        mShareManager = new ShareManager((Context) this).setShareResultListener(this);
        scroller = new ViewPagerScroller(this);
        amapTTSController = AmapTTSController.getInstance(getApplicationContext());

        // Initialised here because navigation passes this controller to startNavi when no external
        // map app is installed.
        amapTTSController.init();
        // Runs last: it binds the views, fills them and starts the detail request, so everything
        // above must already exist.
        initFindView();
    }

    private void initFindView() {
        mTopView = (View) findViewById(R.id.topView);
        mNestedScrollView = (NestedScrollView) findViewById(R.id.svTitleChange);
        mRlTitleBack = (RelativeLayout) findViewById(R.id.rlTitleBack);
        mIvTitleShopDetailBack = (ImageView) findViewById(R.id.ivTitleShopDetailBack);
        mDotDetailShareBtn = (ImageView) findViewById(R.id.ivServiceShopDetailPageShare);
        mViewPager = (ViewPager) findViewById(R.id.viewPagerBanner);
        mLlPointGroup = (LinearLayout) findViewById(R.id.llPointGroup);
        tvShopName = findViewById(R.id.tvShopName);
        tvDotOperateLocation = findViewById(R.id.tvServiceShopOperateLocation);
        tvDotOperateTime = findViewById(R.id.tvServiceOperateTime);
        llNavigation = findViewById(R.id.ll_navigation);
        tvNavigation = findViewById(R.id.tv_navigation);
        llCallPhone = findViewById(R.id.ll_call_phone);
        tvAdviser = findViewById(R.id.tv_adviser);
        adviserRecyclerView = findViewById(R.id.adviser_recyclerView);
        // The default header is drawn before any data arrives, so the banner area has an image
        // while the detail loads.
        setHeadBackground(R.drawable.serviceshop_detail_header_bg);

        // Data is filled before the listeners are attached; both steps need the views bound just
        // above.
        setUpData();
        setUpListener();
    }


    private void setUpData() {
        if (null != getIntent()) {

            // For example, an intent with no dealerCode extra, or an empty one, loads the fixed
            // fallback outlet.
            mStoreId = TextUtils.isEmpty(getIntent().getStringExtra("dealerCode")) ? "SQ2177" : getIntent().getStringExtra("dealerCode");
            isAfterSale = getIntent().getBooleanExtra(IS_AFTER_SALE,false);
            // If this yields null, initView returns at once and the header keeps its layout
            // defaults.
            infoPreSales = GsonUtils.fromJson(getIntent().getStringExtra("branchInfosBean"),DealerInfoPreSales.class);
            initView(infoPreSales);
        }
        // Starts the detail request; its result arrives in loadServiceShopDetailSuccess or
        // showError.
        mPresenter.getDotDetail(mStoreId);

    }

    /**
     * Reapplies the immersion bar with a transparent status bar. When b is true it selects dark
     * status bar icons for the white title style; when false it selects light icons over the
     * banner.
     */
    private void titleFontColor(boolean b) {
        if (b) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(b)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(b)
                    .keyboardEnable(true)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
    }

    /**
     * 页面监听事件
     */
    private void setUpListener() {

        //设置滚动变化监听--用于切换标题栏样式
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The title stays transparent until the banner has scrolled up under the title bar.
            // For example, with a 700 px pager and a 150 px title bar, scrollY up to 550 keeps the
            // white icons, and 551 switches to the white bar with black icons.
            if (scrollY <= mViewPager.getHeight() - mRlTitleBack.getHeight()) {
                titleFontColor(false);
                mRlTitleBack.setBackgroundColor(Color.TRANSPARENT);
                mIvTitleShopDetailBack.setImageResource(R.drawable.serviceshop_icon_white_back);
                mDotDetailShareBtn.setImageResource(R.drawable.serviceshop_detail_share_white);
            } else {
                mRlTitleBack.setBackgroundColor(Color.WHITE);
                titleFontColor(true);
                mIvTitleShopDetailBack.setImageResource(R.drawable.serviceshop_arrow_back_black);
                mDotDetailShareBtn.setImageResource(R.drawable.serviceshop_detail_share_black);
            }
        });
        //点击分享按钮
        RxUtils.clicks(mDotDetailShareBtn, 2000, o -> showSharePop(tvShopName.getText().toString(),
                tvDotOperateLocation.getText().toString(),
                mStoreId));
        // Back uses the same click binding as the other buttons and falls through to the normal
        // back handling.
        RxUtils.clicks(mIvTitleShopDetailBack,2000,o->onBackPressed());

        // Builds a detail object that carries only the hotline from the intent data, so the
        // presenter's action sheet can offer that number.
        RxUtils.clicks(llCallPhone, 2000, unit -> {
            if (infoPreSales==null){
                return;
            }
            ShopInfoViewData data = new ShopInfoViewData();
            data.setAfterServiceHotline(infoPreSales.getHotLine());
            mPresenter.showActionSheetDialog(this,data);
        });
        RxUtils.clicks(llNavigation,2000,unit -> {
            if (infoPreSales==null){
                return;
            }
            // Lists the installed external navigation apps the user can choose from.
            ArrayList naviAppList = MapCorrelationUtils.getNaviAppList(this);
            // With no external app, navigation starts inside this app, toward the outlet's full
            // name and coordinates, with voice guidance.
            if (naviAppList.size()==0){
                MapCorrelationUtils.startNavi(this,amapTTSController,infoPreSales.getAscFullname(),new LatLng(infoPreSales.getLat(),infoPreSales.getLng()));
            }else {
                // The choice dialog is created once and reused on later clicks.
                if (navDialog == null) {
                    navDialog = new ServiceShopNavChoiceDialog(this);
                }
                // Coordinates are passed as strings by concatenating each one with an empty
                // string.
                navDialog.showDialog(naviAppList,""+infoPreSales.getLat(),""+infoPreSales.getLng(),infoPreSales.getAscFullname());
            }
        });

    }


    /**
     * 显示分享弹窗
     */
    private void showSharePop(String name, String shopAddress, String storeId) {
        // Takes the first banner picture as the share image only when the detail loaded with at
        // least one picture.
        if(dotResp!=null&&dotResp.getIcon()!=null&&dotResp.getIcon().size()>0){
            shareDefaultUrl = (String) dotResp.getIcon().get(0);
        }
        String urlHead = BaseUrlConfig.getEsupplyHost();
        // The shared page address is the configured host plus a query that carries this outlet's
        // dealer code.
        String url = urlHead+"/r-saicbi-h5/#/?dealerCode=" + storeId + "&brandCode=4";
        mShareManager.share(Utils.createShareDataList(url, name, shopAddress,  shareDefaultUrl,shopAddress));
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending banner tick, so no further page changes are posted after destruction.
        mHandler.removeCallbacksAndMessages(null);

        // Releases the presenter subscription made in setUpView.
        if (null != mPresenter)
            mPresenter.onUnSubscribe();
    }

    /**
     * 加载数据成功返回数据
     *
     * @param resp 返回数据
     */
    @Override
    public void loadServiceShopDetailSuccess(ShopInfoViewData resp) {
        showContent();
        // A successful load resets the title bar to its top-of-page transparent style, matching
        // the banner now shown under it.
        if (null != resp) {
            titleFontColor(false);
            mRlTitleBack.setBackgroundColor(Color.TRANSPARENT);
            mIvTitleShopDetailBack.setImageResource(R.drawable.serviceshop_icon_white_back);
            mDotDetailShareBtn.setImageResource(R.drawable.serviceshop_detail_share_white);
            dotResp = resp;
        }
        // Called even when resp is null; initViewpager then falls back to the default header
        // image.
        initViewpager();
        // Consultants are requested only here, so a failed detail load never shows the consultant
        // list.
        mPresenter.getAllConsultantList(mStoreId, isAfterSale);
    }

    /**
     * Fills the header text from the intent data rather than from the server response, so it shows
     * before the request returns.
     */
    private void initView(DealerInfoPreSales dotDetail){
        if (dotDetail==null){
            return;
        }
        // Uses the short name when present, otherwise the full name.
        if (!TextUtils.isEmpty(dotDetail.getR_name())){
            tvShopName.setText(dotDetail.getR_name());
        }else {
            tvShopName.setText(dotDetail.getAscFullname());
        }
        //设置门店地址
        tvDotOperateLocation.setText(TextUtils.isEmpty(dotDetail.getCompanyAddress()) ? "" : dotDetail.getCompanyAddress());

        //设置营业时间
        if (!TextUtils.isEmpty(dotDetail.getBusinessHour()) && !TextUtils.isEmpty(dotDetail.getBusinessHour())) {
            String businessTime = dotDetail.getBusinessHour();
            tvDotOperateTime.setText(String.format(getString(R.string.serviceshop_perate_time), businessTime));
        } else {
            String tips = getResources().getString(R.string.serviceshop_detail_no_business_time);
            tvDotOperateTime.setText(tips);
        }

        // Distance is divided by 1000 and shown with one decimal, e.g. 2345 becomes 2.3km; a zero
        // distance or zero latitude shows the plain navigation label instead.
        if (dotDetail.getDistance()!=0&&dotDetail.getLat()!=0){
            tvNavigation.setText(String.format("%.1f",dotDetail.getDistance()/1000.0)+"km");
        }else {
            tvNavigation.setText("导航");
        }
    }

    private void initViewpager() {
        // Without pictures, the header image is picked by the page type and no dots or
        // auto-advance are set up.
        if (dotResp == null || ObjectUtils.isEmpty(dotResp.getIcon())) {
            //默认大图
            if (isAfterSale){
                setHeadBackground(R.drawable.serviceshop_ic_aftersale_head);
            }else {
                setHeadBackground(R.drawable.serviceshop_ic_deliver_head);
            }
           return;
        }
        List<String> pics = dotResp.getIcon();
        // The adapter receives the icon list from the response.
        ServiceShopPicAdapter adapter = new ServiceShopPicAdapter(pics);
        mViewPager.setAdapter(adapter);
        // 设置默认的响应顺序
        mViewPager.setFocusable(true);
        mViewPager.setFocusableInTouchMode(true);
        mViewPager.requestFocus();

        //添加点
        mLlPointGroup.removeAllViews();//点之前先清空
        // Dots are rebuilt with dot 0 selected, so the stored previous position must restart at 0
        // as well.
        prevousPosition = 0;
        for (int i = 0; i < dotResp.getIcon().size(); i++) {
            // Each dot is 10 dp wide; the left margin set below is 5 raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.dp2px(ServiceDeliverAndAfterSaleDetailActivity.this, 10), LinearLayout.LayoutParams.WRAP_CONTENT);

            ImageView view = new ImageView(ServiceDeliverAndAfterSaleDetailActivity.this);
            view.setImageResource(R.drawable.serviceshop_selector_point_bg);

            //设置默认选中
            if (i != 0) {
                // Only the first dot stays enabled, which the selector drawable shows as the
                // selected state.
                params.leftMargin = 5;//设置点隔指定的距离
                view.setEnabled(false);
            }

            view.setLayoutParams(params);
            //添加点
            mLlPointGroup.addView(view);

        }

        // Starts the five-second loop only if none is pending, so a repeated load or onResume
        // never runs two loops at once.
        if (!mHandler.hasMessages(0)) {
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Folds the page index onto the dot count; with 3 pictures, page 4 selects dot 1.
                position = position % dotResp.getIcon().size();
                //让之前默认轮播点失去焦点
                mLlPointGroup.getChildAt(prevousPosition).setEnabled(false);
                prevousPosition = position;
                //让此时的轮播点获得焦点
                mLlPointGroup.getChildAt(position).setEnabled(true);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Index of the currently enabled dot, so the next page change can disable it.
     */
    private int prevousPosition = 0;

    /**
     * Scales the drawable to the screen width by 251 dp and sets it as the pager's background,
     * where it shows behind the pictures.
     */
    private void setHeadBackground(int resId){
        Bitmap bitmap = ImageUtils.getBitmap(resId, ScreenUtils.getScreenWidth(), SizeUtils.dp2px(251));
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
        mViewPager.setBackground(bitmapDrawable);
    }
    /**
     * 定义一个handler对象
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // A longer scroll duration is set before each programmatic move, so the automatic
                // change slides slowly instead of jumping.
                scroller.setScrollDuration(1500);
                scroller.initViewPagerScroll(mViewPager);
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                //每隔5秒发一次消息，继续轮播
                mHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    @Override
    protected void onStop() {
        /**
         * 当Activity不可见时,我们暂停ViewPager的翻页
         */
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        // Removing the pending message breaks the chain, because each tick only reschedules itself
        // when it runs.
        if (mHandler.hasMessages(0)) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 当Activity重新可见时,我们便开始滚动
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Restarts the chain stopped in onStop. It is guarded so it does not add a second loop
        // alongside one started by initViewpager.
        if (!mHandler.hasMessages(0)) {
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    //重试时重新加载详情
    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry repeats the same detail request with the current dealer code.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.getDotDetail(mStoreId);
        };
    }

    /**
     * loadServiceShopDetailFailure 显示错误提示
     *
     * @param message 错误信息
     */
    @Override
    public void showError(String message) {
        // Shows the message and the retry state, then switches the title bar to its white style
        // with a black back arrow.
        showLongToast(message);
        showRetry();
        titleFontColor(true);
        mRlTitleBack.setBackgroundColor(Color.WHITE);
        mIvTitleShopDetailBack.setImageResource(R.drawable.serviceshop_arrow_back_black);
    }

    /**
     * Consultant results are passed straight to initAdviser.
     */
    @Override
    public void showAllConsultantList(List<ConsultantResponseBean> users) {
        initAdviser(users);
    }

    @Override
    public void loadChangeSaleSuccess() {

    }

    @Override
    public void loadExclusiveSaleSuccess(ServiceSaleBindResponseBean response) {

    }

    @Override
    public void loadSaleRecommendSuccess(ServiceSaleRecommendResponseBean response) {

    }

    @Override
    public void loadCommentListSuccess(CommentListResponseBean data) {

    }

    @Override
    public void loadSaleError() {
    }



    /**
     * Shows the consultants as a horizontal list headed by a label that depends on the page type,
     * or hides both views when the list is null or empty.
     */
    private void initAdviser(List<ConsultantResponseBean> users) {

        if (users != null && users.size() != 0) {

            if (isAfterSale){
                tvAdviser.setText("售后顾问");
            }else {
                tvAdviser.setText("交付顾问");
            }
            adviserRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
            AfterSaleAdapter adapter = new AfterSaleAdapter(users);
            adviserRecyclerView.setAdapter(adapter);
            int margin = SizeUtils.dp2px(22);
            int margin_small = SizeUtils.dp2px(19);
            // Spacing per item: the first gets a 19 dp left inset, the last gets 22 dp left and 19
            // dp right, and the others get 22 dp left.
            adviserRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);

                    // Position 0 is checked first, so a single consultant gets only the 19 dp left
                    // inset and no right inset.
                    if (position==0){
                        outRect.set(margin_small,0,0,0);
                    }else if (position == users.size()-1){
                        outRect.set(margin,0,margin_small,0);
                    }else {
                        outRect.set(margin,0,0,0);
                    }
                }
            });

            tvAdviser.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvAdviser, View.VISIBLE);
            adviserRecyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(adviserRecyclerView, View.VISIBLE);
        }else {
            tvAdviser.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvAdviser, View.GONE);
            adviserRecyclerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(adviserRecyclerView, View.GONE);
        }




    }

    /**
     * This and the following lifecycle overrides only wrap the super call with tracing
     * instrumentation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


}
