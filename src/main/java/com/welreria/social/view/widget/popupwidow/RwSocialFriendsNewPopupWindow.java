/*
 * Pops up three sort choices (newest post, hot, newest reply) and reports the tapped choice. The
 * constructor inflates the layout and routes clicks on all three rows to onClick. onClick turns
 * the tapped row into an id code and label, sends them to the registered listener, colours that
 * label as selected and dismisses the window. The listener must be set through
 * setonClickItemPopListener before a tap; without it a tap only dismisses, and the label colours
 * stay unchanged.
 */
package com.welreria.social.view.widget.popupwidow;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;
import com.welreria.social.model.vo.RwSocialFriendsNewData;

/**
 * 圈子最新Popupwindow
 */
public class RwSocialFriendsNewPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Stays null until setonClickItemPopListener is called; while null, setCallBackNewData skips
     * both the callback and the recolouring.
     */
    private OnClickItemDataPop onClickItemDataPop = null;
    //最新发表
    private LinearLayout ll_new_publish;
    //热门
    private LinearLayout ll_hot;
    //最新回复
    private LinearLayout ll_new_reply;
    private TextView tv_new_publish, tv_hot, tv_new_reply;
    private Context mContext;

    public interface OnClickItemDataPop {
        void onClickItemPopListener(RwSocialFriendsNewData data);
    }

    public RwSocialFriendsNewPopupWindow(Context context) {
        super(context);
        mContext = context;
        setInit();
    }

    /**
     * Runs once from the constructor, so the row and label fields are non-null before any click
     * can arrive.
     */
    private void setInit() {
        final View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rw_social_friends_new, null);
        setContentView(view);
        ll_new_publish = view.findViewById(R.id.ll_new_publish);
        ll_hot = view.findViewById(R.id.ll_hot);
        ll_new_reply = view.findViewById(R.id.ll_new_reply);
        tv_new_publish = view.findViewById(R.id.tv_new_publish);
        tv_hot = view.findViewById(R.id.tv_hot);
        tv_new_reply = view.findViewById(R.id.tv_new_reply);
        // A transparent background (colour 0) leaves the layout's own look visible while still
        // giving the window a background for the outside-touch and focus settings below to act on.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.rw_popmenu_animation);
        ll_new_publish.setOnClickListener(this);
        ll_hot.setOnClickListener(this);
        ll_new_reply.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Each row maps to a fixed id code: newest reply "1", hot "2", newest post "3"; the id is
        // read from the clicked view, so a click from any other view sends nothing and leaves the
        // window open.
        int id = view.getId();
        if (id == R.id.ll_new_reply) {
            setCallBackNewData(tv_new_reply, "1", false, false, true);
        } else if (id == R.id.ll_hot) {
            setCallBackNewData(tv_hot, "2", false, true, false);
        } else if (id == R.id.ll_new_publish) {
            setCallBackNewData(tv_new_publish, "3", true, false, false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Exactly one of the three flags is true in every call from onClick, and it picks the label
     * that turns c_deb189 while the other two turn c_000000. Example: tapping the hot row sends
     * title = tv_hot's text and id "2", colours only tv_hot as selected, then dismisses.
     */
    private void setCallBackNewData(TextView textView, String id,
                                    boolean isNewPublish, boolean isHot, boolean isNewReply) {
        if (null != onClickItemDataPop) {
            RwSocialFriendsNewData data = new RwSocialFriendsNewData();
            data.setTitle(textView.getText().toString());
            data.setId(id);
            // The listener runs before the recolouring and before dismiss, so it is called while
            // the popup is still showing.
            onClickItemDataPop.onClickItemPopListener(data);
            tv_new_publish.setTextColor(mContext.getResources().getColor(isNewPublish == false
                    ? R.color.c_000000 : R.color.c_deb189));
            tv_hot.setTextColor(mContext.getResources().getColor(isHot == false
                    ? R.color.c_000000 : R.color.c_deb189));
            tv_new_reply.setTextColor(mContext.getResources().getColor(isNewReply == false
                    ? R.color.c_000000 : R.color.c_deb189));
        }
        // Outside the null check, so the window closes on every handled tap even when no listener
        // is set.
        dismiss();
    }

    public void setonClickItemPopListener(OnClickItemDataPop listener) {
        onClickItemDataPop = listener;
    }
}
