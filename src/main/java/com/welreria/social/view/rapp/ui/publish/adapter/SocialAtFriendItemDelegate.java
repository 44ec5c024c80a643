/*
 * Binds one row of the @-friend search list. It fills a SocialUserView with the avatar, authority,
 * name, first car-owner label and identity role. It hides the follow button and registers avatar
 * and row taps with the holder. The name stays plain unless setSearchContent has stored a
 * non-empty key that the name contains; in that case the first match is colored. The key is shared
 * by every row this delegate binds, so rows bound after a call to setSearchContent use the new
 * key.
 */
package com.welreria.social.view.rapp.ui.publish.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialSearchFriendListViewData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.SocialUserView;

import java.util.List;

public class SocialAtFriendItemDelegate extends ItemViewDelegate<SocialSearchFriendListViewData> {

    /**
     * Current search key. It stays null until setSearchContent runs, and TextUtils.isEmpty in
     * recyclerConvert treats null the same as empty.
     */
    private String  searchContent;
    private Context mContext;

    public SocialAtFriendItemDelegate(Context context) {
        mContext = context;
    }

    public void setSearchContent(String key) {
        // Stores null as "", so the field can only be null before the first call.
        searchContent = TextUtils.isEmpty(key) ? "" : key;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.social_item_search_at_friend;
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, SocialSearchFriendListViewData item) {

    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialSearchFriendListViewData item) {
        SocialUserView userView = holder.getView(R.id.userview);
        userView.setCircleHeadImage(item.getUserPhoto(), holder.getAdapterPosition());
        userView.setAuthority(item.getUserType());

        if (item.getUserName() != null) {
            String userName = item.getUserName();
            if (TextUtils.isEmpty(searchContent)) {
                userView.setUserName(userName);
            } else {
                // The match is case-sensitive and only the first occurrence is colored. For
                // example, name "Alice" with key "li" gives indexOf 1, so the span covers
                // characters 1 to 3.
                if (userName.contains(searchContent)) {
                    SpannableString spannableString = new SpannableString(userName);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_08A8D0)), userName.indexOf(searchContent), userName.indexOf(searchContent) + searchContent.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    userView.setUserName(spannableString);
                } else {
                    userView.setUserName(userName);
                }
            }
        }

        List<SocialUserCarOwnerLabelsViewData> carLabels = item.getUserCarOwnerLabelsViewData();
        if (carLabels != null && carLabels.size() > 0) {
            // Only the first label is shown. With a null or empty list, type 0 and an empty image
            // are passed instead.
            SocialUserCarOwnerLabelsViewData carLabel = carLabels.get(0);
            int labelType = carLabel.getLabelType();
            String labelImg = carLabel.getLabelImg();
            userView.setIdentity(labelType, labelImg, SocialStringUtils.isNull(item.getIdentityRole()));
        } else {
            userView.setIdentity(0, "", SocialStringUtils.isNull(item.getIdentityRole()));
        }
        // 不显示关注按钮
        TextView tvFollow = userView.getTvFollow();
        tvFollow.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvFollow, View.GONE);

        // Registering these ids lets the adapter's item-child click listener receive avatar taps
        // and whole-row taps.
        holder.addOnClickListener(userView.getIvAvatar().getId());
        holder.addOnClickListener(R.id.ll_item);
    }
}
