/*
 * Shows a swipeable preview of images in one of two modes chosen by the ISLOCAL extra. In local
 * mode it pages through Media items from the caller, shows a bottom bar with a counter, cancel and
 * delete, and returns the possibly shortened list with result code 109 when it closes. In remote
 * mode it pages through a list of path strings, shows only a counter, saves the width-percent and
 * quality extras to shared preferences, and listens for DownloadManager completions so it can
 * report each download's outcome and ask the media scanner to index the file. Fragments and datas
 * are kept as parallel lists, so an index into one must match the other.
 */
package com.rm.kit.lib_carchat_media.preview.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.fragmentcallbackactivity.FragmentCallbackActivity;
import com.rm.kit.lib_carchat_media.picker.utils.SharePreferenceUtils;
import com.rm.kit.lib_carchat_media.preview.adapter.ImageWithDeletePageAdapter;
import com.rm.kit.lib_carchat_media.preview.fragment.PreviewWithDeleteFragment;

import java.util.ArrayList;
import java.util.List;

public class PreviewWithDeleteActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, FragmentCallbackActivity {
    public  NBSTraceUnit                      _nbs_trace;
    private ViewPager                         vp;
    private TextView                          tvCancle;
    private TextView                          tvCount;
    private ImageWithDeletePageAdapter        mAdapter;
    /**
     * Local-mode Media list; delete shrinks it and goBackWithResult returns it. It is never
     * assigned in remote mode.
     */
    private ArrayList<Media>                  datas;
    /**
     * Remote-mode path strings, read from the same extra key that local mode reads as Media.
     */
    private ArrayList<String>                 datasImag;
    /**
     * One PreviewWithDeleteFragment per item, in the same order as datas or datasImag.
     */
    public  List<Fragment>                    fragments        = new ArrayList<>();
    private int                               mCurrentPostion;
    /**
     * Set once in initVP from the source list; the delete path writes its counter from
     * datas.size() instead.
     */
    private int                               dataSize         = 0;
    private RelativeLayout                    rl_bottom;
    private ImageView                         imgDelete;
    private TextView                          tv_countNum;
    /**
     * Picks the mode: true shows the delete bar and returns results, false shows the plain counter
     * and registers the download receiver.
     */
    private boolean                           isLocal          = true;
    /**
     * Forwarded unchanged to every fragment created in initVP.
     */
    private int                               mFromKey         = LibMediaKeyCodeConstants.FROM_KEY_R;
    private String                            quality;
    private String                            width_percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_carchat_media_activity_previewwithdelte);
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

        isLocal = getIntent().getBooleanExtra("ISLOCAL", true);
        mCurrentPostion = getIntent().getIntExtra("PREVIEW_IAMGE_POSITION", 0);
        mFromKey = getIntent().getIntExtra("FROM_KEY", LibMediaKeyCodeConstants.FROM_KEY_R);
        // The same extra key holds a Parcelable Media list in local mode and a Serializable String
        // list in remote mode, so the caller must match ISLOCAL to the type it puts in.
        if (isLocal) {
            datas = getIntent().getParcelableArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE");
        } else {
            width_percent = getIntent().getStringExtra("width-percent");
            quality = getIntent().getStringExtra("quality");
            // Both values are stored under the same keys they came in with, before any fragment is
            // created.
            SharePreferenceUtils.keepContent(this, "width-percent", width_percent);
            SharePreferenceUtils.keepContent(this, "quality", quality);
            datasImag = (ArrayList<String>) getIntent().getSerializableExtra("PREVIEW_IMAGE_MEDIA_SOURCE");
            //注册下载完成监听
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        // initView must run first, since setViewVisiable and initVP both use the views it looks
        // up.
        initView();
        setViewVisiable();
        initVP();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Local items contribute Media.getPath(); remote items are passed as-is. Either way each
     * fragment gets its path, the mode and mFromKey, then the pager opens at mCurrentPostion; e.g.
     * index 0 of 3 shows "1/3".
     */
    private void initVP() {

        if (isLocal) {
            dataSize = datas.size();
            for (int i = 0; i < dataSize; i++) {
                String url = datas.get(i).getPath();
                PreviewWithDeleteFragment previewFragment = PreviewWithDeleteFragment.newInstance(url, isLocal,mFromKey);
                fragments.add(previewFragment);
            }
        } else {
            dataSize = datasImag.size();
            for (int i = 0; i < dataSize; i++) {
                PreviewWithDeleteFragment previewFragment = PreviewWithDeleteFragment.newInstance(datasImag.get(i), isLocal,mFromKey);
                fragments.add(previewFragment);
            }
        }

        mAdapter = new ImageWithDeletePageAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        vp.addOnPageChangeListener(this);
        vp.setCurrentItem(mCurrentPostion);
        if(isLocal){
            tvCount.setText((mCurrentPostion + 1) + "/" + dataSize);
        }else{
            tv_countNum.setText((mCurrentPostion + 1) + "/" + dataSize);
        }

    }

    /**
     * Both click listeners are set in either mode, but onClick ignores clicks unless isLocal is
     * true.
     */
    private void initView() {
        vp = findViewById(R.id.vp);
        tv_countNum = findViewById(R.id.tv_countNum);
        rl_bottom = findViewById(R.id.rl_bottom);
        tvCancle = findViewById(R.id.tv_cancel);
        tvCount = findViewById(R.id.tv_count);
        imgDelete = findViewById(R.id.img_delete);
        tvCancle.setOnClickListener(this);
        imgDelete.setOnClickListener(this);
    }

    /**
     * Each visibility change is also passed to VdsAgent with the same value, so that agent sees
     * the same state as the view.
     */
    public void setViewVisiable() {
        if (isLocal) {
            rl_bottom.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rl_bottom, View.VISIBLE);
            tv_countNum.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_countNum, View.GONE);
        } else {
            rl_bottom.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rl_bottom, View.GONE);
            tv_countNum.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_countNum, View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int postion) {
        NBSActionInstrumentation.onPageSelectedEnter(postion, this);
        mCurrentPostion = postion;
        // Local mode writes to the bottom-bar counter, remote mode to the top counter, matching
        // the view that setViewVisiable left showing.
        if (isLocal) {
            tvCount.setText((mCurrentPostion + 1) + "/" + dataSize);
        } else {
            tv_countNum.setText((mCurrentPostion + 1) + "/" + dataSize);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Cancel returns the current list; delete drops the item on screen from datas and fragments at
     * the same index so the two stay aligned.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (isLocal) {
            if (v.getId() == R.id.tv_cancel) {
                goBackWithResult();
            } else if (v.getId() == R.id.img_delete) {

                Log.e("TAG", "onClick: mCurrentPostion:" + mCurrentPostion);
                datas.remove(mCurrentPostion);
                fragments.remove(mCurrentPostion);
                // Deleting the last item closes at once and returns an empty list; the adapter is
                // not refreshed in this case.
                if (datas.size() == 0) {
                    goBackWithResult();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                mAdapter.notifyDataSetChanged();
                // The index is kept, so the next item moves into the current slot; deleting index
                // 1 of [a,b,c] leaves [a,c] with c shown and "2/2" as the counter.
                if (mCurrentPostion <= 0) {
                    mCurrentPostion = 0;
                }
                if(isLocal){
                    tvCount.setText((mCurrentPostion + 1) + "/" + datas.size());
                }else{
                    tv_countNum.setText((mCurrentPostion + 1) + "/" + datas.size());
                }
                vp.setCurrentItem(mCurrentPostion);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Puts datas under the key it was read from and finishes with result code 109; in remote mode
     * datas was never set, so the extra holds null.
     */
    public void goBackWithResult() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("PREVIEW_IMAGE_MEDIA_SOURCE", datas);
        setResult(109, intent);
        finish();
    }

    /**
     * goBackWithResult already calls finish; the result it sets is in place before super runs.
     */
    @Override
    public void onBackPressed() {
        goBackWithResult();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets a hosted fragment trigger the same close-and-return path as cancel and back.
     */
    @Override
    public void onCallBack() {
        goBackWithResult();
    }


    /**
     * Registered only in remote mode; a missing id defaults to -1 and is skipped by the
     * positive-id check.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            //检查下载状态
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId > 0) {
                checkStatus(downloadId);
            }
        }
    };

    /**
     * Looks up the finished download by id and acts on the first row's status: paused, pending and
     * running do nothing; success shows a toast and sends ACTION_MEDIA_SCANNER_SCAN_FILE with the
     * downloaded file's URI; failure shows a toast. A null cursor returns early, while an empty
     * one is closed without action.
     */
    private void checkStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
//        以下的代码再次通过query查询，判断当前下载任务的状态
        query.setFilterById(downloadId);
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(query);
        if (c == null) {
            return;
        }
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Toast successToast = Toast.makeText(PreviewWithDeleteActivity.this, "图片保存成功", Toast.LENGTH_SHORT);
                    successToast.show();
                    VdsAgent.showToast(successToast);
                    Uri uri = dm.getUriForDownloadedFile(downloadId);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast failToast = Toast.makeText(PreviewWithDeleteActivity.this, "图片下载失败", Toast.LENGTH_SHORT);
                    failToast.show();
                    VdsAgent.showToast(failToast);
                    break;
            }
        }
        c.close();
    }

    /**
     * The receiver is unregistered only in remote mode, mirroring the registration in onCreate;
     * unregistering a receiver that was never registered would throw.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (!isLocal) {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        }
    }

    /**
     * Wraps super.onRestart() between the agent's begin and end calls, as onResume below does.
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

    /**
     * Start and stop are reported to the agent's state monitor before the super call.
     */
    @Override
    protected void onStart() {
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
