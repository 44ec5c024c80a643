/*
 * Binds the nested replies under one parent comment, which is held in mCommentViewData. Each row
 * gets a prefix of the commenter name, then 回复 and the replied-to name when the reply targets
 * another comment, then a colon and a space. The names are tinted with spans, and the prefix is
 * handed to the text view together with the reply content.
 */
package com.welreria.social.view.rapp.ui.detail.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

import java.util.List;

/**
 * 新闻详情评论内层列表适配器
 */
public class SocialNewsDetailSubCommentListAdapter extends BaseQuickAdapter<SocialCommentViewData, BaseViewHolder> {

    /**
     * The parent comment whose replies this adapter lists; its user id is compared with each
     * reply's user id in convert.
     */
    private SocialCommentViewData mCommentViewData;

    public SocialNewsDetailSubCommentListAdapter(List<SocialCommentViewData> data, SocialCommentViewData commentViewData) {
        super(R.layout.social_item_news_details_sub_comment, data);
        this.mCommentViewData = commentViewData;

    }

    @Override
    protected void convert(BaseViewHolder holder, SocialCommentViewData commentViewData) {
        StringBuilder name;
        if (TextUtils.equals(commentViewData.getUserId(), this.mCommentViewData.getUserId())) {
            // A non-empty target comment id marks a reply to another reply, and that adds the 回复
            // marker and the target's name to the prefix.
            if (!TextUtils.isEmpty(commentViewData.getCommentToCommentId())) {
                name = new StringBuilder().append(commentViewData.getCommenterName())
                        .append("回复")
                        .append(commentViewData.getCommenterToName())
                        .append(": ");
            } else {
                name = new StringBuilder().append(commentViewData.getCommenterName())
                        .append(": ");
            }

        } else {
            if (!TextUtils.isEmpty(commentViewData.getCommentToCommentId())) {
                name = new StringBuilder().append(commentViewData.getCommenterName())
                        .append("回复")
                        .append(commentViewData.getCommenterToName())
                        .append(": ");
            } else {
                name = new StringBuilder().append(commentViewData.getCommenterName())
                        .append(": ");
            }

        }
        RwSocialCommentAtTextView tvSubComment = holder.getView(R.id.tv_sub_comment);
        SpannableStringBuilder userName = new SpannableStringBuilder(name);
        // Both lengths are taken through SocialStringUtils.isNull and fix where each tinted range
        // ends.
        int commentName = SocialStringUtils.isNull(commentViewData.getCommenterName()).length();
        int commentToName = SocialStringUtils.isNull(commentViewData.getCommenterToName()).length();
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(tvSubComment.getContext(), R.color.color_08A8D0));
        userName.setSpan(span, 0, commentName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan reply = null;
        if (!TextUtils.isEmpty(commentViewData.getCommentToCommentId())) {
            // A separate span object is needed, because setting the same span again on a Spannable
            // moves it instead of adding a second range.
            reply = new ForegroundColorSpan(ContextCompat.getColor(tvSubComment.getContext(), R.color.color_08A8D0));
            // The two-character 回复 marker sits between the names, hence the offset of 2. For
            // example, Li replying to Wang gives "Li回复Wang: " with tinted ranges 0 to 2 and 4 to
            // 8.
            userName.setSpan(reply, commentName + 2, commentName + commentToName + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvSubComment.setTextData(SocialStringUtils.isNull(commentViewData.getCommentContent()), userName);
    }

    /**
     * Returns the parent comment given to the constructor.
     */
    protected SocialCommentViewData getCommentViewData() {
        return mCommentViewData;
    }
}
