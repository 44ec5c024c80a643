/*
 * Binds bad-part items into a RecyclerView row layout, showing each part's name and reflecting its
 * selected flag on the whole item view. Taps on the selection area are handed to the adapter's
 * child-click handling. For brand code "4" the selection icon is replaced with one of two
 * drawables, chosen by whether single choice is on.
 */
package com.welreria.appointrepair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.entity.BadPartBean;

import java.util.List;

public class FaultSelectAdapter extends BaseQuickAdapter<BadPartBean, BaseViewHolder> {

    /**
     * These defaults are what the two-argument constructor keeps, so with it the brand-specific
     * icon is never applied.
     */
    private String mBrandCode = "1";
    private boolean mIsBlSingleChoice = true;

    public FaultSelectAdapter(List<BadPartBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    public FaultSelectAdapter(List<BadPartBean> data, int layoutResId, String brandCode, boolean isBlSingleChoice) {
        super(layoutResId, data);
        mBrandCode = brandCode;
        mIsBlSingleChoice = isBlSingleChoice;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BadPartBean item) {

        // Only brand "4" swaps the icon. Any other code leaves the drawable the layout already
        // defines.
        if (mBrandCode.equals("4")) {
            if (mIsBlSingleChoice) {
                helper.setImageResource(R.id.select, R.drawable.appointment_repair_selector_car_number_r);
            } else {
                helper.setImageResource(R.id.select, R.drawable.appointment_repair_selector_car_new_number_r);
            }
        }
        helper.setText(R.id.tv_car_number, item.getName());
        // The selected state is reapplied on every bind so a recycled row does not keep the
        // previous item's state.
        helper.itemView.setSelected(item.isBlSelected());

        // The item's selected flag is not changed here. The child-click listener has to update the
        // bean and refresh for the change to show.
        helper.addOnClickListener(R.id.rl_selected);
    }
}
