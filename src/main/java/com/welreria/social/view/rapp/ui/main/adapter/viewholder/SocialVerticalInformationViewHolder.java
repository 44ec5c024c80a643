/*
 * Shows one feed row made of a title, an optional "more" control and a nested vertical list of
 * information sub-items, which SocialSocialAdapter draws with
 * SocialVInformationSubAdapterStrategy. The constructor builds the nested list once and makes this
 * holder its click listener. Each bind then refills it from the row's SocialRecommendData. A tap
 * on "more" is reported outward as onItemChildClick with this row's position. A tap inside the
 * nested list comes back through onItemChildChildClick and goes outward as
 * onItemChildChildChildClick with this row's position put first. Clicks are dropped until
 * setSocialItemClickListener supplies a listener.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialVInformationSubAdapterStrategy;

public class SocialVerticalInformationViewHolder extends SocialBaseViewHolder<SocialRecommendData> implements SocialItemClickListener{


    private SocialItemClickListener socialItemClickListener;
    private final RecyclerView rvSub;
    private TextView mTitleTv;
    private TextView mMoreTv;
    private FrameLayout mTitleMoreFl;
    private final SocialSocialAdapter socialSocialAdapter;

    public SocialVerticalInformationViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool pool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_social_sub_title_vlist_widget, parent, false));
        // Converts 12dp to whole pixels; on a density of 3.0 that is 36px, and the cast drops any
        // fraction.
        int paddingSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getContext().getResources().getDisplayMetrics());
        // Only the bottom edge of this Rect is non-zero, so the spacing stored under the
        // decoration key falls below the row.
        itemView.setTag(R.id.social_item_decoration_rect, new Rect(0,0,0, paddingSpace));

        mTitleTv = itemView.findViewById(R.id.tv_title);
        mMoreTv = itemView.findViewById(R.id.tv_more);
        mTitleMoreFl = itemView.findViewById(R.id.fl_title_more);

        rvSub = itemView.findViewById(R.id.rv_sub);
        // The nested list shares the outer list's pool, so sub-item views can be reused across
        // rows.
        rvSub.setRecycledViewPool(pool);
        socialSocialAdapter = new SocialSocialAdapter(new SocialVInformationSubAdapterStrategy());
        // This holder receives the sub-adapter's clicks and passes them on in
        // onItemChildChildClick below.
        socialSocialAdapter.setSocialItemClickListener(this);
        rvSub.setAdapter(socialSocialAdapter);
        rvSub.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        // With nested scrolling off, the outer list handles scroll gestures instead of the inner
        // list.
        rvSub.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBindViewHolder(final SocialRecommendData data, final int position) {
        mTitleTv.setText(data.getTitle());

        // business id "0" has no "more" entry
        if ("0".equals(data.getBusinessId())){
            mMoreTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mMoreTv, View.GONE);
            // Holders are recycled, so a row last bound with another business id would otherwise
            // keep its old "more" handler.
            mTitleMoreFl.setOnClickListener(null);
        }else{
            mMoreTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mMoreTv, View.VISIBLE);
            // The position here is read from the adapter at click time.
            mTitleMoreFl.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                int currentPosition = getAdapterPosition();
                if (socialItemClickListener == null || currentPosition == RecyclerView.NO_POSITION){
                    return;
                }
                socialItemClickListener.onItemChildClick(mMoreTv, currentPosition);
            });
        }

        // Every bind replaces the nested data and redraws the whole sub-list.
        socialSocialAdapter.setData(data.getSocialAreaDataList());
        socialSocialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildChildClick(View v, int position, int position1) {
        if (socialItemClickListener == null){
            return;
        }
        // Puts this row's position ahead of the nested indices; a tap on group 2, item 0 in row 5
        // becomes (v, 5, 2, 0).
        socialItemClickListener.onItemChildChildChildClick(v, getAdapterPosition(), position, position1);
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener listener) {
        // Stays null until called, and every click path returns early while it is null.
        this.socialItemClickListener = listener;
    }
}
