/*
 * Shows one tag's news page: a header with the label's image, name and remark sits above a list of
 * rows holding up to two items each, and more rows load as the user scrolls. initData reads tagId
 * from the intent, builds the request, injects the presenter and closes the page when the request
 * is invalid. setUpView then attaches the view, wires the list and starts the reload. The single
 * mRequest is shared with the presenter, which moves its page counter. Scrolling fades the title
 * bar from transparent with a white back icon to opaque white with a black icon.
 */
package com.welreria.social.view.rapp.ui.information;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.contract.SocialInformationTagContract;
import com.welreria.social.model.bo.SocialNewsDetailResponse;
import com.welreria.social.model.dto.SocialInformationTagRequest;
import com.welreria.social.model.vo.SocialAreaInformationSubData;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.base.SocialBaseActivity;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.widget.SocialFooterView;

import java.util.List;

import javax.inject.Inject;

public class SocialInformationTagActivity extends SocialBaseActivity implements SocialInformationTagContract.SocialInformationTagView{

    public NBSTraceUnit _nbs_trace;

    @Autowired
    public String tagId;
    /**
     * Passed into the request as its business type; because it is not -1, only an empty tagId can
     * make the request invalid.
     */
    public int businessType = 1004;

    @Inject
    SocialInformationTagContract.SocialInformationTagPresenter presenter;

    /**
     * Receives clicks on item images and titles; the adapter's bindData stores each view's item
     * under the cl_item tag, and its business id selects the detail page.
     */
    private SocialInformationTagAdapter mAdapter = new SocialInformationTagAdapter(v -> {
        VdsAgent.lambdaOnClick(v);
        SocialMainRouterNavigator.navToInformationDetail(((SocialAreaInformationSubData.Item) v.getTag(R.id.cl_item)).getBusinessId());
    });
    private RecyclerView rvList;
    /**
     * Running sum of vertical scroll deltas, which stands in for the list's scroll offset when
     * fading the title bar.
     */
    private int mRvScrollY = 0;
    private SocialInformationTagRequest mRequest;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_information_detail;
    }

    @Override
    protected void setStatusBar() {
        View titleBar = findViewById(R.id.rl_title_bar);
        settingImmersionBar(true, titleBar);
        View rightMenu = titleBar.findViewById(R.id.iv_title_right_menu);
        rightMenu.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(rightMenu,View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the request is built, because it fills tagId from the intent.
        ARouter.getInstance().inject(this);
        mRequest = new SocialInformationTagRequest(businessType, tagId);
        // Sets the presenter field; setUpView relies on it for the load-more listener and the
        // initial reload.
        DaggerSocialActivityPageComponent.builder()
                .socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent())
                .build().inject(this);
        if (mRequest.isInvalid()) {
            finish();
        }
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        rvList = findViewById(R.id.rv_list);

        // A vertical linear layout, so each adapter row spans the full width.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each delta before recoloring: scrolling down 30 and then up 10 leaves an
                // offset of 20.
                setTitleBarColor(mRvScrollY += dy);
            }
        });
        mAdapter.setLoadMoreView(new SocialFooterView());
        // Load-more passes the same mRequest as the reload, so page numbers continue from the last
        // page loaded.
        mAdapter.setOnLoadMoreListener(() -> presenter.appendData(mRequest), rvList);
        // The loading state stays until reloadDataSuccess or reloadDataFailed replaces it.
        showSocialLoading();
        presenter.reloadData(mRequest);
    }

    /**
     * Maps the scroll offset to the title bar's opacity in three bands. At zero or less the bar is
     * transparent and the back icon is white. Up to the bar's height, alpha grows linearly: with a
     * 200-pixel bar and an offset of 50, the scale is 0.25, the alpha is 63 after truncating
     * 63.75, the background is translucent white and the icon is black at that alpha. Past the
     * bar's height, both are fully opaque.
     */
    private void setTitleBarColor(int scrollDistance) {
        if (scrollDistance <= 0) {
            rlTitleBar.setBackgroundColor(0);
            ivBack.setImageTintList(ColorStateList.valueOf(Color.rgb(0xFF, 0xFF, 0xFF)));
        } else if (scrollDistance > 0
                && scrollDistance <= rlTitleBar.getHeight()) {
            float scale = (float) scrollDistance / rlTitleBar.getHeight();
            float alpha = (255 * scale);
            rlTitleBar.setBackgroundColor(Color.argb((int) alpha, 0xFF, 0xFF, 0xFF));
            ivBack.setImageTintList(ColorStateList.valueOf(Color.argb((int) alpha, 0x0, 0x0, 0x0)));
        } else {
            rlTitleBar.setBackgroundColor(Color.argb(255, 0xFF, 0xFF, 0xFF));
            ivBack.setImageTintList(ColorStateList.valueOf(Color.argb(255, 0x0, 0x0, 0x0)));
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching first makes presenter callbacks that arrive after destruction drop their
        // results.
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void reloadDataSuccess(List<SocialAreaInformationSubData> datas) {
        showSocialContent();
        // Replaces the rows, so a reload never appends to the old list.
        mAdapter.setNewData(datas);
        if (datas.isEmpty()) {
            showSocialEmpty();
            // Passing the full bar height makes the title bar opaque, since there is no list to
            // scroll under it.
            setTitleBarColor(rlTitleBar.getHeight());
        }
    }

    @Override
    public void reloadDataFailed(String msg) {
        showSocialError();
    }

    @Override
    public void reloadDataLoading() {
        showSocialLoading();
    }

    @Override
    public void appendDataSuccess(List<SocialAreaInformationSubData> datas) {
        mAdapter.addData(datas);
        // Re-arms load-more for the next page; appendDataNoMore, which may follow at once, then
        // ends it.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void appendDataNoMore() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void appendDataFailed(String msg) {
        mAdapter.loadMoreFail();
    }

    @Override
    public void getNewsDetailSuccess(SocialNewsDetailResponse detailResponse) {
        // Inflated against rvList without attaching, so the header gets the list's layout params;
        // the adapter places it above the rows.
        View header = LayoutInflater.from(this).inflate(R.layout.social_activity_information_detail_head, rvList, false);
        GlideManager.get(this).load(detailResponse.getLabelPic()).setScaleType(ImageView.ScaleType.CENTER_CROP).preLoadQuality().into((ImageView) header.findViewById(R.id.iv_img));
        ((TextView) header.findViewById(R.id.tv_title)).setText(detailResponse.getLabelName());
        TextView des = header.findViewById(R.id.tv_description);
        String remark = detailResponse.getLabelRemark();
        // An empty or missing remark hides the description line instead of leaving a blank gap.
        if (TextUtils.isEmpty(remark)) {
            des.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(des,View.GONE);
        } else {
            des.setText(remark);
            des.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(des,View.VISIBLE);
        }
        mAdapter.setHeaderView(header);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override below brackets the super call with tracing hooks and adds no
        // page behavior.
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
