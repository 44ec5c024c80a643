/*
 * Shows a bottom dialog listing cancellation reasons as single-choice rows, and hands the chosen
 * reason to a listener when the commit button is tapped. The constructor wraps each reason string
 * in a CancelReasonBean. onCreateView binds the close and commit buttons, and onViewCreated
 * attaches an adapter over that same list. A tap on a row, or on the row's select control, goes
 * through setItemChecked, which moves the single checked flag and uses mLastCheckedPosition to
 * remember the current row. Commit then reads the reason at that position.
 */
package com.welreria.pickupcar.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.pickupcar.R;

import java.util.ArrayList;
import java.util.List;

public class PickupCancelOrderDialog extends AbstractBottomDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private RecyclerView         mRecyclerView;
    private TextView             mConfirm;
    private ImageView            mIVClose;
    private Context              mContext;
    private List<CancelReasonBean> mList;
    private CancelReasonAdapter  mAdapter;
    //上一次已选item
    private int                       mLastCheckedPosition = -1;
    private DialogClickListener       mDialogClickListener;


    /**
     * A null list gives an empty dialog. Each string becomes one unchecked bean, in the same
     * order.
     */
    public PickupCancelOrderDialog(Context context, List<String> strings) {
        super(context);
        mContext = context;
        mList = new ArrayList<>();
        if (null != strings) {
            for (String string : strings) {
                mList.add(new CancelReasonBean(string));
            }
        }
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.pickupcar_dialog_service_apply_cancel_order, null);
        mRecyclerView = view.findViewById(R.id.reasons);
        mConfirm = view.findViewById(R.id.commit);
        mIVClose = view.findViewById(R.id.iv_close);

        mConfirm.setOnClickListener(this);
        mIVClose.setOnClickListener(this);
        return view;
    }


    @Override
    public void onViewCreated() {
        // The adapter is given mList itself, so flags changed by setItemChecked show up when rows
        // are rebound after a notify call.
        mAdapter = new CancelReasonAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Keeps at most one bean checked. Tapping the checked row again leaves it checked and redraws
     * only that row. Tapping another row, say 3 while 1 was checked, sets bean 3 true and bean 1
     * false, refreshes the list, and stores 3 as the last position.
     */
    public void setItemChecked(int position) {
        if (mLastCheckedPosition == position) {
            mList.get(position).setCheck(true);
            mAdapter.notifyItemChanged(mLastCheckedPosition);
        } else {
            mList.get(position).setCheck(true);
            if (mLastCheckedPosition > -1) {
                mList.get(mLastCheckedPosition).setCheck(false);
                mAdapter.notifyItemChanged(mLastCheckedPosition);
            }
            mAdapter.notifyDataSetChanged();
            mLastCheckedPosition = position;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        setItemChecked(position);
        // Commit is enabled only once a row has been picked through a tap.
        mConfirm.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // The GrowingIO and NBS calls wrap the click handling for instrumentation, and the exit
        // call closes what the enter call opened.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.commit) {
            if (null != mDialogClickListener) {
                // Passes the reason text of the row stored in mLastCheckedPosition, then always
                // dismisses, whether or not a listener is set.
                mDialogClickListener.onCommitClick(mList.get(mLastCheckedPosition).getReason());
            }
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        setItemChecked(position);
        mConfirm.setEnabled(true);

    }

    /**
     * Binds each bean's reason text and checked state to a row, and makes the row's select control
     * report child clicks.
     */
    static class CancelReasonAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {

        public CancelReasonAdapter(List<CancelReasonBean> data) {
            super(R.layout.pickupcar_r_dialog_order_cancel_reason_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CancelReasonBean item) {
            helper.setText(R.id.reason, item.getReason());
            helper.setChecked(R.id.pick_up_car_select, item.isCheck());
            helper.addOnClickListener(R.id.pick_up_car_select);
        }
    }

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

    /**
     * Receives the reason text of the checked row when commit is tapped.
     */
    public interface DialogClickListener {
        void onCommitClick(String reason);
    }
}
