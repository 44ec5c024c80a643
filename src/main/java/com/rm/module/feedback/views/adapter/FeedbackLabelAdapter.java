/*
 * Shows feedback type labels as a single-choice list. Each bind compares the row's position with
 * the stored selection, ticks the matching row's selector image and records its item. A click
 * stores the new position and rebinds every row, so getFeedBackType reflects a selection only
 * after that rebind has run.
 */
package com.rm.module.feedback.views.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.module.feedback.R;
import com.rm.module.feedback.bean.vo.FeedbackTypeVo;

import java.util.List;

/**
 * @desc 意见反馈标签
 */
public class FeedbackLabelAdapter extends BaseQuickAdapter<FeedbackTypeVo, BaseViewHolder> {
    /**
     * -1 means nothing is selected; setDefaultOptions sets 0, the first row.
     */
    private int mSelectedPosition = -1;
    private FeedbackTypeVo mSelectedBean;

    public FeedbackLabelAdapter(int layoutResId, List<FeedbackTypeVo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackTypeVo item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_label, item.getAppDesc());
        ImageView selectorImgView = (ImageView) helper.getView(R.id.iv_selector);
        // Cleared first because holders are reused, and a row once bound as selected would
        // otherwise keep its tick.
        selectorImgView.setSelected(false);
        if (mSelectedPosition != -1 && adapterPosition == mSelectedPosition) {
            helper.getView(R.id.iv_selector).setSelected(true);
            mSelectedBean = item;
        }
        helper.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (selectorImgView.isSelected()) {
                return;
            }
            mSelectedPosition = adapterPosition;
            notifyDataSetChanged();
            selectorImgView.setSelected(true);
        });
    }

    public void setDefaultOptions() {
        mSelectedPosition = 0;
        this.notifyDataSetChanged();
    }

    public String getFeedBackType() {
        return mSelectedBean == null ? "" : mSelectedBean.getCode();
    }
}
