/*
 * Lists notice titles as plain text rows and passes a tap on a title to an optional external
 * callback, together with the row's data and position. The base adapter calls `onCreateView` to
 * inflate a row and `onBindView` to fill it. Each bind attaches a new listener that captures that
 * row's data and position. The callback can be set or replaced at any time, because the listener
 * reads the field only when a tap happens.
 */
package com.welreria.social.view.rwapp.ui.friends.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialFriendsArticleNoticesResponseData;

public class RwSocialFriendsNewAllAdapter extends RwBaseRecyclerViewAdapter<RwSocialFriendsArticleNoticesResponseData.RowsBean> {
    private OnClickItemData onClickItemData = null;

    public RwSocialFriendsNewAllAdapter(Context context) {
        super(context);
    }

    public void setonClickItemListener(OnClickItemData onClickItemData) {
        this.onClickItemData = onClickItemData;
    }

    @Override
    public RwBaseViewHolder onCreateView(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params from the root of the item layout are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.rw_social_friends_adapter_allnew_item,null);
        RwBaseViewHolder baseViewHolder = new RwBaseViewHolder(view);
        return baseViewHolder;
    }

    @Override
    public void onBindView(RwBaseViewHolder holder, RwSocialFriendsArticleNoticesResponseData.RowsBean data, int position) {
        TextView tv_allnew = (TextView) holder.getView(R.id.tv_all_new);
        tv_allnew.setText(data.getTitle());
        // The captured position is the one from bind time. It can go stale if rows are inserted or
        // removed without rebinding.
        tv_allnew.setOnClickListener(new MyClickListener(data,position));
    }

    public class MyClickListener implements View.OnClickListener {
        private RwSocialFriendsArticleNoticesResponseData.RowsBean rowsBean = null;
        private int position;
        public MyClickListener(RwSocialFriendsArticleNoticesResponseData.RowsBean rowsBean, int position) {
            this.rowsBean = rowsBean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Analytics and performance hooks surround the callback. The enter and exit calls must
            // stay paired.
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (onClickItemData != null) {
                onClickItemData.onClickItemListener(rowsBean, position);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Receives the tapped row's notice data and its bind-time position.
     */
    public interface OnClickItemData {
        void onClickItemListener(RwSocialFriendsArticleNoticesResponseData.RowsBean rowsBean, int position);
    }
}
