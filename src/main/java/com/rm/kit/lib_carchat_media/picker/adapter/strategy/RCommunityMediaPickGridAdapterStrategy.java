/*
 * Community variant of the RW strategy. It keeps the inherited video checks and the never-capped
 * getSelectMax, uses its own selection drawable, sets no image size limit and builds the limit
 * message from max.
 */
package com.rm.kit.lib_carchat_media.picker.adapter.strategy;

import com.rm.kit.lib_carchat_media.R;

public class RCommunityMediaPickGridAdapterStrategy extends BaseRWMediaPickGridAdapterStrategy {

    public RCommunityMediaPickGridAdapterStrategy(int max) {
        super(max);
    }

    @Override
    public String getDialogTip() {
        return String.format("你最多只能选择%1$d张照片", super.max);
    }

    @Override
    public int getSelectIcon() {
        return R.drawable.lib_carchat_media_shape_r_item_index_select;
    }

    @Override
    public boolean isImageSizeLimit(long size) {
        return false;
    }

}
