// Stand-in for QMUI 1.x QMUITabSegment (qmui 2.0.1 has only widget.tab.*): a row of text tabs with an indicator, optionally synced with a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {

    /** Tabs keep their own width and the row scrolls. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the width equally. */
    public static final int MODE_FIXED = 1;

    private static final long DOUBLE_TAP_MS = 300;

    public static class Tab {
        private final CharSequence text;
        private int normalColor = Color.parseColor("#666666");
        private int selectedColor = Color.parseColor("#3F51B5");

        public Tab(CharSequence text) {
            this.text = text;
        }

        public void setTextColor(int normalColor, int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Container mContainer;
    private int mMode = MODE_FIXED;
    private int mSelected = -1;
    private boolean mHasIndicator = true;
    private boolean mIndicatorTop = false;
    private boolean mIndicatorWidthAdjustContent = true;
    private Drawable mIndicatorDrawable;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;
    private long mLastClickTime;
    private int mLastClickIndex = -1;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mContainer = new Container(context);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mContainer.invalidate();
    }

    /** true: indicator at the top; false: at the bottom. */
    public void setIndicatorPosition(boolean isIndicatorTop) {
        mIndicatorTop = isIndicatorTop;
        mContainer.invalidate();
    }

    /** true: the indicator is as wide as the tab's text; false: as the tab. */
    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        mIndicatorWidthAdjustContent = adjustContent;
        mContainer.invalidate();
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
        mContainer.invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        return this;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Rebuilds the tab views from the tabs added. */
    public void notifyDataChanged() {
        mContainer.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            TextView view = new TextView(getContext());
            view.setText(tab.text);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(14);
            int padding = (int) (12 * density);
            view.setPadding(padding, 0, padding, 0);
            final int index = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            LinearLayout.LayoutParams params = mMode == MODE_FIXED
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mContainer.addView(view, params);
        }
        if (mSelected >= mTabs.size()) {
            mSelected = -1;
        }
        refreshColors();
    }

    private void onTabClick(int index) {
        long now = System.currentTimeMillis();
        if (index == mSelected && index == mLastClickIndex && now - mLastClickTime < DOUBLE_TAP_MS) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onDoubleTap(index);
            }
        }
        mLastClickTime = now;
        mLastClickIndex = index;
        selectTab(index);
    }

    /**
     * Selects the tab (and the ViewPager's page when set up with one).
     */
    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            // the pager's page change comes back here
            mViewPager.setCurrentItem(index, false);
            if (mSelected == index) {
                return;
            }
        }
        applySelection(index);
    }

    private void applySelection(int index) {
        int previous = mSelected;
        if (previous == index) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(index);
            }
            return;
        }
        mSelected = index;
        refreshColors();
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (previous >= 0) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(index);
        }
        View view = mContainer.getChildAt(index);
        if (view != null) {
            scrollTo(Math.max(0, view.getLeft() - (getWidth() - view.getWidth()) / 2), 0); // straight there: a scroller left running takes the row's touches
        }
    }

    private void refreshColors() {
        for (int i = 0; i < mContainer.getChildCount() && i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == mSelected ? tab.selectedColor : tab.normalColor);
        }
        mContainer.invalidate();
    }

    /**
     * Keeps the selection and the pager's page in step.
     *
     * @param useAdapterTitle true: the tabs are replaced by the adapter's page titles
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        // Titles are read once here. QMUI's setupWithViewPager also watches the adapter and
        // rebuilds the tabs when its data changes, but this one does not, so later adapter changes
        // need another call.
        if (useAdapterTitle && viewPager.getAdapter() != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            mTabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                mTabs.add(new Tab(title != null ? title : ""));
            }
            notifyDataChanged();
        }
        // Only the settled page is followed. QMUI also listens to page scrolling and slides the
        // indicator along with a swipe; here the indicator jumps once the page is selected.
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < mTabs.size()) {
                    applySelection(position);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        if (!mTabs.isEmpty()) {
            applySelection(Math.min(viewPager.getCurrentItem(), mTabs.size() - 1));
        }
    }

    /** The tab row; draws the indicator under (or over) the selected tab. */
    private class Container extends LinearLayout {
        Container(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!mHasIndicator || mSelected < 0 || mSelected >= getChildCount()) {
                return;
            }
            TextView tab = (TextView) getChildAt(mSelected);
            Drawable indicator = mIndicatorDrawable != null ? mIndicatorDrawable
                    : new ColorDrawable(mTabs.get(mSelected).selectedColor);
            int height = indicator.getIntrinsicHeight() > 0 ? indicator.getIntrinsicHeight()
                    : (int) (2 * getResources().getDisplayMetrics().density);
            int left = tab.getLeft();
            int right = tab.getRight();
            if (mIndicatorWidthAdjustContent) {
                int textWidth = (int) tab.getPaint().measureText(tab.getText().toString());
                left = tab.getLeft() + (tab.getWidth() - textWidth) / 2;
                right = left + textWidth;
            }
            int top = mIndicatorTop ? 0 : getHeight() - height;
            indicator.setBounds(left, top, right, top + height);
            indicator.draw(canvas);
        }
    }
}
