/*
 * Draws a colored bar under the selected tab of a tab row whose children are ViewGroups with a
 * TextView first. setViewPager links a ViewPager: its listener stores a scroll offset and
 * invalidates on scroll, and restyles tab text on page change. Tab clicks set the pager's page.
 * dispatchDraw places the bar from the pager's current item and the tab width computed in
 * onSizeChanged, then draws the children over it.
 */
package com.welreria.imsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.imsdk.R;
import com.welreria.imsdk.utils.DisplayUtils;

/**
 * 联系人viewpager指示器
 */

public class EaseSimpleContactsViewPagerIndicator extends LinearLayout {

    private Paint mPaint;
    public String paintColor = "#E7D09D";
    public static final double INDICATOR_WIDTH_RADIO_IN_TAP_WIDTH = 0.45;
    /**
     * Static, so it is shared by all instances and rewritten to 6dp by each init.
     */
    public static int INDICATOR_HEIGHT_PX;
    /**
     * In dp; init converts it to pixels in middleMargin.
     */
    private static final int MIDDLE_MARGIN = 74;

    public int mStartTranslationX;
    public int mMoveTranslationX;
    private int mIndicatorWith;
    //底部矩形框
    private Rect mIndicatorRect;
    //联系人字母左右间距
    private int middleMargin;
    public int mTabWidth;
    private int currentPage = -1;

    private ViewPager mViewPager;

    public EaseSimpleContactsViewPagerIndicator(Context context) {
        super(context, null);
        init();
    }

    public EaseSimpleContactsViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        middleMargin = DisplayUtils.dp(getContext(), MIDDLE_MARGIN);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(paintColor));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setPathEffect(new CornerPathEffect(3));
        INDICATOR_HEIGHT_PX = DisplayUtils.dp2px(getContext(), 6);

    }

    /**
     * Registers the listener, jumps to pos and bolds its text; scroll is called only when the
     * pager's current item is not 0.
     */
    public void setViewPager(ViewPager mViewPager, int pos) {

        this.mViewPager = mViewPager;
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // Example: position 1, offset 0.5 and a 300px tab width store 450 in
                // mMoveTranslationX.
                scroll(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                setTextBoldStyle(position);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        if (mViewPager != null) {
            mViewPager.setCurrentItem(pos);
            setTextBoldStyle(pos);
            if (mViewPager.getCurrentItem()!=0) {
                scroll(pos, 0);
            }
        }
    }

    /**
     * Each child must be a ViewGroup whose first child is a TextView; only the selected index gets
     * the bold style.
     */
    private void setTextBoldStyle(int selectedPos) {
        for (int i = 0; i < this.getChildCount(); i++) {
            if (i == selectedPos) {
                ((TextView) ((ViewGroup) getChildAt(i)).getChildAt(0)).setTextAppearance(getContext(), R.style.EaseIndicatorTextBoldStyle);
            } else {
                ((TextView) ((ViewGroup) getChildAt(i)).getChildAt(0)).setTextAppearance(getContext(), R.style.EaseIndicatorTextStyle);
            }
        }

    }

    /**
     * Jumps without animation; the text style follows through the onPageSelected listener when the
     * page changes.
     */
    public void selected(int selectedPos) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(selectedPos, false);
        }
    }

    private void scroll(int position, float offset) {
        mMoveTranslationX = (int) ((position + offset) * mTabWidth);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: width 1080, middleMargin 222 and 2 tabs give a tab width of (1080 - 222) / 2 =
        // 429.
        mTabWidth = (w - middleMargin) / getChildCount();

    }


    /**
     * The color must be a string that Color.parseColor accepts; postInvalidate lets this be called
     * off the UI thread.
     */
    public void setIndicatorColor(String color) {
        paintColor = color;
        if (mPaint !=null) {
            mPaint.setColor(Color.parseColor(color));
        }
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mViewPager == null) {
            super.dispatchDraw(canvas);
            return;
        }
        ViewGroup viewGroupItem = (ViewGroup) getChildAt(mViewPager.getCurrentItem());
        View view = viewGroupItem.getChildAt(0);
        currentPage = mViewPager.getCurrentItem();
        // Measuring with 0, 0 (UNSPECIFIED) gives the text's natural width, which becomes the bar
        // width.
        view.measure(0,0);
        mIndicatorWith = view.getMeasuredWidth();
        // Example: tab width 429, text 60 and middleMargin 222 put the bar at 429 - 60 = 369 on
        // page 0 and at 429 + 222 = 651 on page 1.
        mStartTranslationX = mTabWidth - (currentPage >0 ? 0: mIndicatorWith) + currentPage * middleMargin;
        // After the translate to the bottom edge, negative y values put the bar 6dp high just
        // above the bottom padding.
        mIndicatorRect = new Rect(0, -(INDICATOR_HEIGHT_PX + getPaddingBottom()), mIndicatorWith, -getPaddingBottom());
        canvas.save();
        canvas.translate(mStartTranslationX, getHeight());
        canvas.drawRect(mIndicatorRect, mPaint);
        canvas.restore();

        // Drawn after the bar so the tab views appear on top of it.
        super.dispatchDraw(canvas);
    }

    private void onItermViewOnClick() {
        for (int i = 0; i < getChildCount(); i++) {
            // Copied to a final local so each listener keeps its own tab index.
            final int position = i;
            getChildAt(position).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mViewPager == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    mViewPager.setCurrentItem(position);
                    setTextBoldStyle(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the XML children exist; children added later get no click listener.
        onItermViewOnClick();
    }
}
