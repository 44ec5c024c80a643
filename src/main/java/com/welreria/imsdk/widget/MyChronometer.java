/*
 * A Chronometer that passes VISIBLE to its parent class on every window visibility change.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

public class MyChronometer extends Chronometer {
    public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChronometer(Context context) {
        super(context);
    }

    /**
     * Hiding or covering the window therefore never pauses the running count.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // always report visible so the chronometer keeps ticking
        super.onWindowVisibilityChanged(VISIBLE);
    }
}
