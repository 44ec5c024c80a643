/*
 * Stateless vote-list entry whose getItemType always returns R.id.social_vote_item_vote_title.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

public class SocialVoteHeaderData implements ISocialFriendDetailData {


    @Override
    public int getItemType() {
        return R.id.social_vote_item_vote_title;
    }
}
