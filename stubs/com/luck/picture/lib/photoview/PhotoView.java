// Stand-in for PictureSelector 2's copy of PhotoView (not served): the same zoomable ImageView as the PhotoView 2 stand-in.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
