/*
 * Hosts a tabbed ViewPager of ServiceShopFragment pages and a city-picker fragment that overlays
 * it, opened from a city label in the toolbar. setUpView runs the setup in a fixed order: it reads
 * the intent's type, builds the city fragment and its frame, builds the toolbar label, wires the
 * StoreCityViewModel observers, and then builds the tabs. The toolbar label and the view model
 * work as a loop: a tap posts the wanted visibility, and the observer shows or hides the fragment
 * and syncs the label's selected state. A second observer rewrites the label from the chosen city.
 * Page fragments are cached by position through weak references and rebuilt once collected.
 */
package com.welreria.serviceshop.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.fragment.ServiceShopCityFragment;
import com.welreria.serviceshop.fragment.ServiceShopFragment;
import com.welreria.serviceshop.util.ServiceShopGioUtils;
import com.welreria.serviceshop.vm.StoreCityViewModel;

import java.lang.ref.WeakReference;

public class ServiceShopMainActivity extends BaseAppActivity {
    public NBSTraceUnit _nbs_trace;
    /**
     * Keyed by page position; holding weak references lets a page fragment be garbage-collected,
     * after which getItem creates a fresh one.
     */
    private final SparseArray<WeakReference<Fragment>> fragmentList = new SparseArray<>();
    /**
     * Filled from the intent extra "type" by ARouter injection and read as the initial tab index,
     * which must be a digit string from 0 to 2.
     */
    public String type;
    private ServiceShopCityFragment serviceShopCityFragment;
    /**
     * Stays null until initTabAndViewPager runs, so the adapter falls back to three pages and
     * empty titles.
     */
    private String[] tabArray;
    private StoreCityViewModel storeCityViewModel;
    private View viewCityFrame;
    private TextView tvRight;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.serviceshop_activity_shopmain;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        // Must come before initTabAndViewPager, which reads type to pick the starting tab.
        ARouter.getInstance().inject(this);

        // The city fragment, its frame and tvRight are created before initCityViewModel, so the
        // observers that use them never find them unset.
        initCityFragment();
        initTitle();
        initCityViewModel();
        initTabAndViewPager();
    }

    private void initTabAndViewPager() {
        tabArray = getResources().getStringArray(R.array.serviceshop_tab_array);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ShopServicePagerAdapter(getSupportFragmentManager()));
        // Tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // For example, "1" opens the second tab, "5" fails the range check, and "-1" or "" fail
        // the guards, so the pager stays on page 0.
        if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type)) {
            int positionSelected = Integer.parseInt(type);
            if (positionSelected >= 0 && positionSelected <= 2) {
                viewPager.setCurrentItem(positionSelected);
                tabLayout.getTabAt(positionSelected).select();
            }
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null || tab.getText() == null) {
                    return;
                }
                // The title is rebuilt as a SpannableString so a bold span can be applied over the
                // whole text. Trimming gives the analytics comparison below plain text.
                String text = tab.getText().toString().trim();
                SpannableString string = new SpannableString(text);
                string.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(string);

                // Analytics fire only when there are exactly three titles. They match by title
                // text, and the first tab logs nothing.
                if (tabArray != null && tabArray.length == 3 && !TextUtils.isEmpty(text)) {
                    if (text.equals(tabArray[1])) {
                        ServiceShopGioUtils.gioRStationDeliveryClick();
                    } else if (text.equals(tabArray[2])) {
                        ServiceShopGioUtils.gioRStationAftersalesClick();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null || tab.getText() == null) {
                    return;
                }
                String text = tab.getText().toString().trim();
                SpannableString string = new SpannableString(text);
                // A NORMAL span replaces the bold one, because setText swaps in the new spanned
                // copy.
                string.setSpan(new StyleSpan(Typeface.NORMAL), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(string);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The listener is attached after the initial selection, so that selection got no bold
        // span. This applies the same bold span to the currently selected tab's title.
        if (tabLayout.getChildCount() > 0) {
            // getSelectedTabPosition returns -1 when nothing is selected. getTabAt then returns
            // null, and the null check covers that.
            TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            if (selectedTab != null && selectedTab.getText() != null) {
                String selectedText = selectedTab.getText().toString().trim();
                SpannableString selectedString = new SpannableString(selectedText);
                selectedString.setSpan(new StyleSpan(Typeface.BOLD), 0, selectedText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                selectedTab.setText(selectedString);
            }
        }
    }

    private void initCityViewModel() {
        // Scoped to this activity, so the same instance and its LiveData values survive
        // configuration changes.
        storeCityViewModel = new ViewModelProvider(this).get(StoreCityViewModel.class);
        // A true value shows the frame and the city fragment. False or null hides both.
        // commitNowAllowingStateLoss applies the change at once and does not throw after state is
        // saved.
        storeCityViewModel.getCityViewVisible().observe(this, visible -> {
            // Becomes null after onDestroy, so late events are ignored.
            if (serviceShopCityFragment == null) {
                return;
            }
            if (visible != null && visible) {
                // Keeps the arrow selector in step when visibility changes from outside the
                // label's own click.
                tvRight.setSelected(true);
                viewCityFrame.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewCityFrame, View.VISIBLE);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                FragmentTransaction showTransaction = transaction.show(serviceShopCityFragment);
                VdsAgent.onFragmentShow(transaction, serviceShopCityFragment, showTransaction);
                showTransaction.commitNowAllowingStateLoss();
            } else {
                tvRight.setSelected(false);
                viewCityFrame.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewCityFrame, View.GONE);
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(serviceShopCityFragment)
                        .commitNowAllowingStateLoss();
            }
        });

        // 监听城市改变，同步顶部筛选区域按钮中内容
        storeCityViewModel.getSelectedCityLabel().observe(this, cityLabel -> {
            if (tvRight != null) {
                // For example, "北京市市辖区" is shown as "北京市". Other labels pass through unchanged,
                // and a null label shows as empty text.
                tvRight.setText(!TextUtils.isEmpty(cityLabel) && cityLabel.endsWith("市辖区") ? cityLabel.replace("市辖区", "") : cityLabel);
            }
        });
        storeCityViewModel.getCityDotListInfoResponseBeanLiveData().observe(this, bean -> {

        });
    }

    private void initTitle() {
        TextView textView = findViewById(R.id.res_toolbar_title);
        textView.setText("飞凡天地");

        LinearLayout llParentRight = findViewById(R.id.res_right_content);

        findViewById(R.id.res_iv_back).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });

        // The city label is built in code and appended to the toolbar's right container. It starts
        // at DEFAULT_CITY until the view model posts a city.
        tvRight = new TextView(this);
        tvRight.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setText(DEFAULT_CITY);
        tvRight.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_service_0F294D, null));
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.serviceshop_selector_filter_arrow, 0);
        tvRight.setCompoundDrawablePadding(ConvertUtils.dp2px(7f));
        tvRight.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The label toggles its selected state first and posts the new value. The visibility
            // observer then sets the same state again and shows or hides the overlay.
            tvRight.setSelected(!tvRight.isSelected());
            storeCityViewModel.postCityViewVisible(tvRight.isSelected());
        });
        llParentRight.addView(tvRight);
        llParentRight.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(llParentRight, View.VISIBLE);
    }

    private void initCityFragment() {
        serviceShopCityFragment = new ServiceShopCityFragment();
        viewCityFrame = findViewById(R.id.cityFrameLayout);
        viewCityFrame.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(viewCityFrame, View.GONE);
        // After recreation the fragment manager already holds the restored city fragment. Reusing
        // it and skipping the add avoids a second copy in the frame, and it is hidden to match the
        // frame's GONE state.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentById(R.id.cityFrameLayout);
        if (restoredFragment instanceof ServiceShopCityFragment) {
            serviceShopCityFragment = (ServiceShopCityFragment) restoredFragment;
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(serviceShopCityFragment)
                    .commitNowAllowingStateLoss();
            return;
        }
        // On a fresh start the new fragment is added and committed synchronously, so the observers
        // can show or hide it right away.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FragmentTransaction addTransaction = transaction.add(R.id.cityFrameLayout, serviceShopCityFragment);
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.cityFrameLayout, serviceShopCityFragment, addTransaction);
        addTransaction.commitNowAllowingStateLoss();
    }

    private Fragment getNewFragment(int position) {
        // The page position becomes the fragment's argument, so each tab index gets its own
        // content.
        return ServiceShopFragment.newInstance(position);
    }

    @Override
    protected void onDestroy() {
        // Clearing the reference makes the visibility observer ignore any event that arrives while
        // the activity is being torn down.
        serviceShopCityFragment = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps the super call in tracing begin and end calls, so the
        // measured span covers the base class work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Pages come from the fragmentList cache. getCount and getPageTitle read tabArray, so titles
     * and page count follow the string resource.
     */
    private class ShopServicePagerAdapter extends FragmentStatePagerAdapter {
        public ShopServicePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // For example, if page 1 is still referenced its instance is reused. If it was
            // collected, a new ServiceShopFragment for position 1 is created and cached.
            WeakReference<Fragment> weakReference = fragmentList.get(position);
            if (weakReference != null && weakReference.get() != null) {
                return weakReference.get();
            } else {
                Fragment fragment = getNewFragment(position);
                fragmentList.put(position, new WeakReference<>(fragment));
                return fragment;
            }
        }

        @Override
        public int getCount() {
            // Three pages is the fallback before tabArray is loaded, matching the 0–2 range
            // accepted for type.
            return (tabArray != null) ? tabArray.length : 3;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond the array get an empty title instead of throwing.
            return (tabArray != null && tabArray.length > position) ? tabArray[position] : "";
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page
            // instead of keeping the existing ones.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * The label shown in the toolbar before the view model posts a selected city.
     */
    public static final String DEFAULT_CITY = "上海市";
}
