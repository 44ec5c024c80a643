/*
 * Renders vote-style trend items in a list. It reuses the parent no-image delegate's binding,
 * swaps in a vote layout, and adds the vote title. It accepts only trend data whose UI style is 4.
 */
package com.welreria.social.adapter.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalSpaceTrendsNoImgDelegate;

/**
 * @Describe 投票
 */
public class SocialMyJoinVoteDelegate extends SocialPersonalSpaceTrendsNoImgDelegate {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.social_item_layout_vote;
    }

    @Override
    public void recyclerConvert(BaseViewHolder helper, SocialPersonalSpaceTrendsViewData t) {
        // The parent binding runs first, so the shared trend fields are filled before the vote
        // title is set on top of them.
        super.recyclerConvert(helper, t);
        helper.setText(R.id.tv_vote_title, t.getVoteTitle());
    }

    @Override
    protected SocialPersonalSpaceTrendsViewData convert(Object item) {
        if (item instanceof SocialPersonalSpaceTrendsViewData) {
            SocialPersonalSpaceTrendsViewData data = (SocialPersonalSpaceTrendsViewData) item;
            // Style 4 is the only match. Any other style, or any item that is not trend data,
            // falls through to return null.
            if (4 == data.getUiStyle()) {
                return data;
            }
        }
        return null;
    }

}
