/*
 * Wraps a PopupWindow configured by a Builder that holds a layout id, size, animation style and
 * outside-dismiss flag. The constructor inflates the layout, routes clicks on the whole content
 * view through this class's onClick, and attaches a touch listener that lets the user drag the
 * window vertically, so a drag ends without a click. Clicks pass a debounce check and then reach
 * the listener from setOnClickListener, which is read on each click and can be set before or after
 * showing. Showing goes through showAtLocation or showAsDropDown; each also reports the show to
 * VdsAgent and returns this for chaining.
 */
package com.welreria.rmim.salecard.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.rmim.salecard.RMIMDebounceUtil;

/**
 * PopupWindow封装类
 */
@Deprecated
public class RMIMCardSalePopupWindow implements View.OnClickListener {
    private PopupWindow mPopupWindow; //PopupWindow本体
    private View.OnClickListener clickListener; //外部传来的onclick行为
    private View contentView; //要弹出来得layout View，用于获取其中的子View

    /**
     * 构造函数
     */
    public RMIMCardSalePopupWindow(Builder builder) {

        //获取布局View
        contentView = LayoutInflater.from(builder.mContext).inflate(builder.contentViewId, null);
        contentView.setOnClickListener(this); //设置为点击行为，但还要加上CLick中的消费功能

        mPopupWindow = new PopupWindow(contentView, builder.width, builder.height);
        // The Builder default of 0 leaves the PopupWindow's own animation in place.
        if (builder.animStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animStyle);
        }
        contentView.setOnTouchListener(new View.OnTouchListener() {
            // y is the touch point's offset inside the content view at ACTION_DOWN and ry is its
            // screen position; isDrag becomes true once the finger has moved more than 10 px
            // vertically on screen.
            private float y;
            private float ry;
            private boolean isDrag;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        isDrag = false;
                        y = event.getY();
                        ry = event.getRawY();
                        // Returning false lets the view's own touch handling see the press, so a
                        // plain tap can still become a click.
                        return isDrag;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(!isDrag);
                        // After a drag this returns true, so the view never receives the UP and no
                        // click fires; without a drag, the UP passes through and triggers onClick.
                        return isDrag;
                    case MotionEvent.ACTION_MOVE:
                        if (Math.abs(event.getRawY() - ry) > 10) {
                            isDrag = true;
                        }

                        // The window follows the finger on every move, even below the drag
                        // threshold, with its top set to rawY minus y so the grabbed point stays
                        // under the finger. For example, grabbing 40 px into the popup with the
                        // finger at screen y 500 puts the top at 460. x is pinned to 0, and -1
                        // keeps the current width and height.
                        mPopupWindow.update(0, (int) (event.getRawY() - y), -1, -1, true);
                        return isDrag;
                    case MotionEvent.ACTION_CANCEL:
                        v.setPressed(!isDrag);
                        return isDrag;
                }

                return isDrag;
            }
        });

        if (builder.clickDismiss) {
            mPopupWindow.setOutsideTouchable(true);
            // Together these let a touch outside the window dismiss it; ColorDrawable(0) is a
            // fully transparent background.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setFocusable(true);
        }
    }

    /**
     * 销毁弹出框
     */
    public void dismiss() {
        // Calling this while the window is hidden does nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    /**
     * 显示弹出框
     */
    public RMIMCardSalePopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (null != mPopupWindow) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
            VdsAgent.showAtLocation(mPopupWindow, parent, gravity, x, y);
        }

        return this;
    }

    /**
     * 显示弹出框
     */
    public RMIMCardSalePopupWindow showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (null != mPopupWindow) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
            VdsAgent.showAsDropDown(mPopupWindow, anchor, xoff, yoff, gravity);
        }

        return this;
    }

    /**
     * 通过ViewById方法返回改弹出窗口的子视图
     */
    public View getItemView(int viewid) {
        // mPopupWindow is set in the constructor, so this searches the inflated content view and
        // returns null only when the id is not in that layout.
        return mPopupWindow != null ? contentView.findViewById(viewid) : null;
    }


    /**
     * 设置点击事件
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 统一将用户设置的OnClick行为在这个OnClick中消费掉
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A debounced click returns early but still calls onClickEventExit to pair the earlier
        // enter call.
        if (RMIMDebounceUtil.disable()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        if (null != clickListener) {
            clickListener.onClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * PopupWindow子视图的Builder类
     */
    public static class Builder {
        //需要设置的属性
        private int contentViewId; //要显示的主体布局ID
        private boolean clickDismiss; //点击外部时消失
        private int height;
        /**
         * Width and height stay 0 unless set and are passed to the PopupWindow as given.
         */
        private int width;
        private int animStyle;
        private Context mContext;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * 设置弹出布局
         */
        public Builder setContentView(int layoutId) {
            contentViewId = layoutId;
            return this;
        }

        /**
         * 设置宽
         */
        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 设置高
         */
        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        /**
         * 设置动画
         */
        public Builder setAnimationStyle(int animId) {
            animStyle = animId;
            return this;
        }

        /**
         * 用于生成返回的PopupWindow对象
         */
        public RMIMCardSalePopupWindow build() {
            // Each call builds a new window from the current field values; later Builder changes
            // do not reach windows already built.
            return new RMIMCardSalePopupWindow(this);
        }

        /**
         * 设置点击外部是否消失
         */
        public void setClickDismiss(boolean clickDismiss) {
            // Returns void, so it cannot sit inside a setter chain; call it on its own before
            // build().
            this.clickDismiss = clickDismiss;
        }
    }
}
