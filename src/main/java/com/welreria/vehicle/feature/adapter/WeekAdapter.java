package com.welreria.vehicle.feature.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;

import java.util.Arrays;

/**
 * The weekdays of a reservation's custom repeat, Monday to Sunday, each checked when chosen. The
 * flags are indexed Sunday first (weeks[0] is Sunday, weeks[1] Monday).
 */
public class WeekAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int[] weeks = {0, 0, 0, 0, 0, 0, 0};

    public WeekAdapter(int layoutResId, String[] weekNames) {
        super(layoutResId, Arrays.asList(weekNames));
    }

    public void setWeeks(int[] weeks) {
        if (weeks != null) {
            this.weeks = weeks;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // List position 6 is Sunday, flag 0; the others shift by one.
        int flag = position == 6 ? 0 : position + 1;
        boolean checked = flag >= 0 && flag < weeks.length && weeks[flag] != 0;
        helper.setText(R.id.tv_week_name, item);
        helper.setImageResource(R.id.iv_week_check, checked
                ? R.drawable.vehicle_main_bg_reservation_setting_select_btn
                : R.drawable.vehicle_main_bg_reservation_setting_select_no);
    }
}
