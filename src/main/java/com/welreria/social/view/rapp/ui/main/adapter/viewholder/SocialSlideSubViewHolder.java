/*
 * Binds one slide of a carousel. The constructor caches the background, avatar, badge, name,
 * count, title and identity views, and listens for taps on the avatar and on the whole card.
 * onBindViewHolder stores the item in mData and fills the views. onClick forwards the tapped view
 * and adapter position to the listener, then reports a module-click event built from the shown
 * title and mData's business type. Because onClick reads mData, a bind must happen before any tap.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialSlideData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.widget.SociaBannerImageView;

public class SocialSlideSubViewHolder extends SocialBaseViewHolder<SocialSlideData> implements View.OnClickListener {
    private final SociaBannerImageView ivBg;
    private final ImageView ivAvatar;
    private final ImageView ivAvatarSign;
    private final TextView tvName;
    private final TextView tvNum;
    private final TextView tvTitle;
    private final ImageView ivCarIdentity;
    private SocialItemClickListener socialItemClickListener;
    /**
     * Kept from the last bind so that onClick can read the business type. It is null until the
     * first bind.
     */
    private SocialSlideData mData;

    public SocialSlideSubViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_social_slide_sub_widget, parent, false));
        ivBg = itemView.findViewById(R.id.iv_bg);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        ivAvatarSign = itemView.findViewById(R.id.iv_avatar_sign);
        tvName = itemView.findViewById(R.id.tv_name);
        tvNum = itemView.findViewById(R.id.tv_num);
        tvTitle = itemView.findViewById(R.id.tv_title);
        ivCarIdentity = itemView.findViewById(R.id.iv_car_identity);

        ivAvatar.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SocialSlideData data, int position) {
        mData = data;
        // The badge shows only when the user type equals 3. It is set on every bind, so a recycled
        // holder does not keep the previous slide's badge.
        ivAvatarSign.setVisibility(data.getUserType() == 3 ? View.VISIBLE : View.GONE);
        loadBlurImage(ivBg, data.getImgPath());
        loadCircleImage(ivAvatar, data.getAvatar());
        tvName.setText(data.getNikeName());
        // Both branches hide the count view. The else branch also sets its text to "N 浏览", where N
        // is the browse number passed through SocialNumberUtils.formatNum.
        if (data.getBusinessType() == 999) {
            tvNum.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvNum, View.GONE);
        } else {
            tvNum.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvNum, View.GONE);
            tvNum.setText(String.format("%s 浏览", SocialNumberUtils.formatNum(data.getBrowseNumber())));
        }

        tvTitle.setText(data.getTitle());
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
        // Reported on every tap, whether or not a listener is set, using the label "banner" and
        // the title text currently on screen.
        SocialGioUtils.homePageModuleClickGio(tvTitle.getText(), mData.getBusinessType(), "banner");
        NBSActionInstrumentation.onClickEventExit();
    }
}
