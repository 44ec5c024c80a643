/*
 * Popup that adds no behaviour to its parent class and only supplies, through getLayoutId, the
 * layout resource groupchat_pop_red_packet.
 */
package com.welreria.groupchat.zclkxy.easeim.section.redpacket.pop;

import android.content.Context;

import com.welreria.groupchat.zclkxy.R;
import com.welreria.groupchat.zclkxy.easeim.common.widget.pop.IDListenerPopupWindowEnterExit;

public class RedPacketPop extends IDListenerPopupWindowEnterExit {

    public RedPacketPop(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.groupchat_pop_red_packet;
    }

}
