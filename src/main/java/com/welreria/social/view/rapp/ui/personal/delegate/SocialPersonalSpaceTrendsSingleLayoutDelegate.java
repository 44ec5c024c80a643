/*
 * Holds the binding shared by the image and video trends delegates. recyclerConvert fills the user
 * header and time line, and the body text with an optional clickable #topic# prefix. It also sets
 * the comment label and like state, and registers share, comment, like and item clicks. Subclasses
 * call it first and then add their media. The class declares no layout or convert, so each
 * subclass picks its own layout and the uiStyle it accepts.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.SocialPersonalUserView;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

/**
 * 个人动态列表数据-公共布局基类
 *
 */
public abstract class SocialPersonalSpaceTrendsSingleLayoutDelegate extends
    SocialPersonalSpaceBaseDelegate {

  @Override
  public void refreshPartial(BaseViewHolder holder, SocialPersonalSpaceTrendsViewData data) {
    praiseStatus(holder, data.getPraiseNum(), data.isPraise());
    commentNum(holder, data.getCommentNum());
  }

  @Override
  public void recyclerConvert(BaseViewHolder holder, SocialPersonalSpaceTrendsViewData trendsModel) {
    RwSocialCommentAtTextView contentTv = (RwSocialCommentAtTextView) holder.getView(R.id.tv_content);
    SocialPersonalUserView userview = (SocialPersonalUserView) holder.getView(R.id.userview);
    userview.setUserName(SocialStringUtils.isNull(trendsModel.getUserName()));
    userview.setCircleHeadImage(trendsModel.getUserPhoto(), holder.getAdapterPosition());
    userview.setAuthority(trendsModel.getUserType());
    // 处理发布时间和来源
    String time = SocialStringUtils.isNull(trendsModel.getPublishDateStr()) + " ";
    time += getTrendsType(trendsModel.getType(), trendsModel.getBussinessType(), trendsModel.getUiStyle());
    userview.setTime(time);
    // A non-empty title takes priority over the content and gets no topic styling.
    if (!TextUtils.isEmpty(trendsModel.getTrendsTitle())) {
      contentTv.setTextData(SocialStringUtils.isNull(trendsModel.getTrendsTitle()));
    } else {
      String textTopicId = trendsModel.getTextTopicId();
      String trendsContent = trendsModel.getTrendsContent();
      SpannableString newsContent;
      if (TextUtils.isEmpty(textTopicId)) {
        trendsContent = SocialStringUtils.transSpaceSymbol(trendsContent);
        contentTv.setTextData(trendsContent);
      } else {
        // The prefix is built only when a topic id exists and the content starts with '#'.
        // Otherwise the content is shown plain after transSpaceSymbol.
        if (trendsContent.startsWith("#")) {
          String topicContent = trendsContent.substring(1);
          String topicString = String.format("#%s",
              topicContent.substring(0, topicContent.indexOf("#") + 1));
          trendsContent = trendsContent.substring(topicString.length());
          newsContent = new SpannableString(topicString);
          ForegroundColorSpan fcsp = new ForegroundColorSpan(Utils.getApp().getResources().getColor(R.color.color_default_color));
          // The click span captures textTopicId and this item's business id, which the topic page
          // receives as topicId and businessId. updateDrawState skips super, so there is no
          // underline or default link color, and the ForegroundColorSpan supplies the color.
          newsContent.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
              ARouter.getInstance()
                  .build("/RCommunityTopic/showTopicDetailPage")
                  .withString("topicId", textTopicId)
                  .withString("businessId", trendsModel.getBusinessId())
                  .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
              ds.setUnderlineText(false);
            }
          }, 0, topicString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          newsContent.setSpan(fcsp, 0, topicString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          // Without LinkMovementMethod the ClickableSpan would not receive taps.
          contentTv.setMovementMethod(LinkMovementMethod.getInstance());
          contentTv.setTextData(SocialStringUtils.transSpaceSymbol(trendsContent), newsContent);
        } else {
          trendsContent = SocialStringUtils.transSpaceSymbol(trendsContent);
          contentTv.setTextData(trendsContent);
        }

      }
    }
    // 评论字样显示
    if (trendsModel.getCommentNum() == 0) {
      String commentName = "评论";
      holder.setText(R.id.tv_sub_comment, commentName);
    } else {
      holder.setText(R.id.tv_sub_comment, SocialNumberUtils.formatNum(trendsModel.getCommentNum()));
    }
    // The same praiseStatus call runs in refreshPartial, so full and partial binds agree on the
    // like state.
    praiseStatus(holder, trendsModel.getPraiseNum(), trendsModel.isPraise());
    if(trendsModel.getBussinessType() == 1007 && trendsModel.getSuperStatus() == 0) {
      holder.getView(R.id.iv_super).setVisibility(View.GONE);
    }else{
      holder.getView(R.id.iv_super).setVisibility(View.GONE);
    }
    holder.addOnClickListener(R.id.tv_sub_share);
    holder.addOnClickListener(R.id.ll_comment);
    holder.addOnClickListener(R.id.ll_like);
    holder.addOnClickListener(R.id.view_item_click);
  }
}
