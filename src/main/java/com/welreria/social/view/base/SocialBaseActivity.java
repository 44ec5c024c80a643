/*
 * Base activity for social screens that binds optional title-bar and status views by id and
 * switches between loading, empty, error and content states. Each show method records the state in
 * mStatus and toggles the status container and its three panels. The loading dialog reads mStatus
 * and opens only from the content state. Views are looked up in setUpView, so each helper checks
 * for null and does nothing when a layout lacks that view. Lifecycle hooks pause, resume and
 * release GSYVideoManager playback and tear down the dialog and ImmersionBar.
 */
package com.welreria.social.view.base;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.social.R;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.dialog.SocialLoaddingDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class SocialBaseActivity extends BaseAppActivity {

    protected static final int STATUS_NONE = 0;
    protected static final int STATUS_CONTENT = 1;//内容正常显示，端页加载框隐藏
    protected static final int STATUS_DIALOG_LOADING = 2;//加载弹窗显示
    protected static final int STATUS_ERROR = 3;//端页加载框隐藏，内容隐藏，展示错误提示
    protected static final int STATUS_EMPTY = 4;//端页加载框隐藏，内容隐藏，展示空状态提示
    /**
     * Shares the value 0 with STATUS_NONE, so after showSocialLoading mStatus is not
     * STATUS_CONTENT and showSocialLoadingDialog will not open.
     */
    protected static final int STATUS_LOADING = 0;//端页加载框显示
    protected ImageView ivBack;
    protected ImageView ivEmpty;//空状态的图标
    protected ImageView ivMore;//右侧更多按钮的图标
    protected View llNetEmpty;// 空缺内容的父
    private View llNetLoading;//网络加载框的父
    private View llNetError;//网络失败的父
    private View flNetErrorBar;//网络失败的顶部标题（和返回按钮）的父
    /**
     * Starts in the content state, so the loading dialog can open before any status method has
     * been called.
     */
    protected int mStatus = STATUS_CONTENT;
    protected RelativeLayout rlTitleBar;
    protected TextView tvEmptyHint;//空状态的提示语
    protected View tvRetryBtn;//重试按钮
    protected TextView tvRightMenu;//右侧按钮
    protected TextView tvTitle;//中间的标题
    private View rlStatusLayout;//端页加载框布局
    private SocialLoaddingDialog mLoadingDialog;
    private ImmersionBar immersionBar;

    @Override
    protected int setLayoutResourceID() {
        return 0;
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        ivBack = findViewById(R.id.iv_back);
        llNetLoading = findViewById(R.id.ll_net_loading);
        llNetEmpty = findViewById(R.id.ll_net_empty);
        llNetError = findViewById(R.id.ll_net_error);
        flNetErrorBar = findViewById(R.id.fl_net_error_bar);
        tvEmptyHint = findViewById(R.id.social_platform_empty_tv_hint);
        ivEmpty = findViewById(R.id.social_platform_empty_iv_icon);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        tvTitle = findViewById(R.id.tv_title);
        tvRightMenu = findViewById(R.id.tv_title_right_menu);
        ivMore = findViewById(R.id.iv_title_right_menu);
        tvRetryBtn = findViewById(R.id.tv_retry_btn);
        rlStatusLayout = findViewById(R.id.rl_frameLayout);
        // The retry listener and the loading background are set only when the layout contains
        // those views.
        if (tvRetryBtn != null) {
            tvRetryBtn.setOnClickListener(statusRetryListener());
        }
        if (llNetLoading != null) {
            llNetLoading.setBackground(getDrawable(R.color.color_FFFFFF));
        }
        initOnClickListener();
    }

    /**
     * Loading
     */
    protected void showSocialLoading() {
        mStatus = STATUS_LOADING;
        setVisibility(rlStatusLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.VISIBLE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.GONE);
    }

    /**
     * 空view
     */
    protected void showSocialEmpty() {
        mStatus = STATUS_EMPTY;
        setVisibility(rlStatusLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.VISIBLE);
        setVisibility(llNetError, View.GONE);
    }

    /**
     * 空view
     */
    protected void showSocialEmpty(String hint, int iconResourceID) {
        // The hint and icon are applied before the panels switch, so the empty panel appears with
        // its new content.
        mStatus = STATUS_EMPTY;
        if (tvEmptyHint != null) {
            tvEmptyHint.setText(SocialStringUtils.isNull(hint));
        }
        if (ivEmpty != null) {
            // iconResourceID is passed straight to the image view without any check.
            ivEmpty.setImageResource(iconResourceID);
        }
        setVisibility(rlStatusLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.VISIBLE);
        setVisibility(llNetError, View.GONE);
    }

    /**
     * 错误view
     */
    protected void showSocialError() {
        mStatus = STATUS_ERROR;
        setVisibility(rlStatusLayout, View.VISIBLE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.VISIBLE);
    }

    /**
     * 内容view
     */
    protected void showSocialContent() {
        // The content state hides the container and all three panels, leaving only the screen's
        // own layout visible.
        mStatus = STATUS_CONTENT;
        setVisibility(rlStatusLayout, View.GONE);
        setVisibility(llNetLoading, View.GONE);
        setVisibility(llNetEmpty, View.GONE);
        setVisibility(llNetError, View.GONE);
    }

    /**
     * Changes and reports visibility only when it differs from the current value, so repeated
     * calls for the same state do not notify VdsAgent again; null views are ignored.
     */
    protected void setVisibility(View view, int status) {
        if (view != null) {
            if (view.getVisibility() != status) {
                view.setVisibility(status);
                VdsAgent.onSetViewVisibility(view, status);
            }
        }
    }

    private void initOnClickListener() {
        if (ivBack != null) {
            // The back click finishes the activity and is routed through RxUtils.clicks with a
            // 1000 ms interval.
            RxUtils.clicks(ivBack, 1000L, unit -> {
                finish();
            });
        }
    }

    public void settingImmersionBar(boolean isCusImmer, View titleBarView) {
        // A new ImmersionBar is created on every call, even when isCusImmer is false, and that
        // instance is the one onDestroy destroys.
        this.immersionBar = ImmersionBar.with(this);
        if (isCusImmer) {
            if (titleBarView == null || this.immersionBar == null) {
                return;
            }
            this.immersionBar.navigationBarColor(R.color.black).titleBar(titleBarView).statusBarDarkFont(true).fitsSystemWindows(true).init();// 解决状态栏和布局重叠问题
        }
    }

    /**
     * 设置标题
     */
    public void setTitleName(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置右侧的菜单
     */
    public void setTitleRightMenu(String menuStr) {
        if (tvRightMenu != null) {
            tvRightMenu.setText(menuStr);
            tvRightMenu.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRightMenu, View.VISIBLE);
            // Showing the text menu hides the more icon, as both sit on the right side of the
            // title bar.
            ivMore.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧的菜单
     */
    public void setTitleRightMenu(String menuStr, String menuColor) {
        if (tvRightMenu != null) {
            tvRightMenu.setText(menuStr);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // menuColor must be a valid color such as "#FF0000".
            tvRightMenu.setTextColor(Color.parseColor(menuColor));
            tvRightMenu.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRightMenu, View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧的菜单显示
     */
    public void showTitleRightMoreIcon(boolean isShow) {
        //默认icon
        setTitleRightMoreIcon(R.drawable.social_icon_more);
        if (ivMore != null) {
            ivMore.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tvRightMenu.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRightMenu, View.GONE);
        }
    }

    /**
     * 设置右侧更多按钮的图标
     */
    public void setTitleRightMoreIcon(int resourceID) {
        if (ivMore != null) {
            ivMore.setImageResource(resourceID);
        }
    }

    //右侧menu的监听
    public void setTitleRightMoreClickListener(View.OnClickListener listener) {
        if (ivMore != null) {
            ivMore.setOnClickListener(listener);
        }
    }

    public void showSocialLoadingDialog() {
        // The dialog opens only from the content state; a second call while it is showing is
        // ignored because mStatus is then STATUS_DIALOG_LOADING.
        if (mStatus == STATUS_CONTENT) {
            mStatus = STATUS_DIALOG_LOADING;
            if (mLoadingDialog == null) {
                this.mLoadingDialog = new SocialLoaddingDialog(this);
                // Not cancelable, so the back key does not close it; the instance is created once
                // and reused for later calls.
                this.mLoadingDialog.setCancelable(false);
            }
            mLoadingDialog.show();
        }
    }

    public void dismissSocialLoadingDialog() {
        // STATUS_CONTENT is restored only when the dialog is actually showing, so a status set by
        // showSocialError or the other show methods is otherwise kept.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mStatus = STATUS_CONTENT;
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        // super.onResume runs before playback resumes, while onPause pauses playback before
        // super.onPause.
        super.onResume();
        //视频界面的继续播放----与视频相关
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        //视频界面暂停
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to the destroyed
        // window.
        dismissSocialLoadingDialog();
        if (this.immersionBar != null) {
            this.immersionBar.destroy();//防止内存泄漏
        }
        // Releases every player held by GSYVideoManager's static state when this screen closes.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
