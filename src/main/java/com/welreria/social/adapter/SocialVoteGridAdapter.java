/*
 * Binds vote options that carry an image into a grid of fixed-size cells. Each cell's image size
 * comes from the screen width, and vote state is drawn through a shared VoteItemHelper.
 * setSocialVoteDetailViewData must run before items bind: it sets the finished flag and the cell
 * size, and convert reads the detail data without a null check. Each bind hands the server's
 * own-vote ids to the helper and passes a listener that checks login and the finished state. That
 * listener redraws the tapped cell and, only in single-select mode, forwards the tap to the
 * listener set through setOnVoteClickListener.
 */
package com.welreria.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialFriendDetailData;
import com.welreria.social.model.vo.SocialVoteDetailViewData;
import com.welreria.social.model.vo.SocialVoteItemData;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.view.rapp.ui.friendarticledetail.adapter.SocailFriendArticleAdapter;

import java.util.Arrays;
import java.util.List;

public class SocialVoteGridAdapter extends SocailFriendArticleAdapter {
    /**
     * Fallback cell size in pixels; both values are replaced once setSocialVoteDetailViewData
     * runs.
     */
    private int itemWidth = ConvertUtils.dp2px(141);
    private int itemHeight = ConvertUtils.dp2px(135);

    private boolean finished;
    private SocialVoteDetailViewData socialVoteDetailViewData;
    private VoteItemHelper voteItemHelper;
    private VoteItemHelper.OnVoteClickListener onVoteClickListener;
    private boolean singleSelect;
    /**
     * Single view type: vote items with an image, registered against this same id in
     * registerItemType.
     */
    private static final List<Integer> idList = Arrays.asList(R.id.social_vote_item_vote_item_img);

    public SocialVoteGridAdapter() {
        voteItemHelper = new VoteItemHelper();
    }

    public void setSocialVoteDetailViewData(SocialVoteDetailViewData socialVoteDetailViewData) {
        this.socialVoteDetailViewData = socialVoteDetailViewData;

        finished = socialVoteDetailViewData != null && socialVoteDetailViewData.isFinished();
        // Screen width minus 31dp on each side, halved for two cells, minus 1dp. For example, at
        // 1080px wide and 3px per dp: 1080 - 186 = 894, 894 / 2 = 447, 447 - 3 = 444 wide, and 444
        // * 135 / 141 = 425 high.
        int width = ScreenUtils.getAppScreenWidth() - ConvertUtils.dp2px(31) * 2;
        width = width / 2;
        width = width - ConvertUtils.dp2px(1);
        itemWidth = width;
        // The multiply runs before the division, so the height keeps the 141:135 aspect ratio.
        itemHeight = width * 135 / 141;
    }

    @Override
    public List<Integer> getIdsList() {
        return idList;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /**
     * Returns the helper's own selection list as held, not a copy, with the ids the user has
     * tapped locally.
     */
    public List<String> getMyVoteIds() {
        if (voteItemHelper != null) {
            return voteItemHelper.getMySelectedVoteIds();
        }
        return null;
    }

    @Override
    protected void registerItemType() {
        getMultiTypeDelegate().registerItemType(R.id.social_vote_item_vote_item_img, R.layout.social_vote_layout_box_img);
    }

    public void setOnVoteClickListener(VoteItemHelper.OnVoteClickListener onVoteClickListener) {
        this.onVoteClickListener = onVoteClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ISocialFriendDetailData item) {
        super.convert(helper, item);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        params.bottomMargin = ConvertUtils.dp2px(12);
        // Even positions get a right margin and odd positions a left one, so an even cell followed
        // by an odd one sits 12dp apart while the outer edges stay flush.
        if (helper.getLayoutPosition() % 2 == 0) {
            params.leftMargin = 0;
            params.rightMargin = ConvertUtils.dp2px(6);
        } else {
            params.leftMargin = ConvertUtils.dp2px(6);
            params.rightMargin = 0;
        }
        helper.itemView.setLayoutParams(params);
        if (helper.getItemViewType() == R.id.social_vote_item_vote_item_img && item instanceof SocialVoteItemData) {
            SocialVoteItemData voteItemData = (SocialVoteItemData) item;
            // Copies the overall total onto the item so the helper can compute this option's share
            // of the votes.
            voteItemData.setVoteTotalNumber(socialVoteDetailViewData.getVoteTotalNumber());
            ImageView iv_image_box = helper.getView(R.id.iv_vote);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv_image_box.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemHeight;
            iv_image_box.setLayoutParams(lp);
            // The Glide load is capped to the cell size and center-cropped into it.
            GlideManager.get(mContext).preLoadQuality(itemWidth).maxBmpHeight(itemHeight).setScaleType(ImageView.ScaleType.CENTER_CROP).load(voteItemData.getVoteImgUrl()).into(iv_image_box);
            View iv_check = helper.getView(R.id.iv_check);
            // The checkbox is hidden once voting has finished or in single-select mode.
            iv_check.setVisibility(finished || singleSelect ? View.GONE : View.VISIBLE);
            // Refreshed on every bind so the helper works from the latest own-vote ids in the
            // detail data.
            voteItemHelper.setMyVoteIds(socialVoteDetailViewData.getMyVoteIds());
            voteItemHelper.setVoteItem(helper, voteItemData, singleSelect, finished, new VoteItemHelper.OnVoteClickListener() {
                @Override
                public void onVoteClick(int pos, List<String> list) {
                    // Taps while logged out open login instead; taps after the vote finished are
                    // ignored, checking both the cached flag and the live detail data.
                    if(!SocialLoginUtils.checkLogin()){
                        SocialLoginUtils.gotoLogin();
                        return;
                    }
                    if (finished || socialVoteDetailViewData.isFinished()) {
                        return;
                    }
                    // Redraws the tapped cell so its checkbox follows the helper's toggled
                    // selection; in multi-select mode nothing else happens.
                    refreshNotifyItemChanged(helper.getLayoutPosition());
                    if(!singleSelect){
                        return;
                    }
                    if (onVoteClickListener != null) {
                        onVoteClickListener.onVoteClick(pos, list);
                    }
                }

                @Override
                public boolean containsMineVote() {
                    if(!SocialLoginUtils.checkLogin()){
                        return false;
                    }
                    return socialVoteDetailViewData != null
                            && socialVoteDetailViewData.getMyVoteIds() != null
                            && socialVoteDetailViewData.getMyVoteIds().size() > 0;
                }

                @Override
                public boolean containsMineVote(String dataId) {
                    if(!SocialLoginUtils.checkLogin()){
                        return false;
                    }
                    if (socialVoteDetailViewData != null
                            && socialVoteDetailViewData.getMyVoteIds() != null
                            && socialVoteDetailViewData.getMyVoteIds().size() > 0) {
                        return socialVoteDetailViewData.getMyVoteIds().contains(dataId);
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
        super.onBindViewHolder(holder, positions, payloads);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        try {
            return super.getItemView(layoutResId, parent);
        } catch (Exception e) {
            e.printStackTrace();
            return new TextView(parent.getContext());
        }
    }
}
