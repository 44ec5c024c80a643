/*
 * Binds one activity card in the recommend list and decides which list entries it handles. convert
 * accepts either a bare activity item or a "SINGLE" cluster whose first component is type 5, and
 * only when that item's UI style equals this delegate's uiType. recyclerConvert does the full
 * bind: it loads images and wires the avatar and card clicks. refreshPartial rewrites only the
 * title, browse count, nickname and status row, and leaves images and listeners as they are. A
 * card click changes the item object itself (browse count, read flag) before it opens the detail
 * screen, so later binds of the same data show the new state.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialRecommendActivityItemData;
import com.welreria.social.model.vo.RwSocialRecommendBaseComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.util.RwSocialRecommendImageLoader;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.RwSocialRecommendNumberUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.cache.RwSocialRecommendViewHistoryDiskLruUtils;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;

import java.util.HashMap;

/**
 * 活动
 */
public class RwSocialRecommendActivityComponent extends RwSocialRecommendBaseItemDelegate<RwSocialRecommendActivityItemData> {

    /**
     * Optional tracker set by the caller. When it is null, card clicks fall back to
     * sendGioClickTrackEvent.
     */
    private RwSocialRecommendGioClickEventTracker onRwSocialRecommendGioClickEventTracker;

    /**
     * uiType picks both the layout (see getItemViewLayoutId) and the items convert accepts, so
     * each UI style needs its own instance.
     */
    public RwSocialRecommendActivityComponent(int uiType) {
        setUiType(uiType);
    }

    /**
     * Returns this so the setter can be chained where the delegate is created.
     */
    public RwSocialRecommendBaseItemDelegate setOnGioClickEventTracker(RwSocialRecommendGioClickEventTracker onRwSocialRecommendGioClickEventTracker){
        this.onRwSocialRecommendGioClickEventTracker = onRwSocialRecommendGioClickEventTracker;
        return this;
    }

    /**
     * Lighter rebind than recyclerConvert. It uses the same title, count, nickname and status
     * logic but skips the background image, the avatar and both click listeners, which stay as the
     * last full bind left them.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder, RwSocialRecommendActivityItemData data) {
        TextView tvTitle = holder.getView(R.id.bbs_component_title);
        TextView tvBroseNum = holder.getView(R.id.bbs_component_browser_num);
        TextView tvUserNick = holder.getView(R.id.bbs_component_name);
        LinearLayout llState = holder.getView(R.id.bbs_component_state_group);
        TextView tvState = holder.getView(R.id.bbs_component_state_tv);
        ImageView ivLiveState = holder.getView(R.id.bbs_component_live_state_img);
        TextView tvBroseDesc = holder.getView(R.id.bbs_component_browser_desc);

        // Each VdsAgent.onSetViewVisibility call reports the setVisibility call just before it to
        // the GrowingIO agent, so the two calls are kept in pairs throughout.
        if (tvBroseDesc!=null){
            tvBroseDesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tvBroseDesc, View.VISIBLE);
        }

        if (tvTitle!=null){
            // itemState and the read flag go to the base class so it can put a state tag before
            // the title; the "new" tag, for example, is dropped once isRead is true.
            setTitle(tvTitle,data.getTitle(),data.getItemState(),data.isRead());
        }
        if (tvBroseNum!=null){
            // formatNum gets a threshold of 10000 and the suffix "w". The same call appears in
            // both bind methods and in the click handler, so keep the three in step.
            tvBroseNum.setText(RwSocialRecommendNumberUtils.formatNum(data.getBrowserNum(), 10000, "w"));
        }
        if (tvUserNick!=null){
            tvUserNick.setText(data.getName());
        }

        if (llState!=null){
            if (ivLiveState!=null){
                // The live-state icon is always hidden for activity cards; the status row shows
                // only the status text.
                ivLiveState.setVisibility(View.GONE);
            }
            // A null or empty activityStatus hides both the text and its container, so no empty
            // badge is left behind.
            if (!TextUtils.isEmpty(data.getActivityStatus())) {
                if (tvState!=null){
                    tvState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) tvState, View.VISIBLE);
                    tvState.setText(data.getActivityStatus());
                }
                llState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) llState, View.VISIBLE);
            }else{
                if (tvState!=null){
                    tvState.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) tvState, View.GONE);
                }
                llState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) llState, View.GONE);
            }
        }

        // The live flag is hidden on each bind, because activity cards never show it.
        ImageView ivVideoPlayingFlag = holder.getView(R.id.bbs_live_img);
        if (ivVideoPlayingFlag!=null){
            ivVideoPlayingFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Full bind for a new or recycled row. Every view is looked up with a null check because the
     * several layouts chosen by uiType do not all hold every view.
     */
    @Override
    public void recyclerConvert(BaseViewHolder holder, RwSocialRecommendActivityItemData data) {
        TextView tvTitle = holder.getView(R.id.bbs_component_title);
        ImageView ivBg = holder.getView(R.id.bbs_component_bg_img);
        TextView tvBroseNum = holder.getView(R.id.bbs_component_browser_num);
        ImageView ivLiveIcon = holder.getView(R.id.bbs_component_video_play);
        ImageView ivAvatar = holder.getView(R.id.bbs_component_avatar);
        TextView tvUserNick = holder.getView(R.id.bbs_component_name);
        LinearLayout llState = holder.getView(R.id.bbs_component_state_group);
        TextView tvState = holder.getView(R.id.bbs_component_state_tv);
        ImageView ivLiveState = holder.getView(R.id.bbs_component_live_state_img);
        TextView tvBroseDesc = holder.getView(R.id.bbs_component_browser_desc);

        if (tvBroseDesc!=null){
            tvBroseDesc.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tvBroseDesc, View.VISIBLE);
        }

        // Activity cards never show the video play icon.
        if (ivLiveIcon!=null){
            ivLiveIcon.setVisibility(View.GONE);
        }

        if (tvTitle!=null){
            setTitle(tvTitle,data.getTitle(),data.getItemState(),data.isRead());
        }

        if (ivAvatar!=null){
            RwSocialRecommendImageLoader.loadHeadPortrait(ivAvatar, data.getAvatar(), R.drawable.rw_social_recommend_icon_head_default);
            // Avatar click opens the author's profile. The listener captures this bind's data, so
            // a recycled row gets a fresh listener on each bind.
            ivAvatar.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // isValid with 1000 rejects a second click on the same view within one second.
                if (DebouncingUtils.isValid(v, 1000)) {

                    if (TextUtils.isEmpty(data.getUserId())) {
                        return;
                    }

                    // A userId that is not a number, or that parses to 0, leaves userId at 0, and
                    // the click then does nothing.
                    long userId = 0;
                    try {
                        userId = Long.parseLong(data.getUserId());
                    } catch (Exception ex) {

                    }
                    if (userId == 0) {
                        return;
                    }
                    RwSocialRecommendNavigator.navToPersonActivity(v.getContext(), userId);
                }
            });
        }

        if (tvUserNick!=null){
            tvUserNick.setText(data.getName());
        }
        if (tvBroseNum!=null){
            tvBroseNum.setText(RwSocialRecommendNumberUtils.formatNum(data.getBrowserNum(), 10000, "w"));
        }

        if (ivBg!=null){
            // uiType is read as bit flags. uiType 12 (8|4) has bit 4 set and loads a background
            // with 3 dp rounded corners. uiType 10 (8|2) goes to loadImage with the flag true, and
            // uiType 9 (8|1) goes there with false.
            if ((getUiType() & 4) != 0) {
                RwSocialRecommendImageLoader.loadRoundCornerImage(ivBg, data.getImg(), R.drawable.rw_social_recommend_image_error_128_128, UIUtils.dp2px(ivBg.getContext(), 3));
            } else {
                RwSocialRecommendImageLoader.loadImage(ivBg, data.getImg(), R.drawable.rw_social_recommend_image_error_128_128,
                        (getUiType() & 2) != 0);
            }
        }

        if (llState!=null){
            if (ivLiveState!=null){
                ivLiveState.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getActivityStatus()) ) {
                if (tvState!=null){
                    tvState.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility((View) tvState, View.VISIBLE);
                    tvState.setText(data.getActivityStatus());
                }
                llState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) llState, View.VISIBLE);
            }else{
                if (tvState!=null){
                    tvState.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility((View) tvState, View.GONE);
                }
                llState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) llState, View.GONE);
            }
        }
        ImageView ivVideoPlayingFlag = holder.getView(R.id.bbs_live_img);
        if (ivVideoPlayingFlag!=null){
            ivVideoPlayingFlag.setVisibility(View.GONE);
        }
        // Card click: tracks the click, bumps the browse count, marks the item read, then opens
        // the activity detail.
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (!DebouncingUtils.isValid(v, 1000)) {
                return;
            }
            // A click on an item with no id is ignored completely: no tracking, count change or
            // navigation.
            if (TextUtils.isEmpty(data.getId())){
                return;
            }

            // The custom tracker gets the list position stored on the data; the fallback gets the
            // holder's current adapter position instead.
            if(onRwSocialRecommendGioClickEventTracker!=null){
                onRwSocialRecommendGioClickEventTracker.onItemClick(getUiType(),data.getListViewPosition(),data.getTitle());
            }else{
                sendGioClickTrackEvent(holder.getAdapterPosition(),getUiType(),data.getTitle());
            }

            // The count is raised on the data object and shown at once, but only when the layout
            // has a count view.
            if (tvBroseNum!=null){
                data.addBrowserNum();
                tvBroseNum.setText(RwSocialRecommendNumberUtils.formatNum(data.getBrowserNum(), 10000, "w"));
            }

            // If parsing fails, id stays at 0 and that value is used for both the history entry
            // and the navigation below.
            long id = 0;
            try {
                id = Long.parseLong(data.getId());
            } catch (Exception ex) {

            }
            // Only the first click on an unread item records it in the disk view history, keyed by
            // id and the current login token with the type "activity". The title is then redrawn
            // so that a "new" tag disappears.
            if (!data.isRead()) {
                data.setRead(true);
                RwSocialRecommendViewHistoryDiskLruUtils.getInstance().put(id, SocialLoginUtils.getToken(),
                        "activity");
                setTitle(tvTitle,data.getTitle(),data.getItemState(),data.isRead());
            }
            RwSocialRecommendNavigator.navToActiveDetail(v.getContext(), id);
        });
    }

    private static String getActivityStatus(int status) {
        String tip = "";
        switch (status) {
            case RwSocialRecommendActivityItemData.STATUS_ACTIVITY_SIGN_CLOSED:
                tip = "报名结束";
                break;
            case RwSocialRecommendActivityItemData.STATUS_ACTIVITY_OPEN:
                tip = "活动开启";
                break;
            case RwSocialRecommendActivityItemData.STATUS_ACTIVITY_CLOSED:
                tip = "活动结束";
                break;
            case RwSocialRecommendActivityItemData.STATUS_ACTIVITY_OPENING_SOON:
                tip = "即将开启";
                break;
            case RwSocialRecommendActivityItemData.STATUS_ACTIVITY_RESERVED:
                tip = "火速预约";
                break;
        }
        return tip;
    }

    /**
     * Click tracking used when no tracker is set. Only uiStyle 12, 9 and 40 have a module name,
     * and any other style returns without sending; uiStyle 10, for example, sends no event.
     */
    private static void sendGioClickTrackEvent(int position,int uiStyle,String title){
        String moduleName = null;
        if (uiStyle == 12
                ){
            moduleName = "内容组件（小图）";
        }
        else if (uiStyle == 9){
            moduleName ="内容组件（大图）";
        }
        else if (uiStyle == 40){
            moduleName = "广告栏组件";
        }
        if (moduleName == null){
            return;
        }
        // Replaces the static map shared by every delegate with a new one for each event, so
        // earlier keys never carry over.
        gioMap = new HashMap<>();
        gioMap.put("modulename_var",moduleName);
        gioMap.put("formtitlename_var" ,title);
        RwSocialRecommendGioTrackUtils.onEvent("homepage_moduleclick", gioMap);
    }

    /**
     * Tells the adapter whether this delegate handles an entry. It returns the typed item or null,
     * and null means another delegate must take the entry.
     */
    @Override
    protected RwSocialRecommendActivityItemData convert(Object object) {
        if (object instanceof RwSocialRecommendData) {
            RwSocialRecommendData cluster = (RwSocialRecommendData) object;
            // Only the first component of a "SINGLE" cluster is looked at. A cluster that fails
            // the checks returns null here and never reaches the bare-item test below.
            if ("SINGLE".equals(cluster.getItemType()) && cluster.getCompnentDatas() != null && cluster.getCompnentDatas().size() > 0) {
                RwSocialRecommendBaseComponentData componentData = cluster.getCompnentDatas().get(0);
                // componentType 5 marks an activity, and matching uiStyle to uiType lets each
                // registered style claim only its own cards.
                if (componentData.getComponentType() == 5 && getUiType()==componentData.getUiStyle()) {
                    return (RwSocialRecommendActivityItemData) componentData;
                }
                return null;
            }
        }

        // A bare activity item is accepted only when its uiStyle matches this delegate's uiType.
        if (object instanceof RwSocialRecommendActivityItemData && getUiType()==((RwSocialRecommendActivityItemData) object).getUiStyle()) {
            return (RwSocialRecommendActivityItemData) object;
        }
        return null;
    }
}
