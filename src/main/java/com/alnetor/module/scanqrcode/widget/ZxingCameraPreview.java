/*
 * A SurfaceView with the three standard view constructors, so it can be built in code or inflated
 * from layout XML, with or without a default style attribute.
 */
package com.alnetor.module.scanqrcode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the scanner's camera preview is drawn on.
 */
public class ZxingCameraPreview extends SurfaceView {

    public ZxingCameraPreview(Context context) {
        super(context);
    }

    public ZxingCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZxingCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
