package com.rm.module.emoji.simple;

import android.view.View;

/**
 * Long-press preview of grid items: onPreview for the item under the finger (again whenever the
 * finger moves onto another item), onCancelPreview when the finger lifts.
 */
public interface OnMovePreviewListener {

    void onPreview(View v, int position);

    void onCancelPreview();
}
