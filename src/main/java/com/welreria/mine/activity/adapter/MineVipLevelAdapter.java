/*
 * Binds each membership task row: its name, completion state, and a description that is cut to a
 * fixed length and followed by a coloured reward suffix. The row background and divider depend on
 * whether the row is the last one.
 */
package com.welreria.mine.activity.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.mine.R;
import com.welreria.mine.bean.bo.RTaskListResponse;
import com.welreria.mine.util.TextViewUtil;

public class MineVipLevelAdapter extends BaseQuickAdapter<RTaskListResponse.RTask, BaseViewHolder> {

    private int bgColor;
    /**
     * The maximum number of description characters kept before the reward suffix is appended.
     */
    private final int maxLength = 22;

    public MineVipLevelAdapter(Context context) {
        super(R.layout.mine_item_vip_level);
        bgColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    protected void convert(BaseViewHolder helper, RTaskListResponse.RTask item) {
        // Adapter positions count any header rows. With one header above 5 tasks, the last task
        // sits at position 5, equals the data size, gets the rounded bottom background, and hides
        // its divider.
        final int pos = helper.getAdapterPosition();
        if (pos == getData().size()) {
            helper.setBackgroundRes(R.id.item_content, R.drawable.mine_shape_recycler_bg_bottom);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(line, View.INVISIBLE);
        } else {
            helper.setBackgroundColor(R.id.item_content, bgColor);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
        }
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvInfo = helper.getView(R.id.tv_info);
        TextView tvComplete = helper.getView(R.id.tv_complete);
        TextViewUtil.setTextViewFontMediumSize(tvTitle);
        tvTitle.setText(item.getTaskName());
        tvComplete.setText(item.getStateString());
        // The view is selected only for unfinished tasks, which lets its state-dependent styling
        // tell the two apart.
        tvComplete.setSelected(!item.isFinishedType());
        String taskDescribe = item.getTaskDescribe();
        if (taskDescribe != null) {
            taskDescribe = taskDescribe.trim();
        }
        // A null or blank description clears the info text instead of showing the suffix alone.
        if (TextUtils.isEmpty(taskDescribe)) {
            tvInfo.setText("");
        } else {
            if (taskDescribe.length() > maxLength) {
                taskDescribe = taskDescribe.substring(0, maxLength);
            }
            // The suffix is the reward value followed by "R值". With a value of 10, this gives "
            // +10R值".
            String brandValue = " +" + item.getBrandValue() + "R值";
            SpannableString spannableString = new SpannableString(taskDescribe + brandValue);
            // Only the suffix is coloured, from the end of the trimmed description to the end of
            // the string.
            spannableString.setSpan(new ForegroundColorSpan(0xFF008FBA), taskDescribe.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvInfo.setText(spannableString);
        }
    }
}
