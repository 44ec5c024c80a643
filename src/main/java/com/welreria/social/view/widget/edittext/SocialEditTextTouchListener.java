/*
 * Lets a multi-line EditText scroll its own text inside a scrolling parent. While the text can
 * still scroll, the listener asks the parent not to intercept touches, and it lifts that request
 * on ACTION_UP. Returning false leaves the EditText's normal touch handling in place.
 */
package com.welreria.social.view.widget.edittext;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class SocialEditTextTouchListener implements View.OnTouchListener {

    private EditText editText;

    public SocialEditTextTouchListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == editText.getId()) {
            if (canVerticalScroll(editText)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * 判断editText是否可以垂直滚动
     **/
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // Example: a text layout 500 high in a view 300 high with 20 padding top and bottom gives
        // a range of 500 - 260 = 240.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

}
