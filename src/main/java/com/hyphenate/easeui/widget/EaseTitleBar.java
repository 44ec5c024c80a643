/*
 * Finds its children by id at each call and sets a title or a click listener on them; a missing
 * child makes the call do nothing.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * A screen's title bar; its children (left_layout, title or the chat's tv_remark, right_layout) come from the layout.
 */
public class EaseTitleBar extends RelativeLayout {

    public EaseTitleBar(Context context) {
        super(context);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence title) {
        // Looked up each time, so calling before the children exist, or in a layout without a
        // title view, has no effect.
        TextView titleView = (TextView) findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        View left = findViewById(R.id.left_layout);
        if (left != null) {
            // A null listener removes the one set before.
            left.setOnClickListener(listener);
        }
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        View right = findViewById(R.id.right_layout);
        if (right != null) {
            right.setOnClickListener(listener);
        }
    }
}
