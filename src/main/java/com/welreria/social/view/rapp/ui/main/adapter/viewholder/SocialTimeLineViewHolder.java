/*
 * Renders a timeline section with a title, description, share icon and a nested vertical list of
 * entries. The list collapses to a fixed height when it holds four or more entries. The nested
 * list uses SocialTimeLineItemViewHolder for every row and draws from a view pool supplied by the
 * caller. Binding marks the last sub item, hands the sub list to the inner adapter, then applies
 * the open or closed layout. The open state is kept in a static set of open tags that the expand
 * control toggles, and clicks from inner rows are relayed upward with both positions.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialTimeLineData;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialBaseAdapterStrategy;

import java.util.Set;

public class SocialTimeLineViewHolder extends SocialBaseViewHolder<SocialTimeLineData> implements SocialItemClickListener, View.OnClickListener {

    /**
     * Shared by all instances and keyed by each section's open tag, so a section's expanded state
     * survives recycling. A tag is removed again when its section is collapsed.
     */
    private static final Set<Integer> S_OPEN_IDS = new ArraySet<>();

    private SocialItemClickListener mItemClickListener;

    private final SocialSocialAdapter mAdapter;
    private final TextView mTitleTv;
    private final TextView mDescriptionTv;
    private final ImageView mShareIv;
    private final RecyclerView mSubRv;
    private final FrameLayout mOpenMoreFl;
    private final TextView mOpenMoreTv;
    /**
     * The height and bottom margin from the inflated layout are captured once. This lets the
     * collapsed state restore them after an expanded or short list has overwritten the layout
     * params.
     */
    private final int mRvOrgHeight;
    private final int mRvOrgMarginBottom;
    private SocialTimeLineData mData;

    private Drawable mOpenDrawable;
    private Drawable mClosedDrawable;

    public SocialTimeLineViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool sharedPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.social_item_social_time_line_widget, parent, false));

        mTitleTv = itemView.findViewById(R.id.tv_title);
        mDescriptionTv = itemView.findViewById(R.id.tv_description);
        mShareIv = itemView.findViewById(R.id.iv_share);
        mSubRv = itemView.findViewById(R.id.rv_sub);
        mSubRv.setRecycledViewPool(sharedPool);

        // The strategy ignores viewType, so every row of the nested list is a timeline entry
        // holder.
        mAdapter = new SocialSocialAdapter<>(new SocialBaseAdapterStrategy() {
            @Override
            public SocialBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SocialTimeLineItemViewHolder(parent);
            }
        });
        // This holder receives the inner rows' clicks and relays them in onItemChildClick.
        mAdapter.setSocialItemClickListener(this);
        mSubRv.setAdapter(mAdapter);
        mSubRv.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        // 没有内部滑动
        mSubRv.setNestedScrollingEnabled(false);

        mOpenMoreFl = itemView.findViewById(R.id.fl_open_more);
        mOpenMoreTv = itemView.findViewById(R.id.tv_open_more);
        mRvOrgHeight = mSubRv.getLayoutParams().height;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSubRv.getLayoutParams();
        mRvOrgMarginBottom = layoutParams.bottomMargin;

        mOpenDrawable = parent.getResources().getDrawable(R.drawable.social_icon_item_time_line_open,
                parent.getContext().getTheme());
        // setCompoundDrawables draws with each drawable's own bounds, so the bounds are set to the
        // intrinsic size here, once.
        mOpenDrawable.setBounds(0, 0, mOpenDrawable.getIntrinsicWidth(), mOpenDrawable.getIntrinsicHeight());
        mClosedDrawable = parent.getResources().getDrawable(R.drawable.social_icon_item_time_line_close,
                parent.getContext().getTheme());
        mClosedDrawable.setBounds(0, 0, mClosedDrawable.getIntrinsicWidth(), mClosedDrawable.getIntrinsicHeight());

        mOpenMoreTv.setOnClickListener(this);
        mShareIv.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SocialTimeLineData data, int position) {
        mData = data;
        setText(mTitleTv, data.getTitle());
        setText(mDescriptionTv, data.getDescription());
        // 设置最后的状态
        data.getSubList().get(data.getSubList().size() - 1).setLastPosition(true);
        mAdapter.setData(data.getSubList());
        mAdapter.notifyDataSetChanged();
        refreshRvOpenStatus();
    }

    protected void refreshRvOpenStatus() {
        // With fewer than four rows there is no expand control, the list wraps its content and
        // gets a 15dp bottom margin. With four or more, the expanded state wraps content and shows
        // the collapse label and icon. The collapsed state keeps the layout's original height,
        // which clips the later rows, and shows the expand label over the open-more background.
        if (mAdapter.getListData().size() < 4) {
            setupRvAndMoreFl(View.GONE, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(15));
        } else {
            if (S_OPEN_IDS.contains(mData.getOpenTag())) {
                setupRvAndMoreFl(View.VISIBLE, 0, ViewGroup.LayoutParams.WRAP_CONTENT, mRvOrgMarginBottom);
                mOpenMoreTv.setText("收起");
                mOpenMoreTv.setCompoundDrawables(null, null, mClosedDrawable, null);
            } else {
                setupRvAndMoreFl(View.VISIBLE, R.drawable.social_shape_bg_time_line_open_more, mRvOrgHeight, mRvOrgMarginBottom);
                mOpenMoreTv.setText("展开更多");
                mOpenMoreTv.setCompoundDrawables(null, null, mOpenDrawable, null);
            }
        }
    }

    /**
     * Applies visibility and background to the expand frame, and height and bottom margin to the
     * nested list, in one step. A background resource of 0 removes the frame's background.
     */
    private void setupRvAndMoreFl(int contentVisibility, int openMoreBgRes, int rvHeight, int rvMarginBottom) {
        mOpenMoreFl.setVisibility(contentVisibility);
        VdsAgent.onSetViewVisibility(mOpenMoreFl, contentVisibility);
        mOpenMoreFl.setBackgroundResource(openMoreBgRes);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSubRv.getLayoutParams();
        layoutParams.height = rvHeight;
        layoutParams.bottomMargin = rvMarginBottom;
        mSubRv.setLayoutParams(layoutParams);
    }

    @Override
    public void setSocialItemClickListener(SocialItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onItemChildClick(View v, int position) {
        if(mItemClickListener!=null){
            mItemClickListener.onItemChildChildClick(v, getAdapterPosition(), position);
        }
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        // Toggles the tag in the shared set and redraws; the analytics event is sent only when
        // expanding.
        if (viewId == R.id.tv_open_more) {
            int tag = mData.getOpenTag();
            if (S_OPEN_IDS.contains(tag)) {
                S_OPEN_IDS.remove(tag);
            } else {
                S_OPEN_IDS.add(tag);
                SocialGioUtils.timerShaftClick("展开更多",mData.getTitle(),"","");
            }
            refreshRvOpenStatus();
        } else if (viewId == R.id.iv_share) {
            if(mItemClickListener!=null){
                mItemClickListener.onItemChildClick(view,getAdapterPosition());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
