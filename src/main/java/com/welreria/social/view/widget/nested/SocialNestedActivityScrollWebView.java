package com.welreria.social.view.widget.nested;

import android.content.Context;
import android.util.AttributeSet;

import com.rm.kit.webview.ExpandWebView;

/**
 * Web view of the activity detail: the activity body (a web view) followed by sign-ups and
 * comments. It lives inside SocialNestedActivityViewGroup, which does the scrolling, so it shows
 * its whole content without scrolling or scroll bars of its own.
 */
public class SocialNestedActivityScrollWebView extends ExpandWebView {

    public SocialNestedActivityScrollWebView(Context context) {
        this(context, null);
    }

    public SocialNestedActivityScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
