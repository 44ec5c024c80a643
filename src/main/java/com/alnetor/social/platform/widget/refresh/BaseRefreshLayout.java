/*
 * Sets up the refresh container once its children are inflated, and lets callers attach a
 * drag-progress listener to the header or footer. Each listener setter forwards only when the
 * current header or footer is one of the custom pull-to-refresh views, and does nothing otherwise.
 * Both should therefore be called after the header and footer are in place.
 */
package com.alnetor.social.platform.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.alnetor.social.platform.callback.IFiveParamCallBack;
import com.alnetor.social.platform.widget.refresh.footer.PullToRefreshFootView;
import com.alnetor.social.platform.widget.refresh.header.PullToRefreshHeadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * description ：封装了部分方法
 */
public class BaseRefreshLayout extends SmartRefreshLayout {

    public BaseRefreshLayout(Context context) {
        super(context);
    }

    public BaseRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after inflation, so these flags override any enable settings given as XML
        // attributes: refresh and load-more are on, and load-more only starts on an explicit pull.
        setEnableLoadMore(true);
        setEnableRefresh(true);
        setEnableAutoLoadMore(false);
    }

    public void setHeaderMovingListener(IFiveParamCallBack<Boolean, Float, Integer, Integer, Integer> movingListener) {
        RefreshHeader header = getRefreshHeader();
        if (header instanceof PullToRefreshHeadView) {
            ((PullToRefreshHeadView) header).setMovingListener(movingListener);
        }
    }

    public void setFooterMovingListener(IFiveParamCallBack<Boolean, Float, Integer, Integer, Integer> movingListener) {
        RefreshFooter footer = getRefreshFooter();
        if (footer instanceof PullToRefreshFootView) {
            ((PullToRefreshFootView) footer).setMovingListener(movingListener);
        }
    }
}
