/*
 * Wraps a pull-to-refresh frame with a single image header and delays the end of each refresh
 * through a private Handler. initView must run first: it installs the header, tunes pulling for
 * full-screen or normal use, creates the handler and passes the stored blank height to the header.
 * beginRefresh and completeRefresh only post messages. On begin, the handler records the earliest
 * allowed finish time; on end, it holds back the real refreshComplete call until that time, so the
 * header stays up for at least 1.3 s. Messages still pending are dropped when the view is
 * detached.
 */
package com.welreria.social.view.widget.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class SocialPtrRefreshLayout extends PtrFrameLayout {

    private Handler handler;
    private boolean isFullScreen;
    private SocialRefreshHeadView headerRefresh;

    private int mBlankScrollHeight;


    public SocialPtrRefreshLayout(Context context) {
        super(context);
    }

    public SocialPtrRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SocialPtrRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 是否全屏，全屏时PTR头部顶部留出空白高度，普通PTR头部间距为0
     */
    public void initView(Context context, boolean isFullScreen) {
        // Kept so setBlankScrollHeight can reapply the matching top padding later.
        this.isFullScreen = isFullScreen;
        headerRefresh = new SocialRefreshHeadView(context);
        setHeaderView(headerRefresh);
        addPtrUIHandler(headerRefresh);

        disableWhenHorizontalMove(true);
        // Full screen gives the pull less resistance and triggers at 0.9 of the header height
        // instead of its full height.
        setResistance(isFullScreen ? 0.8f : 2.0f);
        setRatioOfHeaderHeightToRefresh(isFullScreen ? 0.9f : 1.0f);
        setDurationToClose(1000);
        setDurationToCloseHeader(1000);
        // False makes the refresh start when the finger is released, not as soon as the trigger
        // distance is passed.
        setPullToRefresh(false);
        setKeepHeaderWhenRefresh(true);

        // Guarded so a second initView keeps the same handler and the debounce time it holds.
        if (null == this.handler) {
            handler = new InnerHandler();
        }

        headerRefresh.setBlankScroll(mBlankScrollHeight);
        headerRefresh.hasBlankPaddingTop(isFullScreen);
    }

    /**
     * May be called before or after initView: the value is stored and applied to the header once
     * the header exists.
     */
    public void setBlankScrollHeight(int scrollHeight) {
        this.mBlankScrollHeight = scrollHeight;
        if (null != headerRefresh) {
            headerRefresh.setBlankScroll(scrollHeight);
            headerRefresh.hasBlankPaddingTop(isFullScreen);
        }
    }

    /**
     * 开始刷新
     */
    public void beginRefresh() {
        // Does nothing before initView, because the handler is only created there.
        if (null != handler) {
            handler.sendEmptyMessage(InnerHandler.BEGIN_REFRESH);
        }
    }

    /**
     * 结束刷新
     */
    public void completeRefresh() {
        if (null != handler) {
            handler.sendEmptyMessage(InnerHandler.END_REFRESH);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes a delayed completion so refreshComplete does not run on a detached view.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    private class InnerHandler extends Handler {
        private static final int BEGIN_REFRESH = 1;
        private static final int END_REFRESH = 2;
        private static final int REFRESH_COMPLETE = 3;
        private long debounceTime;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //开始刷新,记录1.3s后的最早完成时间
                case BEGIN_REFRESH:
                    debounceTime = SystemClock.uptimeMillis() + 1300;
                    break;
                //刷新结束，如果距离BEGIN_REFRESH至少1.3s后，再完成它
                case END_REFRESH:
                    // The delay is the time left until the debounce mark. For example, begin at
                    // 1000 ms and end at 1500 ms gives 2300 − 1500 = 800 ms. If more than 1.3 s
                    // has passed, or no begin was seen so the mark is 0, the delay is negative and
                    // Handler runs the message at once.
                    sendEmptyMessageDelayed(REFRESH_COMPLETE, debounceTime - SystemClock.uptimeMillis());
                    break;
                //刷新事件都操作完毕，让它滑动到刷新初始位置
                case REFRESH_COMPLETE:
                    refreshComplete();
                default:
                    break;
            }
        }

    }

}
