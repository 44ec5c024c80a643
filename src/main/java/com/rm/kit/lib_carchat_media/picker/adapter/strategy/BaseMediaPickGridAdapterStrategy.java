/*
 * Shared base for the picker grid strategies. It stores the selection limit passed to the
 * constructor and returns it from getMax.
 */
package com.rm.kit.lib_carchat_media.picker.adapter.strategy;

public abstract class BaseMediaPickGridAdapterStrategy implements MediaPickGridAdapterStrategy {

    //视频长度下限：500ms
    protected static final int VIDEO_MIN_DURATION = 500;

    protected int max;

    public BaseMediaPickGridAdapterStrategy(int max) {
        this.max = max;
    }

    @Override
    public int getMax() {
        return max;
    }
}
