/*
 * Shows arrival time slots as selectable chips. Each bind sets the text and selection, restores
 * the chip's original background, then styles it: slots with isBook "N" are deselected and greyed,
 * others are coloured by blS. Clicks on the chip go to the adapter's child-click listener.
 */
package com.welreria.appointmaintain.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.MainArrivalTimeViewData;

import java.util.List;

public class MaintainTimeAdapter extends BaseQuickAdapter<MainArrivalTimeViewData, BaseViewHolder> {
    /**
     * @desc 可选时间item
     */
    public MaintainTimeAdapter(Context context, List list) {
        super(R.layout.maintain_item_toshop_time, list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainArrivalTimeViewData item) {
        helper.setText(R.id.tv_time, item.time);
        helper.getView(R.id.tv_time).setSelected(item.blS);
        View tvTime = helper.getView(R.id.tv_time);
        // The first bind stores the layout's own background in a view tag, because disabled slots
        // swap in another drawable; a recycled chip later bound to a bookable slot gets the stored
        // one back.
        if (tvTime.getTag(R.id.tv_time) == null) tvTime.setTag(R.id.tv_time, tvTime.getBackground());
        if (!"N".equals(item.isBook)) tvTime.setBackground((Drawable) tvTime.getTag(R.id.tv_time));
        if("N".equals(item.isBook)){ //不可预约则禁用
            // Disabling overrides blS, so a slot with isBook "N" and blS true still shows as
            // unselected.
            helper.getView(R.id.tv_time).setSelected(false);
            helper.setTextColor(R.id.tv_time,ContextCompat.getColor(mContext, R.color._66333333));
            helper. setBackgroundRes(R.id.tv_time, R.drawable.maintain_selector_toshop_time_text_disable_bg);
        }else if(!item.blS){
            helper. setTextColor(R.id.tv_time,ContextCompat.getColor(mContext, R.color._333333));
        }else{
            helper. setTextColor(R.id.tv_time,ContextCompat.getColor(mContext, R.color._08A8D0));
        }
        helper.addOnClickListener(R.id.tv_time);
    }
}
