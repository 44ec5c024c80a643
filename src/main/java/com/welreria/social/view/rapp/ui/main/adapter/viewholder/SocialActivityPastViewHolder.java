/*
 * View holder for a past-activity card. The constructor inflates the layout, gives v_activity a
 * shadowed background with equal radii and caches the image and text views. Each bind then loads
 * the image and sets the title and duration. A click on the whole card goes to the item click
 * listener with the adapter position, and the two overrides supply a radius of 4dp in pixels and
 * the LEFT corner type.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityPastData;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.ShadowDrawable;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SocialActivityPastViewHolder extends SocialBaseViewHolder<SocialActivityPastData> implements View.OnClickListener {

    private final ImageView ivPast;
    private final TextView tvPastTitle;
    private final TextView tvPastDuration;
    private SocialItemClickListener socialItemClickListener;
    /**
     * 4dp converted to pixels once in the constructor and reused by both the shadow radii and
     * getRadius.
     */
    private final float _4dp;

    public SocialActivityPastViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_activity_past_widget, parent, false));
        itemView.setOnClickListener(this);
        View v_activity = itemView.findViewById(R.id.v_activity);
        View fl_content = itemView.findViewById(R.id.fl_content);
        //关闭硬件加速,设置视图层类型
        fl_content.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // These sizes scale with screen density: at density 2.0, 8dp becomes 16px and 4dp becomes
        // 8px.
        float _8dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getContext().getResources().getDisplayMetrics());
        _4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, parent.getContext().getResources().getDisplayMetrics());

        //设置阴影
        ShadowDrawable shadowDrawable = new ShadowDrawable();
        // All eight radius entries equal _4dp. The activity card holder, by contrast, uses zero
        // for its first four entries.
        shadowDrawable.setRadii(new float[]{_4dp, _4dp, _4dp, _4dp, _4dp, _4dp, _4dp, _4dp});
        shadowDrawable.setShadowRadius(_8dp);
        shadowDrawable.setShadowColor(0x0e000000);
        v_activity.setBackground(shadowDrawable);
        ivPast = itemView.findViewById(R.id.iv_past);
        tvPastTitle = itemView.findViewById(R.id.tv_past_title);
        tvPastDuration = itemView.findViewById(R.id.tv_past_duration);
    }

    @Override
    public void onBindViewHolder(SocialActivityPastData data, int position) {
        // Every field is overwritten on each bind, so a recycled holder shows only the new item's
        // image, title and duration.
        loadImage(ivPast, data.getImagePath());
        tvPastTitle.setText(data.getActivityTitle());
        tvPastDuration.setText(data.getDuration());
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener listener) {
        this.socialItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (socialItemClickListener != null) {
            // The position is read at click time through getAdapterPosition, so it reflects any
            // moves since the item was bound. With no listener set, the click is ignored.
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getRadius() {
        // The cast truncates toward zero: at density 2.625, 4dp is 10.5px and the radius becomes
        // 10.
        return (int) _4dp;
    }

    @Override
    protected RoundedCornersTransformation.CornerType getCornerType() {
        return RoundedCornersTransformation.CornerType.LEFT;
    }
}
