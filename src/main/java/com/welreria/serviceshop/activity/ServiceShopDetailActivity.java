/*
 * Shows one service shop's detail screen: the name, address, opening hours, distance, a test-drive
 * button, an auto-advancing photo banner, an exclusive sales advisor card and a short comment
 * list. The launching Intent supplies shop JSON and codes, which are rendered at once. An injected
 * presenter is then asked for the shop detail, the advisor recommendation and comment pages, and
 * it answers through the ServiceShopDetailContract.View callbacks. dotResp is the shared shop
 * state: it comes from the Intent or is replaced by the detail reply, and click handlers, comment
 * requests and the unbind form all read it. A Handler message with what 0 flips the banner every
 * 5000 ms; it is scheduled on resume and on banner setup, and removed on stop and destroy.
 */
package com.welreria.serviceshop.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.app.IViewDelegate;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.textview.CommonButtonView;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.rm.lib.res.r.provider.groupchat.GroupChatService;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.adapter.ServiceShopDetailCommentAdapter;
import com.welreria.serviceshop.adapter.ServiceShopPicAdapter;
import com.welreria.serviceshop.bean.bo.CommentListResponseBean;
import com.welreria.serviceshop.bean.bo.ConsultantResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleBindResponseBean;
import com.welreria.serviceshop.bean.bo.ServiceSaleRecommendResponseBean;
import com.welreria.serviceshop.bean.dto.CommentListRequestBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.constant.ServiceShopConstants;
import com.welreria.serviceshop.di.ServiceShopProvider;
import com.welreria.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.welreria.serviceshop.dialog.ServiceShopNavChoiceDialog;
import com.welreria.serviceshop.mvp.contract.ServiceShopDetailContract;
import com.welreria.serviceshop.util.AmapTTSController;
import com.welreria.serviceshop.util.MapCorrelationUtils;
import com.welreria.serviceshop.util.Utils;
import com.welreria.serviceshop.weight.ChangeConsultantDialog;
import com.welreria.serviceshop.weight.UnBindConsultantDialog;
import com.welreria.serviceshop.weight.ViewPagerScroller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 服务店详情页
 */
public class ServiceShopDetailActivity extends BaseAppActivity implements ServiceShopDetailContract.View,
    IShareResultListener {

    /**
     * Filled by the Dagger component in initData; setUpData and the callbacks call it without a
     * null check, so injection must already have run when the views are set up.
     */
    @Inject
    ServiceShopDetailContract.Presenter mPresenter;
    private RecyclerView mRvComment;
    private ServiceShopDetailCommentAdapter mCommentAdapter;
    private TextView mTvNoComment;
    private TextView mTvMoreComment;
    private ImageView mDotDetailShareBtn;
    private RelativeLayout mRlTitleBack;
    private ImageView mIvTitleShopDetailBack;
    private NestedScrollView mNestedScrollView;
    private ViewPager mViewPager;
    private LinearLayout mLlPointGroup;
    private TextView tvShopName;
    private TextView tvDotOperateLocation;
    private TextView tvDotOperateTime;
    private LinearLayout llCallPhone;
    private LinearLayout llNavigation;
    private TextView tvNavigation;
    private CommonButtonView rlTestDrive;
    private View vLine;
    private TextView mTvAdvisorName;
    private TextView mTvCallHer;
    private ImageView mIvAdvisorAvatar;
    private TextView mTvAdvisorTitle;
    private FrameLayout flCardSaleContainer;
    private RelativeLayout rlCardSalesContainer;
    private ImageView ivCardSalePlaceholder;
    private View mTopView;
    /**
     * Backing list handed to the comment adapter by reference; each page is appended and nothing
     * clears it, so the adapter shows every page loaded so far.
     */
    private List<CommentListResponseBean.ResultBean> mCommentList = new ArrayList<>();

    /**
     * Current shop data, first parsed from the Intent and then replaced by each successful detail
     * reply; null until one of the two arrives.
     */
    private ShopInfoViewData dotResp;
    /**
     * Created on the first navigation tap that finds installed navigation apps, then reused for
     * later taps.
     */
    private ServiceShopNavChoiceDialog navDialog;
    /**
     * Created in setUpView and reattached to the pager on every banner tick so each page change
     * animates over 1500 ms.
     */
    private ViewPagerScroller scroller = null;
    /**
     * Shared instance built on the application context and initialised in setUpView; used only
     * when no navigation app is installed.
     */
    private AmapTTSController amapTTSController;
    /**
     * Intent extra key whose value becomes dealerMark.
     */
    public static final String DOT_MARK = "brandCode";
    /**
     * Intent extra key for the store code, read in setUpData.
     */
    public static final String DOT_STORE_ID = "dealerCode";
    public String shareDefaultUrl =
        "https://cdn.example/images/dot_default_img.png";
    public static final String ENV_QA = "qa";
    public static final String ENV_DEV = "dev";
    /**
     * Sent unchanged as moduleSourceId on every comment request.
     */
    public static final String REQ_COMMENT_LIST_VALUE = "157";
    /**
     * Fallback store code used when the Intent has an empty or missing dealerCode extra and
     * carries no shop JSON.
     */
    public static final String STORE_ID_VALUE = "SQ2177";
    /**
     * // 总分
     */
    private String avgScore = "";
    /**
     * Read from the "vinType" extra and placed in the test-drive URL; an empty string when absent.
     */
    private String seriesCode = "";
    /**
     * Resolved in order: Intent extra or STORE_ID_VALUE, then overwritten by the branch code of
     * the Intent's shop. Used for the detail request, retry, sharing and as the test-drive dealer
     * fallback.
     */
    private String mStoreId = null;
    private String dealerMark = "";
    /**
     * A shop's testDrive value must equal this for the test-drive button and its divider to show.
     */
    private final String DOT_TEST_DRIVE = "1";
    /**
     * Compared against nowhere in the methods shown here.
     */
    private final int DOT_MAINTENANCE_BOOKING = 1;
    /**
     * Index of the banner dot that is currently enabled; reset to 0 each time the dots are
     * rebuilt.
     */
    private int prevousPosition = 0;
    private ShareManager mShareManager;
    /**
     * 分页码
     */
    private int pageNo = 0;
    /**
     * Written as the maintenance-booking flag on the shop parsed from the Intent before it is
     * rendered.
     */
    private final int SERVICE_CODE = 0;
    private final int STATUS_CODE_ZERO = 0;
    /**
     * Bind-reply status that opens the change-advisor dialog instead of the chat.
     */
    private final int STATUS_CODE_OTHER = 5701;
    private boolean isRFlag = true;
    /**
     * True until the first comment reply or error is handled; decides whether an empty result
     * shows the plain no-comment text or the "no more" text.
     */
    private boolean mFirstReqCommentFlag = true;
    /**
     * Set from the "fromHome" extra; when true the test-drive URL gets lockDealer=true.
     */
    private boolean fromHome = false;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_activity_details;
    }

    @Override
    protected void initData() {
        super.initData();
        //如果需要使用路由框架，需要添加这一行
        ARouter.getInstance().inject(this);
        // Builds the screen component on top of the shared business component held by
        // ServiceShopProvider and injects mPresenter into this activity.
        DaggerServiceShopMainComponent.builder()
            .serviceShopBusinessComponent(
                ServiceShopProvider.getInstance().getServiceShopMainComponent())
            .build().inject(this);

        // Attaches this view so the presenter's replies reach the load callbacks below.
        if (mPresenter != null) {
            mPresenter.onSubscribe(this);
        }
        // Share results come back to this activity through IShareResultListener.
        mShareManager = new ShareManager((Context) this).setShareResultListener(this);
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.ll_root;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // initFindView also runs setUpData and setUpListener, so data loading starts before
        // scroller exists. The first banner tick is delayed by 5000 ms, which lets the lines below
        // create scroller before the handler uses it.
        initFindView();
        scroller = new ViewPagerScroller(this);
        amapTTSController = AmapTTSController.getInstance(getApplicationContext());
        amapTTSController.init();
    }

    /**
     * 初始化控件
     */
    private void initFindView() {
        // All view lookups must finish first, because setUpData and setUpListener at the end
        // dereference these fields directly.
        mViewPager = this.findViewById(R.id.viewPagerBanner);
        mTopView = this.findViewById(R.id.topView);
        mLlPointGroup = this.findViewById(R.id.llPointGroup);
        tvShopName = this.findViewById(R.id.tvShopName);
        mTvAdvisorName = this.findViewById(R.id.tv_advisor_name);
        mTvCallHer = this.findViewById(R.id.tv_call_her);
        mTvAdvisorTitle = this.findViewById(R.id.tv_advisor_title);
        tvDotOperateLocation = this.findViewById(R.id.tvServiceShopOperateLocation);
        tvDotOperateTime = this.findViewById(R.id.tvServiceOperateTime);
        llCallPhone = this.findViewById(R.id.ll_call_phone);
        llNavigation = this.findViewById(R.id.ll_navigation);
        tvNavigation = (TextView) this.findViewById(R.id.tv_navigation);
        rlTestDrive = (CommonButtonView) this.findViewById(R.id.rlTestDrive);
        vLine = this.findViewById(R.id.v_line);
        mRvComment = this.findViewById(R.id.rvShopDetailComment);
        mTvNoComment = this.findViewById(R.id.tvServiceShopDetailNoComment);
        mTvMoreComment = this.findViewById(R.id.tvServiceShopDetailMoreComment);
        mNestedScrollView = this.findViewById(R.id.svTitleChange);
        mRlTitleBack = this.findViewById(R.id.rlTitleBack);
        mIvTitleShopDetailBack = this.findViewById(R.id.ivTitleShopDetailBack);
        mDotDetailShareBtn = this.findViewById(R.id.ivServiceShopDetailPageShare);
        mIvAdvisorAvatar = this.findViewById(R.id.iv_advisor_avatar);
        flCardSaleContainer = this.findViewById(R.id.flCardSaleContainer);
        rlCardSalesContainer = this.findViewById(R.id.rlCardSalesContainer);
        ivCardSalePlaceholder = this.findViewById(R.id.ivCardSalePlaceholder);

        setUpData();
        setUpListener();
    }

    private void setUpData() {
        if (getIntent() != null) {
            // Shop JSON passed by the caller; when it parses to a shop the screen is filled at
            // once instead of waiting for the network reply.
            dotResp = GsonUtils.fromJson(getIntent().getStringExtra("branchInfosBean"),
                ShopInfoViewData.class);
            avgScore = getIntent().getStringExtra("avgScore");
            // An empty or missing dealerCode extra falls back to STORE_ID_VALUE.
            mStoreId = TextUtils.isEmpty(getIntent().getStringExtra(DOT_STORE_ID)) ? STORE_ID_VALUE :
                getIntent().getStringExtra(DOT_STORE_ID);
            seriesCode = getIntent().getStringExtra("vinType");
            dealerMark = getIntent().getStringExtra(DOT_MARK);
            fromHome = getIntent().getBooleanExtra("fromHome", false);
        }
        //获取服务店详情信息
        if (dotResp != null) {
            // Forces the maintenance-booking flag to SERVICE_CODE on the Intent shop before it is
            // rendered.
            dotResp.setMaintenanceBooking(SERVICE_CODE);
            initView(dotResp);
            initViewpager();
            // The branch code of the Intent shop takes priority over the dealerCode extra for all
            // later requests.
            mStoreId = dotResp.getBranchCode();
        }
        //获取banner信息
        mPresenter.getDotDetail(mStoreId);

        //获取专属顾问信息
        getSaleRecommend();
        // Fixed size, with nested scrolling turned off, lets the comment list scroll as part of
        // the outer NestedScrollView rather than on its own.
        mRvComment.setHasFixedSize(true);
        mRvComment.setNestedScrollingEnabled(false);
        mCommentAdapter = new ServiceShopDetailCommentAdapter(this,
            R.layout.serviceshop_item_detail_comment, mCommentList);
        mRvComment.setAdapter(mCommentAdapter);
        // Does nothing when the Intent carried no shop; in that case loadServiceShopDetailSuccess
        // asks for page 1 once the detail arrives, because pageNo is still 0.
        reqCommentList(REQ_COMMENT_LIST_VALUE);
        mNestedScrollView.setOnScrollChangeListener(
            (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // The threshold is banner height minus title bar height. Example: a 600 px banner
                // and a 150 px bar keep the transparent bar with white icons up to scrollY 450,
                // and switch to a white bar with black icons beyond it.
                if (scrollY <= mViewPager.getHeight() - mRlTitleBack.getHeight()) {
                    //设置成浅色字体
                    titleFontColor(false);
                    //设置成透明
                    mRlTitleBack.setBackgroundColor(Color.TRANSPARENT);
                    mIvTitleShopDetailBack
                        .setImageResource(R.drawable.serviceshop_icon_white_back);
                    mDotDetailShareBtn
                        .setImageResource(R.drawable.serviceshop_detail_share_white);
                } else {
                    mRlTitleBack.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    titleFontColor(true);
                    mIvTitleShopDetailBack
                        .setImageResource(R.drawable.serviceshop_arrow_back_black);
                    mDotDetailShareBtn
                        .setImageResource(R.drawable.serviceshop_detail_share_black);
                }
            });
    }

    /**
     * 修改沉浸式状态栏的字体颜色
     */
    private void titleFontColor(boolean isDarkFont) {
        // Both branches build the same status-bar setup; only the dark-font flag differs, and it
        // comes from the argument.
        if (isDarkFont) {
            ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(isDarkFont)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        } else {
            ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .statusBarDarkFont(isDarkFont)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
        }

    }

    private void initView(ShopInfoViewData dotResp) {
        // Looked up on every render; when the service is missing the shop name view is left
        // unchanged.
        SwitcherService switcherService = ARouter.getInstance().navigation(SwitcherService.class);
        if (switcherService != null) {
            // Brand code "4" prefers the R_name field and falls back to the full name when it is
            // empty; every other brand shows the full name.
            if ("4".equals(switcherService.getBrandCode())) {
                if (TextUtils.isEmpty(dotResp.getR_name())) {
                    tvShopName.setText(dotResp.getPreAscFullname());
                } else {
                    tvShopName.setText(dotResp.getR_name());
                }
            } else {
                tvShopName.setText(dotResp.getPreAscFullname());
            }
        }
        tvDotOperateLocation
            .setText(TextUtils.isEmpty(dotResp.getPreAddress()) ? "" : dotResp.getPreAddress());
        // Hours appear only when both ends are present, e.g. "08:30" and "18:00" become
        // "08:30-18:00" in the format string; otherwise the no-business-time text is shown.
        if (!TextUtils.isEmpty(dotResp.getBusinessStartHour()) && !TextUtils
            .isEmpty(dotResp.getBusinessEndHour())) {
            String operTime = dotResp.getBusinessStartHour() + "-" + dotResp.getBusinessEndHour();
            tvDotOperateTime
                .setText(String.format(getString(R.string.serviceshop_perate_time), operTime));
        } else {
            String perate = getResources().getString(R.string.serviceshop_detail_no_business_time);
            tvDotOperateTime
                .setText(perate);
        }
        // Distance is divided by 1000 with one decimal, e.g. 2345 gives "2.3km"; a distance of 0
        // shows the plain navigation label.
        if (dotResp.getDistance() != 0) {
            double mDouble = dotResp.getDistance() / 1000.0;
            tvNavigation.setText(String.format("%.1f", mDouble) + "km");
        } else {
            tvNavigation.setText("导航");
        }
        // Shows the test-drive button and its divider line together, and hides both together.
        if (dotResp.getTestDrive() != null && DOT_TEST_DRIVE.equals(dotResp.getTestDrive())) {
            rlTestDrive.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            rlTestDrive.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Viewpager
     */
    private void initViewpager() {
        // With no icons the pager, dots and timer are left untouched.
        if (!ObjectUtils.isEmpty(dotResp.getIcon())) {
            ServiceShopPicAdapter serviceShopPicAdapter = new ServiceShopPicAdapter(
                dotResp.getIcon());
            mViewPager.setAdapter(serviceShopPicAdapter);
            mViewPager.setFocusable(true);
            mViewPager.setFocusableInTouchMode(true);
            mViewPager.requestFocus();
            // Old dots are removed so that rendering again, first from the Intent and then from
            // the reply, does not stack a second set.
            mLlPointGroup.removeAllViews();
            prevousPosition = 0;

            // One 10 dp dot per icon. Only the first starts enabled; the others are disabled and
            // get a 5 px left margin.
            for (int i = 0; i < dotResp.getIcon().size(); i++) {
                // 创建点
                LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(UIUtils.dp2px(this, 10.0F),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.serviceshop_selector_point_bg);
                if (i != 0) {
                    layoutParams.leftMargin = 5;
                    imageView.setEnabled(false);
                }
                imageView.setLayoutParams(layoutParams);
                // 添加到布局文件中
                mLlPointGroup.addView(imageView);
            }
            // Guards against scheduling a second timer when the banner is rebuilt.
            if (!mHandler.hasMessages(0)) {
                mHandler.sendEmptyMessageDelayed(0, 5000);
            }

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }


                @Override
                public void onPageSelected(int i) {
                    // Adapter position is mapped to a dot with a modulo, e.g. with 5 icons page 7
                    // lights dot 2. The previous dot is disabled before the new one is enabled.
                    int newposition = i % dotResp.getIcon().size();
                    mLlPointGroup.getChildAt(prevousPosition).setEnabled(false);
                    prevousPosition = newposition;
                    mLlPointGroup.getChildAt(newposition).setEnabled(true);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        return view -> {
            // Retry reloads only the shop detail; comments and the advisor are not requested
            // again.
            mPresenter.getDotDetail(mStoreId);
        };
    }

    private void setUpListener() {

        // Both services are looked up once and captured by the click lambdas; either may be null,
        // and each handler checks before use.
        ILoginService loginService = (ILoginService) RouterManager.getInstance()
            .getService(ILoginService.class);
        LoginRouteProvider loginRouteProvider = (LoginRouteProvider) RouterManager.getInstance()
            .getService(LoginRouteProvider.class);

        // Every click handler here is throttled to one event per 2000 ms.
        RxUtils
            .clicks(ivCardSalePlaceholder, 2000, o -> {
                // A logged-in user must pass the chat login check before the bind request is sent
                // with the shop's pre code; a guest is routed to the login page.
                if (loginService != null && !TextUtils.isEmpty(loginService.getUserToken())) {
                    GroupChatService chatService = (GroupChatService) RouterManager.getInstance()
                        .getService(GroupChatService.class);
                    if (chatService != null) {
                        chatService.checkOrLoginHyphenateChat()
                            .compose(this.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                            .subscribe(regist -> {
                                if (regist) {
                                    mPresenter.bindExclusiveSale(dotResp.getPreAscCode());
                                } else {
                                    this.showShortToast(getString(R.string.serviceshop_check_vc_error));
                                }
                            });
                    }
                } else {
                    if (loginRouteProvider != null) {
                        RouterManager.getInstance()
                            .navigation(loginRouteProvider.getLoginModuleLoginPath());
                    }
                }
            });
        // Shares the text currently on screen, so it reflects the latest render of the shop.
        RxUtils.clicks(mDotDetailShareBtn, 2000, o -> {
            showSharePop(tvShopName.getText().toString(),
                tvDotOperateLocation.getText().toString(), mStoreId);
        });

        RxUtils.clicks(mTvMoreComment, 2000, o -> {
            //更多评论
        });
        RxUtils.clicks(mIvTitleShopDetailBack, 2000, o -> {
            this.onBackPressed();
        });
        //详情页拨打电话
        RxUtils.clicks(llCallPhone, 2000, o -> {
            mPresenter.showActionSheetDialog(this, dotResp);
        });
        //详情页导航
        RxUtils.clicks(llNavigation, 2000, o -> {
            ArrayList mNaviAppList =
                MapCorrelationUtils.getNaviAppList(this);
            // With no navigation app installed, in-app navigation runs with voice guidance;
            // otherwise the choice dialog receives the coordinates as strings.
            if (mNaviAppList.size() == 0) {
                MapCorrelationUtils.startNavi(this, amapTTSController,
                    dotResp.getPreAscFullname(),
                    new LatLng(dotResp.getPreLat(),
                        dotResp.getPreLng()));
            } else {
                if (navDialog == null) {
                    navDialog = new ServiceShopNavChoiceDialog(this);
                }
                navDialog.showDialog(mNaviAppList,
                    dotResp.getPreLat() + "",
                    dotResp.getPreLng() + "",
                    dotResp.getPreAscFullname());
            }
        });
        //试乘试驾
        RxUtils.clicks(rlTestDrive, 2000, o -> {
            // The test drive needs the login service. An empty token routes to login; with a token
            // a web page URL is assembled.
            if (loginService != null) {
                if (!TextUtils.isEmpty(loginService.getUserToken())) {
                    seriesCode =
                        TextUtils.isEmpty(seriesCode) ? ""
                            : seriesCode;
                    // URL order: base constant, source, seriesCode, then dealerCode taken from the
                    // pre code or else mStoreId, and lockDealer only when opened from home.
                    // Example: an empty series and pre code A1 give
                    // "...source=servicepackge_wangdianyx_testdrive&seriesCode=&dealerCode=A1".
                    StringBuilder urlStringBuilder = new StringBuilder();
                    urlStringBuilder.append(ServiceShopConstants.TEST_DRIVE_R);
                    urlStringBuilder.append(
                        "source=servicepackge_wangdianyx_testdrive");
                    urlStringBuilder.append("&seriesCode=");
                    urlStringBuilder.append(seriesCode);
                    if (dotResp != null && !TextUtils.isEmpty((dotResp.getPreAscCode()))) {
                        urlStringBuilder.append("&dealerCode=");
                        urlStringBuilder.append(dotResp.getPreAscCode());
                    } else {
                        urlStringBuilder.append("&dealerCode=");
                        urlStringBuilder.append(mStoreId);
                    }
                    if (fromHome) {
                        urlStringBuilder.append("&lockDealer=true");
                    }
                    Utils.goWebViewPage(urlStringBuilder.toString(), "false");
                } else {
                    if (loginRouteProvider != null) {
                        RouterManager.getInstance()
                            .navigation(loginRouteProvider.getLoginModuleLoginPath());
                    }
                }
            }
        });
        RxUtils.clicks(mTvCallHer, 2000, o -> {
            // Opens the exclusive chat directly, without a bind request or login check.
            GroupChatService groupChatService = (GroupChatService) RouterManager.getInstance()
                .getService(GroupChatService.class);
            if (groupChatService != null) {
                groupChatService.exclusive();
            }
        });
    }

    /**
     * 请求评论列表
     */
    private void reqCommentList(String moduleSourceId) {
        // pageNo is raised just before the request, so the first call asks for page 1, with 3
        // comments per page. Without the store yet, nothing is asked and the detail reply asks.
        if (dotResp == null) {
            return;
        }
        pageNo += 1;
        // The pre and after codes are joined with a comma, with a null part written as empty, e.g.
        // "P1" and null give "P1,".
        String sourceId =
            (dotResp.getPreAscCode() == null ? ""
                : dotResp.getPreAscCode()) + "," + (dotResp.getAfterAscCode()
                == null ? "" :
                dotResp.getAfterAscCode());
        CommentListRequestBean requestParam = new CommentListRequestBean();
        requestParam.pageNo = pageNo;
        requestParam.pageSize = 3;
        requestParam.sourceId = sourceId;
        // Timestamp and all remaining filters are blank, so the request is narrowed only by
        // sourceId and moduleSourceId.
        requestParam.setTimestamp(null);
        requestParam.moduleSourceId = moduleSourceId;
        requestParam.commentId = "";
        requestParam.moduleId = "";
        requestParam.orderId = "";
        requestParam.score = "";
        mPresenter.getCommentList(requestParam);
    }


    @Override
    public void loadServiceShopDetailSuccess(ShopInfoViewData resp) {
        // The content view is shown even when the reply is null; only a non-null reply re-renders.
        showContent();
        if (resp != null) {
            // Resets the title bar to its transparent top state, because an earlier showError may
            // have left it white with dark icons.
            titleFontColor(false);
            //设置成透明
            mRlTitleBack.setBackgroundColor(Color.TRANSPARENT);
            mIvTitleShopDetailBack
                .setImageResource(R.drawable.serviceshop_icon_white_back);
            mDotDetailShareBtn
                .setImageResource(R.drawable.serviceshop_detail_share_white);
            if (dotResp == null) {
                dotResp = resp;
            }
            // The reply always replaces the Intent's shop, so clicks and later requests use the
            // server data.
            dotResp = resp;
            initView(dotResp);
            initViewpager();
            // pageNo 0 means no comment request has been made yet, i.e. the Intent carried no
            // shop.
            if (pageNo == 0) {
                reqCommentList(REQ_COMMENT_LIST_VALUE);
            }
        }
    }

    @Override
    public void loadCommentListSuccess(CommentListResponseBean resp) {
        // A null response or null result is ignored, leaving the comment labels as they were; an
        // empty list still reaches updateComment.
        if (resp != null && resp.getResult() != null) {
            updateComment(resp);
        }
    }

    @Override
    public void loadSaleRecommendSuccess(ServiceSaleRecommendResponseBean resp) {
        // The advisor card is filled only when the first dealer's list holds exactly one advisor
        // and that advisor has exclusive == 1. Any other list, or no dealers at all, shows the
        // placeholder that starts the bind flow.
        if (resp != null && resp.getDealerList() != null && resp.getDealerList().size() != 0) {
            List<ServiceSaleRecommendResponseBean.DealerListBean> dealerlist = resp.getDealerList();
            if (dealerlist == null || dealerlist.isEmpty() || dealerlist.get(0) == null) {
                return;
            }

            List<ServiceSaleRecommendResponseBean.DealerListBean.SaListBean> saList =
                dealerlist.get(0).getSaList();
            // The container is shown here after getSaleRecommend hid it before the request.
            flCardSaleContainer.setVisibility(View.VISIBLE);
            ServiceSaleRecommendResponseBean.DealerListBean.SaListBean salesBean =
                saList != null && !saList.isEmpty() ? saList.get(0) : null;
            if (salesBean != null && saList.size() == 1 && salesBean.getExclusive() == 1) {
                rlCardSalesContainer.setVisibility(View.VISIBLE);
                ivCardSalePlaceholder.setVisibility(View.GONE);
                mTvAdvisorName.setText(salesBean.getSaName());
                mTvAdvisorTitle.setText(salesBean.getSaPosition());
            } else {
                rlCardSalesContainer.setVisibility(View.GONE);
                ivCardSalePlaceholder.setVisibility(View.VISIBLE);
            }
        } else {
            flCardSaleContainer.setVisibility(View.VISIBLE);
            ivCardSalePlaceholder.setVisibility(View.VISIBLE);
            rlCardSalesContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadExclusiveSaleSuccess(ServiceSaleBindResponseBean resp) {
        // Status 0 opens the exclusive chat, and STATUS_CODE_OTHER offers to change advisor. Any
        // other status does nothing.
        if (resp.getStatus() == STATUS_CODE_ZERO) {
            GroupChatService groupChatService = (GroupChatService) RouterManager.getInstance()
                .getService(GroupChatService.class);
            if (groupChatService != null) {
                groupChatService.exclusive();
            }
        } else if (resp.getStatus() == STATUS_CODE_OTHER) {
            showChangeDialog(resp);
        }
    }

    @Override
    public void loadChangeSaleSuccess() {
        // Only a toast is shown; the advisor card is not reloaded here.
        showLongToast(getResources().getString(R.string.serviceshop_detail_unbind_success));
    }

    @Override
    public void loadSaleError() {
        // Shared error toast for the sale-related requests.
        this.showLongToast("请稍后重试");
    }

    /**
     * "Continue" keeps the current advisor and opens the chat; "change" opens the reason dialog
     * using the same bind reply.
     */
    public void showChangeDialog(ServiceSaleBindResponseBean resp) {
        ChangeConsultantDialog changeConsultantDialog = new ChangeConsultantDialog(this);
        changeConsultantDialog.setConfirmButton(
            new ChangeConsultantDialog.OnConfirmClickListener() {

                @Override
                public void doContinue() {
                    GroupChatService groupChatService = (GroupChatService) RouterManager
                        .getInstance()
                        .getService(GroupChatService.class);
                    if (groupChatService != null) {
                        groupChatService.exclusive();
                    }
                }

                @Override
                public void doChangeConsultant() {
                    showUnBindReasonDialog(resp);

                }
            });
        changeConsultantDialog.setName(resp.getSaName());
        changeConsultantDialog.setSalImg(resp.getSaImg());
        changeConsultantDialog.setSaleLevel(resp.getSaPosition());
        changeConsultantDialog.setSaleDuration(resp.getSaWorkingYears());
        // A gender value of "1" is passed as male; any other value, including null, is passed as
        // not male.
        changeConsultantDialog.setIsMan("1".equals(resp.getSaGender()));
        changeConsultantDialog.setBrandMark(resp.getDealerMark());

        changeConsultantDialog.show();
    }

    /**
     * Shows the bound advisor and gathers an unbind reason; submitting builds the change request
     * from that reason and the bind reply.
     */
    private void showUnBindReasonDialog(ServiceSaleBindResponseBean resp) {
        UnBindConsultantDialog unBindConsultantDialog = new UnBindConsultantDialog(this);
        unBindConsultantDialog.setSaleName(resp.getSaName());
        unBindConsultantDialog.setSalImg(resp.getSaImg());
        unBindConsultantDialog.setSaMark(resp.getDealerMark());
        unBindConsultantDialog.setCommitClickLisenter(new UnBindConsultantDialog.OnCommitClickListener() {

                @Override
                public void doCommit() {
                    // The reason and its code are read when the user commits, so they reflect the
                    // final selection in the dialog.
                    String unBindReason = unBindConsultantDialog.getChangeReason();
                    int code = unBindConsultantDialog.getReasonCode();
                    // Fixed category fields plus the reason; dealerCode is the shop shown now, and
                    // oldDealerCode, saId and saMobile come from the bind reply.
                    Map<String, Object> unBindMap = new HashMap<>();
                    unBindMap.put("application", "R");
                    unBindMap.put("company", "welreria");
                    unBindMap.put("classfication", "R");
                    unBindMap.put("serviceType", "0");
                    unBindMap.put("brand", "R");
                    unBindMap.put("reasonCode", code);
                    unBindMap.put("newDealerCode", "");
                    unBindMap.put("changeReason", unBindReason);
                    unBindMap.put("dealerCode", dotResp.getPreAscCode());
                    unBindMap.put("oldDealerCode", resp.getDealerCode());
                    unBindMap.put("saId", resp.getSaId());
                    unBindMap.put("saMobile", resp.getSaMobile());

                    // The chat login check runs again before the change request, and a failed
                    // check only shows a toast.
                    GroupChatService groupChatService = (GroupChatService) RouterManager
                        .getInstance()
                        .getService(GroupChatService.class);
                    if (groupChatService != null) {
                        groupChatService.checkOrLoginHyphenateChat()
                            .compose(bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                            .subscribe(regist -> {
                                if (regist) {
                                    mPresenter.changeExclusiveSale(unBindMap);
                                } else {
                                    showShortToast(getString(R.string.serviceshop_check_vc_error));
                                }
                            });
                    }

                }
            });
        unBindConsultantDialog.show();

    }

    @Override
    public void showError(String s) {
        // Any presenter error shows a toast and the retry view, and forces a white title bar with
        // a dark back icon; the share icon is not changed.
        showLongToast(s);
        showRetry();
        //设置成深色字体
        titleFontColor(true);
        //设置成白色色
        mRlTitleBack.setBackgroundColor(Color.argb(255, 255, 255, 255));
        mIvTitleShopDetailBack
            .setImageResource(R.drawable.serviceshop_arrow_back_black);
        // The views may still be null if an error arrives before initFindView has run.
        if (mTvNoComment == null || mTvMoreComment == null) {
            return;
        }
        mTvNoComment.setVisibility(View.GONE);
        mTvMoreComment.setVisibility(View.GONE);
        // On the first error the no-comment text appears and the flag is cleared; on later errors
        // the more-comments link appears.
        if (mFirstReqCommentFlag) {
            mTvNoComment.setVisibility(View.VISIBLE);
            mFirstReqCommentFlag = false;
        } else {
            mTvMoreComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created with the thread's looper when the activity is constructed, so ticks run on the main
     * thread alongside the view updates.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Slows the page animation to 1500 ms before each programmatic page change.
                scroller.setScrollDuration(1500);
                scroller.initViewPagerScroll(mViewPager);
                // Advances by one page, then reschedules itself, so the banner flips every 5000 ms
                // until the messages are removed.
                int lastPosition = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(lastPosition);

                mHandler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    /**
     * 更新评论
     */
    private void updateComment(CommentListResponseBean result) {
        // Both labels are hidden first so exactly one state is shown after each reply.
        mTvNoComment.setVisibility(View.GONE);
        mTvMoreComment.setVisibility(View.GONE);
        // The first reply shows either the no-comment text or the list with the more link. A later
        // empty page switches the no-comment view to the "no more" text, and a later non-empty
        // page is appended.
        if (mFirstReqCommentFlag) {
            if (result == null || result.getResult() == null
                || result.getResult().size() == 0) {
                mTvNoComment.setVisibility(View.VISIBLE);
            } else {
                mTvMoreComment.setVisibility(View.VISIBLE);
                mCommentList.addAll(result.getResult());
                mCommentAdapter.notifyDataSetChanged();
            }
            mFirstReqCommentFlag = false;
        } else {
            if (result == null || result.getResult() == null
                || result.getResult().size() == 0) {
                mTvNoComment.setVisibility(View.VISIBLE);
                mTvNoComment.setText(R.string.serviceshop_detail_comment_more_no);
            } else {
                mCommentList.addAll(result.getResult());
                mCommentAdapter.notifyDataSetChanged();
                mTvMoreComment.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears all pending messages so the banner stops while the screen is hidden.
        if (mHandler.hasMessages(0)) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the timer on every resume, whether or not the banner has icons.
        if (!mHandler.hasMessages(0)) {
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    /**
     * 获取专属顾问信息
     */
    private void getSaleRecommend() {
        // The card stays hidden until loadSaleRecommendSuccess decides what to show.
        flCardSaleContainer.setVisibility(View.GONE);
        // Uses the pre code when the Intent supplied a shop, otherwise mStoreId. This runs only
        // from setUpData, so a later detail reply does not change it.
        String authCode = dotResp == null ? mStoreId : dotResp.getPreAscCode();

        GroupChatService chatService = (GroupChatService) RouterManager.getInstance()
            .getService(GroupChatService.class);
        if (chatService != null) {
            // The recommendation is requested only after the chat login check succeeds; the
            // subscription is dropped on destroy.
            chatService.checkOrLoginHyphenateChat().compose(bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(regist -> {
                    if (regist) {
                        mPresenter.getSaleRecommend(authCode);
                    } else {
                        this.showShortToast(getString(R.string.serviceshop_check_vc_error));
                    }
                });
        }
    }

    @Override
    protected void setStatusBar() {
        //当 FitsSystemWindows 设置 true 时，面会有一个留白无法实现沉浸式
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            // Both branches use mTopView as the status-bar spacer and tag the setup "ServiceShop".
            ImmersionBar.with(this).statusBarView(mTopView)
                .addTag("ServiceShop").init();
        } else {
            ImmersionBar.with(this).statusBarView(mTopView)
                .addTag("ServiceShop").init();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending banner ticks are cleared before the presenter is detached, and super runs last.
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    /**
     * 分享
     */
    private void showSharePop(String shareTitle, String shareDescribe, String dealerCode) {
        // The first banner icon becomes the share image when present. The field is overwritten, so
        // later shares keep the last icon found.
        if (dotResp != null && dotResp.getIcon() != null && dotResp.getIcon().size() > 0) {
            shareDefaultUrl = (String) dotResp.getIcon().get(0);
        }
        // The share link carries the given dealer code with brandCode=4 on the esupply host; the
        // description doubles as the final share argument.
        String esupplyUrl = BaseUrlConfig.getEsupplyHost() + "/r-saicbi-h5/#/?dealerCode="
            + dealerCode + "&brandCode=4";
        mShareManager.share(Utils
            .createShareDataList(esupplyUrl, shareTitle, shareDescribe,
                shareDefaultUrl,
                shareDescribe));
    }

    @Override
    public void showAllConsultantList(List<ConsultantResponseBean> list) {
    }
}
