/*
 * Binds a recommended user to a follow card: avatar, official badge, nickname, fan count and
 * follow button state, with the card's shadowed background built once in the constructor.
 * recyclerConvert draws the whole row and registers click listeners on the follow button and the
 * avatar for the adapter to handle. refreshPartial redraws only the fan count and the follow
 * button, through the same helpers.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialSearchFriendListViewData;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.ShadowDrawable;

/**
 * 个人空间-推荐关注
 */
public class SocialPersonalRecommendFriendItemDelegate extends ItemViewDelegate<SocialSearchFriendListViewData> {

    private       Context          mContext;
    //默认背景设置
    private final ShadowDrawable   background;

    public SocialPersonalRecommendFriendItemDelegate(Context context) {
        mContext = context;
        // Converts 4, 2 and 8 dp to pixels for the screen density; for example, 4 dp becomes 8 px
        // at density 2.0.
        final float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        final float offsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        final float shadowRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());

        background = new ShadowDrawable();
        // The same corner radius fills all eight entries, giving evenly rounded corners.
        background.setRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        background.setShadowRadius(shadowRadius);
        background.setShadowColor(0x0f1a1b1e);
        background.setDy(offsetY);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.social_item_recommend_friend;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialSearchFriendListViewData data) {
        // A null item returns early, so the recycled row keeps its previous contents.
        if (data == null) {
            return;
        }
        holder.getView(R.id.cl_container).setBackground(background);

        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // A null or empty photo URL loads the default head image instead.
        if (!TextUtils.isEmpty(data.getUserPhoto())) {
            GlideManager.get(mContext).load(data.getUserPhoto()).isCircle().preLoadQuality().into(ivAvatar);
        } else {
            GlideManager.get(mContext).load(R.drawable.social_activity_detail_user_head_img_default).isCircle().preLoadQuality().into(ivAvatar);
        }
        //官方认证
        if (data.getUserType() == 3) {
            holder.setVisible(R.id.iv_official_v, true);
        } else {
            holder.setVisible(R.id.iv_official_v, false);
        }

        //昵称
        holder.setText(R.id.tv_name, data.getUserName());

        //粉丝数
        setFans(holder, data);

        //关注状态
        setAttention(holder, data);

        // Registered as child clicks for the adapter's listener; the delegate itself reacts to no
        // clicks.
        holder.addOnClickListener(R.id.tv_attention);
        holder.addOnClickListener(R.id.iv_avatar);
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, SocialSearchFriendListViewData item) {
        //粉丝数
        setFans(holder, item);

        //关注状态
        setAttention(holder, item);
    }

    /**
     * 设置关注状态
     *
     * @param holder
     * @param itemData
     */
    private void setAttention(BaseViewHolder holder, SocialSearchFriendListViewData itemData) {
        TextView tvAttention = holder.getView(R.id.tv_attention);
        String attention = itemData.getAttention();
        // The first two codes give the blue-text followed style with different labels; any other
        // value, null included, gives the white-text follow button.
        if (TextUtils.equals(attention, "10071001")) {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(Color.parseColor("#08A8D0"));
            tvAttention.setBackgroundResource(R.drawable.social_shape_personal_attented_btn_bg);
        } else if (TextUtils.equals(attention, "10071003")) {
            tvAttention.setText("互相关注");
            tvAttention.setTextColor(Color.parseColor("#08A8D0"));
            tvAttention.setBackgroundResource(R.drawable.social_shape_personal_attented_btn_bg);
        } else {
            tvAttention.setText("关注");
            tvAttention.setTextColor(Color.parseColor("#FFFFFF"));
            tvAttention.setBackgroundResource(R.drawable.social_shape_personal_attention_btn_bg);
        }
    }

    /**
     * 设置粉丝数
     *
     * @param holder
     * @param itemData
     */
    private void setFans(BaseViewHolder holder, SocialSearchFriendListViewData itemData) {
        int count = itemData.getFans();
        String fansStr;
        // Counts above 10000 use the ten-thousands suffix, while exactly 10000 takes the plain
        // branch. Negative counts are clamped, so -5 is formatted as 0 fans. How the number is
        // scaled is left to SocialNumberUtils.formatNum.
        if (count > 10000) {
            fansStr = SocialNumberUtils.formatNum(count, "万粉丝");
        } else {
            fansStr = SocialNumberUtils.formatNum(count < 0 ? 0 : count, "粉丝");
        }
        holder.setText(R.id.tv_fans, fansStr);
    }
}
