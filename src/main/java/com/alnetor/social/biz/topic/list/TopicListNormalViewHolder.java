/*
 * Binds a topic list row: the author header with follow state and identity badge, an optional
 * title, body text with a colored leading hashtag, the publish time, the like count and the
 * comment count. The image and video holders extend this class and add their own element on top of
 * this binding. Taps inside the author header go to the child click listener passed to the
 * constructor. A payload bind refreshes only the follow state.
 */
package com.alnetor.social.biz.topic.list;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTopicDetailListData;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.SocialUserView;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

import java.util.List;

public class TopicListNormalViewHolder extends TopicListBaseViewHolder {

    public static final int S_VIEW_TYPE = 0;

    public static int getLayoutId() {
        return R.layout.social_item_activity_topic_list_normal;
    }

    private SocialUserView mUserView;
    private TextView mSubTitleTv;
    private RwSocialCommentAtTextView mContentTv;
    private TextView mTimeTv;
    private TextView mLikeNumTv;
    private TextView mCommentNumTv;


    public TopicListNormalViewHolder(View itemView, View.OnClickListener childClickListener, View.OnLongClickListener longClickListener) {
        super(itemView, childClickListener, longClickListener);

        mUserView = itemView.findViewById(R.id.uv_info);
        mSubTitleTv = itemView.findViewById(R.id.tv_sub_title);
        mContentTv = itemView.findViewById(R.id.tv_topic_detail_content);
        mTimeTv = itemView.findViewById(R.id.tv_sub_time);
        mLikeNumTv = itemView.findViewById(R.id.tv_sub_like_num);
        mCommentNumTv = itemView.findViewById(R.id.tv_sub_comment_num);
        // Avatar/nickname taps and follow taps both hand the inner view to childClickListener, so
        // that listener tells them apart by the clicked view.
        mUserView.setOnSocialUserClickListener(new SocialUserView.OnSocialUserClickListener() {
            @Override
            public void onAvatarOrNickClick(SocialUserView rootView, View view) {
                childClickListener.onClick(view);
            }

            @Override
            public void onFollowClick(SocialUserView rootView, View view) {
                childClickListener.onClick(view);
            }
        });
    }

    @Override
    public void bindData(SocialTopicDetailListData.Rows topicDetailInfoOutVO, int position) {
        mUserView.setCircleHeadImage(topicDetailInfoOutVO.getPhotoUrl(),position);
        mUserView.setUserName(SocialStringUtils.isNull(topicDetailInfoOutVO.getName()));
        mUserView.setAuthority(topicDetailInfoOutVO.getUserType());
        mUserView.setFollow(String.valueOf(topicDetailInfoOutVO.getUserId()),String.valueOf(topicDetailInfoOutVO.getWatchStatus()));
        List<SocialTopicDetailListData.Rows.UserCarOwnerLabels> labelList = topicDetailInfoOutVO.getUserCarOwnerLabels();
        // Only the first owner label is shown; with no labels, the identity falls back to type 0
        // and an empty image.
        if (null != labelList && labelList.size() > 0){
            SocialTopicDetailListData.Rows.UserCarOwnerLabels homeUserCarLabelOutVO = labelList.get(0);
            mUserView.setIdentity(homeUserCarLabelOutVO.getLabelType(),
                    homeUserCarLabelOutVO.getLabelImg(), SocialStringUtils.isNull(topicDetailInfoOutVO.getIdentityRole()));
        }else{
            mUserView.setIdentity(0,
                    "", SocialStringUtils.isNull(topicDetailInfoOutVO.getIdentityRole()));
        }
        // The title view is hidden when the title is empty, so it takes no space; VdsAgent mirrors
        // each visibility change.
        if (!TextUtils.isEmpty(topicDetailInfoOutVO.getTitle())) {
            mSubTitleTv.setText(topicDetailInfoOutVO.getTitle());
            mSubTitleTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mSubTitleTv, View.VISIBLE);
        }else{
            mSubTitleTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mSubTitleTv, View.GONE);
        }
        String contentStr = topicDetailInfoOutVO.getContent();
        if (!TextUtils.isEmpty(topicDetailInfoOutVO.getContent())) {
            if (contentStr.startsWith("#")) {
                // The tag runs from the first '#' through the next one. For "#Cars#hello",
                // substring(1) is "Cars#hello", indexOf gives 4, the end index is 6, the tag is
                // "#Cars#" and the body is "hello". With no second '#', the end index is 1, the
                // tag is just "#" and the body is everything after it.
                String topicTagStr = String.format("#%s", contentStr.substring(1, contentStr.substring(1).indexOf("#") + 2));
                SpannableString spn = new SpannableString(topicTagStr);
                final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utils.getApp().getResources().getColor(R.color.color_default_color));
                spn.setSpan(colorSpan, 0, topicTagStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The tag goes in as a separate colored span and is cut from the body text by its
                // length.
                mContentTv.setTextData(SocialStringUtils.transSpaceSymbol(contentStr.substring(topicTagStr.length())), spn);
            } else {
                mContentTv.setTextData(SocialStringUtils.transSpaceSymbol(contentStr));
            }

        } else {
            mContentTv.setTextData("");
        }
        if (!TextUtils.isEmpty(topicDetailInfoOutVO.getPublishTime())) {
            mTimeTv.setText(topicDetailInfoOutVO.getPublishTime());
        }
        mLikeNumTv.setText(SocialNumberUtils.formatReplayNum(topicDetailInfoOutVO.getPraiseNumber()));
        int commentNum = topicDetailInfoOutVO.getCommentNumber();
        // Zero comments shows a fixed label instead of the number; other counts go through
        // formatNum.
        if (commentNum == 0) {
            mCommentNumTv.setText("评论");
        } else {
            mCommentNumTv.setText(SocialNumberUtils.formatNum(commentNum));
        }
    }
    /**
     * This is the partial-update path. After the base payload handling, only the follow status is
     * rebound here; the other fields are left as they are.
     */
    @Override
    public void bindData(SocialTopicDetailListData.Rows topicDetailInfoOutVO, int position,List<Object> payloads){
        super.bindData(topicDetailInfoOutVO,position,payloads);
        mUserView.setFollow(String.valueOf(topicDetailInfoOutVO.getUserId()),String.valueOf(topicDetailInfoOutVO.getWatchStatus()));
    }


}
