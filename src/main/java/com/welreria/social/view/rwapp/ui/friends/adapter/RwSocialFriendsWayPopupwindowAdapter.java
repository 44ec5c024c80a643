/*
 * Shows block rows as tappable titles labelled with getBlockName(). Rows whose isClick() is true
 * get the selected pop-up background and the c_664929 text colour; the others get the unselected
 * background and black text. Unlike the way adapter, taps go straight to the registered
 * OnClickItemData with no RwSocialFriendCheckClick gate, and the typeface is never touched.
 * Selection state lives in each RowsEntity, so the caller must flip isClick and rebind to move the
 * highlight.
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
import com.welreria.social.model.vo.RwSocialFriendsQueryListBlockResponseData;

/**
 * @Description 主堡重塑 板块弹窗列表内容
 */
public class RwSocialFriendsWayPopupwindowAdapter extends RwBaseRecyclerViewAdapter<RwSocialFriendsQueryListBlockResponseData.RowsEntity> {

    public RwSocialFriendsWayPopupwindowAdapter(Context context) {
        super(context);
    }

    /**
     * Null until setonClickItemListener is called; taps before that are dropped silently.
     */
    private OnClickItemData onClickItemData = null;

    public void setonClickItemListener(OnClickItemData onClickItemData){
        this.onClickItemData = onClickItemData;
    }

    public interface OnClickItemData{
        void onClickItemListener(RwSocialFriendsQueryListBlockResponseData.RowsEntity data, int position);
    }

    @Override
    public RwBaseViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rw_social_friends_adapter_way_popupwindow,null);
        return new RwBaseViewHolder(view);
    }

    @Override
    public void onBindView(RwBaseViewHolder viewHolder, RwSocialFriendsQueryListBlockResponseData.RowsEntity rowsEntity, int position) {
        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        tv_title.setText(rowsEntity.getBlockName());
        // Both branches set background and colour so recycled rows do not keep the previous item's
        // highlight.
        if(rowsEntity.isClick()){
            tv_title.setBackground(context.getDrawable(R.drawable.rw_social_friends_shape_way_pop));
            tv_title.setTextColor(context.getResources().getColor(R.color.c_664929));
        }else{
            tv_title.setBackground(context.getDrawable(R.drawable.rw_social_friends_shape_way_pop_false));
            tv_title.setTextColor(context.getResources().getColor(R.color.c_000000));
        }
        // The listener is rebuilt on every bind so it reports the entity and position this view
        // currently shows.
        tv_title.setOnClickListener(new MyClickListener(rowsEntity,position));
    }

    public class MyClickListener implements View.OnClickListener{

        private RwSocialFriendsQueryListBlockResponseData.RowsEntity rowsEntity = null;
        private int position;

        public MyClickListener(RwSocialFriendsQueryListBlockResponseData.RowsEntity rowsEntity, int position){
            this.rowsEntity = rowsEntity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Forwarded on every tap, including taps on the row that is already selected.
            if(onClickItemData!=null){
                onClickItemData.onClickItemListener(rowsEntity,position);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
