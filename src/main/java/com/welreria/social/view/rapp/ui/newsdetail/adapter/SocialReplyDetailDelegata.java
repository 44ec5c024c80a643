/*
 * Binds one comment or reply into a recycler row: it fills the user header with avatar, name,
 * time, the first car-owner label, role, verification type and like state, then builds the comment
 * text and registers the row's clickable child views with the holder. When the item targets
 * another comment, the text gets a colored "回复: name " prefix. Tapping an @ span is forwarded to
 * the OnAtClickListener set through setOnAtClickListener. refreshPartial redraws only the like
 * state. Every bind copies isPraised into lastPraised, so each later bind compares against the
 * state that was last drawn.
 */
package com.welreria.social.view.rapp.ui.newsdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.rm.kit.widget.tagtext.TopicTextView;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.SocialUserView;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;
import com.welreria.social.view.widget.spans.textspan.RwSocialTextData;
import com.welreria.social.view.widget.spans.textspan.RwSocialTextSpan;

import java.util.List;

public class SocialReplyDetailDelegata extends ItemViewDelegate<SocialCommentViewData> {

    /**
     * Kept from the constructor; nothing in this class reads it.
     */
    private Context            mContext;
    private OnAtClickListener  onAtClickListener;

    public SocialReplyDetailDelegata(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.social_layout_community_item_comment;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, SocialCommentViewData item) {
        SocialUserView userView = holder.getView(R.id.userview);
        userView.setCircleHeadImage(item.getCommenterPhoto(),holder.getAdapterPosition());
        // The name goes through SocialStringUtils.isNull before display, the same as the identity
        // role below.
        userView.setUserName(SocialStringUtils.isNull(item.getCommenterName()));
        TextView  tv_comment_time = holder.getView(R.id.tv_comment_time);
        // A null time is replaced with an empty string, so a recycled row does not keep the
        // previous item's time.
        if(item.getPublishTimeForMobile()!=null){
            tv_comment_time.setText(item.getPublishTimeForMobile());
        }else{
            tv_comment_time.setText("");
        }
        List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData = item.getUserCarOwnerLabelsViewData();
        // Only the first label is shown. A null or empty list falls back to label type 0 with an
        // empty image, and the role is still passed in either case.
        if(userCarOwnerLabelsViewData!=null && userCarOwnerLabelsViewData.size()>0 ){
            SocialUserCarOwnerLabelsViewData socialUserCarOwnerLabelsViewData = userCarOwnerLabelsViewData.get(0);
            userView.setIdentity(socialUserCarOwnerLabelsViewData.getLabelType(),socialUserCarOwnerLabelsViewData.getLabelImg(), SocialStringUtils.isNull(item.getIdentityRole()));
        }else{
            userView.setIdentity(0, "", SocialStringUtils.isNull(item.getIdentityRole()));
        }
        userView.setAuthority(item.getCommenterBigVType());

        final RwSocialCommentAtTextView tv_reply_comment = holder.getView(R.id.tv_reply_comment);
        tv_reply_comment.setTextSpanSocial(new RwSocialTextSpan.TextSpanSocial() {
            @Override
            public void onClickSpan(View view, RwSocialTextData.IAtFriendDataEnty atFriendDataInfo) {
                // Reports the layout position shifted down by one, not the adapter position. The
                // listener must be set before any span can be tapped.
                onAtClickListener.setOnAtClickListener(holder.getLayoutPosition()-1);

            }
        });
        String commentContent = item.getCommentContent();
        String replyContent;
        // Null or empty content clears the view, so a recycled row shows none of the previous
        // item's text.
        if (TextUtils.isEmpty(commentContent)) {
            tv_reply_comment.setText("");
        }else{
            replyContent = commentContent.trim();
            // A non-empty target comment id marks this item as a reply to another comment, which
            // adds the prefix.
            if (!TextUtils.isEmpty(item.getCommentToCommentId())) {
                String commenterToName = item.getCommenterToName();
                SpannableString clickSpannable = new SpannableString("回复: " + commenterToName + " ");
                ForegroundColorSpan clickBoldSpan = new ForegroundColorSpan(Color.parseColor("#08A8D0"));
                // The prefix "回复: " is four characters long, so the color span starts at index 4
                // and covers just the name. For the name "Li" the text is "回复: Li " and the span
                // is [4, 6), leaving the trailing space uncolored.
                clickSpannable.setSpan(clickBoldSpan, 4, 4 + commenterToName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_reply_comment.setTextData(replyContent, clickSpannable);
            } else {
                tv_reply_comment.setTextData(replyContent);
            }
        }

        // lastPraised is the state from the previous bind, and setLike receives it alongside the
        // current state. The next line stores the current state, so a rebind with no change passes
        // equal values.
        userView.setLike(item.getIsPraised(), item.getPraiseCount(),item.getLastPraised());
        item.setLastPraised(item.getIsPraised());
        // These ids are delivered through the adapter's child click and long-click callbacks
        // rather than through handlers set here.
        holder.addOnClickListener(R.id.cl_content);
        holder.addOnLongClickListener(R.id.cl_content);
        holder.addOnClickListener(userView.getIvAvatar().getId());
        holder.addOnClickListener(userView.getTvLike().getId());
    }

    private void initAtSpanComment(TopicTextView tv_comment, List<Object> topicVoList,String commentContent) {
        if (null == tv_comment) {
            return;
        }
        if (topicVoList==null||(topicVoList!=null&&topicVoList.size()<=0)) {
              tv_comment.setText(commentContent);
            return;
        }
        tv_comment.setText(commentContent);
    }


    @Override
    public void refreshPartial(BaseViewHolder holder, SocialCommentViewData item) {
        SocialUserView userView = holder.getView(R.id.userview);
        userView.setLike(item.getIsPraised(), item.getPraiseCount(), item.getLastPraised());
        item.setLastPraised(item.getIsPraised());
    }

    public void setOnAtClickListener(OnAtClickListener onAtClickListener) {
        this.onAtClickListener = onAtClickListener;
    }

    /**
     * Receives the shifted position computed in the @ span click handler.
     */
    public interface OnAtClickListener {
        void setOnAtClickListener(int position);
    }
}
