/*
 * Shows a list of answers as a horizontal row of radio items and reports a tap to a listener.
 * setRadioData stores the caller's list by reference and hands it to the adapter. The click
 * handler then flips the selection flags on those same entities, so the caller's objects change
 * with each tap. Taps are ignored while blClick is false.
 */
package com.welreria.appointrepair.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.entity.RadioDataEntity;
import com.welreria.appointrepair.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A yes/no question of the repair evaluation: one radio per answer in a row. A tap selects that
 * answer (1 for the first, 0 for the second), tells the listener and opens the answer's survey page
 * when it has one. Read-only when setRadioData is given blClick false.
 */
public class EvaluateRadioLayout extends LinearLayout {

    private Context context;
    private BaseQuickAdapter<RadioDataEntity, BaseViewHolder> adapter;
    /**
     * Replaced by reference in setRadioData; the click handler sets flags on these entities, not
     * on copies.
     */
    private List<RadioDataEntity> mData = new ArrayList<>();
    /**
     * Defaults to true, so rows accept taps until setRadioData passes false.
     */
    private boolean blClick = true;
    private OnSelectClickListener mListener;

    public EvaluateRadioLayout(Context context) {
        super(context);
        init(context);
    }

    public EvaluateRadioLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EvaluateRadioLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor runs init first, so adapter is already built when this hands it the new
     * list.
     */
    public void setRadioData(boolean blClick, List<RadioDataEntity> data) {
        this.mData = data;
        this.blClick = blClick;
        adapter.setNewData(mData);
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Shared by all three constructors; it creates the adapter that setRadioData relies on.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.maintain_item_evalute_select, this);
        RecyclerView rvRadio = findViewById(R.id.rv_radio);
        adapter = new BaseQuickAdapter<RadioDataEntity, BaseViewHolder>(R.layout.maintain_item_radio_label) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RadioDataEntity item) {
                helper.setText(R.id.tv_radio, item.getAnswer());
                helper.getView(R.id.iv_radio).setSelected(item.isBlS());
                // The blClick check runs at tap time, so a later setRadioData(false) also silences
                // rows drawn earlier.
                helper.getView(R.id.iv_radio).setOnClickListener(v -> {
                    if (!blClick) {
                        return;
                    }
                    // Clearing every flag before setting one keeps at most one answer selected.
                    for (RadioDataEntity entity : mData) {
                        entity.setBlS(false);
                    }
                    // The adapter position indexes mData, which lines up with the adapter's rows
                    // because both come from the same setRadioData call.
                    mData.get(helper.getAdapterPosition()).setBlS(true);
                    if (mListener != null) {
                        // Only position 0 reports 1; every other position reports 0. For example,
                        // tapping position 1 or position 2 both give 0.
                        mListener.onRadioClick(helper.getAdapterPosition() == 0 ? 1 : 0);
                    }
                    // Redraws every row, so the row that was cleared loses its selected look as
                    // well as the tapped one gaining it.
                    notifyDataSetChanged();
                    // The survey page opens after the listener and the redraw, and only for an
                    // answer with a non-empty jump URL.
                    if (!TextUtils.isEmpty(item.getJumpUrl())) {
                        Utils.goWebViewPage(item.getJumpUrl(), "true", "调研问卷");
                    }
                });
            }
        };
        // Horizontal orientation puts the answers side by side in one row.
        rvRadio.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvRadio.setAdapter(adapter);
    }

    /**
     * The value passed in is the 1/0 answer code from the click handler, not the adapter position.
     */
    public interface OnSelectClickListener {
        void onRadioClick(int position);
    }
}
