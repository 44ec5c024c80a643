/*
 * Data-free marker entry that only selects the no-comments row in the friend detail list.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

public class SocialFriendArticleCommentNoData implements ISocialFriendDetailData{
    @Override
    public int getItemType() {
        return R.id.social_friend_detail_item_comment_no;
    }


}
