/*
 * Base holder for one picker grid cell; the constructor looks up the thumbnail, selection badge,
 * mask and info views and tags the item view with the holder. Binding first runs setData, which
 * loads the thumbnail and hands the Media to the subclass's onBindData. It then runs
 * setSelectAndMask, which draws the selection badge and decides whether the mask covers the cell.
 * setSelectAndMask reads mData, so setData must run first, as onBindViewHolder does.
 */
package com.rm.kit.lib_carchat_media.picker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.adapter.strategy.MediaPickGridAdapterStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.utils.LibCarChatMediaUtils;

/**
 * ViewHolder
 */
abstract class MediaViewHolder extends BaseMediaViewHolder {

    /**
     * Shared by every holder and only reports the click to the analytics agents. Setting a click
     * listener makes the mask clickable, so taps on a masked cell are consumed by the mask instead
     * of reaching the views beneath it.
     */
    private static View.OnClickListener mDoNothingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            NBSActionInstrumentation.onClickEventExit();
        }
    };


    ImageView mIvThumb;
    View mVMask;
    FrameLayout mLSelect;
    TextView mTvSelect;
    View mCheckLayout;
    TextView mTvTime;
    RelativeLayout mLVideoInfo;
    RelativeLayout mLGifInfo;

    Media mData;

    boolean showSelectIcon;

    public void setShowSelectIcon(boolean showSelectIcon) {
        this.showSelectIcon = showSelectIcon;
    }

    MediaViewHolder(View itemView, ViewGroup parent, MediaPickGridAdapterStrategy strategy) {
        super(itemView, parent, strategy);
        itemView.setTag(this);
        mCheckLayout = itemView.findViewById(R.id.check_layout);
        mIvThumb = (ImageView) itemView.findViewById(R.id.media_image);
        mTvSelect = (TextView) itemView.findViewById(R.id.check_index);
        mVMask = itemView.findViewById(R.id.mask_view);
        // Looks up the same view as mCheckLayout.
        mLSelect = (FrameLayout) itemView.findViewById(R.id.check_layout);
        mLVideoInfo = (RelativeLayout) itemView.findViewById(R.id.video_info);
        mLGifInfo = (RelativeLayout) itemView.findViewById(R.id.gif_info);
        mTvTime = (TextView) itemView.findViewById(R.id.tv_time);

        mCheckLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mCheckLayout, View.VISIBLE);

        mVMask.setOnClickListener(mDoNothingClickListener);
    }

    @Override
    public void onBindViewHolder(Media data, int index, int
            totalItemType, boolean forceMask) {
        setData(data);
        setSelectAndMask(index, totalItemType, forceMask);
    }


    /**
     * 设置数据
     *
     * @param data
     */
    public void setData(Media data) {

        // The check layout is made visible only in the constructor and is hidden here when
        // showSelectIcon is false, so the flag must be set before a cell is bound.
        if (!showSelectIcon) {
            mCheckLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCheckLayout, View.GONE);
        }
        this.mData = data;
        // The thumbnail is loaded first; the subclass then fills its type-specific views.
        loadImage(mIvThumb, data.path);
        onBindData(data);
    }


    /**
     * 设置选择和统一蒙版
     *
     * @param selectedIndex
     * @param totalItemType
     * @param forceMask
     */
    public void setSelectAndMask(int selectedIndex, int totalItemType, boolean forceMask) {
        // A negative index means not selected: the badge gets the unselected background and empty
        // text. Otherwise the subclass draws the selected badge.
        if (selectedIndex < 0) {
            mTvSelect.setBackgroundResource(R.drawable.lib_carchat_media_shape_item_pick_index_unselected);
            mTvSelect.setText("");
        } else {
            onBindMask(selectedIndex, strategy);
        }
        // The mask can cover only unselected cells, and only when totalItemType is not -1. It then
        // shows if forceMask is set or the cell's mediaType differs from totalItemType. For
        // example, an unselected cell of another type is masked, while a selected cell never is.
        if (totalItemType != -1 && selectedIndex < 0) {
            if (!forceMask && totalItemType == mData.mediaType) {
                LibCarChatMediaUtils.hide(mVMask);
            } else {
                LibCarChatMediaUtils.show(mVMask);
            }
        } else {
            LibCarChatMediaUtils.hide(mVMask);
        }
    }


    /**
     * 更新选择序号
     *
     * @param selectedIndex
     */
    protected abstract void onBindMask(int selectedIndex, MediaPickGridAdapterStrategy strategy);

    /**
     * 处理数据
     *
     * @param data
     */
    protected abstract void onBindData(Media data);

}
