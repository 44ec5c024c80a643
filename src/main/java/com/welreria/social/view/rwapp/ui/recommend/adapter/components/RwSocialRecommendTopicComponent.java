/*
 * Binds one topic card in the recommend list in the same three steps as the topic-battle card:
 * convert accepts items of component type 3 whose ui style matches, recyclerConvert binds views
 * and listeners, and refreshPartial rewrites only title, view count and name. A zero view count
 * hides the count and its label with INVISIBLE, which keeps their layout space so the card does
 * not shift. A card click reports tracking, raises the count, marks the item read once in view
 * history, then opens the topic detail by numeric id. The item data is changed in place, so later
 * binds show the effect of clicks.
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
import com.welreria.social.model.vo.RwSocialRecommendTopicItemData;
import com.welreria.social.util.RwSocialRecommendImageLoader;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.RwSocialRecommendNumberUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.cache.RwSocialRecommendViewHistoryDiskLruUtils;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;

import java.util.HashMap;

public class RwSocialRecommendTopicComponent extends RwSocialRecommendBaseItemDelegate<RwSocialRecommendTopicItemData> {

    /**
     * Optional click reporter; while it is null, card clicks use the static sendGioClickTrackEvent
     * instead.
     */
    private RwSocialRecommendGioClickEventTracker onRwSocialRecommendGioClickEventTracker;

    /**
     * The ui type must equal an item's ui style for convert to accept it; it also selects the
     * image style and the tracking label.
     */
    public RwSocialRecommendTopicComponent(int type) {
        setUiType(type);
    }

    /**
     * Returns this for chaining; setting null restores the built-in tracking.
     */
    public RwSocialRecommendBaseItemDelegate setOnGioClickEventTracker(RwSocialRecommendGioClickEventTracker eventTracker) {
        onRwSocialRecommendGioClickEventTracker = eventTracker;
        return this;
    }

    /**
     * Rewrites only text and the count's visibility; images and listeners stay as recyclerConvert
     * bound them.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder, final RwSocialRecommendTopicItemData itemData) {
        TextView titleTv = holder.getView(R.id.bbs_component_title);
        TextView browserNumTv = holder.getView(R.id.bbs_component_browser_num);
        TextView nameTv = holder.getView(R.id.bbs_component_name);
        TextView browserDescTv = holder.getView(R.id.bbs_component_browser_desc);
        // This unbraced if governs the whole if/else below, so the label is only touched when the
        // view exists.
        if (browserDescTv != null)
            if (itemData.getBrowserNum() == 0) {
                browserDescTv.setVisibility(View.INVISIBLE);
            } else {
                browserDescTv.setVisibility(View.VISIBLE);
            }

        if (browserNumTv != null) {
            int browserNum = itemData.getBrowserNum();
            // With a zero count the view is hidden but its old text is left; any nonzero count
            // shows it again with fresh text.
            if (itemData.getBrowserNum() == 0) {
                browserNumTv.setVisibility(View.INVISIBLE);
            } else {
                browserNumTv.setVisibility(View.VISIBLE);
                browserNumTv.setText(RwSocialRecommendNumberUtils.formatNum(browserNum, 10000, "w"));
            }
        }

        if (titleTv != null) {
            setTitle(titleTv, itemData.getTitle(), itemData.getItemState(), itemData.isRead());
        }

        if (nameTv != null) {
            nameTv.setText(itemData.getName());
        }
    }

    /**
     * Full bind for a new or recycled holder; each view is null-checked so layouts without some
     * views still work.
     */
    @Override
    public void recyclerConvert(BaseViewHolder holder, final RwSocialRecommendTopicItemData itemData) {
        final TextView titleTv = holder.getView(R.id.bbs_component_title);
        ImageView bgImgView = holder.getView(R.id.bbs_component_bg_img);
        final TextView browserNumTv = holder.getView(R.id.bbs_component_browser_num);
        ImageView videoPlayImg = holder.getView(R.id.bbs_component_video_play);
        ImageView avatarImg = holder.getView(R.id.bbs_component_avatar);
        TextView nameTv = holder.getView(R.id.bbs_component_name);
        LinearLayout stateGroup = holder.getView(R.id.bbs_component_state_group);
        TextView stateTextView = holder.getView(R.id.bbs_component_state_tv);
        ImageView liveImage = holder.getView(R.id.bbs_component_live_state_img);
        TextView browserDescTv = holder.getView(R.id.bbs_component_browser_desc);
        if (browserDescTv != null) {
            if (itemData.getBrowserNum() == 0) {
                browserDescTv.setVisibility(View.INVISIBLE);
            } else {
                browserDescTv.setVisibility(View.VISIBLE);
            }
        }
        if (titleTv != null) {
            setTitle(titleTv, itemData.getTitle(), itemData.getItemState(), itemData.isRead());
        }

        // The state group, live and play icons are never used by this card; they are hidden on
        // every bind because a recycled holder may still show them.
        if (stateGroup != null) {
            if (stateTextView != null) {
                stateTextView.setVisibility(View.GONE);
            }
            if (liveImage != null) {
                liveImage.setVisibility(View.GONE);
            }
            stateGroup.setVisibility(View.GONE);
        }

        ImageView imgLive = holder.getView(R.id.bbs_live_img);
        if (imgLive != null) {
            imgLive.setVisibility(View.GONE);
        }

        if (videoPlayImg != null) {
            videoPlayImg.setVisibility(View.GONE);
        }

        // Example: ui type 12 has bit 4 set, so the image gets 3 dp rounded corners; types 9 and
        // 40 have neither bit 4 nor bit 2, so loadImage gets false.
        if (bgImgView != null) {
            if ((getUiType() & 4) != 0) {
                RwSocialRecommendImageLoader.loadRoundCornerImage(bgImgView, itemData.getImg(), R.drawable.rw_social_recommend_image_error_128_128, UIUtils.dp2px(bgImgView.getContext(), 3));
            } else {
                RwSocialRecommendImageLoader.loadImage(bgImgView, itemData.getImg(), R.drawable.rw_social_recommend_image_error_128_128, (getUiType() & 2) != 0);
            }
        }
        if (avatarImg != null) {
            RwSocialRecommendImageLoader.loadHeadPortrait(avatarImg, itemData.getAvatar(), R.drawable.rw_social_recommend_icon_head_default);
            // Set on each bind so the lambda holds the item now shown; isValid drops repeat clicks
            // within 1000 ms.
            avatarImg.setOnClickListener(v -> {
                if (DebouncingUtils.isValid(v, 1000)) {
                    if (TextUtils.isEmpty(itemData.getUserId())) {
                        return;
                    }
                    // An unparseable id leaves 0, and an id of "0" gives 0 too; both end without
                    // opening the profile.
                    long userId = 0;
                    try {
                        userId = Long.parseLong(itemData.getUserId());
                    } catch (Exception ignored) {
                    }
                    if (userId == 0) {
                        return;
                    }
                    RwSocialRecommendNavigator.navToPersonActivity(v.getContext(), userId);
                }
            });
        }

        if (nameTv != null) {
            nameTv.setText(itemData.getName());
        }
        // Bound the same way as in refreshPartial, so the two binds agree for zero and nonzero
        // counts.
        if (browserNumTv != null) {
            int browserNum = itemData.getBrowserNum();
            if (itemData.getBrowserNum() == 0) {
                browserNumTv.setVisibility(View.INVISIBLE);
            } else {
                browserNumTv.setVisibility(View.VISIBLE);
                browserNumTv.setText(RwSocialRecommendNumberUtils.formatNum(browserNum, 10000, "w"));
            }
        }

        holder.itemView.setOnClickListener((View v) -> {
            if (DebouncingUtils.isValid(v, 1000)) {
                if (TextUtils.isEmpty(itemData.getId())) {
                    return;
                }

                // The tracker receives the item's stored list position, while the fallback uses
                // the adapter position at click time.
                if (onRwSocialRecommendGioClickEventTracker != null) {
                    onRwSocialRecommendGioClickEventTracker.onItemClick(getUiType(), itemData.getListViewPosition(), itemData.getTitle());
                } else {
                    RwSocialRecommendTopicComponent.this.sendGioClickTrackEvent(holder.getAdapterPosition(), getUiType(),
                            itemData.getTitle());
                }

                // The count is raised in the item data itself, so a later refreshPartial shows the
                // new value. A count raised from zero shows its number and label now.
                if (browserNumTv != null) {
                    itemData.addBrowserNum();
                    browserNumTv.setVisibility(View.VISIBLE);
                    browserNumTv.setText(RwSocialRecommendNumberUtils.formatNum(itemData.getBrowserNum(), 10000, "w"));
                    if (browserDescTv != null) {
                        browserDescTv.setVisibility(View.VISIBLE);
                    }
                }

                // The id is parsed before the read check because navigation needs it as well; a
                // non-numeric id becomes 0 for both the history entry and the detail page.
                long id = 0;
                try {
                    id = Long.parseLong(itemData.getId());
                } catch (Exception ignored) {

                }

                // Only the first click stores history under the "topic" tag and restyles the
                // title; later clicks skip this.
                if (!itemData.isRead()) {
                    itemData.setRead(true);
                    RwSocialRecommendViewHistoryDiskLruUtils.getInstance()
                            .put(id, SocialLoginUtils.getToken(), "topic");
                    setTitle(titleTv, itemData.getTitle(), itemData.getItemState(), itemData.isRead());
                }

                // Unlike the battle card, the detail page is opened with the parsed number, so a
                // non-numeric id opens it with 0.
                RwSocialRecommendNavigator.navToTopicDetail(v.getContext(), id);
            }
        });
    }

    /**
     * Only ui types 12, 9 and 40 map to a module label; others send nothing. The module number is
     * position plus one, so position 0 sends "1" and NO_POSITION (-1) sends "0".
     */
    private static void sendGioClickTrackEvent(int position, int type,
                                               String title) {
        String moduleName = null;
        if (type == 12) {
            moduleName = "内容组件（小图）";
        } else if (type == 9) {
            moduleName = "内容组件（大图）";
        } else if (type == 40) {
            moduleName = "广告栏组件";
        }
        if (moduleName == null) {
            return;
        }

        // A fresh map per event keeps keys from an earlier click out of this one.
        gioMap = new HashMap<>();
        gioMap.put("modulename_var", moduleName);
        gioMap.put("modulenum_var", String.valueOf(position+1));
        gioMap.put("formtitlename_var", title);
        RwSocialRecommendGioTrackUtils.onEvent("homepage_moduleclick", gioMap);
    }

    /**
     * Returns the item this delegate should bind, or null to decline; null input fails both
     * instanceof checks.
     */
    @Override
    protected RwSocialRecommendTopicItemData convert(Object obj) {
        if(obj instanceof RwSocialRecommendData){
            RwSocialRecommendData data = (RwSocialRecommendData)obj;
            // Only the first component of a SINGLE wrapper counts, and it must have component type
            // 3 and this delegate's ui style.
            if("SINGLE".equals(data.getItemType())){
                if(data.getCompnentDatas() != null && data.getCompnentDatas().size() > 0){
                    RwSocialRecommendBaseComponentData componentData = data.getCompnentDatas().get(0);
                    if(componentData.getComponentType() == 3 && getUiType() == componentData.getUiStyle()){
                        return (RwSocialRecommendTopicItemData) componentData;
                    }else{
                        return null;
                    }
                }
            }
        }
        // A wrapper that is not SINGLE or has no components falls through to this check; a bare
        // item is accepted only when its ui style matches.
        if(obj instanceof RwSocialRecommendTopicItemData){
            if(getUiType() == ((RwSocialRecommendTopicItemData)obj).getUiStyle()){
                return (RwSocialRecommendTopicItemData)obj;
            }else{
                return null;
            }
        }else{
            return null;
        }
    }

}
