/*
 * Shows one feed row that holds a nested vertical list of groups, which SocialSocialAdapter draws
 * with SocialVSubAdapterStrategy. The shared view pool goes to both the nested list and the
 * strategy. A full bind refreshes the whole nested list, while a bind with a Bundle payload
 * refreshes only its first item. Clicks from the nested list come back to this holder and go
 * outward one level deeper, with this row's adapter position put first. Clicks are dropped until
 * an outward listener is set.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welreria.social.R;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialVSubAdapterStrategy;

public class SocialVerticalViewHolder extends SocialBaseViewHolder<SocialRecommendData> implements SocialItemClickListener{

    private final RecyclerView rvSub;
    private final SocialSocialAdapter socialSocialAdapter;
    private SocialItemClickListener socialItemClickListener;
    private long lastTime;
    public SocialVerticalViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool pool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_social_sub_vlist_widget, parent, false));

        int paddingSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getContext().getResources().getDisplayMetrics());
        // A bottom-only Rect of 12dp, stored under the decoration key as spacing below the row.
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0,0,0, paddingSpace));


        rvSub = itemView.findViewById(R.id.rv_sub);
        rvSub.setRecycledViewPool(pool);
        // The strategy is given the same pool that the nested list uses.
        socialSocialAdapter = new SocialSocialAdapter(new SocialVSubAdapterStrategy(pool));
        rvSub.setAdapter(socialSocialAdapter);
        rvSub.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        rvSub.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBindViewHolder(final SocialRecommendData data, final int position) {
        // The holder is attached as the sub-adapter's listener on each full bind, not in the
        // constructor; the payload bind below does not attach it.
        socialSocialAdapter.setSocialItemClickListener(this);
        socialSocialAdapter.setData(data.getSocialVGroupDataList());
        socialSocialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SocialRecommendData data, int position, Bundle payloads) {
        socialSocialAdapter.setData(data.getSocialVGroupDataList());
        // The data is replaced, but only nested position 0 is told to rebind, with the Bundle as
        // its payload; other nested items keep their current views until a full bind.
        socialSocialAdapter.notifyItemChanged(0, payloads);
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener listener) {
        this.socialItemClickListener = listener;
    }

    /**
     * Turns a nested item tap into a two-level click; a tap on nested item 3 in row 1 becomes
     * (view, 1, 3).
     */
    @Override
    public void onItemChildClick(View view, int position) {
        if (socialItemClickListener != null){
            socialItemClickListener.onItemChildChildClick(view, getAdapterPosition(), position);
        }
    }

    /**
     * Adds this row's position in front, so (v, 2, 4) from the nested list in row 0 becomes (v, 0,
     * 2, 4).
     */
    @Override
    public void onItemChildChildClick(View v, int position, int position1) {
        if (socialItemClickListener != null){

            socialItemClickListener.onItemChildChildChildClick(v, getAdapterPosition(), position, position1);
        }

    }
}
