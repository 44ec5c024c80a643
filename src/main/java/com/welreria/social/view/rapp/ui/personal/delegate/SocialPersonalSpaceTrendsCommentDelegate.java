/*
 * Renders a personal-space trends item whose uiStyle is 3. recyclerConvert fills the user header
 * with name, avatar and authority, plus a time line made of the publish date, a space and the
 * label from getTrendsType. It shows the comment text and cover image only when they are present.
 * The news part uses its title when set; otherwise it shows the news content and colors a leading
 * #topic# prefix when a text topic id exists. Unlike the other trends delegates, this prefix is
 * not clickable. Only view_item_click is registered, and refreshPartial does nothing.
 */
package com.welreria.social.view.rapp.ui.personal.delegate;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialPersonalSpaceTrendsViewData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.widget.SocialPersonalUserView;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

/**
 * 个人动态列表数据-评论布局
 *
 */
public class SocialPersonalSpaceTrendsCommentDelegate extends
    SocialPersonalSpaceBaseDelegate {

  @Override
  public int getItemViewLayoutId() {
    return R.layout.social_item_personal_space_trends_comment;
  }

  @Override
  public void recyclerConvert(BaseViewHolder holder, SocialPersonalSpaceTrendsViewData trendsModel) {
    RwSocialCommentAtTextView contentTv = (RwSocialCommentAtTextView) holder.getView(R.id.tv_content);
    RwSocialCommentAtTextView newsTv = (RwSocialCommentAtTextView) holder.getView(R.id.tv_news_content);
    ImageView photoIv = (ImageView) holder.getView(R.id.iv_photo);
    SocialPersonalUserView userview = (SocialPersonalUserView) holder.getView(R.id.userview);
    userview.setUserName(SocialStringUtils.isNull(trendsModel.getUserName()));
    userview.setCircleHeadImage(trendsModel.getUserPhoto(), holder.getAdapterPosition());
    userview.setAuthority(trendsModel.getUserType());
    // 处理发布时间和来源
    String time = SocialStringUtils.isNull(trendsModel.getPublishDateStr()) + " ";
    time += getTrendsType(trendsModel.getType(), trendsModel.getBussinessType(), trendsModel.getUiStyle());
    userview.setTime(time);
    // An empty or null comment hides the view with GONE, so it takes no space in the row.
    if (!TextUtils.isEmpty(trendsModel.getCommentContent())) {
      contentTv.setVisibility(View.VISIBLE);
      contentTv.setTextData(SocialStringUtils.isNull(trendsModel.getCommentContent()));
    } else {
      contentTv.setVisibility(View.GONE);
    }
    // The base setImage loads the cover only when a URL is present; otherwise the image view
    // collapses.
    if (!TextUtils.isEmpty(trendsModel.getCoverImage())) {
      photoIv.setVisibility(View.VISIBLE);
      setImage(trendsModel.getCoverImage(), photoIv, 0);
    } else {
      photoIv.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(trendsModel.getNewsTitle())){
      newsTv.setTextData(SocialStringUtils.isNull(trendsModel.getNewsTitle()));
    } else {
      String textTopicId = trendsModel.getTextTopicId();
      String trendsContent = trendsModel.getNewsContent();
      SpannableString newsContent;
      // A topic id alone does not trigger coloring; the content must also start with '#'.
      // Otherwise the content is shown plain after transSpaceSymbol.
      if (!TextUtils.isEmpty(textTopicId)) {
        if (trendsContent.startsWith("#")) {
          String topicContent = trendsContent.substring(1);
          // The prefix runs up to the next '#'. For "#Cars#hello", topicContent is "Cars#hello"
          // and indexOf gives 4, so topicString is "#Cars#" (6 chars) and the rest is "hello".
          // With no closing '#', indexOf is -1, so topicString is just "#".
          String topicString = String.format("#%s",
              topicContent.substring(0, topicContent.indexOf("#") + 1));
          trendsContent = trendsContent.substring(topicString.length());
          newsContent = new SpannableString(topicString);
          ForegroundColorSpan fcsp = new ForegroundColorSpan(Utils.getApp().getResources().getColor(R.color.color_default_color));
          newsContent.setSpan(fcsp, 0, topicString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          newsTv.setTextData(SocialStringUtils.transSpaceSymbol(trendsContent), newsContent);
        } else {
          trendsContent = SocialStringUtils.transSpaceSymbol(trendsContent);
          newsTv.setTextData(trendsContent);
        }
      } else {
        // Without a topic id the content goes through isNull instead of transSpaceSymbol.
        String trendsContentStr = SocialStringUtils.isNull(trendsContent);
        newsTv.setTextData(trendsContentStr);
      }
    }
    holder.addOnClickListener(R.id.view_item_click);
  }

  @Override
  protected SocialPersonalSpaceTrendsViewData convert(Object item) {
    if (item instanceof SocialPersonalSpaceTrendsViewData) {
      SocialPersonalSpaceTrendsViewData trendsModel = (SocialPersonalSpaceTrendsViewData) item;
      // Only uiStyle 3 is accepted here; any other item gives null.
      if (3 == trendsModel.getUiStyle()) {
        return trendsModel;
      }
    }
    return null;
  }

  @Override
  public void refreshPartial(BaseViewHolder holder, SocialPersonalSpaceTrendsViewData data) {

  }
}
