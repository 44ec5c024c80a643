/*
 * Binds each message-center row to its views: the sender's avatar and name, an official badge, an
 * unread dot, the comment text with an optional coloured "#topic#" prefix, the parent content and
 * image, a time and a type label. The mode string set through messageType changes the binding.
 * Mode "1" adds a strip of up to three liker avatars, and mode "3" hides the image of level-2
 * items. The view fields are overwritten on every convert call and only point at the row currently
 * being bound. Several child views are registered so that the adapter's item-child click listener
 * receives their clicks.
 */
package com.welreria.social.view.rapp.ui.messagecenter.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialMessageCenterThreeSumData;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.rapp.ui.messagecenter.SocialImageLoadUtil;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

public class SocialMessageCenterThreeSumAdapter extends BaseQuickAdapter<SocialMessageCenterThreeSumData, BaseViewHolder> {
    private Context context;
    /**
     * Mode set by messageType. It is null until that method is called, and in that case every row
     * takes the branches for neither "1" nor "3".
     */
    private String type;
    private LinearLayout linearLayout;
    private ImageView userHeadPortraitIv;
    /**
     * Side length and right padding of each liker avatar, converted from 24dp and 3dp once in the
     * constructor so that binding does no conversion.
     */
    private int userImageViewWidthAndHeight;
    private int userImageViewPadding;
    private LinearLayout linkLl;
    private ImageView messageTipsIv;
    private RwSocialCommentAtTextView severalCommentsTv;
    private ImageView parentIv;
    private RwSocialCommentAtTextView itelContentTv;
    private RwSocialCommentAtTextView commentContentTv;
    private TextView toPraiseTimeTv;
    private TextView typeTv;

    public SocialMessageCenterThreeSumAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
        userImageViewWidthAndHeight = (int) UIUtils.dp2px(context, 24);
        userImageViewPadding = (int) UIUtils.dp2px(context, 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialMessageCenterThreeSumData item) {
        linkLl = helper.getView(R.id.link_ll);
        // Reset to visible first because rows are recycled, and the end of convert may have hidden
        // this block for the previous item.
        linkLl.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(linkLl, View.VISIBLE);
        userHeadPortraitIv = helper.getView(R.id.user_head_portrait_iv);
        // In mode "1", showWhoLike loads the same avatar and also fills the liker strip; other
        // modes load only the avatar.
        if ("1".equals(type)) {
            showWhoLike(helper, item);
        } else {
            String photoUrl = item.getMyPhotoUrl();
            SocialImageLoadUtil.loadImageCircle(userHeadPortraitIv, photoUrl);
        }

        // 新消息提醒标志
        messageTipsIv = helper.getView(R.id.message_tips_iv);
        // 用户名字
        severalCommentsTv = helper.getView(R.id.several_comments_tv);
        // 父组件图片
        parentIv = helper.getView(R.id.parent_iv);
        // 父评论的内容
        itelContentTv = helper.getView(R.id.itel_content_tv);
        // 子评论的内容
        commentContentTv = helper.getView(R.id.comment_content_tv);
        // 日期
        toPraiseTimeTv = helper.getView(R.id.to_praise_time_tv);
        // 类型
        typeTv = helper.getView(R.id.type_tv);

        if (item.getUserType() == 3) {
            //官方用户
            helper.setVisible(R.id.iv_official_v, true);
        } else {
            helper.setVisible(R.id.iv_official_v, false);
        }
        // A check status of 0 marks the notice unread. INVISIBLE rather than GONE keeps the dot's
        // space, so the row layout does not shift.
        if (item.getCheckStatus() == 0) {
            messageTipsIv.setVisibility(View.VISIBLE);
        } else {
            messageTipsIv.setVisibility(View.INVISIBLE);
        }

        severalCommentsTv.setTextData(item.getLastName());

        // 显示什么样的评论内容
        String title = item.getTitle();// 评论主体

        String textTopicId = item.getTextTopicId();//评论主体id
        if (!TextUtils.isEmpty(title)) {
            commentContentTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(commentContentTv, View.VISIBLE);

            // With a topic id, a title that starts with "#" has its "#topic#" tag split off and
            // coloured. Without a topic id, the raw title is shown without any space conversion.
            if (!(TextUtils.isEmpty(textTopicId))) {
                if (title.startsWith("#")) {
                    String tempTitle = title.substring(1);

                    // Example: the title "#cars#hello" gives tempTitle "cars#hello", and
                    // indexOf("#") is 4. The sign becomes "cars#", then "#cars#" (6 chars), so
                    // contentTitleStr is "hello". With no second "#", indexOf returns -1, the sign
                    // is just "#", and the rest of the title follows it.
                    String contentSignStr = tempTitle.substring(0, tempTitle.indexOf("#") + 1);
                    contentSignStr = String.format("#%s", contentSignStr);
                    String contentTitleStr = title.substring(contentSignStr.length());

                    SpannableString spannableSignStr = new SpannableString(contentSignStr);
                    spannableSignStr.setSpan(new ForegroundColorSpan(Utils.getApp().getResources().getColor(R.color.color_default_color)),
                            0, contentSignStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // LinkMovementMethod lets clickable spans inside the text view receive
                    // touches.
                    commentContentTv.setMovementMethod(LinkMovementMethod.getInstance());

                    commentContentTv.setTextData(SocialStringUtils.transSpaceSymbol(contentTitleStr), spannableSignStr);
                } else {
                    String s = SocialStringUtils.transSpaceSymbol(title);
                    commentContentTv.setTextData(s);
                }
            } else {
                commentContentTv.setTextData(title);
            }
        } else {
            commentContentTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(commentContentTv, View.GONE);
        }
        //父评论内容
        String parentContent = item.getContent();
        if (!TextUtils.isEmpty(parentContent)) {
            itelContentTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(itelContentTv, View.VISIBLE);
            itelContentTv.setTextData(parentContent);
        } else {
            itelContentTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(itelContentTv, View.GONE);
        }
        String parentImgUrl = item.getImage();
        if (!TextUtils.isEmpty(parentImgUrl)) {
            // 二级评论不展示图片
            if ("3".equals(type) && (item.getLevel() == 2)) {
                parentIv.setVisibility(View.GONE);
            } else {
                parentIv.setVisibility(View.VISIBLE);
                GlideManager.get(parentIv.getContext())
                        .load(parentImgUrl)
                        .preLoadQuality()
                        .into(parentIv);
            }
        }else{
            parentIv.setVisibility(View.GONE);
        }
        toPraiseTimeTv.setText(item.getReturnTime());
        typeTv.setText(item.getBusType());

        // Hides the whole link block when neither the title nor the image is shown, or when both
        // the image URL and the title are empty.
        if (((parentIv.getVisibility() == View.GONE)
                && (commentContentTv.getVisibility() == View.GONE))
                || (TextUtils.isEmpty(parentImgUrl)
                && TextUtils.isEmpty(item.getTitle()))) {
            linkLl.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(linkLl, View.GONE);
        }

        // These ids reach the adapter's item-child click listener; link_ll is registered even when
        // it is hidden.
        helper.addOnClickListener(R.id.user_head_portrait_iv);
        helper.addOnClickListener(R.id.link_ll);
        helper.addOnClickListener(R.id.comment_content_tv);
        helper.addOnClickListener(R.id.parent_iv);
    }

    /**
     * 获赞模块获赞人员列表
     * @param helper {@link BaseViewHolder}
     * @param item {@link SocialMessageCenterThreeSumData}
     */
    private void showWhoLike(BaseViewHolder helper, SocialMessageCenterThreeSumData item) {
        // getUrls is indexed by position up to the count taken from getUserIds, so it must hold at
        // least that many entries, up to three.
        linearLayout = helper.getView(R.id.to_praise_other_user_ll);
        int size = item.getUserIds().size();
        int showMaxCount;
        // Caps the strip at three avatars. For example, 2 users give 2 avatars, and 5 users give 3
        // avatars plus the "more" icon added below.
        if (size >= 3) {
            showMaxCount = 3;
        } else {
            showMaxCount = size;
        }
        String photoUrl = item.getMyPhotoUrl();
        SocialImageLoadUtil.loadImageCircle(userHeadPortraitIv, photoUrl);
        if (showMaxCount > 0) {
            helper.addOnClickListener(R.id.to_praise_other_user_ll);
            linearLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(linearLayout, View.VISIBLE);
            // Clearing first stops avatars from a recycled row's previous item from piling up.
            linearLayout.removeAllViews();
            for (int i = 0; i < showMaxCount; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(userImageViewWidthAndHeight, userImageViewWidthAndHeight));
                imageView.setPadding(0, 0, userImageViewPadding, 0);
                SocialImageLoadUtil.loadImageCircle(imageView, item.getUrls().get(i));
                linearLayout.addView(imageView);
            }
            if (size > 3) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(userImageViewWidthAndHeight, userImageViewWidthAndHeight));
                imageView.setPadding(0, 0, userImageViewPadding, 0);
                imageView.setImageResource(R.drawable.social_item_to_praise_more);
                linearLayout.addView(imageView);
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(linearLayout, View.GONE);
        }
    }

    /**
     * Only rows bound after this call use the new mode, since nothing here rebinds rows that are
     * already shown.
     */
    public void messageType(String type) {
        this.type = type;
    }
}
