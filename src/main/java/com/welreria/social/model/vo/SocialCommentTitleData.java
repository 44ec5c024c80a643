/*
 * Comment section title row with a fixed item type and no data.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

/**
 * 评论Title数据类
 */
public class SocialCommentTitleData implements ISocialFriendDetailData {
    @Override
    public int getItemType() {
        return R.id.social_vote_item_comment_title;
    }
}
