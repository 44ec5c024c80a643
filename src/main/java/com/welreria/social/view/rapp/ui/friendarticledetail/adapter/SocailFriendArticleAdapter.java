/*
 * Renders a friend-circle article detail in a RecyclerView. The rows are a header with author bar,
 * title and text; image rows; UGC or PGC video rows; a publish-time row; and first-level comment
 * rows with up to two nested replies. Each item's getItemType() picks a layout id registered in
 * registerItemType, and convert dispatches on that id to a setter, casting only when the item has
 * the matching class. Partial updates with a Bundle payload refresh only the header's follow
 * state. Avatar, more, follow, like and image clicks go to the adapter's child-click listener,
 * while reply clicks open SocialReplyDetailActivity directly.
 */
package com.welreria.social.view.rapp.ui.friendarticledetail.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.ISocialFriendDetailData;
import com.welreria.social.model.vo.SocialCommentViewData;
import com.welreria.social.model.vo.SocialFriendArticleImageData;
import com.welreria.social.model.vo.SocialFriendArticleVideoData;
import com.welreria.social.model.vo.SocialFriendDetailsViewData;
import com.welreria.social.model.vo.SocialFriendTimeData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.newsdetail.SocialReplyDetailActivity;
import com.welreria.social.view.widget.SocialUserView;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;
import com.welreria.social.view.widget.video.SocialPgcVideoPlayer;
import com.welreria.social.view.widget.video.SocialUgcVideoPlayer;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 友圈文章适配器
 */
public class SocailFriendArticleAdapter extends BaseQuickAdapter<ISocialFriendDetailData, BaseViewHolder> {
    /**
     * Business id of the last bound header item. It stays null until setArticleDetail runs and is
     * overwritten on every header bind.
     */
    protected String businessId;

    public List<Integer> getIdsList() {
        return idsList;
    }

    /**
     * View types that convert will bind; any other view type returns before dispatch. The list is
     * static, so one list is shared by all instances and by subclasses reading it through
     * getIdsList.
     */
    private static final List<Integer> idsList = Arrays.asList(
                                                                 R.id.social_friend_detail_item_head,
                                                                 R.id.social_friend_detail_item_img,
                                                                 R.id.social_friend_detail_item_ugc_video,
                                                                 R.id.social_friend_detail_item_pgc_video,
                                                                 R.id.social_friend_detail_item_time,
                                                                 R.id.social_friend_detail_item_comment_tip,
                                                                 R.id.social_friend_detail_item_comment,
                                                                 R.id.social_friend_detail_item_comment_no);
    /**
     * User name of the last bound header author, set in setArticleDetail in the same way as
     * businessId.
     */
    protected String authorName;

    public SocailFriendArticleAdapter() {
        // Passing null starts the adapter with no data; items are supplied later through the base
        // adapter's data methods.
        super(null);
        // Types come from each entity rather than from position, so every item must report one of
        // the R.id values registered in registerItemType.
        setMultiTypeDelegate(new MultiTypeDelegate<ISocialFriendDetailData>() {
            @Override
            protected int getItemType(ISocialFriendDetailData entity) {
                return entity.getItemType();
            }
        });

        // This is called from the constructor, so an override in a subclass runs before that
        // subclass's own field initializers.
        registerItemType();
    }

    protected void registerItemType() {
        getMultiTypeDelegate().registerItemType(R.id.social_friend_detail_item_head, R.layout.social_item_friend_detail_head)
                              .registerItemType(R.id.social_friend_detail_item_img, R.layout.social_item_friend_detail_img)
                              .registerItemType(R.id.social_friend_detail_item_ugc_video, R.layout.social_item_friend_detail_ugc_video)
                              .registerItemType(R.id.social_friend_detail_item_pgc_video, R.layout.social_item_friend_detail_pgc_video)
                              .registerItemType(R.id.social_friend_detail_item_time, R.layout.social_item_friend_detail_time)
                              .registerItemType(R.id.social_friend_detail_item_comment_tip, R.layout.social_item_friend_detail_comment_tip)
                              .registerItemType(R.id.social_friend_detail_item_comment, R.layout.social_item_friend_detail_comment_one)
                              .registerItemType(R.id.social_friend_detail_item_comment_no, R.layout.social_item_friend_detail_comment_no);
    }

    @Override
    protected void convert(BaseViewHolder helper, ISocialFriendDetailData item) {
        // The comment_no type is listed but has no branch below, so its layout is shown as
        // inflated, with no data bound.
        if (!getIdsList().contains(helper.getItemViewType())) { return; }
        if (helper.getItemViewType() == R.id.social_friend_detail_item_head) {
            if (item instanceof SocialFriendDetailsViewData) { setArticleDetail(helper, (SocialFriendDetailsViewData) item); }
        } else if (helper.getItemViewType() == R.id.social_friend_detail_item_img) {
            if (item instanceof SocialFriendArticleImageData) { setImageData(helper, (SocialFriendArticleImageData) item); }
        } else if (helper.getItemViewType() == R.id.social_friend_detail_item_ugc_video) {
            if (item instanceof SocialFriendArticleVideoData) { setUgcVideoData(helper, (SocialFriendArticleVideoData) item); }
        } else if (helper.getItemViewType() == R.id.social_friend_detail_item_pgc_video) {
            if (item instanceof SocialFriendArticleVideoData) { setPgcVideoData(helper, (SocialFriendArticleVideoData) item); }
        } else if (helper.getItemViewType() == R.id.social_friend_detail_item_time) {
            if (item instanceof SocialFriendTimeData) { setTimeData(helper, (SocialFriendTimeData) item); }
        } else if (helper.getItemViewType() == R.id.social_friend_detail_item_comment_tip) {
            if (item instanceof SocialFriendArticleVideoData) { setPgcVideoData(helper, (SocialFriendArticleVideoData) item); }
        } else if (helper.getItemViewType() == R.id.social_friend_detail_item_comment) {
            if (item instanceof SocialCommentViewData) { setCommentOneData(helper, (SocialCommentViewData) item); }
        }
    }

    /**
     * @describe 设置 time 的数据
     */
    private void setTimeData(BaseViewHolder helper, SocialFriendTimeData item) {
        // Produces the publish time followed by " 发起了投票" only when getVoteId() is non-empty. Here
        // getVoteId() returns an empty string, so the suffix appears only in a subclass that
        // overrides it.
        helper.setText(R.id.tv_publish_time, String.format("%s%s", item.getPublishTime(), !TextUtils.isEmpty(getVoteId())?" 发起了投票":""));
    }

    protected int getCustomItemType(ISocialFriendDetailData entity) {
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through convert; a non-empty list skips
        // convert entirely.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is examined, and only a Bundle on a header item has an
            // effect; anything else leaves the row unchanged.
            if (payloads.get(0) instanceof Bundle) {
                Bundle bundle = (Bundle) payloads.get(0);
                ISocialFriendDetailData article = getItem(position);
                if (article instanceof SocialFriendDetailsViewData) {
                    SocialFriendDetailsViewData data = (SocialFriendDetailsViewData) article;
                    // The default code is used when the bundle has no "state". The value is stored
                    // on the item so that a later full bind shows the same follow state.
                    String follow = bundle.getString("state", "10071002");
                    data.setAttend(follow);
                    SocialUserView userView = holder.getView(R.id.cl_article_bar);
                    userView.setFollow(String.valueOf(data.getUserId()), follow);
                }
            }
        }
    }

    /**
     * @describe 文章详情
     */
    private void setArticleDetail(BaseViewHolder holder, SocialFriendDetailsViewData item) {

        // The vote title is hidden on every header bind in this adapter.
        TextView tvVoteTitle = holder.getView(R.id.tv_vote_title);
        tvVoteTitle.setVisibility(View.GONE);
        TextView tvTitle = holder.getView(R.id.tv_friend_title);
        RwSocialCommentAtTextView tvContent = holder.getView(R.id.tv_publish_content);
        SocialUserView ivAvatar = holder.getView(R.id.cl_article_bar);
        ivAvatar.setCircleHeadImage(item.getPhotoUrl(), holder.getAdapterPosition());
        ivAvatar.setAuthority(item.getUserType());
        ivAvatar.setUserName(SocialStringUtils.isNull(item.getUserName()));
        List<SocialUserCarOwnerLabelsViewData> userCarOwnerLabelsViewData = item.getUserCarOwnerLabelsViewData();
        // Only the first car-owner label is shown; with no labels, type 0 and an empty image
        // string are passed instead.
        if (userCarOwnerLabelsViewData != null && userCarOwnerLabelsViewData.size() > 0) {
            SocialUserCarOwnerLabelsViewData carOwnerLabelsViewData = userCarOwnerLabelsViewData.get(0);
            ivAvatar.setIdentity(carOwnerLabelsViewData.getLabelType(), carOwnerLabelsViewData.getLabelImg(), SocialStringUtils.isNull(item.getIdentityRole()));
        } else {
            ivAvatar.setIdentity(0, "", SocialStringUtils.isNull(item.getIdentityRole()));
        }
        ivAvatar.setSelf(item.getIsSelf());
        ivAvatar.setFollow(String.valueOf(item.getUserId()), item.getAttend());
        this.authorName = item.getUserName();
        this.businessId = item.getBusinessId();
        ImageView essenceStamp = holder.getView(R.id.img_friend_detail_essence_title);
        if (item.getSuperStatus() == 0) {
            if (TextUtils.isEmpty(item.getTitle())) {
                //无标题
                essenceStamp.setVisibility(View.GONE);
            } else {
                //有标题
                essenceStamp.setVisibility(View.GONE);
            }

        } else {
            essenceStamp.setVisibility(View.GONE);
        }

        // The title row is hidden when the title is null or empty.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        String text = item.getContent();
        String topicId = item.getTextTopicId();

        // A leading topic tag is split off only when the item has a topic id and the content
        // starts with "#"; otherwise the whole content is shown as plain text.
        if (!TextUtils.isEmpty(item.getTextTopicId())) {
            if (text.startsWith("#")) {
                String substring = text.substring(1);
                // For "#Cars#hello": substring is "Cars#hello" and indexOf("#") is 4, so
                // topicTitle is "Cars#", the tag is "#Cars#" and contentStr is "hello". With no
                // closing "#", indexOf gives -1, topicTitle is empty and the tag is just "#".
                String topicTitle = substring.substring(0, substring.indexOf("#") + 1);
                String topicTagStr = String.format("#%s", topicTitle);
                String contentStr = text.substring(topicTagStr.length());
                SpannableString spannableString = new SpannableString(topicTagStr);
                ForegroundColorSpan defaultForgroundColorSpan = new ForegroundColorSpan(Utils.getApp().getResources().getColor(R.color.color_default_color));
                // Tapping the tag opens the topic page through ARouter, passing the topic id and
                // the item's business id; a true result from SocialOnClickUtils.check() drops the
                // tap.
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (SocialOnClickUtils.check()) { return; }
                        ARouter.getInstance().build("/RCommunityTopic/showTopicDetailPage").withString("topicId", topicId).withString("businessId", item.getBusinessId()).navigation();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        //将下划线去掉
                        ds.setUnderlineText(false);
                    }
                };
                // Both spans cover exactly the tag, so the link colour and the click area end at
                // its last "#".
                spannableString.setSpan(clickableSpan, 0, topicTagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(defaultForgroundColorSpan, 0, topicTagStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what lets the ClickableSpan receive taps inside the
                // TextView.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());

                tvContent.setTextData(SocialStringUtils.transSpaceSymbol(contentStr), spannableString);
            } else {
                tvContent.setTextData(SocialStringUtils.transSpaceSymbol(text));
            }
        } else {
            tvContent.setTextData(SocialStringUtils.transSpaceSymbol(item.getContent()));
        }

        // Registers the avatar, more and follow views so their clicks reach the adapter's
        // item-child-click listener.
        holder.addOnClickListener(ivAvatar.getIvAvatar().getId());
        holder.addOnClickListener(ivAvatar.getTvMore().getId());
        holder.addOnClickListener(ivAvatar.getTvFollow().getId());
    }

    /**
     * @describe 设置图片的数据
     */
    private void setImageData(BaseViewHolder holder, SocialFriendArticleImageData item) {
        ImageView imageView = holder.getView(R.id.img);
        // Loads with corner radius 4, height capped at the app screen height, and centre-crop
        // scaling.
        GlideManager.get(mContext)
                    .setRadius(4)
                    .maxBmpHeight(ScreenUtils.getAppScreenHeight())
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .load(item.getIgmUrl())
                    .preLoadQuality()
                    .into(imageView);
        holder.addOnClickListener(R.id.img);
    }

    /**
     * @describe 设置 UgcVideo 数据
     */
    private void setUgcVideoData(BaseViewHolder holder, SocialFriendArticleVideoData item) {
        SocialUgcVideoPlayer videoView = holder.getView(R.id.ugc_video);
        // The UGC player loops and caches while it plays. Touch gestures, auto-rotate and the
        // full-screen animation are off, and the player releases when audio focus is lost.
        new GSYVideoOptionBuilder().setIsTouchWiget(false)
                                   .setUrl(item.getVideoUrl())
                                   .setCacheWithPlay(true)
                                   .setRotateViewAuto(false)
                                   .setLockLand(false)
                                   .setLooping(true)
                                   .setShowFullAnimation(false)
                                   .setReleaseWhenLossAudio(true)
                                   .build(videoView);
        videoView.loadCoverImage(item.getVideoImageUrl(), item.getVideoUrl());
        //如果网络正常
        if (NetworkUtils.isAvailable(mContext)) {
            if (NetworkUtils.isWifiConnected(mContext)) {
                videoView.startPlayLogic();
            }
        }
    }

    /**
     * @describe 设置 PgcVideo 数据
     */
    private void setPgcVideoData(BaseViewHolder helper, SocialFriendArticleVideoData item) {
        SocialPgcVideoPlayer videoView = helper.getView(R.id.pgc_video);
        // Same options as the UGC player except looping is off, and this row never autoplays; the
        // total duration comes from the item, and the back button is hidden.
        new GSYVideoOptionBuilder().setIsTouchWiget(false)
                                   .setUrl(item.getVideoUrl())
                                   .setCacheWithPlay(true)
                                   .setRotateViewAuto(false)
                                   .setLockLand(false)
                                   .setLooping(false)
                                   .setShowFullAnimation(false)
                                   .setReleaseWhenLossAudio(true)
                                   .build(videoView);
        videoView.loadCoverImage(item.getVideoImageUrl(), item.getVideoUrl());
        videoView.setTvTotalTime(item.getDruration());
        videoView.getBackButton().setVisibility(View.GONE);
    }

    /**
     * @describe 设置一个列表评论数据
     */
    private void setCommentOneData(BaseViewHolder helper, SocialCommentViewData item) {
        helper.setText(R.id.tv_time_v2, item.getPublishTimeForMobile());
        RwSocialCommentAtTextView tvContent = helper.getView(R.id.tv_content);
        View viewLine = helper.getView(R.id.view_line);//分割线
        // Hides the divider on the last row of the data list; for example, with 6 items the row at
        // layout position 5 has no line.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
        tvContent.setTextData(item.getCommentContent());
        SocialUserView userView = helper.getView(R.id.userview);
        userView.setCircleHeadImage(item.getCommenterPhoto(), helper.getAdapterPosition());
        userView.setUserName(SocialStringUtils.isNull(item.getCommenterName()));
        userView.setAuthority(item.getCommenterBigVType());
        // Passes the last recorded praise state next to the current one, then records the current
        // state. The next bind of this item therefore sees the two equal unless the praise state
        // changes in between.
        userView.setLike(item.getIsPraised(), item.getPraiseCount(), item.getLastPraised());
        item.setLastPraised(item.getIsPraised());
        List<SocialUserCarOwnerLabelsViewData> carOwnerLabelsViewData = item.getUserCarOwnerLabelsViewData();
        if (carOwnerLabelsViewData != null && carOwnerLabelsViewData.size() > 0) {
            SocialUserCarOwnerLabelsViewData labels = carOwnerLabelsViewData.get(0);
            userView.setIdentity(labels.getLabelType(), labels.getLabelImg(), SocialStringUtils.isNull(item.getIdentityRole()));
        } else {
            userView.setIdentity(0, "", SocialStringUtils.isNull(item.getIdentityRole()));
        }
        LinearLayout layout = helper.getView(R.id.fl_comment_content);
        RecyclerView recyclerView = helper.getView(R.id.rv_item_comment);
        // A new layout manager is attached on every bind of a comment row.
        recyclerView.setLayoutManager(new SocialLinearLayoutManager(mContext));
        helper.addOnClickListener(userView.getTvLike().getId());
        helper.addOnClickListener(userView.getIvAvatar().getId());
        // With no level-2 replies, the nested reply block is hidden.
        if (item.getLevel2List() == null || item.getLevel2List().size() == 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            int num = item.getLevel2List().size();
            int length = 0;
            List infos = new ArrayList<>();
            // More than two replies shows the first two plus a "查看更多回复" footer; for example, 5
            // replies show 2 and the footer, while 1 or 2 replies show all with no footer. length
            // only flags whether the footer is needed.
            if (num > 2) {
                infos.add(item.getLevel2List().get(0));
                infos.add(item.getLevel2List().get(1));
                length = 1;
            } else {
                infos.addAll(item.getLevel2List());
                length = 0;
            }
            SocialFriendDetailCommentItemAdapter adapter = new SocialFriendDetailCommentItemAdapter(item.getUserId(), infos);
            if (length != 0) {
                View footView = LayoutInflater.from(mContext).inflate(R.layout.social_activity_friend_detail_comment_foot, null, false);
                ((TextView) footView.findViewById(R.id.tv_more)).setText("查看更多回复");
                // Footer clicks go through RxUtils.clicks with a 1000 ms window and open the reply
                // detail for this comment's business type and comment id.
                RxUtils.clicks(footView, 1000L, v -> {
                    if (item != null) {
                        Intent intent = new Intent(mContext, SocialReplyDetailActivity.class);
                        intent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, item.getBusinessType());
                        intent.putExtra(SocialCommonConstants.KEY_COMMENT_ID, item.getCommentId());
                        mContext.startActivity(intent);
                    }
                });
                adapter.setFooterView(footView);
            }
            // Tapping any nested reply opens the reply detail for the parent comment, not for the
            // reply tapped; a true result from SocialOnClickUtils.check() drops the tap.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (SocialOnClickUtils.check()) { return; }
                    if (item != null) {
                        Intent intent = new Intent(mContext, SocialReplyDetailActivity.class);
                        intent.putExtra(SocialCommonConstants.KEY_BUSINESS_TYPE, item.getBusinessType());
                        intent.putExtra(SocialCommonConstants.KEY_COMMENT_ID, item.getCommentId());
                        mContext.startActivity(intent);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Returns an empty string here, which keeps setTimeData's vote suffix off; the method is
     * public and not final, so a subclass can supply a vote id.
     */
    public String getVoteId() {
        return "";
    }
}
