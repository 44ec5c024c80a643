/*
 * Binds the list on a vote detail screen. It extends the friend article adapter by registering
 * vote layouts, then adds vote handling after the base class has bound each row. Text vote rows go
 * through one shared VoteItemHelper. Image votes go through a nested two-column
 * SocialVoteGridAdapter. The title row and the footer (status text and vote button) are also bound
 * here, as is a score-sending row with avatars of users who already sent. The vote rows, title and
 * footer read socialVoteDetailViewData, and the score row reads friendDetailsViewData, so both
 * setters must run before those rows bind. A single-select vote reports to the caller on each row
 * tap, while a multi-select vote reports only from the footer button with position -1.
 */
package com.welreria.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.welreria.social.R;
import com.welreria.social.model.bo.BonusUsersResponse;
import com.welreria.social.model.vo.ISocialFriendDetailData;
import com.welreria.social.model.vo.SocialFriendDetailsViewData;
import com.welreria.social.model.vo.SocialSendScoreData;
import com.welreria.social.model.vo.SocialVoteDetailViewData;
import com.welreria.social.model.vo.SocialVoteItemData;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.view.rapp.ui.friendarticledetail.adapter.SocailFriendArticleAdapter;

import java.util.Arrays;
import java.util.List;

public class SocialVoteDetailAdapter
    extends SocailFriendArticleAdapter {

    /**
     * View type ids this adapter reports through getIdsList to the base adapter.
     */
    private static final List<Integer> idList = Arrays.asList(
        R.id.social_friend_detail_item_head,
        R.id.social_vote_item_vote_item,
        R.id.social_vote_item_vote_item_img,
        R.id.social_friend_detail_item_img,
        R.id.social_friend_detail_item_ugc_video,
        R.id.social_friend_detail_item_pgc_video,
        R.id.social_vote_item_footer,
        R.id.social_friend_detail_item_time,
        R.id.social_friend_detail_item_score_send,
        R.id.social_friend_detail_item_comment_tip,
        R.id.social_friend_detail_item_comment,
        R.id.social_friend_detail_item_comment_no
    );
    /**
     * One helper is shared by every text vote row, so the ids selected across rows build up in it;
     * the footer button reads them from here.
     */
    private VoteItemHelper voteItemHelper = new VoteItemHelper();
    private VoteItemHelper.OnVoteClickListener onVoteClickListener;
    private OnScoreSendActionListener onScoreSendActionListener;
    private SocialVoteDetailViewData socialVoteDetailViewData;
    private SocialFriendDetailsViewData friendDetailsViewData;
    /**
     * Created on the first bind of the image-vote row and reused after that, so later binds only
     * swap its data.
     */
    private SocialVoteGridAdapter socialVoteGridAdapter;
    /**
     * Avatar adapter for the score row, created on its first bind and reused after that.
     */
    private BaseQuickAdapter scoreSendUserAdapter;

    /**
     * Default score values; setSendScoreView overwrites them with the first three entries of the
     * server list.
     */
    public int SCORE_TYPE_10 = 10;
    public int SCORE_TYPE_5 = 5;
    public int SCORE_TYPE_2 = 2;
    /**
     * Score passed to onScoreSendAction; the score tabs change it and setSendScoreView resets it.
     */
    private int selectedScoreType = SCORE_TYPE_10;

    public void setOnVoteClickListener(VoteItemHelper.OnVoteClickListener onVoteClickListener) {
        this.onVoteClickListener = onVoteClickListener;
    }

    public void setOnScoreSendActionListener(OnScoreSendActionListener onScoreSendActionListener) {
        this.onScoreSendActionListener = onScoreSendActionListener;
    }

    public void setSocialVoteDetailViewData(SocialVoteDetailViewData socialVoteDetailViewData) {
        this.socialVoteDetailViewData = socialVoteDetailViewData;
    }

    /**
     * Returns null until setSocialVoteDetailViewData has been called with a non-null value.
     */
    @Override
    public String getVoteId() {
        if(socialVoteDetailViewData != null){
            return socialVoteDetailViewData.getVoteId();
        }
        return null;
    }

    public void setFriendDetailsViewData(SocialFriendDetailsViewData friendDetailsViewData) {
        this.friendDetailsViewData = friendDetailsViewData;
    }

    @Override
    public List<Integer> getIdsList() {
        return idList;
    }

    /**
     * Maps each view type id to the layout inflated for it, including the vote title, header, grid
     * and footer layouts.
     */
    @Override
    protected void registerItemType() {
        getMultiTypeDelegate()
            .registerItemType(R.id.social_friend_detail_item_head,         R.layout.social_item_friend_detail_head)
            .registerItemType(R.id.social_friend_detail_item_img,          R.layout.social_item_friend_detail_img)
            .registerItemType(R.id.social_friend_detail_item_ugc_video,    R.layout.social_item_friend_detail_ugc_video)
            .registerItemType(R.id.social_friend_detail_item_pgc_video,    R.layout.social_item_friend_detail_pgc_video)
            .registerItemType(R.id.social_vote_item_vote_title,            R.layout.social_vote_layout_header)
            .registerItemType(R.id.social_vote_item_vote_item,             R.layout.social_vote_layout_vote_item)
            .registerItemType(R.id.social_vote_item_vote_item_img,         R.layout.social_vote_layout_grid_vote)
            .registerItemType(R.id.social_vote_item_footer,                R.layout.social_vote_layout_footer)
            .registerItemType(R.id.social_friend_detail_item_time,         R.layout.social_item_friend_detail_time)
            .registerItemType(R.id.social_friend_detail_item_score_send,   R.layout.social_item_friend_score_send)
            .registerItemType(R.id.social_friend_detail_item_comment_tip,  R.layout.social_item_friend_detail_comment_tip)
            .registerItemType(R.id.social_friend_detail_item_comment,      R.layout.social_item_friend_detail_comment_one)
            .registerItemType(R.id.social_friend_detail_item_comment_no,   R.layout.social_item_friend_detail_comment_no)
        ;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * RecyclerView binds through this payloads overload, so the vote-specific work sits here and
     * runs after the base binding; the branches are chosen by view type id.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if(holder.getItemViewType() == R.id.social_vote_item_vote_item){
            ISocialFriendDetailData item = getItem(position);
            // The vote total is copied onto the row item before VoteItemHelper draws it.
            if (item instanceof SocialVoteItemData) {
                ((SocialVoteItemData)item).setVoteTotalNumber(socialVoteDetailViewData.getVoteTotalNumber());
                ((ImageView)holder.getView(R.id.iv_check)).setVisibility(socialVoteDetailViewData.isSingleSelect()?View.GONE:View.VISIBLE);
                TextView tvVoteText = holder.getView(R.id.tv_vote_text);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)tvVoteText.getLayoutParams();
                // Text margins apply only to content-only votes. Single-select rows get 16dp.
                // Multi-select rows get 8dp when the item's id is among my votes and 16dp when it
                // is not. With no votes yet, the margin is left as it already was.
                if(socialVoteDetailViewData.isOnlyContentTypeOfVote()){
                    if(socialVoteDetailViewData.isSingleSelect()){
                        layoutParams.leftMargin = ConvertUtils.dp2px(16);
                    }else{
                        if(socialVoteDetailViewData != null && socialVoteDetailViewData.getMyVoteIds() != null && socialVoteDetailViewData.getMyVoteIds().size() > 0){
                            if(!socialVoteDetailViewData.getMyVoteIds().contains(((SocialVoteItemData)item).getDataId())){
                                layoutParams.leftMargin = ConvertUtils.dp2px(16);
                            }else{
                                layoutParams.leftMargin = ConvertUtils.dp2px(8);
                            }
                        }
                    }
                    tvVoteText.setLayoutParams(layoutParams);
                }

                // The helper gets the current vote ids before each row is drawn, so recycled rows
                // show the latest voted state.
                voteItemHelper.setMyVoteIds(socialVoteDetailViewData.getMyVoteIds());
                // The callback checks login first, then ignores finished votes and redraws the
                // tapped row. Only a single-select vote forwards the tap to the caller.
                // Multi-select taps only change the local selection, which the footer button
                // submits later.
                voteItemHelper.setVoteItem(holder, (SocialVoteItemData) item, socialVoteDetailViewData.isSingleSelect(), socialVoteDetailViewData.isFinished(), new VoteItemHelper.OnVoteClickListener() {
                    @Override
                    public void onVoteClick(int position, List<String> myVotedStrings) {
                        if (!SocialLoginUtils.checkLogin()) {
                            SocialLoginUtils.gotoLogin();
                            return;
                        }
                        if(socialVoteDetailViewData.isFinished()){
                            return;
                        }
                        notifyItemChanged(position);
                        if(!socialVoteDetailViewData.isSingleSelect()) return;
                        if(onVoteClickListener != null){ //单选投票才走这
                            onVoteClickListener.onVoteClick(position, myVotedStrings);
                        }
                    }

                    @Override
                    public boolean containsMineVote(String voteId) {
                        if (!SocialLoginUtils.checkLogin()) {
                            return false;
                        }
                        if(socialVoteDetailViewData != null && socialVoteDetailViewData.getMyVoteIds() != null && socialVoteDetailViewData.getMyVoteIds().size() > 0){
                            return socialVoteDetailViewData.getMyVoteIds().contains(voteId);
                        }
                        return false;
                    }

                    @Override
                    public boolean containsMineVote() {
                        if (!SocialLoginUtils.checkLogin()) {
                            return false;
                        }
                        return (socialVoteDetailViewData != null && socialVoteDetailViewData.getMyVoteIds() != null && socialVoteDetailViewData.getMyVoteIds().size() > 0);
                    }
                });
            }
        }else if(holder.getItemViewType() == R.id.social_vote_item_vote_item_img){
            // On the first bind a two-column grid and a new adapter are attached and seeded with
            // the grid items. Later binds reuse the stored adapter and replace its data with the
            // current grid items.
            RecyclerView recyclerView = holder.getView(R.id.recyclerView);
            if (socialVoteDetailViewData != null) {
                List<ISocialFriendDetailData> gridVote = socialVoteDetailViewData.getGridVote();
                if (socialVoteGridAdapter == null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    socialVoteGridAdapter = new SocialVoteGridAdapter();
                    socialVoteGridAdapter.setSingleSelect(socialVoteDetailViewData.isSingleSelect());
                    socialVoteGridAdapter.setOnVoteClickListener(onVoteClickListener);
                    recyclerView.setAdapter(socialVoteGridAdapter);
                    socialVoteGridAdapter.setSocialVoteDetailViewData(socialVoteDetailViewData);
                    socialVoteGridAdapter.setNewData(gridVote);
                } else {
                    socialVoteGridAdapter.setSocialVoteDetailViewData(socialVoteDetailViewData);
                    socialVoteGridAdapter.replaceData(gridVote);
                }
            }
        }else if(holder.getItemViewType() == R.id.social_vote_item_vote_title){
            // A content-only vote title gets 15dp bottom padding; otherwise the bottom padding is
            // zero, so the image grid sits directly below it.
            TextView tvTitle = holder.getView(R.id.tv_vote_title);
            int padding = ConvertUtils.dp2px(15);
            if(socialVoteDetailViewData != null){
                if(socialVoteDetailViewData.isOnlyContentTypeOfVote()){
                    tvTitle.setPadding(padding, padding, 0, padding);
                }else{
                    tvTitle.setPadding(padding, padding, 0, 0);
                }
                // The title is prefixed with a single-select or multi-select label.
                tvTitle.setText(String.format("%s%s",socialVoteDetailViewData.isSingleSelect()?"【单选】":"【多选】",socialVoteDetailViewData.getTitle()));
            }else{
                tvTitle.setText("");
            }
        }else if(holder.getItemViewType() == R.id.social_vote_item_footer){
            // A finished vote shows the vote count; an open one shows the count and the remaining
            // days, filled into string resources.
            TextView tvLimitTip = holder.getView(R.id.tv_limit);
            String decs = socialVoteDetailViewData.isFinished() ? mContext.getResources().getString(R.string.social_vote_detail_finished, String.valueOf(socialVoteDetailViewData.getVoteCount())) : mContext.getResources().getString(R.string.social_vote_detail_limit, String.valueOf(socialVoteDetailViewData.getVoteCount()), String.valueOf(socialVoteDetailViewData.getLastLimitFinishDay()));
            tvLimitTip.setText(decs);
            Button btnVote = holder.getView(R.id.btn_vote);

            // The button is hidden for finished votes and for single-select votes, so it only
            // appears for open multi-select votes.
            if(socialVoteDetailViewData.isFinished()){
                btnVote.setVisibility(View.GONE);
            }else{
                btnVote.setVisibility(socialVoteDetailViewData.isSingleSelect()?View.GONE:View.VISIBLE);
            }
            // Once the user has any vote, the button reads as voted, is unselected and has no
            // click listener. Otherwise it reads as vote, is selected and submits.
            if(socialVoteDetailViewData != null && socialVoteDetailViewData.getMyVoteIds() != null && socialVoteDetailViewData.getMyVoteIds().size() > 0){
                btnVote.setText("已投票");
                btnVote.setSelected(false);
                btnVote.setOnClickListener(null);
            }else{
                btnVote.setText("投票");
                btnVote.setSelected(true);
                btnVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!SocialLoginUtils.checkLogin()) {
                            SocialLoginUtils.gotoLogin();
                            return;
                        }
                        if(socialVoteDetailViewData.isFinished()){
                            return;
                        }
                        // Content-only votes submit the helper's selected ids, and only if at
                        // least one is selected. Image votes submit the grid adapter's ids.
                        // Position -1 marks a button submission rather than a row tap.
                        if(socialVoteDetailViewData.isOnlyContentTypeOfVote()){
                            if(voteItemHelper.getMySelectedVoteIds() != null && voteItemHelper.getMySelectedVoteIds().size() != 0){
                                if(onVoteClickListener != null){
                                    onVoteClickListener.onVoteClick(-1, voteItemHelper.getMySelectedVoteIds());
                                }
                            }
                        }else{
                            if(onVoteClickListener != null){
                                // 如果是图片投票
                                onVoteClickListener.onVoteClick(-1, socialVoteGridAdapter.getMyVoteIds());
                            }
                        }
                    }
                });
            }
        }else if(holder.getItemViewType() == R.id.social_friend_detail_item_score_send){
            // The score row is filled only when its item is SocialSendScoreData.
            ISocialFriendDetailData data = getItem(position);
            if(data instanceof SocialSendScoreData){
                setSendScoreView(holder,(SocialSendScoreData)data);
            }
        }
    }

    /**
     * If the base class throws while creating a row view, the error is printed and an empty
     * TextView is returned instead.
     */
    @Override
    protected View getItemView(int position, ViewGroup parent) {
        try {
            return super.getItemView(position, parent);
        } catch (Exception e) {
            e.printStackTrace();
            TextView textView = new TextView(parent.getContext());
            return textView;
        }
    }

    /**
     * Builds the score-sending row. Its height is collapsed or set to wrap content by viewer role
     * and by whether sending is open. The score tabs take their values from the server list.
     * Visibility is switched between the send controls and a sent notice, and avatars fill a grid
     * of at most eight columns.
     */
    private void setSendScoreView(BaseViewHolder helper,SocialSendScoreData sendScoreData) {
        View view_score_divider = helper.getView(R.id.view_score_divider);
        if (view_score_divider != null) {
            // The divider is shown first; setScoreViewGone hides it again in the branches where no
            // send controls show.
            view_score_divider.setVisibility(View.VISIBLE);
        }
        TextView tvScore10 = helper.getView(R.id.tv_score_10);
        TextView tvScore5 = helper.getView(R.id.tv_score_5);
        TextView tvScore2 = helper.getView(R.id.tv_score_2);

        // Each bind resets the tab selection to the first tab.
        tvScore10.setSelected(true);
        tvScore5.setSelected(false);
        tvScore2.setSelected(false);

        View view_score_item = helper.getView(R.id.view_score_item);
        ViewGroup.LayoutParams lp = view_score_item.getLayoutParams();
        // The height starts collapsed and becomes WRAP_CONTENT only in the cases below.
        lp.height = 0;

        List<BonusUsersResponse> userPhotos = sendScoreData.userPhotos();
        int photoNumber = (userPhotos != null ? userPhotos.size() : 0);

        // Viewers who are not the owner: the row expands only when there are avatars and sending
        // is open. Owner: when sending is open, the row stays collapsed only if there are no
        // avatars and sending is not allowed. For example, an owner with an open send, zero
        // avatars and sending allowed gets WRAP_CONTENT. When sending is closed, the height stays
        // 0 for either role.
        if (!sendScoreData.isCarOwner()) {
            // 非车主
            if (photoNumber == 0) {
                lp.height = 0;
            } else {
                if (sendScoreData.isSendScoreOpen()) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        } else {
            if (sendScoreData.isSendScoreOpen()) {
                if (photoNumber == 0 && !friendDetailsViewData.isCanSendScore()) {
                    lp.height = 0;
                } else {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }
        // Up to three server entries replace the score values and labels in order. For example,
        // ["20","10"] sets SCORE_TYPE_10 to 20 with label "x20" and SCORE_TYPE_5 to 10, and leaves
        // SCORE_TYPE_2 as it was. Integer.parseInt throws on a non-numeric entry.
        if(sendScoreData.getList() != null){
            if(sendScoreData.getList().size() > 0){
                SCORE_TYPE_10 = Integer.parseInt(sendScoreData.getList().get(0));
                tvScore10.setText(String.format("x%s", sendScoreData.getList().get(0)));
                // The selected score follows the first server value, matching the first tab that
                // was selected above.
                selectedScoreType = SCORE_TYPE_10;
            }
            if(sendScoreData.getList().size() > 1){
                SCORE_TYPE_5 = Integer.parseInt(sendScoreData.getList().get(1));
                tvScore5.setText(String.format("x%s", sendScoreData.getList().get(1)));
            }
            if(sendScoreData.getList().size() > 2){
                SCORE_TYPE_2 = Integer.parseInt(sendScoreData.getList().get(2));
                tvScore2.setText(String.format("x%s", sendScoreData.getList().get(2)));
            }
        }
        view_score_item.setLayoutParams(lp);

        View viewIcon = helper.getView(R.id.view_icon);
        View tvSendScore = helper.getView(R.id.tv_send_score);
        View tvHasSendScore = helper.getView(R.id.tv_has_send_score);
        TextView tvPeopleNumber = helper.getView(R.id.tv_people_number);
        View viewLineLeft = helper.getView(R.id.view_line_left);
        View viewLineRight = helper.getView(R.id.view_line_right);

        // The side lines and the people count show only when someone has already sent.
        if (photoNumber == 0) {
            viewLineLeft.setVisibility(View.GONE);
            viewLineRight.setVisibility(View.GONE);
            tvPeopleNumber.setVisibility(View.GONE);
        } else {
            viewLineLeft.setVisibility(View.VISIBLE);
            viewLineRight.setVisibility(View.VISIBLE);
            tvPeopleNumber.setVisibility(View.VISIBLE);
        }
        // The count is drawn in the highlight color, followed by the suffix text.
        SpanUtils.with(tvPeopleNumber)
            .append(String.valueOf(photoNumber))
            .setForegroundColor(ResourcesCompat.getColor(mContext.getResources(), R.color.color_08A8D0, null))
            .append(" 人已加电")
            .create();
        // Owner with status 1 sees only the already-sent notice. Owner with status 0 sees the send
        // controls if friendDetailsViewData allows sending. Every other owner status value leaves
        // visibility unchanged, and non-owner viewers have every score control hidden.
        if (sendScoreData.isCarOwner()) {
            // 车主
            if (sendScoreData.getHasSubmitSendStatus() == 1) {
                // 车主已赠送
                tvSendScore.setVisibility(View.GONE);
                tvHasSendScore.setVisibility(View.VISIBLE);
                viewIcon.setVisibility(View.GONE);
                tvScore10.setVisibility(View.GONE);
                tvScore5.setVisibility(View.GONE);
                tvScore2.setVisibility(View.GONE);
            } else if (sendScoreData.getHasSubmitSendStatus() == 0) {
                if (friendDetailsViewData != null && friendDetailsViewData.isCanSendScore()) {
                    tvSendScore.setVisibility(View.VISIBLE);
                    tvHasSendScore.setVisibility(View.GONE);
                    viewIcon.setVisibility(View.VISIBLE);
                    tvScore10.setVisibility(View.VISIBLE);
                    tvScore5.setVisibility(View.VISIBLE);
                    tvScore2.setVisibility(View.VISIBLE);
                } else {
                    setScoreViewGone(view_score_divider,tvScore10,tvScore5,tvScore2,viewIcon, tvSendScore, tvHasSendScore);
                }
            }
        } else {
            setScoreViewGone(view_score_divider,tvScore10,tvScore5,tvScore2,viewIcon, tvSendScore, tvHasSendScore);
        }

        RecyclerView photoView = helper.getView(R.id.recyclerView_photo);

        // The column count is the avatar count capped at 8. For example, 3 avatars give 3 columns
        // and 12 give 8 columns over two rows. A null or empty list keeps the previous layout
        // manager.
        if (userPhotos != null && userPhotos.size() > 0) {
            if (userPhotos.size() >= 8) {
                photoView.setLayoutManager(new GridLayoutManager(mContext,8));
            } else {
                photoView.setLayoutManager(new GridLayoutManager(mContext,userPhotos.size()));
            }
        }

        // A null or empty avatar list leaves the adapter's current data unchanged.
        if (scoreSendUserAdapter == null) {
            scoreSendUserAdapter = new BaseQuickAdapter<BonusUsersResponse, BaseViewHolder>(R.layout.social_item_social_send_photo) {
                @Override
                protected void convert(BaseViewHolder helper, BonusUsersResponse item) {
                    ImageView ivAvatar = helper.getView(R.id.ivAvatar);
                    GlideManager.get(mContext)
                        .placeholder(R.drawable.social_activity_detail_user_head_img_default)
                        .error(R.drawable.social_activity_detail_user_head_img_default)
                        .load(item.getUserImage())
                        .isCircle()
                        .preLoadQuality()
                        .into(ivAvatar);
                }
            };

            photoView.setAdapter(scoreSendUserAdapter);
            if (userPhotos != null && userPhotos.size() > 0) {
                scoreSendUserAdapter.setNewData(userPhotos);
            }
        } else {
            if (userPhotos != null && userPhotos.size() > 0) {
                scoreSendUserAdapter.replaceData(userPhotos);
            }
        }

        // Each tab clears all three selections and then selects itself. The score value is read
        // from the SCORE_TYPE fields when the tap happens, so the tabs use the server-supplied
        // values.
        tvScore10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setScoreSelected(tvScore10, tvScore5, tvScore2);
                tvScore10.setSelected(true);
                selectedScoreType = SCORE_TYPE_10;
            }
        });
        tvScore5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setScoreSelected(tvScore10, tvScore5, tvScore2);
                tvScore5.setSelected(true);
                selectedScoreType = SCORE_TYPE_5;
            }
        });
        tvScore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setScoreSelected(tvScore10, tvScore5, tvScore2);
                tvScore2.setSelected(true);
                selectedScoreType = SCORE_TYPE_2;
            }
        });

        // Sending is registered through RxUtils.clicks with 1000L. It requires login and then
        // passes the selected score and the inherited businessId to the listener.
        RxUtils.clicks(tvSendScore, 1000L, v -> {
            if (!SocialLoginUtils.checkLogin()) {
                SocialLoginUtils.gotoLogin();
                return;
            }
            if (onScoreSendActionListener != null) {
                onScoreSendActionListener.onScoreSendAction(selectedScoreType, businessId);
            }
        });
    }

    /**
     * Hides every score control, including the divider shown at the start of setSendScoreView.
     */
    private void setScoreViewGone(View view_score_divider,TextView tvScore10, TextView tvScore5,TextView tvScore2,View viewIcon, View tvSendScore, View tvHasSendScore) {
        viewIcon.setVisibility(View.GONE);
        tvSendScore.setVisibility(View.GONE);
        tvHasSendScore.setVisibility(View.GONE);
        tvScore10.setVisibility(View.GONE);
        tvScore5.setVisibility(View.GONE);
        tvScore2.setVisibility(View.GONE);
        view_score_divider.setVisibility(View.GONE);
    }

    /**
     * Only clears the selection; the caller then selects the tab that was tapped.
     */
    private void setScoreSelected(View tvScore10,View tvScore5,View tvScore2) {
        tvScore10.setSelected(false);
        tvScore5.setSelected(false);
        tvScore2.setSelected(false);
    }

    /**
     * Receives the chosen score value and the business id when the user sends a score.
     */
    public interface OnScoreSendActionListener{
        void onScoreSendAction(int selectScore, String businessId);
    }
}
