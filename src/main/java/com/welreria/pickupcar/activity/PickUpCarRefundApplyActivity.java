/*
 * Screen for requesting a refund on an order. It reads the order id and price from the launching
 * intent, shows the price, and lets the user pick a reason from a bottom dialog and add free text.
 * Tapping the reason field asks the injected presenter for the reason list, which comes back
 * through showRefundReasonList and opens the dialog. Tapping commit sends the id, the chosen
 * reason and the typed text to the presenter, whose callback showRefundOrder opens the refund
 * detail page for a result. The click handlers read mPresenter only when they fire, so it only has
 * to be injected before the first tap.
 */
package com.welreria.pickupcar.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.util.UIUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.base.PickupCarBaseActivity;
import com.welreria.pickupcar.bean.bo.CancelOrderResponseBean;
import com.welreria.pickupcar.bean.bo.GetCancelReasonListResponseBean;
import com.welreria.pickupcar.constant.Constant;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.dialog.AbstractBottomDialog;
import com.welreria.pickupcar.dialog.RefundHelpPopwindow;
import com.welreria.pickupcar.mvp.contract.PickUpCarRefundApplyContract;
import com.welreria.pickupcar.util.NumFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PickUpCarRefundApplyActivity extends PickupCarBaseActivity implements PickUpCarRefundApplyContract.View {

    /**
     * Order id taken from the "book_order_id" extra; it stays null when the intent has no extras
     * and is passed unchanged to refundOrder.
     */
    private String mOrderId;
    /**
     * Amount parsed from the "price" string extra; it stays 0.0 when the extra is absent, and a
     * non-numeric string makes Double.parseDouble throw during setup.
     */
    private double mPrice;

    private TextView mViewReason;
    private EditText mViewReasonContent;
    private TextView mViewCommit;
    private TextView mTextCount;

    private RefundHelpPopwindow helpPopwindow;
    /**
     * Replaced on every reason-list response, so each reason request builds a new dialog, and
     * onDestroy only reaches the latest one.
     */
    private RefundReasonDialog mRefundReasonDialog;
    private TextView mSelectReason;
    private TextView mViewPrice;
    private TextView mViewTitle;

    @Inject
    PickUpCarRefundApplyContract.Presenter mPresenter;

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_activity_refund_apply;
    }

    @Override
    protected void initLayoutView() {
        mSelectReason = findViewById(R.id.select_reason);
        mViewPrice = findViewById(R.id.price);
        mViewReason = findViewById(R.id.reason);
        mViewReasonContent = findViewById(R.id.reason_content);
        mViewCommit = findViewById(R.id.commit);
        mTextCount = findViewById(R.id.text_count);
        mViewTitle = findViewById(R.id.title);

        RxUtils.clicks(mViewReason, 2000L, o -> mPresenter.getRefundReasonList());
        // The reason and free text are read when commit is tapped, not stored earlier; the reason
        // is simply the label's current text, which the dialog overwrites when a row is picked.
        RxUtils.clicks(mViewCommit, 2000L, o -> mPresenter.refundOrder(mOrderId, mViewReason.getText().toString(), mViewReasonContent.getText().toString()));

        // Gives focus to the title instead of the text box.
        mViewTitle.requestFocus();
        mViewTitle.requestFocusFromTouch();
        // Shows the price parsed in initBeforeViewCreated, formatted by NumFormat.format2.
        mViewPrice.setText(NumFormat.format2(mPrice));

        mViewReasonContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, and fills the string resource's
                // format slot with the current length; for example, after 12 characters the slot
                // gets 12.
                mTextCount.setText(String.format(getString(R.string.pickupcar_refund_length_limit), mViewReasonContent.getText().length()));
            }
        });
    }

    @Override
    protected void initLayoutData() {
        // Builds the component on top of the shared business component and injects mPresenter;
        // onSubscribe then hands this view to the presenter so its callbacks can reach the screen.
        DaggerPickUpCarComponent.builder()
                .pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);
        mPresenter.onSubscribe(this);
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.contentView;
    }

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();

        Bundle bundle = getIntent().getExtras();
        // Without extras, mOrderId stays null and mPrice stays 0.
        if (bundle == null) {
            return;
        }

        mOrderId = bundle.getString("book_order_id");
        String priceStr = bundle.getString("price");
        if (priceStr != null) {
            mPrice = Double.parseDouble(priceStr);
        }
    }

    @Override
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolbar.setBackgroundColor(Color.parseColor("#ffffff"));
        mToolBarTitle.setTextColor(Color.parseColor("#000000"));
        mToolBarTitle.setText("\u9000\u6b3e\u7533\u8bf7");
        mToolBarRightImageView.setVisibility(View.VISIBLE);
        mToolBarRightImageView.setScaleType(ImageView.ScaleType.CENTER);
        mToolBarRightImageView.setImageDrawable(getResources().getDrawable(R.drawable.pickupcar_icon_show_more));
        // The help popup is created on the first tap and reused after that; the negative offsets
        // place it 140 dp left of and 10 dp above its default drop-down spot under the right-side
        // anchor.
        RxUtils.clicks(mToolBarRightImageView, 2000L, o -> {
            if (helpPopwindow == null) {
                helpPopwindow = new RefundHelpPopwindow(this);
            }
            helpPopwindow.showAsDropDown(rightPress, -UIUtils.dp2px(this, 140f), -UIUtils.dp2px(this, 10f), Gravity.RIGHT);
            // Passes the same popup and the same arguments to the tracking agent.
            VdsAgent.showAsDropDown(helpPopwindow, rightPress, -UIUtils.dp2px(this, 140f), -UIUtils.dp2px(this, 10f), Gravity.RIGHT);
        });
    }

    @Override
    protected void onDestroy() {
        // Closes a reason dialog that is still open, so it doesn't outlive the activity window,
        // then drops the reference.
        if (mRefundReasonDialog != null) {
            if (mRefundReasonDialog.isShowing()) {
                mRefundReasonDialog.dismiss();
            }
            mRefundReasonDialog = null;
        }

        if (helpPopwindow != null && helpPopwindow.isShowing()) {
            helpPopwindow.dismiss();
            helpPopwindow = null;
        }
        super.onDestroy();
    }

    // region 实现：PickUpCarRefundApplyContract.View

    @Override
    public void showLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showRefundReasonList(GetCancelReasonListResponseBean bean) {
        // Each reason string becomes a CancelReasonBean; a null list in the response gives a
        // dialog with no rows.
        mRefundReasonDialog = new RefundReasonDialog(this, bean.getDataX().getCancelMsg());
        // Taps outside don't close it; it closes through the close icon or by picking a reason.
        mRefundReasonDialog.setCanceledOnTouchOutside(false);
        mRefundReasonDialog.setDialogClickListener(new RefundReasonDialog.DialogClickListener() {
            @Override
            public void onCommitClick(String reason) {
                // The picked text becomes the reason label, which is what commit later sends.
                mViewReason.setText(reason);
            }
        });
        mRefundReasonDialog.show();
        VdsAgent.showDialog((Dialog) mRefundReasonDialog);
    }

    @Override
    public void showRefundOrder(CancelOrderResponseBean bean) {
        Bundle bundle = new Bundle();
        // The refund id from the cancel response is the only argument passed to the detail page.
        bundle.putString("REFUND_ID", bean.getDataX().getRefundId());

        // Opened for a result under Constant.REQUEST_CODE_REFUND, so onActivityResult runs when
        // that page returns.
        RouterManager.getInstance().navigationForResult(this, "/RServicePickupCar/showPickUpServiceRefundDetailPage", Constant.REQUEST_CODE_REFUND, bundle);
    }

    // endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return lands here, whatever the request code or result, and closes this screen with
        // RESULT_OK for its caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Bottom dialog of refund reasons. onCreateView inflates the layout and wires the close icon,
     * onViewCreated binds the adapter, and a tap on a row or on its selector reports that reason
     * and closes the dialog.
     */
    static class RefundReasonDialog extends AbstractBottomDialog implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

        private final ArrayList<CancelReasonBean> mList;
        private Context mContext;
        private View mContentView;
        private DialogClickListener mDialogClickListener;
        private ImageView mIVClose;
        private RecyclerView mRecyclerView;
        private CancelReasonAdapter mAdapter;

        /**
         * Copies the strings into new beans, so later changes to the caller's list don't affect
         * the rows; duplicate strings stay as separate rows.
         */
        public RefundReasonDialog(Context context, List<String> list) {
            super(context);
            mContext = context;
            mList = new ArrayList<>();
            if (list != null) {
                for (String s : list) {
                    mList.add(new CancelReasonBean(s));
                }
            }
        }

        public void setDialogClickListener(DialogClickListener listener) {
            mDialogClickListener = listener;
        }

        @Override
        public View onCreateView() {
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.pickupcar_dialog_refund_apply_reason, null);
            mRecyclerView = mContentView.findViewById(R.id.recyclerview);
            mIVClose = mContentView.findViewById(R.id.iv_close);
            mIVClose.setOnClickListener(this);
            return mContentView;
        }

        @Override
        public void onViewCreated() {
            //RecyclerView设置Adapter
            mAdapter = new CancelReasonAdapter(mList);
            // Row taps and taps on the selector child, which convert registers, both lead to the
            // same path: mark the row, report the reason, dismiss.
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemChildClickListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Only the close icon is registered with this listener, but the id check still keeps
            // any other view from dismissing the dialog.
            if (v.getId() == R.id.iv_close) {
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes mList, the same list the adapter was built from, so the reason
            // matches the tapped row.
            mAdapter.setItemChecked(position);
            if (mDialogClickListener != null) {
                mDialogClickListener.onCommitClick(mList.get(position).getReason());
            }
            dismiss();
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            mAdapter.setItemChecked(position);
            if (mDialogClickListener != null) {
                mDialogClickListener.onCommitClick(mList.get(position).getReason());
            }
            dismiss();
        }

        public interface DialogClickListener {
            void onCommitClick(String reason);
        }
    }


    /*********************************************** 原因列表 ***********************************************/
    static class CancelReasonAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {
        /**
         * -1 means no row has been selected yet.
         */
        private int mLastCheckedPosition = -1;
        private HashMap<Integer, Boolean> mBooleanArray = new HashMap<>();

        public CancelReasonAdapter(List<CancelReasonBean> data) {
            super(R.layout.pickupcar_r_dialog_order_cancel_reason_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CancelReasonBean item) {
            helper.setText(R.id.reason, item.getReason());
            helper.setChecked(R.id.pick_up_car_select, item.isCheck);
            // Registering the selector as a child view is what sends its taps to onItemChildClick
            // instead of onItemClick.
            helper.addOnClickListener(R.id.pick_up_car_select);
        }

        /**
         * Picking the row that is already selected does nothing. Otherwise the new position is
         * stored as true and the previous one as false, the previous row is refreshed, then all
         * rows redraw. Example: selecting 2 and then 5 leaves {2:false, 5:true} with
         * mLastCheckedPosition at 5.
         */
        public void setItemChecked(int position) {
            if (mLastCheckedPosition == position) {
                return;
            }
            mBooleanArray.put(position, true);
            if (mLastCheckedPosition > -1) {
                mBooleanArray.put(mLastCheckedPosition, false);
                notifyItemChanged(mLastCheckedPosition);
            }
            notifyDataSetChanged();
            mLastCheckedPosition = position;
        }
    }


    /**
     * Row model holding one reason string and a check flag that starts as false.
     */
    static class CancelReasonBean {
        private String reason;
        private boolean isCheck;

        public CancelReasonBean(String reason) {
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so it brackets the base class's
        // setup.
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

    public  NBSTraceUnit _nbs_trace;
}
