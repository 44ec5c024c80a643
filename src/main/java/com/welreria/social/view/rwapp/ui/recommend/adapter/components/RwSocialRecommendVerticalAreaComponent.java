/*
 * Binds one recommend-feed group card whose child components are stacked vertically. The card has
 * a title row that shows either an icon image or a text title, a clickable group area that opens a
 * detail page chosen by business type, and a nested vertical RecyclerView of content components.
 * recyclerConvert does the full bind, building a new multi-type inner adapter and layout manager.
 * refreshPartial reuses that adapter and layout manager to re-apply the title and re-notify the
 * visible inner rows, so it only works on a holder that recyclerConvert has already bound. convert
 * decides which raw feed items this delegate accepts.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialRecommendBaseComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendGroupItemData;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.constants.RwSocialRecommendCommunityConstants.BusinessType;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;
import com.welreria.social.view.rwapp.ui.recommend.adapter.RwSocialRecommendDividerItemDecoration;

import java.util.HashMap;

/**
 * 竖向列表区域组件
 */
public class RwSocialRecommendVerticalAreaComponent extends RwSocialRecommendBaseItemDelegate<RwSocialRecommendGroupItemData> {

    /**
     * 布局ID
     */
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rw_social_recommend_component_vertical_area_wdiget;
    }

    /**
     * Partial refresh. It updates only the title and icon views and repaints the visible inner
     * rows, without rebuilding the inner adapter.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder, RwSocialRecommendGroupItemData itemData) {


        TextView titleView = holder.getView(R.id.bbs_item_topic_list_title);
        if (titleView != null) {
            titleView.setText(itemData.getTitle());
        }

        /** 组件列表 **/
        RecyclerView listView = holder.getView(R.id.bbs_component_vertical_list_widget);

        // The icon and its surrounding layout are shown or hidden together, depending only on
        // whether a title icon URL is present.
        ImageView iconView = holder.getView(R.id.bbs_item_topic_list_icon);
        View titleLayout = holder.getView(R.id.bbs_item_topic_rl_title);
        if (iconView != null) {

            if (!TextUtils.isEmpty(itemData.getTitleIcon())) {
                iconView.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.VISIBLE);
                // Each visibility change is also reported to the GrowingIO tracking agent, so its
                // view tree stays in step with what is shown.
                VdsAgent.onSetViewVisibility(titleLayout, View.VISIBLE);

                // The placeholder shows until the image loads, or stays if the load fails.
                GlideManager.get(iconView.getContext()).placeholder(R.drawable.rw_social_title_placeholder)
                        .load(itemData.getTitleIcon()).into(iconView);
            } else {
                iconView.setVisibility(View.GONE);
                titleLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(titleLayout, View.GONE);
            }
        }

        // The text title and the icon are mutually exclusive. The text is shown only when there is
        // no icon URL, which overrides the visibility left by the unconditional setText above.
        if (titleView != null) {
            if (TextUtils.isEmpty(itemData.getTitleIcon())) {
                titleView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
                titleView.setText(itemData.getTitle());
            } else {
                titleView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(titleView, View.GONE);
            }
        }

        // The inner adapter exists only after recyclerConvert has run for this holder. Before that
        // there is nothing to refresh.
        if (listView != null && listView.getAdapter() != null) {
            /** 对内部列表刷新 **/
            RecyclerMultiItemTypeAdapter adapter = (RecyclerMultiItemTypeAdapter) listView.getAdapter();
            // The cast holds because recyclerConvert always installs a vertical
            // LinearLayoutManager.
            int lastIndex = ((LinearLayoutManager) listView.getLayoutManager()).findLastVisibleItemPosition();
            int firstIndex = ((LinearLayoutManager) listView.getLayoutManager()).findFirstVisibleItemPosition();

            // Both indexes are -1 when no inner row is on screen. For example, first = 2 and last
            // = 5 gives a count of 4, covering rows 2 to 5. The non-null payload reaches the inner
            // adapter's bind as a partial-update payload.
            if (lastIndex >= 0 && firstIndex >= 0) {
                // 刷新所有可见项（含最后一项）
                adapter.notifyItemRangeChanged(firstIndex, lastIndex - firstIndex + 1, "");
            }

        }
    }

    /**
     * Full bind. It sets up the title row, the group click area and a new inner list adapter for
     * this item, and replaces anything left from a recycled holder.
     */
    @Override
    public void recyclerConvert(final BaseViewHolder holder, final RwSocialRecommendGroupItemData itemData) {

        /** 组件列表 **/
        RecyclerView listView = holder.getView(R.id.bbs_component_vertical_list_widget);

        /** 获取 title **/
        TextView titleView = holder.getView(R.id.bbs_item_topic_list_title);
        // titleBar wraps the whole title row. Its visibility is decided separately, after the icon
        // and text.
        View titleBar = holder.getView(R.id.bbs_component_titlebar);

        View titleLayout = holder.getView(R.id.bbs_item_topic_rl_title);
        ImageView iconView = holder.getView(R.id.bbs_item_topic_list_icon);

        if (iconView != null) {
            if(!TextUtils.isEmpty(itemData.getTitleIcon())){
                titleLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(titleLayout, View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);

                GlideManager.get(iconView.getContext()).placeholder(R.drawable.rw_social_title_placeholder)
                        .load(itemData.getTitleIcon()).into(iconView);
            }else{
                titleLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(titleLayout, View.GONE);
                iconView.setVisibility(View.GONE);
            }
        }

        if (titleView != null) {
            if(TextUtils.isEmpty(itemData.getTitleIcon())){
                titleView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(titleView, View.VISIBLE);
                titleView.setText(itemData.getTitle());
            }else{
                titleView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(titleView, View.GONE);
            }
        }


        View groupView = holder.getView(R.id.bbs_item_topic_list_group);

        // The row is hidden only when both the title and the icon URL are empty. If either is
        // present, the row stays visible.
        if (titleBar != null) {
            if (TextUtils.isEmpty(itemData.getTitle()) && TextUtils.isEmpty(itemData.getTitleIcon())) {
                titleBar.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(titleBar, View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(titleBar, View.VISIBLE);
            }
        }

        if (titleView != null) {
            titleView.setText(itemData.getTitle());
        }

        if (groupView != null) {
            // For non-H5 types, the group area is visible only when the id is non-empty and not
            // "0". For H5, it is visible only when a link URL exists. INVISIBLE keeps the space in
            // the layout, so the row does not shift.
            if (itemData.getBusinessType() != BusinessType.RECOMMEND_INDEX_H5) {
                int visibility = (TextUtils.isEmpty(itemData.getId()) || "0".equals(itemData.getId()))
                        ? View.INVISIBLE : View.VISIBLE;
                groupView.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(groupView, visibility);

            } else {
                int visibility = TextUtils.isEmpty(itemData.getLinkUrl()) ? View.INVISIBLE : View.VISIBLE;
                groupView.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(groupView, visibility);
            }

            // The listener is reassigned on every bind, so it always captures the current itemData
            // and holder.
            groupView.setOnClickListener((itemView) -> {
                VdsAgent.lambdaOnClick(itemView);
                // Clicks on the same view less than 1000 ms apart are ignored.
                if (DebouncingUtils.isValid(itemView, 1000L)) {
                    // An empty id stops the click before tracking and navigation for every
                    // business type, H5 included.
                    if (TextUtils.isEmpty(itemData.getId())) {
                        return;
                    }

                    //组件点击事件收集（标题点击）
                    sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), -1, null, -1);

                    long businessId = 0;

                    // A non-numeric id such as "abc" falls back to 0 instead of throwing.
                    try {
                        businessId = Long.parseLong(itemData.getId());
                    } catch (Exception e) {
                        businessId = 0;
                    }


                    // Any business type not listed here does nothing beyond the tracking event. H5
                    // navigation uses the link URL and ignores businessId.
                    switch (itemData.getBusinessType()) {
                        case BusinessType.NEWS:
                            RwSocialRecommendNavigator.navToInfoDetail(itemView.getContext(), businessId, itemData.getContentType(), false);
                            break;
                        case BusinessType.ACTIVITY:
                            RwSocialRecommendNavigator.navToActiveDetail(itemView.getContext(), businessId);
                            break;
                        case BusinessType.ARTICAL_LABEL:
                            RwSocialRecommendNavigator.navToTopicDetail(itemView.getContext(), businessId);
                            break;
                        case BusinessType.ARTICLE:
                            RwSocialRecommendNavigator.navToForumDetail(itemView.getContext(), businessId, false);
                            break;
                        case BusinessType.RECOMMEND_INDEX_H5:
                            RwSocialRecommendNavigator.navToVideoLiveDsBridgeWebView(itemView.getContext(), itemData.getLinkUrl(), true, "");
                            break;
                    }
                }
            });
        }


        if (listView != null) {
            // A new adapter is created on every bind over this item's component list, so the inner
            // rows always match the current itemData.
            RecyclerMultiItemTypeAdapter adapter = new RecyclerMultiItemTypeAdapter(itemData.getComponentDatas());

            //活动大图
            adapter.addItemType(new RwSocialRecommendActivityComponent(1)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                    // The holder position is read when the click happens, not at bind time, so it
                    // reflects where the card is at that moment.
                    sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
            }));

            //活动小图
            adapter.addItemType(new RwSocialRecommendActivityComponent(4)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                    sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
            }));


            //话题对战大图
            adapter.addItemType(new RwSocialRecommendTopicBattleComponent(1)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));

            //话题对战小图
            adapter.addItemType(new RwSocialRecommendTopicBattleComponent(4)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));

            //话题大图
            adapter.addItemType(new RwSocialRecommendTopicComponent(1)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));

            //话题小图
            adapter.addItemType(new RwSocialRecommendTopicComponent(4)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));

            //H5大图
            adapter.addItemType(new RwSocialRecommendH5Component(1)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));

            //H5小图
            adapter.addItemType(new RwSocialRecommendH5Component(4)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));

            //资讯大图
            adapter.addItemType(new RwSocialRecommendNewsComponent(1)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));

            //资讯小图
            adapter.addItemType(new RwSocialRecommendNewsComponent(4)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));



            //车友会大图
            adapter.addItemType(new RwSocialRecommendForumComponent(1)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));

            //车友会小图
            adapter.addItemType(new RwSocialRecommendForumComponent(4)
                    .setOnGioClickEventTracker((moduleType, formnum, formtitlename) -> {
                        sendGioClickTrackEvent(holder.getAdapterPosition(), itemData.getTitle(), formnum, formtitlename, moduleType);
                    }));


            // Nested scrolling is turned off so that the outer feed list, not this inner list,
            // handles scroll gestures.
            listView.setAdapter(adapter);
            listView.setNestedScrollingEnabled(false);
            // Recycled holders keep their decorations, so the divider is added only once per list
            // view. Without this check, each bind would stack another divider. The divider is a 1
            // dp line in 0xFFEDEDED, inset 14 dp on each side.
            if (listView.getItemDecorationCount() == 0) {
                RwSocialRecommendDividerItemDecoration decoration = new RwSocialRecommendDividerItemDecoration(
                        listView.getContext(), 0, UIUtils.dp2px(listView.getContext(),1), 0xFFEDEDED);
                decoration.setPaddingLeft(UIUtils.dp2px(listView.getContext(),14));
                decoration.setPaddingRight(UIUtils.dp2px(listView.getContext(),14));
                listView.addItemDecoration(decoration);
            }

            // The layout manager is replaced on every bind. refreshPartial depends on it being a
            // LinearLayoutManager.
            listView.setLayoutManager(new LinearLayoutManager(listView.getContext(), RecyclerView.VERTICAL, false));


        }
    }

    /**
     * 发送组件点击事件埋点
     *
     * @param groupPosition 组件组所在位置
     * @param groupName     组件组名称
     * @param position      组件位置
     * @param name          组件名称
     * @param moduleType    组件类型
     */
    private static void sendGioClickTrackEvent(int groupPosition, String groupName, int position, String name, int moduleType) {
        // This default applies to any module type other than 1 or 4, such as the -1 sent for title
        // clicks.
        String moduleName = "区域组件";
        switch (moduleType) {
            case 1:
                moduleName = "内容组件（大图）";
                break;
            case 4:
                moduleName = "内容组件（小图）";
                break;
        }
        // gioMap is replaced with a new map on each call, so no keys carry over from an earlier
        // event.
        gioMap = new HashMap<>();
        gioMap.put("modulename_var", moduleName);
        gioMap.put("formname_var", groupName);
        // The title-name key is included only when a component name is given.
        if (!TextUtils.isEmpty(name)) {
            gioMap.put("formtitlename_var", name);
        }
        // The position is 0-based, while formnum is 1-based. For example, position 2 is reported
        // as "3". A negative position leaves the key out.
        if (position >= 0) {
            gioMap.put("formnum_var", String.valueOf(position + 1));
        }
        RwSocialRecommendGioTrackUtils.onEvent("homepage_moduleclick", gioMap);
    }

    /**
     * Accepts either a raw feed item or an already-built group item and returns the group data for
     * this delegate. A null result means the item belongs to another delegate.
     */
    @Override
    protected RwSocialRecommendGroupItemData convert(Object data) {
        if (data instanceof RwSocialRecommendData) {
            RwSocialRecommendData pageItemData = (RwSocialRecommendData) data;
            // A raw item qualifies only when its type is "GROUP", its first component has
            // component type 11 and that group is a vertical group. The cast to group item data
            // depends on that type check.
            if ("GROUP".equals(pageItemData.getItemType())) {
                if (pageItemData.getCompnentDatas() != null && pageItemData.getCompnentDatas().size() > 0) {
                    RwSocialRecommendBaseComponentData componentData = pageItemData.getCompnentDatas().get(0);
                    if (componentData.getComponentType() == 11) {
                        RwSocialRecommendGroupItemData groupData = (RwSocialRecommendGroupItemData) componentData;
                        if (groupData.getGroupType() == RwSocialRecommendGroupItemData.GROUP_TYPE_VERTICAL) {
                            return groupData;
                        }
                    }
                    // A GROUP item with a non-empty component list that fails either check is
                    // rejected here. A GROUP item with a null or empty list falls through to the
                    // check below instead.
                    return null;
                }
            }
        }
        // Data that is already group item data is returned unchanged, without the vertical-type
        // check.
        if (data instanceof RwSocialRecommendGroupItemData) {
            return (RwSocialRecommendGroupItemData) data;
        }
        return null;
    }
}
