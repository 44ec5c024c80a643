/*
 * Binds one row of the personal space follow or fans list from a
 * SocialPersonalSpaceFansOrFollowViewData. recyclerConvert fills the whole SocialUserView and
 * registers its clicks. refreshPartial rewrites only the follow state, so a follow change can
 * redraw a row without rebinding the avatar, name or labels. convert accepts any item of that type
 * and returns null for others.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceFansOrFollowViewData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.SocialUserView;

import java.util.List;

/**
 * 个人空间-关注-粉丝列表代理类
 *
 */
public class SocialPersonalSpaceFansOrFollowDelegate extends
    ItemViewDelegate<SocialPersonalSpaceFansOrFollowViewData> {

  @Override
  public int getItemViewLayoutId() {
    return R.layout.social_item_personal_space_fans_or_follow;
  }

  @Override
  public void refreshPartial(BaseViewHolder holder, SocialPersonalSpaceFansOrFollowViewData data) {
    SocialUserView userView = holder.getView(R.id.userview);
    userView.setFollow(data.getUserId(), data.getFollowStatus());
  }

  @Override
  public void recyclerConvert(BaseViewHolder holder, SocialPersonalSpaceFansOrFollowViewData data) {
    SocialUserView userView = holder.getView(R.id.userview);
    userView.setCircleHeadImage(data.getAvatar(), holder.getAdapterPosition());
    userView.setAuthority(data.getUserType());
    userView.setUserName(SocialStringUtils.isNull(data.getUserName()));
    List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabels = data.getUserCarOwnerLabelsViewData();
    // Only the first car-owner label is shown. A null or empty list falls back to label type 0
    // with an empty image, and the identity role is passed in both branches.
    if (userCarOwnerLabels != null && userCarOwnerLabels.size() > 0) {
      SocialUserCarOwnerLabelsViewData carOwnerLabel = userCarOwnerLabels.get(0);
      userView.setIdentity(carOwnerLabel.getLabelType(),
          carOwnerLabel.getLabelImg(), SocialStringUtils.isNull(data.getIdentityRole())
      );
    } else {
      userView.setIdentity(0,
          "", SocialStringUtils.isNull(data.getIdentityRole())
      );
    }
    userView.setFollow(data.getUserId(), data.getFollowStatus());
    // Clicks are registered by the ids of the follow button and the avatar inside SocialUserView,
    // so the adapter's child-click handler receives those view ids.
    holder.addOnClickListener(userView.getTvFollow().getId());
    holder.addOnClickListener(userView.getIvAvatar().getId());
  }

  @Override
  protected SocialPersonalSpaceFansOrFollowViewData convert(Object item) {
    if (item instanceof SocialPersonalSpaceFansOrFollowViewData) {
      return (SocialPersonalSpaceFansOrFollowViewData) item;
    }
    return null;
  }
}
