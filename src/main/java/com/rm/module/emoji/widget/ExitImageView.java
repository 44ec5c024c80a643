/*
 * Repeats a callback for as long as the view is held down. On press it calls
 * OnAlwaysTouchEventListener once, then a handler posts a task message that calls it again every
 * 100 ms and reposts itself. The repetition stops on lift or cancel, when the finger moves outside
 * the view, or when the view stops being visible. While pressed, the view asks its parent not to
 * intercept touches and withdraws that request when the press ends. The handler reaches the view
 * only through a SoftReference, so a cleared reference also ends the chain.
 */
package com.rm.module.emoji.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * 修复ImageView 点击时直接影响父控件点击事件
 * 按住时持续定时回调 OnAlwaysTouchEventListener，松开或移出后停止
 */

public class ExitImageView extends ImageView {

    /**
     * Every constructor chains to the three-argument one, so init assigns this once per instance.
     */
    private InnerHandler innerHandler;
    private OnAlwaysTouchEventListener onAlwaysTouchEventListener;

    public ExitImageView(Context context) {
        this(context, null);
    }

    public ExitImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        innerHandler = new InnerHandler(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下
                // Keeps a scrolling parent from taking over the gesture while the button is held.
                getParent().requestDisallowInterceptTouchEvent(true);
                //手指按下时先回调一次，随后定时重复回调
                if (onAlwaysTouchEventListener != null) {
                    onAlwaysTouchEventListener.onAlwaysTouchEvent(this);
                }
                // The first repeat comes 100 ms after the immediate call. Later repeats are
                // reposted by handleMessage.
                innerHandler.sendEmptyMessageDelayed(InnerHandler.HANDLER_TASK, InnerHandler.HANDLER_DELAY_TIME);
                break;
            case MotionEvent.ACTION_MOVE://手指移动
                // Coordinates are local to the view. Moving back inside afterwards does not
                // restart the repetition.
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    //手指移出控件，取消任务
                    innerHandler.cancelTask();
                }
                break;
            case MotionEvent.ACTION_UP://手指松开
            case MotionEvent.ACTION_CANCEL://拖动取消
                getParent().requestDisallowInterceptTouchEvent(false);
                //手指松开 取消任务
                innerHandler.cancelTask();
                break;
            default:
                break;
        }
        // Consumes every event so the whole gesture stays with this view and is not passed on to
        // the parent.
        return true;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != View.VISIBLE && innerHandler != null) {
            //不可见的时候，取消任务
            innerHandler.cancelTask();
        }
    }

    public ExitImageView.OnAlwaysTouchEventListener getOnAlwaysTouchEventListener() {
        return onAlwaysTouchEventListener;
    }

    public void setOnAlwaysTouchEventListener(ExitImageView.OnAlwaysTouchEventListener onAlwaysTouchEventListener) {
        this.onAlwaysTouchEventListener = onAlwaysTouchEventListener;
    }

    /**
     * Static, and holding a SoftReference, so the queued messages do not keep a strong reference
     * to the view.
     */
    private static class InnerHandler extends Handler {

        private static final int HANDLER_DELAY_TIME = 100;

        private static final int HANDLER_CANCEL = 0;
        private static final int HANDLER_TASK = 1;

        private final SoftReference<ExitImageView> softReference;

        public InnerHandler(ExitImageView exitImageView) {
            this.softReference = new SoftReference<>(exitImageView);
        }

        public void cancelTask() {
            // Acts only while a repeat is pending. It clears the queue and posts HANDLER_CANCEL,
            // whose handling clears the queue again.
            if (hasMessages(HANDLER_TASK)) {
                removeCallbacksAndMessages(null);
                //为取消统一处理，返回消息处理
                this.obtainMessage(HANDLER_CANCEL).sendToTarget();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ExitImageView exitImageView = softReference.get();
            if (exitImageView != null) {
                switch (msg.what) {
                    case HANDLER_TASK:
                        if (exitImageView.getOnAlwaysTouchEventListener() != null) {
                            exitImageView.getOnAlwaysTouchEventListener().onAlwaysTouchEvent(exitImageView);
                        }
                        // Reposting here keeps the chain going until cancelTask removes the
                        // pending message.
                        sendEmptyMessageDelayed(HANDLER_TASK, HANDLER_DELAY_TIME);
                        break;
                    case HANDLER_CANCEL:
                        removeCallbacksAndMessages(null);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public interface OnAlwaysTouchEventListener {
        void onAlwaysTouchEvent(View view);
    }

}
