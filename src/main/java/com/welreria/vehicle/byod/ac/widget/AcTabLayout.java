/*
 * Wraps a Material TabLayout whose tabs use custom item views, each holding a text and an
 * indicator bar. Colors, sizes and mode are read once from XML attributes at construction. addTab
 * inflates and sizes each item, keeps it in tabViews and adds it to the inner TabLayout. On
 * selection, the internal listener restyles items through the TabLayout's custom views, and each
 * TabSyncListener added by bindViewPager also moves the pager and restyles through tabViews.
 */
package com.welreria.vehicle.byod.ac.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AcTabLayout extends FrameLayout {

    private TabLayout   tabLayout;
    private int         textColor;
    private int         indicatorColor;
    private int         selectTextColor;
    private int         indicatorHeight;
    private int         indicatorWidth;
    private int         textSize;
    private int         tabMode;

    private List<String> tabTitles;
    private List<View> tabViews;

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public AcTabLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AcTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AcTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public AcTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every value below falls back to
        // its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ByodACTabLayout);
        indicatorColor = typedArray.getColor(R.styleable.ByodACTabLayout_byod_tabIndicatorColor, Color.parseColor("#666666"));
        textColor = typedArray.getColor(R.styleable.ByodACTabLayout_byod_tabTextColor, Color.parseColor("#666666"));
        selectTextColor = typedArray.getColor(R.styleable.ByodACTabLayout_byod_tabSelectTextColor, Color.parseColor("#666666"));
        // The defaults are a 1px indicator height, a width of 0 meaning "size from the text" in
        // addTab, and a text size of 0 meaning "keep the item layout's size".
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.ByodACTabLayout_byod_tabIndicatorHeight, 1);
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.ByodACTabLayout_byod_tabIndicatorWidth, 0);
        textSize = typedArray.getDimensionPixelSize(R.styleable.ByodACTabLayout_byod_tabTextSize, 0);
        // Only 1 selects fixed mode, and any other value, including the default 2, makes the tabs
        // scrollable.
        tabMode = typedArray.getInt(R.styleable.ByodACTabLayout_byod_tab_Mode, 2);
        typedArray.recycle();

        tabTitles = new ArrayList<>();
        tabViews = new ArrayList<>();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the tab layout becomes a child of this FrameLayout and the
        // returned view is this.
        View view = layoutInflater.inflate(R.layout.vehicle_byod_view_verhicle_aircondition_tab_layout, this, true);

        tabLayout = view.findViewById(R.id.ac_tab_view);
        tabLayout.setTabMode(tabMode == 1 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab mtab = tabLayout.getTabAt(i);
                    View view = mtab.getCustomView();
                    // A tab without a custom view ends the loop, which leaves later tabs unstyled.
                    // Tabs created through addTab always have one.
                    if (view == null) {
                        return;
                    }
                    TextView tabText = view.findViewById(R.id.tab_item_text);
                    View tabIndicator = view.findViewById(R.id.tab_item_indicator);
                    // For example, selecting position 1 of two tabs makes tab 1 bold with
                    // selectTextColor and a visible indicator, while tab 0 gets normal weight,
                    // textColor and an INVISIBLE indicator. INVISIBLE keeps the indicator's space,
                    // so the item does not change height.
                    if (i == tab.getPosition()) {
                        tabText.setTextColor(selectTextColor);
                        tabIndicator.setBackgroundColor(indicatorColor);
                        tabIndicator.setVisibility(View.VISIBLE);
                        // VdsAgent is told of each visibility change right after it is made.
                        VdsAgent.onSetViewVisibility(tabIndicator, View.VISIBLE);
                        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tabText.setTextColor(textColor);
                        tabIndicator.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(tabIndicator, View.INVISIBLE);
                        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The internal list itself is returned, so callers see later additions.
     */
    public List<View> getTabViews() {
        return tabViews;
    }

    public void bindViewPager(ViewPager viewPager) {
        // Each call registers another listener, so binding twice moves the pager twice per
        // selection.
        tabLayout.addOnTabSelectedListener(new TabSyncListener(viewPager, this));
    }

    public static class TabSyncListener implements TabLayout.OnTabSelectedListener {

        /**
         * The AcTabLayout is held weakly. Once it is gone, selection still moves the pager but
         * skips the restyling.
         */
        private final WeakReference<AcTabLayout> layoutRef;
        private final ViewPager viewPager;

        public TabSyncListener(ViewPager viewPager, AcTabLayout acTabLayout) {
            this.viewPager = viewPager;
            layoutRef = new WeakReference<>(acTabLayout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The pager moves before the layout is checked, so paging works even when the weak
            // reference has been cleared.
            viewPager.setCurrentItem(tab.getPosition());
            AcTabLayout acTabLayout = layoutRef.get();
            if (acTabLayout != null) {
                List<View> tabViews = acTabLayout.getTabViews();
                if (tabViews == null || tabViews.size() == 0) {
                    return;
                }
                // Index i matches tab position because addTab appends to tabViews and to the
                // TabLayout in the same call.
                for (int i = 0; i < tabViews.size(); i++) {
                    View view = tabViews.get(i);
                    if (view == null) {
                        return;
                    }
                    TextView tabText = view.findViewById(R.id.tab_item_text);
                    View tabIndicator = view.findViewById(R.id.tab_item_indicator);
                    if (i == tab.getPosition()) {
                        // As a nested class, the listener can read the outer layout's private
                        // style fields directly.
                        tabText.setTextColor(acTabLayout.selectTextColor);
                        tabIndicator.setBackgroundColor(acTabLayout.indicatorColor);
                        tabIndicator.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(tabIndicator, View.VISIBLE);
                        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        tabText.setTextColor(acTabLayout.textColor);
                        tabIndicator.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(tabIndicator, View.INVISIBLE);
                        tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    public void addTab(String tabTitle) {
        tabTitles.add(tabTitle);
        Context context = getContext();

        int indicatorWidth = this.indicatorWidth;
        int indicatorHeight = this.indicatorHeight;

        // The item is inflated without a parent and is attached only later as the tab's custom
        // view.
        View tabItem = LayoutInflater.from(context).inflate(R.layout.vehicle_byod_view_verhicle_aircondition_tab_item_layout, null);
        TextView tabText = tabItem.findViewById(R.id.tab_item_text);
        tabText.setText(tabTitle);
        // Without byod_tabTextSize the item layout's own size stays.
        if (textSize > 0) {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        View tabIndicator = tabItem.findViewById(R.id.tab_item_indicator);

        ViewGroup.LayoutParams layoutParams = tabIndicator.getLayoutParams();
        layoutParams.height = indicatorHeight;
        if (indicatorWidth > 0) {
            layoutParams.width = indicatorWidth;
        } else {
            // The width is taken from the text at its current paint size, which is why it runs
            // after setTextSize. For example, a title measuring 48px gives a 58px indicator.
            layoutParams.width = (int) tabText.getPaint().measureText(tabText.getText().toString()) + 10;
        }
        tabIndicator.setLayoutParams(layoutParams);

        // The item is stored before the tab is added, because adding the first tab to an empty
        // TabLayout selects it and fires listeners that read tabViews.
        tabViews.add(tabItem);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabItem));
    }
}
