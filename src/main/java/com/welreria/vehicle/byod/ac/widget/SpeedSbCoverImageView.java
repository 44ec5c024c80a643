/*
 * Turns horizontal touches on an image into a 1-based segment number for a listener. It reports
 * values while dragging and gives a final value on lift or cancel. setSegments stores the segment
 * count and onSizeChanged stores the width. Until the count is nonzero, the width is positive and
 * a listener is set, touches fall through to the normal image view handling.
 */
package com.welreria.vehicle.byod.ac.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class SpeedSbCoverImageView extends AppCompatImageView {

    private SeekListener listener;
    private int width = 0;
    private int segments = 0;

    public SpeedSbCoverImageView(Context context) {
        this(context, null);
    }

    public SpeedSbCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SeekListener listener) {
        this.listener = listener;
    }

    public void setSegments(int speedLength, int segments) {
        this.segments = segments;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // These guards keep the later division by width from running on zero and leave default
        // handling in place while the view is not yet configured.
        if(segments == 0 || width <= 0 || listener == null){
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        int touchPosition = (int)event.getX();
        // The x value is clamped to 0..width so the reported value stays inside 1..segments, even
        // when a drag leaves the view.
        touchPosition = touchPosition < 0 ? 0 : touchPosition;
        touchPosition = touchPosition > width ? width : touchPosition;
        switch (action){
            case MotionEvent.ACTION_MOVE:{
                // The edges are handled on their own because x equal to width would otherwise map
                // past the end, e.g. 300 * 3 / 300 + 1 = 4 with 3 segments.
                if(touchPosition == 0){
                    listener.onSeeking(1);
                }else if(touchPosition == width){
                    listener.onSeeking(segments);
                }else {
                    // Integer division gives the segment, e.g. width 300 and 3 segments: x 150
                    // gives 150 * 3 / 300 + 1 = 2.
                    listener.onSeeking(touchPosition * segments / width + 1);
                }
            }break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel is treated like lift, so the listener still gets a stop value when the
            // gesture is taken away.
            case MotionEvent.ACTION_UP:{
                if(touchPosition == 0){
                    listener.onSeekStop(1);
                }else if(touchPosition == width){
                    listener.onSeekStop(segments);
                }else {
                    listener.onSeekStop(touchPosition * segments / width + 1);
                }
            }break;
            default:{

            }break;
        }
        // Returning true for every action, down included, keeps later move and up events coming to
        // this view.
        return true;
    }

    /**
     * The listener gets the same 1..segments value in both callbacks.
     */
    public interface SeekListener{
        void onSeeking(int position);
        void onSeekStop(int position);
    }
}
