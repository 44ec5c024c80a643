/*
 * Shows the evaluation a user left for a pick-up or drop-off order, identified by the order id
 * read from the launching intent. After Dagger injects the presenter, the activity subscribes
 * itself as the view and requests the praise info. The presenter answers through
 * callbackPraiseInfo, which fills the title, the two rating bars and the comment text, and then
 * ends any running pull-to-refresh. The same request is sent again from the pull-to-refresh
 * handler and from the status view's retry listener, so all three paths end in that one callback.
 * The remaining lifecycle overrides wrap the superclass calls with NBS tracing hooks.
 */
package com.welreria.pickupcar.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hedgehog.ratingbar.RatingBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.widget.RefreshHeadView;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.base.PickupCarBaseActivity;
import com.welreria.pickupcar.bean.bo.GetPraiseInfoResponseBean;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.mvp.contract.PickUpCarCheckCommentContract;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Describe 查看评价详情
 */

public class PickUpCarCheckCommentActivity extends PickupCarBaseActivity implements PickUpCarCheckCommentContract.View, PtrHandler {

    public NBSTraceUnit _nbs_trace;
    /**
     * Set by PickUpCarCheckCommentActivity_MembersInjector when initLayoutData runs the
     * component's inject, so it is null until then; it is package-private so the injector can
     * assign it directly.
     */
    @Inject
    PickUpCarCheckCommentContract.Presenter mPresenter;
    private PtrFrameLayout mPtrClassicFrameLayout;
    private RecyclerView mPickUpRecycler, mSendToRecycler;

    private TextView mViewPickupLayoutTitle, mViewCommentContent;
    private RatingBar mViewPickupAttitudeRatingbar, mViewPickupSpeedRatingbar;
    /**
     * Order id sent with every praise-info request; it is read once before the views are created
     * and reused for refresh and retry.
     */
    private String mOrderId;

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        // The launching intent must carry extras holding "book_order_id"; if the key is absent the
        // id is null, and every later request sends that null.
        mOrderId = getIntent().getExtras().getString("book_order_id");
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolBarTitle.setTextColor(Color.BLACK);
        mToolBarTitle.setText("评价");
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.contentView;
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_activity_check_comment;
    }

    @Override
    protected void initLayoutView() {
        mPtrClassicFrameLayout = findViewById(R.id.ptrFrameLayout);
        mPickUpRecycler = findViewById(R.id.pick_up_recycler);
        mSendToRecycler = findViewById(R.id.send_to_recycler);
        mViewPickupLayoutTitle = findViewById(R.id.pickup_layout_title);
        mViewPickupAttitudeRatingbar = findViewById(R.id.pickup_attitude_ratingbar);
        mViewPickupSpeedRatingbar = findViewById(R.id.pickup_speed_ratingbar);
        mViewCommentContent = findViewById(R.id.comment_content);
    }

    @Override
    protected void initLayoutData() {
        // Injection must run before the two presenter calls below, because mPresenter is only
        // assigned here.
        DaggerPickUpCarComponent.builder().pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent()).build().inject(this);
        mPresenter.onSubscribe(this);
        mPresenter.getPraiseInfo(mOrderId);

        // 设置下拉刷新头部
        RefreshHeadView mRefreshHeadView = new RefreshHeadView(this);
        mRefreshHeadView.onUIRefreshBegin(mPtrClassicFrameLayout);
        // Registering the header as a UI handler lets it follow the pull and refresh states, and
        // setHeaderView puts it on screen; setPtrHandler makes this activity decide when a pull
        // may start and what it triggers.
        mPtrClassicFrameLayout.addPtrUIHandler(mRefreshHeadView);
        mPtrClassicFrameLayout.setHeaderView(mRefreshHeadView);
        mPtrClassicFrameLayout.setPtrHandler(this);

        ArrayList<Object> list = new ArrayList<>();
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        mPickUpRecycler.setAdapter(new RecyclerAdapter(list));
        mSendToRecycler.setAdapter(new RecyclerAdapter(list));

    }

    static class RecyclerAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        public RecyclerAdapter(List<Object> data) {
            super(R.layout.pickupcar_item_photo_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {

        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry from the base activity's status view: the click is first handed to VdsAgent, then
        // the praise info for the same order is requested again.
        return view -> {
            VdsAgent.lambdaOnClick(view);
            mPresenter.getPraiseInfo(mOrderId);
        };
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the content cannot scroll further up, so a downward swipe inside
        // scrolled content scrolls it instead of refreshing.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The refresh is not finished here; callbackPraiseInfo calls refreshComplete when the data
        // arrives.
        mPresenter.getPraiseInfo(mOrderId);
    }

    @Override
    public void callbackPraiseInfo(GetPraiseInfoResponseBean bean) {
        GetPraiseInfoResponseBean.DataBeanX dataX = bean.getDataX();

        // Order type 1 titles the section as pick-up and type 2 as drop-off; any other value has
        // no case, so the title keeps the text it already had.
        switch (dataX.getOrderType()) {
            case 1:
                mViewPickupLayoutTitle.setText("上门取车");
                break;
            case 2:
                mViewPickupLayoutTitle.setText("上门送车");
                break;
        }

        mViewPickupAttitudeRatingbar.setStar(dataX.getAttitude());
        mViewPickupSpeedRatingbar.setStar(dataX.getSpeed());
        mViewCommentContent.setText(dataX.getContent());

        // This runs on every delivery, including the first load and retries, so the refresh header
        // is reset whichever path started the request.
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass's setup falls inside the trace,
        // and the end marker follows it.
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
