/*
 * Binds recommendation-feed cards whose data is a forum post, for the one ui type chosen at
 * construction. convert picks out the matching item, either directly or as the first component of
 * a SINGLE wrapper. recyclerConvert then does a full bind of image, title, avatar, author and view
 * count and installs the click listeners, while refreshPartial redraws only the text. A click on
 * the card reports the click, bumps the shown view count and marks the post read in the item, the
 * view history cache and the title. It then opens the forum detail screen.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialRecommendBaseComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendForumItemData;
import com.welreria.social.util.RwSocialRecommendImageLoader;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.RwSocialRecommendNumberUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.cache.RwSocialRecommendViewHistoryDiskLruUtils;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;

import java.util.HashMap;

/**
 * 内容组件 - 社区
 */
public class RwSocialRecommendForumComponent extends  RwSocialRecommendBaseItemDelegate<RwSocialRecommendForumItemData> {
    /**
     * Optional click reporter; when it is null, clicks are reported through sendGioClickTrackEvent
     * instead.
     */
    private RwSocialRecommendGioClickEventTracker onRwSocialRecommendGioClickEventTracker;
    /**
     * The ui type is fixed for each instance and drives the image style, which items convert
     * accepts and the module name used in click tracking.
     */
    public RwSocialRecommendForumComponent(int uiType) {
        super();
        setUiType(uiType);
    }

    /**
     * Returns this delegate so the call can be chained after construction.
     */
    public RwSocialRecommendBaseItemDelegate setOnGioClickEventTracker(RwSocialRecommendGioClickEventTracker onGioClickEventTracker) {
        this.onRwSocialRecommendGioClickEventTracker = onGioClickEventTracker;
        return this;
    }



    /**
     * Light rebind that only rewrites the title, view count and author name, leaving images and
     * click listeners as recyclerConvert set them.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder, RwSocialRecommendForumItemData data) {
        TextView bbs_component_title = holder.getView(R.id.bbs_component_title);
        TextView bbs_component_browser_num = holder.getView(R.id.bbs_component_browser_num);
        TextView bbs_component_name = holder.getView(R.id.bbs_component_name);
        TextView bbs_component_browser_desc = holder.getView(R.id.bbs_component_browser_desc);
        if(bbs_component_browser_desc != null){
            bbs_component_browser_desc.setVisibility(View.VISIBLE);
        }

        if (bbs_component_title != null) {
            // This setTitle overload also passes label ids and titles, so the title is drawn with
            // the item's labels as well as its read state.
            setTitle(bbs_component_title, data.getTitle(), data.getItemState(), data.isRead(), data.getLabelIds(), data.getLabelTitles());
        }

        if (bbs_component_browser_num != null) {
            bbs_component_browser_num.setText(RwSocialRecommendNumberUtils.formatNum(data.getBrowserNum(), 10000, "w"));
        }

        if (bbs_component_name != null)
            bbs_component_name.setText(data.getName());
    }


    @Override
    public void recyclerConvert(final BaseViewHolder holder,  RwSocialRecommendForumItemData data) {
        TextView bbs_component_title = holder.getView(R.id.bbs_component_title);
        ImageView bbs_component_bg_img = holder.getView(R.id.bbs_component_bg_img);
        TextView bbs_component_browser_num = holder.getView(R.id.bbs_component_browser_num);
        ImageView bbs_component_video_play = holder.getView(R.id.bbs_component_video_play);
        ImageView bbs_component_avatar = holder.getView(R.id.bbs_component_avatar);
        TextView bbs_component_name = holder.getView(R.id.bbs_component_name);
        LinearLayout bbs_component_state_group = holder.getView(R.id.bbs_component_state_group);
        TextView bbs_component_state_tv = holder.getView(R.id.bbs_component_state_tv);
        ImageView bbs_component_live_state_img = holder.getView(R.id.bbs_component_live_state_img);
        TextView bbs_component_browser_desc = holder.getView(R.id.bbs_component_browser_desc);
        // Any of these views may be absent from the layout, so each one is null-checked before
        // use.
        if(bbs_component_browser_desc != null){
            bbs_component_browser_desc.setVisibility(View.VISIBLE);
        }
        // The video badge, status group and live image are always hidden for forum cards; setting
        // this on every bind stops a recycled holder from keeping them visible.
        if(bbs_component_video_play != null){
            bbs_component_video_play.setVisibility(View.GONE);
        }
        if(bbs_component_state_group != null){
            if(bbs_component_state_tv != null){
                bbs_component_state_tv.setVisibility(View.GONE);
            }
            if(bbs_component_live_state_img != null){
                bbs_component_live_state_img.setVisibility(View.GONE);
            }
            bbs_component_state_group.setVisibility(View.GONE);
        }

        ImageView bbs_live_img = holder.getView(R.id.bbs_live_img);
        if(bbs_live_img != null){
            bbs_live_img.setVisibility(View.GONE);
        }

        // Worked example: uiType 12 is binary 1100, so 12 & 4 is non-zero and a 3 dp rounded image
        // is loaded. uiType 9 (1001) and 40 (101000) both give 0 for & 4 and for & 2, so loadImage
        // gets false.
        if(bbs_component_bg_img != null){
            // bit 4: rounded corners, bit 2: center crop
            if((getUiType() & 4) != 0){
                RwSocialRecommendImageLoader
                        .loadRoundCornerImage(bbs_component_bg_img,
                                data.getImg(),
                                R.drawable.rw_social_recommend_image_error_128_128,
                                UIUtils.dp2px(bbs_component_bg_img.getContext(), 3));
            } else {
                RwSocialRecommendImageLoader
                        .loadImage(bbs_component_bg_img,
                                data.getImg(),
                                R.drawable.rw_social_recommend_image_error_128_128,
                                (getUiType() & 2) != 0);
            }
        }

        if (bbs_component_title != null) {
            setTitle(bbs_component_title, data.getTitle(),
                    data.getItemState(),
                    data.isRead(),
                    data.getLabelIds(),
                    data.getLabelTitles());
        }

        if (bbs_component_avatar != null) {
            RwSocialRecommendImageLoader
                    .loadHeadPortrait(
                            bbs_component_avatar,
                            data.getAvatar(),
                            R.drawable.rw_social_recommend_icon_head_default);
            // Clicks within 1000 ms of the last accepted one on the same view are dropped. An
            // empty, unparsable or zero user id ends the handler without navigating; for example
            // "abc" throws, the catch leaves userId at 0, and the check below returns.
            bbs_component_avatar.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (TextUtils.isEmpty(data.getUserId())) {
                        return;
                    }
                    long userId = 0l;
                    try {
                        userId = Long.parseLong(data.getUserId());
                    } catch (Exception e) {

                    }
                    if (userId == 0) {
                        return;
                    }
                    RwSocialRecommendNavigator.navToPersonActivity(v.getContext(), userId);
                }
            });
        }

        if (bbs_component_name != null)
            bbs_component_name.setText(data.getName());

        if (bbs_component_browser_num != null)
            bbs_component_browser_num.setText(RwSocialRecommendNumberUtils.formatNum(data.getBrowserNum(),
                    10000, "w"));

        // The listener captures this bind's data and views, and the next recyclerConvert on the
        // holder replaces it. An empty post id makes the click a no-op before any tracking.
        holder.itemView.setOnClickListener(v -> {
            if (DebouncingUtils.isValid(v, 1000)) {
                if (TextUtils.isEmpty(data.getId())) {
                    return;
                }

                // A supplied reporter gets the item's own list position, while the fallback gets
                // the holder's adapter position.
                if(onRwSocialRecommendGioClickEventTracker != null){
                    onRwSocialRecommendGioClickEventTracker.onItemClick(getUiType(), data.getListViewPosition(), data.getTitle());
                } else {
                    sendGioClickTrackEvent(holder.getAdapterPosition(), getUiType(), data.getTitle());
                }

                // The view count is raised in the item itself and redrawn at once, so the card
                // shows the new number without a rebind.
                if(bbs_component_browser_num != null){
                    data.addBrowserNum();
                    bbs_component_browser_num.setText(RwSocialRecommendNumberUtils.formatNum(data.getBrowserNum(),
                            10000, "w"));
                }

                // If the id does not parse, id stays 0.
                long id = 0;
                try {
                    id = Long.parseLong(data.getId());
                } catch (Exception e) {

                }

                // Only the first click on an unread item records it. read is set before setTitle
                // so the title is redrawn in its read style, and the id is stored in the view
                // history cache under the current login token with the "forum" tag.
                if(!data.isRead()){
                    data.setRead(true);
                    RwSocialRecommendViewHistoryDiskLruUtils.getInstance().put(id, SocialLoginUtils.getToken(), "forum");
                    setTitle(bbs_component_title, data.getTitle(),
                            data.getItemState(),
                            data.isRead(),
                            data.getLabelIds(),
                            data.getLabelTitles());
                }

                // The detail screen receives the id as a string in the bundle, together with two
                // fixed flags.
                Bundle bundle = new Bundle();
                bundle.putBoolean("route_to_rw", true);
                bundle.putString("id", String.valueOf(id));
                bundle.putBoolean("msg_from_attention_list", false);
                RwSocialRecommendNavigator.navToForumDetail(v.getContext(), bundle);
            }
        });
    }

    /**
     * Fallback click report: uiType 12, 9 and 40 each map to a module name. Any other type, for
     * example 3, leaves moduleName null and no event is sent. A new map is assigned to gioMap on
     * every call and filled with the module name and title.
     */
    private static final void sendGioClickTrackEvent(int position, int uiType, String title) {
        String moduleName = null;
        if (uiType == 12) {
            moduleName = "内容组件（小图）";
        } else {
            if (uiType == 9) {
                moduleName = "内容组件（大图）";
            } else {
                if (uiType == 40) {
                    moduleName = "广告栏组件";
                }
            }
        }
        if(moduleName == null){
            return;
        }
        gioMap = new HashMap<>();
        gioMap.put("modulename_var", moduleName);
        gioMap.put("formtitlename_var", title);

        RwSocialRecommendGioTrackUtils.onEvent("homepage_moduleclick",gioMap);
    }


    /**
     * Returns the item this delegate should bind, or null. A SINGLE wrapper with a non-empty
     * component list is judged only by its first component, and if that component fails the check
     * the method returns null at once. Wrappers that are not SINGLE or have no components fall
     * through to the direct check.
     */
    @Override
    protected RwSocialRecommendForumItemData convert(Object object) {
        if (object instanceof RwSocialRecommendData) {
            RwSocialRecommendData itemData = (RwSocialRecommendData) object;
            if ("SINGLE".equals(itemData.getItemType())
                    && itemData.getCompnentDatas() != null
                    && itemData.getCompnentDatas().size() > 0) {
                RwSocialRecommendBaseComponentData componentData = itemData.getCompnentDatas().get(0);
                // The first component must have componentType 0 and a uiStyle equal to this
                // delegate's ui type. The cast relies on a type 0 component being a
                // RwSocialRecommendForumItemData, since any other class would throw
                // ClassCastException. Example: a delegate built with 12 accepts a type 0 component
                // with uiStyle 12 but returns null for uiStyle 9.
                if (componentData.getComponentType() == 0
                        && getUiType() == componentData.getUiStyle()) {
                    return (RwSocialRecommendForumItemData) componentData;
                }
                return null;
            }
        }

        // A bare forum item is accepted only when its uiStyle equals this delegate's ui type.
        if (object instanceof RwSocialRecommendForumItemData
                && getUiType() == ((RwSocialRecommendForumItemData) object).getUiStyle()) {
            return (RwSocialRecommendForumItemData) object;
        }
        return null;
    }
}
