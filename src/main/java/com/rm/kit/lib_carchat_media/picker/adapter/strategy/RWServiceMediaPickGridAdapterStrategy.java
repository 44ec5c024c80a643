/*
 * RW service variant. Its limit message always names 10 photos whatever max is, and images above
 * 10 MiB count as over the limit.
 */
package com.rm.kit.lib_carchat_media.picker.adapter.strategy;

public class RWServiceMediaPickGridAdapterStrategy extends BaseRWMediaPickGridAdapterStrategy {

    public RWServiceMediaPickGridAdapterStrategy(int max) {
        super(max);
    }

    @Override
    public String getDialogTip() {
        return "你最多只能选择10张照片";
    }

    @Override
    public boolean isImageSizeLimit(long size) {
        return size > 10 * 1024 * 1024;
    }

}
