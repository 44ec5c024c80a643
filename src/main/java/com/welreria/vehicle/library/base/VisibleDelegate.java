package com.welreria.vehicle.library.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Works out when a fragment is really visible to the user (resumed, not hidden, user-visible hint
 * set, and its parent visible too) from the fragment's lifecycle calls, and reports the changes to
 * the fragment: onLazyInit once before it is first shown, then onSupportVisible /
 * onSupportInVisible. Changes are passed on to the visible child fragments.
 */
public class VisibleDelegate {

    private final ISupportFragment mSupportF;
    private final Fragment mFragment;

    private boolean mIsSupportVisible;
    /**
     * False while a change is being reported from the fragment's own lifecycle, where the child
     * fragments get the same lifecycle call themselves.
     */
    private boolean mNeedDispatch = true;
    /**
     * Set when the fragment was not visible as the page went away, so coming back does not show it.
     */
    private boolean mInvisibleWhenLeave;
    private boolean mIsFirstVisible = true;

    public VisibleDelegate(ISupportFragment fragment) {
        this.mSupportF = fragment;
        this.mFragment = (Fragment) fragment;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (!mInvisibleWhenLeave && !mFragment.isHidden() && mFragment.getUserVisibleHint()) {
            Fragment parent = mFragment.getParentFragment();
            if (parent == null || isFragmentVisible(parent)) {
                mNeedDispatch = false;
                dispatchSupportVisible(true);
            }
        }
    }

    public void onResume() {
        if (!mIsFirstVisible && !mIsSupportVisible && !mInvisibleWhenLeave && isFragmentVisible(mFragment)) {
            mNeedDispatch = false;
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        if (mIsSupportVisible && isFragmentVisible(mFragment)) {
            mNeedDispatch = false;
            mInvisibleWhenLeave = false;
            dispatchSupportVisible(false);
        } else {
            mInvisibleWhenLeave = true;
        }
    }

    public void onHiddenChanged(boolean hidden) {
        if (!hidden && !mFragment.isResumed()) {
            // Shown while the page is in the background: it becomes visible at the next onResume.
            mInvisibleWhenLeave = false;
            return;
        }
        dispatchSupportVisible(!hidden);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (mFragment.isResumed() || (!mFragment.isAdded() && isVisibleToUser)) {
            if (!mIsSupportVisible && isVisibleToUser) {
                dispatchSupportVisible(true);
            } else if (mIsSupportVisible && !isVisibleToUser) {
                dispatchSupportVisible(false);
            }
        }
    }

    public void onDestroyView() {
        // A new view gets its lazy initialisation again.
        mIsFirstVisible = true;
    }

    public void onDestroy() {
        mIsSupportVisible = false;
    }

    public boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    /**
     * Called by the parent fragment's delegate when the parent's visibility changes.
     */
    public void dispatchUserVisibleHint(boolean visible) {
        if (visible && !isFragmentVisible(mFragment)) {
            return;
        }
        dispatchSupportVisible(visible);
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible && isParentInvisible()) {
            return;
        }
        if (mIsSupportVisible == visible || (visible && !mFragment.isAdded())) {
            // Nothing changed, or not added yet: onActivityCreated reports it once added.
            mNeedDispatch = true;
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                mSupportF.onLazyInit();
            }
            mSupportF.onSupportVisible();
            dispatchChild(true);
        } else {
            dispatchChild(false);
            mSupportF.onSupportInVisible();
        }
    }

    private void dispatchChild(boolean visible) {
        if (!mNeedDispatch) {
            mNeedDispatch = true;
            return;
        }
        if (!mFragment.isAdded()) {
            return;
        }
        List<Fragment> children = mFragment.getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof ISupportFragment && !child.isHidden() && child.getUserVisibleHint()) {
                ((ISupportFragment) child).dispatchUserVisibleHint(visible);
            }
        }
    }

    private boolean isParentInvisible() {
        Fragment parent = mFragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return !((ISupportFragment) parent).isSupportVisible();
        }
        return parent != null && !parent.isVisible();
    }

    private static boolean isFragmentVisible(Fragment fragment) {
        return !fragment.isHidden() && fragment.getUserVisibleHint();
    }
}
