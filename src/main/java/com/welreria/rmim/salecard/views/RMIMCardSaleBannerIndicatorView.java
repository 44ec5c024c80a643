/*
 * Draws a horizontal row of thin bars, one per ViewPager page, that works as a progress strip:
 * bars up to the current page are fully opaque and later ones sit at 40% alpha.
 * setUpWidthViewPager stores the pager and posts InnerRunnable, so the bars are built after this
 * view has a measured width; the runnable then registers the page listener. On each page change,
 * the listener passes the old and new index to resetSize, which animates the alpha of the bars in
 * between. Attaching and detaching add or remove the listener and drop any pending rebuild.
 */
package com.welreria.rmim.salecard.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RMIMCardSaleBannerIndicatorView extends LinearLayout {
    private int spacing;
    private int indicatorHeight;
    /**
     * Index of the page whose bar is lit last. It is reset to 0 whenever the bars are rebuilt and
     * is otherwise changed only by onPageSelected.
     */
    private int position;

    public RMIMCardSaleBannerIndicatorView(Context context) {
        this(context, null);
    }

    public RMIMCardSaleBannerIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMIMCardSaleBannerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // The 12dp spacing is used only by drawIndicator; drawGaplessIndicator places the bars
        // with no gaps.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // The 1dp bar height is converted to pixels for the current screen density.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        innerRunnable = new InnerRunnable();
    }

    private ViewPager viewPager;

    /**
     * The listener is first removed from any previous pager so that pager stops driving this view.
     * Posting the runnable delays the rebuild until the view has been measured.
     */
    public void setUpWidthViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        post(innerRunnable);
    }

    private InnerRunnable innerRunnable;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            NBSActionInstrumentation.onPageSelectedEnter(position, this);
            // Re-selecting the same page does nothing. Otherwise resetSize gets the old index
            // before the field is overwritten.
            if (RMIMCardSaleBannerIndicatorView.this.position != position) {
                resetSize(RMIMCardSaleBannerIndicatorView.this.position, position);
                RMIMCardSaleBannerIndicatorView.this.position = position;
            }
            NBSActionInstrumentation.onPageSelectedExit();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // The listener is removed before it is added, so it is never registered twice when the
            // runnable has already added it.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending runnable stops a rebuild from running after the view has left the
        // window.
        removeCallbacks(innerRunnable);
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        super.onDetachedFromWindow();
    }

    private class InnerRunnable implements Runnable {
        @Override
        public void run() {
            // Old bars are cleared first so repeated setups do not stack duplicate bars.
            removeAllViews();
            drawGaplessIndicator();
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        private void drawGaplessIndicator() {
            // With fewer than two pages no bars are drawn, but run still registers the page
            // listener.
            if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() < 2) {
                return;
            }
            int count = viewPager.getAdapter().getCount();

            position = 0;
            int heightSize = indicatorHeight;
            // Integer division splits the width evenly; for example, 1000 px over 3 pages gives
            // 333 px bars and leaves 1 px unused at the right.
            int widthSize = getMeasuredWidth() / count;

            for (int i = 0; i < count; i++) {
                View indecatorView = new View(getContext());
                indecatorView.setBackgroundColor(Color.parseColor("#B7B7B7"));
                LayoutParams params = new LayoutParams(widthSize, heightSize);
                // position was just reset to 0, so only the first bar starts fully opaque.
                if (i > position) {
                    params.setMargins(0, 0, 0, 0);
                    indecatorView.setAlpha(0.4f);
                } else {
                    params.setMargins(0, 0, 0, 0);
                    indecatorView.setAlpha(1f);
                }
                indecatorView.setLayoutParams(params);
                addView(indecatorView);

                setIndicator(0);
            }
        }

        /**
         * columeSize = x*col + x*0.5*(col-1)
         * x = 2*columeSize/(2*col+col-1)
         * columeSize：总控件大小
         * col：个数
         */
        @Deprecated
        private void drawIndicator() {
            if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() < 2) {
                return;
            }
            int count = viewPager.getAdapter().getCount();

            position = 0;
            int widthSpacing = spacing;
            int heightSize = indicatorHeight;

            // The usable width excludes one 12dp spacing at each end.
            int totalWidth = getMeasuredWidth() - spacing - spacing;
            if (totalWidth < (int) (widthSpacing * count + (count - 1) * widthSpacing * 0.5)) {
                // The bar width shrinks so that count bars plus half-width gaps fit the width.
                // Example: totalWidth 100 and 5 pages give 2*100/14 = 14 px bars with 7 px gaps,
                // for 98 px in total.
                widthSpacing = 2 * totalWidth / (2 * count + (count - 1));
            }
            int needSpacing = (int) (widthSpacing * 0.5);
            for (int i = 0; i < count; i++) {
                View indecatorView = new View(getContext());
                indecatorView.setBackgroundColor(Color.parseColor("#333333"));
                LayoutParams params = new LayoutParams(widthSpacing, heightSize);
                if (i > 0) {
                    params.setMargins(needSpacing, 0, 0, 0);
                    indecatorView.setAlpha(0.4f);
                } else {
                    params.setMargins(0, 0, 0, 0);
                    indecatorView.setAlpha(1f);
                }
                indecatorView.setLayoutParams(params);
                addView(indecatorView);

                setIndicator(0);
            }
        }
    }


    /**
     * position change
     *
     * @param oldPostion
     * @param newPosition
     */
    private void resetSize(int oldPostion, int newPosition) {
        // Moving forward lights the bars up to the new page and moving back dims the bars after
        // it, so the bars up to the current page stay lit.
        if (newPosition > oldPostion) {
            // Example: moving from page 1 to page 3 animates bars 2 and 3 to full alpha; going
            // back from 3 to 1 fades bars 2 and 3.
            for (int i = oldPostion + 1; i <= newPosition; i++) {
                setIndicator(i);
            }
        } else {
            for (int i = newPosition + 1; i <= oldPostion; i++) {
                setNormal(i);
            }
        }
    }

    private void setIndicator(int postion) {
        // The animation always starts from 0.4 regardless of the bar's current alpha, and it
        // drives View.setAlpha through the property name "alpha".
        ObjectAnimator alpha = ObjectAnimator.ofFloat(getChildAt(postion), "alpha", 0.4f, 1f);
        alpha.start();
    }

    public void setNormal(int postion) {
        // Mirror of setIndicator: it fades the bar at that index from 1 down to 0.4.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(getChildAt(postion), "alpha", 1f, 0.4f);
        alpha.start();
    }
}
