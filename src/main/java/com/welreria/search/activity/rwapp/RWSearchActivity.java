/*
 * Runs a keyword search screen with one tab per result category, switching between an idle state
 * (history and hot-word tags shown by SearchEmptyView) and a results list whose adapter class
 * depends on the selected tab's type code. Dagger injects two presenters in setUpSearchData, and
 * both subscribe this view, so their answers come back through the show* callbacks. Each new
 * search started here goes through refreshData, which resets pageNo to 1 and calls loadData with
 * the current searchType. Every result callback drops data whose type no longer matches
 * searchType, so a late response for another tab cannot overwrite the current list. Tapping a
 * result routes through RouterManager to a detail page chosen by the item's class or view type.
 */
package com.welreria.search.activity.rwapp;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SearchJumpHandlerService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.rm.lib.res.r.route.login.LoginRouteProvider;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.rm.lib.res.r.route.supervipservice.GlobalSearchRouteProvider;
import com.welreria.search.R;
import com.welreria.search.activity.base.SearchBaseRecyclerViewActivity;
import com.welreria.search.adapter.SearchActiveAdaper;
import com.welreria.search.adapter.SearchAllAdapter;
import com.welreria.search.adapter.SearchAssociativeAdapter;
import com.welreria.search.adapter.SearchForumAdapter;
import com.welreria.search.adapter.SearchNewsAdapter;
import com.welreria.search.adapter.SearchTopicAdapter;
import com.welreria.search.bean.vo.SearchActivityInfoVo;
import com.welreria.search.bean.vo.SearchAppInfoVo;
import com.welreria.search.bean.vo.SearchForumInfoVo;
import com.welreria.search.bean.vo.SearchInfoVo;
import com.welreria.search.bean.vo.SearchNewsInfoVo;
import com.welreria.search.bean.vo.SearchTopicInfoVo;
import com.welreria.search.constants.SearchConstants;
import com.welreria.search.di.SearchBusinessProvider;
import com.welreria.search.di.component.DaggerSearchComponent;
import com.welreria.search.mvp.contract.ISearchContract;
import com.welreria.search.widget.SearchCleanHistoryDialog;
import com.welreria.search.widget.SearchEmptyView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * <pre>
 *     @desc R版APP_搜索主页面
 * </pre>
 */
public class RWSearchActivity extends SearchBaseRecyclerViewActivity implements ISearchContract.ISearchView, BaseQuickAdapter.OnItemClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Both presenters stay null until the Dagger inject call in setUpSearchData; this one runs
     * querySearchInfo for the current type, keyword and page.
     */
    @Inject
    ISearchContract.ISearchPresenter presenter;
    /**
     * Fetched in setUpSearchView and read only by jumpPageBeforeJudgeLogin, which checks whether a
     * user token exists.
     */
    private ILoginService loginService;
    /**
     * Handles hot words and search history, including adding, querying and clearing entries; it is
     * subscribed with this view, so its results arrive through the view callbacks.
     */
    @Inject
    ISearchContract.ISearchPublicPresenter searchPublicPresenter;

    protected TabLayout tabLayout;
    /**
     * Tab captions from R.array.search_tab_titles. The caption at each index must line up with the
     * type code at the same index in SearchConstants.TAB_TYPES, because handleTitle maps tab
     * position to type code that way and the look-more handler maps a plate name back to an index
     * by matching captions.
     */
    private String[] titles;
    /**
     * Type code of the current tab. It picks the adapter in getAdapter, is sent with every query,
     * and decides which show* callback may touch the list.
     */
    private String searchType;

    private EditText etSearch;
    private View ivClearInput;
    private View tvCancel;
    /**
     * Inflated from a ViewStub the first time suggestions arrive and reused afterwards; it stays
     * null until then, so hideAssociativeView checks it first.
     */
    private View viewAssociative;
    private RecyclerView recyclerViewAssociative;
    /**
     * Created lazily, together with its RecyclerView setup, by inflateAssociateView.
     */
    private SearchAssociativeAdapter searchAssociativeAdapter;
    /**
     * Copy of the latest hot words. When the input becomes blank, the text watcher shows the hot
     * tag area again only if this list is non-empty.
     */
    private ArrayList<String> mHotData = new ArrayList<>();
    private SearchEmptyView searchEmptyView;
    /**
     * Cleared whenever a search starts from a suggestion, a hot or history tag, or the keyboard
     * action. It is set again when a show* callback for the active type has filled the list.
     */
    private boolean canAssociativeWordsSearch = true;

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.search_activity_layout;
    }


    /**
     * Builds the view side: it binds the input, tabs and buttons and creates the SearchEmptyView
     * over fl_content_search. setUpSearchData reads etSearch, so this must run before it.
     */
    @Override
    protected void setUpSearchView() {
        super.setUpSearchView();
        loginService = SearchBusinessProvider.getInstance().getLoginService();
        setToolbarVisible(false);
        searchEmptyView = new SearchEmptyView(this, (FrameLayout) findViewById(R.id.fl_content_search));
        clearRecyclerViewFocus();
        // The results list stays invisible until loadData or showContent makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.INVISIBLE);
        //点击输入框自动弹出键盘
        etSearch = contentView.findViewById(R.id.edit_search);
        // Focus is requested in a posted runnable, so it runs after the current setup pass. The
        // focusable flags are set first because requestFocus has no effect on a view that cannot
        // take focus.
        etSearch.post(new Runnable() {
            @Override
            public void run() {
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
            }
        });
        tabLayout = contentView.findViewById(R.id.tabLayout);
        ivClearInput = contentView.findViewById(R.id.iv_clear_input);
        tvCancel = findViewById(R.id.tv_cancel);
        // initTabLayout needs tabLayout to be bound above. Its call to handleTitle(0) sets
        // searchType for the first time.
        initTabLayout();
    }

    /**
     * Injection comes first because every presenter call below depends on the injected fields.
     * Both presenters then subscribe this view before any query. Hot words and history are
     * requested at once, and searchType starts at the first type code.
     */
    @Override
    protected void setUpSearchData() {
        DaggerSearchComponent.builder().searchBusinessComponent(SearchBusinessProvider.getInstance().getBusinessComponent())
                .build().inject(this);
        if (presenter != null) {
            presenter.onSubscribe(this);
        }
        if (searchPublicPresenter != null) {
            searchPublicPresenter.onSubscribe(this);
        }
        //查询热搜关键字
        if (searchPublicPresenter != null) {
            searchPublicPresenter.queryHotSearch();
        }
        hideLoading();
        if (searchPublicPresenter != null) {
            searchPublicPresenter.queryHistorySearch();
        }
        searchType = SearchConstants.TAB_TYPES[0];
        //主动查询接口
        if (!getString(R.string.search_input_hint).equals(etSearch.getHint().toString()) || !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            refreshData();
        }

    }

    /**
     * Shows the suggestion panel for the given words. The ViewStub is inflated only on the first
     * call, and the cached view is reused after that.
     */
    private void inflateAssociateView(List<String> suggest) {
        if (viewAssociative == null) {
            ViewStub viewStub = findViewById(R.id.view_associative);
            viewAssociative = viewStub.inflate();
        }
        if (viewAssociative == null) {
            return;
        }
        viewAssociative.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(viewAssociative, View.VISIBLE);
        // The adapter and its list are built only once; later calls just swap the data through
        // setNewData below.
        if (searchAssociativeAdapter == null || recyclerViewAssociative == null) {
            recyclerViewAssociative = viewAssociative.findViewById(R.id.recyclerView);
            recyclerViewAssociative.setLayoutManager(new LinearLayoutManager(this));
            searchAssociativeAdapter = new SearchAssociativeAdapter();
            recyclerViewAssociative.setAdapter(searchAssociativeAdapter);
            searchAssociativeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Picking a suggestion hides the panel, puts the word in the field with the
                    // cursor at its end, and searches it. A null item skips the cursor move.
                    canAssociativeWordsSearch = false;
                    String keyWord = searchAssociativeAdapter.getItem(position);
                    viewAssociative.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewAssociative, View.GONE);
                    etSearch.setText(keyWord);
                    if (keyWord != null) {
                        etSearch.setSelection(keyWord.length());
                    }
                    refreshData();
                }
            });
        }
        searchAssociativeAdapter.setNewData(suggest);
    }

    /**
     * Adds one tab per caption, each with a custom title view. handleTitle styles tabs by reaching
     * into that view's tv_title, so every tab is expected to carry it.
     */
    private void initTabLayout() {
        titles = getResources().getStringArray(R.array.search_tab_titles);
        // TabLayout's own indicator is hidden; handleTitle draws the underline as a compound
        // drawable on the selected title instead.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                View view = View.inflate(RWSearchActivity.this, R.layout.search_layout_item_tabtitle, null);
                TextView textView = view.findViewById(R.id.tv_title);
                textView.setText(titles[i]);
                tab.setCustomView(view);
            }
        }
        // Styles the first tab as selected before the listener is attached, so this call does not
        // start a search.
        handleTitle(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                handleTitle(tab.getPosition());
                refreshData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected also reruns the search, so it works as a
            // refresh for the current type.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                handleTitle(tab.getPosition());
                refreshData();
            }
        });
    }

    /**
     * Pull-to-refresh is allowed only while the hot-word area is hidden and the field holds at
     * least one character (spaces count). Even then, the base class must also agree.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return searchEmptyView.isHideHotLayout() && etSearch.getText().toString().length() > 0 &&
                super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    protected void resetAdapter() {
        super.resetAdapter();
    }

    /**
     * Maps tab position to a type code through SearchConstants.TAB_TYPES, rebuilds the adapter
     * only when the code changes, and restyles every tab. Example: moving from position 0 to 2
     * with distinct codes sets searchType to TAB_TYPES[2] and resets and reattaches the adapter.
     * Tab 2 then gets the selected color, bold text and underline, and all other tabs are reset to
     * plain.
     */
    private void handleTitle(int position) {
        String plateCode = SearchConstants.TAB_TYPES[position];
        // searchType is assigned before the rebuild because getAdapter picks the adapter class
        // from it. An empty code leaves the old adapter in place but is still stored below.
        if (!TextUtils.isEmpty(plateCode) && !plateCode.equals(searchType)) {
            searchType = plateCode;
            resetAdapter();
            setRecyclerViewAdapter();
        }

        searchType = plateCode;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i != position) {
                ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).setTextColor(0xff455873);
                ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, null);
            } else {
                ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).setTextColor(0xff008fba);
                ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.search_underline_privilege_blue);
                // measure(0, 0) passes an unspecified measure spec, so the measured width is the
                // title's text width even before layout. The underline is sized to that width and
                // to the drawable's minimum height. setCompoundDrawables needs those bounds set
                // beforehand, unlike the intrinsic-bounds variant.
                tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title).measure(0, 0);
                drawable.setBounds(0, 0, ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getMeasuredWidth(), drawable.getMinimumHeight());
                ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).setCompoundDrawables(null, null, null, drawable);
            }
        }
    }

    /**
     * Wires the input listeners, the clear and cancel buttons, and the list item listeners after
     * the base class has set up its own events.
     */
    @Override
    protected void addSearchEvent() {
        super.addSearchEvent();
        setTextChangedListener();
        ivClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clearing the text fires the TextWatcher below, which returns the screen to the
                // idle history and hot-word state.
                etSearch.setText("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                KeyboardUtils.hideSoftInput(etSearch);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setAdapterEvent();
    }

    /**
     * Attaches click handlers to the current adapter. It runs again from setRecyclerViewAdapter
     * because a tab change replaces the adapter, and the new instance would otherwise have no
     * listeners. It does nothing while adapter is null.
     */
    private void setAdapterEvent() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items from the mixed adapter are SearchInfoVo wrappers and are routed by
                    // view type: 1 app, 2 activity, 3 news, 4 forum, 5 topic. Any other view type
                    // is ignored. Items from the single-type adapters are matched by class
                    // instead.
                    Object object = adapter.getData().get(position);
                    if (object instanceof SearchInfoVo) {
                        int itemViewType = adapter.getItemViewType(position);
                        SearchInfoVo searchInfoVo = (SearchInfoVo) object;
                        if (3 == itemViewType) {
                            // News opened from the mixed list passes false and skips the login
                            // check. A news item from its own tab passes true and needs a user
                            // token.
                            openSearchNewsPage(searchInfoVo.getSearchNewsInfoVo(), false);
                        } else if (4 == itemViewType) {
                            openSearchForumPage(searchInfoVo.getSearchForumInfoVo());
                        } else if (2 == itemViewType) {
                            openSearchActivityPage(searchInfoVo.getSearchActivityInfoVo());
                        } else if (1 == itemViewType) {
                            openSearchAppPage(searchInfoVo.getSearchAppInfoVo());
                        } else if (5 == itemViewType) {
                            openSearchTopicPage(searchInfoVo.getSearchTopicInfoVo());
                        }
                    } else if (object instanceof SearchNewsInfoVo) {
                        SearchNewsInfoVo searchNewsInfoVo = (SearchNewsInfoVo) object;
                        openSearchNewsPage(searchNewsInfoVo, true);
                    } else if (object instanceof SearchActivityInfoVo) {
                        SearchActivityInfoVo searchAllActivityInfoVo = (SearchActivityInfoVo) object;
                        openSearchActivityPage(searchAllActivityInfoVo);
                    } else if (object instanceof SearchAppInfoVo) {
                        SearchAppInfoVo searchAppInfoVo = (SearchAppInfoVo) object;
                        openSearchAppPage(searchAppInfoVo);
                    } else if (object instanceof SearchForumInfoVo) {
                        SearchForumInfoVo searchForumInfoVo = (SearchForumInfoVo) object;
                        openSearchForumPage(searchForumInfoVo);
                    } else if (object instanceof SearchTopicInfoVo) {
                        SearchTopicInfoVo searchTopicInfoVo = (SearchTopicInfoVo) object;
                        openSearchTopicPage(searchTopicInfoVo);
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Look more on a section finds the tab whose caption equals the section's
                    // plate name and selects it, which fires onTabSelected and searches that type.
                    // With no match, index stays 0; if several captions match, the last one wins.
                    if (view.getId() == R.id.tv_look_more) {
                        Object object = adapter.getData().get(position);
                        if (object instanceof SearchInfoVo) {
                            SearchInfoVo searchInfoVo = (SearchInfoVo) object;
                            String plateCode = searchInfoVo.getPlateName();
                            int index = 0;
                            if (titles != null) {
                                for (int i = 0; i < titles.length; i++) {
                                    if (titles[i].equals(plateCode)) {
                                        index = i;
                                    }
                                }
                            }
                            tabLayout.getTabAt(index).select();
                        }
                    }
                }
            });
        }
    }

    /**
     * 跳转活动详情页面
     */
    private void openSearchActivityPage(SearchActivityInfoVo searchAllActivityInfoVo) {
        // Puts the item id under the social extra's activity-detail key. Nothing happens if the
        // social route service is missing.
        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if (socialRouteProvider != null) {
            Bundle bundle = new Bundle();
            bundle.putString(socialRouteProvider.getSocialExtra().keyActivityDetailId(), searchAllActivityInfoVo.getId());
            RouterManager.getInstance().navigation(socialRouteProvider.getSocialDetailActivityPath(), bundle);
        }
    }

    /**
     * 跳转资讯详情
     */
    private void openSearchNewsPage(SearchNewsInfoVo searchNewsInfoVo, boolean needCheckLogin) {
        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        // Requires the item, the social route service and its extra keys. News reuses the
        // activity-detail id key and adds route_to_rw set to true.
        if (searchNewsInfoVo != null && socialRouteProvider != null &&
                socialRouteProvider.getSocialExtra() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(socialRouteProvider.getSocialExtra().keyActivityDetailId(), searchNewsInfoVo.getId());
            bundle.putBoolean("route_to_rw", true);
            jumpPageBeforeJudgeLogin(socialRouteProvider.getSocialNeswDetailPath(), bundle, needCheckLogin);
        }
    }

    /**
     * 跳转论坛帖子页面
     */
    private void openSearchForumPage(SearchForumInfoVo searchForumInfoVo) {
        SocialRouteProvider socialRouteProvider = RouterManager.getInstance().getService(SocialRouteProvider.class);
        if (searchForumInfoVo != null && socialRouteProvider != null &&
                socialRouteProvider.getSocialExtra() != null) {
            Bundle bundle = new Bundle();
            // The forum id goes through String.valueOf because it is stored with putString.
            bundle.putString(socialRouteProvider.getSocialExtra().keyActivityDetailId(), String.valueOf(searchForumInfoVo.getId()));
            RouterManager.getInstance().navigation(socialRouteProvider.getSocialFriendDetailPath(), bundle);
        }
    }

    /**
     * 跳转话题详情
     */
    private void openSearchTopicPage(SearchTopicInfoVo searchTopicInfoVo) {
        // Topic pages use a fixed route path and a topicId key rather than a route provider.
        Bundle bundle = new Bundle();
        bundle.putString("topicId", searchTopicInfoVo.getId());
        RouterManager.getInstance().navigation("/RCommunityTopic/showTopicDetailPage", bundle);
    }

    /**
     * 跳转应用页面(主要是DS)
     */
    private void openSearchAppPage(SearchAppInfoVo searchAppInfoVo) {
        BrowserRouteProvider browserRouteProvider = RouterManager.getInstance().getService(BrowserRouteProvider.class);
        if (searchAppInfoVo != null && browserRouteProvider != null &&
                browserRouteProvider.getBrowserExtra() != null) {
            // A switch rule of 1 opens the app URL in the browser page. Any other value hands the
            // app code to the native jump handlers.
            if (1 == searchAppInfoVo.getSwitchRule()) {
                //跳转DS
                String appUrl = searchAppInfoVo.getAppUrl();
                Bundle bundle = new Bundle();
                bundle.putString(browserRouteProvider.getBrowserExtra().keyDSUrl(), appUrl);
                RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);
            } else {
                //跳转原生
                String appCode = searchAppInfoVo.getAppCode();
                openNativePage(appCode);
            }
        }
    }

    /**
     * Asks each handler named in SearchConstants.JUMP_HANDLERS, in list order, to open the app
     * code, and stops at the first one that returns true. If none does, or the list is null or
     * empty, the tap does nothing.
     */
    private void openNativePage(String appCode) {
        if (SearchConstants.JUMP_HANDLERS != null && SearchConstants.JUMP_HANDLERS.size() > 0) {
            for (String className : SearchConstants.JUMP_HANDLERS) {
                SearchJumpHandlerService searchJumpHandlerService = (SearchJumpHandlerService) RouterManager.getInstance().getService(className);
                if (searchJumpHandlerService != null && searchJumpHandlerService.handlerJump(this, appCode)) {
                    return;
                }
            }
        }
    }

    /**
     * With needCheckLogin false, navigation always proceeds. With true, it proceeds only when
     * loginService returns a non-empty token; otherwise the login page opens and the target page
     * does not. Example: a news tap from the news tab while no token is stored leads to the login
     * path.
     */
    private void jumpPageBeforeJudgeLogin(String path, Bundle bundle, boolean needCheckLogin) {
        boolean goFlag = false;
        if (needCheckLogin) {
            goFlag = !TextUtils.isEmpty(loginService.getUserToken());
        } else {
            goFlag = true;
        }
        if (goFlag) {
            RouterManager.getInstance().navigation(path, bundle);
        } else {
            LoginRouteProvider loginRouteProvider = RouterManager.getInstance().getService(LoginRouteProvider.class);
            if (loginRouteProvider != null) {
                RouterManager.getInstance().navigation(loginRouteProvider.getLoginModuleLoginPath());
            }
        }
    }

    /**
     * Required by the implemented listener interface. Item taps are handled by the listeners set
     * in setAdapterEvent.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Clears the suggestions and notifies the adapter only when there is something to clear.
     */
    private void resetAssociativeWords() {
        if (searchAssociativeAdapter != null && searchAssociativeAdapter.getData() != null &&
                searchAssociativeAdapter.getData().size() > 0) {
            searchAssociativeAdapter.getData().clear();
            searchAssociativeAdapter.notifyDataSetChanged();
        }
    }

    private void hideAssociativeView() {
        if (viewAssociative != null) {
            viewAssociative.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(viewAssociative, View.GONE);
        }
    }

    private void setTextChangedListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for every editor action, including ones that are then ignored.
                canAssociativeWordsSearch = false;
                // Accepts the send action or an Enter key. A hardware Enter delivers both a down
                // and an up event; only the up event searches, while the down event is consumed so
                // the search does not run twice.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // IME actions usually come without a key event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String keyword = v.getText().toString().trim();
                        // A blank entry is rejected only while the hint is still the default
                        // string; once a hot word is the hint, a blank entry goes on and loadData
                        // substitutes the hot keyword. On rejection, true is returned only when
                        // actionId is 0, which EditorInfo defines as IME_ACTION_UNSPECIFIED.
                        if (TextUtils.isEmpty(keyword) && getString(R.string.search_input_hint).equals(etSearch.getHint().toString())) {
                            showShortToast(getString(R.string.search_input_tip));
                            return actionId == 0;
                        }
                        hideAssociativeView();
                        if (searchPublicPresenter != null) {
                            // The trimmed text goes into history before the search starts. It can
                            // be empty when the hot-keyword path is used.
                            searchPublicPresenter.addSearchHistory(keyword);//添加搜索历史记录
                        }
                        refreshData();
                        return true;
                    } else {
                        return true;
                    }
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button follows whether the text is empty, not whether it is blank, so
                // a field of spaces still shows it.
                int visibility = TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE;
                ivClearInput.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(ivClearInput, visibility);
                // On blank text the screen goes back to idle. History is queried again
                // (showHistorySearch then resets to the first tab type), hot tags reappear if any
                // were loaded, and the tabs and results container are hidden.
                if (s == null || TextUtils.isEmpty(s.toString().trim())) {
                    //全部是空内容的情况
                    //查询历史记录
                    if (searchPublicPresenter != null) {
                        searchPublicPresenter.queryHistorySearch();
                    }
                    if (mHotData != null && mHotData.size() > 0) {
                        searchEmptyView.setGoneHotSearchView(false);
                    }
                    tabLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
                    ptrframelayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(ptrframelayout, View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchEmptyView.setOnHotSearchTagClickListener(new SearchEmptyView.OnHotSearchTagClickListener() {
            @Override
            public void onHotSearchClick(String keyword, int position) {
                // The tag word is put in the field with the cursor at its end. A null word keeps
                // the current text, which is then searched if it is not blank. Unlike history
                // taps, hot tags are not added to history.
                canAssociativeWordsSearch = false;
                if (keyword != null) {
                    etSearch.setText(keyword);
                    etSearch.setSelection(keyword.length());
                }
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    showShortToast(getString(R.string.search_input_tip));
                } else {
                    refreshData();
                }
            }
        });

        searchEmptyView.setOnNetErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Retry reruns the current search only when the field holds non-blank text.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    showShortToast(getString(R.string.search_input_tip));
                } else {
                    refreshData();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        searchEmptyView.setOnHistoryTagClickListener(new SearchEmptyView.OnHistoryTagClickListener() {
            @Override
            public void onHistoryTagClick(String keyword, int position) {
                canAssociativeWordsSearch = false;
                etSearch.setText(keyword);
                etSearch.setSelection(keyword.length());
                // The trimmed field text, not the raw tag, is what gets searched and written back
                // to history.
                String keywordTemp = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keywordTemp)) {
                    showShortToast(getString(R.string.search_input_tip));
                } else {
                    refreshData();
                    if (searchPublicPresenter != null) {
                        searchPublicPresenter.addSearchHistory(keywordTemp);//添加搜索历史记录
                    }
                }
            }

            @Override
            public void onClearHistory() {
                // History is cleared only from the dialog's commit callback. hideLoading resets
                // the empty view right after that call, and showDeleteHistorySearchSuccess does
                // the same again.
                SearchCleanHistoryDialog cleanHistoryDialog = new SearchCleanHistoryDialog(RWSearchActivity.this, new SearchCleanHistoryDialog.CommitClick()
                {
                    @Override
                    public void commit() {
                        searchPublicPresenter.clearHistorySearch();
                        hideLoading();
                    }
                });
                cleanHistoryDialog.show();
                VdsAgent.showDialog((Dialog) cleanHistoryDialog);
            }
        });
    }

    /**
     * Starts a new search from page 1. Offline, it skips the query and goes through
     * showSearchError, which shows the offline state when the field has text.
     */
    private void refreshData() {
        KeyboardUtils.hideSoftInput(this);
        if (!NetworkUtils.isConnected()) {
            showSearchError("");
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabLayout, View.VISIBLE);
            showLoading();
            pageNo = 1;
            loadData(pageNo);
        }
    }

    /**
     * Reads the keyword from the field. An empty field with a non-default hint searches the
     * keyword from GlobalSearchRouteProvider instead and keeps the list hidden on page 1; every
     * other case shows the list. The query is sent only when presenter is set, and the keyword
     * used is then saved under key_search_word.
     */
    @Override
    protected void loadData(int pageNo) {
        String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword) && !getString(R.string.search_input_hint).equals(etSearch.getHint().toString())) {
            keyword = RouterManager.getInstance().getService(GlobalSearchRouteProvider.class).getHotSearchKeyword();
            if (pageNo == 1) {
                recyclerView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView, View.INVISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        }
        if (presenter != null) {
            if (searchEmptyView != null) {
                // Hides the hot-word area whenever a query is sent.
                searchEmptyView.setGoneHotSearchView(true);
            }
            presenter.querySearchInfo(searchType, keyword, pageNo);
            SPUtils.getInstance().put("key_search_word", keyword);
        }
    }

    /**
     * Listeners are reattached after the base class installs the adapter, because they belong to
     * the adapter instance.
     */
    @Override
    protected void setRecyclerViewAdapter() {
        super.setRecyclerViewAdapter();
        setAdapterEvent();
    }

    /**
     * Picks an adapter class by the type code in searchType. The all type and any unmatched code
     * both use SearchAllAdapter.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        BaseQuickAdapter adapter;
        if ("toc-all-r".equals(searchType)) {
            adapter = new SearchAllAdapter();
        } else if ("toc-info-r".equals(searchType)) {
            adapter = new SearchNewsAdapter();
        } else if ("toc-forum-r".equals(searchType)) {
            adapter = new SearchForumAdapter();
        } else if ("toc-activity-r".equals(searchType)) {
            adapter = new SearchActiveAdaper();
        } else if ("toc-topic-r".equals(searchType)) {
            adapter = new SearchTopicAdapter();
        } else {
            adapter = new SearchAllAdapter();
        }
        return adapter;
    }

    @Override
    protected String getEmptyViewText() {
        // With text entered, the empty message quotes the raw, untrimmed input; otherwise the base
        // class text is used.
        if (etSearch != null && !TextUtils.isEmpty(etSearch.getText().toString())) {
            return String.format("未搜索到与\"%s\"匹配的相关结果", etSearch.getText().toString());
        }
        return super.getEmptyViewText();
    }

    /**
     * The mixed result arrives in one response: it always replaces the list and ends paging with
     * loadMoreEnd, whatever loadType is. It is dropped if another tab is active or the field is
     * empty, so a hot-keyword search from an empty field shows nothing here.
     */
    @Override
    public void showSearchAll(List<SearchInfoVo> data, int loadType) {
        if (!"toc-all-r".equals(searchType)) {
            return;
        }

        //如果当前输入框没有值，那么不展示数据
        if (TextUtils.isEmpty(etSearch.getText())) {
            return;
        }
        setNewData(data);
        canAssociativeWordsSearch = true;
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Dropped unless the news type is active. loadType 1 replaces the list, and any other value
     * appends a page.
     */
    @Override
    public void showSearchNews(List<SearchNewsInfoVo> data, int loadType) {
        if (!"toc-info-r".equals(searchType)) {
            return;
        }
        if (loadType == 1) {
            setNewData(data);
        } else {
            updateAdapterData(data);
        }
        canAssociativeWordsSearch = true;
    }

    /**
     * Same rule as showSearchNews, for the forum type.
     */
    @Override
    public void showSearchForum(List<SearchForumInfoVo> data, int loadType) {
        if (!"toc-forum-r".equals(searchType)) {
            return;
        }
        if (loadType == 1) {
            setNewData(data);
        } else {
            updateAdapterData(data);
        }
        canAssociativeWordsSearch = true;
    }


    /**
     * Same rule as showSearchNews, for the activity type.
     */
    @Override
    public void showSearchActive(List<SearchActivityInfoVo> data, int loadType) {
        if (!"toc-activity-r".equals(searchType)) {
            return;
        }
        if (loadType == 1) {
            setNewData(data);
        } else {
            updateAdapterData(data);
        }
        canAssociativeWordsSearch = true;

    }

    /**
     * Same rule as showSearchNews, keyed on the toc-server-r type code.
     */
    @Override
    public void showSearchApp(List<SearchAppInfoVo> data, int loadType) {
        if (!"toc-server-r".equals(searchType)) {
            return;
        }
        if (loadType == 1) {
            setNewData(data);
        } else {
            updateAdapterData(data);
        }
        canAssociativeWordsSearch = true;
    }

    /**
     * Same rule as showSearchNews, for the topic type.
     */
    @Override
    public void showSearchTopic(List<SearchTopicInfoVo> data, int loadType) {
        if (!"toc-topic-r".equals(searchType)) {
            return;
        }
        if (loadType == 1) {
            setNewData(data);
        } else {
            updateAdapterData(data);
        }
        canAssociativeWordsSearch = true;
    }

    /**
     * Replaces mHotData with the new words and uses the first one as the input hint, moving the
     * hint off the default string that setUpSearchData, loadData and the editor action compare
     * against. Example: a list of x and y makes the hint x and builds tags for both. An empty or
     * null list clears mHotData and leaves the hint unchanged.
     */
    @Override
    public void showHotword(List<String> words) {
        mHotData.clear();
        String tempWord = "";
        if (words != null && words.size() > 0) {
            mHotData.addAll(words);
            tempWord = words.get(0);
        }
        if (etSearch != null && words != null && words.size() > 0) {
            etSearch.setHint(new SpannableString(tempWord));
        }
        if (searchEmptyView != null) {
            searchEmptyView.initHotSearchView(words);
        }
    }

    /**
     * Ignored while the field is empty. Otherwise it ends paging, shows the tabs and hides the
     * results container. Offline, it hides the list and puts the empty view in state 4; online, it
     * falls through to showEmpty.
     */
    @Override
    public void showSearchError(String errroMsg) {
        //如果当前输入框没有值，那么不展示数据
        if (TextUtils.isEmpty(etSearch.getText())) {
            return;
        }
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
        searchEmptyView.setLayoutEmpty(0);
        if (tabLayout != null && tabLayout.getVisibility() != View.VISIBLE) {
            tabLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tabLayout, View.VISIBLE);
        }
        if (ptrframelayout != null) {
            ptrframelayout.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(ptrframelayout, View.INVISIBLE);
        }
        if (!NetworkUtils.isConnected()) {
            recyclerView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(recyclerView, View.INVISIBLE);
            if (searchEmptyView != null) {
                searchEmptyView.setLayoutEmpty(4);
                return;
            }
        }
        showEmpty();
    }

    /**
     * If hot words fail to load, the hot area is kept hidden.
     */
    @Override
    public void showHotwordFail() {
        if (searchEmptyView != null) {
            searchEmptyView.setGoneHotSearchView(true);
        }
    }

    @Override
    public void showAssociateList(List<String> associateWords) {
        inflateAssociateView(associateWords);
    }

    /**
     * Fills the history tags and switches the empty view to state 1. It then calls handleTitle(0),
     * which restyles the first tab and sets searchType to its code (rebuilding the adapter if the
     * code differs) without calling select on that tab.
     */
    @Override
    public void showHistorySearch(List<String> historyWords) {
        if (searchEmptyView != null) {
            searchEmptyView.initHistoryView(historyWords);
            searchEmptyView.setLayoutEmpty(1);
            handleTitle(0);
        }
    }

    @Override
    public void showDeleteHistorySearchSuccess() {
        hideLoading();
    }

    /**
     * showLoading and hideLoading only switch the empty view between states 2 and 0; they do not
     * change the list.
     */
    @Override
    public void showLoading() {
        if (searchEmptyView != null) {
            searchEmptyView.setLayoutEmpty(2);
        }
    }

    @Override
    public void hideLoading() {
        if (searchEmptyView != null) {
            searchEmptyView.setLayoutEmpty(0);
        }
    }

    private void syncHistorySearch() {
        if (searchPublicPresenter != null) {
            searchPublicPresenter.syncHistorySearch();
        }
    }

    /**
     * Gives the empty view the trimmed keyword, switches it to state 3, and hides the results
     * list.
     */
    @Override
    public void showEmpty() {
        if (searchEmptyView != null) {
            searchEmptyView.setSearchKeyword(etSearch.getText().toString().trim());
            searchEmptyView.setLayoutEmpty(3);
        }
        this.recyclerView.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(this.recyclerView, View.INVISIBLE);
    }

    @Override
    protected void onNextViewDelegateVisible(IViewDelegate nextViewDelegate) {
        super.onNextViewDelegateVisible(nextViewDelegate);
    }

    @Override
    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
    }


    /**
     * Both presenters are detached from this view before the base teardown. Each is null-checked
     * because injection may not have run.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onUnSubscribe();
        }
        if (searchPublicPresenter != null) {
            searchPublicPresenter.onUnSubscribe();
        }
        super.onDestroy();
    }

    /**
     * The lifecycle overrides from here on only add instrumentation calls around the super call.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
}
