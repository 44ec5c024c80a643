/*
 * Bottom dialog that lists cancellation reasons, lets the user pick exactly one, and on commit
 * passes the chosen text and its id to a BiConsumer. The constructor copies the response into
 * mList, onCreateView wires the views and a character counter, and onViewCreated binds mList to a
 * CancelReasonAdapter. Item clicks and child clicks both go through doClick, which records the
 * selection, shows a free-text supplement box only for the last reason and enables the commit
 * button. When the last reason is chosen, the typed supplement replaces the reason text in the
 * callback.
 */
package com.welreria.appointrepair.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.CancelReasonAdapter;
import com.welreria.appointrepair.bean.bo.CancelReasonResponseBean;
import com.welreria.appointrepair.bean.entity.CancelReasonBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class OrderCancelDialog extends AbstractBottomDialog implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The adapter and the selection logic share this list: setItemChecked changes the same
     * CancelReasonBean objects the adapter draws and then refreshes their rows by position.
     */
    private List<CancelReasonBean> mList;
    /**
     * -1 means nothing is chosen yet; any other value is the index in mList of the single checked
     * entry.
     */
    private int mLastCheckedPosition = -1;
    private RecyclerView mRecyclerView;
    private TextView mConfirm;
    private BiConsumer<String, Integer> mDialogClickListener;
    private ImageView mIvClose;
    private CancelReasonAdapter mAdapter;
    private RelativeLayout rlSupplement;
    private EditText etSupplement;
    private TextView textCount;
    private Context mContext;
    public void setDialogClickListener(BiConsumer<String, Integer> listener) {
        this.mDialogClickListener = listener;
    }

    public OrderCancelDialog(Context context, CancelReasonResponseBean responseBean) {
        super(context);
        this.mContext = context;
        mList = new ArrayList<>();
        // A null response leaves the list empty; entries keep the response order, so its last
        // entry is the one that opens the supplement box.
        if (responseBean != null) {
            for (CancelReasonResponseBean.DataBean item : responseBean.getData()) {
                mList.add(new CancelReasonBean(item.getReason(), item.getId()));
            }
        }
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.appointment_repair_dialog_apply_cancel_order, null);
        mRecyclerView = view.findViewById(R.id.reasons);
        mConfirm = view.findViewById(R.id.commit);
        mIvClose = view.findViewById(R.id.iv_close);
        rlSupplement = view.findViewById(R.id.rl_supplement);
        textCount = view.findViewById(R.id.textCount);
        etSupplement = view.findViewById(R.id.et_supplement);
        mConfirm.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        etSupplement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter after every edit; 12 characters show "12/50" in #A0A0A0,
                // and 50 or more switch the color to #FB4132.
                int length = s.length();
                if (length >= 50) {
                    textCount.setTextColor(Color.parseColor("#FB4132"));
                } else {
                    textCount.setTextColor(Color.parseColor("#A0A0A0"));
                }
                textCount.setText(String.valueOf(length) + "/50");
            }
        });
        return view;
    }

    @Override
    public void onViewCreated() {
        // The adapter is attached here because mRecyclerView is only assigned in onCreateView.
        mAdapter = new CancelReasonAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setItemChecked(int position) {
        // Tapping the row that is already checked keeps it checked and only redraws it, so a
        // selection can be moved but never cleared.
        if (mLastCheckedPosition == position) {
            mList.get(position).setCheck(true);
            mAdapter.notifyItemChanged(mLastCheckedPosition);
            return;
        }
        // 未选中变选中
        mList.get(position).setCheck(true);
        // 选中变未选中
        if (mLastCheckedPosition > -1) {
            mList.get(mLastCheckedPosition).setCheck(false);
            mAdapter.notifyItemChanged(mLastCheckedPosition);
        }
        // With row 1 checked, choosing row 3 checks 3, unchecks and redraws 1, redraws 3 and
        // stores 3 as the last checked position.
        mAdapter.notifyItemChanged(position);
        mLastCheckedPosition = position;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else if (v.getId() == R.id.commit) {
            if (mDialogClickListener != null) {
                // The last reason sends whatever is in the supplement box, possibly empty, with
                // that reason's id; any other reason sends its own text. Both branches read
                // mLastCheckedPosition, which doClick sets before it enables this button.
                if (mLastCheckedPosition == mAdapter.getData().size() - 1) {
                    mDialogClickListener.accept(etSupplement.getText().toString(), mList.get(mLastCheckedPosition).getCancelId());
                } else {
                    mDialogClickListener.accept(mList.get(mLastCheckedPosition).getReason(), mList.get(mLastCheckedPosition).getCancelId());
                }
            }
            // The dialog closes after commit whether or not a listener was set.
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        doClick(position);
    }

    /**
     * Row clicks and child-view clicks both arrive here, so they select the same way.
     */
    private void doClick(int position) {
        setItemChecked(position);
        // Only the final reason shows the supplement box; picking any other reason hides it again,
        // but text already typed stays in the field.
        if (position == mList.size() - 1) {
            rlSupplement.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlSupplement, View.VISIBLE);
        } else {
            rlSupplement.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlSupplement, View.GONE);
        }
        mConfirm.setEnabled(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        doClick(position);
    }
}
