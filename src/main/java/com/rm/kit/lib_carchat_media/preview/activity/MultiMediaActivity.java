/*
 * Shows a full-screen, swipeable preview of a list of image paths passed in the launching Intent,
 * with a "current/total" title. onCreate reads the start index and path list, asks for storage and
 * internet permissions if any is missing, then builds one ImageScanFragment per path and hands
 * them to an ImagePageAdapter on the ViewPager. onPageSelected keeps currentPostion and the title
 * in step as the user swipes. The remaining lifecycle and key overrides only report to the NBS
 * monitoring agent around the normal super calls.
 */
package com.rm.kit.lib_carchat_media.preview.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.preview.adapter.ImagePageAdapter;
import com.rm.kit.lib_carchat_media.preview.fragment.ImageScanFragment;

import java.util.ArrayList;
import java.util.List;

public class MultiMediaActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Public field read by the NBS tracing agent; nothing in this class assigns it.
     */
    public NBSTraceUnit _nbs_trace;
    //START 权限申请相关
    //是否允许
    private boolean hasPermission = false;
    //权限数组
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
    };

    //END 权限申请相关


    private TextView tvTitle;
    /**
     * Zero-based index of the page on screen; seeded from the Intent and updated on every page
     * selection.
     */
    private int      currentPostion;
    private List<Fragment>         fragments;
    private ImagePageAdapter mAdapter;
    private ViewPager        vp;
    /**
     * Image paths from the caller; the fragment list and the title total are both derived from it.
     */
    private ArrayList<String> imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_carchat_media_activity_multimedia);
        // 沉浸式
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (immersionBar != null) {
            immersionBar.navigationBarColor(R.color.lib_carchat_media_text_color_dark_gray)
                    //标题的ID, 会让这个View 向下偏移，高度是statusBar 的高度
                    .titleBar(R.id.tv_title)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
        }

        tvTitle = (TextView) findViewById(R.id.tv_title);
        vp = (ViewPager) findViewById(R.id.vp);

        // Falls back to the first image when the caller sends no position.
        currentPostion = getIntent().getIntExtra("PREVIEW_IAMGE_POSITION", 0);
        // Must be read before initData, which loops over it to create the fragments.
        imgs = getIntent().getStringArrayListExtra("PREVIEW_IMAGE_STRING_SOURCE");
        // The permission outcome only sets hasPermission; initData and initViewPage run straight
        // after this either way, without waiting for the user's answer.
        if (hasPermission(MultiMediaActivity.this)) {
            hasPermission = true;
        } else {
            // Request code 1 is the value onRequestPermissionsResult matches on.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
        initData();
        initViewPage();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds fragments in the same order as imgs, giving each one its own index plus the full
     * list, so fragment i shows imgs[i].
     */
    private void initData() {
        fragments = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            ImageScanFragment fragment = ImageScanFragment.newInstance(i, imgs);
            fragments.add(fragment);
        }
    }

    /**
     * The listener is added before the start page is set, and the title is written here directly
     * so it is right even when no page-change callback arrives; e.g. start index 2 with 5 paths
     * shows "3/5".
     */
    private void initViewPage() {
        mAdapter = new ImagePageAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        vp.addOnPageChangeListener(this);
        vp.setCurrentItem(currentPostion);
        tvTitle.setText((currentPostion + 1) + "/" + imgs.size());

    }

    /**
     * Returns true only when every entry in permissions is granted for the given context; an empty
     * array counts as fully granted.
     */
    public boolean hasPermission(Context context) {
        if (permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * hasPermission follows grantResults[0] alone, the answer for the first permission in the
     * request (READ_EXTERNAL_STORAGE); the other answers are not read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果数组为空
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                hasPermission = false;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int postion) {
        NBSActionInstrumentation.onPageSelectedEnter(postion, this);
        currentPostion = postion;
        // fragments.size() equals imgs.size() because initData makes one fragment per path; page 0
        // of 4 reads "1/4".
        tvTitle.setText((currentPostion + 1) + "/" + fragments.size());
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps super.onRestart() between the agent's begin and end calls; onResume below follows the
     * same pattern.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop are reported to the agent's state monitor before the super call.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
