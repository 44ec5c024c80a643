/*
 * Handles clicks in the friends feed by resolving the clicked row from the fragment's list and
 * dispatching on the clicked view's id. Follow, avatar, nickname and the quoted user's name open
 * personal space pages tagged with a fixed source label and the tab name given at construction.
 * Share, like and comment go to the fragment, and like requires a login. Any other view opens the
 * row's business detail. Nested child clicks reuse the same handling, so the child position is
 * ignored.
 */
package com.welreria.social.view.rapp.ui.main.adapter.event;

import android.text.TextUtils;
import android.view.View;

import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialSocialData;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.view.rapp.ui.main.fragment.friends.SocialFriendsFragment;

import java.util.List;

/**
 * <pre>
 *     desc   : 社交Item点击事件
 * </pre>
 */
public class SocialFriendsClickListenerImpl implements SocialItemClickListener {
    private final SocialFriendsFragment socialFriendsFragment;
    private String tabName;
    public SocialFriendsClickListenerImpl(SocialFriendsFragment socialFriendsFragment,String tabName) {
        this.socialFriendsFragment = socialFriendsFragment;
        this.tabName = tabName;
    }

    @Override
    public void onItemChildClick(View view, int position) {
        List<ISocialSocialData> datas = socialFriendsFragment.getListData();
        // Guards against a missing or empty list and an out-of-range position before indexing,
        // then skips rows that are not SocialFriendsData.
        if (null == datas
                || datas.size() == 0
                || position < 0
                || position >= datas.size()) {
            return;
        }

        ISocialSocialData socialData = datas.get(position);
        if (socialData == null
                || !(socialData instanceof SocialFriendsData)) {
            return;
        }

        SocialFriendsData data = (SocialFriendsData) socialData;
        if (view.getId() == R.id.tv_follow) {
            // Both listed attention codes open the user's space. Any other attention value,
            // including null, calls changeAttend and tracks the follow click with that value.
            if (TextUtils.equals(data.getAttention(), "10071001")) {
                SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(data.getUserId()),"探索",tabName);

            } else if (TextUtils.equals(data.getAttention(), "10071003")) {
                SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(data.getUserId()),"探索",tabName);

            } else {
                // 加关注
                socialFriendsFragment.changeAttend(data);
                SocialGioUtils.followClickGio("空间站",data.getAttention());
            }
        } else if (view.getId() == R.id.iv_avatar
                || view.getId() == R.id.tv_nickname) {
            // 点击头像、昵称
            SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(data.getUserId()),"探索",tabName);

        } else if (view.getId() == R.id.iv_sub_inner_avatar
                || view.getId() == R.id.tv_sub_name) {
            // 原创车友头像
            SocialFriendsData.SocialFriendsCommentData socialFriendsCommentData = data.getCommentData();
            // Without comment data, a click on the quoted author does nothing.
            if (socialFriendsCommentData != null) {
                SocialMainRouterNavigator.navToPersonalSpacePage(String.valueOf(socialFriendsCommentData.getUserId()),"探索",tabName);

            }
        } else if (view.getId() == R.id.ll_share) {
            // 分享
            socialFriendsFragment.showShareDialog(data);

        } else if (view.getId() == R.id.ll_like) {
            // 点赞\喜欢
            if (SocialLoginUtils.checkLogin()) {
                // Only a logged-in user reaches frirndEnjoy. Otherwise the login page opens and
                // the like is not retried here.
                socialFriendsFragment.frirndEnjoy(data.getPstatus(), data.getBusinessType(),
                        data.getBusinessId(), position);
            } else {
                SocialLoginUtils.gotoLogin();
            }
        } else if (view.getId() == R.id.ll_comment_box) {
            // 打开评论
            if (data != null){
                socialFriendsFragment.showCommentInputDialog(data, position);
            }
        } else {
            // 点击子内容
            gteBusinessTypeJump(data.getBusinessType(), data.getBusinessId());
            // The large-picture event is tracked only when the row has an image list, yet the
            // navigation above runs for every row.
            if (null != data
                    && null != data.getImagesList()) {
                SocialGioUtils.largePicClickGio(data.getTitle(),data.getBusinessType());
            }
        }

    }

    @Override
    public void onItemChildChildClick(View view, int position, int childPosition) {

        onItemChildClick(view, position);
    }


    /**
     * Type 1004 opens the information detail. Every other type, including unknown ones, opens the
     * friend detail with the type as a string.
     */
    private void gteBusinessTypeJump(int businessType, String businessId) {
        if (businessType == 1004) {
            // 资讯
            SocialMainRouterNavigator.navToInformationDetail(businessId);
        } else {
            SocialMainRouterNavigator.navToFriendDetail(businessId, String.valueOf(businessType));

        }
    }
}
