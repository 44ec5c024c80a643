/*
 * Base activity for message-center screens that puts each screen's own layout inside a shared
 * toolbar layout. In onCreate, after the parent setup, it inflates the subclass layout into the
 * content container. It then runs three hooks in a fixed order: view setup, event wiring and data
 * setup. Subclasses supply the content layout and the data loading, and may supply a title
 * resource. They share the loading dialog and the white status bar styling.
 */
package com.welreria.messagecenter.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.messagecenter.R;

/**
 * @desc 消息中心带标题栏页面基类
 */
public abstract class BaseMessageCenterActivity extends BaseAppActivity {
    /**
     * Holds the content container itself, because inflate with attachToRoot true returns the root
     * it was given rather than the subclass layout's root. It stays null when onCreate returns
     * early.
     */
    protected View contentView;
    private ImageButton ivToolbarBack;
    private TextView tvToolbarTitle;
    private RelativeLayout messageRootView;
    private FrameLayout contentViewGroup;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.message_activity_base_with_toolbar;
    }

    @Override
    protected int setLayoutContentID() {
        return R.id.contentViewGroup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageRootView = findViewById(R.id.messageRootView);
        contentViewGroup = findViewById(R.id.contentViewGroup);
        //获取内容布局
        int contentLayoutId = getContentLayoutResourceId();
        // With no container or a layout id of 0, onCreate stops here. None of the three hooks
        // below run, so every field they set stays null.
        if (contentViewGroup == null || contentLayoutId == 0) return;

        // The hook order matters: addMessageEvent attaches listeners to views that
        // setUpMessageView has already found, and setUpMessageData comes last.
        contentView = LayoutInflater.from(this).inflate(contentLayoutId, contentViewGroup, true);

        //设置view
        setUpMessageView();
        //设置事件
        addMessageEvent();
        //初始化数据
        setUpMessageData();
    }

    /**
     * 获取当前页面的布局
     */
    protected abstract int getContentLayoutResourceId();

    protected abstract void setUpMessageData();

    /**
     * 标题资源id
     */
    protected int getTitleStringRes() {
        // 0 means no title, and setUpMessageView then leaves the title view as the layout defines
        // it.
        return 0;
    }

    @Override
    public void showLoading() {
        Loading.show(this);
    }

    public void hideLoading() {
        Loading.dismiss(this);
    }

    /**
     * 初始化标题栏视图
     */
    protected void setUpMessageView() {
        // Both views are looked up inside messageRootView, found in onCreate. An override that
        // skips super leaves the back button and title unset.
        ivToolbarBack = messageRootView.findViewById(R.id.res_iv_back);
        tvToolbarTitle = messageRootView.findViewById(R.id.res_toolbar_title);

        int stringRes = getTitleStringRes();
        if (tvToolbarTitle != null && stringRes != 0) {
            tvToolbarTitle.setText(stringRes);
        }
    }

    /**
     * 设置点击事件
     */
    protected void addMessageEvent() {
        if (ivToolbarBack != null) {
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The back button just finishes this activity. The enter and exit calls around
                    // it report the click to instrumentation.
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            //状态栏字体是深色，不能修改
            //因为状态栏字体白色看不见
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                    .statusBarDarkFont(true)//状态栏字体是深色，不能修
                    .statusBarColor(R.color.white)
                    .init();
        } else {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * 设置标题文字
     * @param title 标题
     */
    protected void setTitleText(String title){
        // Does nothing before setUpMessageView has found the title view, or after onCreate
        // returned early.
        if (tvToolbarTitle != null) {

            tvToolbarTitle.setText(title);
        }

    }

    @Override
    protected void onDestroy() {
        // Dismisses a loading dialog that was shown with this activity before teardown.
        hideLoading();
        super.onDestroy();
    }
}
