/*
 * Binds each growth-value record to a list row: name, acquisition time, a signed and coloured
 * value, and a divider line shown or hidden by row position.
 */
package com.welreria.mine.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.mine.R;
import com.welreria.mine.bean.vo.RecordPageListDate;

import java.util.List;

public class MineVipLevelDetailAdapter extends BaseQuickAdapter<RecordPageListDate, BaseViewHolder> {

    public MineVipLevelDetailAdapter( int layoutResId,  List<RecordPageListDate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert( BaseViewHolder helper,  RecordPageListDate item) {
        // The divider is hidden only when the row's adapter position equals the data size (e.g.
        // five records and a row at position 5). Both branches set visibility explicitly because
        // rows are recycled.
        if ((helper.getAdapterPosition()==getData().size())){
            helper.getView(R.id.line).setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(helper.getView(R.id.line),View.INVISIBLE);
        }else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(helper.getView(R.id.line),View.VISIBLE);
        }
        helper.setText(R.id.tv_name, item.getFullName());
        helper.setText(R.id.tv_time, item.getAcquireTime());
        // Only an exact "1" gives a "+" prefix and the first colour; any other flag, null
        // included, gives "-".
        if (TextUtils.equals("1",item.getInOrOut())){
            helper.setTextColor(R.id.tv_value,Color.parseColor("#008FBA"));
            helper.setText(R.id.tv_value, "+"+item.getValue());
        }else {
            helper.setTextColor(R.id.tv_value,Color.parseColor("#0F294D"));
            helper.setText(R.id.tv_value, "-"+item.getValue());
        }
    }
}
