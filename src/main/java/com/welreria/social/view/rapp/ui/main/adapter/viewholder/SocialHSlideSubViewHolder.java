/*
 * Holder for a card in a horizontal slider that shows a title, text, an optional badge text and
 * two stacked images. Binding loads both images. When the item's isShow flag is set, it
 * cross-fades from the first image to the second; otherwise it resets to the first. A click goes
 * to the adapter's listener and is then reported to analytics with the shown title and the
 * business type of the item last bound.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialHSlideSubData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialViewUtils;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;

public class SocialHSlideSubViewHolder extends SocialBaseViewHolder<SocialHSlideSubData> implements View.OnClickListener {


    private final ImageView ivImageFirst;
    private final ImageView ivImageTwo;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvIconContent;

    private SocialItemClickListener socialItemClickListener;
    private SocialHSlideSubData mData;

    public SocialHSlideSubViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_recommend_h_slide_widget, parent, false));
        // Three spacing rects in pixels are stored under separate tag keys: 16 dp on the left, a
        // 10 dp right gap under the shared decoration key, and 16 dp on the right.
        int leftItemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getContext().getResources().getDisplayMetrics());
        int centerItemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getContext().getResources().getDisplayMetrics());
        int rightItemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getContext().getResources().getDisplayMetrics());
        itemView.setTag(R.id.social_item_left_decoration_rect, new Rect(leftItemSpace, 0, 0, 0));
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0, 0, centerItemSpace, 0));
        itemView.setTag(R.id.social_item_right_decoration_rect, new Rect(0, 0, rightItemSpace, 0));
        itemView.setOnClickListener(this);
        ivImageFirst = itemView.findViewById(R.id.iv_image_first);
        ivImageTwo = itemView.findViewById(R.id.iv_image_two);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvIconContent = itemView.findViewById(R.id.tv_icon_content);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        // Runs whether or not a listener is set and reads mData from the last bind, so a bind must
        // happen before any click.
        SocialGioUtils.homePageModuleClickGio(tvTitle.getText(), mData.getBusinessType(), "传送门");
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBindViewHolder(SocialHSlideSubData mData, int position) {
        // Kept for the analytics call in onClick.
        this.mData = mData;
        // Null and empty title or content both become an empty string, so a recycled holder does
        // not keep the previous item's text.
        tvTitle.setText(TextUtils.isEmpty(mData.getTitle()) ? "" : mData.getTitle());
        tvContent.setText(TextUtils.isEmpty(mData.getContent()) ? "" : mData.getContent());
        // The badge text is hidden when empty, and the change is reported to VdsAgent in the same
        // way as in the base helpers.
        if (TextUtils.isEmpty(mData.getIconContent())) {
            tvIconContent.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvIconContent, View.GONE);
        } else {
            tvIconContent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvIconContent, View.VISIBLE);
            tvIconContent.setText(mData.getIconContent());
        }
        // Both images are loaded on every bind, so a recycled holder never keeps another item's.
        loadImage(ivImageFirst, mData.getImagePath1());
        loadImage(ivImageTwo, mData.getImagePath2());
        if (mData.isShow()) {
            // The fade only runs while the second image is not yet visible, so rebinding a card
            // that has already switched does not replay the 300 ms animation.
            if (ivImageTwo.getVisibility() != View.VISIBLE) {
                SocialViewUtils.fadeOut(ivImageFirst, 300, null);
                SocialViewUtils.fadeIn(ivImageTwo, 300, null);
            }
        } else {
            // The not-shown state resets to the first image only. That way a later isShow bind
            // can fade to an image that is already loaded.
            ivImageFirst.setVisibility(View.VISIBLE);
            ivImageTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener mClickListener) {
        this.socialItemClickListener = mClickListener;
    }


}
