/*
 * Supplies this module's layout resources for the loading, retry, empty and setting states of the
 * kit's StatusView. Each init hook is left empty, so the layouts add no extra setup.
 * settingRetryClickListener returns this, so calls can be chained.
 */
package com.welreria.social.view.widget;

import android.content.Context;
import android.view.View;

import com.rm.kit.statusholder.StatusView;
import com.welreria.social.R;

public class SocialStatusView extends StatusView {
    public SocialStatusView(Context context) {
        super(context);
    }

    @Override
    public void initLoadingView() {

    }

    @Override
    public void initSettingView() {
    }

    @Override
    public void initRetryView() {
    }

    @Override
    public void initEmptyView() {

    }

    @Override
    public int getRetryViewLayoutId() {
        return R.layout.social_my_status_retry;
    }

    @Override
    public int getLoadingViewLayoutId() {
        return R.layout.social_my_status_loading;
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.social_my_stauts_empty;
    }

    @Override
    public int getSettingViewLayoutId() {
        return R.layout.social_my_status_setting;
    }


    //设置重试按钮的点击事件
    public SocialStatusView settingRetryClickListener(View.OnClickListener onClickListener) {
        // The retry layout must contain tv_retry_btn: if it does not, findViewById returns null
        // and this line throws NullPointerException.
        mRetryView.findViewById(R.id.tv_retry_btn).setOnClickListener(onClickListener);
        return this;
    }
}
