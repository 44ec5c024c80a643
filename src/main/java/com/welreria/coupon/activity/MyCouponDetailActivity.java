/*
 * Shows the details of one coupon and decides where its "use now" button leads.
 * initBeforeViewCreated injects the presenter through Dagger, colours the status bar and reads the
 * platform type and coupon code from the launch intent. initData then binds the views, wires the
 * clicks, subscribes this view to the presenter and requests the detail, so it relies on what
 * initBeforeViewCreated set up. The presenter answers through showMyCouponDetailData, which caches
 * the data and fills the views. onDestroy unsubscribes, and the lifecycle overrides at the end
 * wrap their super calls with NBS tracing.
 */
package com.welreria.coupon.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.coupon.CouponBusinessProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.bean.vo.MyCouponItemDetailViewData;
import com.welreria.coupon.constant.CouponUrlConstant;
import com.welreria.coupon.di.component.DaggerCouponPageComponent;
import com.welreria.coupon.mvp.CouponDetailContract;
import com.welreria.coupon.util.CouponMainUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : Coupon详情页
 * </pre>
 */
public class MyCouponDetailActivity extends BaseAppActivity implements CouponDetailContract.ICouponDetailView {

    //Coupon详情信息
    private MyCouponItemDetailViewData mMyCouponItemDetailViewData;

    /**
     * Assigned by MyCouponDetailActivity_MembersInjector when the component in
     * initBeforeViewCreated injects this activity, so it must stay non-private; every use is
     * null-checked.
     */
    @Inject
    CouponDetailContract.ICouponDetailPresenter mCouponDetailPresenter;

    //标题部分
    private RelativeLayout mRlTitleBar;//标题栏根布局
    private FrameLayout mFlBack;//返回键
    private TextView mTvTitle;//标题

    //内容部分
    private TextView mTvCouponTitle;//Coupon名称
    private TextView mTvCouponCouponNum;//Coupon代码
    private TextView mTvStartTime;//开始时间
    private TextView mTvEndTime;//结束时间
    private View mViewYellowLine;//有效期黄色线条
    private ImageView mIvCouponCode;//Coupon二维码
    private TextView mTvCouponState;//Coupon可用状态
    private RelativeLayout mRlCouponCalidity;//Coupon有效期布局
    private Button mBtnImmediatelyUse;//立即使用按钮
    private WebView mWebViewNoticeForUse;//Coupon注意事项
    private ImageView mIvCircleHead;//Coupon头像（圆形）
    /**
     * Kept as a field so onDestroy can release the same ImmersionBar instance that set the status
     * bar colour.
     */
    private ImmersionBar mImmersionBar;

    /**
     * 平台类型
     */
    private String mCouponPlatformType;

    /**
     * 促销代码/卡券号码
     */
    private String mCouponCode;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.coupon_activity_my_coupon_detail;
    }

    @Override
    protected void initBeforeViewCreated() {
        // Must run before initData, which reads mCouponDetailPresenter; if injection fails,
        // initData skips the request and the page stays empty.
        DaggerCouponPageComponent.builder().couponBusinessComponent(CouponBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        //设置状态栏相关
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.coupon_coupon_detail_status_bar_color);
        mImmersionBar.init();

        // Without extras both fields stay null. A missing platform type defaults to "-1", which
        // the "1".equals checks reject the same way as null, while a missing coupon code is passed
        // to the presenter as null.
        if(getIntent() != null && getIntent().getExtras() != null){
            Bundle extras = getIntent().getExtras();
            mCouponPlatformType = extras.getString("coupon_platform_type", "-1");
            mCouponCode = extras.getString("coupon_code");//促销代码/卡券号码
        }
    }

    @Override
    protected void initData() {
        //初始化页面布局相关
        initLayoutView();
        //初始化事件相关
        initListener();
        // Subscribing before the request lets the presenter deliver its result to
        // showMyCouponDetailData.
        if(mCouponDetailPresenter != null){
            //绑定View
            mCouponDetailPresenter.onSubscribe(this);
            mCouponDetailPresenter.getCouponDetailData(mCouponCode, mCouponPlatformType);//获取Coupon信息
        }
    }

    @Override
    protected void onDestroy() {
        //解除View绑定
        if(mCouponDetailPresenter != null){
            // Unsubscribing before super.onDestroy stops the presenter from calling back into
            // views that are being torn down.
            mCouponDetailPresenter.onUnSubscribe();
        }
        if(mImmersionBar != null)
            mImmersionBar.destroy();
        super.onDestroy();
    }

    /**
     * 初始化页面布局相关
     */
    private void initLayoutView(){
        //标题部分
        mRlTitleBar = findViewById(R.id.rl_title_bar_root_view);//标题栏根布局
        mFlBack = findViewById(R.id.fl_back);//返回键
        mTvTitle = findViewById(R.id.tv_title);//标题

        //内容部分
        mTvCouponTitle = findViewById(R.id.tv_coupon_title);//Coupon名称
        mTvCouponCouponNum = findViewById(R.id.tv_coupon_code_num);//Coupon代码
        mTvStartTime = findViewById(R.id.tv_start_time);//开始时间
        mTvEndTime = findViewById(R.id.tv_end_time);//结束时间
        mIvCouponCode = findViewById(R.id.iv_coupon_code);//Coupon二维码
        mTvCouponState = findViewById(R.id.tv_coupon_state);//Coupon可用状态
        mRlCouponCalidity = findViewById(R.id.rl_coupon_validity);//Coupon有效期布局
        mViewYellowLine = findViewById(R.id.view_yellow_line);//Coupon有效期黄色线
        mBtnImmediatelyUse = findViewById(R.id.btn_immediately_use);//立即使用按钮
        mWebViewNoticeForUse = findViewById(R.id.webview_notice_for_use);//Coupon注意事项
        mIvCircleHead = findViewById(R.id.iv_circle_head);//Coupon头像（圆形）

        //标题
        mTvTitle.setText(StringUtils.getString(R.string.coupon_coupon_detail_text));//标题
        // Clears the title bar background so the content behind it shows through.
        mRlTitleBar.setBackgroundResource(R.color.transparent);//修改标题栏颜色，修改为透明
    }

    /**
     * 初始化事件相关
     */
    private void initListener(){
        //返回键
        RxUtils.clicks(mFlBack, 2000, view -> {
            finish();
        });

        //立即使用btn
        RxUtils.clicks(mBtnImmediatelyUse, 2000, view -> {
            // Taps that arrive before showMyCouponDetailData has stored data are ignored.
            if(mMyCouponItemDetailViewData == null)
                return;

            // A single bundle is shared by whichever browser route below fills it; the navigation
            // bar key is set to "0" in both browser routes.
            Bundle bundle = new Bundle();
            //平台类型为1、上线且未使用的卡券跳转外链
            if("1".equals(mCouponPlatformType))
            {
                // This check uses the platform type from the launch intent, while
                // isShowImmediatelyUseBtn uses getPlatForm from the data, so the two can disagree.
                if ("1".equals(mMyCouponItemDetailViewData.getOnline()) && "1".equals(mMyCouponItemDetailViewData.getStatus()))
                {
                    BrowserRouteProvider service = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                    if (service != null)
                    {
                        BrowserRouteProvider.BrowserExtra browserExtra = service.getBrowserExtra();
                        if (browserExtra != null)
                        {
                            bundle.putString(browserExtra.keyDSNavigationBar(), "0");
                            bundle.putString(browserExtra.keyDSUrl(), mMyCouponItemDetailViewData.getCouponItemUrl());//取外链
                            RouterManager.getInstance().navigation(service.getBrowserPagePath(), bundle);
                        }
                    }
                    // Returning here means an online, unused coupon with intent platform "1" never
                    // reaches the business type routing, even when no browser service or extras
                    // are found. Any other coupon goes on to match one of four business type
                    // codes, and a code outside them does nothing.
                    return;
                }
            }

            //根据业务类型跳转
            if("301900".equals(mMyCouponItemDetailViewData.getBusinessType()))
            {
                // 输电服务
                ServiceVipRService service = RouterManager.getInstance().getService(ServiceVipRService.class);
                if (null != service)
                {
                    // Inside the lambda, this still refers to the activity, because lambdas do not
                    // rebind this.
                    service.goPowerTransmissionService(this);
                }
            } else if("300100".equals(mMyCouponItemDetailViewData.getBusinessType()))
            {
                // 精品页面
                BrowserRouteProvider service = RouterManager.getInstance().getService(BrowserRouteProvider.class);
                if (service != null)
                {
                    BrowserRouteProvider.BrowserExtra browserExtra = service.getBrowserExtra();
                    if (browserExtra != null)
                    {
                        bundle.putString(browserExtra.keyDSNavigationBar(), "0");
                        // For business type 300100, the browser opens the fixed
                        // SUPERIOR_PRODUCTS_URL instead of the coupon's own link.
                        bundle.putString(browserExtra.keyDSUrl(), CouponUrlConstant.SUPERIOR_PRODUCTS_URL);
                        RouterManager.getInstance().navigation(service.getBrowserPagePath(), bundle);
                    }
                }
            } else if("301700".equals(mMyCouponItemDetailViewData.getBusinessType()))
            {//保养
                if (CouponMainUtils.isRBrand()) {
                    //R 品牌保养预约
                    ARouter.getInstance().navigation(ServiceVipRService.class).goMaintenanceService(MyCouponDetailActivity.this);
                } else {
                    // 普通品牌保养预约
                    ARouter.getInstance().navigation(ServiceVipRService.class).goMaintenanceService(MyCouponDetailActivity.this);
                }
            }else if("302400".equals(mMyCouponItemDetailViewData.getBusinessType())){//维修
                // Unlike the 301900 branch, the service fetched through ARouter is used without a
                // null check.
                ARouter.getInstance().navigation(ServiceVipRService.class).goRepairService(this);
            }
        });
    }

    //显示Coupon详情信息
    @Override
    public void showMyCouponDetailData(MyCouponItemDetailViewData pMyCouponItemDetailViewData){
        // Null results are ignored, so the previously shown coupon and its cached data stay in
        // place.
        if(pMyCouponItemDetailViewData == null)
            return;
        mMyCouponItemDetailViewData = pMyCouponItemDetailViewData;

        if(!TextUtils.isEmpty(mMyCouponItemDetailViewData.getCouponName())){
            // Names longer than six characters are cut to their first six and followed by the
            // coupon_third_point string; for example "Spring Sale" (11 characters) becomes
            // "Spring" plus that suffix. An empty or null name leaves the title text unchanged.
            if(mMyCouponItemDetailViewData.getCouponName().length() > 6){
                mTvCouponTitle.setText(mMyCouponItemDetailViewData.getCouponName().substring(0, 6) + StringUtils.getString(R.string.coupon_third_point));
            }else{
                mTvCouponTitle.setText(mMyCouponItemDetailViewData.getCouponName());
            }
        }//Coupon名称
        mTvCouponCouponNum.setText(mMyCouponItemDetailViewData.getCouponCode());//Coupon代码
        // Both validity bounds are timestamps formatted by CouponMainUtils.timestampToDate.
        mTvStartTime.setText(CouponMainUtils.timestampToDate(mMyCouponItemDetailViewData.getValidFrom()));//Coupon开始时间
        mTvEndTime.setText(CouponMainUtils.timestampToDate(mMyCouponItemDetailViewData.getValidTo()));//Coupon结束时间
        //Coupon注意事项加载
        mWebViewNoticeForUse.loadDataWithBaseURL(null, mMyCouponItemDetailViewData.getDescription(), "text/html", "UTF-8", null);
        // Receives exactly the same arguments as the WebView load above, with no base URL and the
        // description as UTF-8 HTML; keep both calls in step if either one changes.
        VdsAgent.loadDataWithBaseURL(mWebViewNoticeForUse, null, mMyCouponItemDetailViewData.getDescription(), "text/html", "UTF-8", null);

        try{//Coupon二维码
            // The size is given in dp so the code keeps the same physical size on every screen; at
            // a density of 3.0, 121 dp becomes 363 px square.
            int couponQRWidthAndHeight = SizeUtils.dp2px(121.0F);//二维码大小
            // Any exception thrown while encoding or setting the image is only printed, and the
            // ImageView keeps whatever it showed before.
            Bitmap couponQRBitmap = CodeUtils.createImage(mMyCouponItemDetailViewData.getCouponItemInfo(), couponQRWidthAndHeight, couponQRWidthAndHeight, null);//生成二维码
            mIvCouponCode.setImageBitmap(couponQRBitmap);//Coupon二维码
        }catch(Exception pE){
            pE.printStackTrace();
        }
        // The state text is set first so that couponTypeSwitchWidget can then hide the state view
        // for third-party coupons.
        showCouponStatue(mMyCouponItemDetailViewData);//显示Coupon状态
        couponTypeSwitchWidget(mMyCouponItemDetailViewData);//Coupon类型切换部件

        //根据platForm字段判断是否需要显示立即使用按钮
        isShowImmediatelyUseBtn(mMyCouponItemDetailViewData);

        //加载Coupon头像（圆形）
        GlideManager.get(mContext).setScaleType(ImageView.ScaleType.CENTER_CROP).isCircle().load(mMyCouponItemDetailViewData.getCouponPhoto()).into(mIvCircleHead);
    }

    //根据platForm字段判断是否需要显示立即使用按钮
    private void isShowImmediatelyUseBtn(MyCouponItemDetailViewData pMyCouponItemDetailViewData){
        // The first matching rule wins. Platform "1", online "1" and status "1" show the button
        // even for the R brand. Otherwise the R brand always hides it. Otherwise the four routable
        // business types show it only when the status is "1", and everything else hides it. For
        // example, platform "2", not the R brand, type "301700" and status "2" hide the button.
        String couponPlatformType = pMyCouponItemDetailViewData.getPlatForm();
        String online = pMyCouponItemDetailViewData.getOnline();
        String couponStatus = pMyCouponItemDetailViewData.getStatus();
        String couponBusinessType = pMyCouponItemDetailViewData.getBusinessType();//业务类型
        if("1".equals(couponPlatformType) && "1".equals(online)
                && TextUtils.equals("1", couponStatus))//平台类型为1且上线且状态为未使用时
        {
            mBtnImmediatelyUse.setVisibility(View.VISIBLE);//显示立即使用按钮
            // Each setVisibility here is followed by a matching VdsAgent.onSetViewVisibility call
            // with the same value.
            VdsAgent.onSetViewVisibility(mBtnImmediatelyUse, View.VISIBLE);
        }
        else if (CouponMainUtils.isRBrand()) {
            //R 品牌不显示立即使用按钮
            mBtnImmediatelyUse.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBtnImmediatelyUse, View.GONE);
        }
        else if ("300100".equals(couponBusinessType)
                || "301900".equals(couponBusinessType)
                || "301700".equals(couponBusinessType)
                || "302400".equals(couponBusinessType))//可跳转的业务类型
        {//需要立即使用跳转
            if(TextUtils.equals("1", couponStatus)){//状态为未使用时
                mBtnImmediatelyUse.setVisibility(View.VISIBLE);//显示立即使用按钮
                VdsAgent.onSetViewVisibility(mBtnImmediatelyUse, View.VISIBLE);
            }else{//其他状态
                mBtnImmediatelyUse.setVisibility(View.GONE);//隐藏立即使用按钮
                VdsAgent.onSetViewVisibility(mBtnImmediatelyUse, View.GONE);
            }
        }
        else
        {//其余不需要跳转
            mBtnImmediatelyUse.setVisibility(View.GONE);//隐藏立即使用按钮
            VdsAgent.onSetViewVisibility(mBtnImmediatelyUse, View.GONE);
        }
    }

    //Coupon类型切换部件
    private void couponTypeSwitchWidget(MyCouponItemDetailViewData myCouponItemDetailViewData){
        // THIRD coupons drop both the QR code and the state text and always get a white validity
        // background, whatever their status.
        if("THIRD".equals(myCouponItemDetailViewData.getCouponType())){//三方卡券
            mIvCouponCode.setVisibility(View.GONE);//Coupon不显示
            mTvCouponState.setVisibility(View.GONE);//Coupon可用状态不显示
            VdsAgent.onSetViewVisibility(mTvCouponState, View.GONE);
            mRlCouponCalidity.setBackgroundColor(ColorUtils.getColor(R.color.white));//Coupon有效期布局背景颜色设置为白色
        }else{//非三方卡券
            mIvCouponCode.setVisibility(View.VISIBLE);//Coupon显示
            mTvCouponState.setVisibility(View.VISIBLE);//Coupon可用状态显示
            VdsAgent.onSetViewVisibility(mTvCouponState, View.VISIBLE);
            // Status "1" (unused) keeps a white background, and any other status greys it out; the
            // alpha block below tests the same condition.
            if("1".equals(myCouponItemDetailViewData.getStatus())){//未使用
                mRlCouponCalidity.setBackgroundColor(ColorUtils.getColor(R.color.white));//设置背景颜色为白色
            }else{//其他状态
                mRlCouponCalidity.setBackgroundColor(ColorUtils.getColor(R.color.coupon_coupon_detail_coupon_calidity_bg_color));
            }

            if("1".equals(myCouponItemDetailViewData.getStatus())){//未使用
                mIvCouponCode.setAlpha(1f);//Coupon
                mTvStartTime.setAlpha(1F);//开始时间
                mTvEndTime.setAlpha(1F);//结束时间
                mViewYellowLine.setAlpha(1f);//Coupon有效期黄色线条
            }else{//其他状态
                // Non-unused coupons dim the QR code, dates and yellow line to 30% opacity, while
                // the state text stays fully opaque.
                mIvCouponCode.setAlpha(0.3F);//Coupon
                mTvStartTime.setAlpha(0.3F);//开始时间
                mTvEndTime.setAlpha(0.3F);//结束时间
                mViewYellowLine.setAlpha(0.3F);//Coupon有效期黄色线条
            }
        }
    }

    /**
     * 显示Coupon状态
     * @param myCouponItemViewData
     */
    private void showCouponStatue(MyCouponItemDetailViewData myCouponItemViewData){
        // Status "1" clears the text because an unused coupon needs no label. Codes with no case,
        // for example "6", show the same pending text as "0".
        String couponStatus = myCouponItemViewData.getStatus();
        // A null status is switched as an empty string, so it falls to the default branch.
        switch (couponStatus == null ? "" : couponStatus) {
            //Coupon可用状态
            case "0"://待生效
                mTvCouponState.setText(R.string.coupon_list_item_pending_effect);
                break;
            case "1"://未使用
                mTvCouponState.setText("");
                break;
            case "2"://已使用
                mTvCouponState.setText(R.string.coupon_list_item_used);
                break;
            case "3"://已退款
                mTvCouponState.setText(R.string.coupon_list_item_refunded);
                break;
            case "5"://过期
                mTvCouponState.setText(R.string.coupon_list_item_out_of_date);
                break;
            case "7"://锁定
                mTvCouponState.setText(R.string.coupon_list_item_locked);
                break;
            case "4"://失效
                mTvCouponState.setText(R.string.coupon_list_item_expired);
                break;
            default://其它
                mTvCouponState.setText(R.string.coupon_list_item_pending_effect);
        }
    }

	//NBS代码埋点
	public NBSTraceUnit _nbs_trace;
	/**
	 * Tracing starts before super.onCreate and the end marker follows it, so the traced span
	 * encloses everything super.onCreate does.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());

		super.onCreate(savedInstanceState);

		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key event is only recorded; handling and the return value come from the superclass
		// unchanged.
		NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// The begin and end markers bracket super.onRestart so the measured span covers only the
		// superclass work.
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		// Same bracketing as onRestart, applied to the resume phase.
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		// The start is reported before super.onStart and the end marker after it.
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		// The stop is reported to the state monitor before the superclass runs, and no end marker
		// follows.
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}
}
