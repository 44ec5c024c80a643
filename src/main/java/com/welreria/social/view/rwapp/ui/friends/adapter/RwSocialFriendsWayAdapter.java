/*
 * Binds each RwSocialFriendsWayData item to a single title TextView. When isClick() is true the
 * title gets the selected background, black bold text; otherwise a white background and grey
 * normal text. Each bind attaches a new listener that holds the item and its position. A tap
 * forwards them to the registered OnClickItemData only when RwSocialFriendCheckClick.check()
 * returns true. The adapter never changes isClick itself, so the callback owner must update the
 * data and rebind for the style to change.
 */
package com.welreria.social.view.rwapp.ui.friends.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialFriendsWayData;
import com.welreria.social.view.rwapp.ui.friends.RwSocialFriendCheckClick;

/**
 * @Description 主堡重塑 路书方式内容
 */
public class RwSocialFriendsWayAdapter extends RwBaseRecyclerViewAdapter<RwSocialFriendsWayData> {

    public RwSocialFriendsWayAdapter(Context context){
        super(context);
    }

    /**
     * Stays null until setonClickItemListener is called; while it is null, taps reach onClick but
     * nothing is forwarded.
     */
    private OnClickItemData onClickItemData = null;

    public void setonClickItemListener(OnClickItemData onClickItemData){
        this.onClickItemData = onClickItemData;
    }

    public interface OnClickItemData{
        void onClickItemListener(RwSocialFriendsWayData datas,int position);
    }

    @Override
    public RwBaseViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rw_social_friends_adapter_way,null);
        return new RwBaseViewHolder(view);
    }

    @Override
    public void onBindView(RwBaseViewHolder viewHolder, RwSocialFriendsWayData datas, int position) {
        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        tv_title.setText(datas.getTitle());
        // Both branches set background, text colour and typeface, so a recycled row never keeps
        // the styling of the item it showed before.
        if(datas.isClick()){
            tv_title.setBackground(context.getDrawable(R.drawable.rw_social_friends_shape_way));
            tv_title.setTextColor(context.getResources().getColor(R.color.c_000000));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            tv_title.setBackground(context.getDrawable(R.color.c_ffffff));
            tv_title.setTextColor(context.getResources().getColor(R.color.c_808080));
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // A fresh listener per bind captures this item and position and replaces whatever listener
        // the recycled view held, so a tap reports the row as it was last bound.
        tv_title.setOnClickListener(new MyClickListener(datas,position));
    }

    public class MyClickListener implements View.OnClickListener{

        private RwSocialFriendsWayData datas = null;
        private int position;

        public MyClickListener(RwSocialFriendsWayData datas,int position){
            this.datas = datas;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The callback is skipped whenever the check fails, even if a listener is registered.
            if(RwSocialFriendCheckClick.check()) {
                if(onClickItemData!=null){
                    onClickItemData.onClickItemListener(datas,position);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
