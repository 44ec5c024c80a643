/*
 * A base for search screens that inflates a shared layout containing a toolbar and a content
 * frame, then inflates the subclass's content layout into that frame. onCreate runs three hooks in
 * order: view setup (the toolbar lookup and title), event wiring (the back button finishes the
 * activity) and data setup. These hooks run only when the frame exists and the subclass returns a
 * non-zero layout id. The class also sets a white status bar with dark icons and shows or hides a
 * loading indicator.
 */
package com.welreria.search.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.search.R;

public abstract class SearchBaseActivity extends BaseAppActivity {
    private RelativeLayout searchRootView;
    private View viewToolbar;
    private ImageButton ivToolbarBack;
    private TextView tvToolbarTitle;
    protected FrameLayout contentViewGroup;
    protected View contentView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.search_activity_base_with_toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchRootView = findViewById(R.id.searchRootView);
        contentViewGroup = findViewById(R.id.contentViewGroup);
        int layoutResourceId = getContentLayoutResourceId();
        if (contentViewGroup != null && layoutResourceId != 0) {
            // With attachToRoot set to true, inflate returns the root, so contentView refers to
            // contentViewGroup itself and not to the inflated child.
            contentView = LayoutInflater.from(this).inflate(layoutResourceId, contentViewGroup, true);
            // addSearchEvent relies on the fields that setUpSearchView fills, so these calls must
            // stay in this order.
            setUpSearchView();
            addSearchEvent();
            setUpSearchData();
        }
    }

    @Override
    public void showLoading() {
        Loading.show(this);
    }

    public void hideLoading() {
        Loading.dismiss(this);
    }

    protected abstract int getContentLayoutResourceId();

    protected void setUpSearchView() {
        viewToolbar = searchRootView.findViewById(R.id.res_view_toolbar);
        ivToolbarBack = searchRootView.findViewById(R.id.res_iv_back);
        tvToolbarTitle = searchRootView.findViewById(R.id.res_toolbar_title);
        int stringRes = getTitleStringRes();
        // A return of 0 from getTitleStringRes means no title, and the toolbar text is left
        // unchanged.
        if (tvToolbarTitle != null && stringRes != 0) {
            tvToolbarTitle.setText(stringRes);
        }
    }

    protected abstract void setUpSearchData();

    @Override
    protected void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        } else {
            // This fallback runs when dark status-bar text is not supported; it passes 0.2 as the
            // alpha argument to the library.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        }
    }

    protected void addSearchEvent() {
        if (ivToolbarBack != null) {
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two instrumentation calls bracket finish() and leave the click behaviour
                    // itself unchanged.
                    VdsAgent.onClick(this, view);
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    protected int getTitleStringRes() {
        return 0;
    }

    protected void setTitleText(String title) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
    }

    protected void setToolbarVisible(boolean bShow) {
        if (viewToolbar != null) {
            int visibility = bShow ? View.VISIBLE : View.GONE;
            viewToolbar.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(viewToolbar, visibility);
        }
    }

    @Override
    protected void onDestroy() {
        // The loading indicator is dismissed before the base class tears down the activity.
        hideLoading();
        super.onDestroy();
    }
}
