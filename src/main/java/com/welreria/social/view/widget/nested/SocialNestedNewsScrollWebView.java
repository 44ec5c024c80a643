package com.welreria.social.view.widget.nested;

import android.content.Context;
import android.util.AttributeSet;

import com.rm.kit.webview.ExpandWebView;

/**
 * Web view of the news and article detail: the article body (a web view) followed by its comment
 * list. It lives inside SocialNestedNewsViewGroup, which does the scrolling, so it shows its whole
 * content without scrolling or scroll bars of its own.
 */
public class SocialNestedNewsScrollWebView extends ExpandWebView {

    public SocialNestedNewsScrollWebView(Context context) {
        this(context, null);
    }

    public SocialNestedNewsScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
