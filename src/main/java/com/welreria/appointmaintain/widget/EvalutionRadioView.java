/*
 * Shows a horizontal row of single-choice options, inflated into this LinearLayout. setRadioData
 * installs the list and an enabled flag. Tapping an option's icon clears every entry's flag, marks
 * the tapped entry, notifies the listener and rebinds the rows, then opens the entry's jump URL if
 * it has one. The list is kept by reference, so the caller's own entries carry the selection
 * afterwards.
 */
package com.welreria.appointmaintain.widget;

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
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.entity.RadioDataEntity;
import com.welreria.appointmaintain.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class EvalutionRadioView extends LinearLayout {

    protected static final String TAG = "EvaluteRadioLayout";
    protected Context context;
    private RecyclerView rvRadio;
    private BaseQuickAdapter<RadioDataEntity, BaseViewHolder> baseQuickAdapter;
    /**
     * When false, taps on the icons are ignored and the row only displays; every setRadioData call
     * replaces it.
     */
    private boolean blClick = true;

    private OnSelectClickListener mListener;

    public EvalutionRadioView(Context context) {
        super(context);
        init(context);
    }

    public EvalutionRadioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EvalutionRadioView(Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private List<RadioDataEntity> mData = new ArrayList<>();

    public void setRadioData(boolean blClick, List<RadioDataEntity> data) {
        this.mData = data;
        this.blClick = blClick;
        baseQuickAdapter.setNewData(mData);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context)
                .inflate(R.layout.maintain_item_evalute_select, this);
        rvRadio = (RecyclerView) findViewById(R.id.rv_radio);
        initRecycleView();
    }

    private void initRecycleView() {
        baseQuickAdapter = new BaseQuickAdapter<RadioDataEntity, BaseViewHolder>(R.layout.maintain_item_radio_label) {

            @Override
            protected void convert(@NonNull BaseViewHolder helper,
                    RadioDataEntity item) {
                helper.setText(R.id.tv_radio, item.getAnswer());
                helper.getView(R.id.iv_radio).setSelected(item.isBlS());
                helper.getView(R.id.iv_radio).setOnClickListener(v -> {
                    if (!blClick) {
                        return;
                    }
                    for (RadioDataEntity dataEntity : mData) {
                        dataEntity.setBlS(false);
                    }
                    mData.get(helper.getAdapterPosition()).setBlS(true);

                    if (mListener != null) {
                        // The listener receives 1 when the first option is tapped and 0 for any
                        // other position, not the position itself.
                        mListener.onRadioClick(
                                helper.getAdapterPosition() == 0 ? 1 : 0);
                    }
                    // Every row is rebound because the previously selected row's icon changed too,
                    // not just the tapped one.
                    notifyDataSetChanged();
                    if(!TextUtils.isEmpty(item.getJumpUrl())){
                        // Opens with the navigation bar shown and a fixed page title.
                        Utils.goWebViewPage(item.getJumpUrl(), true, "调研问卷");
                    }
                });
            }
        };
        rvRadio.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvRadio.setAdapter(baseQuickAdapter);
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectClickListener {
        void onRadioClick(int position);
    }
}
