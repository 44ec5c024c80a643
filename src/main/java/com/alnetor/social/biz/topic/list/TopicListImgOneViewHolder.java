/*
 * Shows a topic list row with one image: it reuses the common row binding and adds one rounded,
 * center-cropped picture. The two-image and three-or-more subclasses call loadImage for their
 * extra slots, so the radius and corner hooks shape every picture these holders load. Each image
 * view stores the adapter position of its last bind as a tag keyed by its own id, and loadImage
 * compares it to decide whether to cancel a stale request.
 */
package com.alnetor.social.biz.topic.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTopicDetailListData;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TopicListImgOneViewHolder extends TopicListNormalViewHolder {
    public static final int S_VIEW_TYPE = 1;

    private ImageView mImgOneIv;

    public static int getLayoutId() {
        return R.layout.social_item_activity_topic_list_normal;
    }

    @Override
    protected int getElementLayoutId() {
        return R.layout.social_item_activity_topic_list_img_one_element;
    }

    public TopicListImgOneViewHolder(View itemView, View.OnClickListener childClickListener, View.OnLongClickListener longClickListener) {
        super(itemView, childClickListener, longClickListener);
        mImgOneIv=itemView.findViewById(R.id.iv_item_img_one);
    }

    @Override
    public void onBindData(SocialTopicDetailListData.Rows rows, int position) {
        // Common row data binds first; the image list must hold at least one entry, or get(0)
        // throws.
        super.onBindData(rows, position);
        loadImage(mImgOneIv,rows.getImageList().get(0));

    }

    protected void loadImage(View view,String s){
        // The view id doubles as the tag key, so each image slot in the row keeps its own position
        // record.
        int key = view.getId();
        if (TextUtils.isEmpty(s)) {
            // can not find the same url type when notify item in recyclerView,
            // need mark the every holder position to reload again, or will be display by condition of mixed.
            view.setTag(key, getAdapterPosition());
            GlideManager.get(view.getContext()).load(
                    GlideManager.getPlaceHolderImage()).into(view);
            return;
        }

        Object oldUrl = view.getTag(key);
        // A different stored position means the view was recycled from another row (for example
        // tagged 3, now bound at 7), so its pending or shown image is cleared before the new load.
        if (oldUrl != null && (int) oldUrl != getAdapterPosition()) {
            Glide.with(view).clear(view);
        }

        GlideManager.get(view.getContext())
                .load(s)
                .setRadius(getRadius(), getCornerType())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .preLoadQuality()
                .into(view);
        view.setTag(key, getAdapterPosition());
    }
    protected int getRadius() {
        // A 3dp corner radius converted to pixels for the screen density.
        return UIUtils.dp2px(itemView.getContext(), 3);
    }

    protected RoundedCornersTransformation.CornerType getCornerType() {
        return RoundedCornersTransformation.CornerType.ALL;
    }


}
