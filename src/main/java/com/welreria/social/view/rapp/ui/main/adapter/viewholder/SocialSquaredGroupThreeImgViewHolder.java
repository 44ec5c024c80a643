/*
 * Shows one image of a three-image group and sizes the image view by the position passed to
 * onBindViewHolder. Position 0 becomes a 300 dp square, every other position is 111 dp wide and
 * 112 dp tall, and position 2 also gets 4 dp of top padding. Taps on the image are forwarded with
 * the current adapter position to the listener.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.video.cameralibrary.util.ScreenUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialSquaredGroupThreeImgViewHolder extends SocialBaseViewHolder<SocialSquaredGroupData> implements View.OnClickListener {
    private final ImageView imageView;
    private final FrameLayout frameLayout;
    private SocialItemClickListener socialItemClickListener;

    public SocialSquaredGroupThreeImgViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_group_three_image, parent, false));
        imageView = itemView.findViewById(R.id.iv_image);
        frameLayout = itemView.findViewById(R.id.rl_frameLayout);
        imageView.setOnClickListener(this);
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    public void onBindViewHolder(SocialSquaredGroupData data, int position) {
        // Padding is reset first because holders are recycled. A view last bound at position 2
        // would otherwise keep its 4 dp top padding at other positions.
        imageView.setPadding(0,0,0,0);
        if(position==0){
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Width and height get the same value, 300 dp in pixels, truncated to an int by the
            // cast.
            layoutParams.height = layoutParams.width = (int) ScreenUtils.dip2px(imageView.getContext(), 300) ;
            imageView.setLayoutParams(layoutParams);
        }else {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Every position other than 0 gets a near-square cell, one dp taller than it is wide,
            // and each dimension is truncated to an int separately.
            float width = ScreenUtils.dip2px(imageView.getContext(), 111);
            float height = ScreenUtils.dip2px(imageView.getContext(), 112);
            layoutParams.width =(int)width;
            layoutParams.height = (int)height;
            imageView.setLayoutParams(layoutParams);
            if(position==2){
                // The layout height stays fixed at 112 dp, so the 4 dp of padding shrinks the
                // image area from the top rather than making the view taller.
                int height1 = (int) ScreenUtils.dip2px(imageView.getContext(), 4);
                imageView.setPadding(0,height1,0,0);
            }
        }
        loadImage(imageView, data.getImagePath());
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (socialItemClickListener != null) {
            // Taps before a listener is set are dropped. The position passed on is the adapter
            // position at click time, not the position used for sizing.
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
