/*
 * Shows one user's fans, or the users they follow, as a paged list of 20 rows per request.
 * initData injects the presenter through Dagger and reads the Intent extras, defaulting to the
 * logged-in user's fans. setUpView builds the adapter and asks for page 1. The presenter answers
 * through the view callbacks, which swap in the empty, error or content state and fill the adapter
 * while mPage counts the pages loaded. Tapping the follow button sends a request that carries the
 * row position, and onGetFollowSuccess uses that position to patch the row. Retry, login, token
 * change and attention changes reset mPage and reload page 1.
 */
package com.welreria.social.view.rapp.ui.personal;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.route.switchapp.SwitcherRouterConstantsProvider;
import com.welreria.social.R;
import com.welreria.social.contract.SocialPersonalSpaceFansOrFollowContract;
import com.welreria.social.model.dto.SocialFriendAttendRequest;
import com.welreria.social.model.vo.SocialFriendAttendData;
import com.welreria.social.model.vo.SocialPersonalSpaceFansOrFollowViewData;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.SocialGioUtils;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.SocialMainRouterNavigator;
import com.welreria.social.util.SocialOnClickUtils;
import com.welreria.social.util.constants.SocialCommonConstants;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.base.SocialBaseActivity;
import com.welreria.social.view.rapp.di.component.DaggerSocialActivityPageComponent;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalSpaceDividerDelegate;
import com.welreria.social.view.rapp.ui.personal.delegate.SocialPersonalSpaceFansOrFollowDelegate;
import com.welreria.social.view.widget.SocialFooterView;

import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the presenter's view, as its own adapter listener for item clicks, child clicks and
 * load-more, and as the login-state listener.
 */
public class SocialPersonalSpaceFansOrFollowListActivity extends SocialBaseActivity implements SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, LoginStateChangeListener, BaseQuickAdapter.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Compared against KEY_PAGE_TYPE_FANS and KEY_PAGE_TYPE_FOLLOW; any value other than follow is
     * handled as the fans list. initData sets it to fans when it is absent.
     */
    @Autowired(name = "page_type")
    String pageType;
    /**
     * The user whose list is shown. Comparing it with SocialLoginUtils.getUserId() chooses between
     * the "我的" and "Ta的" titles, the empty-state texts and the analytics labels.
     */
    @Autowired(name = "id")
    String userId;
    /**
     * Passed on to analytics and to every personal-space navigation from this list.
     */
    @Autowired(name = "GIO_KEY_PAGEMODULE")
    String upGioPageMode;
    @Autowired(name = "GIO_KEY_PAGETYPE")
    String upGioPageType;

    /**
     * Set by the members injector in initData; each use checks it for null first.
     */
    @Inject
    SocialPersonalSpaceFansOrFollowContract.SocialPersonalSpaceFansOrFollowPresenter mPresenter;

    private TextView tvEmptyHint;
    private TextView tvEmptyGo;
    private RecyclerView rv;
    private RecyclerMultiItemTypeAdapter<SocialPersonalSpaceFansOrFollowViewData> mAdapter;
    /**
     * Counts the pages loaded so far, with 0 meaning none. Only onGetFansOrFollowInfoSuccess
     * increments it. Load-more asks for mPage + 1, and every full reload resets it to 0 before
     * asking for page 1.
     */
    private int mPage;
    /**
     * The logged-in id at initData, refreshed in onLogin; it is sent as the watching uid in follow
     * requests.
     */
    private String mCurrentUserId;
    private String titleName;
    /**
     * True only when no page_type extra arrived, and then the title is the plain "粉丝" whoever owns
     * the list.
     */
    private boolean isFansTitle = false;
    /**
     * Set by onAttentionStateChanged and not cleared anywhere in this class, so once it is set
     * every later onResume reloads page 1.
     */
    private boolean isChanged;
    /**
     * Kept so that onDestroy can remove the listener registered in initData.
     */
    private ILoginService service;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.social_activity_personal_space_fans_or_follow_list;
    }

    @Override
    protected void setStatusBar() {
        settingImmersionBar(true, findViewById(com.welreria.social.R.id.rl_title_bar));
    }

    @Override
    protected void initData() {
        super.initData();
        // Dagger must run first so that mPresenter exists below. ARouter then fills the extras
        // fields that the next checks read.
        DaggerSocialActivityPageComponent.builder().socialActivityBusinessComponent(BusinessProvider.getInstance().getRBusinessComponent()).build().inject(this);
        ARouter.getInstance().inject(this);

        if (mPresenter != null) {
            // Attaches this view to the presenter; onDestroy detaches it with onUnSubscribe.
            mPresenter.onSubscribe(this);
            mPresenter.registerAttentionEventCallback();
        }

        // An empty or absent id means the logged-in user's own list.
        if (TextUtils.isEmpty(userId)) {
            userId = SocialLoginUtils.getUserId();
        }

        // A missing page type falls back to fans and also selects the generic title.
        if (TextUtils.isEmpty(pageType)) {
            isFansTitle = true;
            pageType = SocialCommonConstants.KEY_PAGE_TYPE_FANS;
        }

        // Page-view analytics, labelled fans or follow.
        if (TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FANS)) {

            //gio 个人界面——粉丝页浏览
            SocialGioUtils.socialActivityPageGio(this, "个人中心", "粉丝", upGioPageMode, upGioPageType);
        } else {
            //gio 个人界面——关注页浏览
            SocialGioUtils.socialActivityPageGio(this, "个人中心", "关注", upGioPageMode, upGioPageType);
        }

        mCurrentUserId = SocialLoginUtils.getUserId();

        service = com.rm.lib.basemodule.route.RouterManager.getInstance().getService(ILoginService.class);

        if (service != null) {

            // Login, logout and token events arrive through onLogin, onLogout and onTokenChange
            // until onDestroy removes this listener.
            service.setLoginStateChangeListener(this);
        }
    }


    @Override
    protected void setUpView() {
        super.setUpView();
        rv = findViewById(R.id.rv_list);
        tvEmptyHint = findViewById(R.id.social_platform_empty_tv_hint);
        tvEmptyGo = findViewById(R.id.tv_go_publish);

        // Tints the back icon black.
        if (ivBack != null) {

            ivBack.setImageTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
        }

        // Only the follow type gets the follow title; every other value gets the fans title.
        if (TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FOLLOW)) {

            setFollowTitle();
        } else {
            setFansTitle();
        }

        initRecyclerView();

        // The loader stays until a presenter callback switches the state.
        showSocialLoading();
        getFansOrFollowsInfo(1);

        if (tvRightMenu != null) {

            // Clicks on the right menu are throttled to one per 1000 ms and open the friend search
            // page.
            RxUtils.clicks(tvRightMenu, 1000L, o -> {

                SocialMainRouterNavigator.navToSerrchFriendsPage();
            });
        }
    }

    /**
     * Requests one page of 20 rows. The last argument is true for the fans list and false
     * otherwise. Nothing is requested while userId is empty or the presenter is missing.
     */
    private void getFansOrFollowsInfo(int pageNum) {

        if (!TextUtils.isEmpty(userId) && mPresenter != null) {

            mPresenter.getPersonalSpaceFansOrFollowInfo(userId, pageNum, 20, TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FANS));
        }
    }

    /**
     * setOnLoadMoreListener is bound to rv, so setUpView must look up rv before calling this.
     */
    private void initRecyclerView() {

        mAdapter = new RecyclerMultiItemTypeAdapter<>();
        // Row delegates for users and dividers; rows that no delegate claims use the default
        // layout.
        mAdapter.addItemType(new SocialPersonalSpaceFansOrFollowDelegate());
        mAdapter.addItemType(new SocialPersonalSpaceDividerDelegate());
        mAdapter.setDefaultViewTypeLayout(R.layout.social_item_default_layout);
        mAdapter.setLoadMoreView(new SocialFooterView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, rv);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(mAdapter);
    }

    /**
     * Prepares the empty state from the page type and whether the list belongs to the logged-in
     * user.
     */
    private void initEmpty() {

        if (tvEmptyGo != null) {

            // The action button appears only on the owner's own list: "去发帖" for fans and "添加好友"
            // for follows. Both cases also hide the right menu.
            if (TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FANS)
                    && TextUtils.equals(userId, SocialLoginUtils.getUserId())) {

                tvEmptyGo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvEmptyGo, View.VISIBLE);
                tvRightMenu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvRightMenu, View.GONE);
                tvEmptyGo.setText("去发帖");
            } else if (TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FOLLOW)
                    && TextUtils.equals(userId, SocialLoginUtils.getUserId())) {

                tvEmptyGo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvEmptyGo, View.VISIBLE);
                tvRightMenu.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvRightMenu, View.GONE);
                tvEmptyGo.setText("添加好友");
            } else {

                tvEmptyGo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvEmptyGo, View.GONE);
            }
        }

        // Each hint text has a variant for the owner and one for others.
        if (tvEmptyHint != null && TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FANS)) {

            if (TextUtils.equals(userId, SocialLoginUtils.getUserId())) {

                tvEmptyHint.setText(getString(R.string.social_my_fans_empty_hint));
            } else {

                tvEmptyHint.setText(getString(R.string.social_other_fans_empty_hint));
            }
        } else if (tvEmptyHint != null && TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FOLLOW)) {

            if (TextUtils.equals(userId, SocialLoginUtils.getUserId())) {

                tvEmptyHint.setText(getString(R.string.social_my_follow_empty_hint));
            } else {

                tvEmptyHint.setText(getString(R.string.social_other_follow_empty_hint));
            }
        }

        if (tvEmptyGo != null) {

            // A new throttled handler is registered each time the empty state is prepared.
            RxUtils.clicks(tvEmptyGo, 1000L, o -> {

                // The fans branch does not recheck ownership, because the button is visible only
                // on the owner's list. It opens main tab "1002" and then the switcher module's
                // stage path when that provider exists.
                if (TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FANS)) {

                    RwSocialRecommendNavigator.navToMainTabFragment("1002");
                    SwitcherRouterConstantsProvider service = com.rm.lib.basemodule.route.RouterManager.getInstance().getService(SwitcherRouterConstantsProvider.class);

                    if (service != null) {

                        com.rm.lib.basemodule.route.RouterManager.getInstance().navigation(service.getSwitcherModuleStagePath());
                    }
                } else if (TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FOLLOW)
                        && TextUtils.equals(userId, SocialLoginUtils.getUserId())) {

                    SocialMainRouterNavigator.navToSerrchFriendsPage();
                }
            });
        }
    }

    @Override
    protected View.OnClickListener statusRetryListener() {
        // Retry from the error state is debounced to 1000 ms per view, resets the page count and
        // reloads page 1.
        return (View.OnClickListener) v -> {
            VdsAgent.lambdaOnClick(v);

            if (DebouncingUtils.isValid(v, 1000)) {

                mPage = 0;
                getFansOrFollowsInfo(1);
            }
        };
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // Reloads after an attention change reported while this screen was away.
        if (isChanged) {
            mPage = 0;
            getFansOrFollowsInfo(1);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void setFansTitle() {

        // For example, no page_type extra gives "粉丝". An id equal to the logged-in user gives
        // "我的粉丝", and any other id gives "Ta的粉丝".
        if (isFansTitle) {
            titleName = "粉丝";
        } else if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, SocialLoginUtils.getUserId())) {
            titleName = "我的粉丝";
        } else {
            titleName = "Ta的粉丝";
        }

        setTitleName(titleName);
    }

    private void setFollowTitle() {

        // Only the owner's follow list gets the "添加好友" right menu.
        if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, SocialLoginUtils.getUserId())) {

            titleName = "我的关注";
            setTitleRightMenu("添加好友", "#333333");
        } else {

            titleName = "Ta的关注";
        }

        setTitleName(titleName);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // When check() returns true the click is dropped.
        if (SocialOnClickUtils.check()) {

            return;
        }

        List<SocialPersonalSpaceFansOrFollowViewData> data = mAdapter.getData();

        // The bounds check ignores positions that no longer exist in the adapter data.
        if (data.size() != 0 && data.size() > position) {

            SocialPersonalSpaceFansOrFollowViewData fansData = data.get(position);

            if (fansData == null) {

                return;
            }

            if (TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FANS)) {

                // The last argument tells the personal-space page which list the user came from.
                SocialMainRouterNavigator.navToPersonalSpacePage(fansData.getUserId(), upGioPageMode, "粉丝");
            } else {

                SocialMainRouterNavigator.navToPersonalSpacePage(fansData.getUserId(), upGioPageMode, "关注");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Both are needed below: the adapter to read the row and the presenter to send the follow
        // change.
        if (null == mAdapter || null == mPresenter) {

            return;
        }

        if (SocialOnClickUtils.check()) {

            return;
        }

        List<SocialPersonalSpaceFansOrFollowViewData> data = mAdapter.getData();

        if (data.size() != 0 && data.size() > position) {

            SocialPersonalSpaceFansOrFollowViewData fansData = data.get(position);

            if (fansData == null) {
                return;
            }

            int viewId = view.getId();

            if (viewId == R.id.tv_follow) {

                // Guests are sent to login and no request is made.
                if (!SocialLoginUtils.checkLogin()) {
                    SocialLoginUtils.gotoLogin();
                    return;
                }

                SocialFriendAttendRequest socialFriendAttendRequest = new SocialFriendAttendRequest();
                // The row position travels with the request and comes back through
                // SocialFriendAttendData.getExtra(). onGetFollowSuccess updates whatever row sits
                // at that index when the reply arrives.
                socialFriendAttendRequest.setExtra(position);
                socialFriendAttendRequest.setWatchedUid(fansData.getUserId());
                socialFriendAttendRequest.setWatchingUid(mCurrentUserId);
                // Sends the current status, and the presenter works out the change from it.
                socialFriendAttendRequest.setState(fansData.getFollowStatus());

                mPresenter.changeUserWatchInfo(socialFriendAttendRequest);

                // Analytics label: "我的" or "Ta的" combined with the page type, plus the status
                // before the change.
                if (TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FOLLOW)) {

                    //gio 关注页——关注按钮点击
                    if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, SocialLoginUtils.getUserId())) {

                        SocialGioUtils.followClickGio("我的关注", fansData.getFollowStatus());
                    } else {

                        SocialGioUtils.followClickGio("Ta的关注", fansData.getFollowStatus());
                    }
                } else {
                    //gio 粉丝页——关注按钮点击
                    if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, SocialLoginUtils.getUserId())) {

                        SocialGioUtils.followClickGio("我的粉丝", fansData.getFollowStatus());
                    } else {

                        SocialGioUtils.followClickGio("Ta的粉丝", fansData.getFollowStatus());
                    }

                }

            } else if (viewId == R.id.iv_avatar) {
                //跳转该用户的个人空间
                if (TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FANS)) {

                    SocialMainRouterNavigator.navToPersonalSpacePage(fansData.getUserId(), upGioPageMode, "粉丝");
                } else {

                    SocialMainRouterNavigator.navToPersonalSpacePage(fansData.getUserId(), upGioPageMode, "关注");
                }

            }
        }
    }


    @Override
    public void onAttentionStateChanged(String userId, String userName) {

        isChanged = true;
    }

    @Override
    public void onLoadMoreRequested() {

        // For example, after two successful pages mPage is 2, so page 3 is requested.
        getFansOrFollowsInfo(mPage + 1);
    }

    @Override
    public void onLoadGetFansOrFollowInfo() {

        // The loader is shown again only when mStatus is 3 or 4; in other states the current view
        // stays.
        if (mStatus == 3 || mStatus == 4) {

            showSocialLoading();
        }
    }

    @Override
    public void onNoFansOrFollowsData() {

        initEmpty();
        // The adapter is cleared as well, so no stale rows remain behind the empty view.
        showSocialEmpty();

        if (mAdapter != null) {

            mAdapter.setNewData(null);
        }
    }

    @Override
    public void onNoMoreFansOrFollowsData(List<SocialPersonalSpaceFansOrFollowViewData> data, int pageNum) {

        showSocialContent();

        // The right menu stays visible only on the owner's follow list; in every other case it is
        // hidden.
        if (tvRightMenu != null && TextUtils.equals(pageType, SocialCommonConstants.KEY_PAGE_TYPE_FOLLOW) && TextUtils.equals(userId, SocialLoginUtils.getUserId())) {

            tvRightMenu.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRightMenu, View.VISIBLE);
        } else {

            tvRightMenu.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRightMenu, View.GONE);
        }

        if (mAdapter != null) {

            if (data != null) {

                // Page 1 replaces the rows and later pages are appended. loadMoreEnd stops further
                // load-more requests. mPage is not incremented here.
                if (pageNum == 1) {

                    mAdapter.setNewData(data);
                } else {

                    mAdapter.addData(data);
                }
            }

            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onGetFansOrFollowInfoSuccess(List<SocialPersonalSpaceFansOrFollowViewData> data) {

        showSocialContent();

        // A reload sets mPage to 0, so the first success makes it 1 and replaces the rows. Each
        // later success appends, and loadMoreComplete allows the next load-more.
        mPage += 1;

        if (mPage == 1) {

            mAdapter.setNewData(data);
            mAdapter.loadMoreComplete();
        } else {

            if (mAdapter != null) {

                if (data != null) {

                    mAdapter.addData(data);
                }

                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onGetFansOrFollowInfoFailed() {

        showSocialError();
    }

    @Override
    public void onGetFollowSuccess(SocialFriendAttendData data) {

        if (mAdapter != null && data != null) {

            // The position stored by onItemChildClick; the size check skips replies whose row is
            // gone.
            int position = (int) data.getExtra();

            List<SocialPersonalSpaceFansOrFollowViewData> adapterData = mAdapter.getData();

            if (adapterData.size() > position && adapterData.size() != 0) {

                adapterData.get(position).setFollowStatus(data.getState());

                // Passing false as a payload lets the delegate rebind just the follow state
                // instead of the whole row.
                mAdapter.notifyItemChanged(position, false);
            }
        }
    }

    @Override
    public void onGetFollowFailed() {

        // Shows a short "网络异常" toast.
        MGToast.showShortToast(this, "网络异常");
    }

    @Override
    protected void onDestroy() {
        // Detaches from the presenter and drops the login listener before the base teardown.
        if (mPresenter != null) {
            mPresenter.onUnSubscribe();
        }

        if (service != null) {
            service.removeLoginStateChangeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    public void onLogin() {

        // Refreshes the id used as watching uid. The userId field is not re-read, so the list
        // keeps the owner chosen in initData.
        mCurrentUserId = SocialLoginUtils.getUserId();

        mPage = 0;
        getFansOrFollowsInfo(1);
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onTokenChange() {

        // Waits 1000 ms on a Handler tied to the calling thread's Looper, then reloads from page
        // 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = 0;
                getFansOrFollowsInfo(1);
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The remaining lifecycle overrides only wrap the super calls with NBS tracing and
        // state-monitor calls.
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

}
