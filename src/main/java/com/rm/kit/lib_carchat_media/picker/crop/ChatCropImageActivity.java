/*
 * Screen that shows a crop view for an image path passed in the starting Intent and returns the
 * path of the cropped file to the caller. onCreate sets the layout, styles the status bar, finds
 * the views, applies the Intent extras and then wires the listeners, so the views exist before
 * setUpData and setUpListener use them. Pressing the completion text asks the crop view to save.
 * The outcome comes back through OnBitmapSaveCompleteListener, which either returns the path with
 * RESULT_CROP and closes the screen or shows an error toast. Tracing and analytics calls wrap the
 * lifecycle, click and key methods.
 */
package com.rm.kit.lib_carchat_media.picker.crop;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.base.LibMediaBaseActivity;
import com.rm.kit.lib_carchat_media.picker.widget.MediaToast;

public class ChatCropImageActivity extends LibMediaBaseActivity implements ChatCropImageView.OnBitmapSaveCompleteListener {

    public NBSTraceUnit _nbs_trace;
    private ChatCropImageView cropImageView;
    
    private TextView titleTextView,completionTextView;
    /**
     * Fallback crop size in pixels: 250dp converted by the display density, so at density 3.0 it
     * is 750.
     */
    private int defaultCropSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(setLayoutResourceID());
        //状态栏
        setStatusBar();
        //设置view
        setUpView();
        //设置数据
        setUpData();
        //设置监听器
        setUpListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons are used where the device supports them; otherwise the
        // two-argument overload is used with 0.2f.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true);
        } else {
            mImmersionBar.statusBarDarkFont(true,0.2f);
        }
        // fitsSystemWindows(true) keeps the layout from drawing under the status bar.
        mImmersionBar.statusBarColor(android.R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.lib_carchat_media_activity_crop_image_layout;
    }

    @Override
    protected void setUpView() {
        defaultCropSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,250, getResources().getDisplayMetrics());
        cropImageView = findViewById(R.id.iv_crop);
        cropImageView.setOnBitmapSaveCompleteListener(this);
        // The crop view observes this activity's lifecycle, so it receives the activity's events
        // from here on.
        getLifecycle().addObserver(cropImageView);
        titleTextView = findViewById(R.id.tv_title);
        completionTextView = findViewById(R.id.tv_right);
    }

    @Override
    protected void setUpData() {
        titleTextView.setText("图片裁剪");
        completionTextView.setText("完成");
        completionTextView.setVisibility(View.VISIBLE);
        // Reports the visibility change to the analytics agent.
        VdsAgent.onSetViewVisibility(completionTextView, View.VISIBLE);
        Intent intent = getIntent();
        String cropImagePathFromAlbum = intent.getStringExtra("CROP_IMAGE_PATH");
        // If the path extra is absent, null is passed to the crop view.
        cropImageView.setImagePath(cropImagePathFromAlbum);
        // The style is applied only when the extra exists; otherwise the crop view keeps whatever
        // style it already has.
        if(intent.hasExtra("CROP_IMAGE_STYLE")){
            cropImageView.setFocusStyleInt(intent.getIntExtra("CROP_IMAGE_STYLE",0));
        }
        // Both focus dimensions must be present, and with only one of them neither is set. The
        // 250dp default is never used here, because both keys are already known to exist.
        if(intent.hasExtra("CROP_IMAGE_FOCUS_WIDTH") && intent.hasExtra("CROP_IMAGE_FOCUS_HEIGHT")){
            cropImageView.setFocusWidth(intent.getIntExtra("CROP_IMAGE_FOCUS_WIDTH",defaultCropSize));
            cropImageView.setFocusHeight(intent.getIntExtra("CROP_IMAGE_FOCUS_HEIGHT",defaultCropSize));
        }
        // The expected output size follows the same both-or-neither rule as the focus size.
        if(intent.hasExtra("CROP_IMAGE_EXPECT_WIDTH") && intent.hasExtra("CROP_IMAGE_EXPECT_HEIGHT")){
            cropImageView.setExpectWidth(intent.getIntExtra("CROP_IMAGE_EXPECT_WIDTH",defaultCropSize));
            cropImageView.setExceptHeight(intent.getIntExtra("CROP_IMAGE_EXPECT_HEIGHT",defaultCropSize));
        }
    }

    @Override
    protected void setUpListener() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Finishing without setResult leaves the caller with the default RESULT_CANCELED.
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        completionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // No result is read here; the outcome arrives through onBitmapSaveSuccess or
                // onBitmapSaveError.
                cropImageView.saveBitmapToFile();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onBitmapSaveSuccess(String path) {
        Intent intent = new Intent();
        // The caller reads the cropped file's path under CROP_IMAGE_PATH_COMPLETION when the
        // result code is RESULT_CROP.
        intent.putExtra("CROP_IMAGE_PATH_COMPLETION",path);
        setResult(LibMediaKeyCodeConstants.RESULT_CROP, intent);
        finish();
    }

    @Override
    public void onBitmapSaveError(String message) {
        // The activity stays open after a failed save, so the user can press the completion text
        // again.
        MediaToast.showToast(this,"裁剪图片失败");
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
