/*
 * Shared base for delegates that draw personal-space feed items. Subclasses supply the layout and
 * binding and call these helpers to fill in the like count and icon, the comment count, an action
 * label chosen from the item's type codes, a grid of up to nine images, and circular user photos.
 * The row layouts must contain the view ids the helpers look up: praiseStatus does not check for
 * missing views, while the image helpers skip null views. The binding methods here do nothing.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.util.SocialNumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间Delegate基类
 */
public abstract class SocialPersonalSpaceBaseDelegate extends ItemViewDelegate<SocialPersonalSpaceTrendsViewData> {

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialPersonalSpaceTrendsViewData item) {

    }

    @Override
    public void refreshPartial(BaseViewHolder holder, SocialPersonalSpaceTrendsViewData item) {

    }

    /**
     * 点赞数量及图标状态
     *
     * @param holder
     * @param likeNum
     * @param isLike
     */
    public void praiseStatus(BaseViewHolder holder, int likeNum, boolean isLike) {
        //点赞数量
        final TextView praiseNumTV = holder.getView(R.id.tv_sub_like);
        // praiseStatus requires tv_sub_like and iv_sub_like in the layout; neither view is
        // null-checked.
        praiseNumTV.setText(SocialNumberUtils.formatReplayNum(likeNum));
        //判断是否则赞
        final ImageView praiseImg = holder.getView(R.id.iv_sub_like);
        if (!isLike) {
            //未点赞
            praiseImg.setImageResource(R.drawable.social_icon_item_sub_unlike);
        } else {
            //已点赞
            praiseImg.setImageResource(R.drawable.social_icon_item_sub_like);
        }
    }

    /**
     * 评论数量
     *
     * @param holder
     * @param commentCount
     */
    public void commentNum(BaseViewHolder holder, int commentCount) {
        // A zero or negative count shows the word 评论 instead of a number; for example, 0 shows 评论
        // while 12 is passed to formatNum.
        if (commentCount <= 0) {
            holder.setText(R.id.tv_sub_comment, "评论");
        } else {
            holder.setText(R.id.tv_sub_comment, SocialNumberUtils.formatNum(commentCount));
        }
    }

    @Override
    protected SocialPersonalSpaceTrendsViewData convert(Object item) {
        return super.convert(item);
    }

    /**
     * 获取动态类型文案
     *
     * @param type
     * @param infoType
     * @param atlasNum
     * @return
     */
    public String getTrendsType(int type, int infoType, int atlasNum) {
        // Checked in order: type 2001 with infoType 1004 or 1007 gives a liked label, 2002 a
        // comment label, and 1004 a published-news label. Anything else, including type 2001 with
        // another infoType, falls to the published-post label. atlasNum is not used.
        if (type == 2001 && infoType == 1004) {
            return "喜欢了资讯";
        } else if (type == 2001 && infoType == 1007) {
            return "喜欢了动态";
        } else if (type == 2002) {
            return "发表了评论";
        } else if (type == 1004) {
            return "发表了资讯";
        }
        return "发表了动态";
    }

    /**
     * 显示内容图片并添加点击事件
     *
     * @param holder
     * @param imgList
     */
    protected void showTrendsPhoto(BaseViewHolder holder, List<String> imgList) {
        // Returns without touching the nine views when the list is null or empty, so they keep
        // whatever visibility the layout or the previous binding left.
        if (null == imgList || imgList.size() <= 0) {
            return;
        }

        final ImageView imageView1 = holder.getView(R.id.iv_trends_img_one);
        final ImageView imageView2 = holder.getView(R.id.iv_trends_img_two);
        final ImageView imageView3 = holder.getView(R.id.iv_trends_img_three);
        final ImageView imageView4 = holder.getView(R.id.iv_trends_img_four);
        final ImageView imageView5 = holder.getView(R.id.iv_trends_img_five);
        final ImageView imageView6 = holder.getView(R.id.iv_trends_img_sex);
        final ImageView imageView7 = holder.getView(R.id.iv_trends_img_seven);
        final ImageView imageView8 = holder.getView(R.id.iv_trends_img_eight);
        final ImageView imageView9 = holder.getView(R.id.iv_trends_img_nine);

        // All nine views are hidden first so a recycled row does not keep images from a longer
        // earlier list.
        if (imageView1 != null) {
            imageView1.setVisibility(View.GONE);
        }
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        if (imageView3 != null) {
            imageView3.setVisibility(View.GONE);
        }
        if (imageView4 != null) {
            imageView4.setVisibility(View.GONE);
        }
        if (imageView5 != null) {
            imageView5.setVisibility(View.GONE);
        }
        if (imageView6 != null) {
            imageView6.setVisibility(View.GONE);
        }
        if (imageView7 != null) {
            imageView7.setVisibility(View.GONE);
        }
        if (imageView8 != null) {
            imageView8.setVisibility(View.GONE);
        }
        if (imageView9 != null) {
            imageView9.setVisibility(View.GONE);
        }

        // Listeners are registered on all nine views, including those left hidden.
        holder.addOnClickListener(R.id.iv_trends_img_one);
        holder.addOnClickListener(R.id.iv_trends_img_two);
        holder.addOnClickListener(R.id.iv_trends_img_three);
        holder.addOnClickListener(R.id.iv_trends_img_four);
        holder.addOnClickListener(R.id.iv_trends_img_five);
        holder.addOnClickListener(R.id.iv_trends_img_sex);
        holder.addOnClickListener(R.id.iv_trends_img_seven);
        holder.addOnClickListener(R.id.iv_trends_img_eight);
        holder.addOnClickListener(R.id.iv_trends_img_nine);
        List<ImageView> imageViews = new ArrayList<>();
        //根据资讯图片个数决定显示多少张图
        if (imgList.size() == 4) {
            imageViews.add(imageView1);
            imageViews.add(imageView2);
            imageViews.add(imageView4);
            imageViews.add(imageView5);
        } else {
            imageViews.add(imageView1);
            imageViews.add(imageView2);
            imageViews.add(imageView3);
            imageViews.add(imageView4);
            imageViews.add(imageView5);
            imageViews.add(imageView6);
            imageViews.add(imageView7);
            imageViews.add(imageView8);
            imageViews.add(imageView9);
        }

        // Bounded by both lists: a 12-image list shows nine images, and a 3-image list fills views
        // 1 to 3.
        for (int i = 0; i < imgList.size() && i < imageViews.size(); i++) {
            // A missing view still uses up its image index, so that image is not shown in another
            // view.
            if (imageViews.get(i) != null) {
                imageViews.get(i).setVisibility(View.VISIBLE);
                setImage(imgList.get(i), imageViews.get(i), 8);
            }
        }
    }

    /**
     * 通用方式加载图片
     *
     * @param url       地址
     * @param imageView 填充的对象
     * @param radius    四角圆
     */
    public void setImage(String url, ImageView imageView, int radius) {
        if (imageView != null) {
            GlideManager.get(imageView.getContext()).preLoadQuality().setScaleType(ImageView.ScaleType.CENTER_CROP).setRadius(radius).load(url).into(imageView);
        }
    }

    public void setUserPhoto(String url, ImageView imageView) {
        if (imageView != null) {
            // Uses the default head image both while loading and on failure, and crops the photo
            // to a circle.
            GlideManager.get(imageView.getContext()).preLoadQuality().error(R.drawable.social_activity_detail_user_head_img_default)
                    .placeholder(R.drawable.social_activity_detail_user_head_img_default).setScaleType(ImageView.ScaleType.CENTER_CROP).isCircle().load(url).into(imageView);
        }
    }
}
