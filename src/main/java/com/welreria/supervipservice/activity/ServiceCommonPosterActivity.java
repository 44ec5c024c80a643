/*
 * Shows a poster detail page for the service code passed in the "service_code" extra, taking its
 * content from the bundled asset sup_common_poster_r.json. initData injects serviceCode, looks up
 * the views and loads the first matching entry into mData; setUpView then fills the titles, the
 * experience button's visibility, the poster image and the content list from it, and leaves the
 * views untouched when nothing matched. The toolbar is drawn transparent over a transparent status
 * bar. The experience button opens a reusable dialog whose bind button asks CarService to start
 * car binding.
 */
package com.welreria.supervipservice.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.SaicSimpleDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.CarService;
import com.welreria.supervipservice.R;
import com.welreria.supervipservice.activity.base.BaseToolbarActivity;
import com.welreria.supervipservice.adapter.ServicePosterContentAdapter;
import com.welreria.supervipservice.bean.vo.PosterContentViewData;

import java.io.InputStreamReader;
import java.util.List;

/**
 * 功能描述：服务模块通用海报详情页
 */
public class ServiceCommonPosterActivity extends BaseToolbarActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Assigned in initData; setUpToolbar dereferences it, so initData has to run before
     * setUpToolbar.
     */
    Toolbar mToolbar;
    private ImageView ivPosterImage;
    private RecyclerView rvPosterContent;
    private TextView ivDetailTitle;
    private TextView ivDetailTitleEnglish;
    private TextView tvExperienceNow;

    /**
     * Stays null when serviceCode is empty, no entry matches, or reading the asset fails.
     */
    private PosterContentViewData.DataBean mData;
    private ServicePosterContentAdapter adapter;

    /**
     * Package-visible so ServiceCommonPosterActivity$$ARouter$$Autowired can write it.
     */
    @Autowired(name = "service_code")
    String serviceCode;

    /**
     * Created on the first click and reused for every later one.
     */
    private SaicSimpleDialog saicSimpleDialog;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.service_activity_common_poster;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected void setUpToolbar() {
        mToolbar.setBackgroundColor(Color.TRANSPARENT);
        mToolbar.setNavigationIcon(R.drawable.service_icon_arrow_back_white);
        mToolbar.setNavigationOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            onBackPressed();
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Has to come before getPosterData below, because it is what fills serviceCode from the
        // intent.
        ARouter.getInstance().inject(this);

        mToolbar = findViewById(R.id.toolbar_sm);
        ivPosterImage = findViewById(R.id.iv_poster_image);
        rvPosterContent = findViewById(R.id.rv_poster_content);
        ivDetailTitle = findViewById(R.id.iv_detail_title);
        ivDetailTitleEnglish = findViewById(R.id.iv_detail_title_english);
        tvExperienceNow = findViewById(R.id.tv_experience_now);

        getPosterData(serviceCode);

    }

    @Override
    protected void setUpListener() {
        super.setUpListener();

        RxUtils.clicks(tvExperienceNow, 1000, o -> initNoCarDialog());
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        if (mData != null) {
            ivDetailTitle.setText(mData.getName());
            ivDetailTitleEnglish.setText(mData.getEnglishName());
            // The experience button only shows for entries marked isExperience; the VdsAgent call
            // mirrors the visibility change.
            int visibility = mData.isExperience() ? View.VISIBLE : View.GONE;
            tvExperienceNow.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(tvExperienceNow, visibility);
            // The same default drawable is shown while the image loads and when loading fails.
            GlideManager.get(mContext).load(mData.getPicUrl()).error(R.drawable.service_bg_poster_default_r).placeholder(R.drawable.service_bg_poster_default_r).into(ivPosterImage);
            adapter = new ServicePosterContentAdapter(mData.getContent());
            rvPosterContent.setAdapter(adapter);
        }

    }

    /**
     * 从本地assets中读取数据
     */
    public void getPosterData(String type) {
        if (TextUtils.isEmpty(type)) {//服务类型为空，不读取数据
            return;
        }
        // try-with-resources closes the reader on every path. Any exception while opening, parsing
        // or scanning, including a null data list or an entry with a null type, is caught and
        // leaves mData as it was, so the page shows no poster data.
        try (InputStreamReader inputStreamReader = new InputStreamReader(Utils.getApp().getResources().getAssets().open("sup_common_poster_r.json"))) {
            PosterContentViewData serviceSubscribeViewData = GsonUtils.fromJson(inputStreamReader, PosterContentViewData.class);
            List<PosterContentViewData.DataBean> data = serviceSubscribeViewData.getData();
            for (PosterContentViewData.DataBean dataBean : data) {
                // Example: with entries typed A, B, B and type B, the second entry is chosen and
                // the third is never read.
                if (dataBean.getType().equals(type)) {//取第一条与服务类型匹配的数据
                    mData = dataBean;
                    // Only the matched entry's picture is replaced with a local drawable, so
                    // setUpView loads that image and not the value read from the asset.
                    dataBean.setPicUrl(R.drawable.service_bg_poster_common);
                    break;
                }
            }
        } catch (Exception e) {
            // 读取失败时不显示海报数据
        }
    }

    private void initNoCarDialog() {
        // The dialog is built only once, so its layout and style are fixed by the first call.
        if (null == saicSimpleDialog) {
            saicSimpleDialog = new SaicSimpleDialog(
                    this,
                    R.layout.service_dialog_car_owner,
                    R.style.ContractFileDialogStyle,
                    Gravity.CENTER);
        }
        // The bind button starts car binding only when RouterManager returns a CarService, and the
        // dialog is dismissed either way.
        saicSimpleDialog.addClickListener(R.id.user, (dialog, v) -> {
            CarService carService = RouterManager.getInstance().getService(CarService.class);
            if (carService != null) {
                carService.dispatchToBindCar();
            }
            saicSimpleDialog.dismiss();
        });

        saicSimpleDialog.addClickListener(R.id.i_knew, (dialog, v) -> saicSimpleDialog.dismiss());
        saicSimpleDialog.show();
        VdsAgent.showDialog((Dialog) saicSimpleDialog);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the span covers the base
        // class's creation; the other lifecycle overrides below wrap super in the same way.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
