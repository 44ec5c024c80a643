/*
 * Shows the activity detail page as a list with several row types. There is a header with the
 * picture, organizer, address, dates, identity limit and integral, then a signed-up users summary,
 * a first-comment prompt and comment rows. The constructor maps each view type, keyed by a
 * resource id, to its layout. convert picks a binder by the holder's view type and only then casts
 * the item, so a row whose item class does not match its type stays unbound. Each binder registers
 * the child views whose clicks the hosting screen handles.
 */
package com.welreria.social.view.rapp.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialActivityDetailCommentViewData;
import com.welreria.social.model.vo.SocialActivityDetailHeadViewData;
import com.welreria.social.model.vo.SocialActivityDetailSignUserViewData;
import com.welreria.social.model.vo.SocialUserCarOwnerLabelsViewData;
import com.welreria.social.util.SocialDateUtils;
import com.welreria.social.util.SocialNumberUtils;
import com.welreria.social.util.SocialStringUtils;
import com.welreria.social.util.SocialTextStyleUtils;
import com.welreria.social.view.widget.SocialUserView;
import com.welreria.social.view.widget.avatarview.SocialAvatarView;
import com.welreria.social.view.widget.spans.textspan.RwSocialCommentAtTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *  文件名：SocialActivityDetailAdapter
 *  功能描述：车友活动详情页适配器
 * <pre>
 */
public class SocialActivityDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SocialActivityDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        // The types are resource ids, not small integers. Each item's getItemType must return one
        // of these four ids for its layout to be found.
        addItemType(R.id.social_item_activity_detail_head_id, R.layout.social_item_activity_detail_head);
        addItemType(R.id.social_item_activity_detail_sign_user_id, R.layout.social_item_activity_detail_sign_user);
        addItemType(R.id.social_item_activity_detail_first_comment_id, R.layout.social_item_activity_detail_first_comment);
        addItemType(R.id.social_item_activity_detail_comment_id, R.layout.social_item_activity_detail_comment_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Comment rows and first-comment rows share SocialActivityDetailCommentViewData; only the
        // view type tells them apart.
        if (helper.getItemViewType() == R.id.social_item_activity_detail_comment_id) {
            if (item instanceof SocialActivityDetailCommentViewData) {
                SocialActivityDetailCommentViewData viewData = (SocialActivityDetailCommentViewData) item;
                activityDetailComment(helper, viewData);
            }
        } else if (helper.getItemViewType() == R.id.social_item_activity_detail_sign_user_id) {
            if (item instanceof SocialActivityDetailSignUserViewData) {
                SocialActivityDetailSignUserViewData viewData = (SocialActivityDetailSignUserViewData) item;
                activityDetailSignUser(helper, viewData);
            }
        } else if (helper.getItemViewType() == R.id.social_item_activity_detail_first_comment_id) {
            if (item instanceof SocialActivityDetailCommentViewData) {
                SocialActivityDetailCommentViewData viewData = (SocialActivityDetailCommentViewData) item;
                activityDetailFirstComment(helper, viewData);
            }
        } else {
            // Any view type not matched above, the head type included, falls through to the head
            // binder.
            if (item instanceof SocialActivityDetailHeadViewData) {
                SocialActivityDetailHeadViewData viewData = (SocialActivityDetailHeadViewData) item;
                activityDetailInfo(helper, viewData);
            }
        }
    }

    /**
     * 车友活动详情    活动头部信息
     */
    private void activityDetailInfo(BaseViewHolder helper, SocialActivityDetailHeadViewData viewData) {
        // Loads the detail picture through the project's Glide wrapper straight into the header
        // image view.
        GlideManager.get(mContext).load(viewData.getActivityDetailPic())
                .preLoadQuality()
                .into(helper.getView(R.id.iv_details_pic));
        helper.setText(R.id.tv_activity_details_name, SocialStringUtils.isNull(viewData.getActivityTitle()));
        // 用户头像、昵称等数据展示
        SocialUserView userView = helper.getView(R.id.userview);
        // 头像
        userView.setCircleHeadImage(viewData.getIssueHeadPic(), helper.getAdapterPosition());
        // 蓝V信息
        userView.setAuthority(viewData.getUserType());
        // 昵称
        userView.setUserName(SocialStringUtils.isNull(viewData.getIssuePerson()));
        // 认证人标签
        List<SocialUserCarOwnerLabelsViewData> propertyDataList = viewData.getUserCarOwnerLabelsViewData();
        // Only the first car-owner label is shown. With no labels, type 0 and an empty image are
        // passed along with the identity role text.
        if (null != propertyDataList && propertyDataList.size() > 0) {
            SocialUserCarOwnerLabelsViewData propertyData = propertyDataList.get(0);
            userView.setIdentity(propertyData.getLabelType(), propertyData.getLabelImg(), SocialStringUtils.isNull(viewData.getIdentityRole()));
        } else {
            userView.setIdentity(0, "", SocialStringUtils.isNull(viewData.getIdentityRole()));
        }
        // 关注
        userView.setFollow(viewData.getSaicUseriId(), viewData.getWatchStatus());
        // 地址
        helper.setText(R.id.tv_activity_address, SocialStringUtils.isNull(viewData.getActivityAddress()));
        // 车友活动起始日期
        helper.setText(R.id.tv_activity_start_and_end_date, SocialDateUtils.formatActivityStartAndEndTime(viewData.getActivityStartTime(), viewData.getActivityEndTime()));
        // 车友活动身份限制
        String identity = getIdentity(SocialStringUtils.isNull(viewData.getIdentity()));
        // getIdentity returns this text both for code 3 and for input that has neither 1 nor 2, so
        // both cases get the unrestricted icon.
        if (TextUtils.equals(identity, "不限人群")) {
            helper.setBackgroundRes(R.id.iv_sign_car_identity, R.drawable.social_icon_activity_detail_no_person);
        } else {
            helper.setBackgroundRes(R.id.iv_sign_car_identity, R.drawable.social_icon_activity_detail_car_identity);
        }
        helper.setText(R.id.tv_car_identity, identity);
        // 车豆数
        if (viewData.getIntegral() <= 0) {
            // An integral of zero or less hides the text. A positive value is put into the
            // placeholder of the string resource.
            helper.setVisible(R.id.tv_integral, false);
        } else {
            helper.setVisible(R.id.tv_integral, true);
            helper.setText(R.id.tv_integral, String.format(mContext.getString(R.string.social_activity_integral), viewData.getIntegral()));
        }

        // Registered ids are passed to the item-child click listener. The avatar and follow ids
        // are read from the SocialUserView's own child views.
        helper.addOnClickListener(R.id.imb_map_navigation); // 地图导航
        helper.addOnClickListener(userView.getIvAvatar().getId()); // 头像
        helper.addOnClickListener(userView.getTvFollow().getId()); // 关注
    }

    /**
     * 车友活动详情    已报名信息
     */
    private void activityDetailSignUser(BaseViewHolder helper, SocialActivityDetailSignUserViewData viewData) {
        // Both strings hold the same formatted count, so the styled span text equals the whole
        // text; the style uses #08A8D0.
        String originText = SocialNumberUtils.formatNum(viewData.getSignNum());
        String firstSpan = SocialNumberUtils.formatNum(viewData.getSignNum());
        List<SocialTextStyleUtils.SpanInfo> spans = new ArrayList<>();
        spans.add(new SocialTextStyleUtils.SpanInfo(firstSpan, -1, Color.parseColor("#08A8D0"), true));
        final CharSequence finalSpannableString = SocialTextStyleUtils.getTextSpan(mContext, originText, spans);
        helper.setText(R.id.tv_sign_person_num, finalSpannableString);
        SocialAvatarView svAvatar = helper.getView(R.id.view_avatar);
        // The avatar strip is filled from the photo URL data of the signed-up users.
        svAvatar.initDatas(viewData.getPhotoUrl());

        helper.addOnClickListener(R.id.item_sign_user);
    }

    /**
     * 车友活动详情    第一条评论
     */
    private void activityDetailFirstComment(BaseViewHolder helper, SocialActivityDetailCommentViewData viewData) {
        // Only wires up the publish-comment click; the item's data is not read.
        helper.addOnClickListener(R.id.ll_publish_first_comment); // 点击发表评论
    }

    /**
     * 车友活动详情    评论
     */
    private void activityDetailComment(BaseViewHolder helper, SocialActivityDetailCommentViewData viewData) {
        //评论条数占位
        helper.setText(R.id.tv_comment_num, String.format(mContext.getResources().getString(R.string.social_activity_comment_num), SocialNumberUtils.formatNum(viewData.getCommentNumber())));

        // 用户头像、昵称等数据展示
        SocialUserView userView = helper.getView(R.id.userview);
        // 头像
        userView.setCircleHeadImage(viewData.getUserPhotoUrl(), helper.getAdapterPosition());
        // 蓝V信息
        userView.setAuthority(viewData.getUserType());
        // 昵称
        userView.setUserName(SocialStringUtils.isNull(viewData.getUserName()));
        // 认证人标签
        List<SocialUserCarOwnerLabelsViewData> propertyDataList = viewData.getUserCarOwnerLabelsViewData();
        // Same label rule as the header: first label only, otherwise type 0 and an empty image.
        if (null != propertyDataList && propertyDataList.size() > 0) {
            SocialUserCarOwnerLabelsViewData propertyData = propertyDataList.get(0);
            userView.setIdentity(propertyData.getLabelType(), propertyData.getLabelImg(), SocialStringUtils.isNull(viewData.getIdentityRole()));
        } else {
            userView.setIdentity(0, "", SocialStringUtils.isNull(viewData.getIdentityRole()));
        }
        // 隐藏点赞
        View tvLike = userView.getTvLike();
        // Hides the like control and reports the change to the analytics agent, which follows
        // visibility changes made this way.
        tvLike.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvLike, View.GONE);
        // 评论时间
        helper.setText(R.id.tv_comment_time, SocialStringUtils.isNull(viewData.getPublishTimeForMobile()));
        // @的评论内容
        RwSocialCommentAtTextView tvCommentContent = helper.getView(R.id.tv_comment_content);
        // The at-aware text view takes the raw comment content and handles its own formatting.
        tvCommentContent.setTextData(SocialStringUtils.isNull(viewData.getCommentContent()));
        // 查看更多评论
        helper.addOnClickListener(R.id.item_check_more_comment);
        // The avatar click lets the hosting screen open the commenter's page; the row itself
        // registers only the more-comments id.
        helper.addOnClickListener(userView.getIvAvatar().getId()); // 头像
    }

    /**
     * 车友活动身份限制
     */
    private String getIdentity(String str) {
        // Tests substrings in priority order: any 3 first, then 1 and 2 together, then 1 alone,
        // then 2 alone, and otherwise unrestricted. "1,3" gives the unrestricted label, "1,2" the
        // combined label and "" the unrestricted label. contains matches digits anywhere, so "12"
        // counts as both 1 and 2. str must not be null.
        if (str.contains("3")) {
            return "不限人群";
        } else {
            if (str.contains("1") && str.contains("2")) {
                return "仅限车主及大定用户";
            } else {
                if (str.contains("1")) {
                    return "仅限车主";
                } else if (str.contains("2")) {
                    return "仅限大定用户";
                } else {
                    return "不限人群";
                }
            }
        }
    }

    /**
     * 设置控件显示或隐藏
     */
    private void visibility(View view, int visibility) {
        // Skips the call when the view is null or already in the requested state, so the analytics
        // agent hears only of real changes.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }
}
