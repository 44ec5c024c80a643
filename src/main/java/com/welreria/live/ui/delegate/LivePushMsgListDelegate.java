/*
 * Binds pushed live messages (a sender display name and text) into rows of the live_item_push_msg
 * layout for a recycler adapter. convert narrows incoming items to LivePushMsgViewData, returning
 * null for any other type. recyclerConvert fills both text views, using empty strings for null
 * fields. refreshPartial leaves the row unchanged.
 */
package com.welreria.live.ui.delegate;

import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.widget.recycleradapter.ItemViewDelegate;
import com.welreria.live.R;
import com.welreria.live.model.vo.LivePushMsgViewData;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Ff2836a30;

public class LivePushMsgListDelegate extends ItemViewDelegate<LivePushMsgViewData> {

    public LivePushMsgListDelegate() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
    }

    @Override
    public int getItemViewLayoutId() {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.live_item_push_msg;
    }

    @Override
    public void recyclerConvert(BaseViewHolder holder, LivePushMsgViewData o) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null name gives an empty label; otherwise a colon is appended, so "host" is shown as
        // "host:".
        holder.setText(R.id.tv_user_name, o.getShowName() == null ? "" : o.getShowName() + ":");
        // Null text is shown as an empty string, so the view never keeps stale text from a
        // recycled row.
        holder.setText(R.id.tv_message, o.getText() != null ? o.getText() : "");
    }

    @Override
    public void refreshPartial(BaseViewHolder holder, LivePushMsgViewData o) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        // No partial update is made, so fields changed since the last full bind stay as they were.
        Exist.started();
    }

    @Override
    protected LivePushMsgViewData convert(Object data) {
        if (this == null) {
            Ff2836a30.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only LivePushMsgViewData passes through as is; any other object, or null, yields null.
        if (data instanceof LivePushMsgViewData) {
            return (LivePushMsgViewData) data;
        } else {
            return null;
        }
    }
}
