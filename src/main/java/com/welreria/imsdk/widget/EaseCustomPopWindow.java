/*
 * A popup helper built only through its nested PopupWindowBuilder, whose setters write straight
 * into a private instance until create() calls build() to make the PopupWindow. build() either
 * reuses a view given to setView(View) or inflates the layout id, and only when inflating does it
 * look up the copy, transmit and delete option views. The show methods forward to the built
 * PopupWindow and repeat the same call to VdsAgent. The filter methods hide or show the three
 * option views, and setOnClickListener wires content views, stamping them with the builder's tag
 * first.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.imsdk.R;

public class EaseCustomPopWindow
{
    /**
     * 获取PopupWindow实例
     */
    private PopupWindow mPopupWindow;
    /**
     * 显示的View
     */
    private View mContentView;
    /**
     * 宽高
     */
    private int mWidth, mHeight;

    /**
     * Passed to PopupWindow.setFocusable in build; defaults to true.
     */
    private boolean mFocusable = true;
    /**
     * 是否允许在外面点击隐藏
     */
    private boolean mIsOutside = true;
    /**
     * Popupwindow Layout
     */
    private int mResLayoutId = -1;
    /**
     * 是否响应touch事件
     */
    private boolean mTouchable = true;

    /**
     * When false, build installs a touch interceptor that consumes outside touches, so tapping
     * outside does not dismiss the popup.
     */
    private boolean enableOutsideTouchDisMiss = true;

    private Context mContext;

    /**
     * Copied onto every view passed to setOnClickListener, only when non-null, so a listener can
     * read it back with v.getTag().
     */
    private Object tag;

    /**
     * This and the next two are looked up (ll_copy, ll_transmit, tv_delete) only when build
     * inflates mResLayoutId.
     */
    private View tvCopy;

    private View tvTransmit;

    private View tvDelete;

    /**
     * Private, so instances come only from PopupWindowBuilder.
     */
    private EaseCustomPopWindow(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the width given to the builder's size(), not a measured width; 0 if size() was never
     * called.
     */
    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Each show method does nothing while mPopupWindow is null, that is before create(), and
     * returns this for chaining.
     */
    public EaseCustomPopWindow showAsDropDown(View anchor, int x, int y) {

        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, x, y);
            VdsAgent.showAsDropDown((PopupWindow) mPopupWindow, anchor, x, y);
        }
        return this;
    }

    public EaseCustomPopWindow showAsDropDown(View anchor) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor);
            VdsAgent.showAsDropDown((PopupWindow) mPopupWindow, anchor);
        }
        return this;
    }

    public EaseCustomPopWindow showAsDropDown(View anchor, int offsetX, int offsetY, int gravity) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, offsetX, offsetY, gravity);
            VdsAgent.showAsDropDown((PopupWindow) mPopupWindow, anchor, offsetX, offsetY, gravity);
        }
        return this;
    }

    /**
     * Shows at 0,0 first, then once the content has a real layout moves the popup to sit centered
     * right above the anchor. Example: anchor at screen x=100, y=500, width 200; popup 300x80
     * gives x = 100 - (300 - 200) / 2 = 50 and y = 500 - 80 = 420.
     */
    public EaseCustomPopWindow showAtLocation(View anchor) {
        if (mPopupWindow != null) {
            mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
            VdsAgent.showAtLocation((PopupWindow) mPopupWindow, anchor, Gravity.NO_GRAVITY, 0, 0);
            final int[] xy = new int[2];
            anchor.getLocationOnScreen(xy);
            final int parentWidth = anchor.getWidth();

            mContentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int currentPopupWidth = right - left;
                    // A zero width means the content is not laid out yet; the listener stays
                    // registered and waits for the next layout pass.
                    if (currentPopupWidth == 0) {
                        return;
                    }
                    // Removed before update so the later layout changes do not reposition the
                    // popup again.
                    v.removeOnLayoutChangeListener(this);
                    int x = xy[0] - (currentPopupWidth - parentWidth) / 2;
                    int y = xy[1] - (bottom - top);
                    mPopupWindow.update(x, y, -2, -2);

                }
            });
        }
        return this;
    }


    /**
     * The xOff and yOff arguments are overwritten, so they have no effect; mPopupWindow must
     * already be built, since it is used without a null check.
     */
    public void showAsPopUp(View anchorView, int xOff, int yOff) {

        //获取需要在其上方显示的控件的位置信息
        mContentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup's measured size decides where it goes, before it is shown.
        int popupHeight = mContentView.getMeasuredHeight();
        int popupWidth = mContentView.getMeasuredWidth();
        int widthMax = popupWidth;

        int[] location = new int[2];
        // Window coordinates match the TOP|LEFT gravity used in showAtLocation below.
        anchorView.getLocationInWindow(location);
        //在控件上方显示
        int distance = anchorView.getMeasuredWidth() - widthMax;
        // Centers the popup over the anchor: anchor 200 wide and popup 120 gives distance 80 and
        // xOff 40; popup 300 gives distance -100 and xOff -50.
        xOff = distance > 0 ? distance / 2 : -Math.abs(distance) / 2;
        // Shifting up by the popup height puts its bottom edge on the anchor's top edge.
        yOff = -popupHeight;

        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, location[0] + xOff, location[1] + yOff);
        VdsAgent.showAtLocation((PopupWindow) mPopupWindow, anchorView, Gravity.TOP | Gravity.LEFT, location[0] + xOff, location[1] + yOff);
    }

    /**
     * The tag is set before the listener so the handler can read it from the clicked view.
     */
    public EaseCustomPopWindow setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = mContentView.findViewById(viewId);
        if (tag != null) {
            view.setTag(tag);
        }
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * The flag is inverted: isShow true sets GONE and false sets VISIBLE. Visibility is changed
     * and reported to VdsAgent only when it differs from the current one.
     */
    private void showView(View view, boolean isShow) {
        int visibility = isShow ? View.GONE : View.VISIBLE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }


    /**
     * Like the next two methods, it passes its flag to showView and returns this so calls can be
     * chained after create().
     */
    public EaseCustomPopWindow filterCopyMessage(boolean isShow) {
        showView(tvCopy, isShow);
        return this;
    }

    public EaseCustomPopWindow filterTransmitMessage(boolean isShow) {
        showView(tvTransmit, isShow);
        return this;
    }

    public EaseCustomPopWindow filterMultipleDeleteMessage(boolean isShow) {
        showView(tvDelete, isShow);
        return this;
    }

    /**
     * Called by create(); a view from setView(View) is kept, otherwise mResLayoutId is inflated
     * with no parent.
     */
    private PopupWindow build() {
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(mResLayoutId, null);
            tvCopy = mContentView.findViewById(R.id.ll_copy);
            tvTransmit = mContentView.findViewById(R.id.ll_transmit);
            tvDelete = mContentView.findViewById(R.id.tv_delete);
        }
        // Uses the builder's size values, which stay 0 when size() was never called.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setTouchable(this.mTouchable);
        mPopupWindow.setFocusable(this.mFocusable);
        // A fully transparent ColorDrawable gives the window a background without showing any
        // color.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(this.mIsOutside);
        if (!enableOutsideTouchDisMiss) {
            mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();
                    // A down event outside the content bounds is consumed; ACTION_OUTSIDE is
                    // consumed too, and any other event returns false and passes through.
                    if (event.getAction() == MotionEvent.ACTION_DOWN
                            && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight())) {
                        return true;
                    }
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                }
            });
        }
        // Applies the flags set above to the window.
        mPopupWindow.update();
        return mPopupWindow;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }


    /**
     * Each setter writes a field of one wrapped instance, so create() must come last and sees the
     * latest value of each setting.
     */
    public static class PopupWindowBuilder {
        private EaseCustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new EaseCustomPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder
        setFocusable(boolean focusable) {
            mCustomPopWindow.mFocusable = focusable;
            return this;
        }

        /**
         * Clears any view set earlier, so build inflates this layout; setView(View) does the
         * reverse by resetting the id to -1, and the last of the two calls wins.
         */
        public PopupWindowBuilder setView(int resLayoutId) {
            mCustomPopWindow.mResLayoutId = resLayoutId;
            mCustomPopWindow.mContentView = null;
            return this;

        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            mCustomPopWindow.mResLayoutId = -1;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean mIsOutside) {
            mCustomPopWindow.mIsOutside = mIsOutside;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean enableOutsideTouchableDissmiss) {
            mCustomPopWindow.enableOutsideTouchDisMiss = enableOutsideTouchableDissmiss;
            return this;
        }


        public PopupWindowBuilder setViewTag(Object tag) {
            mCustomPopWindow.tag = tag;
            return this;
        }

        /**
         * 创建PopupWindow
         */
        public EaseCustomPopWindow create() {
            // Calling create again builds a fresh PopupWindow around the same content view.
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }

    }
}
