/*
 * Stateless vote-list entry whose getItemType always returns R.id.social_vote_item_footer.
 */
package com.welreria.social.model.vo;

import com.welreria.social.R;

public class SocialVoteFooterData implements ISocialFriendDetailData {
    @Override
    public int getItemType() {
        return R.id.social_vote_item_footer;
    }
}
