/*
 * Binds one feed post to a list row: the author header, timestamp, title, body text with an
 * optional leading topic link, images, two comment previews, a comment box, and like, comment and
 * share buttons. A full bind fills every view from a SocialFriendsData, and a bind with a Bundle
 * payload refreshes only the part named by its "key" entry. Images go either into a three-picture
 * strip or into a nested six-span grid RecyclerView that uses the shared view pool. Every click,
 * whether on the row, a child view, the author header or a grid image, is forwarded with this
 * holder's adapter position to the single listener set through setSocialItemClickListener.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialFriendsData;
import com.welreria.social.model.vo.SocialSquaredGroupData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialKeyBoardUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialFriendsSubItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialGridLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialSquaredAdapterStrategy;
import com.welreria.social.view.widget.SocialUserView;
import com.welreria.social.view.widget.dialog.CopyViewTooltip;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

import java.util.List;

public class SocialFriendsViewHolder extends SocialBaseViewHolder<SocialFriendsData> implements SocialItemClickListener, View.OnClickListener, SocialUserView.OnSocialUserClickListener {

    /**
     * Lottie asset paths for the like button. The full bind and the "like" payload bind both
     * choose between them from getPstatus().
     */
    final static public String ANIMATOR_LIkE_PATH = "lottie/r/translate/like.json";
    final static public String ANIMATOR_UNLIkE_PATH = "lottie/r/translate/unlike.json";
    private SocialGridLayoutManager socialGridLayoutManager;
    private SocialUserView userview;
    private final ImageView ivSubEssence;

    private final TextView tvTime;

    private final TextView tvTitle;
    private final RwSocialCommentAtTextView tvContent;;
    private final RecyclerView rvView;
    private final View viewThreeImg;
    private final ImageView ivOne, ivTwo, ivThree;
    private final TextView tvCount;
    private final TextView tvLick;
    private final TextView tvCommentNum;
    protected final View clCommonOne, clCommonTwo;
    private final TextView tvCommentNameOne, tvCommentNameTwo;
    private final RwSocialCommentAtTextView tvCommentReplyOne, tvCommentReplyTwo;
    private final LinearLayout llCommentBox;
    private final ImageView ivCommentsAvatar;

    private final LottieAnimationView ivLikeV;

    private final LinearLayout llLike;
    private final LinearLayout llComment;
    private final LinearLayout llShare;

    /**
     * Adapter of the nested image grid. It stays null when the layout has no rv_sub_sub view, so
     * setImagesList checks it before use.
     */
    private SocialSocialAdapter<SocialSquaredGroupData> socialSocialAdapter;
    /**
     * Receiver of all forwarded clicks. It is null until setSocialItemClickListener runs, and
     * every forwarding path checks for null, so clicks before then are dropped.
     */
    private SocialItemClickListener socialItemClickListener;
    private TextView tvVoteTitle;
    private View viewVote;

    protected int getItemLayout() {
        return R.layout.social_item_friends_widget;
    }

    public SocialFriendsViewHolder(ViewGroup parent, int viewType, RecyclerView.RecycledViewPool recycledViewPool) {
        // The viewType argument is inflated directly as the layout resource, so the caller must
        // pass a layout id here. The click listeners are attached once in the constructor; the
        // bind methods then only change content and visibility.
        super(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        itemView.setOnClickListener(this);

        userview = itemView.findViewById(R.id.userview);
        userview.setOnSocialUserClickListener(this);
        ivSubEssence = itemView.findViewById(R.id.iv_sub_essence);

        tvTime = itemView.findViewById(R.id.tv_sub_time);

        tvTitle = itemView.findViewById(R.id.tv_sub_title);
        tvContent = itemView.findViewById(R.id.tv_sub_content);
        rvView = itemView.findViewById(R.id.rv_sub_sub);

        viewThreeImg = itemView.findViewById(R.id.view_three_img);
        ivOne = itemView.findViewById(R.id.social_item_img_one);
        ivTwo = itemView.findViewById(R.id.social_item_img_two);
        ivThree = itemView.findViewById(R.id.social_item_img_three);
        tvCount = itemView.findViewById(R.id.social_item_img_count);
        tvLick = itemView.findViewById(R.id.tv_sub_like_num);
        tvCommentNum = itemView.findViewById(R.id.tv_sub_comment_num);
        //评论
        clCommonOne = itemView.findViewById(R.id.cl_common_one);
        clCommonOne.setOnClickListener(this);
        clCommonTwo = itemView.findViewById(R.id.cl_common_two);
        clCommonTwo.setOnClickListener(this);
        tvCommentNameOne = itemView.findViewById(R.id.tv_sub_name_one);
        tvCommentNameOne.setOnClickListener(this);
        tvCommentNameTwo = itemView.findViewById(R.id.tv_sub_name_two);
        tvCommentNameTwo.setOnClickListener(this);
        tvCommentReplyOne = itemView.findViewById(R.id.tv_sub_reply_one);
        tvCommentReplyTwo = itemView.findViewById(R.id.tv_sub_reply_two);

        //评论框
        llCommentBox = itemView.findViewById(R.id.ll_comment_box);
        llCommentBox.setOnClickListener(this);
        ivCommentsAvatar = itemView.findViewById(R.id.iv_comments_avatar);
        ivLikeV = itemView.findViewById(R.id.iv_sub_like_view);

        //3个按钮
        llLike = itemView.findViewById(R.id.ll_like);
        llLike.setOnClickListener(this);
        llComment = itemView.findViewById(R.id.ll_comment);
        llComment.setOnClickListener(this);
        llShare = itemView.findViewById(R.id.ll_share);
        llShare.setOnClickListener(this);
        tvVoteTitle = itemView.findViewById(R.id.tv_vote_title);
        viewVote = itemView.findViewById(R.id.viewVote);
        setAdapter(parent, recycledViewPool);
    }

    /**
     * Sets up the nested image grid once per holder. Its recycled view pool comes from outside, so
     * grid cells can be shared with other rows that use the same pool.
     */
    protected void setAdapter(ViewGroup parent, RecyclerView.RecycledViewPool
            recycledViewPool) {
        // Layouts without the grid view skip all of this. In that case socialSocialAdapter and
        // socialGridLayoutManager stay null.
        if (rvView == null) {
            return;
        }
        socialSocialAdapter = new SocialSocialAdapter<>(new SocialSquaredAdapterStrategy());
        rvView.setAdapter(socialSocialAdapter);
        // Six spans let GridSpanSizeLookup give one image the full row or two images half a row
        // each.
        socialGridLayoutManager = new SocialGridLayoutManager(parent.getContext(), 6);
        socialGridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup());
        rvView.setLayoutManager(socialGridLayoutManager);
        rvView.addItemDecoration(new SocialFriendsSubItemDecoration(parent.getContext()));
        rvView.setRecycledViewPool(recycledViewPool);
        // Nested scrolling is turned off so the grid does not take scroll gestures from the outer
        // list.
        rvView.setNestedScrollingEnabled(false);
    }

    /**
     * Span sizes for the six-span grid. A single image takes all 6 spans; with any other count
     * each image takes 3, so two images sit side by side in one row.
     */
    private class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // Reads the item count at layout time. After setData with one image, that image gets
            // the full width; after setData with two images, each gets half.
            if (socialSocialAdapter.getItemCount() == 1) {
                return 6;
            } else {
                return 3;
            }
        }
    }

    /**
     * Row-level clicks from the item view, both comment rows, both comment names, the comment box
     * and the three action buttons all arrive here. The receiver tells them apart by the view it
     * is given.
     */
    @Override
    public void onClick(View v) {
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(v, getAdapterPosition());
        }
    }

    /**
     * Called by the nested grid adapter when an image is clicked. It adds this row's adapter
     * position in front of the image index before passing the click on.
     */
    @Override
    public void onItemChildClick(View view, int position) {
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildChildClick(view, getAdapterPosition(), position);
        }
    }

    /**
     * This holder receives no child-child clicks, so the method does nothing.
     */
    @Override
    public void onItemChildChildClick(View view, int parentPosition, int position) {
    }

    public void onItemLongClick(final TextView view) {
        // Shows a tooltip above the text that stays until it is tapped, because autoHide is off
        // and clickToHide is on. The view's current text is copied to the clipboard when the
        // tooltip hides.
        CopyViewTooltip.on(view)
                .color(0xff000000)
                .setTextGravity(Gravity.CENTER)
                .position(CopyViewTooltip.Position.TOP)
                .text("复制")
                .clickToHide(true)
                .autoHide(false, 0)
                .onHide(tooltip -> SocialKeyBoardUtils.copy(view.getText().toString()))
                .show();
    }

    @Override
    public void onBindViewHolder(SocialFriendsData data, int viewType) {
        // The vote block is shown only when a vote title exists. setImagesList uses the same check
        // to hide all images for vote posts.
        if (TextUtils.isEmpty(data.getVoteTitle())) {
            viewVote.setVisibility(View.GONE);
        } else {
            viewVote.setVisibility(View.VISIBLE);
        }
        tvVoteTitle.setText(data.getVoteTitle());
        if (data.getSuperStatus() != null) {
            ivSubEssence.setVisibility(View.GONE);
        } else {
            ivSubEssence.setVisibility(View.GONE);
        }
        // The adapter position is passed along with the avatar URL.
        userview.setCircleHeadImage(data.getPhotoUrl(), getAdapterPosition());
        userview.setAuthority(data.getUserType());
        userview.setUserName(SocialStringUtils.isNull(data.getUserName()));

        List<SocialUserCarOwnerLabelsViewData> carOwnerList = data.getUserCarOwnerLabelsViewData();
        if (carOwnerList != null && carOwnerList.size() > 0) {
            // Only the first car-owner label is shown. With no labels, type 0 and an empty image
            // are passed, so only the identity role text is set.
            SocialUserCarOwnerLabelsViewData mSocialUserCarOwnerLabelsViewData = carOwnerList.get(0);
            userview.setIdentity(mSocialUserCarOwnerLabelsViewData.getLabelType(), mSocialUserCarOwnerLabelsViewData.getLabelImg(), SocialStringUtils.isNull(data.getIdentityRole()));
        } else {
            userview.setIdentity(0, "",  SocialStringUtils.isNull(data.getIdentityRole()));
        }
        // The follow state needs the creator id as a string, the business type and the attention
        // flag. The "attend" payload calls the same thing again.
        userview.setFollow(String.valueOf(data.getCreateBy()),data.getBusinessType(),data.getAttention());

        tvTime.setText(data.getPublishTimeForMobile());

        int commemtNum = data.getCommentNumber();
        // Business type 999 keeps the comment button's space but hides it (INVISIBLE). A count of
        // zero shows a text label instead of "0".
        if (data.getBusinessType() == 999) {
            llComment.setVisibility(View.INVISIBLE);
        } else {
            llComment.setVisibility(View.VISIBLE);
            if (commemtNum == 0) {
                tvCommentNum.setText("评论");
            } else {
                tvCommentNum.setText(SocialNumberUtils.formatNum(commemtNum));
            }
        }

        int liked = data.getPraiseNumber();
        // Business types 1003 and 999 remove the like button entirely. For other types the count
        // uses formatReplayNum, and the animation asset is chosen from pstatus without playing it.
        if (data.getBusinessType() == 1003 || data.getBusinessType() == 999) {
            llLike.setVisibility(View.GONE);
        } else {
            llLike.setVisibility(View.VISIBLE);
            tvLick.setText(SocialNumberUtils.formatReplayNum(liked));
            if (data.getPstatus() == 0) {
                ivLikeV.setAnimation(ANIMATOR_UNLIkE_PATH);
            } else {
                ivLikeV.setAnimation(ANIMATOR_LIkE_PATH);
            }
            tvLick.setCompoundDrawablePadding(4);
        }
        String title = data.getTitle();
        if (TextUtils.isEmpty(title)) {
            visibility(tvTitle, View.GONE);
        } else {
            tvTitle.setText(title);
            visibility(tvTitle, View.VISIBLE);
        }
        // For business type 1004 with isSummaryShow set to 1, the news summary is shown in place
        // of the content.
        String content = data.getBusinessType() == 1004 && data.getIsSummaryShow() == 1 ? data.getNewsSummary() : data.getContent();
        String topicId = data.getTextTopicId();
        if (TextUtils.isEmpty(content)) {
            visibility(tvContent, View.GONE);
        } else {
            if (TextUtils.isEmpty(topicId)) {
                tvContent.setTextData(SocialStringUtils.transSpaceSymbol(content));
            } else {
                // A leading topic link is built only when the post has a topic id and the text
                // starts with "#". Otherwise the whole text goes through transSpaceSymbol
                // unchanged.
                if (content.startsWith("#")) {
                    // split the leading "#topic#" from the rest of the text
                    String temp = content.substring(1);
                    // Example: "#abc#rest" gives temp "abc#rest" and endIndex 3. topicContent
                    // becomes "abc#", textContent becomes "rest", and the span text is "#abc#"
                    // with length 5. With no second "#", endIndex is -1, so topicContent is empty,
                    // textContent is everything after the first "#", and the span text is just
                    // "#".
                    int endIndex = temp.indexOf("#");
                    String topicContent = temp.substring(0, endIndex + 1);
                    String textContent = content.substring(topicContent.length() + 1);
                    SpannableString spannableString = new SpannableString("#" + topicContent);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Utils.getApp().getResources().getColor(R.color.color_default_color));
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Tapping the topic opens the topic detail route with the topic id and
                            // this post's business id.
                            ARouter.getInstance().build("/RCommunityTopic/showTopicDetailPage").withString("topicId", topicId).withString("businessId", data.getBusinessId()).navigation();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    };
                    // Both spans cover the whole "#topic#" prefix. updateDrawState above removes
                    // the underline, so the link shows only as the default color.
                    spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod is needed for the ClickableSpan to get taps. It is set
                    // only on this path.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setTextData(SocialStringUtils.transSpaceSymbol(textContent), spannableString);
                } else {
                    tvContent.setTextData(SocialStringUtils.transSpaceSymbol(content));
                }
            }
            visibility(tvContent, View.VISIBLE);
        }
        // All listeners are set again on every bind and read getAdapterPosition when the click
        // happens. A recycled holder therefore always reports the position of the post it
        // currently shows.
        tvContent.setTextSpanSocial((widget, entity) -> {
            if (socialItemClickListener != null) {
                socialItemClickListener.onItemChildClick(widget, getAdapterPosition());
            }
        });
        tvContent.setOnClickListener(v -> {
            if (socialItemClickListener != null) {
                socialItemClickListener.onItemChildClick(v, getAdapterPosition());
            }
        });
        // Returning true consumes the long press, so the copy tooltip opens and no click follows.
        tvContent.setOnLongClickListener(view -> {
            onItemLongClick((TextView) view);
            return true;
        });
        // The body is limited to three lines with an ellipsis at the end. The payload bind sets
        // the same limit again.
        tvContent.setMaxLines(3);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        setImagesList(data);

        // The first preview row shows getCommentData and the second shows getMyCommentData. Each
        // row is hidden when its data is null.
        SocialFriendsData.SocialFriendsCommentData commentOneData = data.getCommentData();
        if (commentOneData != null) {
            visibility(clCommonOne, View.VISIBLE);
            tvCommentNameOne.setText(commentOneData.getUserName() + "：");
            tvCommentReplyOne.setTextSpanSocial((widget, entity) -> {
                if (socialItemClickListener != null) {
                    socialItemClickListener.onItemChildClick(widget, getAdapterPosition());
                }
            });
            tvCommentReplyOne.setTextData(commentOneData.getCommentContent());
        } else {
            visibility(clCommonOne, View.GONE);
        }
        // This block matches the "mycomment" payload branch. Both must change together to keep
        // partial and full binds consistent.
        SocialFriendsData.SocialFriendsCommentData commentTwoData = data.getMyCommentData();
        if (commentTwoData != null) {
            visibility(clCommonTwo, View.VISIBLE);
            tvCommentNameTwo.setText(commentTwoData.getUserName() + "：");
            tvCommentReplyTwo.setTextSpanSocial((widget, entity) -> {
                if (socialItemClickListener != null) {
                    socialItemClickListener.onItemChildClick(widget, getAdapterPosition());
                }
            });
            tvCommentReplyTwo.setTextData(commentTwoData.getCommentContent());
        } else {
            visibility(clCommonTwo, View.GONE);
        }


        // The comment box avatar is the logged-in user's photo from SocialLoginUtils, not the post
        // author's.
        loadCircleImage(ivCommentsAvatar,SocialLoginUtils.getPhotoUrl());
        visibility(llCommentBox, (data.isShowllComment() ? View.VISIBLE : View.GONE));
    }


    /**
     * Picks one of three image layouts. Vote posts and posts without images hide both the strip
     * and the grid. Three or more images use the fixed three-picture strip, and one or two images
     * use the nested grid.
     */
    protected void setImagesList(SocialFriendsData data) {
        if (!TextUtils.isEmpty(data.getVoteTitle())) {
            setSubRecyclerVisible(false);
            setViewThreeImgVisible(false);
            return;
        }
        if (data == null || data.getImagesList() == null || data.getImagesList().isEmpty()) {
            setSubRecyclerVisible(false);
            setViewThreeImgVisible(false);
        } else if (data.getImagesList().size() >= 3) {
            setSubRecyclerVisible(false);
            setViewThreeImgVisible(true);
            loadImage(ivOne, data.getImagesList().get(0).getImagePath());
            loadImage(ivTwo, data.getImagesList().get(1).getImagePath());
            loadImage(ivThree, data.getImagesList().get(2).getImagePath());
            // Example: 5 images show the badge "5" on a dark background. Exactly 3 images hide the
            // badge and reset it to a transparent background.
            if (data.getImagesList().size() > 3) {
                tvCount.setText("" + data.getImagesList().size());
                tvCount.setBackgroundResource(R.drawable.social_shape_bg_black_60_3radius);
                tvCount.setVisibility(View.VISIBLE);
            } else {
                tvCount.setBackgroundResource(R.drawable.social_shape_bg_transparent_3radius);
                tvCount.setVisibility(View.GONE);
            }
        } else {
            // This holder is set again as the grid's listener on every bind, so image clicks come
            // back through onItemChildClick. notifyDataSetChanged makes the grid redraw the new
            // list.
            setSubRecyclerVisible(true);
            setViewThreeImgVisible(false);
            if (socialSocialAdapter != null) {
                socialSocialAdapter.setSocialItemClickListener(this);
                socialSocialAdapter.setData(data.getImagesList());
                socialSocialAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Does nothing for layouts without the grid.
     */
    protected void setSubRecyclerVisible(boolean visible) {
        if (rvView == null) {
            return;
        }
        if (visible) {
            visibility(rvView, View.VISIBLE);
        } else {
            visibility(rvView, View.GONE);
        }
    }

    /**
     * The three image listeners report fixed indexes 0, 1 and 2 with the row's position. They are
     * set only when the strip is shown.
     */
    protected void setViewThreeImgVisible(boolean visible) {
        if (viewThreeImg == null) {
            return;
        }
        if (visible) {
            ivOne.setOnClickListener(v -> {
                if (socialItemClickListener != null) {
                    socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 0);
                }
            });
            ivTwo.setOnClickListener(v -> {
                if (socialItemClickListener != null) {
                    socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 1);
                }
            });
            ivThree.setOnClickListener(v -> {
                if (socialItemClickListener != null) {
                    socialItemClickListener.onItemChildChildClick(v, getAdapterPosition(), 2);
                }
            });
            visibility(viewThreeImg, View.VISIBLE);
        } else {
            visibility(viewThreeImg, View.GONE);
        }
    }

    /**
     * Partial refresh. A null payload changes nothing, and an unknown key only resets the body's
     * line limit. Each known key touches only its own views, so the rest of the row keeps what the
     * last full bind set.
     */
    @Override
    public void onBindViewHolder(final SocialFriendsData socialFriendsData, int viewType,
                                 Bundle payload) {
        if (payload != null) {
            tvContent.setMaxLines(3);
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            // A missing key reads as an empty string, which matches none of the branches.
            String key = payload.getString("key", "");
            if (TextUtils.equals(key, "like")) {
                int pstatus = socialFriendsData.getPstatus();
                // The old animation and its listeners are removed before the new asset loads. This
                // stops repeated likes from stacking listeners that each rewrite the count.
                ivLikeV.clearAnimation();
                ivLikeV.removeAllAnimatorListeners();
                // A pstatus of 0 plays the like asset here, while the full bind shows the unlike
                // asset for the same value.
                if (pstatus == 0) {
                    ivLikeV.setAnimation(ANIMATOR_LIkE_PATH);
                } else {
                    ivLikeV.setAnimation(ANIMATOR_UNLIkE_PATH);
                }
                // A running animation is cancelled first so playAnimation starts the new asset
                // from the beginning.
                if (ivLikeV.isAnimating()){
                    ivLikeV.cancelAnimation();
                }
                ivLikeV.playAnimation();
                // The listener is replaced on every "like" payload. When the animation ends it
                // swaps the count in: zero shows a text label, anything else goes through
                // formatNum. The full bind uses formatReplayNum instead.
                ivLikeV.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        int liked = socialFriendsData.getPraiseNumber();
                        if (liked == 0) {
                            tvLick.setText("喝彩");
                        } else {
                            tvLick.setText(SocialNumberUtils.formatNum(liked));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                tvLick.setCompoundDrawablePadding(4);
            } else if(TextUtils.equals(key, "attend")){
                userview.setFollow(String.valueOf(socialFriendsData.getCreateBy()),socialFriendsData.getBusinessType(),socialFriendsData.getAttention());
            }else if (TextUtils.equals(key, "comments")) {
                visibility(llCommentBox, (socialFriendsData.isShowllComment() ? View.VISIBLE : View.GONE));
            } else if ((TextUtils.equals(key, "mycomment"))) {
                SocialFriendsData.SocialFriendsCommentData commentTwoData = socialFriendsData.getMyCommentData();
                if (commentTwoData != null) {
                    visibility(clCommonTwo, View.VISIBLE);
                    tvCommentNameTwo.setText(commentTwoData.getUserName() + "：");
                    tvCommentReplyTwo.setTextSpanSocial((widget, entity) -> {
                        if (socialItemClickListener != null) {
                            socialItemClickListener.onItemChildClick(widget, getAdapterPosition());
                        }
                    });
                    tvCommentReplyTwo.setTextData(commentTwoData.getCommentContent());
                } else {
                    visibility(clCommonTwo, View.GONE);
                }
            }

        }

    }

    /**
     * Stores the receiver used by every click-forwarding path in this holder.
     */
    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    /**
     * The given visibility applies to the first preview row only. The second row is always hidden.
     */
    protected void setCommentVisibility(int visible) {
        visibility(clCommonOne, visible);
        visibility(clCommonTwo, View.GONE);
    }

    /**
     * Null views are ignored, and setVisibility is called only when the value actually changes. A
     * missing optional view therefore causes no crash and no extra layout pass.
     */
    private void visibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Maps car-owner type 1, 2 or 3 to an icon drawable. Any other type returns 0.
     */
    private int formUserCarOwnerIcon(int type) {
        if (type == 1) {
            return R.drawable.social_icon_car_owner;
        } else if (type == 2) {
            return R.drawable.social_icon_car_big;
        } else if (type == 3) {
            return R.drawable.social_icon_car_small;
        }
        return 0;
    }

    /**
     * 检测View是否可见
     */
    public static Boolean checkIsVisible(Context context, View view) {
        // The rect passed to getLocalVisibleRect is overwritten with the view's visible part. The
        // result is true when any part of the view is on screen.
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Avatar and nickname clicks from the header are forwarded as child clicks with the tapped
     * view.
     */
    @Override
    public void onAvatarOrNickClick(SocialUserView userview, View view) {
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(view, getAdapterPosition());
        }
    }

    /**
     * Follow clicks go the same way. The receiver tells them apart from avatar clicks by the view
     * passed.
     */
    @Override
    public void onFollowClick(SocialUserView userview, View view) {
        if (socialItemClickListener != null) {
            socialItemClickListener.onItemChildClick(view, getAdapterPosition());
        }
    }


    private void showllComments() {
    }
}
