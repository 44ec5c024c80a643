/*
 * Shows coupons either as a tabbed ViewPager of CouponListFragment pages or as a single untabbed
 * fragment, chosen by the type passed to switchDiffTypeCoupon. That method is the entry point
 * after construction: it sets the titles, stores the type the builders read, toggles the two
 * layouts and builds the pages. The hosting Context must be a FragmentActivity.
 */
package com.welreria.coupon.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.CollectionUtils;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.adapter.CouponFragmentAdapter;
import com.welreria.coupon.fragment.CouponListFragment;
import com.welreria.coupon.util.CouponGioUtils;
import com.welreria.coupon.util.CouponMainUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponListView extends FrameLayout {

    private TabView mTabView;
    private LinearLayout mLlHasTabCouponLayout;
    private LinearLayout mLlNoTabCouponLayout;
    private TextView mTvCouponUseInfo;
    public Context mContext;
    private View mRootView;
    /**
     * Codes passed as the first argument to CouponListFragment.newInstance for the four-tab types,
     * matched by index to the four titles.
     */
    private Integer[] mFourCouponParamArr = {1, 4, 2, 3};

    /**
     * Platform first, then store, matching the two-title list used for a null type; the tab
     * listener also indexes this array for analytics.
     */
    private Integer[] mTwoTabCouponParamArr = {PLATFORM_COUPON_STATES_CODE, STORE_COUPON_STATES_CODE};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    public final static int PLATFORM_COUPON_STATES_CODE = 9;
    public final static int STORE_COUPON_STATES_CODE = 0;
    /**
     * Kept across rebuilds so that switching type reopens the same tab index until
     * resetTabPosition sets it back to 0.
     */
    private int curTabPosition = 0;
    private ViewPager mViewPager;
    private String couponTypeCode;
    private CouponFragmentAdapter mCouponFragmentAdapter;

    public CouponListView(Context context) {
        this(context, null);
    }

    public CouponListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponListView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        this.initView();
    }


    public void initView() {

        mRootView = View.inflate(mContext, R.layout.coupon_coupon_list_view, null);
        mLlHasTabCouponLayout = mRootView.findViewById(R.id.ll_has_tab_coupon_layout);
        mLlNoTabCouponLayout = mRootView.findViewById(R.id.ll_no_tab_coupon_layout);
        mTvCouponUseInfo = mRootView.findViewById(R.id.tv_coupon_use_info);
        mTabView = mRootView.findViewById(R.id.tabview);
        mViewPager = mRootView.findViewById(R.id.viewpager);
        this.addView(mRootView);

        RxUtils.clicks(mTvCouponUseInfo, 2000L, view -> {
            BrowserRouteProvider service = RouterManager.getInstance().getService(BrowserRouteProvider.class);
            if (service != null) {
                Bundle bundle = new Bundle();
                BrowserRouteProvider.BrowserExtra browserExtra = service.getBrowserExtra();
                if (browserExtra != null){
                    bundle.putString(browserExtra.keyDSNavigationBar(), "0");
                    bundle.putString(browserExtra.keyDSUrl(), "https://pmall.roewe.com.cn/wap/content-info.html?aid=3");
                    RouterManager.getInstance().navigation(service.getBrowserPagePath(), bundle);
                }
            }
            CouponGioUtils.onCouponEventGio("R_CouponDescription_Click", "【我的优惠券】优惠券说明按钮点击");
        });

    }




    private void initHasTabData(List<String> titles) {
        if (titles == null || titles.isEmpty()) {
            return;
        }
        // Clearing first makes each call replace the pages; without clearOnPageChangeListeners,
        // every rebuild would stack another listener.
        mFragments.clear();
        mViewPager.clearOnPageChangeListeners();
        // titles must have no more entries than the matching code array (two or four), or the
        // index lookup throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.size(); i++) {
            // With a null type only the second page gets "1", so the pages are (9, "0") and (0,
            // "1"). DEALER gives "1" to every page and other types give "0".
            if (this.couponTypeCode == null) {
                if (i == 1) {
                    mFragments.add(getFragment(mTwoTabCouponParamArr[i], this.couponTypeCode, "1"));
                } else {
                    mFragments.add(getFragment(mTwoTabCouponParamArr[i], this.couponTypeCode, "0"));
                }
            } else if ("DEALER".equals(this.couponTypeCode)) {
                mFragments.add(getFragment(mFourCouponParamArr[i], this.couponTypeCode, "1"));
            } else {
                mFragments.add(getFragment(mFourCouponParamArr[i], this.couponTypeCode, "0"));
            }
        }


        // This cast throws ClassCastException unless the view was created with a FragmentActivity
        // context.
        mCouponFragmentAdapter = new CouponFragmentAdapter(((FragmentActivity) mContext)
                .getSupportFragmentManager(), mFragments, titles);

        mViewPager.setAdapter(mCouponFragmentAdapter);

        mTabView.handleTitle(curTabPosition, titles);
        // Only null-type taps are logged, because onMyCouponEventGio maps the platform and store
        // codes. A tap moves the pager, which fires onPageSelected to refresh the titles.
        mTabView.setOnTabSelectListener(position -> {
            if (this.couponTypeCode == null) {
                CouponGioUtils.onMyCouponEventGio(mTwoTabCouponParamArr[position]);
            }
            curTabPosition = position;
            mViewPager.setCurrentItem(position);
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the titles in step with swipes; only taps update curTabPosition.
                mTabView.handleTitle(position, titles);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A newly set adapter starts at page 0, so only a non-zero saved tab needs restoring.
        if (curTabPosition != 0) {
            mViewPager.setCurrentItem(curTabPosition);
        }
    }


    private void initNoTabData() {
        // The single page uses the platform code with ENJOY and "0". mFragments becomes empty, so
        // getCurentFragment returns null for this type.
        CouponListFragment fragment = CouponListFragment.newInstance(PLATFORM_COUPON_STATES_CODE,"ENJOY","0");
        mFragments = new ArrayList<>();

        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_no_tab_coupon_layout, fragment)
                .commitNowAllowingStateLoss();
    }


    private CouponListFragment getFragment(int paramsCode, String couponTypeCode, String isReceived) {
        return CouponListFragment.newInstance(paramsCode, couponTypeCode, isReceived);
    }

    public void switchDiffTypeCoupon(String couponTypeCode, List<String> titles) {
        // The tab view takes its titles from getTitles while the pages come from the titles
        // argument, so callers must pass matching lists.
        mTabView.initPageTitle(CouponMainUtils.getTitles(couponTypeCode));
        this.couponTypeCode = couponTypeCode;
        if (couponTypeCode == null) {
            mLlHasTabCouponLayout.setVisibility(VISIBLE);
            mLlNoTabCouponLayout.setVisibility(GONE);
            initHasTabData(titles);
        } else if ("ENJOY".equals(couponTypeCode)) {
            mLlHasTabCouponLayout.setVisibility(GONE);
            mLlNoTabCouponLayout.setVisibility(VISIBLE);
            initNoTabData();
        } else {
            mLlHasTabCouponLayout.setVisibility(VISIBLE);
            mLlNoTabCouponLayout.setVisibility(GONE);
            initHasTabData(titles);
        }
    }

    public void resetTabPosition() {
       curTabPosition=0;
    }


    /**
     * Returns null until tabbed data has been built, and while the ENJOY type shows.
     */
    public Fragment getCurentFragment(){
      if (CollectionUtils.isNotEmpty(mFragments)){
          return mFragments.get(mViewPager.getCurrentItem());
      }
        return null;
    }

}
