/*
 * Extends the two-image row with a third picture and a count badge. Binding runs the one-image and
 * two-image loads through the superclass chain before it fills the third slot and sets the badge.
 */
package com.alnetor.social.biz.topic.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTopicDetailListData;

public class TopicListImgThreeAndMoreViewHolder extends TopicListImgTwoViewHolder {
    public static final int S_VIEW_TYPE = 3;
    private ImageView mImgThreeIv;
    private TextView mMoreCountTv;

    public static int getLayoutId() {
        return R.layout.social_item_activity_topic_list_normal;
    }

    @Override
    protected int getElementLayoutId() {
        return R.layout.social_item_activity_topic_list_img_three_and_more_element;
    }

    public TopicListImgThreeAndMoreViewHolder(View itemView, View.OnClickListener childClickListener, View.OnLongClickListener longClickListener) {
        super(itemView, childClickListener, longClickListener);
        mImgThreeIv=itemView.findViewById(R.id.iv_item_img_three);
        mMoreCountTv=itemView.findViewById(R.id.tv_item_more_count);
    }

    @Override
    public void onBindData(SocialTopicDetailListData.Rows rows, int position) {
        super.onBindData(rows, position);
        // Needs at least three images; get(2) throws on fewer.
        loadImage(mImgThreeIv,rows.getImageList().get(2));
        int count = rows.getImageList().size();
        // The badge shows the total image count, not the number of extra images: 3 images hides
        // it, and 5 images shows "5". Each visibility change is also reported through VdsAgent.
        if (count < 4){
            mMoreCountTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mMoreCountTv, View.GONE);
        } else {
            mMoreCountTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mMoreCountTv, View.VISIBLE);
            mMoreCountTv.setText(String.valueOf(count));
        }
    }
}
