/*
 * Binds blacklist entries to list rows: each row gets an avatar, the user name, and click
 * listeners on the remove button and the whole item, so the adapter's item-child click callback
 * can tell the two apart by view id. The avatar loader tags the ImageView with the position it was
 * last bound to, so a recycled view arriving at a new position has its earlier Glide request
 * cleared before the new photo loads.
 */
package com.welreria.social.view.rapp.ui.blacklist.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialBlacklistData;

public class SocialBlacklistAdapter extends BaseQuickAdapter<SocialBlacklistData, BaseViewHolder> {

    public SocialBlacklistAdapter() {
        super(R.layout.social_item_blacklist);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialBlacklistData item) {
        loadCircleImage(helper.getView(R.id.iv_avatar),item.getUserPhoto(),helper.getAdapterPosition());
        helper.setText(R.id.tv_name, item.getUserName());
        helper.addOnClickListener(R.id.tv_remove);
        helper.addOnClickListener(R.id.ll_item);
    }

    protected void loadCircleImage(ImageView ivAvatar, String photoUrl, int position) {
        // The view's own id is used as the tag key; setTag(int, Object) only accepts resource ids,
        // and an inflated view's id is one.
        int key = ivAvatar.getId();
        if (TextUtils.isEmpty(photoUrl)) {
            //无头像地址，显示默认头像
            GlideManager.get(ivAvatar.getContext())
                    .load(R.drawable.social_activity_detail_user_head_img_default)
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .into(ivAvatar);
            // The empty-URL branch also records the position, so a later bind with a real URL can
            // still detect that the view was recycled.
            ivAvatar.setTag(key, position);
        } else {
            Object value = ivAvatar.getTag(key);
            // A stored position that differs means the view now shows another row, e.g. tag 3 and
            // position 7, so the old request is cleared; on first bind the tag is null and nothing
            // is cleared.
            if (value != null && (int)value != position) {
                Glide.with(ivAvatar).clear(ivAvatar);
            }
            //显示用户头像
            GlideManager.get(ivAvatar.getContext())
                    .load(photoUrl)
                    .isCircle()
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .error(R.drawable.social_activity_detail_user_head_img_default)
                    .preLoadQuality()
                    .into(ivAvatar);
            ivAvatar.setTag(key, position);
        }
    }
}
