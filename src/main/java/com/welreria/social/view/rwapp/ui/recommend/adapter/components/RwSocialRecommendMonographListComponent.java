/*
 * Renders a feed entry that holds a group of child items as a horizontally scrolling strip under
 * an optional title bar. convert accepts either a wrapped feed record or a bare group item, and
 * returns null when the input matches neither shape. recyclerConvert does the full bind: it sets
 * the title row, wires the topic-list click and builds a fresh child adapter with six child
 * delegates, each created with ui type 24. Each child delegate reports its clicks back through
 * sendGioClickTrackEvent. refreshPartial updates only the title row and re-notifies the visible
 * children, keeping the existing child adapter.
 */
package com.welreria.social.view.rwapp.ui.recommend.adapter.components;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.kit.widget.util.UIUtils;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialRecommendBaseComponentData;
import com.welreria.social.model.vo.RwSocialRecommendData;
import com.welreria.social.model.vo.RwSocialRecommendGroupItemData;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.tracker.RwSocialRecommendGioTrackUtils;

import java.util.HashMap;

public class RwSocialRecommendMonographListComponent extends RwSocialRecommendBaseItemDelegate<RwSocialRecommendGroupItemData> {

    /**
     * Static, so it is shared by every instance; it is computed once as 100dp in pixels on the
     * first full bind that has a child list.
     */
    private static int DRAG_WIDTH = 0;

    private long limit;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rw_social_recommend_component_monograph_widget;
    }

    /**
     * Light refresh path: unlike recyclerConvert, it sets no click listener and builds no adapter,
     * so whatever the last full bind attached stays in place.
     */
    @Override
    public void refreshPartial(BaseViewHolder helper, RwSocialRecommendGroupItemData bean) {

        TextView titleTv = helper.getView(R.id.bbs_item_topic_list_title);
        ImageView icon = helper.getView(R.id.bbs_item_topic_list_icon);
        RecyclerView subRv = helper.getView(R.id.bbs_item_topic_list);
        View topicRtitelLayout = helper.getView(R.id.bbs_item_topic_rl_title);

        // Icon and text title exclude each other: a non-empty title icon shows the icon row and
        // hides the text, while an empty icon hides the whole icon row and shows the text.
        if (icon != null) {
            if (!TextUtils.isEmpty(bean.getTitleIcon())) {
                icon.setVisibility(View.VISIBLE);
                topicRtitelLayout.setVisibility(View.VISIBLE);
                GlideManager.get(icon.getContext()).placeholder(R.drawable.rw_social_title_placeholder).load(bean.getTitleIcon()).into(icon);
            } else {
                topicRtitelLayout.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
            }
        }

        if (titleTv != null) {
            if (TextUtils.isEmpty(bean.getTitleIcon())) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(bean.getTitle());
            } else {
                titleTv.setVisibility(View.GONE);
            }
        }


        // Skipped when no full bind has set an adapter yet; the casts assume recyclerConvert
        // installed a LinearLayoutManager.
        if (subRv != null && subRv.getAdapter() != null) {
            RecyclerMultiItemTypeAdapter adapter = (RecyclerMultiItemTypeAdapter) subRv.getAdapter();
            int posLastItem = ((LinearLayoutManager) subRv.getLayoutManager()).findLastVisibleItemPosition();
            int posFirstItem = ((LinearLayoutManager) subRv.getLayoutManager()).findFirstVisibleItemPosition();
            // Both positions are -1 when no child is laid out, so nothing is notified; for visible
            // children 2 through 4 the count is 4 - 2 + 1 = 3.
            if (posLastItem >= 0 && posFirstItem >= 0) {
                // The empty string is still a non-null payload, so RecyclerView hands it to the
                // child bind as a partial change instead of a full rebind.
                adapter.notifyItemRangeChanged(posFirstItem, posLastItem - posFirstItem + 1, "");
            }
        }

    }


    @Override
    public void recyclerConvert(BaseViewHolder helper, RwSocialRecommendGroupItemData bean) {

        TextView titleTv = helper.getView(R.id.bbs_item_topic_list_title);
        View groupTv = helper.getView(R.id.bbs_item_topic_list_group);
        View titleBar = helper.getView(R.id.bbs_component_titlebar);
        View topicRtitelLayout = helper.getView(R.id.bbs_item_topic_rl_title);
        RecyclerView subRv = helper.getView(R.id.bbs_item_topic_list);
        ImageView icon = helper.getView(R.id.bbs_item_topic_list_icon);

        if (icon != null) {
            if (!TextUtils.isEmpty(bean.getTitleIcon())) {
                icon.setVisibility(View.VISIBLE);
                topicRtitelLayout.setVisibility(View.VISIBLE);
                GlideManager.get(icon.getContext()).placeholder(R.drawable.rw_social_title_placeholder).load(bean.getTitleIcon()).into(icon);
            } else {
                icon.setVisibility(View.GONE);
                topicRtitelLayout.setVisibility(View.GONE);
            }
        }

        // The bar is hidden only when both the text title and the title icon are empty.
        if (titleBar != null) {
            if (TextUtils.isEmpty(bean.getTitle()) && TextUtils.isEmpty(bean.getTitleIcon())) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibility(View.VISIBLE);
            }
        }

        if (titleTv != null) {
            if (TextUtils.isEmpty(bean.getTitleIcon())) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(bean.getTitle());
            } else {
                titleTv.setVisibility(View.GONE);
            }
        }

        if (groupTv != null) {
            groupTv.setOnClickListener(v -> {
                // Repeated taps on the same view within 1000 ms are ignored.
                if (DebouncingUtils.isValid(v, 1000)) {
                    // Joins the non-null ids with commas, for example ["7", null, "9"] gives
                    // "7,9"; a null or empty list leaves an empty string, and navigation still
                    // happens with it.
                    String topicIds = "";
                    boolean flag = false;
                    if (bean.getTopicIds() != null && bean.getTopicIds().size() > 0) {
                        for (String id : bean.getTopicIds()) {
                            if (id != null) {
                                if (!flag) {
                                    flag = true;
                                    topicIds = id;
                                } else {
                                    topicIds = topicIds + "," + id;
                                }
                            }
                        }
                    }
                    RwSocialRecommendNavigator.navToTopicList(v.getContext(), topicIds);
                }
            });
        }

        if (subRv != null) {

            if (DRAG_WIDTH == 0) {
                DRAG_WIDTH = (int) UIUtils.dp2px(subRv.getContext(), 100);
            }
            // A new adapter is built on every full bind over the bean's own component list, so a
            // recycled holder never keeps the previous entry's children.
            RecyclerMultiItemTypeAdapter adapter = new RecyclerMultiItemTypeAdapter(bean.getComponentDatas());
            // Each child reports its own position within the strip and its title; the outer
            // position is read from helper.getAdapterPosition() at click time, not at bind time.
            adapter.addItemType(new RwSocialRecommendNewsComponent(24).setOnGioClickEventTracker((uiType, position, title) -> sendGioClickTrackEvent(helper.getAdapterPosition(), bean.getTitle(), position, title)));
            adapter.addItemType(new RwSocialRecommendActivityComponent(24).setOnGioClickEventTracker((uiType, position, title) -> sendGioClickTrackEvent(helper.getAdapterPosition(), bean.getTitle(), position, title)));
            adapter.addItemType(new RwSocialRecommendTopicBattleComponent(24).setOnGioClickEventTracker((uiType, position, title) -> sendGioClickTrackEvent(helper.getAdapterPosition(), bean.getTitle(), position, title)));
            adapter.addItemType(new RwSocialRecommendTopicComponent(24).setOnGioClickEventTracker((uiType, position, title) -> sendGioClickTrackEvent(helper.getAdapterPosition(), bean.getTitle(), position, title)));
            adapter.addItemType(new RwSocialRecommendH5Component(24).setOnGioClickEventTracker((uiType, position, title) -> sendGioClickTrackEvent(helper.getAdapterPosition(), bean.getTitle(), position, title)));
            adapter.addItemType(new RwSocialRecommendForumComponent(24).setOnGioClickEventTracker((uiType, position, title) -> sendGioClickTrackEvent(helper.getAdapterPosition(), bean.getTitle(), position, title)));

            // With more than one child, the overscroll effect appears only when the content can
            // scroll; with zero or one child it always shows, and stale scroll listeners from a
            // reused view are removed.
            if (bean.getComponentDatas() != null && bean.getComponentDatas().size() > 1) {
                subRv.setOverScrollMode(RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS);
            } else {
                subRv.setOverScrollMode(RecyclerView.OVER_SCROLL_ALWAYS);
                subRv.clearOnScrollListeners();
            }

            // Horizontal only; because it refuses vertical scrolling, vertical drags are left to
            // the outer feed.
            subRv.setLayoutManager(new LinearLayoutManager(subRv.getContext(), RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // A recycled view keeps its decorations, so adding one on every bind would stack the
            // spacing.
            if (subRv.getItemDecorationCount() == 0) {
                subRv.addItemDecoration(new SpacesItemDecoration());
            }
            subRv.setAdapter(adapter);

        }

    }


    /**
     * Sets only a left gap: 12dp before the first child and 7dp before each later one, with no
     * right or vertical offset.
     */
    private static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = (int) UIUtils.dp2px(parent.getContext(), 12);
            } else {
                outRect.left = (int) UIUtils.dp2px(parent.getContext(), 7);
            }
        }

    }

    /**
     * formNum is the zero-based child position and is reported one-based, so the first child sends
     * "1"; a new map is built on each call.
     */
    private static final void sendGioClickTrackEvent(int position, String formName, int formNum, String formTitleName) {
        gioMap = new HashMap<>();
        gioMap.put("modulename_var", "横向专题组件");
        gioMap.put("formname_var", formName);
        gioMap.put("formtitlename_var", formTitleName);
        gioMap.put("formnum_var", String.valueOf(formNum + 1));
        RwSocialRecommendGioTrackUtils.onEvent("homepage_moduleclick", gioMap);
    }

    /**
     * Matches only a "GROUP" record whose first component has type 11 and a horizontal group type,
     * or a bare group item; anything else gives null.
     */
    @Override
    protected RwSocialRecommendGroupItemData convert(Object item) {
        RwSocialRecommendGroupItemData groupData = null;
        if (item instanceof RwSocialRecommendData) {
            if ("GROUP".equals(((RwSocialRecommendData) item).getItemType())
                    && ((RwSocialRecommendData) item).getCompnentDatas() != null
                    && ((RwSocialRecommendData) item).getCompnentDatas().size() > 0) {
                RwSocialRecommendBaseComponentData componentData = ((RwSocialRecommendData) item).getCompnentDatas().get(0);
                if (componentData.getComponentType() == 11) {
                    // The cast relies on component type 11 being group item data; any other class
                    // there would throw ClassCastException.
                    if (((RwSocialRecommendGroupItemData)componentData).getGroupType() == RwSocialRecommendGroupItemData.GROUP_TYPE_HORIZONTAL) {
                        groupData = (RwSocialRecommendGroupItemData) componentData;
                    }
                }
            }
        } else if (item instanceof RwSocialRecommendGroupItemData) {
            groupData = (RwSocialRecommendGroupItemData) item;
        }
        return groupData;
    }
}
