/*
 * Photo cell that hides the video info, shows a GIF badge for ".gif" files, and numbers the
 * selected mark from the selection index.
 */
package com.rm.kit.lib_carchat_media.picker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.lib_carchat_media.picker.adapter.strategy.MediaPickGridAdapterStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.utils.LibCarChatMediaUtils;

public class MediaImageViewHolder extends MediaViewHolder{
    public MediaImageViewHolder(View root, ViewGroup viewGroup, MediaPickGridAdapterStrategy strategy) {
        super(root, viewGroup, strategy);
    }

    @Override
    protected void onBindData(Media item) {
        LibCarChatMediaUtils.hide(mLVideoInfo);
        RelativeLayout gifInfo = mLGifInfo;
        // The extension is compared with its dot and case-insensitively. INVISIBLE keeps the
        // badge's layout space.
        int visibility = ".gif".equalsIgnoreCase(item.extension) ? View.VISIBLE : View.INVISIBLE;
        gifInfo.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(gifInfo, visibility);
    }

    @Override
    protected void onBindMask(int index, MediaPickGridAdapterStrategy strategy) {
        // The index is zero-based, so the first selected photo (index 0) shows "1".
        mTvSelect.setText(index + 1 + "");
        mTvSelect.setBackgroundResource(strategy.getSelectIcon());
        mTvSelect.setTextColor(strategy.getSelectTextColor());
    }
}
