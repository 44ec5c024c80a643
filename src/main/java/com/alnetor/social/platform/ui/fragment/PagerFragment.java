package com.alnetor.social.platform.ui.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * ViewPager中使用的Fragment；
 *
 */
public abstract class PagerFragment extends PlatformBaseFragment {

    /** Fragment是否已经创建成功; */
    private boolean mFragmentCreated;

    public PagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page currently shown forwards its resume. Off-screen pages wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            if (enablePagerOperation()) {
                onResumeInPager();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreate. Those calls are skipped, and onResume covers the
        // visible page later.
        if (mFragmentCreated) { // Only once the fragment has been created
            if (enablePagerOperation()) {
                if (isVisibleToUser) { // When you see the screen
                    onResumeInPager();
                } else { // When hidden
                    onPauseInPager();
                }
            }
        }
    }

    /**
     * setting the flag is visibility or not.
     * @param view View
     * @param visibility int
     */
    private void setViewWindowVisibility(View view, int visibility) {
        // Dispatches a window visibility change through the whole view tree, so child views react
        // to paging as if the window were shown or hidden.
        if (view != null) {
            view.dispatchWindowVisibilityChanged(visibility);
        }
    }

    /**
     * callback on resume in {@code ViewPager}.
     */
    protected void onResumeInPager() {
        setViewWindowVisibility(getView(), View.VISIBLE);
    }

    /**
     * callback on pause in {@code ViewPager}.
     */
    protected void onPauseInPager() {
        setViewWindowVisibility(getView(), View.GONE);
    }

    /**
     * 如果想要关闭ViewPager的相关操作，只需要重写该方法，返回false;
     * @return boolean
     */
    protected boolean enablePagerOperation() {
        return true;
    }

}
