/*
 * Binds one comment row. It builds a prefix of the commenter's name followed by "：", or
 * "name回复toName：" when the comment answers another comment, colors the name or names in that
 * prefix, and hands the prefix and the comment body to RwSocialCommentAtTextView. A non-empty
 * commentToCommentId marks the reply case, and the same test later decides whether the second name
 * gets a color span.
 */
package com.welreria.social.view.rapp.ui.friendarticledetail.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

import java.util.List;

public class SocialFriendDetailCommentItemAdapter extends BaseQuickAdapter<SocialCommentViewData, BaseViewHolder> {

    /**
     * Compared with each item's user id in convert.
     */
    private String userId;

    public SocialFriendDetailCommentItemAdapter(String userId, @Nullable List<SocialCommentViewData> data) {
        super(R.layout.social_friend_detail_item_coment_content, data);
        this.userId = userId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SocialCommentViewData item) {
        String string;
        // getUserId() must be non-null here, because equals is called on it.
        if (item.getUserId().equals(userId)) {
            if (!TextUtils.isEmpty(item.getCommentToCommentId())) {
                string = item.getCommenterName() + "回复" + item.getCommenterToName() + "：";
            } else {
                string = item.getCommenterName() + "：";
            }
        } else {
            if (!TextUtils.isEmpty(item.getCommentToCommentId())) {
                string = item.getCommenterName() + "回复" + item.getCommenterToName() + "：";
            } else {
                string = item.getCommenterName() + "：";
            }
        }
        RwSocialCommentAtTextView textView = helper.getView(R.id.tv_comment_item);
        SpannableStringBuilder nickBuilder = new SpannableStringBuilder(string);

        // The span ends come from these lengths. For a reply from "Ann" to "Bo", the prefix is
        // "Ann回复Bo：": the first span covers 0 to 3, and the second starts after the two characters
        // of "回复", at 5, and ends at 7.
        int nickLength = SocialStringUtils.isNull(item.getCommenterName()).length();
        int toLength = SocialStringUtils.isNull(item.getCommenterToName()).length();

        ForegroundColorSpan foregroundColorSpan;

        foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.color_08A8D0));
        nickBuilder.setSpan(foregroundColorSpan, 0, nickLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only a reply contains the second name, so only then is it colored.
        if (!TextUtils.isEmpty(item.getCommentToCommentId())) {
            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.color_08A8D0));
            nickBuilder.setSpan(foregroundColorSpan, 2 + nickLength, 2 + nickLength + toLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The content and the colored prefix go to the view separately; how they are joined
        // happens inside that widget.
        textView.setTextData(SocialStringUtils.isNull(item.getCommentContent()), nickBuilder);
    }
}
