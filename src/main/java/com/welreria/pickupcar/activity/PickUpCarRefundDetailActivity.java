/*
 * Shows the details of one refund. The refund id is read from the launching intent, a presenter is
 * injected, and the detail is requested on first load, on pull-to-refresh and from the retry
 * listener. The presenter answers through showRefundDetail. That method fills the status, amount,
 * refund number, cancel time and reason texts and hands the status code to the inner adapter,
 * which draws a three-step horizontal progress bar. It then stops the refresh header. The
 * toolbar's right icon opens a help popup, and the lifecycle overrides wrap each base call with
 * tracing hooks.
 */
package com.welreria.pickupcar.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.RefreshHeadView;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.base.PickupCarBaseActivity;
import com.welreria.pickupcar.bean.bo.RefundDetailResponseBean;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.dialog.RefundHelpPopwindow;
import com.welreria.pickupcar.mvp.contract.PickUpCarRefundDetailContract;
import com.welreria.pickupcar.util.NumFormat;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/*
 * 描述：接车服务退款详情
 */
public class PickUpCarRefundDetailActivity extends PickupCarBaseActivity implements PickUpCarRefundDetailContract.View, PtrHandler{

    /**
     * Formats the cancel date to minute precision on a 24-hour clock, used only in
     * showRefundDetail.
     */
    private  static final SimpleDateFormat ORIGIN_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public NBSTraceUnit _nbs_trace;

    /**
     * Null until the injection in initLayoutData runs, so nothing may call the presenter before
     * that point.
     */
    @Inject
    PickUpCarRefundDetailContract.Presenter mPresenter;

    private PtrFrameLayout mPtrClassicFrameLayout;
    /**
     * Created once in initLayoutData; showRefundDetail updates its status and redraws it on every
     * response.
     */
    private RecycleAdapter mRecycleAdapter;
    private RecyclerView mRecyclerView;
    private TextView mViewStatus;
    private TextView mViewAmount;
    private TextView mViewNo;
    private TextView mViewTime;
    private TextView mViewReason;
    private TextView mViewRefundDescription;
    /**
     * Created lazily on the first toolbar icon click and reused after that.
     */
    private RefundHelpPopwindow helpPopwindow;
    /**
     * Sent unchanged with every detail request, whether it comes from first load, pull-to-refresh
     * or retry.
     */
    private String mRefundId;

    @Override
    protected void initBeforeViewCreated(){
        super.initBeforeViewCreated();
        // Read here, before the views are built, so the id is already set when initLayoutData
        // sends the first request.
        mRefundId = getIntent().getExtras().getString("REFUND_ID");
    }

    @Override
    protected int getContentLayoutResourceId(){
        return R.layout.pickupcar_activity_refund_detail;
    }

    @Override
    protected void initLayoutView(){
        // showRefundDetail and the refresh setup use these references, so they must be bound
        // before either runs.
        mPtrClassicFrameLayout = findViewById(R.id.ptrFrameLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mViewStatus = findViewById(R.id.status);
        mViewAmount = findViewById(R.id.amount);
        mViewNo = findViewById(R.id.no);
        mViewTime = findViewById(R.id.time);
        mViewReason = findViewById(R.id.reason);
        mViewRefundDescription = findViewById(R.id.refund_description);
    }

    @Override
    protected void initLayoutData(){
        // Injection fills mPresenter through the members injector and must come before the two
        // presenter calls below.
        DaggerPickUpCarComponent.builder()
                .pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

        // The view is attached before the request goes out, so the presenter has a target for
        // showRefundDetail.
        mPresenter.onSubscribe(this);
        mPresenter.getRefundDetail(mRefundId);
        // The header starts in its refreshing state because a request is already running;
        // refreshComplete in showRefundDetail ends it.
        final RefreshHeadView header = new RefreshHeadView(this);
        header.onUIRefreshBegin(mPtrClassicFrameLayout);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setHeaderView(header);
        // Pull gestures are routed to checkCanDoRefresh and onRefreshBegin on this activity.
        mPtrClassicFrameLayout.setPtrHandler(this);

        // The three labels take list indexes 0, 1 and 2, the same values as the refund status
        // codes the adapter switches on.
        List<String> strs = Arrays.asList("退款申请", "退款中", "已退款");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecycleAdapter = new RecycleAdapter(strs);
        mRecyclerView.setAdapter(mRecycleAdapter);

        // The result is set to OK as soon as the screen is set up, whatever the outcome of
        // loading.
        setResult(RESULT_OK);
    }

    @Override
    protected int setLayoutContentID(){
        return R.id.contentView;
    }

    @Override
    protected void setStatusBar() {
        // Gives a white status bar with dark icons so the icons stay visible on the white toolbar.
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolBarTitle.setTextColor(Color.BLACK);
        mToolBarTitle.setText("退款详情");
        mToolBarRightImageView.setVisibility(View.VISIBLE);
        mToolBarRightImageView.setScaleType(ImageView.ScaleType.CENTER);
        mToolBarRightImageView.setImageDrawable(getResources().getDrawable(R.drawable.pickupcar_icon_show_more));

        // Clicks are throttled, so at most one click is handled per 2000 ms.
        RxUtils.clicks(mToolBarRightImageView, 2000, o -> {
            if(helpPopwindow == null){
                helpPopwindow = new RefundHelpPopwindow(PickUpCarRefundDetailActivity.this);
            }
            // Both offsets are negative: the popup is shifted 140 dp left and 10 dp up from the
            // inherited rightPress anchor, aligned to its right edge.
            int xOffset = -UIUtils.dp2px(this, 140);
            int yOffset = -UIUtils.dp2px(this, 10);
            helpPopwindow.showAsDropDown(rightPress, xOffset, yOffset, Gravity.RIGHT);
            // Reports the same show call to the analytics agent with identical arguments.
            VdsAgent.showAsDropDown(helpPopwindow, rightPress, xOffset, yOffset, Gravity.RIGHT);
        });

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default check, which lets a pull start only when the content cannot
        // scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Sends the same request as first load; the header keeps spinning until showRefundDetail
        // calls refreshComplete.
        mPresenter.getRefundDetail(mRefundId);
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // The retry action from the base class's status view sends the detail request again for
        // the same refund id.
        return v -> {
            VdsAgent.lambdaOnClick(v);
            mPresenter.getRefundDetail(mRefundId);
        };
    }

    /**
     * Left empty: during loading only the pull-to-refresh header shows progress.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Left empty, so an empty response changes nothing on screen.
     */
    @Override
    public void showEmpty(){

    }

    @Override
    public void showRefundDetail(RefundDetailResponseBean refundDetailResponseBean){
        // Every visibility change in this method is followed by a matching analytics call with the
        // same view and value.
        mViewStatus.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mViewStatus, View.VISIBLE);
        // Status 0 hides the description with INVISIBLE, which keeps its space, and removes the
        // refund number with GONE. Status 1 shows the description. Status 2 shows the refund
        // number. Any other code hides the status text as well.
        switch (refundDetailResponseBean.getDataX().getRefundStatus()) {
            case 0:
                mViewStatus.setText("申请退款");
                mViewRefundDescription.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(mViewRefundDescription, View.INVISIBLE);
                mViewNo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mViewNo, View.GONE);
                break;
            case 1:
                mViewStatus.setText("退款中");
                mViewRefundDescription.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mViewRefundDescription, View.VISIBLE);
                mViewNo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mViewNo, View.GONE);
                break;
            case 2:
                mViewStatus.setText("已退款");
                mViewRefundDescription.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(mViewRefundDescription, View.INVISIBLE);
                mViewNo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mViewNo, View.VISIBLE);
                break;
            default:
                mViewStatus.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(mViewStatus, View.INVISIBLE);
                mViewRefundDescription.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(mViewRefundDescription, View.INVISIBLE);
                mViewNo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mViewNo, View.GONE);
            break;
        }
        // The whole list is redrawn because each step's style depends on the status, not just the
        // step that changed.
        mRecycleAdapter.setOrderStatus(refundDetailResponseBean.getDataX().getRefundStatus());
        mRecycleAdapter.notifyDataSetChanged();
        // The amount passes through NumFormat.format2 and is then placed into the resource
        // template.
        mViewAmount.setText(String.format(getString(R.string.pickupcar_refund_detail_amount), NumFormat.format2(refundDetailResponseBean.getDataX().getAmount())));
        // String.valueOf turns the refund number into text, so a null object would appear as the
        // text null.
        mViewNo.setText(String.format(getString(R.string.pickupcar_refund_detail_no),  String.valueOf(refundDetailResponseBean.getDataX().getRefundNo())));
        // The cancel date uses the shared minute-precision pattern before it goes into the time
        // template.
        mViewTime.setText(String.format(getString(R.string.pickupcar_refund_detail_time), ORIGIN_SDF.format(refundDetailResponseBean.getDataX().getCancelDate())));
        String description = refundDetailResponseBean.getDataX().getDescription();
        String reason = refundDetailResponseBean.getDataX().getReason();
        // Both empty gives "无". Both present are joined with a full-width comma. Otherwise only
        // one is non-empty and it is shown alone.
        if(TextUtils.isEmpty(reason) && TextUtils.isEmpty(description)){
            mViewReason.setText(String.format(getString(R.string.pickupcar_refund_detail_reason), "无"));
        } else if(!TextUtils.isEmpty(reason) && !TextUtils.isEmpty(description)){
            // For example, reason A and description B give A，B inside the template.
            mViewReason.setText(String.format(getString(R.string.pickupcar_refund_detail_reason), reason + "，" + description));
        } else {
            mViewReason.setText(String.format(getString(R.string.pickupcar_refund_detail_reason), TextUtils.isEmpty(reason) ? description : reason));
        }

        // Runs after every successful response, so the header stops for all three request paths.
        mPtrClassicFrameLayout.refreshComplete();

    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the base teardown so its window is not left showing over a
        // finishing activity.
        if (null != helpPopwindow){
            if (helpPopwindow.isShowing()){
                helpPopwindow.dismiss();
                helpPopwindow= null;
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup is included in the
        // measured creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end hooks bracket the base restart, resume and start calls so their duration
        // is measured.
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
        // The stop is reported before the base call, matching the start report made before
        // super.onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Binds one step label per item. mOrderStatus picks the current step, which gets bold black 14
     * dp text while the others get normal grey 13 dp text. Dots of steps already reached use the
     * checked drawable, and the connector segments between reached steps use pickupcar_2FD982
     * instead of pickupcar_F2F2F2.
     */
    class RecycleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Holds the last refund status code pushed by the activity; until the first response it
         * keeps the int default 0.
         */
        private int mOrderStatus;

        public RecycleAdapter(List<String> data) {
            super(R.layout.pickupcar_item_service_status_refund, data);
        }

        public void setOrderStatus(int status){
            mOrderStatus = status;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The layout position doubles as the step index, because the list order matches the
            // status codes.
            int position = helper.getLayoutPosition();
            // The first item hides its left connector and the last hides its right one, so the bar
            // has no open ends; with three labels the last is position 2.
            if(position == 0){
                helper.setVisible(R.id.left,false);
            }
            if(position == getData().size()-1){
                helper.setVisible(R.id.right,false);
            }
            helper.setText(R.id.text, item);

            // Example with status 1: step 0 has a checked dot and a right connector in
            // pickupcar_2FD982. Step 1 is bold with a checked dot, a pickupcar_2FD982 left
            // connector and a pickupcar_F2F2F2 right one. Step 2 has a plain dot and a
            // pickupcar_F2F2F2 left connector, so only the first segment is filled.
            switch (mOrderStatus) {
                case 0:
                    switch (position) {
                        case 0:
                            helper.setTextColor(R.id.text, Color.BLACK);
                            ((TextView)helper.getView(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            ((TextView)helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            helper.setBackgroundRes(R.id.dot, R.drawable.pickupcar_shape_green_dot_checked);
                            helper.setBackgroundRes(R.id.right, R.drawable.pickupcar_F2F2F2);
                            break;
                        case 1:
                            helper.setTextColor(R.id.text, Color.parseColor("#FF4A4A4A"));
                            ((TextView)helper.getView(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            ((TextView)helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            helper.setBackgroundRes(R.id.dot, R.drawable.pickupcar_shape_green_dot);
                            helper.setBackgroundRes(R.id.right, R.drawable.pickupcar_F2F2F2);
                            helper.setBackgroundRes(R.id.left, R.drawable.pickupcar_F2F2F2);
                            break;
                        case 2:
                            helper.setTextColor(R.id.text, Color.parseColor("#FF4A4A4A"));
                            ((TextView)helper.getView(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            ((TextView)helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            helper.setBackgroundRes(R.id.dot, R.drawable.pickupcar_shape_green_dot);
                            helper.setBackgroundRes(R.id.left, R.drawable.pickupcar_F2F2F2);
                            break;
                            default:
                                break;
                    }
                    break;
                case 1:
                    switch (position) {
                        case 0:
                            helper.setTextColor(R.id.text, Color.parseColor("#FF4A4A4A"));
                            ((TextView)helper.getView(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            ((TextView)helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            helper.setBackgroundRes(R.id.dot, R.drawable.pickupcar_shape_green_dot_checked);
                            helper.setBackgroundRes(R.id.right, R.drawable.pickupcar_2FD982);
                            break;
                        case 1:
                            helper.setTextColor(R.id.text, Color.BLACK);
                            ((TextView)helper.getView(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            ((TextView)helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            helper.setBackgroundRes(R.id.dot, R.drawable.pickupcar_shape_green_dot_checked);
                            helper.setBackgroundRes(R.id.left, R.drawable.pickupcar_2FD982);
                            helper.setBackgroundRes(R.id.right, R.drawable.pickupcar_F2F2F2);
                            break;
                        case 2:
                            helper.setTextColor(R.id.text, Color.parseColor("#FF4A4A4A"));
                            ((TextView)helper.getView(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            ((TextView)helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            helper.setBackgroundRes(R.id.dot, R.drawable.pickupcar_shape_green_dot);
                            helper.setBackgroundRes(R.id.left, R.drawable.pickupcar_F2F2F2);
                            break;
                            default:
                                break;
                    }
                    break;
                // Status 2 fills both segments and checks all three dots, with the last step shown
                // as current.
                case 2:
                    switch (position) {
                        case 0:
                            helper.setTextColor(R.id.text, Color.parseColor("#FF4A4A4A"));
                            ((TextView)helper.getView(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            ((TextView)helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            helper.setBackgroundRes(R.id.dot, R.drawable.pickupcar_shape_green_dot_checked);
                            helper.setBackgroundRes(R.id.right, R.drawable.pickupcar_2FD982);
                            break;
                        case 1:
                            helper.setTextColor(R.id.text, Color.parseColor("#FF4A4A4A"));
                            ((TextView)helper.getView(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                            ((TextView)helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            helper.setBackgroundRes(R.id.dot, R.drawable.pickupcar_shape_green_dot_checked);
                            helper.setBackgroundRes(R.id.right, R.drawable.pickupcar_2FD982);
                            helper.setBackgroundRes(R.id.left, R.drawable.pickupcar_2FD982);
                            break;
                        case 2:
                            helper.setTextColor(R.id.text, Color.BLACK);
                            ((TextView)helper.getView(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            ((TextView)helper.getView(R.id.text)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            helper.setBackgroundRes(R.id.dot, R.drawable.pickupcar_shape_green_dot_checked);
                            helper.setBackgroundRes(R.id.left, R.drawable.pickupcar_2FD982);
                            break;
                            default:
                                break;
                    }
                    break;
                // Any other status only sets the label text; colors, dots and connectors keep
                // their current styling.
                default:
                    break;

            }

        }
    }
}
