/*
 * Image button that the user can drag up and down inside its parent while taps still act as
 * clicks. Vertical movement of more than 10 px marks the gesture as a drag. The view is then moved
 * by calling layout() directly, clamped to the parent's height, and the release that ends a drag
 * is sent to super as a cancel so no click fires.
 */
package com.welreria.rmim.salecard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welreria.rmim.salecard.R;

public class RMIMCardSaleButton extends ImageView {
    public RMIMCardSaleButton(Context context) {
        this(context, null);
    }

    public RMIMCardSaleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMIMCardSaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so every instance gets this image.
        setImageResource(R.drawable.rmim_icon_card_sale_popup);
    }

    private float downX;
    private float downY;
    private boolean isDrag;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, touches get the default ImageView handling.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The release after a drag is passed to super as a cancel, so it clears the press
                // state without firing a click.
                if (isDrag) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // getY is relative to this view, and the view moves with the finger, so disY is
                // the offset from the original grab point. Example: grabbed at y=20 and the next
                // event reads y=35, so the view moves 15 px down and the grab point is back at
                // y=20.
                float disY = currentY - downY;
                if (Math.abs(disY) > 10) {
                    ViewGroup parent = (ViewGroup) getParent();
                    isDrag = true;
                    int top = (int) (getTop() + disY);
                    int bottom = top + getMeasuredHeight();
                    // The top edge is pinned at 0, or the bottom edge at the parent's measured
                    // height, keeping the button fully inside the parent.
                    if (top < 0) {
                        top = 0;
                        bottom = top + getMeasuredHeight();
                    } else if (bottom > parent.getMeasuredHeight()) {
                        bottom = parent.getMeasuredHeight();
                        top = bottom - getMeasuredHeight();
                    }
                    // Left and right stay as they are, so the drag is vertical only.
                    layout(getLeft(), top, getRight(), bottom);
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts as a possible tap; passing the down event to super begins
                // the pressed state and click detection.
                isDrag = false;
                downX = event.getX();
                downY = event.getY();
                super.onTouchEvent(event);
                return true;
            default:
                break;
        }
        // Any other action is consumed without reaching super.
        return true;
    }


}
