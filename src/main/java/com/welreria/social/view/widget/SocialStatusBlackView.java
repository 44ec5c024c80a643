/*
 * Reuses all of SocialStatusView's behaviour and only replaces the layout inflated for the empty
 * state.
 */
package com.welreria.social.view.widget;

import android.content.Context;

import com.welreria.social.R;

public class SocialStatusBlackView extends SocialStatusView {

    public SocialStatusBlackView(Context context) {
        super(context);
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.social_layout_black_stauts_empty;
    }
}
