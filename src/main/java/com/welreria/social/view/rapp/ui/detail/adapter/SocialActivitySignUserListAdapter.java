/*
 * Binds each signed-up user row from SocialActivitySignUserViewData into a SocialUserView: avatar,
 * user type, name and identity label, all in the one item layout given to the base adapter. The
 * avatar click is registered so that the hosting screen's item-child listener, which checks for
 * the avatar id, can open that user's page.
 */
package com.welreria.social.view.rapp.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivitySignUserViewData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.SocialUserView;

import java.util.List;

/**
 * <pre>
 *  功能描述:  车友活动已报名用户列表适配器
 * <pre>
 */
public class SocialActivitySignUserListAdapter extends BaseQuickAdapter<SocialActivitySignUserViewData, BaseViewHolder> {

    public SocialActivitySignUserListAdapter(List<SocialActivitySignUserViewData> data) {
        super(R.layout.social_item_activity_sign_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialActivitySignUserViewData item) {
        // 用户头像、昵称等数据展示
        SocialUserView userView = helper.getView(R.id.userview);
        // 头像
        userView.setCircleHeadImage(item.getPhotoUrl(), helper.getAdapterPosition());
        // 蓝V信息
        userView.setAuthority(item.getUserType());
        // 昵称
        userView.setUserName(SocialStringUtils.isNull(item.getUserName()));
        // 认证人标签
        List<SocialUserCarOwnerLabelsViewData> propertyDataList = item.getUserCarOwnerLabelsViewData();
        // Only the first car-owner label is used. With none, type 0 and an empty image are passed
        // with the identity role text.
        if (null != propertyDataList && propertyDataList.size() > 0) {
            SocialUserCarOwnerLabelsViewData propertyData = propertyDataList.get(0);
            userView.setIdentity(propertyData.getLabelType(), propertyData.getLabelImg(), SocialStringUtils.isNull(item.getIdentityRole()));
        } else {
            userView.setIdentity(0, "", SocialStringUtils.isNull(item.getIdentityRole()));
        }
        // The id comes from the avatar view inside SocialUserView, which is the id the sign-user
        // activity's click handler compares against.
        helper.addOnClickListener(userView.getIvAvatar().getId()); // 头像
    }
}
