/*
 * Shows a horizontally scrolling strip of image items inside one feed row. The constructor builds
 * the nested RecyclerView once, with the shared view pool, three item decorations, a horizontal
 * layout manager and start snapping. It also builds an adapter whose strategy creates a
 * SocialHorizontalImgsMoreItemViewHolder for every view type and reports child clicks back to this
 * holder. Each bind passes the row's sub list to that adapter. A tap on an image is forwarded to
 * mClickListener with this row's position plus the image's index in the strip.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialDiagramViewData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemLeftDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemRightDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialBaseAdapterStrategy;
import com.welreria.social.view.widget.linearsnaphelper.StartSnapHelper;

public class SocialHorizontalImgsMoreViewHolder extends SocialHorizontalImgsBaseViewHolder {

    private RecyclerView mSubRv;
    private final SocialSocialAdapter<SocialDiagramViewData.Item> mAdapter;

    public SocialHorizontalImgsMoreViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_h_imgs_more, parent, false));

        mSubRv = itemView.findViewById(R.id.rv_sub);
        // Using the pool passed in lets image item views be reused across every row that was given
        // the same pool, instead of each strip keeping its own.
        mSubRv.setRecycledViewPool(recycledViewPool);
        mSubRv.addItemDecoration(new SocialHSlideItemLeftDecoration());
        mSubRv.addItemDecoration(new SocialHSlideItemDecoration());
        mSubRv.addItemDecoration(new SocialHSlideItemRightDecoration());
        mSubRv.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        new StartSnapHelper().attachToRecyclerView(mSubRv);
        // Nested scrolling is off, so the horizontal strip does not take part in nested scrolling
        // with the outer list.
        mSubRv.setNestedScrollingEnabled(false);

        // 设置适配器
        mAdapter = new SocialSocialAdapter(new SocialBaseAdapterStrategy() {
            @Override
            public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SocialHorizontalImgsMoreItemViewHolder(parent);
            }
        });
        // With stable ids RecyclerView keys item views to adapter ids across data changes, so this
        // depends on the adapter returning ids that identify items.
        mAdapter.setHasStableIds(true);
        // This holder receives the strip's child clicks and turns them into row-plus-child events
        // in onItemChildClick.
        mAdapter.setSocialItemClickListener(this);
        mSubRv.setAdapter(mAdapter);
    }

    @Override
    public void onBindViewHolder(SocialDiagramViewData data, int position) {
        super.onBindViewHolder(data, position);
        // The base bind runs first, then the row's sub list replaces the adapter's data.
        mAdapter.setData(data.getSubList());
    }

    @Override
    public void onItemChildClick(View view, int position) {
        if(mClickListener != null) {
            // Two positions are sent: the row's position in the outer list and the tapped image's
            // index in the strip, e.g. the third image of row 5 gives (view, 5, 2); no event is
            // sent while mClickListener is null.
            mClickListener.onItemChildChildClick(view, getAdapterPosition(), position);
        }
    }
}
