/*
 * Adds a second picture to the one-image row. It is loaded through the inherited loadImage, so it
 * gets the same rounding, cropping and recycled-view check.
 */
package com.alnetor.social.biz.topic.list;

import android.view.View;
import android.widget.ImageView;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTopicDetailListData;

public class TopicListImgTwoViewHolder extends TopicListImgOneViewHolder {
    public static final int S_VIEW_TYPE = 2;
    private ImageView mImgTwoIv;

    public static int getLayoutId() {
        return R.layout.social_item_activity_topic_list_normal;
    }

    @Override
    protected int getElementLayoutId() {
        return R.layout.social_item_activity_topic_list_img_two_element;
    }


    public TopicListImgTwoViewHolder(View itemView, View.OnClickListener childClickListener, View.OnLongClickListener longClickListener) {
        super(itemView, childClickListener, longClickListener);
        mImgTwoIv = itemView.findViewById(R.id.iv_item_img_two);
    }

    @Override
    public void onBindData(SocialTopicDetailListData.Rows rows, int position) {
        // The superclass loads image 0 first; the list then needs a second entry, or get(1)
        // throws.
        super.onBindData(rows, position);
        loadImage(mImgTwoIv,rows.getImageList().get(1));
    }
}
