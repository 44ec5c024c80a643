/*
 * Base screen for article detail pages. It wires a nested web view and list, a title bar that
 * fades in as the user scrolls, a share bar and a bottom comment toolbar, and leaves title,
 * sharing, commenting, liking and share-task handling to subclasses. A successful share whose
 * model name is not "MODEL_CLIP" sets isShared, and the next onResume consumes that flag to call
 * shareTaskTouch. A local broadcast receiver registered in initData calls refreshData, and
 * onDestroy unregisters it and destroys shareManager.
 */
package com.alnetor.social.biz.details.base.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.gyf.barlibrary.ImmersionBar;
import com.alnetor.social.platform.ui.activity.ListHybridActivity;
import com.rm.kit.util.RxUtils;
import com.rm.kit.webview.ExpandWebView;
import com.rm.lib.share.manager.ShareManager;
import com.rm.lib.share.manager.build.ShareData;
import com.rm.lib.share.manager.callback.IShareResultListener;
import com.welreria.social.R;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialShareContentUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.nested.SocialNestedNewsViewGroup;
import com.welreria.social.view.widget.toolbar.SocialBottomToolBar;

/**
 * 详情页基类Activity
 */
public abstract class BaseDetailsActivity extends ListHybridActivity implements IShareResultListener {

    protected SocialNestedNewsViewGroup mNestedVg;
    protected View mTitleBar, mShareBar, mTitleBarShare;
    protected ImageView mBackIv;
    protected SocialBottomToolBar commentBottomView;
    protected ExpandWebView mWebView;
    protected ShareManager shareManager;
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Scroll distance over which the title bar fades, set in lazyLoadingInitView; the fade below
     * divides by it.
     */
    private int mHeaderImgHeight = 0;
    /**
     * 页面分享是否成功
     */
    private boolean isShared = false;
    private int mWebViewCurHeight = 0;

    @Override
    protected int setRealLayoutID() {
        return R.layout.social_base_details_layout;
    }


    @Override
    public ExpandWebView initWebView() {
        return mWebView;
    }

    @Override
    protected void lazyLoadingInitView(View currentView) {
        // Assigned before super.lazyLoadingInitView, so any call to initWebView during the
        // parent's setup returns this view rather than null.
        mWebView = findViewById(R.id.wv_nested_news);
        super.lazyLoadingInitView(currentView);
        mTitleBar = findViewById(R.id.rl_title_bar); //获取标题栏控件
        mBackIv = findViewById(R.id.iv_back); //获取返回键控件
        mShareBar = findViewById(R.id.ll_news_share); //获取分享栏控件
        mTitleBarShare = findViewById(R.id.iv_title_right_menu); //获取标题栏分享控件

        //初始化沉浸
        ImmersionBar.with(this).titleBar(mTitleBar).init();

        // 留出顶部沉浸的控件偏移量
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mShareBar.getLayoutParams();
        flp.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        mShareBar.setLayoutParams(flp);
        RxUtils.clicks(mBackIv, 1000L, unit -> finish()); //设置返回事件点击监听
        RxUtils.clicks(mTitleBarShare, 1000L, o -> {//顶部分享点击
            share();
            SocialGioUtils.shareArticleGio(SocialStringUtils.isNull(getCurTitle()), "顶部分享");
        });
        RxUtils.clicks(findViewById(R.id.iv_wechatmoment), 1000L, o -> shareToPlatform("MODEL_WECHAT_MOMENT"));//分享到朋友圈
        RxUtils.clicks(findViewById(R.id.iv_wechat), 1000L, o -> shareToPlatform("MODEL_WECHAT"));//分享到微信

        //设置头部图片高度
        mHeaderImgHeight = (int) (ScreenUtils.getScreenWidth() * 3f / 4f) - BarUtils.getStatusBarHeight();
        mNestedVg = findViewById(R.id.vg_nested_news);
        // There are three scroll zones. At scrollY 0 the bar is transparent with a white back
        // icon. Within the header it fades in. Past the header it is solid white, and the title
        // share icon is swapped for the share bar.
        mNestedVg.setOnScrollListener(scrollY -> {
            // With a zero header height the listener returns early and leaves the title bar
            // unchanged.
            if (mHeaderImgHeight == 0) {
                return;
            }
            if (0 == scrollY) { //已滑动至顶部
                mTitleBarShare.setVisibility(View.VISIBLE);
                mShareBar.setVisibility(View.GONE);
                mTitleBar.setBackgroundColor(Color.TRANSPARENT);
                mBackIv.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            } else if (scrollY <= mHeaderImgHeight) { //已滑动至顶部图片(顶部栏渐变)
                mTitleBarShare.setVisibility(View.VISIBLE);
                mShareBar.setVisibility(View.GONE);
                // The ratio runs up to 1. With scrollY 369 over a 738 px header it is 0.5, which
                // gives a background alpha of (int)(0.5*255) = 127 and a back icon tint halfway
                // between transparent and black.
                float ratio = scrollY * 1.0f / mHeaderImgHeight;
                mTitleBar.setBackgroundColor(Color.argb((int) (ratio * 255), 255, 255, 255));
                mBackIv.setImageTintList(ColorStateList.valueOf(
                        (int) ArgbEvaluatorCompat.getInstance().evaluate(ratio, Color.TRANSPARENT, Color.BLACK)
                ));
            } else { //滑动至头部图片以下
                // Below the header the title bar share icon is hidden and the separate share bar
                // is shown instead.
                mTitleBarShare.setVisibility(View.GONE);
                mShareBar.setVisibility(View.VISIBLE);
                mTitleBar.setBackgroundColor(Color.WHITE);
                mBackIv.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }
        });
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        commentBottomView = findViewById(R.id.tb_bottom);
        commentBottomView.showButton();
        commentBottomView.setOnSocialBottomToolBarEvent(new SocialBottomToolBar.OnSocialBottomToolBarEvent() {
            @Override
            public void onEditEvent() {
                comment();
            }

            @Override
            public void onCommentEvent() {
                mNestedVg.switchToRecyclerView();
            }

            @Override
            public void onLikeEvent() {
                // Liking requires login; without it the user is sent to login and like() is not
                // called.
                if (!SocialLoginUtils.checkLogin()) {
                    SocialLoginUtils.gotoLogin();
                    return;
                }
                like();
            }

            @Override
            public void onShareEvent() {
                share();
                SocialGioUtils.shareArticleGio(SocialStringUtils.isNull(getCurTitle()), "底部分享");
            }
        });

    }

    @Override
    public void successShare(ShareData shareData) {
        // Results without a platform are ignored. A "MODEL_CLIP" share is still reported to
        // analytics but leaves isShared false, so it never triggers shareTaskTouch.
        if (shareData != null && !TextUtils.isEmpty(shareData.getPlatform())) {
            String modelName = SocialShareContentUtils.getShareModeName(shareData.getPlatform());
            if (!"MODEL_CLIP".equals(modelName)) {
                isShared = true;
            }
            //该资讯分享成功的详情页埋点
            SocialGioUtils.newsDetailShareSuccessGio(getCurTitle(), modelName);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The same manager instance is used to register the receiver here and to send in
        // sendUpdateBroadcast.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROADCAST_R_FRIENDS_CIRCLE_ACTION");
        localReceiver = new LocalReceiver();
        //注册分享到朋友圈广播接收者
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before shareTaskTouch, so later resumes do not repeat the call for
        // the same share.
        if (isShared) {
            isShared = false;
            shareTaskTouch();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both null checks cover the case where initData never created the manager or no subclass
        // set shareManager.
        if (null != localBroadcastManager) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (null != shareManager) {
            shareManager.destroy();
        }
    }

    /**
     * 更新状态广播
     */
    protected void sendUpdateBroadcast(Intent intent) {
        // A null intent is ignored. The manager is created on demand, so sending works even if
        // initData has not run.
        if (null == intent) {
            return;
        }
        if (null == localBroadcastManager) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        localBroadcastManager.sendBroadcast(intent);
    }


    /**
     * 分享朋友圈广播接收器
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the filter registered in initData reloads the page through
            // refreshData.
            refreshData();
        }
    }

    /**
     * Title passed to the share analytics calls, both on share taps and on share success.
     */
    protected abstract String getCurTitle();

    protected abstract void share();

    /**
     * Receives the share bar's model name, either "MODEL_WECHAT_MOMENT" or "MODEL_WECHAT".
     */
    protected abstract void shareToPlatform(String modelWechat);

    /**
     * Called when the bottom toolbar's edit event fires.
     */
    protected abstract void comment();

    /**
     * Called only after the login check in the toolbar's like handler passes.
     */
    protected abstract void like();

    /**
     * Called from onResume after a successful share that was not "MODEL_CLIP".
     */
    protected abstract void shareTaskTouch();
}
