/*
 * Keeps the layout square, sized by its width: it takes its own width from the parent's width
 * spec, then has RelativeLayout measure itself and its children with an exact spec of that width
 * for both sides.
 */
package com.rm.kit.lib_carchat_media.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * <p>宽高相等的相对布局 </p>
 *
 */

public class SquareRelativeLayout extends RelativeLayout {


    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the passed 0 for
        // UNSPECIFIED, so under an unbounded width the layout becomes 0 by 0.
        setMeasuredDimension(getDefaultSize(0 , widthMeasureSpec),getDefaultSize(0,heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        //高度与宽度相同
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
