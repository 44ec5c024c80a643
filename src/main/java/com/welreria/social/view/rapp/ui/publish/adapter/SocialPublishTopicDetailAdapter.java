/*
 * Draggable list adapter for posts under a topic. convert fills each row with the author block,
 * body text and footer. The author block shows follow state and the first car-owner label. The
 * body colors any leading #topic#. The footer shows publish time, like count, an optional title
 * and the comment count. Avatar, nickname and follow taps go to the listener given through
 * setSocialItemClickListener. onBindViewHolder with a non-empty payload skips the full bind and
 * only refreshes follow state, so a follow change can be redrawn with a payload-carrying
 * notifyItemChanged.
 */
package com.welreria.social.view.rapp.ui.publish.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTopicDetailListData;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.widget.SocialUserView;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

import java.util.List;

public class SocialPublishTopicDetailAdapter extends BaseItemDraggableAdapter<SocialTopicDetailListData.Rows, BaseViewHolder> implements SocialItemClickListener {

    /**
     * Receives the avatar, nickname and follow taps forwarded from each row's SocialUserView, with
     * the row's current adapter position.
     */
    private SocialItemClickListener socialItemClickListener;

    public SocialPublishTopicDetailAdapter(int layoutResId) {
        // Passes null data, so rows appear only once items are supplied later.
        super(layoutResId, null);
    }

    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialTopicDetailListData.Rows item) {

        // 用户信息和关注
        SocialUserView userView = helper.getView(R.id.userview);
        userView.setCircleHeadImage(item.getPhotoUrl(), helper.getAdapterPosition());
        userView.setUserName(SocialStringUtils.isNull(item.getName()));
        userView.setAuthority(item.getUserType());
        // Ids and watch status are turned into strings; onBindViewHolder repeats this same call
        // for payload refreshes.
        userView.setFollow(String.valueOf(item.getUserId()), String.valueOf(item.getWatchStatus()));
        List<SocialTopicDetailListData.Rows.UserCarOwnerLabels> carLabels = item.getUserCarOwnerLabels();
        if (carLabels != null && carLabels.size() > 0) {
            // Only the first label is shown. With a null or empty list, type 0 and an empty image
            // are passed.
            SocialTopicDetailListData.Rows.UserCarOwnerLabels carLabel = carLabels.get(0);
            int labelType = carLabel.getLabelType();
            String labelImg = carLabel.getLabelImg();
            userView.setIdentity(labelType, labelImg, SocialStringUtils.isNull(item.getIdentityRole()));
        } else {
            userView.setIdentity(0, "", SocialStringUtils.isNull(item.getIdentityRole()));
        }
        // 正文
        RwSocialCommentAtTextView contentTV = helper.getView(R.id.tv_topic_detail_content);
        String content = item.getContent();
        // Null or empty content clears the content view.
        if (!TextUtils.isEmpty(item.getContent())) {
            // A leading #name# is split off and colored. For "#cars#hello", contentTemp is
            // "cars#hello", i is 4, topicTitle is "#cars#" and userInputContent is "hello". With
            // no second '#', i is -1, so topicTitle is just "#" and the rest becomes the body.
            if (content.startsWith("#")) {
                String contentTemp = content.substring(1);
                int i = contentTemp.indexOf("#");
                // 话题名称
                String topicTitle = String.format("#%s", contentTemp.substring(0, i + 1));
                String userInputContent = content.substring(topicTitle.length());

                SpannableString ss = new SpannableString(topicTitle);
                ss.setSpan(new ForegroundColorSpan(Utils.getApp().getResources().getColor(R.color.color_default_color)), 0, topicTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The body goes through transSpaceSymbol before display, and the colored topic is
                // passed as a separate span.
                contentTV.setTextData(SocialStringUtils.transSpaceSymbol(userInputContent), ss);
            } else {
                contentTV.setTextData(SocialStringUtils.transSpaceSymbol(content));

            }
        } else {
            contentTV.setTextData(SocialStringUtils.transSpaceSymbol(""));
        }
        // 发布时间
        if (!TextUtils.isEmpty(item.getPublishTime())) {
            helper.setText(R.id.tv_sub_time, item.getPublishTime() + "");
        } else {
            helper.setText(R.id.tv_sub_time, "");
        }
        // 点赞
        helper.setText(R.id.tv_sub_like_num, SocialNumberUtils.formatReplayNum(item.getPraiseNumber()));

        // 标题（主题名称）
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_sub_title, item.getTitle());
            View titleView = helper.getView(R.id.tv_sub_title);
            // Visibility changes are also reported to the GrowingIO agent so its tracking sees
            // them.
            titleView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
        } else {
            View titleView = helper.getView(R.id.tv_sub_title);
            titleView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(titleView, View.GONE);


        }

        // 评论按钮文本
        int commentNumber = item.getCommentNumber();
        // Zero comments show the word "评论" in place of a number.
        if (commentNumber == 0) {
            helper.setText(R.id.tv_sub_comment_num, "评论");
        } else {
            helper.setText(R.id.tv_sub_comment_num, SocialNumberUtils.formatNum(commentNumber));
        }
        // 关注
        TextView attenTextView = helper.getView(R.id.tv_attend);
        LinearLayout attenLayout = helper.getView(R.id.ll_attend);

        // A new listener is set on every bind. It reads getAdapterPosition at tap time, so the
        // reported position stays correct after items are dragged or inserted.
        userView.setOnSocialUserClickListener(new SocialUserView.OnSocialUserClickListener() {
            @Override
            public void onAvatarOrNickClick(SocialUserView socialUserView, View view) {
                socialItemClickListener.onItemChildClick(view, helper.getAdapterPosition());
            }

            @Override
            public void onFollowClick(SocialUserView socialUserView, View view) {
                socialItemClickListener.onItemChildClick(view, helper.getAdapterPosition());
            }
        });
    }

    private void visibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            // On the payload path, the adapter position includes header rows, so the header count
            // is subtracted. With one header, position 3 maps to item 2. Only the follow state is
            // redrawn.
            SocialTopicDetailListData.Rows item = getItem(position - getHeaderLayoutCount());
            SocialUserView userView = holder.getView(R.id.userview);
            userView.setFollow(String.valueOf(item.getUserId()), String.valueOf(item.getWatchStatus()));
        }
    }
}
