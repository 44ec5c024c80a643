/*
 * Shows each topic's name in the activity list topic row layout, with no tag or child-click wiring
 * on the row.
 */
package com.welreria.social.view.rapp.ui.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.ActivityTopicData;

public class SocialActivityListTopicAdapter extends BaseQuickAdapter<ActivityTopicData, BaseViewHolder>{

    public SocialActivityListTopicAdapter() {
        super(R.layout.social_item_activity_list_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityTopicData item) {
        helper.setText(R.id.tv_theme, item.getTopicName());
    }
}
