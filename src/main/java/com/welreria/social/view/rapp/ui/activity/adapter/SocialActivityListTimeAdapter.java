/*
 * Binds each date chip in the activity list's date strip with weekday and day text, activating the
 * day view when the item is checked.
 */
package com.welreria.social.view.rapp.ui.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.view.rapp.ui.activity.SocialActivityListActivity;

public class SocialActivityListTimeAdapter extends BaseQuickAdapter<SocialActivityListActivity.TimeBean, BaseViewHolder> {


    public SocialActivityListTimeAdapter() {
        super(R.layout.social_item_activity_list_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialActivityListActivity.TimeBean item) {
        helper.setText(R.id.tv_week, item.getWeek());
        helper.setText(R.id.tv_time, item.getDay());
        helper.getView(R.id.tv_time).setActivated(item.isCheck());
        // The tag lets the child-click handler read the tapped TimeBean from the clicked view.
        helper.getView(R.id.ll_activity_time_item).setTag(item);
        helper.addOnClickListener(R.id.ll_activity_time_item);
    }
}
