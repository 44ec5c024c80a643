/*
 * Binds each entry of the user's received likes to a SocialUserView row. The row shows the avatar,
 * the authority badge, the name, and an identity built from the first car-owner label. The follow
 * button is hidden on every bind. Only the avatar is registered for child clicks, using the id of
 * the view returned by getIvAvatar.
 */
package com.welreria.social.view.rapp.ui.messagecenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocailPraiseMineData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.SocialUserView;

import java.util.List;

/**
 * 我的获赞
 */
public class SocialPraiseMineAdapter extends BaseQuickAdapter<SocailPraiseMineData.RowsEntity, BaseViewHolder> {

    private Context context = null;

    public SocialPraiseMineAdapter(Context context) {
        super(R.layout.social_adapter_praise_mine);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SocailPraiseMineData.RowsEntity item) {
        SocialUserView userView = helper.getView(R.id.userview);
        userView.setCircleHeadImage(item.getPhotoUrl(), helper.getAdapterPosition());
        userView.setAuthority(item.getUserType());
        userView.setUserName(SocialStringUtils.isNull(item.getUserName()));
        List<SocialUserCarOwnerLabelsViewData> userLabels = item.getUserCarOwnerLabelsViewData();
        // Only the first label is used. With a null or empty list, label type 0 and an empty image
        // are passed instead, and the identity role is still shown.
        if (userLabels != null && userLabels.size() > 0) {
            SocialUserCarOwnerLabelsViewData newStr = userLabels.get(0);
            userView.setIdentity(newStr.getLabelType(), newStr.getLabelImg(), SocialStringUtils.isNull(item.getIdentityRole()));
        } else {
            userView.setIdentity(0, "", SocialStringUtils.isNull(item.getIdentityRole()));
        }
        // Hidden on every bind, so a recycled row never keeps a visible follow button.
        TextView tvFollow = userView.getTvFollow();
        tvFollow.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvFollow, View.GONE);
        helper.addOnClickListener(userView.getIvAvatar().getId());
    }
}
