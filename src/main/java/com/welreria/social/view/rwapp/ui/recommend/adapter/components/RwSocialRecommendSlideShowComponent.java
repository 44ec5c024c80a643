/*
 * Renders a group row as a horizontally paged carousel of nested components with a page indicator.
 * recyclerConvert builds a fresh nested adapter on each bind, registers each child delegate in two
 * UI-style variants, 2 and 32, and routes every child click to a tracking event. A scroll-idle
 * listener maps the pager position onto an indicator index modulo the item count. refreshPartial
 * re-notifies only the visible pages.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.kit.widget.recyclerviewpager.RecyclerViewPager;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialRecommendBaseComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendGroupItemData;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;
import com.welreria.social.view.rwapp.ui.recommend.adapter.RwSocialRecommendCommunityPagerIndicator;

import java.util.HashMap;

/**
 * 轮播图/广告栏
 * <p>
 */
public class RwSocialRecommendSlideShowComponent extends RwSocialRecommendBaseItemDelegate<RwSocialRecommendGroupItemData> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rw_social_recommend_component_slide_show_widget;
    }

    /**
     * Refreshes nested pages without rebuilding the adapter by notifying only the visible range;
     * first 2 and last 3 give 2 items starting at 2. The non-null payload makes RecyclerView treat
     * it as a partial update.
     */
    @Override
    public void refreshPartial(BaseViewHolder holder, RwSocialRecommendGroupItemData data) {
        RecyclerView recyclerView = holder.getView(R.id.bbs_component_slideshow);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            RecyclerMultiItemTypeAdapter recommendSlideShowComponentAdapter =
                    (RecyclerMultiItemTypeAdapter) recyclerView.getAdapter();
            // The casts rely on recyclerConvert having installed a LinearLayoutManager.
            int lastPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            int firstPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Both finders return -1 when nothing is laid out, and then nothing is notified.
            if (lastPos >= 0 && firstPos >= 0) {
                recommendSlideShowComponentAdapter.notifyItemRangeChanged(firstPos, lastPos - firstPos + 1, "");
            }
        }
    }

    @Override
    public void recyclerConvert(final BaseViewHolder holder, final RwSocialRecommendGroupItemData data) {
        RecyclerViewPager recyclerView = holder.getView(R.id.bbs_component_slideshow);
        final RwSocialRecommendCommunityPagerIndicator indicatorView = holder.getView(R.id.bbs_component_indicator);

        if (recyclerView != null) {
            final int count = data.getComponentDatas().size();
            if (indicatorView != null) {
                indicatorView.setCount(data.getComponentDatas().size());
            }
            // A new adapter and, below, a new idle listener are created on every bind, so the
            // nested list shows only this item's components and no indicator state carries over
            // from an earlier item.
            RecyclerMultiItemTypeAdapter slideShowAdapter = new RecyclerMultiItemTypeAdapter<>(data.getComponentDatas());
            // Each callback reads holder.getAdapterPosition() when the click happens, not at bind
            // time, so it reflects the row's current position.
            slideShowAdapter.addItemType(new RwSocialRecommendActivityComponent(2).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendActivityComponent(32).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendTopicBattleComponent(2).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendTopicBattleComponent(32).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendTopicComponent(2).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendTopicComponent(32).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendH5Component(2).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendH5Component(32).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendNewsComponent(2).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendNewsComponent(32).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendForumComponent(2).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));
            slideShowAdapter.addItemType(new RwSocialRecommendForumComponent(32).setOnGioClickEventTracker(
                    (componentType, pos, title) -> sendGioClickTrackEvent(holder.getAdapterPosition(), componentType, pos, title)));

            if (data.getComponentDatas() != null && data.getComponentDatas().size() > 0) {
                // 0x20 is the style-32 bit. If the first component has it, the indicator sits 11
                // dp from the bottom; otherwise it sits 110 dp. Only the first component is
                // checked.
                if ((data.getComponentDatas().get(0).getUiStyle() & 0x20) != 0) {
                    ((ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams()).bottomMargin = UIUtils.dp2px(indicatorView.getContext(), 11.0F);
                } else {
                    ((ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams()).bottomMargin = UIUtils.dp2px(indicatorView.getContext(), 110.0F);
                }
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(slideShowAdapter);
            recyclerView.setOnPageIdleListener(new RecyclerViewPager.OnPageScrollIdleListener() {
                // Integer.MIN_VALUE marks that no reference page has been fixed yet.
                int startPos = Integer.MIN_VALUE;
                @Override
                public void onScrollIdle(int pos, int currentPage) {
                    // The first idle callback fixes the reference page: pos when it is ahead of
                    // currentPage, otherwise currentPage - 1. Each later index is measured from
                    // it.
                    if(startPos == Integer.MIN_VALUE){
                        if(pos>currentPage){
                            startPos = pos;
                        }else{
                            startPos = currentPage-1;
                        }
                    }
                    if (indicatorView != null) {
                        // Page 0 always shows the first dot and skips the offset math.
                        if(currentPage == 0){
                            indicatorView.setCurrentIndicator(0);
                            return;
                        }else{
                            // The offset from the reference page is wrapped into 0..count-1. With
                            // count 3 and startPos 0, page 4 gives 4 % 3 = 1, and an offset of -1
                            // gives (3 - 1 % 3) % 3 = 2, the last dot.
                            int value = currentPage-startPos;
                            if(value<0){
                                // The outer modulo turns an exact negative multiple, such as -3,
                                // into 0 instead of 3.
                                value = (count - Math.abs(value)%count)%count;
                            }else{
                                value = value%count;
                            }
                            indicatorView.setCurrentIndicator(value);
                        }
                    }
                }
            });
        }
    }

    /**
     * A raw row must be "GROUP" with a non-empty component list whose first entry has component
     * type 11 and the slide group type. Other group types and component types yield null. An
     * already-unwrapped group item is returned as is, whatever its group type.
     */
    @Override
    protected RwSocialRecommendGroupItemData convert(Object data) {
        if (data instanceof RwSocialRecommendData) {
            RwSocialRecommendData itemData = ((RwSocialRecommendData) data);
            if ("GROUP".equals(itemData.getItemType())
                    && itemData.getCompnentDatas() != null
                    && itemData.getCompnentDatas().size() > 0) {
                RwSocialRecommendBaseComponentData componentData = itemData.getCompnentDatas().get(0);
                if (componentData.getComponentType() == 11) {
                    RwSocialRecommendGroupItemData group_data = (RwSocialRecommendGroupItemData) componentData;
                    return group_data.getGroupType() == RwSocialRecommendGroupItemData.GROUP_TYPE_SLIDE ? group_data : null;
                } else {
                    return null;
                }
            }
        }
        if (data instanceof RwSocialRecommendGroupItemData) {
            return (RwSocialRecommendGroupItemData) data;
        }
        return null;
    }

    private static void sendGioClickTrackEvent(int position, int componentType, int pos, String title) {
        // Uses the first module label when componentType is 2 and the second for any other value,
        // such as 32.
        final String moduleName = (componentType == 2 ? "轮播图组件" : "广告栏组件");
        gioMap = new HashMap<>();
        gioMap.put("modulename_var", moduleName);
        gioMap.put("formtitlename_var", title);
        // The child position is reported 1-based, so position 0 is sent as "1".
        gioMap.put("formnum_var", String.valueOf(pos + 1));
        RwSocialRecommendGioTrackUtils.onEvent("homepage_moduleclick", gioMap);
    }
}
