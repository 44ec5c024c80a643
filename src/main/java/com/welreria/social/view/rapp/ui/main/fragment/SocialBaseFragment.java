/*
 * Base class for tabbed list fragments. In platformInitViews it attaches a scroll listener to the
 * list that closes any open copy tooltip and feeds scroll state and the visible range to
 * ScrollCalculatorUtils, keyed by R.id.gsy_video. After the list has stayed idle for two seconds
 * it calls the overridable ScrollStateChanged hook. Playback in GSYVideoManager is paused, resumed
 * and released along with the fragment's visibility and lifecycle. Token, login and logout events
 * all call the subclass's loginRefresh.
 */
package com.welreria.social.view.rapp.ui.main.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetor.social.biz.main.base.view.BaseTabFragment;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.social.R;
import com.welreria.social.util.ScrollCalculatorUtils;
import com.welreria.social.view.widget.dialog.CopyViewTooltip;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class SocialBaseFragment extends BaseTabFragment implements LoginStateChangeListener {
    /**
     * Public and assigned outside this class. onDestroy removes this fragment as a login listener
     * only if it is non-null.
     */
    public ILoginService service;
    protected ScrollCalculatorUtils scrollCalculatorUtils;

    @Override
    protected void platformInitViews(View view) {
        super.platformInitViews(view);
        // Created here, so the scroll callbacks that use it only work after platformInitViews has
        // run.
        scrollCalculatorUtils = new ScrollCalculatorUtils(R.id.gsy_video);
        mListProxy.getRefreshLayout().getListRecycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            int dyCount = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state closes an open copy tooltip.
                CopyViewTooltip.close();
                scrollCalculatorUtils.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        lastTime = System.currentTimeMillis();
                        // Report only once the list has stayed idle for two seconds
                        new Handler().postDelayed(() -> {
                            // Every idle posts its own check, and a later drag or idle moves
                            // lastTime forward. For example, idle at 0 ms then a drag at 1000 ms
                            // gives 2000 - 1000 = 1000 when the first check runs, so it does
                            // nothing.
                            if (System.currentTimeMillis() - lastTime >= 2000) {
                                ScrollStateChanged(recyclerView, newState);
                            }
                        }, 2000);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging only moves the timestamp, which cancels any pending idle
                        // report.
                        lastTime = System.currentTimeMillis();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Treats the list's layout manager as linear to read the first and last visible
                // positions.
                LinearLayoutManager llm = mListProxy.getRefreshLayout().getListRecycler().getLayoutManager();
                firstVisibleItem = llm.findFirstVisibleItemPosition();
                lastVisibleItem = llm.findLastVisibleItemPosition();
                // The last argument is the span between the ends. Positions 3 to 7 pass 4, which
                // is one less than the five visible items.
                scrollCalculatorUtils.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem);
            }
        });
    }

    /**
     * Written on idle and drag and read by the delayed checks. All of them are posted to the
     * thread that runs the scroll callbacks.
     */
    private long lastTime;

    /**
     * Does nothing by default; subclasses override it to react once scrolling has settled.
     */
    public void ScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i("SocialBaseFragment", this + " setUserVisibleHint:" + isVisibleToUser);
        // Videos pause on every visibility change, including when the fragment becomes visible,
        // before the base class handles the hint.
        GSYVideoManager.onPause();
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        Log.i("SocialBaseFragment", this + " onResume");
        super.onResume();
        // Resumes playback only after the base class has finished resuming.
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        Log.i("SocialBaseFragment", this + " onPause");
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        Log.i("SocialBaseFragment", this + " onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (service != null) {
            service.removeLoginStateChangeListener(this);
        }
        // Releases every video the manager holds when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onTokenChange() {
        // All three login events trigger the same subclass refresh.
        loginRefresh();
    }

    @Override
    public void onLogout() {
        loginRefresh();
    }

    @Override
    public void onLogin() {
        loginRefresh();
    }

    protected abstract void loginRefresh();

    public void scrollToTop() {
        if (isLazyLoadingFinish()) {
            RecyclerView listRecycler = mListProxy.getRefreshLayout().getListRecycler();
            // stopScroll cancels any fling in progress so it cannot carry the list away from
            // position 0 after the jump. Nothing happens until lazy loading has finished.
            listRecycler.stopScroll();
            listRecycler.scrollToPosition(0);
        }
    }

}
