/*
 * Inflates the recent-conversation layout; initUI is empty, so the fragment wires no views and
 * loads no data.
 */
package com.welreria.groupchat.zclkxy.fragment;

import android.view.View;

import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.base.BaseFragment;

public class RecentConversationFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.groupchat_fragment_recent_conversation;
    }

    @Override
    protected void initUI(View rootView) {

    }

}
