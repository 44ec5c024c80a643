/*
 * Shows an optional title above a horizontally scrolling list of information items. The
 * constructor sets the row's margins and builds the nested list once. Its adapter gets its child
 * holders from getStrategy(), which a subclass may override. Each bind pushes the row's
 * information list into the adapter and shows or hides the title. Child taps come back through
 * onItemChildClick and are forwarded, with both the row and the child position, to the listener
 * stored by setSocialItemClickListener.
 */
package com.welreria.social.view.rapp.ui.main.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocialRecommendData;
import com.welreria.social.view.rapp.ui.main.adapter.SocialSocialAdapter;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemLeftDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.decoration.SocialHSlideItemRightDecoration;
import com.welreria.social.view.rapp.ui.main.adapter.event.SocialItemClickListener;
import com.welreria.social.view.rapp.ui.main.adapter.manager.SocialLinearLayoutManager;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialBaseAdapterStrategy;
import com.welreria.social.view.rapp.ui.main.adapter.strategy.SocialHSlideInformationSubAdapterStrategy;
import com.welreria.social.view.widget.linearsnaphelper.StartSnapHelper;

/**
 * 资讯横向滑动
 */
public class SocialHorizontalSlideInformationViewHolder extends SocialBaseViewHolder<SocialRecommendData> implements SocialItemClickListener {
    /**
     * Outer listener for row-plus-child clicks; it stays null until setSocialItemClickListener is
     * called, and clicks are dropped while it is null.
     */
    private SocialItemClickListener socialItemClickListener;
    private final TextView title;
    private final RecyclerView rvSub;
    private final SocialSocialAdapter socialSocialAdapter;

    public SocialHorizontalSlideInformationViewHolder(ViewGroup parent, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_social_sub_h_slide_list_widget, parent, false));

        // The row gets 16dp start and end margins converted to pixels, e.g. 48px on each side at a
        // density of 3; the title's own margins are set to 0 just below.
        setViewMargin(itemView, ConvertUtils.dp2px(16));

        // 设置标题
        title = itemView.findViewById(R.id.title);
        setViewMargin(title, 0);

        // 设置横线轮播子项
        rvSub = itemView.findViewById(R.id.rv_sub);
        rvSub.setRecycledViewPool(recycledViewPool);
        rvSub.addItemDecoration(new SocialHSlideItemLeftDecoration());
        rvSub.addItemDecoration(new SocialHSlideItemDecoration());
        rvSub.addItemDecoration(new SocialHSlideItemRightDecoration());
        // 设置适配器
        socialSocialAdapter = new SocialSocialAdapter(getStrategy());
        socialSocialAdapter.setHasStableIds(true);
        // The adapter lives as long as the holder, so registering this holder once here covers
        // every later bind.
        socialSocialAdapter.setSocialItemClickListener(this);
        rvSub.setAdapter(socialSocialAdapter);
        rvSub.setLayoutManager(new SocialLinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        new StartSnapHelper().attachToRecyclerView(rvSub);
        rvSub.setNestedScrollingEnabled(false);
    }

    /** 设置外间距 */
    private void setViewMargin(View view, int margin) {
        // The cast needs the view's layout params to be MarginLayoutParams; any other type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.setMarginStart(margin);
        marginLayoutParams.setMarginEnd(margin);
        // Setting the params back is what makes the changed margins take effect in the next layout
        // pass.
        view.setLayoutParams(marginLayoutParams);
    }

    /** 获取适配器策略 */
    protected SocialBaseAdapterStrategy getStrategy() {
        return new SocialHSlideInformationSubAdapterStrategy();
    }

    @Override
    public void onBindViewHolder(SocialRecommendData data, int position) {
        socialSocialAdapter.setData(data.getSocialInformationSlideDataList());//更新资讯横滑个数
        // The whole nested list is refreshed after its data is replaced.
        socialSocialAdapter.notifyDataSetChanged();
        // 设置标题
        if(TextUtils.isEmpty(data.getTitle())) {
            title.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(title, View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(title, View.VISIBLE);
            title.setText(data.getTitle());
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
        if (null != socialItemClickListener) {
            // Adds this row's adapter position in the outer list to the child's position before
            // passing the click on.
            socialItemClickListener.onItemChildChildClick(view, getAdapterPosition(), childsPosition);
        }
    }
}
