/*
 * Hosts a horizontally scrolling nested list whose item holders come from
 * SocialHSubAdapterStrategy. The constructor tags the row's root view with a zero Rect, then gives
 * the nested list the shared view pool, a SocialRecommendItemDecoration, the adapter and a
 * horizontal layout manager. setSocialItemClickListener stores the outer listener, and
 * onItemChildClick forwards a child click to it together with this row's adapter position.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialRecommendItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialHSubAdapterStrategy;

public class SocialHorizontalViewHolder extends SocialBaseViewHolder<SocialRecommendData> implements SocialItemClickListener {
    private SocialItemClickListener socialItemClickListener;
    private final RecyclerView rvSub;
    private final SocialSocialAdapter socialSocialAdapter;

    public SocialHorizontalViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_social_sub_hlist_widget, parent, false));

        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 21, parent.getContext().getResources().getDisplayMetrics());
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, parent.getContext().getResources().getDisplayMetrics());
        // The root view carries a Rect of all zero insets under the social_item_decoration_rect
        // tag key, for any code that reads that key from this view.
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0, 0, 0, 0));

        // 设置横线轮播子项
        rvSub = itemView.findViewById(R.id.rv_sub);
        // The shared pool lets item views be reused between the nested lists of all rows given the
        // same pool.
        rvSub.setRecycledViewPool(recycledViewPool);
        rvSub.addItemDecoration(new SocialRecommendItemDecoration());
        // 设置适配器
        socialSocialAdapter = new SocialSocialAdapter(new SocialHSubAdapterStrategy());
        rvSub.setAdapter(socialSocialAdapter);
        // The layout is horizontal and not reversed, so the first item sits at the start edge.
        rvSub.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void onBindViewHolder(SocialRecommendData data, int position) {
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener socialItemClickListener) {
        // The stored listener is read in onItemChildClick; while it is null, child clicks are
        // dropped.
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
        if (null != socialItemClickListener) {
            // The row's position in the outer list is sent along with the child's position inside
            // the nested list.
            socialItemClickListener.onItemChildChildClick(view, getAdapterPosition(), childsPosition);
        }
    }
}
