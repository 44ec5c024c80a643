package com.welreria.switcher.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.app.BaseFragment;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.DispatchTabSelect;
import com.rm.lib.res.r.interfaces.SelectSubIndex;
import com.welreria.switcher.R;

/**
 * tab占位页面，用来切换tab页时保存子页面
 */
public class PlaceHolderFragment extends BaseFragment implements DispatchTabSelect, SelectSubIndex {
    /**
     * The argument keys are reused when onCreate reads the values back, so the two sides must stay
     * equal.
     */
    private static final String ARG_ROUTE_PATH = "param1";
    private static final String ARG_PAGE_TAG = "param2";
    /**
     * A route equal to this path is not resolved by itself; onLazyInited loads the
     * "/MineModule/MineService" fragment in its place.
     */
    public static final String DEFAULT_PATH = "/placeHolder/placeHolderFragment";
    private String mRoutePath;
    private String mPageTag;

    public PlaceHolderFragment() {
        // Required empty public constructor
    }

    /**
     * routePath is the route path and pageTag the child fragment tag. Both are needed before the
     * child can be created or reached.
     */
    public static PlaceHolderFragment newInstance(String routePath, String pageTag) {
        PlaceHolderFragment fragment = new PlaceHolderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROUTE_PATH, routePath);
        args.putString(ARG_PAGE_TAG, pageTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the empty checks below then make
        // onIntercept and the select methods do nothing.
        if (getArguments() != null) {
            mRoutePath = getArguments().getString(ARG_ROUTE_PATH);
            mPageTag = getArguments().getString(ARG_PAGE_TAG);
        }
    }

    /**
     * Returns false when either argument is empty or there is no child that implements
     * DispatchTabSelect (instanceof is false for null). Otherwise it returns the child's own
     * answer, so the tab host sees the child's decision as this placeholder's.
     */
    @Override
    public boolean onIntercept() {
        if(TextUtils.isEmpty(mPageTag) || TextUtils.isEmpty(mRoutePath)) {
            return false;
        }
        Fragment childFragment = getChildFragmentManager().findFragmentByTag(mPageTag);
        if (!(childFragment instanceof DispatchTabSelect)) {
            return false;
        }
        return ((DispatchTabSelect) childFragment).onIntercept();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.switcher_ragment_placeholder;
    }

    /**
     * Creates the child only on lazy init, and only if no fragment with mPageTag is attached yet.
     * A child that the child fragment manager restored after recreation is reused and not added a
     * second time.
     */
    @Override
    public void onLazyInited() {
        super.onLazyInited();
        Fragment childFragment = getChildFragmentManager().findFragmentByTag(mPageTag);
        if(childFragment == null) {
            // For DEFAULT_PATH, if the router returns no fragment for "/MineModule/MineService", a
            // TestFragment whose text is "empty" followed by the route path stands in.
            if (DEFAULT_PATH.equals(mRoutePath)) {
                childFragment = RouterManager.getInstance().getFragment("/MineModule/MineService");
                if(childFragment == null) {
                    childFragment = TestFragment.newInstance("empty" + mRoutePath);
                }
            } else {
                // The TestFragment labelled "test" plus the route path is built before the call,
                // whatever the router returns, and is passed as the second argument.
                childFragment = RouterManager.getInstance().getService(mRoutePath, TestFragment.newInstance("test" + mRoutePath));
            }

            // The transaction is passed to VdsAgent together with the add result before commit, so
            // the hook sees the same container, fragment and tag.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            FragmentTransaction addTransaction = transaction.add(R.id.place_holder_container, childFragment, mPageTag);
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.place_holder_container, childFragment, mPageTag, addTransaction);
            // commitNow attaches the child synchronously. An onIntercept or selectIndex call right
            // after init can therefore find it by tag at once, instead of waiting for an async
            // commit.
            addTransaction.commitNow();
        }
    }

    /**
     * Passes the sub-tab index to the child only if the arguments are set, the child exists and it
     * implements SelectSubIndex; in every other case the call is dropped.
     */
    @Override
    public void selectIndex(int subIndex) {
        if(TextUtils.isEmpty(mPageTag) || TextUtils.isEmpty(mRoutePath)) {
            return;
        }
        Fragment childFragment = getChildFragmentManager().findFragmentByTag(mPageTag);
        if(childFragment == null) {
            return;
        }
        if (childFragment instanceof SelectSubIndex) {
            ((SelectSubIndex) childFragment).selectIndex(subIndex);
        }
    }

    /**
     * Same guards as selectIndex; pageType is passed on unchanged together with the index.
     */
    @Override
    public void selectIndexWithPageType(int subIndex, String pageType) {
        if(TextUtils.isEmpty(mPageTag) || TextUtils.isEmpty(mRoutePath)) {
            return;
        }
        Fragment childFragment = getChildFragmentManager().findFragmentByTag(mPageTag);
        if(childFragment == null) {
            return;
        }
        if (childFragment instanceof SelectSubIndex) {
            ((SelectSubIndex) childFragment).selectIndexWithPageType(subIndex, pageType);
        }
    }

    /**
     * These overrides do nothing, so the placeholder itself never shows loading, retry, empty
     * states or toasts.
     */
    @Override public void showLoading() {

    }

    @Override public void showContent() {

    }

    @Override public void showRetry() {

    }

    @Override public void showEmpty() {

    }

    @Override public void showShortToast(String text) {

    }

    @Override public void showLongToast(String text) {

    }
}
