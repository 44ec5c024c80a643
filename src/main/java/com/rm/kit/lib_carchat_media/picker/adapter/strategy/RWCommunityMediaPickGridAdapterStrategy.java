/*
 * Keeps the RW base's icon, colour and video checks, builds the limit message from max, and sets
 * no image size limit.
 */
package com.rm.kit.lib_carchat_media.picker.adapter.strategy;

public class RWCommunityMediaPickGridAdapterStrategy extends BaseRWMediaPickGridAdapterStrategy {

    public RWCommunityMediaPickGridAdapterStrategy(int max) {
        super(max);
    }

    @Override
    public String getDialogTip() {
        return String.format("你最多只能选择%1$d张照片", super.max);
    }

    @Override
    public boolean isImageSizeLimit(long size) {
        return false;
    }

}
