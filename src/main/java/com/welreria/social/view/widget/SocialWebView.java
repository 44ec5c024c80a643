/*
 * Adds nothing to ExpandWebView beyond the two constructors, so it can be created both from code
 * and from layout XML.
 */
package com.welreria.social.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rm.kit.webview.ExpandWebView;

/**
 * Web view of the partner-plan tab.
 */
public class SocialWebView extends ExpandWebView {

    public SocialWebView(Context context) {
        super(context);
    }

    public SocialWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
