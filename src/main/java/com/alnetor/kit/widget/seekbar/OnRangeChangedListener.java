package com.alnetor.kit.widget.seekbar;

/**
 * Receives drag events from a TimeSelectSeekBar: start of a drag, each range change, and end of a
 * drag.
 */
public interface OnRangeChangedListener {

    /**
     * 当拖动前滑块上的slide时发生事件.
     *
     * @param view     RangeSeekBar
     */
    void onStartTrackingTouch(TimeSelectSeekBar view, boolean leftMark);

    /**
     * 滑块上的slide跟随手指移动前发生事件.
     *
     * @param view       RangeSeekBar
     * @param leftMark   左侧滑块上的value
     * @param rightMark  右侧滑块上的value
     * @param fromUser   事件是否是由用户拖动引起的
     */
    void onRangeChanged(TimeSelectSeekBar view, float leftMark, float rightMark, boolean fromUser);

    /**
     * 当拖动滑块上的slide后发生事件.
     *
     * @param view      RangeSeekBar
     * @param statusW   拖动后滑块上的status
     */
    void onStopTrackingTouch(TimeSelectSeekBar view, boolean statusW);

}
