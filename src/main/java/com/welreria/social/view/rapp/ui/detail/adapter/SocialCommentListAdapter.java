/*
 * Binds a comment list that mixes section tag rows with comment rows, and the constructor maps
 * each of the two row types to its own layout. A full bind goes through convert. For a tag row it
 * sets the tag text. For a comment row it fills the author block, like state, identity label and
 * up to two nested replies in a child list. A bind with a payload refreshes only the like state.
 * setNewData records where the hot and new sections end so the divider under those rows can be
 * hidden, and a tap on any nested reply is forwarded with the parent row's layout position to the
 * listener set through setSubCommentItemClickListener.
 */
package com.welreria.social.view.rapp.ui.detail.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialCommentTagViewData;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.SocialUserView;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情评论列表适配器
 */
public class SocialCommentListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Reassigned on every comment bind, so it refers only to the nested adapter of the row bound
     * most recently.
     */
    private SocialNewsDetailSubCommentListAdapter mAdapter;
    private SubCommentItemClickListener subCommentItemClickListener;
    /**
     * Layout positions whose divider is hidden; they are set only through setNewData(List, int)
     * and read in initCommentList.
     */
    private int hotCommentSize;
    private int newCommentSize;

    /**
     * The view type keys are resource ids, and convert compares the holder's view type against the
     * tag id to tell the two row kinds apart.
     */
    public SocialCommentListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(R.id.social_item_comment_tag_id, R.layout.social_item_comment_tag);
        addItemType(R.id.social_item_comment_content_id, R.layout.social_item_news_details_comment);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // payloads 为空则全部刷新
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 区分点赞态
            MultiItemEntity multiItemEntity = getItem(position - getHeaderLayoutCount());
            if (multiItemEntity instanceof SocialCommentViewData) {
                SocialUserView userView = holder.getView(R.id.userview);
                SocialCommentViewData viewData = (SocialCommentViewData) multiItemEntity;
                // The previously shown praised flag is passed along with the current one. The
                // current flag is then stored so the next bind compares against what is now on
                // screen.
                userView.setLike(viewData.getIsPraised(), viewData.getPraiseCount(), viewData.getLastPraised());
                viewData.setLastPraised(viewData.getIsPraised());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Any view type other than the tag id is bound as a comment, but only when the entity
        // really is a SocialCommentViewData.
        if (holder.getItemViewType() == R.id.social_item_comment_tag_id) {
            if (item instanceof SocialCommentTagViewData) {
                String tagName = ((SocialCommentTagViewData) item).getTagName();
                holder.setText(R.id.tv_item_comment_tag, tagName);
            }
        } else {
            if (item instanceof SocialCommentViewData) {
                SocialCommentViewData viewData = (SocialCommentViewData) item;
                initCommentList(holder, viewData);
            }
        }
    }


    /**
     * Fills one comment row on every full bind. Each piece of view state (label, reply list, more
     * link, divider) is set in both branches, which overwrites whatever a recycled holder showed
     * before.
     */
    private void initCommentList(BaseViewHolder holder, SocialCommentViewData commentViewData) {
        // 评论时间
        holder.setText(R.id.tv_comment_time, SocialStringUtils.isNull(commentViewData.getPublishTimeForMobile()));
        // 评论内容
        RwSocialCommentAtTextView tvContent = holder.getView(R.id.tv_comment_content);
        tvContent.setTextData(SocialStringUtils.isNull(commentViewData.getCommentContent()));
        // 用户
        SocialUserView userView = holder.getView(R.id.userview);
        userView.setCircleHeadImage(commentViewData.getCommenterPhoto(), holder.getAdapterPosition());
        userView.setUserName(SocialStringUtils.isNull(commentViewData.getCommenterName()));
        userView.setAuthority(commentViewData.getCommenterBigVType());
        // This uses the same like bookkeeping as the partial bind, so both paths keep lastPraised
        // in step.
        userView.setLike(commentViewData.getIsPraised(), commentViewData.getPraiseCount(), commentViewData.getLastPraised());
        commentViewData.setLastPraised(commentViewData.getIsPraised());

        //判断label进行展示
        List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData = commentViewData.getUserCarOwnerLabelsViewData();
        // Only the first car-owner label is shown. With no labels, type 0 and an empty image are
        // passed, together with the identity role.
        if (userCarOwnerLabelsViewData != null && userCarOwnerLabelsViewData.size() > 0) {
            SocialUserCarOwnerLabelsViewData userCarOwnerLabels = userCarOwnerLabelsViewData.get(0);
            userView.setIdentity(userCarOwnerLabels.getLabelType(), userCarOwnerLabels.getLabelImg(),
                    SocialStringUtils.isNull(commentViewData.getIdentityRole()));
        } else {
            userView.setIdentity(0, "", SocialStringUtils.isNull(commentViewData.getIdentityRole()));
        }

        //判断二级回复列表的显示与隐藏
        LinearLayout subCommentLayout = holder.getView(R.id.ll_sub_comment);
        if (commentViewData.getLevel2List() != null && commentViewData.getLevel2List().size() > 0) {
            List<SocialCommentViewData> commentViewDataList = new ArrayList<>();
            // With more than two replies, only the first two are listed, through a subList view of
            // the reply list, and the more link is shown. For example, 5 replies give 2 rows plus
            // the link, while 1 or 2 replies are all listed and the link is hidden.
            if (commentViewData.getLevel2List().size() > 2) {
                commentViewDataList = commentViewData.getLevel2List().subList(0, 2);
                View moreCommentView = holder.getView(R.id.tv_check_more_comment);
                moreCommentView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(moreCommentView, View.VISIBLE);
                holder.setText(R.id.tv_check_more_comment, "查看更多回复");

            } else {
                commentViewDataList = commentViewData.getLevel2List();
                View moreCommentView = holder.getView(R.id.tv_check_more_comment);
                moreCommentView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(moreCommentView, View.GONE);
            }
            subCommentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(subCommentLayout, View.VISIBLE);
            RecyclerView rvSubComment = holder.getView(R.id.rv_sub_comment);
            // A new layout manager and nested adapter are created on each bind, because the holder
            // may have been recycled from a different comment.
            rvSubComment.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new SocialNewsDetailSubCommentListAdapter(commentViewDataList, commentViewData);
            // The layout position is captured at bind time, so every reply tap in this row reports
            // that same index rather than which reply was tapped.
            mAdapter.setOnItemClickListener(setSubCommentItemClick(holder.getLayoutPosition()));
            rvSubComment.setAdapter(mAdapter);
        } else {
            subCommentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(subCommentLayout, View.GONE);
        }
        // Example: setNewData with 6 items and hotCommentSize 3 hides the divider at layout
        // positions 3 and 5 and shows it everywhere else.
        if (holder.getLayoutPosition() == hotCommentSize || holder.getLayoutPosition() == newCommentSize) {
            holder.setVisible(R.id.view_cut_line, false);
        } else {
            holder.setVisible(R.id.view_cut_line, true);
        }

        //查看更多子评论及点赞
        holder.addOnClickListener(R.id.tv_check_more_comment);
        // The like button and avatar ids come from the user view, and registering them lets their
        // taps reach the adapter's item-child click listener together with the more link.
        holder.addOnClickListener(userView.getTvLike().getId());
        holder.addOnClickListener(userView.getIvAvatar().getId());
    }

    /**
     * The list must not be null. newCommentSize is the last index, so an empty list yields -1,
     * which no layout position matches. Both values are stored before the data is replaced so the
     * rebinds it triggers read the new boundaries.
     */
    public void setNewData(List<MultiItemEntity> multiItemEntities, int hotCommentSize) {
        this.hotCommentSize = hotCommentSize;
        this.newCommentSize = multiItemEntities.size() - 1;
        super.setNewData(multiItemEntities);
    }

    private BaseQuickAdapter.OnItemClickListener setSubCommentItemClick(int index) {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setSubCommentItemClickListener must have been called before any reply is tapped;
                // the tapped reply's own position is ignored.
                subCommentItemClickListener.onSubItemClickListener(index);

            }
        };
    }

    public interface SubCommentItemClickListener {
        void onSubItemClickListener(int index);
    }

    public void setSubCommentItemClickListener(SubCommentItemClickListener subCommentItemClickListener) {
        this.subCommentItemClickListener = subCommentItemClickListener;
    }


}
