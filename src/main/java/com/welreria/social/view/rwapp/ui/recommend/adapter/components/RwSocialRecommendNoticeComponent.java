/*
 * Shows one scrolling notice line in the recommendation list and turns a tap on it into
 * navigation. convert picks the notice out of raw list data, recyclerConvert fills the marquee
 * text and installs the click handler, and refreshPartial only re-applies the text. A click is
 * debounced, reported to the tracker, then routed by business type, and every branch except the
 * web-link one needs a numeric id parsed from the item.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.textview.AutoMarqueeTextView;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialRecommendBaseComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendNoticeItemData;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.constants.RwSocialRecommendCommunityConstants.BusinessType;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;

import java.util.HashMap;

/**
 * 通知
 * <p>
 */
public class RwSocialRecommendNoticeComponent extends RwSocialRecommendBaseItemDelegate<RwSocialRecommendNoticeItemData> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rw_social_recommend_component_common_notice_widget;
    }

    /**
     * Sets the text and replaces the row's click listener on every bind, so the listener always
     * captures the item currently bound to this holder.
     */
    @Override
    public void recyclerConvert(final BaseViewHolder holder, final RwSocialRecommendNoticeItemData data) {
        AutoMarqueeTextView entryTextView = holder.getView(R.id.bbs_component_text_notice);
        if (entryTextView != null) {
            entryTextView.setText(data.getContent());
            entryTextView.setDisplayHint(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            // A click on the same view within 1000 ms of an accepted one is dropped, so a quick
            // double tap opens a single page.
            if (DebouncingUtils.isValid(v, 1000L)) {
                // id stays 0 when the string id is empty or not a number, such as "abc", and the
                // id-based branches below then skip navigation; "123" becomes 123 and navigates.
                long id = 0;
                if (!TextUtils.isEmpty(data.getId())) {
                    try {
                        id = Long.parseLong(data.getId());
                    } catch (Exception e) {
                    }
                }

                // The click is reported before routing, so it is tracked even when the switch
                // below navigates nowhere, as for an unlisted business type or an id of 0.
                sendGioClickTrackEvent(holder.getAdapterPosition(), data.getTitle());

                switch (data.getBusinessType()) {
                    case BusinessType.NEWS:
                        if (id != 0) {
                            RwSocialRecommendNavigator.navToInfoDetail(v.getContext(), id, data.getContentType(), false);
                        }
                        break;
                    case BusinessType.ARTICAL_LABEL:
                        if (id != 0) {
                            RwSocialRecommendNavigator.navToTopicDetail(v.getContext(), id);
                        }
                        break;
                    case BusinessType.TOPIC_BATTLE:
                        if (id != 0) {
                            RwSocialRecommendNavigator.navToTopicBattle(v.getContext(), data.getTopicBattleUrl(), String.valueOf(id), data.isDisableComment());
                        }
                        break;
                    case BusinessType.ARTICLE:
                        if (id != 0) {
                            RwSocialRecommendNavigator.navToForumDetail(v.getContext(), id, false);
                        }
                        break;
                    // This branch needs no id: an empty link ends the handler without navigating,
                    // a video link opens the bridge web view with the title, and any other link
                    // opens the plain web container.
                    case BusinessType.RECOMMEND_INDEX_H5:
                        if (TextUtils.isEmpty(data.getLinkUrl())) {
                            return;
                        }
                        if (data.isOnlineVideo()) {
                            RwSocialRecommendNavigator.navToVideoLiveDsBridgeWebView(v.getContext(), data.getLinkUrl(), data.isShowNavBar(), data.getTitle());
                        } else {
                            RwSocialRecommendNavigator.navToWebContainer(v.getContext(), data.getLinkUrl(), data.isShowNavBar());
                        }
                        break;
                    case BusinessType.ACTIVITY:
                        if (id != 0) {
                            RwSocialRecommendNavigator.navToActiveDetail(v.getContext(), id);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Accepts either a raw list row or an already-unwrapped notice. A raw row must have item type
     * "SINGLE" and a non-empty component list; only its first component is used, returned when its
     * component type is 10 and null otherwise. Any other input yields null.
     */
    @Override
    protected RwSocialRecommendNoticeItemData convert(Object data) {
        if (data instanceof RwSocialRecommendData) {
            RwSocialRecommendData itemData = ((RwSocialRecommendData) data);
            if ("SINGLE".equals(itemData.getItemType())
                    && itemData.getCompnentDatas() != null
                    && itemData.getCompnentDatas().size() > 0) {
                RwSocialRecommendBaseComponentData component = itemData.getCompnentDatas().get(0);
                if (component.getComponentType() == 10) {
                    return (RwSocialRecommendNoticeItemData) component;
                } else {
                    return null;
                }
            }
        }
        if (data instanceof RwSocialRecommendNoticeItemData) {
            return (RwSocialRecommendNoticeItemData) data;
        }
        return null;
    }

    /**
     * Re-applies only the text and visibility, leaving the click listener from the last full bind
     * in place.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder, RwSocialRecommendNoticeItemData data) {
        AutoMarqueeTextView entryTextView = holder.getView(R.id.bbs_component_text_notice);
        if (entryTextView != null) {
            entryTextView.setText(data.getContent());
            entryTextView.setDisplayHint(View.VISIBLE);
        }
    }

    /**
     * Replaces gioMap with a fresh map holding the module label and the tapped notice's title,
     * then sends it as a homepage module-click event.
     */
    private static void sendGioClickTrackEvent(int position, String title) {
        gioMap = new HashMap<>();
        gioMap.put("modulename_var", "通知栏组件");
        gioMap.put("formtitlename_var", title);
        RwSocialRecommendGioTrackUtils.onEvent("homepage_moduleclick", gioMap);
    }
}
