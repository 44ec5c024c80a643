package com.welreria.vehicle.byod.map.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A full-height sheet over the map that the user drags between three rests: collapsed (only a
 * strip at the bottom), opened (the lower half) and expanded (full height). The position is the
 * view's scrollY: 0 is expanded and the more negative, the lower the sheet's top edge sits
 * (its top is -scrollY pixels below the layout's top). Touches above the sheet's top edge go to
 * the views underneath (the map).
 */
public class SlideBottomLayout extends FrameLayout {

    public interface OnSlideListener {
        /** Every scroll step, with the new and the previous scrollY. */
        void onSlide(int scrollY, int lastY);

        void onCollapsed();

        void onOpened();

        void onExpanded();
    }

    /** Whether the list inside is scrolled to its top, so a downward drag may move the sheet. */
    public interface ScrollTopChecker {
        boolean isScrollTop();
    }

    private static final int STATE_COLLAPSED = 0;
    private static final int STATE_OPENED = 1;
    private static final int STATE_EXPANDED = 2;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int collapsedHeight;
    private float openedRatio = 0.5f;

    private int state = STATE_OPENED;
    private int pendingState = -1;
    private int defaultOffset;
    private int collapsedOffset;

    private OnSlideListener slideListener;
    private ScrollTopChecker scrollTopChecker;

    private float downX;
    private float downY;
    private int downScrollY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;

    public SlideBottomLayout(Context context) {
        this(context, null);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        collapsedHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                context.getResources().getDisplayMetrics());
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    public void setScrollTopChecker(ScrollTopChecker checker) {
        this.scrollTopChecker = checker;
    }

    /** Share of the height the opened sheet covers (0.5 by default). */
    public void setOpenedRatio(float ratio) {
        openedRatio = ratio;
        requestLayout();
    }

    /** scrollY of the opened rest (negative). */
    public int getDefaultOffset() {
        return defaultOffset;
    }

    /** scrollY halfway between opened and expanded; the page slides its search bar there. */
    public int getAnchorPoint() {
        return defaultOffset / 2;
    }

    public boolean isOpened() {
        return state == STATE_OPENED;
    }

    public boolean isExpanded() {
        return state == STATE_EXPANDED;
    }

    public boolean isCollapsed() {
        return state == STATE_COLLAPSED;
    }

    public void open() {
        settle(STATE_OPENED, true);
    }

    public void collapse() {
        settle(STATE_COLLAPSED, true);
    }

    public void expand() {
        settle(STATE_EXPANDED, true);
    }

    /** Back to the opened rest at once, without telling the listener. */
    public void reset() {
        cancelAnimation();
        state = STATE_OPENED;
        if (getHeight() == 0) {
            pendingState = STATE_OPENED;
            return;
        }
        scrollTo(0, defaultOffset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        defaultOffset = -(int) (h * (1 - openedRatio));
        collapsedOffset = -Math.max(0, h - collapsedHeight);
        int target = pendingState >= 0 ? pendingState : state;
        pendingState = -1;
        cancelAnimation();
        scrollTo(0, offsetOf(target));
        state = target;
    }

    private int offsetOf(int s) {
        switch (s) {
            case STATE_COLLAPSED:
                return collapsedOffset;
            case STATE_EXPANDED:
                return 0;
            default:
                return defaultOffset;
        }
    }

    private void settle(int target, boolean notify) {
        if (getHeight() == 0) {
            pendingState = target;
            state = target;
            return;
        }
        cancelAnimation();
        int from = getScrollY();
        int to = offsetOf(target);
        if (from == to) {
            state = target;
            if (notify) {
                notifyState();
            }
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(220);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    state = target;
                    if (notify) {
                        notifyState();
                    }
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void notifyState() {
        if (slideListener == null) {
            return;
        }
        switch (state) {
            case STATE_COLLAPSED:
                slideListener.onCollapsed();
                break;
            case STATE_EXPANDED:
                slideListener.onExpanded();
                break;
            default:
                slideListener.onOpened();
                break;
        }
    }

    private void moveTo(int y) {
        int clamped = Math.max(collapsedOffset, Math.min(0, y));
        int last = getScrollY();
        if (clamped == last) {
            return;
        }
        scrollTo(0, clamped);
        if (slideListener != null) {
            slideListener.onSlide(clamped, last);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Above the sheet's top edge the touch belongs to the map below.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() < -getScrollY()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollY = getScrollY();
                dragging = false;
                cancelAnimation();
                trackVelocity(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean listAtTop = scrollTopChecker == null || scrollTopChecker.isScrollTop();
                    // Expanded, the list scrolls itself, except a downward drag with the list at
                    // its top, which moves the sheet.
                    if (state != STATE_EXPANDED || (dy > 0 && listAtTop)) {
                        dragging = true;
                        downY = ev.getY();
                        downScrollY = getScrollY();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging && getScrollY() != offsetOf(state)) {
                    settle(nearestState(0), true);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev, false);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downScrollY = getScrollY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    downY = ev.getY();
                    downScrollY = getScrollY();
                }
                if (dragging) {
                    moveTo(downScrollY - (int) (ev.getY() - downY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float velocity = 0;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                if (dragging || getScrollY() != offsetOf(state)) {
                    settle(nearestState(velocity), true);
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private int nearestState(float velocity) {
        int y = getScrollY();
        if (Math.abs(velocity) > minFlingVelocity) {
            // A fling moves one rest in its direction (down = positive velocity).
            if (velocity > 0) {
                return y > defaultOffset ? STATE_OPENED : STATE_COLLAPSED;
            }
            return y < defaultOffset ? STATE_OPENED : STATE_EXPANDED;
        }
        int toCollapsed = Math.abs(y - collapsedOffset);
        int toOpened = Math.abs(y - defaultOffset);
        int toExpanded = Math.abs(y);
        if (toOpened <= toCollapsed && toOpened <= toExpanded) {
            return STATE_OPENED;
        }
        return toCollapsed < toExpanded ? STATE_COLLAPSED : STATE_EXPANDED;
    }

    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (velocityTracker == null || reset) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
            }
            velocityTracker = VelocityTracker.obtain();
        }
        // Raw coordinates: the event's own coordinates shift as the sheet scrolls.
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setLocation(ev.getRawX(), ev.getRawY());
        velocityTracker.addMovement(copy);
        copy.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }
}
