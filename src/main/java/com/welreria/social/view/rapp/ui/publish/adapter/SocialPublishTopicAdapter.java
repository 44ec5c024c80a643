/*
 * Lists topics on the publish screen, putting each topic's name into its row's title view.
 */
package com.welreria.social.view.rapp.ui.publish.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTopicViewData;

import java.util.List;

public class SocialPublishTopicAdapter extends BaseQuickAdapter<SocialTopicViewData, BaseViewHolder> {

    private Context        context;

    public SocialPublishTopicAdapter(Context context, int layoutResId, List<SocialTopicViewData> data) {
        // BaseQuickAdapter takes the layout id and list, inflates the rows and holds the data; the
        // context is only stored.
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, SocialTopicViewData item) {
        // A null or empty name clears the title text.
        if (!TextUtils.isEmpty(item.getTopicName())) {
            helper.setText(R.id.tv_activity_publish_item_title, item.getTopicName());
        } else {
            helper.setText(R.id.tv_activity_publish_item_title, "");
        }
    }
}
