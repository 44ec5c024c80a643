/*
 * Base for the social feed's RecyclerView holders: each subclass inflates its layout, binds one
 * ISocialSocialData subtype and either keeps or ignores the adapter's click listener. The image
 * loaders share one scheme. The adapter position last loaded into an image view is kept as a tag
 * keyed by that view's id, and if the position has changed when the holder is reused, the old
 * Glide request is cleared before the new one starts. The visibility helpers report each change to
 * VdsAgent.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public abstract class SocialBaseViewHolder<T extends ISocialSocialData> extends RecyclerView.ViewHolder {
    private static final String TAG = SocialBaseViewHolder.class.getSimpleName();

    public SocialBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 数据绑定
     *
     * @param data
     * @param position
     */
    public abstract void onBindViewHolder(T data, int position);

    /**
     * The default body is empty, so a payload bind changes nothing unless a subclass overrides it.
     */
    public void onBindViewHolder(T data, int position, Bundle payload) {
    }

    public abstract void setSocialItemClickListener(SocialItemClickListener mClickListener);

    /**
     * The view needs a resource id, because that id is the tag key and setTag(int, Object) only
     * accepts application resource ids.
     */
    protected void loadImage(View view, String url) {
        int imageId = view.getId();
        if (TextUtils.isEmpty(url)) {
            // The position is recorded for the placeholder too, so the next load can tell whether
            // the holder has moved to another item.
            view.setTag(imageId, getAdapterPosition());
            GlideManager.get(view.getContext()).load(GlideManager.getPlaceHolderImage()).into(view);
            return;
        }

        Object oldPp = view.getTag(imageId);
        if (oldPp != null) {// holder复用
            // Example: the tag holds 3 and the holder is now at 10, so the old request is cleared;
            // a rebind of the same position skips the clear and keeps the current image until the
            // new one arrives.
            if ((int) oldPp != getAdapterPosition()) {// holder复用后可能出现图片闪烁，原图片未加载出来时就被改变了
                Glide.with(view).clear(view);// 清除旧图
            }
        }
        GlideManager.get(view.getContext())
                .load(url)
                .setRadius(getRadius(), getCornerType())
                .setScaleType(ImageView.ScaleType.CENTER_CROP).preLoadQuality()
                .into(view);
        view.setTag(imageId, getAdapterPosition());
    }

    /**
     * An empty url shows the default head drawable, and a failed url falls back to the occupation
     * head drawable; the position tracking matches loadImage.
     */
    protected void loadCircleImage(ImageView view, String url) {

        int imageId = view.getId();
        if (TextUtils.isEmpty(url)) {
            GlideManager.get(view.getContext())
                    .load(R.drawable.social_activity_detail_user_head_img_default)
                    .isCircle()
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .error(R.drawable.social_icon_occupation_head_pic)
                    .preLoadQuality()
                    .into(view);
            view.setTag(imageId, getAdapterPosition());
            return;
        }

        Object oldPp = view.getTag(imageId);
        if (oldPp != null) {// holder复用
            if ((int) oldPp != getAdapterPosition()) {// holder复用后可能出现图片闪烁，原图片未加载出来时就被改变了
                Glide.with(view).clear(view);// 清除旧图
            }
        }
        GlideManager.get(view.getContext())
                .load(url)
                .isCircle()
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .error(R.drawable.social_icon_occupation_head_pic)
                .preLoadQuality()
                .into(view);
        view.setTag(imageId, getAdapterPosition());
    }

    /**
     * Same request as loadImage, except that an empty url only clears the view and shows no
     * placeholder.
     */
    protected void loadBlurImage(ImageView view, String url) {
        int imageId = view.getId();
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);// 清除旧图
            view.setTag(imageId, getAdapterPosition());
            return;
        }

        Object oldPp = view.getTag(imageId);
        if (oldPp != null) {// holder复用
            if ((int) oldPp != getAdapterPosition()) {// holder复用后可能出现图片闪烁，原图片未加载出来时就被改变了
                Glide.with(view).clear(view);// 清除旧图
            }
        }


        GlideManager.get(view.getContext())
                .load(url)
                .setRadius(getRadius(), getCornerType())
                .setScaleType(ImageView.ScaleType.CENTER_CROP).preLoadQuality()
                .into(view);
        view.setTag(imageId, getAdapterPosition());
    }

    /**
     * defaultImgId serves as both placeholder and error image, the radius argument replaces
     * getRadius and no corner type is passed, and an empty url clears the view instead of showing
     * defaultImgId.
     */
    protected void loadImage(ImageView view, String url, int defaultImgId, int radius) {
        int imageId = view.getId();
        if (TextUtils.isEmpty(url)) {
            Glide.with(view).clear(view);
            view.setTag(imageId, getAdapterPosition());
            return;
        }

        Object oldPp = view.getTag(imageId);
        if (oldPp != null) {// holder复用
            if ((int) oldPp != getAdapterPosition()) {// holder复用后可能出现图片闪烁，原图片未加载出来时就被改变了
                Glide.with(view).clear(view);// 清除旧图
            }
        }

        GlideManager.get(view.getContext())
                .load(url)
                .placeholder(defaultImgId)
                .error(defaultImgId)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(radius)
                .preLoadQuality()
                .into(view);
        view.setTag(imageId, getAdapterPosition());
    }

    /**
     * 图片圆角大小，0为不圆角
     *
     * @return
     */
    protected int getRadius() {
        // 3 dp in pixels for the current display, e.g. 9 px at density 3.0; loadImage and
        // loadBlurImage pass it with getCornerType.
        return UIUtils.dp2px(itemView.getContext(), 3f);
    }

    /**
     * 设置圆角类型
     *
     * @return
     */
    protected RoundedCornersTransformation.CornerType getCornerType() {
        return RoundedCornersTransformation.CornerType.ALL;
    }


    /**
     * Null-safe, and it skips both the change and the VdsAgent report when the view already has
     * that visibility.
     */
    protected void optionVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    /**
     * Null or empty content hides the view and leaves its old text in place.
     */
    protected void setText(TextView view, String content) {
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(view, View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(view, View.VISIBLE);
            view.setText(content);
        }
    }

}
