/*
 * Full-screen image pager over a list of Media that lets the user pick images, delete them, or
 * only view them, and hands the outcome back to the caller through the activity result. setUpView
 * reads the intent extras, injects `from` through ARouter, restores the earlier selection from a
 * JSON extra, and then fills allPhotos either from the intent or from a device loader, depending
 * on `from`. allPhotos holds the pages, and mSelectedPhotos holds the picks in the order they were
 * made; the page listener, the click handlers and done() all share these two lists. The pager
 * adapter is built only in setView, which must run after allPhotos is filled. done() returns the
 * selection as JSON, and finish() then replaces that result in delete mode.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.constant.LibMediaKeyCodeConstants;
import com.rm.kit.lib_carchat_media.picker.adapter.PreviewImagePagerAdapter;
import com.rm.kit.lib_carchat_media.picker.base.LibMediaBaseActivity;
import com.rm.kit.lib_carchat_media.picker.data.LoaderMedia;
import com.rm.kit.lib_carchat_media.picker.data.strategy.LoaderPhotoStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.factory.PickStrategyFactory;
import com.rm.kit.lib_carchat_media.picker.preview.photo.strategy.PhotoPreviewStrategy;
import com.rm.kit.lib_carchat_media.picker.view.DebounceClickListener;
import com.rm.kit.lib_carchat_media.picker.view.HackyViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChatPhotoPreviewActivity extends LibMediaBaseActivity implements ViewPager.OnPageChangeListener {

    public NBSTraceUnit _nbs_trace;

    private View mLTop;
    private View mLBottom;

    HackyViewPager mViewpager;
    private TextView mTvSelect;
    private View mDecorView;

    /**
     * Result codes set by done(): UPDATE comes from back navigation, and SEND comes from the
     * QR-scan finish button.
     */
    public static final int RESULT_UPDATE_CODE = 1990;
    public static final int RESULT_SEND_CODE = 1991;

    private TextView tvTitle;
    /**
     * When true, the footer and the select toggle are hidden, and "完成" returns the selection with
     * the current image appended.
     */
    private boolean mIsQrScan;
    /**
     * Stays null in QR-scan mode, so every use of it is guarded.
     */
    private PhotoPreviewStrategy strategy;
    private PreviewImagePagerAdapter mAdapter;

    @Override
    protected void setStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Devices that cannot draw dark status icons get a 0.2 alpha darkening instead, so the
        // icons stay readable on the white status bar set below.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar.statusBarDarkFont(true);
        } else {
            immersionBar.statusBarDarkFont(true, 0.2f);
        }
        immersionBar.statusBarColor(android.R.color.white).fitsSystemWindows(true).init();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.lib_carchat_media_activity_preview;
    }

    /**
     * Chooses the mode: 1 means pick from photos passed in the intent, the two
     * LibMediaKeyCodeConstants values mean delete or view-only, and any other value loads photos
     * from the device.
     */
    @Autowired(name = "From")
    public int from;

    /**
     * Upper limit on picks, checked in the select handler; it defaults to 10 when the extra is
     * missing.
     */
    public int max;

    /**
     * 允许内容显示到刘海区域
     */
    private void displayCutout() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private boolean isOriginal = false;

    @Override
    protected void setUpView() {
        // Must run before `from` is read below; otherwise `from` stays 0 and the loader branch is
        // taken.
        ARouter.getInstance().inject(this);
        max = getIntent().getIntExtra("FROM_KEY_PICK_MAX", 10);

        mDecorView = getWindow().getDecorView();
        mLTop = findViewById(R.id.l_top);
        mLBottom = findViewById(R.id.l_bottom);
        mTvSelect = findViewById(R.id.tv_select);
        mViewpager = findViewById(R.id.viewpager);

        mIsQrScan = getIntent().getBooleanExtra("mIsQrScan", false);
        isOriginal = getIntent().getBooleanExtra("mIsOriginal", false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                done(RESULT_UPDATE_CODE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView tvRight = findViewById(R.id.tv_right);
        View lSelect = findViewById(R.id.l_select);
        if (mIsQrScan) {
            View footerView = findViewById(R.id.footer);
            footerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(footerView, View.GONE);

            lSelect.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lSelect, View.GONE);

            tvRight.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRight, View.VISIBLE);
            tvRight.setText("完成");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Takes the image on the visible page and appends it to whatever selection was
                    // passed in before returning.
                    Media media = allPhotos.get(mViewpager.getCurrentItem());
                    mSelectedPhotos.add(media);
                    done(RESULT_SEND_CODE);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // The strategy supplies the footer layout and decides the size limit, the limit toast
            // and the button style.
            strategy = PickStrategyFactory.createPhotoPreviewStrategy(from, max);

            FrameLayout footerLayout = findViewById(R.id.footer);
            // Inflating with attachToRoot false keeps the footer's layout params, and addView then
            // attaches the view explicitly.
            View strategyView = getLayoutInflater().inflate(strategy.getLayout(), footerLayout, false);
            footerLayout.addView(strategyView);
            strategy.initView(this, strategyView);

            lSelect.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(lSelect, View.VISIBLE);
            lSelect.setOnClickListener(new DebounceClickListener() {
                @Override
                public void doClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Toggles the current image. For example, with max 3 and three already picked,
                    // an unpicked image only shows the toast. Removing the pick at index 0 shifts
                    // the later picks down, so their badges renumber.
                    Media media = allPhotos.get(mViewpager.getCurrentItem());
                    int index = indexOf(media);
                    int selectedLength = mSelectedPhotos.size();
                    if (index == -1) {
                        if (selectedLength >= max) {
                            strategy.showToast(ChatPhotoPreviewActivity.this);
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // When the strategy rejects the size, nothing is added and the badge stays
                        // unchanged.
                        if (strategy.isImageSizeLimit(media.size)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        mSelectedPhotos.add(media);
                    } else {
                        mSelectedPhotos.remove(index);
                    }
                    updateSelect();
                    setButtonStyle();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /* 回显当前显示页面已经选择的图片 */
        Gson gson = new Gson();
        // Expects a JSON array of Media, the same form done() writes under "selects".
        String selectedMedias = getIntent().getStringExtra("selectedMedias");
        Type type = new TypeToken<List<Media>>(){}.getType();
        // gson is always a Gson, so the NBSGsonInstrumentation path is the one that runs.
        List<Media> lst = !(gson instanceof Gson) ? gson.fromJson(selectedMedias, type) : NBSGsonInstrumentation.fromJson(gson, selectedMedias, type);
        // The selection is restored before the pager is built, so the first updateSelect already
        // shows the badges.
        mSelectedPhotos.addAll(lst);

        // This branch needs the allPhotos extra to be present, and it opens on page 0 because
        // setCurrentPage is not called.
        if (from == 1) {
            allPhotos.addAll(this.getIntent().getParcelableArrayListExtra("allPhotos"));
            setView();
            updateSelect();
        } else if (from == LibMediaKeyCodeConstants.PREVIEW_IMAGE_WITH_DELETE) {
            mViewpager.setNoScroll(false);
            // tvTitle is assigned only in the delete and view-only branches, which are the only
            // modes in which updateSelect touches it.
            tvTitle = (TextView) findViewById(R.id.tv_title);
            View footerView = findViewById(R.id.footer);
            footerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(footerView, View.GONE);

            lSelect.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lSelect, View.GONE);

            tvRight.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRight, View.VISIBLE);
            tvRight.setText("删除");

            ArrayList<Media> intentAllPhotos = this.getIntent().getParcelableArrayListExtra("allPhotos");
            if (intentAllPhotos != null && !intentAllPhotos.isEmpty()) {
                allPhotos.addAll(intentAllPhotos);
            }
            setView();
            setCurrentPage();
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // With more than one photo, removes the visible page and recomputes the
                    // "n/total" title. Deleting the last photo clears the list and finishes, so
                    // the caller receives an empty list.
                    if (allPhotos.size() > 1) {
                        allPhotos.remove(mViewpager.getCurrentItem());
                        mViewpager.getAdapter().notifyDataSetChanged();
                        updateSelect();
                    } else {
                        allPhotos.clear();
                        finish();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else if (from == LibMediaKeyCodeConstants.PREVIEW_IMAGE_ONLY) {
            mViewpager.setNoScroll(false);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            View footerView = findViewById(R.id.footer);
            footerView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(footerView, View.GONE);

            lSelect.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(lSelect, View.GONE);
            tvRight.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRight, View.GONE);

            ArrayList<Media> intentAllPhotos = this.getIntent().getParcelableArrayListExtra("allPhotos");
            if (intentAllPhotos != null && !intentAllPhotos.isEmpty()) {
                allPhotos.addAll(intentAllPhotos);
            }
            setView();
            setCurrentPage();

        } else {
            // Loader id 1 queries photos through LoaderPhotoStrategy. Its callback fills
            // allPhotos, builds the pager and jumps to the page matching the "path" extra.
            getLoaderManager().initLoader(1, null, new LoaderMedia(new LoaderPhotoStrategy(), this, new LoaderMedia.LoaderMediaCallback() {
                @Override
                public void mediaCallback(List<Media> medias) {
                    allPhotos.addAll(medias);
                    setView();
                    setCurrentPage();
                }
            }));
        }

        // The top and bottom overlays follow the system full-screen bit, so a tap that toggles the
        // system UI also shows or hides them.
        mDecorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (isFullScreen()) {
                    hideBar();
                } else {
                    showBar();
                }
            }
        });

        // The activity opens with the system bars and overlays visible.
        showSystemUI();

    }

    /**
     * The pager adapter is created over this list in setView, and delete mode edits it in place
     * before notifying the adapter.
     */
    ArrayList<Media> allPhotos = new ArrayList<>();

    private void updateSelect() {
        int currentItem = mViewpager.getCurrentItem();
        if (from == LibMediaKeyCodeConstants.PREVIEW_IMAGE_WITH_DELETE || from == LibMediaKeyCodeConstants.PREVIEW_IMAGE_ONLY) {
            // For example, page index 1 of 5 photos shows "2/5".
            String format = String.format("%s/%s", currentItem + 1, allPhotos.size());
            tvTitle.setText(format);
        } else {
            if (strategy != null) {
                Media media = allPhotos.get(currentItem);
                // Each time the page changes, the strategy receives the size of the current image.
                strategy.setFileLength(media.size);
            }
            // The badge is the 1-based position in pick order, so the first pick shows "1"; an
            // unpicked image gets the empty unselected background.
            int index = indexOf(allPhotos.get(currentItem));
            if (index == -1) {
                mTvSelect.setBackgroundResource(R.drawable.lib_carchat_media_icon_p_unselected);
                mTvSelect.setText("");
            } else {
                this.getIntent().getIntExtra("FROM_KEY", 0);
                int lib_carchat_media_shape_r_item_index_selected = R.drawable.lib_carchat_media_shape_r_item_index_selected;
                mTvSelect.setBackgroundResource(lib_carchat_media_shape_r_item_index_selected);
                mTvSelect.setText(index + 1 + "");
            }
        }
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<Media> getAllPhotos() {
        return allPhotos;
    }

    /**
     * Returns the live selection list, so changes made by a caller also affect the badges and the
     * result.
     */
    public ArrayList<Media> getmSelectedPhotos() {
        return mSelectedPhotos;
    }

    public int getViewPagerCurrentItem() {
        return mViewpager.getCurrentItem();
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean original) {
        isOriginal = original;
    }

    /**
     * Each call creates a new adapter over allPhotos and registers this activity as a page
     * listener. Tapping an image toggles full-screen mode.
     */
    void setView() {
        mAdapter = new PreviewImagePagerAdapter(allPhotos);
        mAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                toggleSystemUI();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mViewpager.setAdapter(mAdapter);
        mViewpager.addOnPageChangeListener(this);
        setButtonStyle();
    }

    /**
     * Insertion order sets the badge numbers; the 10 is only the initial capacity, and max is
     * enforced in the select handler.
     */
    private ArrayList<Media> mSelectedPhotos = new ArrayList<>(10);

    /**
     * Matching relies on Media.equals, and an empty selection returns -1 without searching.
     */
    private int indexOf(Media item) {
        if (mSelectedPhotos == null || mSelectedPhotos.isEmpty()) {
            return -1;
        } else {
            return mSelectedPhotos.indexOf(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the selection with RESULT_UPDATE_CODE instead of finishing without a result.
        done(RESULT_UPDATE_CODE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Refreshes the badge or the title for the page just shown.
        updateSelect();
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serializes the picks under "selects" together with the original flag. finish() runs after
     * setResult, so in delete mode its own result replaces this one.
     */
    public void done(int code) {
        Intent intent = new Intent();
        Gson gson = new Gson();
        String json = !(gson instanceof Gson) ? gson.toJson(mSelectedPhotos) : NBSGsonInstrumentation.toJson(gson, mSelectedPhotos);
        intent.putExtra("selects", json);
        intent.putExtra("mIsOriginal", isOriginal);
        setResult(code, intent);
        finish();
    }

    private void setCurrentPage() {
        // The page is found by Media.equals against an entry built from only id 0 and the path.
        // When there is no match, the pager stays on page 0, and the badge or title is still
        // refreshed.
        String path = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(path)) {
            Media media = new Media(0, path);
            int i = allPhotos.indexOf(media);
            if (i >= 0) {
                mViewpager.setCurrentItem(i);
            }
        }
        updateSelect();
    }

    private void setButtonStyle() {
        if (strategy != null) {
            // The strategy receives the pick count so it can style its button.
            strategy.setButtonStyle(mSelectedPhotos.size());
        }
    }

    private boolean isFullScreen() {
        // Full screen means the FULLSCREEN bit is set on the decor view.
        return (mDecorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN;
    }

    private void toggleSystemUI() {
        if (isFullScreen()) {
            showSystemUI();
        } else {
            hideSystemUI();
        }
    }

    private void hideBar() {
        mLTop.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLTop, View.GONE);
        mLBottom.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mLBottom, View.GONE);
    }

    private void showBar() {
        mLTop.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLTop, View.VISIBLE);
        mLBottom.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLBottom, View.VISIBLE);
    }

    private void hideSystemUI() {
        // The layout flags keep content laid out behind the bars so the pager does not resize, and
        // IMMERSIVE_STICKY lets a swipe reveal the bars only for a moment.
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 稳定的布局
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION  // 隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN       // 隐藏状态栏
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void showSystemUI() {
        // Keeps the same layout flags as hideSystemUI so the content does not jump, and the light
        // status bar flag draws dark icons on the white bar.
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 稳定的布局
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        // mAdapter is still null if setView never ran, for example when the loader had not
        // returned yet.
        if (mAdapter != null) {
            mAdapter.clearCache();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // In delete mode, every way of closing returns the remaining photos under
        // RESULT_PREVIEW_PHOTO, including back navigation and done().
        if (from == LibMediaKeyCodeConstants.PREVIEW_IMAGE_WITH_DELETE) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("allPhotos", allPhotos);
            setResult(LibMediaKeyCodeConstants.RESULT_PREVIEW_PHOTO, intent);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base activity's setup falls inside the
        // trace.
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
