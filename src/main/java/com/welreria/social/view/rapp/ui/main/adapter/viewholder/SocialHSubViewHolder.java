/*
 * Holder for an image-and-label card in a horizontal list, with the whole card clickable. Its
 * image goes through loadHvImage, a variant of the base loader. That variant keeps the same
 * position-tag check but leaves out the preLoadQuality step.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialHSubData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialHSubViewHolder extends SocialBaseViewHolder<SocialHSubData> implements View.OnClickListener {


    private SocialItemClickListener socialItemClickListener;
    private final ImageView ivSubImage;
    private final TextView tvSubImage;

    public SocialHSubViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_recommend_h_widget, parent, false));
        // 12 dp in pixels (36 px at density 3.0), stored as the right-side spacing rect under the
        // decoration tag key.
        int itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getContext().getResources().getDisplayMetrics());
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0, 0, itemSpace, 0));

        itemView.setOnClickListener(this);
        ivSubImage = itemView.findViewById(R.id.iv_sub_image);
        tvSubImage = itemView.findViewById(R.id.tv_sub_image);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (socialItemClickListener != null) {
            // Passes the clicked card view and its adapter position at click time; nothing happens
            // without a listener.
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBindViewHolder(SocialHSubData data, int position) {
        tvSubImage.setText(data.getTitleStr());
        loadHvImage(ivSubImage, data.getImagePath());
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener mClickListener) {
        this.socialItemClickListener = mClickListener;
    }


    /**
     * Same tag scheme as the base loaders: the view's id is the tag key, and the stored adapter
     * position decides whether the old request is cleared. An empty url clears the view and shows
     * no placeholder. The corners use getRadius, which this class leaves at the 3 dp default.
     */
    protected void loadHvImage(ImageView view, String url) {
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
                .setRadius(getRadius(), getCornerType())
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .into(view);
        view.setTag(imageId, getAdapterPosition());
    }
}
