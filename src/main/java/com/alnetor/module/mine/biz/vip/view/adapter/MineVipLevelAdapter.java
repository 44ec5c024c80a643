/*
 * Binds VIP task rows in a list: each row shows the task name, a state label whose selected flag
 * is set when the task is not finished, and a description capped at 22 characters followed by a
 * highlighted value suffix. The row background and divider depend on whether the adapter position
 * equals the data size, so binding style and text are both reset on every call.
 */
package com.alnetor.module.mine.biz.vip.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alnetor.module.mine.R;
import com.alnetor.module.mine.biz.vip.model.data.bo.RTaskListResponse;
import com.alnetor.module.mine.util.TextViewUtil;

public class MineVipLevelAdapter extends BaseQuickAdapter<RTaskListResponse.RTask, BaseViewHolder> {

    /**
     * Resolved once in the constructor from the given context, so every bind reuses the same white
     * color without needing a context.
     */
    private int bgColor;
    /**
     * Counted in Java chars after trimming; the highlighted suffix is appended after the cut and
     * is not counted toward this limit.
     */
    private final int maxLength = 22; //文案最多显示22个字

    public MineVipLevelAdapter(Context context) {
        super(R.layout.mine_item_vip_level);

        bgColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    protected void convert(BaseViewHolder helper, RTaskListResponse.RTask item) {
        //最后一行显示圆角白色背景
        if (helper.getAdapterPosition() == getData().size()) {
            // Applies only when the adapter position equals the data size; the divider becomes
            // INVISIBLE so it keeps its space, and the VdsAgent call reports the change to the
            // analytics SDK.
            helper.setBackgroundRes(R.id.item_content, R.drawable.mine_shape_recycler_bg_bottom);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(line, View.INVISIBLE);
        } else {
            // Every other row is reset to white with a visible divider, since a recycled holder
            // may still carry the bottom style from an earlier bind.
            helper.setBackgroundColor(R.id.item_content, bgColor);
            View line = helper.getView(R.id.line);
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
        }

        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_info = helper.getView(R.id.tv_info);
        TextView tv_complete = helper.getView(R.id.tv_complete);

        TextViewUtil.setTextViewFontMediumSize(tv_title);
        tv_title.setText(item.getTaskName());
        tv_complete.setText(item.getStateString());
        // Selected is true for unfinished tasks, so the view's selected state tells them apart
        // from finished ones.
        tv_complete.setSelected(!item.isFinishedType());

        String taskDescribe = item.getTaskDescribe();
        //文案最多显示22个字,后面加+R值(高亮文字)
        if (taskDescribe != null) {
            // Null stays null here, so the isEmpty check below covers null, empty and
            // whitespace-only text alike.
            taskDescribe = taskDescribe.trim();
        }
        if (TextUtils.isEmpty(taskDescribe)) {
            // Clears text left over from a recycled row; no value suffix is shown when there is no
            // description.
            tv_info.setText("");
        } else {
            if (taskDescribe.length() > maxLength) {
                taskDescribe = taskDescribe.substring(0, maxLength);
            }
            String brandValue = " +" + item.getBrandValue() + "R值";
            SpannableString spannableString = new SpannableString(taskDescribe + brandValue);
            // The span starts at the cut length, so only the suffix is colored: a 30-char
            // description becomes 22 chars, brandValue 5 gives " +5R值" of 5 chars, and the span
            // covers indices 22 to 27.
            spannableString.setSpan(new ForegroundColorSpan(0xFF008FBA), taskDescribe.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_info.setText(spannableString);
        }

    }
}
