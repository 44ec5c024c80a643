/*
 * Shows an optional title over a horizontal, page-snapping list of SocialHSlideSubData items, each
 * of which gets its show flag set once it has settled into view. The constructor wires up the
 * nested list, an adapter from getStrategy(), a PagerSnapHelper and a scroll listener. It also
 * posts a task that flags the first item after one second. Whenever scrolling stops, the listener
 * flags the first fully visible item, or the last item once the end is reached, and refreshes the
 * list. Each bind makes this holder the adapter's click listener, swaps in the row's slide list
 * and sets the title. Child clicks go on to the outer listener with both the row and the child
 * position.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialHSlideSubData;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemLeftDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemRightDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialBaseAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialHSlideSubAdapterStrategy;

import java.util.List;

public class SocialHorizontalSlideViewHolder extends SocialBaseViewHolder<SocialRecommendData> implements SocialItemClickListener {
    private SocialItemClickListener socialItemClickListener;
    private final TextView title;
    private final RecyclerView rvSub;
    private final SocialSocialAdapter socialSocialAdapter;

    public SocialHorizontalSlideViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_social_sub_h_slide_list_widget, parent, false));

        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, parent.getContext().getResources().getDisplayMetrics());

        // 设置标题
        title = itemView.findViewById(R.id.title);

        // 设置横线轮播子项
        rvSub = itemView.findViewById(R.id.rv_sub);
        rvSub.setRecycledViewPool(recycledViewPool);
        rvSub.addItemDecoration(new SocialHSlideItemLeftDecoration());
        rvSub.addItemDecoration(new SocialHSlideItemDecoration());
        rvSub.addItemDecoration(new SocialHSlideItemRightDecoration());
        // 设置适配器
        socialSocialAdapter = new SocialSocialAdapter(getStrategy());
        socialSocialAdapter.setHasStableIds(true);
        rvSub.setAdapter(socialSocialAdapter);
        rvSub.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        // PagerSnapHelper settles on one item per fling, so when scrolling goes idle an item is
        // aligned for the listener to read.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvSub);
        // Field initializers run before the constructor body, so onScrollListener, though declared
        // lower down, is already assigned here.
        rvSub.addOnScrollListener(onScrollListener);
        rvSub.setNestedScrollingEnabled(false);

        // One second after construction the first item, if there is one, is flagged and the list
        // is refreshed; this runs once per holder, on whatever data the adapter holds at that
        // moment, e.g. the data from a bind made within that second.
        rvSub.postDelayed(() -> {
            List<SocialHSlideSubData> list = socialSocialAdapter.getListData();
            if(list.size() > 0) {
                list.get(0).setShow(true);
            }
            socialSocialAdapter.notifyDataSetChanged();
        }, 1000);
    }

    /** 获取适配器策略 */
    protected SocialBaseAdapterStrategy getStrategy() {
        return new SocialHSlideSubAdapterStrategy();
    }

    @Override
    public void onBindViewHolder(SocialRecommendData data, int position) {
        // This holder becomes the adapter's click target on each bind, so child clicks arrive in
        // onItemChildClick.
        socialSocialAdapter.setSocialItemClickListener(this);
        socialSocialAdapter.setData(data.getSocialHSlideGroupDataList());
        socialSocialAdapter.notifyDataSetChanged();
        // 设置标题
        if(TextUtils.isEmpty(data.getTitle())) {
            title.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(title, View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(title, View.VISIBLE);
            title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        }
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    /**
     * 子项点击事件回调，跳转用
     *
     * @param view
     * @param childsPosition
     */
    @Override
    public void onItemChildClick(View view, int childsPosition) {
        // Clicks are dropped until an outer listener is set; otherwise the row's adapter position
        // is added to the child position.
        if (null != socialItemClickListener) {
            socialItemClickListener.onItemChildChildClick(view, getAdapterPosition(), childsPosition);
        }
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Flags are only updated once the list comes to rest, not while it is being dragged or
            // settling.
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 最基本的recyclerview横向排布
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 获取第一个完全可见的view
                int findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // When no item is fully visible, e.g. an item wider than the list, the first
                // partly visible item is used instead.
                if (findFirstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
                    findFirstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                }
                List<SocialHSlideSubData> list = socialSocialAdapter.getListData();
                if (list.isEmpty()) {
                    return;
                }
                // 有下一个
                if(recyclerView.canScrollHorizontally(1)) {
                    list.get(findFirstCompletelyVisibleItemPosition).setShow(true);
                } else {
                    list.get(list.size() - 1).setShow(true);
                }
                // This holder only ever sets flags to true, so an item stays flagged after it
                // scrolls away.
                socialSocialAdapter.notifyDataSetChanged();
            }
        }
    };
}
