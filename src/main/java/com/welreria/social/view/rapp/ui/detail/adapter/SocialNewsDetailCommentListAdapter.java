/*
 * Binds a list of top-level comments that share one layout, with the author block, like state,
 * first identity label, up to two nested replies and a divider. A bind with a payload refreshes
 * only the like state, and onBindViewHolder and convert both track that state through the
 * comment's lastPraised flag. setNewData stores the list size so the divider under the row at that
 * layout position is hidden. A reply tap is forwarded to the listener from
 * setSubCommentItemClickListener as the parent row's layout position minus one.
 */
package com.welreria.social.view.rapp.ui.detail.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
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
public class SocialNewsDetailCommentListAdapter extends BaseQuickAdapter<SocialCommentViewData, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it holds only the nested adapter of the row bound most
     * recently.
     */
    private SocialNewsDetailSubCommentListAdapter mAdapter;
    /**
     * Stays 0 until setNewData receives a non-empty list.
     */
    private int dataSize = 0;
    private SubCommentItemClickListener subCommentItemClickListener;

    public SocialNewsDetailCommentListAdapter(List<SocialCommentViewData> data) {
        super(R.layout.social_item_news_details_comment, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // payloads 为空则全部刷新
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 区分点赞态
            SocialCommentViewData commentViewData = getItem(position - getHeaderLayoutCount());
            if (commentViewData != null) {
                SocialUserView userView = holder.getView(R.id.userview);
                // The last shown praised flag goes in with the current one, and the current flag
                // is then stored for the next comparison.
                userView.setLike(commentViewData.getIsPraised(), commentViewData.getPraiseCount(), commentViewData.getLastPraised());
                commentViewData.setLastPraised(commentViewData.getIsPraised());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SocialCommentViewData commentViewData) {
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
        userView.setLike(commentViewData.getIsPraised(), commentViewData.getPraiseCount(), commentViewData.getLastPraised());
        commentViewData.setLastPraised(commentViewData.getIsPraised());

        //判断label进行展示
        List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData = commentViewData.getUserCarOwnerLabelsViewData();
        // Only the first car-owner label is used. Without labels, type 0 and an empty image are
        // passed along with the identity role.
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
            // More than two replies list only the first two and reveal the more link, whose text
            // here comes from the layout; two or fewer replies list all of them and hide the link.
            if (commentViewData.getLevel2List().size() > 2) {
                commentViewDataList = commentViewData.getLevel2List().subList(0, 2);
                View moreCommentView = holder.getView(R.id.tv_check_more_comment);
                moreCommentView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(moreCommentView, View.VISIBLE);

            } else {
                commentViewDataList = commentViewData.getLevel2List();
                View moreCommentView = holder.getView(R.id.tv_check_more_comment);
                moreCommentView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(moreCommentView, View.GONE);
            }
            subCommentLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(subCommentLayout, View.VISIBLE);
            RecyclerView rvSubComment = holder.getView(R.id.rv_sub_comment);
            // The layout manager and nested adapter are rebuilt per bind, because the holder may
            // be recycled from another comment.
            rvSubComment.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new SocialNewsDetailSubCommentListAdapter(commentViewDataList, commentViewData);
            // Layout position minus one; with one header this is the comment's data index, so
            // layout position 3 reports 2. Every reply in this row reports that same index.
            mAdapter.setOnItemClickListener(setSubCommentItemClick(holder.getLayoutPosition() - 1));
            rvSubComment.setAdapter(mAdapter);
        } else {
            subCommentLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(subCommentLayout, View.GONE);
        }

        // With one header, N comments occupy layout positions 1 to N, so this hides the divider
        // under the last comment only. For example, 4 comments hide it at position 4.
        if (holder.getLayoutPosition() == dataSize) {
            View cutLineView = holder.getView(R.id.view_cut_line);
            cutLineView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cutLineView, View.GONE);
        } else {
            View cutLineView = holder.getView(R.id.view_cut_line);
            cutLineView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(cutLineView, View.VISIBLE);
        }

        //查看更多子评论及点赞
        holder.addOnClickListener(R.id.tv_check_more_comment);
        // Registers the like button and avatar, taken from the user view, as clickable children
        // alongside the more link.
        holder.addOnClickListener(userView.getTvLike().getId());
        holder.addOnClickListener(userView.getIvAvatar().getId());
    }

    private BaseQuickAdapter.OnItemClickListener setSubCommentItemClick(int index) {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener must be set before a reply is tapped, and the tapped reply's
                // position is not passed on.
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


    @Override
    public void setNewData(List<SocialCommentViewData> data) {
        super.setNewData(data);
        // Null or empty data leaves dataSize at its earlier value, so clearing the list keeps the
        // previous last-row position.
        if (data != null && data.size() > 0) {
            dataSize = data.size();
        }

    }
}
