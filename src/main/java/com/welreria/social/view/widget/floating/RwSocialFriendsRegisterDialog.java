/*
 * A full-screen, transparent, untitled dialog that shows a menu of actions and reports the chosen
 * one through RwSocialFriendsBtnTouchListener. Callers set the visibility of the try entry, the
 * take entry and the menu root before show(). show() applies those values and plays an entrance
 * animation on the menu root, and the post area becomes visible when the animation ends. Each menu
 * click calls the matching listener method and then closes the dialog. Every dismiss also calls
 * resetBtn.
 */
package com.welreria.social.view.widget.floating;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.social.R;

public class RwSocialFriendsRegisterDialog extends Dialog implements View.OnClickListener {


    //注册ui
    View registerView;
    LinearLayout llForumModelTake;
    LinearLayout llForumModelTry;
    LinearLayout llForumModelPost;
    TextView tvForumListPost;
    //刷新
    LinearLayout llForumRefresh;
    LinearLayout llForumRoot;
    LinearLayout llPostRoot;
    Context context;

    /**
     * These are View visibility values applied in show(). The default 0 equals View.VISIBLE, so
     * each entry shows unless its setter is called.
     */
    private int tryVisible = 0;
    private int takeVisible = 0;
    private int allVisible = 0;
    private boolean showAnimation = true;

    /**
     * Must be non-null, since onClick and dismiss call it without a check.
     */
    private RwSocialFriendsBtnTouchListener listener;

    public RwSocialFriendsBtnTouchListener getListener() {
        return listener;
    }

    public void setListener(RwSocialFriendsBtnTouchListener listener) {
        this.listener = listener;
    }


    public RwSocialFriendsRegisterDialog(Context context, RwSocialFriendsBtnTouchListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        registerView = View.inflate(context, R.layout.rw_social_friends_dialog_register_dialog, null);
        // requestWindowFeature above has to come before setContentView, as Android requires.
        setContentView(registerView);
        // Set after setContentView so the window fills the screen. Touches on areas that no view
        // consumes then reach onTouchEvent.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        initListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch left unconsumed by the menu views closes the dialog, which also triggers
        // resetBtn.
        dismiss();
        return super.onTouchEvent(event);
    }

    private void initListener() {
        llForumModelTake.setOnClickListener(this);
        llForumModelTry.setOnClickListener(this);
        llForumModelPost.setOnClickListener(this);
        llForumRefresh.setOnClickListener(this);
    }

    private void initView() {

        llPostRoot = (LinearLayout) findViewById(R.id.ll_post_root);
        llForumModelTake = (LinearLayout) findViewById(R.id.ll_forum_model_take);
        llForumModelTry = (LinearLayout) findViewById(R.id.ll_forum_model_try);
        llForumModelPost = (LinearLayout) findViewById(R.id.ll_forum_model_post);
        llForumRoot = (LinearLayout) findViewById(R.id.ll_forum_root);
        llForumRefresh = (LinearLayout) findViewById(R.id.ll_forum_refresh);
        tvForumListPost = findViewById(R.id.tv_forum_list_post);

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each recognised item calls its listener method before dismiss, so the host gets the
        // choice before resetBtn. Other ids only pass through the instrumentation calls.
        int id = v.getId();
        if (id == R.id.ll_forum_model_post) {
            listener.postTipsDriver();
            dismiss();
        } else if (id == R.id.ll_forum_model_take) {
            listener.takeCar();
            dismiss();
        } else if (id == R.id.ll_forum_model_try) {
            listener.tryDriver();
            dismiss();
        } else if (id == R.id.ll_forum_refresh) {
            listener.refreshList();
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * setFillAfter keeps the menu root in its end state. When the animation ends, showAnimation is
     * toggled and the post area is shown. Because show() calls this every time, each reopening
     * replays the animation.
     */
    private void setClickWhenHasTemplates() {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rw_social_friends_forum_list_root_botton_in);
        //背景色
        animation.setBackgroundColor(Color.RED);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                showAnimation = !showAnimation;
                llPostRoot.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) llPostRoot, View.VISIBLE);

            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        llForumRoot.startAnimation(animation);

    }

    @Override
    public void show() {
        // super.show() runs first so that onCreate has created the views on the first show.
        // Setters called after show() take effect only on the next show().
        super.show();
        VdsAgent.showDialog((Dialog) this);
        llForumModelTry.setVisibility(tryVisible);
        VdsAgent.onSetViewVisibility((View) llForumModelTry, tryVisible);
        llForumModelTake.setVisibility(takeVisible);
        VdsAgent.onSetViewVisibility((View) llForumModelTake, takeVisible);
        llForumRoot.setVisibility(allVisible);
        VdsAgent.onSetViewVisibility((View) llForumRoot, allVisible);
        setClickWhenHasTemplates();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs for every close that goes through dismiss, including menu clicks and outside
        // touches.
        listener.resetBtn();
    }


    /**
     * Takes a View visibility constant, which is applied on the next show().
     */
    public void setTryVisible(int forumModelTryVisible) {
        this.tryVisible = forumModelTryVisible;
    }

    public void setTakeVisible(int forumModelTakeVisible) {
        this.takeVisible = forumModelTakeVisible;
    }

    public void setAllVisible(int allVisible) {
        this.allVisible = allVisible;
    }
}
