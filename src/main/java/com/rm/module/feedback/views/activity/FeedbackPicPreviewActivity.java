/*
 * Shows a full-screen, swipeable pager of zoomable images whose URL strings and starting index
 * come from the launching intent. setUpView reads both, gives the pager an adapter that builds one
 * PhotoView per page, and keeps currentPosition and the "n／total" toolbar title in step as pages
 * change. initToolbar reads topBar and mImageUrls, so it only works once setUpView has run. A
 * single tap on any image toggles the top bar with a slide animation and switches the status bar
 * tint between a dark color and none. onCreate makes the status bar translucent and tinted before
 * calling super, and the other lifecycle overrides wrap their super calls in tracing hooks.
 */
package com.rm.module.feedback.views.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.module.feedback.R;
import com.rm.module.feedback.constants.FeedbackConstants;
import com.rm.module.feedback.views.widget.SystemBarTintManager;

import java.util.ArrayList;

/**
 * @desc 查看大图
 */
public class FeedbackPicPreviewActivity extends BaseFeedbackActivity{
    public NBSTraceUnit _nbs_trace;
    /**
     * Set from the intent extra in setUpView; the adapter, the page count and both title updates
     * read it.
     */
    private ArrayList<String> mImageUrls;
    /**
     * Zero-based index of the visible page; the title adds one, so index 0 of 4 URLs reads "1／4".
     */
    private int currentPosition;
    /**
     * Created in onCreate before super runs, and later used by onImageSingleTap to clear or
     * restore the tint.
     */
    protected SystemBarTintManager tintManager;
    private View topBar;

    @Override
    protected int setLayoutResourceID() {
        // This layout must contain the pg_photo_view and toolbar_common views that setUpView looks
        // up.
        return R.layout.feedback_activity_feedback_photo_view;
    }

    /**
     * Left empty, so this screen's status bar comes only from setTranslucentStatus and the tint
     * manager set up in onCreate.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        setTranslucentStatus();
        //设置状态栏背景
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        // The same color is put back by onImageSingleTap whenever the top bar is shown again.
        tintManager.setStatusBarTintResource(R.color.feedback_303135);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @TargetApi(19)
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            // OR-ing the flag into the current flags leaves every other window flag as it was;
            // below API 19 the window is not touched.
            winParams.flags |= bits;

            win.setAttributes(winParams);
        }
    }

    @Override
    protected void initToolbar() {
        if (Build.VERSION.SDK_INT >= 19) {
            // The status bar is translucent, so content starts under it; the top margin of
            // status-bar height pushes the bar below it. The cast requires the bar's parent to be
            // a RelativeLayout.
            RelativeLayout.LayoutParams toolBarParam = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            toolBarParam.topMargin = BarUtils.getStatusBarHeight();
            topBar.setLayoutParams(toolBarParam);
        }
        //这里定制topbar
        String title = (currentPosition + 1) + "／" + mImageUrls.size();
        mToolBarTitle.setText(title);
    }

    @Override
    protected void setUpView() {
        ViewPager vp_photo_view = (ViewPager) findViewById(R.id.pg_photo_view);
        topBar = findViewById(R.id.toolbar_common);

        mImageUrls = (ArrayList<String>) getIntent()
                .getSerializableExtra(FeedbackConstants.KEY_FEEDBACK_IMAGE_URLS);
        int initPos = getIntent().getIntExtra(FeedbackConstants.KEY_FEEDBACK_SELECTED_IMAGE_POS, 0);
        currentPosition = initPos;

        // 设置左右空隙
        vp_photo_view.setOffscreenPageLimit(6);
        // The 15 dp gap is converted to pixels by screen density; at density 3.0 that is 45 px.
        vp_photo_view.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        vp_photo_view.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new PhotoView is made for every page and never reused; destroyItem takes it
                // out of the container when the pager drops it.
                PhotoView photoView = new PhotoView(FeedbackPicPreviewActivity.this);
                photoView.setOnPhotoTapListener((view, x, y) -> onImageSingleTap());
                GlideManager.get(FeedbackPicPreviewActivity.this).load(mImageUrls.get(position)).into(photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity check is
                // enough.
                return view == object;
            }

        });
        // Called after the adapter is set so the index is in range, and before the listener is
        // added, so onPageSelected does not fire for the first page; initToolbar sets that title
        // instead.
        vp_photo_view.setCurrentItem(initPos);
        vp_photo_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                NBSActionInstrumentation.onPageSelectedEnter(pos, this);
                currentPosition = pos;
                //这里定制topbar
                String title = (currentPosition + 1) + "／" + mImageUrls.size();
                mToolBarTitle.setText(title);
                NBSActionInstrumentation.onPageSelectedExit();
            }

        });
    }

    public void onImageSingleTap() {
        // Hiding clears the tint by passing resource 0; showing restores the color from onCreate.
        // The VdsAgent calls report each visibility change to the GrowingIO analytics SDK.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.feedback_top_out));
            topBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(topBar, View.GONE);
            tintManager.setStatusBarTintResource(0);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.feedback_top_in));
            topBar.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(topBar, View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.feedback_303135);
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // These lifecycle overrides only bracket the super call with performance-monitoring hooks
        // and add no behavior of their own.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
