/*
 * View holder for an ad widget with a title, a description, an optional "more" link, an operation
 * button and up to five cover images. Binding sets the texts, toggles the visibility of the more
 * link and each image, and reports every visibility change to the VdsAgent SDK. Taps on the more
 * link, the button or any image all go to one listener along with the tapped view and the adapter
 * position, so the listener tells them apart by the view.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialAdData;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

import java.util.List;

public class SocialAdViewHolder extends SocialBaseViewHolder<SocialAdData> implements View.OnClickListener {

    /**
     * Fixed at five slots, all filled in the constructor. Binding never shows more images than
     * there are slots.
     */
    private ImageView[] mImgIvs = new ImageView[5];
    private TextView mTitleTv;
    private TextView mMoreTv;
    private TextView mDescriptionTv;
    private Button mOperationBtn;
    private SocialItemClickListener mItemClickListener;
    /**
     * Holds the last bound item and is replaced on every bind.
     */
    private SocialAdData mData;

    public SocialAdViewHolder(ViewGroup parent) {
        super(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.social_item_social_ad_widget
                        , parent
                        , false)
        );
        mTitleTv = itemView.findViewById(R.id.tv_title);
        mMoreTv = itemView.findViewById(R.id.tv_more);
        mDescriptionTv = itemView.findViewById(R.id.tv_description);
        mOperationBtn = itemView.findViewById(R.id.btn_operation);

        mImgIvs[0] = itemView.findViewById(R.id.iv_img1);
        mImgIvs[1] = itemView.findViewById(R.id.iv_img2);
        mImgIvs[2] = itemView.findViewById(R.id.iv_img3);
        mImgIvs[3] = itemView.findViewById(R.id.iv_img4);
        mImgIvs[4] = itemView.findViewById(R.id.iv_img5);
        mMoreTv.setOnClickListener(this);
        mOperationBtn.setOnClickListener(this);
        mImgIvs[0].setOnClickListener(this);
        mImgIvs[1].setOnClickListener(this);
        mImgIvs[2].setOnClickListener(this);
        mImgIvs[3].setOnClickListener(this);
        mImgIvs[4].setOnClickListener(this);
    }

    /**
     * Returns 0, where the other holders return their 4dp pixel radius.
     */
    @Override
    protected int getRadius() {
        return 0;
    }

    @Override
    public void onBindViewHolder(SocialAdData data, int position) {
        mData = data;
        setText(mTitleTv, data.getTitle());
        setText(mDescriptionTv, data.getDescription());
        // The more link is hidden with GONE when getWidgetShowRdto is null. GONE frees its space,
        // unlike the INVISIBLE used for the image slots below.
        int moreVisibility = data.getWidgetShowRdto() == null ? View.GONE : View.VISIBLE;
        mMoreTv.setVisibility(moreVisibility);
        VdsAgent.onSetViewVisibility(mMoreTv, moreVisibility);
        // The button text depends on the button content's own widgetShowRdto, and a null there
        // passes null text to setText. getButtonContent itself is dereferenced here, so it must be
        // non-null.
        setText(mOperationBtn, data.getButtonContent().getWidgetShowRdto() == null ? null : data.getButtonContent().getButtonName());
        List<SocialAdData.CoverImageList> images = data.getCoverImageList();
        // only as many images as there are image views
        for (int i = 0; i < mImgIvs.length; i++) {
            // INVISIBLE keeps each slot's space, so the row layout stays fixed. For example, with
            // 3 images, slots 0 to 2 load getSmallImage, slots 3 and 4 are hidden and cleared, and
            // a sixth image would be ignored. The image list must be non-null.
            int imgVisibility = i < images.size() ? View.VISIBLE : View.INVISIBLE;
            mImgIvs[i].setVisibility(imgVisibility);
            VdsAgent.onSetViewVisibility(mImgIvs[i], imgVisibility);
            if (i < images.size()) {
                loadImage(mImgIvs[i], images.get(i).getSmallImage());
            } else {
                // Clearing the drawable stops a recycled holder from showing an image left over
                // from an earlier item.
                mImgIvs[i].setImageDrawable(null);
            }
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The listener is called without a null check, so it must be set before the first click.
        mItemClickListener.onItemChildClick(v, getAdapterPosition());
        NBSActionInstrumentation.onClickEventExit();
    }
}
