/*
 * Binds value record rows: each shows the record's name, time and a signed value whose sign and
 * color depend on the in/out flag, and picks one of four background shapes by whether the row is
 * first, last, both or neither. Background and divider are set in every branch, so recycled
 * holders never keep a previous row's style.
 */
package com.alnetor.module.mine.biz.vip.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.vip.model.data.vo.RecordPageListDate;

import java.util.List;

public class MineVipLevelDetailAdapter extends BaseQuickAdapter<RecordPageListDate, BaseViewHolder> {


    /**
     * Layout and initial list come from the caller, and the layout must contain rl_body, line,
     * tv_name, tv_time and tv_value for convert to work.
     */
    public MineVipLevelDetailAdapter(int layoutResId, List<RecordPageListDate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordPageListDate item) {
        //按首行、末行、中间行选择背景和分隔线
        if (helper.getAdapterPosition() == 0 && helper.getAdapterPosition() == getData().size() - 1) {
            // A single-row list matches both first and last, so it takes its own background and
            // hides the divider; this case has to be checked before the separate last and first
            // checks, which would otherwise claim it.
            helper.setBackgroundRes(R.id.rl_body, R.drawable.mine_shape_vip_level_detail_body_8dp_bg);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line, View.GONE);
        } else {
            // The last row never shows a divider since nothing follows it.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                View line = helper.getView(R.id.line);
                line.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(line, View.GONE);
                helper.setBackgroundRes(R.id.rl_body, R.drawable.mine_shape_vip_level_detail_body_bottom_bg);
            } else if (helper.getAdapterPosition() == 0) {
                // Divider visibility is set in each branch because a holder may carry GONE from an
                // earlier last-row bind.
                helper.setBackgroundRes(R.id.rl_body, R.drawable.mine_shape_vip_level_detail_body_top_bg);
                View line = helper.getView(R.id.line);
                line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(line, View.VISIBLE);
            } else {
                helper.setBackgroundRes(R.id.rl_body, R.drawable.mine_shape_vip_level_detail_body_bg);
                View line = helper.getView(R.id.line);
                line.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(line, View.VISIBLE);
            }
        }

        helper.setText(R.id.tv_name, item.getFullName());
        helper.setText(R.id.tv_time, item.getAcquireTime());
        // TextUtils.equals tolerates null, so only the exact string "1" counts as income, e.g.
        // value 20 shows "+20" in blue; null or any other flag shows "-20" in gray.
        if (TextUtils.equals("1", item.getInOrOut())) {
            helper.setTextColor(R.id.tv_value, Color.parseColor("#008FBA"));
            helper.setText(R.id.tv_value,"+" + item.getValue());
        } else {
            helper.setTextColor(R.id.tv_value, Color.parseColor("#8592A6"));
            helper.setText(R.id.tv_value, "-" + item.getValue());
        }

    }

}
