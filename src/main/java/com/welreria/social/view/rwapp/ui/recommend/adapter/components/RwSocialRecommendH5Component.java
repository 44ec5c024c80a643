/*
 * Binds recommendation-feed cards that open a web page, for the one ui type chosen at
 * construction. convert selects the item either directly or as the first component of a SINGLE
 * wrapper whose component type is 12. recyclerConvert does the full bind and sets the click
 * listeners, and refreshPartial redraws only text and visibility. A zero view count hides both the
 * count and its label, and a video badge appears for online-video items. A click bumps and shows
 * the count, reports the click and marks the item read once, then opens the link in either a video
 * web view or a plain web container.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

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
import com.welreria.social.model.vo.RwSocialRecommendH5ItemData;
import com.welreria.social.util.RwSocialRecommendImageLoader;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.RwSocialRecommendNumberUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.cache.RwSocialRecommendViewHistoryDiskLruUtils;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;

import java.util.HashMap;

/**
 * 内容组件 - H5
 */
public class RwSocialRecommendH5Component extends RwSocialRecommendBaseItemDelegate<RwSocialRecommendH5ItemData> {
    /**
     * Optional click reporter; if it is null, sendGioClickTrackEvent reports the click instead.
     */
    private RwSocialRecommendGioClickEventTracker onRwSocialRecommendGioClickEventTracker;
    /**
     * The ui type stays fixed for the instance and selects the image style, the items convert
     * accepts and the tracking module name.
     */
    public RwSocialRecommendH5Component(int uiType) {
        super();
        setUiType(uiType);
    }

    /**
     * Returns this so the setter can be chained.
     */
    public RwSocialRecommendBaseItemDelegate setOnGioClickEventTracker(RwSocialRecommendGioClickEventTracker onGioClickEventTracker) {
        this.onRwSocialRecommendGioClickEventTracker = onGioClickEventTracker;
        return this;
    }

    /**
     * Light rebind that updates the title, view count, label visibility and author name and hides
     * the status group. It leaves images, the video badge and the listeners untouched.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder,  RwSocialRecommendH5ItemData data) {
        TextView bbs_component_title = holder.getView(R.id.bbs_component_title);
        TextView bbs_component_browser_num = holder.getView(R.id.bbs_component_browser_num);
        TextView bbs_component_name = holder.getView(R.id.bbs_component_name);
        LinearLayout bbs_component_state_group = holder.getView(R.id.bbs_component_state_group);
        TextView bbs_component_state_tv = holder.getView(R.id.bbs_component_state_tv);
        ImageView bbs_component_live_state_img = holder.getView(R.id.bbs_component_live_state_img);
        TextView bbs_component_browser_desc = holder.getView(R.id.bbs_component_browser_desc);
        // A count of 0 makes the label and the number INVISIBLE rather than GONE, so they keep
        // their space in the layout; any non-zero count shows both.
        if (bbs_component_browser_desc != null) {
            if (data.getBrowserNum() == 0) {
                bbs_component_browser_desc.setVisibility(View.INVISIBLE);
            } else {
                bbs_component_browser_desc.setVisibility(View.VISIBLE);
            }
        }
        if (bbs_component_title != null) {
            // This setTitle overload takes no labels, unlike the one the forum card calls.
            setTitle(bbs_component_title, data.getTitle(),
                    data.getItemState(),
                    data.isRead());
        }

        if (bbs_component_browser_num != null) {
            int num = data.getBrowserNum();
            if (data.getBrowserNum() == 0) {
                bbs_component_browser_num.setVisibility(View.INVISIBLE);
            } else {
                bbs_component_browser_num.setVisibility(View.VISIBLE);
                bbs_component_browser_num.setText(RwSocialRecommendNumberUtils.formatNum(num,
                        10000, "w"));
            }
        }
        if (bbs_component_name != null) {
            bbs_component_name.setText(data.getName());
        }
        // The status group and live image are hidden on every bind, since this card never shows
        // them.
        if (bbs_component_state_group != null) {
            if (bbs_component_live_state_img != null) {
                bbs_component_live_state_img.setVisibility(View.GONE);
            }
            bbs_component_state_group.setVisibility(View.GONE);
        }
    }

    @Override
    public void recyclerConvert(final BaseViewHolder holder,  RwSocialRecommendH5ItemData data) {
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
        // Same zero-count rule as refreshPartial: a count of 0 leaves the label INVISIBLE.
        if(bbs_component_browser_desc != null){
            if(data.getBrowserNum() == 0){
                bbs_component_browser_desc.setVisibility(View.INVISIBLE);
            } else {
                bbs_component_browser_desc.setVisibility(View.VISIBLE);
            }
        }
        if(bbs_component_title != null){
            setTitle(bbs_component_title, data.getTitle(),
                    data.getItemState(),
                    data.isRead());
        }
        if(bbs_component_state_group != null){
            if(bbs_component_live_state_img != null){
                bbs_component_live_state_img.setVisibility(View.GONE);
            }
            bbs_component_state_group.setVisibility(View.GONE);
        }
        // The play badge follows isOnlineVideo and is set explicitly in both directions, so a
        // recycled holder does not carry over the previous card's badge.
        if(bbs_component_video_play != null){
            bbs_component_video_play.setVisibility(data.isOnlineVideo() ? View.VISIBLE : View.GONE);
        }


        // Worked example: uiType 12 (binary 1100) has the 4 bit, so the image gets 3 dp rounded
        // corners. 9 (1001) and 40 (101000) have neither the 4 nor the 2 bit, so loadImage is
        // called with false.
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


        if(bbs_component_avatar != null){
            RwSocialRecommendImageLoader
                    .loadHeadPortrait(
                            bbs_component_avatar,
                            data.getAvatar(),
                            R.drawable.rw_social_recommend_icon_head_default);
            // Taps within 1000 ms of the last accepted one are ignored. An empty user id stops
            // before navigation, as do one that fails to parse, which leaves userId at 0, and a
            // parsed 0.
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
                    if(userId == 0){
                        return;
                    }
                    RwSocialRecommendNavigator.navToPersonActivity(v.getContext(), userId);
                }
            });
        }

        if(bbs_component_name != null){
            bbs_component_name.setText(data.getName());
        }

        // Same zero rule: for a count of 0 the number stays INVISIBLE and formatNum is not called,
        // while a count of 15 shows the view with formatted text.
        if (bbs_component_browser_num != null){
            int num = data.getBrowserNum();
            if(data.getBrowserNum() == 0){
                bbs_component_browser_num.setVisibility(View.INVISIBLE);
            } else {
                bbs_component_browser_num.setVisibility(View.VISIBLE);
                bbs_component_browser_num.setText(RwSocialRecommendNumberUtils.formatNum(num,
                        10000, "w"));
            }

        }

        // Unlike the forum card, no id check guards this click. The count update, tracking, read
        // state and navigation all run even when the id is empty.
        holder.itemView.setOnClickListener(v -> {
            if (DebouncingUtils.isValid(v, 1000)) {
                // The number and, if present, its label are made VISIBLE here because a zero count
                // may have hidden them during binding. The label is only touched when the number
                // view exists.
                if(bbs_component_browser_num != null){
                    data.addBrowserNum();
                    bbs_component_browser_num.setVisibility(View.VISIBLE);
                    bbs_component_browser_num.setText(RwSocialRecommendNumberUtils.formatNum(data.getBrowserNum(),
                            10000, "w"));
                    if(bbs_component_browser_desc != null){
                        bbs_component_browser_desc.setVisibility(View.VISIBLE);
                    }
                }
                // A supplied reporter gets the item's list position, while the fallback gets the
                // holder's adapter position.
                if(onRwSocialRecommendGioClickEventTracker != null){
                    onRwSocialRecommendGioClickEventTracker.onItemClick(getUiType(), data.getListViewPosition(), data.getTitle());
                } else {
                    sendGioClickTrackEvent(holder.getAdapterPosition(), getUiType(), data.getTitle());
                }
                // Only an unread item is recorded. The id parse falls back to 0 on failure, and
                // the item is marked read before setTitle so the title redraws in its read style.
                // The id goes into the view history cache under the login token with the "H5" tag.
                if(!data.isRead()){
                    long id = 0;
                    try {
                        id = Long.parseLong(data.getId());
                    } catch (Exception e) {

                    }
                    data.setRead(true);
                    RwSocialRecommendViewHistoryDiskLruUtils.getInstance().put(id, SocialLoginUtils.getToken(), "H5");
                    setTitle(bbs_component_title, data.getTitle(),
                            data.getItemState(),
                            data.isRead());
                }
                // Online videos open the link in the video bridge web view, which also receives
                // the title; everything else opens it in the web container. Both calls are passed
                // the item's show-nav-bar flag.
                if(data.isOnlineVideo()){
                    RwSocialRecommendNavigator.navToVideoLiveDsBridgeWebView(v.getContext(), data.getLinkUrl(), data.isShowNavBar(), data.getTitle());
                } else {
                    RwSocialRecommendNavigator.navToWebContainer(v.getContext(), data.getLinkUrl(), data.isShowNavBar());

                }
            }
        });
    }

    /**
     * Fallback tracking with the same mapping as the forum card: uiType 12, 9 or 40 names the
     * module, and any other value sends nothing. gioMap gets a fresh map on each call, filled with
     * the module name and the title.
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
     * Returns the H5 item to bind, or null. For a SINGLE wrapper with components, only the first
     * component is examined, and a failure returns null without trying the direct check.
     */
    @Override
    protected RwSocialRecommendH5ItemData convert(Object object) {
        if (object instanceof RwSocialRecommendData) {
            RwSocialRecommendData itemData = (RwSocialRecommendData) object;
            if ("SINGLE".equals(itemData.getItemType())
                    && itemData.getCompnentDatas() != null
                    && itemData.getCompnentDatas().size() > 0) {
                RwSocialRecommendBaseComponentData componentData = itemData.getCompnentDatas().get(0);
                // The first component must have componentType 12 and a uiStyle equal to this ui
                // type. Example: a delegate built with 9 accepts a type 12 component with uiStyle
                // 9 and rejects one with uiStyle 12. The cast assumes type 12 components are
                // RwSocialRecommendH5ItemData.
                if (componentData.getComponentType() == 12
                        && getUiType() == componentData.getUiStyle()) {
                    return (RwSocialRecommendH5ItemData) componentData;
                }
                return null;
            }
        }

        // Bare H5 items reach this check, as do wrappers that are not SINGLE or have no
        // components. Only an RwSocialRecommendH5ItemData with a matching uiStyle passes.
        if (object instanceof RwSocialRecommendH5ItemData
                && getUiType() == ((RwSocialRecommendH5ItemData) object).getUiStyle()) {
            return (RwSocialRecommendH5ItemData) object;
        }

        return null;
    }
}
