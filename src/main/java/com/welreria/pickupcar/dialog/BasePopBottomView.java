/*
 * Bottom sheet built from plain views: it inflates a root layout, puts content into
 * content_container and, on show, adds the root to decorView and slides the content in. dismiss
 * slides the content out and removes the root only after the animation ends, with the isShowing
 * and dismissing flags blocking double shows and double exits. By default, both the back key and
 * taps outside the content dismiss it.
 */
package com.welreria.pickupcar.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.welreria.pickupcar.R;

/**
 * 底部弹出视图基类
 *
 */
public class BasePopBottomView {

    public interface OnDismissListener {
         void onDismiss(Object popView);
    }

    protected Context context;
    protected ViewGroup contentContainer;
    protected ViewGroup rootView;
    private ViewGroup decorView;//activity的根View

    private Animation inAnim;
    private Animation outAnim;

    private boolean isShowing;
    /**
     * Set while the exit animation runs so that further dismiss calls are ignored; it is reset in
     * dismissImmediately.
     */
    private boolean dismissing;

    private OnDismissListener onDismissListener;

    private int gravity = Gravity.BOTTOM;


    public BasePopBottomView(Context context, ViewGroup decorView) {
        this.context = context;
        this.decorView = decorView;
        // initViews must run first because init and initEvents use rootView. These hooks run
        // inside the superclass constructor, so a subclass override sees its own fields still
        // unassigned.
        initViews();
        init();
        initEvents();
    }

    protected FrameLayout.LayoutParams getLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    protected FrameLayout.LayoutParams getRootViewLayoutParams() {//留出周围空白 可设置成可点击dismiss背景
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returning 0 skips setting a background on the content container.
     */
    protected int getDrawableBg() {
        return R.drawable.pickupcar_shape_pop_bottom_dialog;
    }

    protected void initViews() {
        rootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.pickupcar_layout_base_pop_bottom, decorView, false);
        rootView.setLayoutParams(getRootViewLayoutParams());
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        contentContainer.setLayoutParams(getLayoutParams());
        int decorBg = getDrawableBg();
        if (decorBg != 0) {
            contentContainer.setBackgroundResource(decorBg);
        }
        //内容
        View contentView = getCustomContentView();
        if (contentView != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(contentView);
        }
        //动画
        inAnim = getInAnimation();
        outAnim = getOutAnimation();
        // Both durations are forced to 250 ms here, overriding whatever the animation resources or
        // subclass overrides set.
        inAnim.setDuration(250);
        outAnim.setDuration(250);
    }

    protected void initEvents() {
        setKeyBackCancelable(true);//设置返回键可取消
        setOutSideCancelable(true);//设置touch外部可取消
    }

    private void onAttached(View view) {
        if (decorView != null) decorView.addView(view);//添加根view到activity
        contentContainer.startAnimation(inAnim);//弹入动画
    }

    /**
     * 显示dialog
     */
    public void show() {
        // Checking isShowing() rather than the flag alone also catches a root that is still
        // attached.
        if (isShowing()) return;
        isShowing = true;
        onAttached(rootView);
        rootView.requestFocus();
    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        // Stays true through the exit animation, because the root is still attached, until
        // dismissImmediately removes it and clears the flag.
        return rootView.getParent() != null || isShowing;
    }

    /**
     * 取消弹窗
     */
    public void dismiss() {
        //防止重复执行dismiss动画
        if (dismissing) return;
        // A view that is not attached never runs the out-animation, so it is finished at once.
        if (rootView.getParent() == null) {
            // State is cleared and the listener notified only if show() had been called.
            if (isShowing) dismissImmediately();
            return;
        }

        dismissing = true;
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (decorView != null) {
                    // Removal is posted to the decor view's queue so that the view is not removed
                    // from inside the animation callback.
                    decorView.post(new Runnable() {
                        public void run() {
                            dismissImmediately();//移除根view
                        }
                    });
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        contentContainer.startAnimation(outAnim);
    }

    /**
     * 立即删除根view
     */
    private void dismissImmediately() {
        if (decorView != null) decorView.removeView(rootView);
        isShowing = false;
        dismissing = false;
        // The flags are reset before the listener runs, so the listener can show the view again.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }

    /**
     * 设置dialog弹窗动画
     */
    public Animation getInAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
    }

    /**
     * 设置dialog弹窗退出动画
     */
    public Animation getOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
    }

    /**
     * 设置dialog弹窗退出的监听
     */
    public BasePopBottomView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }


    public BasePopBottomView setKeyBackCancelable(boolean isCancelable) {
        // The root must be focusable in touch mode to receive key events at all, so disabling this
        // also removes its focusability.
        rootView.setFocusable(isCancelable);
        rootView.setFocusableInTouchMode(isCancelable);
        if (isCancelable) {
            rootView.setOnKeyListener(onKeyBackListener);//监听返回键
        } else {
            rootView.setOnKeyListener(null);
        }
        return this;
    }

    protected BasePopBottomView setOutSideCancelable(boolean isCancelable) {
        if(rootView!=null){
            // The inflated layout must contain outmost_container; the touch listener goes on that
            // view rather than on the root.
            View view = rootView.findViewById(R.id.outmost_container);
            if (isCancelable) {
                view.setOnTouchListener(onCancelableTouchListener);
            } else {
                view.setOnTouchListener(null);
            }
        }

        return this;
    }

    private View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Reacting only to ACTION_DOWN makes one back press dismiss once, and returning true
            // consumes the press so the activity does not also handle it.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isShowing()) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            if (!isClickInViewRect(contentContainer, event) && event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            // Returning false leaves the touch for other handlers even after dismissing.
            return false;
        }
    };

    /**
     * getHitRect gives bounds in the parent's coordinates, while getX/getY are relative to the
     * touched view, so the check fits events from that parent. For example, with bounds
     * (0,1200)-(1080,1920), a touch at y 800 counts as outside.
     */
    public static boolean isClickInViewRect(View view, MotionEvent event) {
        Rect mRect = new Rect();
        view.getHitRect(mRect);
        return mRect.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * @return View 自定义dialog内容
     */
    protected View getCustomContentView() {
        return null;
    }

    /**
     * 自定义dialog头部等
     */
    protected void init() {
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }


    /**
     * 销毁动画
     */
    public void destroy() {
        //取消进出场动画
        if (inAnim != null) inAnim.cancel();
        if (outAnim != null) outAnim.cancel();
    }

}
