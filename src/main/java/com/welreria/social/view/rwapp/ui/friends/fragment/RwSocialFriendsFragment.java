/*
 * Shows one forum board as a screen: a board picker, category tabs, a notice list, a sort picker
 * and a paged article list with pull-to-refresh and load-more. Loading runs as a chain:
 * onLazyInited or setRefreshData asks for the board list, setQueryListBlockSuccess settles on the
 * selected board and saves it, then requests the notices, one page of articles and, when logged
 * in, the post templates. Every picker and retry path ends in setRefreshData, either directly or
 * through the refresh layout's onRefreshBegin. The fields blockId, concreteType and orderLabel act
 * as the shared filter state. The fields page, startDate, hotSpot and isRefresh are the paging
 * cursor, which the article success callback advances.
 */
package com.welreria.social.view.rwapp.ui.friends.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.rm.lib.basemodule.base.BaseAppFragment;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.BaseUrlConfig;
import com.rm.lib.res.r.interfaces.LoginStateChangeListener;
import com.rm.lib.res.r.provider.ILoginService;
import com.welreria.social.R;
import com.welreria.social.contract.RwSocialFriendsContract;
import com.welreria.social.model.dto.RwSocialFriendsArticleNoticesRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryAppListArticleRequst;
import com.welreria.social.model.dto.RwSocialFriendsQueryArticleRequest;
import com.welreria.social.model.dto.RwSocialFriendsQueryListBlockRequest;
import com.welreria.social.model.vo.RwSocialFriendsArticleNoticesResponseData;
import com.welreria.social.model.vo.RwSocialFriendsNewData;
import com.welreria.social.model.vo.RwSocialFriendsQueryAppListArticleResponeseData;
import com.welreria.social.model.vo.RwSocialFriendsQueryArticleTemplatesData;
import com.welreria.social.model.vo.RwSocialFriendsQueryListBlockResponseData;
import com.welreria.social.model.vo.RwSocialFriendsWayData;
import com.welreria.social.util.RwSocialFriendsDpToPxUtile;
import com.welreria.social.util.RwSocialRecommendImageLoader;
import com.welreria.social.util.RwSocialRecommendNavigator;
import com.welreria.social.util.SocialLoginUtils;
import com.welreria.social.util.cache.RwSocialFriendsViewHistoryDiskLruUtils;
import com.welreria.social.util.init.BusinessProvider;
import com.welreria.social.view.rwapp.di.component.DaggerRwSocialFriendsComponent;
import com.welreria.social.view.rwapp.ui.RwSocialRefreshView;
import com.welreria.social.view.rwapp.ui.friends.SocialMonumentedStation;
import com.welreria.social.view.rwapp.ui.friends.adapter.RwSocialFriendsContentAdapter;
import com.welreria.social.view.rwapp.ui.friends.adapter.RwSocialFriendsCustomLoadMoreView;
import com.welreria.social.view.rwapp.ui.friends.adapter.RwSocialFriendsNewAllAdapter;
import com.welreria.social.view.rwapp.ui.friends.adapter.RwSocialFriendsWayAdapter;
import com.welreria.social.view.widget.floating.RwSocialFriendsBtnTouchListener;
import com.welreria.social.view.widget.floating.RwSocialFriendsRegisterDialog;
import com.welreria.social.view.widget.popupwidow.RwSocialFriendsNewPopupWindow;
import com.welreria.social.view.widget.popupwidow.RwSocialFriendsWayPopupWindow;
import com.welreria.social.view.widget.refresh.SocialPtrRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as its own pull-to-refresh handler and login listener; initView registers it as the login
 * listener and onDestroyView removes it.
 */
public class RwSocialFriendsFragment extends BaseAppFragment implements View.OnClickListener, RwSocialFriendsContract.RwSocialFriendsView, RwSocialRefreshView, LoginStateChangeListener, PtrHandler {

    /**
     * Keys into SharePreferenceHelper under which setSaveLocal stores the chosen board and
     * initView reads it back; startPost also reuses the id and name keys as Bundle keys.
     */
    public static final String KEY_BLOCK_ID = "key_block_id";
    public static final String KEY_BLOCK_NAME = "key_block_name";
    public static final String KEY_BLOCKIMAGE = "key_block_image";
    public static final String KEY_BLOCKDATA = "key_block_data";
    /**
     * Used only for the notice request, so notices come from this fixed board whatever board the
     * user picks.
     */
    public static final String QUERY_FORUM_LIST_BLOCKID = "1";//论坛ID，就传1
    /**
     * Filled by the Dagger component built in initData; initView reads saved board data from it,
     * so injection has to happen first.
     */
    @Inject
    SharePreferenceHelper sharePreferenceHelper;
    private ImageView iv_top = null;
    private RecyclerView rv_way = null;
    private RecyclerView rv_all_new = null;
    private RecyclerView rv_content = null;
    private LinearLayout ll_all_new = null;
    private RelativeLayout rl_square_type = null;
    private TextView tv_square_type = null;
    private ImageView iv_square_type = null;
    private RelativeLayout rl_new_type = null;
    private TextView tv_new_type = null;
    private ImageView iv_new_type = null;
    private RelativeLayout rl_top_img = null;
    private ImageView iv_forum_root = null;
    private SocialPtrRefreshLayout refresh = null;
    private AppBarLayout appBarLayout = null;

    private View rl_frameLayout = null;
    private LinearLayout ll_net_error = null;
    private LinearLayout ll_net_empty = null;
    private LinearLayout ll_net_on_loading = null;
    private TextView tv_retry_btn = null;
    private RwSocialFriendsRegisterDialog rwSocialFriendsRegisterDialog;
    /**
     * Parallel arrays: label i pairs with id i. setRwSocialFriendsWayData walks the label array's
     * length and indexes both, so the two lengths must match. Id "1" at index 0 matches the
     * default concreteType.
     */
    private String[] wayData = {"全部","精华","提车","试乘试驾"};
    private String[] wayDataId = {"1","3","4","5"};
    /**
     * Tab models built in initData; the tab click handler marks exactly one of them as clicked.
     */
    private List<RwSocialFriendsWayData> wayList = new ArrayList<RwSocialFriendsWayData>();
    /**
     * Board list handed to the board popup. It is seeded from the saved JSON in initView and later
     * replaced by the server list, with the selected board moved to the front.
     */
    private List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> mWaySquareList = new ArrayList<RwSocialFriendsQueryListBlockResponseData.RowsEntity>();

    /**
     * Same list instance that is handed to the content adapter's constructor; the click handler
     * indexes it by adapter position, so it must stay in step with what the adapter shows.
     */
    private List<RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity> contentDataList = new ArrayList<RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity>();

    /**
     * Passed as msg_from_attention_list to the detail page; this class never changes it.
     */
    private boolean isAttentionList = true;
    /**
     * Track whether the board popup (isWay) or sort popup (isNew) counts as open; a tap flips the
     * flag and the popup's dismiss listener clears it.
     */
    private boolean isWay = false;
    private boolean isNew = false;
    /**
     * Set by the template result when at least one template of type 1 or 2 exists; the floating
     * button then opens the template dialog instead of the plain post page.
     */
    private boolean isAllShow;
    /**
     * Whether the take-car (type 1) or test-drive (type 2) template carried dealer entries;
     * goToShareTemplate uses the flag to choose between the dealer page and the share page.
     */
    private boolean hasTakeCardDealer;
    private boolean hasTryCarDealer;
    /**
     * Kept from onAttach for router calls that need an Activity.
     */
    private Activity activity;
    private RwSocialFriendsWayAdapter rwSocialFriendsWayAdapter = null;
    private RwSocialFriendsNewAllAdapter rwSocialFriendsNewAllAdapter = null;
    private RwSocialFriendsContentAdapter rwSocialFriendsContentAdapter = null;

    private RwSocialFriendsWayPopupWindow rwSocialFriendsWayPopupWindow = null;
    private RwSocialFriendsNewPopupWindow rwSocialFriendsNewPopupWindow = null;
    /**
     * True when the next article result should replace the list (first page), false when it should
     * be appended (load-more). The load-more listener sets it false; setRefreshData sets it true.
     */
    private boolean isRefresh = true;
    /**
     * Next page number to request: reset to 1 by setRefreshData and increased after every
     * successful article response.
     */
    private int page = 1;
    /**
     * Gate for refresh(); initView sets it true.
     */
    private boolean isFirst = true;

    @Inject
    RwSocialFriendsContract.RwSocialFriendsPresenter mPresenter;

    /*------系统参数------*/
    private String blockId = "";//板块id
    private String blockName = "";//用户保存选中的板块名
    /**
     * Category id sent with article requests. It must parse as an int, because it is passed
     * through Integer.parseInt to the content adapter. The value "0" switches the detail-page
     * bundle layout.
     */
    private String concreteType = "1";//文章类别
    /**
     * Sort label; for "1", "2" and "3" the article success callback takes startDate from a
     * different date field of the last row.
     */
    private String orderLabel = "3";//排序标签
    /**
     * Cursor values taken from the last row of the previous page and sent with the next request;
     * setRefreshData clears both so that page 1 starts fresh.
     */
    private String startDate = "";
    private String hotSpot = "";
    private ILoginService service = null;

    /**
     * 实例化Fragment对象
     * @return 实例化后的Fragment对象
     */
    public static RwSocialFriendsFragment newInstance() {
        // Creates the fragment with an empty argument bundle; no arguments are read back in this
        // class.
        Bundle bundle = new Bundle();
        RwSocialFriendsFragment rwSocialFriendsFragment = new RwSocialFriendsFragment();
        rwSocialFriendsFragment.setArguments(bundle);
        return rwSocialFriendsFragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.rw_social_friends_fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the host so router navigation can be given an Activity.
        this.activity = activity;
    }

    @Override
    protected void initData() {
        super.initData();
        // Builds the tab models before the views are set up; initView's adapter setup hands
        // wayList to the tab adapter.
        setRwSocialFriendsWayData();
        //构建依赖注入相关
        DaggerRwSocialFriendsComponent.builder().rwSocialBusinessComponent(BusinessProvider.getInstance().getRwBusinessComponent()).build().inject(this);
        // Attaches this view to the presenter, so the injected presenter exists by the time the
        // request methods call it.
        mPresenter.onSubscribe(this);
    }

    @Override
    protected void initView() {
        super.initView();

        refresh           = getView().findViewById(R.id.refresh);
        appBarLayout      = getView().findViewById(R.id.appBarLayout);
        iv_top            = getView().findViewById(R.id.iv_top);
        rv_way            = getView().findViewById(R.id.rv_way);
        rv_all_new        = getView().findViewById(R.id.rv_all_new);
        ll_all_new        = getView().findViewById(R.id.ll_all_new);
        rv_content        = getView().findViewById(R.id.rv_content);
        rl_square_type    = getView().findViewById(R.id.rl_square_type);
        tv_square_type    = getView().findViewById(R.id.tv_square_type);
        iv_square_type    = getView().findViewById(R.id.iv_square_type);
        rl_new_type       = getView().findViewById(R.id.rl_new_type);
        tv_new_type       = getView().findViewById(R.id.tv_new_type);
        iv_new_type       = getView().findViewById(R.id.iv_new_type);
        rl_top_img        = getView().findViewById(R.id.rl_top_img);
        iv_forum_root     = getView().findViewById(R.id.iv_forum_root);
        rl_frameLayout    = getView().findViewById(R.id.rl_frameLayout);
        ll_net_error      = getView().findViewById(R.id.ll_net_error);
        tv_retry_btn      = getView().findViewById(R.id.tv_retry_btn);
        ll_net_empty      = getView().findViewById(R.id.ll_net_empty);
        // All lookups go through getView(), so this runs only after the layout from
        // setLayoutResourceID has been inflated.
        ll_net_on_loading = getView().findViewById(R.id.ll_net_on_loading);

        // These five views route into onClick, which tells them apart by view id.
        rl_square_type.setOnClickListener(this);
        rl_new_type.setOnClickListener(this);
        iv_forum_root.setOnClickListener(this);
        tv_retry_btn.setOnClickListener(this);
        ll_net_empty.setOnClickListener(this);

        isFirst = true;
        // Each config method creates its adapter only when it is still null, then re-binds
        // listeners and the adapter to the freshly found views.
        setRecycleViewConfig();
        setRecycleViewAllNewConfig();
        setRecycleViewContentConfig();

        // Dialog callbacks: take-car and test-drive go to goToShareTemplate with true and false,
        // the tips entry goes to startPost, and resetBtn shows the floating button again after
        // onClick hid it when it opened the dialog.
        rwSocialFriendsRegisterDialog = new RwSocialFriendsRegisterDialog(getContext(), new RwSocialFriendsBtnTouchListener() {
            @Override
            public void takeCar() {
                goToShareTemplate(true);
            }

            @Override
            public void tryDriver() {
                goToShareTemplate(false);
            }

            @Override
            public void postTipsDriver() {
                startPost();
            }

            @Override
            public void resetBtn() {
                if (iv_forum_root != null) {
                    iv_forum_root.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void refreshList() {
            }


        });

        iv_forum_root.setVisibility(View.VISIBLE);

        // Minimum loading time 0 lets refreshComplete close the header as soon as a result
        // arrives.
        refresh.initView(getContext(), false);
        refresh.setPtrHandler(this);
        refresh.setLoadingMinTime(0);

        //保证refresh只能在appbar滑到顶的时候才能执行下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // The offset is 0 only while the app bar is fully expanded; any collapse, for example
            // -120 px, disables pull-to-refresh until the bar is back at the top.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //当头部完全显示时 i为0
                refresh.setEnabled(i == 0);
            }
        });

        // 先用本地保存的板块信息显示
        blockName = sharePreferenceHelper.getSafeString(KEY_BLOCK_NAME, false);
        // Shows the last saved board before the server answers. The null and length checks cover a
        // missing value, in which case the default title and image from the layout stay.
        blockId = sharePreferenceHelper.getSafeString(KEY_BLOCK_ID, false);
        String blockImage = sharePreferenceHelper.getSafeString(KEY_BLOCKIMAGE, false);
        if (blockName != null && blockName.length() > 0) {
            tv_square_type.setText(blockName);
        }
        if (blockImage != null && blockImage.length() > 0) {
            RwSocialRecommendImageLoader.loadImage(iv_top, blockImage, R.drawable.rw_social_friends_car_type_default);
        }
        Gson gson = new Gson();
        // The saved JSON is the full board list written by setSaveLocal, so the board popup has
        // entries even before the board request returns.
        String data = sharePreferenceHelper.getSafeString(KEY_BLOCKDATA, false);
        if (!TextUtils.isEmpty(data)) {
            // A TypeToken captures the generic List element type, which Gson needs to build
            // RowsEntity objects instead of plain maps.
            Type type = new TypeToken<List<RwSocialFriendsQueryListBlockResponseData.RowsEntity>>() {}.getType();
            List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> lists = (List<RwSocialFriendsQueryListBlockResponseData.RowsEntity>) NBSGsonInstrumentation.fromJson(gson, data, type);
            mWaySquareList.clear();
            mWaySquareList.addAll(lists);
        }

        // Prepares the view-history disk cache that article clicks write into.
        RwSocialFriendsViewHistoryDiskLruUtils.getInstance().checkDisk(getContext());

        // When no login service is found, no listener is registered, and onLogin never re-queries
        // templates.
        service = RouterManager.getInstance().getService(ILoginService.class);
        if (service != null) {
            service.setLoginStateChangeListener(this);
        }
    }

    /**
     * Logged-in users go to the post page with the current board id and name; everyone else sees a
     * toast and is sent to the login page.
     */
    private void startPost() {
        if (SocialLoginUtils.checkLogin()) {
            Bundle data = new Bundle();
            data.putString(KEY_BLOCK_ID, blockId);
            data.putString(KEY_BLOCK_NAME, blockName);
            data.putBoolean("route_to_rw", true);
            RouterManager.getInstance().navigation("/RWCommunity/showNotePage", data);
        } else {
            // 跳转至登录页
            Toast toast = Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            SocialLoginUtils.gotoLogin();
        }
    }

    /**
     * 去发车友圈
     *
     * @param needTakeCardDealer true 提车，false 试乘试驾
     */
    private void goToShareTemplate(boolean needTakeCardDealer) {
        // The dealer flag is chosen by type. For example, needTakeCardDealer false with
        // hasTryCarDealer true opens the dealer page with SHARE_TEMPLATE_TYPE 2. Without dealers,
        // the share page opens with share_type 2 and empty car and dealer fields.
        Bundle bundle = new Bundle();
        bundle.putBoolean("route_to_rw", true);
        if (((needTakeCardDealer ? hasTakeCardDealer : hasTryCarDealer))) {//有经销商信息
            bundle.putInt("SHARE_TEMPLATE_TYPE", needTakeCardDealer ? 1 : 2);
            bundle.putString("SHARE_TEMPLATE_BLOCKID", blockId);
            RouterManager.getInstance().navigation(activity, "/RWCommunity/showDriveShopPage", bundle, null);
        } else {
            // 去发车友圈 分享类型1-提车晒单，2-试乘试驾晒图
            bundle.putInt("share_type", needTakeCardDealer ? 1 : 2);
            bundle.putInt("previous_page", 1);
            bundle.putString("share_car_name", "");//车系车型名称
            bundle.putString("share_car_blockId", blockId);//车系版块Id
            bundle.putString("dealer_info", "");
            bundle.putString("from_type", "1");
            bundle.putBoolean("is_pre_changed", false);
            RouterManager.getInstance().navigation(activity, "/RWCommunity/showDriveSharePage", bundle, null);
        }
    }

    /**
     * 查询当前板块的发帖模板
     */
    private void queryArticle() {
        // Fixed page 1 and limit 10; the presenter reports back through
        // onQueryArticleTemplatesSuccess or onQueryArticleTemplatesFailed.
        RwSocialFriendsQueryArticleRequest request = new RwSocialFriendsQueryArticleRequest();
        request.setBlockId(blockId);
        request.setPage("1");//默认传1
        request.setLimit("10");//默认传10
        mPresenter.queryArticleTemplates(request);
    }

    /**
     * 论坛公告
     */
    private void getQueryArticleNoticesNet() {
        // The result lands in setQueryArticleNoticesSuccess, which fills the notice list under the
        // first tab.
        RwSocialFriendsArticleNoticesRequest request = new RwSocialFriendsArticleNoticesRequest();
        request.setBlockId(QUERY_FORUM_LIST_BLOCKID);
        mPresenter.queryArticleNotices(request);
    }

    /**
     * 讨论区数据
     */
    private void getNetQueryListBlockNet() {
        // Asks for up to 100 boards in one page; setQueryListBlockSuccess then resolves the
        // selection and starts the rest of the loading chain.
        RwSocialFriendsQueryListBlockRequest request = new RwSocialFriendsQueryListBlockRequest();
        request.setLimit("100");//限制100个板块
        request.setPage("1");
        mPresenter.getQueryListBlock(request);
    }

    /**
     * 帖子和用户数据
     */
    private void setQueryAppListArticleNet() {
        // Built from the live cursor: page 1 with empty startDate and hotSpot after a refresh, or
        // the values left by the previous success when loading more.
        RwSocialFriendsQueryAppListArticleRequst requst = new RwSocialFriendsQueryAppListArticleRequst();
        requst.setPage(page + "");
        requst.setLimit("10");
        requst.setBlockId(blockId);
        requst.setConcreteType(concreteType);
        requst.setOrderLabel(orderLabel);
        requst.setStartDate(startDate);
        requst.setHotSpot(hotSpot);
        mPresenter.getQueryAppListArticleByTypeByBlockId(requst);
    }

    /**
     * Builds one tab per label and pre-selects index 0, matching the initial concreteType "1".
     */
    private void setRwSocialFriendsWayData() {
        for (int i = 0; i < wayData.length; i++) {
            RwSocialFriendsWayData rwSocialFriendsWayData = new RwSocialFriendsWayData();
            if (i == 0) {
                rwSocialFriendsWayData.setClick(true);
            } else {
                rwSocialFriendsWayData.setClick(false);
            }
            rwSocialFriendsWayData.setTitle(wayData[i]);
            rwSocialFriendsWayData.setId(wayDataId[i]);
            wayList.add(rwSocialFriendsWayData);
        }
    }

    /**
     * 设置RecyclerView的布局及方向
     * @param orientation
     * @param recyclerView
     */
    private void setRecycleviewLayoutManager(int orientation, RecyclerView recyclerView) {
        // Each RecyclerView gets its own new LinearLayoutManager, because a layout manager cannot
        // be shared between views.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(orientation);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 设置方式Adapter 配置
     */
    private void setRecycleViewConfig() {
        // The tabs scroll horizontally; the adapter is reused when it already exists, and only the
        // listener and data are re-applied.
        setRecycleviewLayoutManager(RecyclerView.HORIZONTAL, rv_way);
        if (rwSocialFriendsWayAdapter == null) {
            rwSocialFriendsWayAdapter = new RwSocialFriendsWayAdapter(getActivity());
        }
        rwSocialFriendsWayAdapter.setonClickItemListener(new RwSocialFriendsWayAdapter.OnClickItemData() {
            @Override
            public void onClickItemListener(RwSocialFriendsWayData rwSocialFriendsWayData, int position) {
                // The notice block is shown only under the first tab and hidden for every other
                // category.
                if (position == 0) {
                    ll_all_new.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(ll_all_new, View.VISIBLE);
                } else {
                    ll_all_new.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(ll_all_new, View.GONE);
                }
                // Single selection: all tabs are cleared, then the tapped one is marked, and the
                // whole adapter is redrawn.
                for (int i = 0; i < wayList.size(); i++) {
                    wayList.get(i).setClick(false);
                }
                wayList.get(position).setClick(true);
                rwSocialFriendsWayAdapter.notifyDataSetChanged();
                // The tab's id becomes the filter, for example the third tab gives "4". The
                // content adapter gets the same value as an int so rows can render by category.
                concreteType = rwSocialFriendsWayData.getId();
                if (rwSocialFriendsContentAdapter != null) {
                    int concretType = Integer.parseInt(concreteType);
                    rwSocialFriendsContentAdapter.setConcretType(concretType);
                }
                SocialMonumentedStation.sendGioClickTrakEvent("文章类别区", rwSocialFriendsWayData.getTitle());
                // When isAutoRefresh reports false, autoRefresh starts the pull header and the
                // library calls onRefreshBegin, which reaches setRefreshData. Otherwise
                // setRefreshData is called directly, so a reload happens in either case.
                if (!refresh.isAutoRefresh()) {
                    refresh.autoRefresh();
                } else {
                    setRefreshData();
                }
            }
        });
        rv_way.setAdapter(rwSocialFriendsWayAdapter);
        rwSocialFriendsWayAdapter.setDataList(wayList);
    }

    /**
     * 设置ll_all_new_RecyclerView信息
     */
    private void setRecycleViewAllNewConfig() {
        //设置竖向
        setRecycleviewLayoutManager(RecyclerView.VERTICAL, rv_all_new);
        // Nested scrolling is off so this list sits inside the collapsing header and does not
        // scroll on its own.
        rv_all_new.setNestedScrollingEnabled(false);
        if (rwSocialFriendsNewAllAdapter == null) {
            rwSocialFriendsNewAllAdapter = new RwSocialFriendsNewAllAdapter(getActivity());
        }
        rwSocialFriendsNewAllAdapter.setonClickItemListener(new RwSocialFriendsNewAllAdapter.OnClickItemData() {
            @Override
            public void onClickItemListener(RwSocialFriendsArticleNoticesResponseData.RowsBean rwSocialFriendsNewAllData, int position) {
                // A notice opens the forum detail page with its id as a string and isNotice set,
                // after an analytics event with its title.
                SocialMonumentedStation.sendGioClickTrakEvent("公告栏区", rwSocialFriendsNewAllData.getTitle());
                Bundle bundle = new Bundle();
                bundle.putBoolean("route_to_rw", true);
                bundle.putString("id", rwSocialFriendsNewAllData.getId() + "");
                bundle.putBoolean("isNotice", true);
                RwSocialRecommendNavigator.navToForumDetail(getContext(), bundle);

            }
        });
        rv_all_new.setAdapter(rwSocialFriendsNewAllAdapter);
    }

    /**
     * 设置rv_content
     */
    private void setRecycleViewContentConfig() {
        // The adapter wraps contentDataList itself, so later clear, addAll and setNewData calls on
        // that list change what it shows.
        setRecycleviewLayoutManager(RecyclerView.VERTICAL, rv_content);
        if (rwSocialFriendsContentAdapter == null) {
            rwSocialFriendsContentAdapter = new RwSocialFriendsContentAdapter(getActivity(), contentDataList);
            rwSocialFriendsContentAdapter.setConcretType(Integer.parseInt(concreteType));
        }
        rwSocialFriendsContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // The adapter position is used directly as an index into contentDataList.
                RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity itemData = contentDataList.get(position);
                Bundle bundle = new Bundle();
                bundle.putBoolean("route_to_rw", true);
                if (id == R.id.iv_head) {
                    RwSocialRecommendNavigator.navToPersonActivity(getContext(), itemData.getUserId());
                } else if (id == R.id.iv_car_logo_one) {
                    // The first medal icon links to the first entry of the row's medal list and
                    // the second icon to the second, so each handler relies on the list having
                    // that many entries.
                    String Url = BaseUrlConfig.getSocialHost() + "/saicui/medalInfo?id=" + itemData.getMedalList().get(0).getMedalId() + "&userId=" + itemData.getMedalList().get(0).getUserId();
                    RwSocialRecommendNavigator.navToVideoLiveDsBridgeWebView(getContext(), Url, true, "成就");
                } else if (id == R.id.iv_car_logo_two) {
                    String Url = BaseUrlConfig.getSocialHost() + "/saicui/medalInfo?id=" + itemData.getMedalList().get(1).getMedalId() + "&userId=" + itemData.getMedalList().get(1).getUserId();
                    RwSocialRecommendNavigator.navToVideoLiveDsBridgeWebView(getContext(), Url, true, "成就");
                } else if (id == R.id.ll_itemView) {
                    // For category "0" the detail page gets the id as a long plus title and name;
                    // every other category sends the id as a string.
                    if (concreteType.equals("0")) {
                        bundle.putLong("id", itemData.getId());
                        bundle.putBoolean("msg_from_attention_list", isAttentionList);
                        bundle.putString("key_block_title", itemData.getTitle());
                        bundle.putString("key_block_name", itemData.getName());
                    } else {
                        bundle.putString("id", String.valueOf(itemData.getId()));
                        bundle.putBoolean("msg_from_attention_list", isAttentionList);
                    }
                    RwSocialRecommendNavigator.navToForumDetail(getContext(), bundle);
                    //更新数据
                    contentDataList.get(position).setBrowseNumber(itemData.getBrowseNumber() + 1);
                    // After opening the post, the browse count is raised locally, for example 41
                    // becomes 42, and only that row is redrawn.
                    rwSocialFriendsContentAdapter.notifyItemChanged(position, contentDataList);
                    // 将帖子id存入本地
                    String userId = SocialLoginUtils.getUserId();
                    // Records the viewed post id under the current user id in the disk history.
                    RwSocialFriendsViewHistoryDiskLruUtils.getInstance().put(itemData.getId(), userId, "forum");
                    // Recommended rows always get a gray title; other rows get one only when the
                    // current user did not write them.
                    if (!itemData.isRecommend()) {
                        // 当前登录用户id
                        if (!userId.equals(String.valueOf(itemData.getUserId()))) {
                            // 不是自己发的帖子，添加灰化标题
                            itemData.setShowGrayTitle(true);
                        }
                    } else {
                        itemData.setShowGrayTitle(true);
                    }
                }
            }
        });
        rv_content.setAdapter(rwSocialFriendsContentAdapter);
        // Load-more uses the current cursor, so it depends on the last success having set page,
        // startDate and hotSpot for the current filters.
        rwSocialFriendsContentAdapter.setLoadMoreView(new RwSocialFriendsCustomLoadMoreView());
        rwSocialFriendsContentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //当加载下一页设置该为false
                isRefresh = false;
                setQueryAppListArticleNet();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Analytics hooks bracket the whole click; the exit call at the end runs for every branch.
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // When the board popup is flagged open, a tap only turns the arrow back down and clears
        // the flag.
        if (v.getId() == R.id.rl_square_type) {
            if (isWay) {
                iv_square_type.setImageResource(R.drawable.rw_social_friends_iv_down_black);
                isWay = false;
            } else {
                iv_square_type.setImageResource(R.drawable.rw_social_friends_iv_up_black);
                isWay = true;
                if (rwSocialFriendsWayPopupWindow == null) {
                    rwSocialFriendsWayPopupWindow = new RwSocialFriendsWayPopupWindow(getActivity());
                }
                // The listener is re-bound each time the popup opens. A pick takes the popup's
                // list as mWaySquareList, updates the header, blockId and blockName, saves them
                // all, and reloads.
                rwSocialFriendsWayPopupWindow.setonClickItemPopListener(new RwSocialFriendsWayPopupWindow.OnClickItemDataPop() {
                    @Override
                    public void onClickItemPopListener(List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> queryArticleBeans, int position) {
                        mWaySquareList.clear();
                        mWaySquareList.addAll(queryArticleBeans);
                        tv_square_type.setText(queryArticleBeans.get(position).getBlockName());
                        RwSocialRecommendImageLoader.loadImage(iv_top, queryArticleBeans.get(position).getBlockImage(), R.drawable.rw_social_friends_car_type_default);
                        blockId = queryArticleBeans.get(position).getId() + "";
                        blockName = queryArticleBeans.get(position).getBlockName();
                        setSaveLocal(queryArticleBeans, position);
                        SocialMonumentedStation.sendGioClickTrakPager(RwSocialFriendsFragment.this, blockName);
                        SocialMonumentedStation.sendGioClickTrakEvent("车型论坛区", queryArticleBeans.get(position).getBlockName());
                        if (!refresh.isAutoRefresh()) {
                            refresh.autoRefresh();
                        } else {
                            setRefreshData();
                        }
                    }
                });
                // Dismissing by any route turns the arrow down and clears the flag, so the next
                // tap opens the popup again.
                rwSocialFriendsWayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_square_type.setImageResource(R.drawable.rw_social_friends_iv_down_black);
                        isWay = false;
                    }
                });
                rwSocialFriendsWayPopupWindow.showAsDropDown(rl_top_img);
                VdsAgent.showAsDropDown(rwSocialFriendsWayPopupWindow, rl_top_img);
                // The popup gets its data right after it is shown, from the current
                // mWaySquareList.
                rwSocialFriendsWayPopupWindow.setWayPopupwindowData(mWaySquareList);
            }
        } else if (v.getId() == R.id.rl_new_type) {
            // The sort picker follows the same toggle pattern as the board picker; a pick sets
            // orderLabel from the item's id and reloads.
            if (isNew) {
                iv_new_type.setImageResource(R.drawable.rw_social_friends_iv_down_black);
                isNew = false;
            } else {
                iv_new_type.setImageResource(R.drawable.rw_social_friends_iv_up_black);
                isNew = true;
                if (rwSocialFriendsNewPopupWindow == null) {
                    rwSocialFriendsNewPopupWindow = new RwSocialFriendsNewPopupWindow(getActivity());
                }
                rwSocialFriendsNewPopupWindow.setonClickItemPopListener(new RwSocialFriendsNewPopupWindow.OnClickItemDataPop() {
                    @Override
                    public void onClickItemPopListener(RwSocialFriendsNewData rwSocialFriendsNewData) {
                        tv_new_type.setText(rwSocialFriendsNewData.getTitle());
                        orderLabel = rwSocialFriendsNewData.getId();
                        SocialMonumentedStation.sendGioClickTrakEvent("排序区", rwSocialFriendsNewData.getTitle());
                        if (!refresh.isAutoRefresh()) {
                            refresh.autoRefresh();
                        } else {
                            setRefreshData();
                        }
                    }
                });
                rwSocialFriendsNewPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        iv_new_type.setImageResource(R.drawable.rw_social_friends_iv_down_black);
                        isNew = false;
                    }
                });
                // Shifted 30 dp to the left of the sort button, converted to pixels for the
                // current screen density.
                rwSocialFriendsNewPopupWindow.showAsDropDown(rl_new_type, -RwSocialFriendsDpToPxUtile.dip2px(getActivity(), 30.0F), 0);
                VdsAgent.showAsDropDown(rwSocialFriendsNewPopupWindow, rl_new_type, -RwSocialFriendsDpToPxUtile.dip2px(getActivity(), 30.0F), 0);
            }
        } else if (v.getId() == R.id.iv_forum_root) {
            // A logged-in user with any type 1 or 2 template gets the template dialog, and the
            // button hides until resetBtn. Without templates, the button goes straight to the post
            // page, which receives no board id in this branch.
            if (SocialLoginUtils.checkLogin()) {
                if (isAllShow) {
                    // 弹框展示投稿按钮
                    rwSocialFriendsRegisterDialog.show();
                    iv_forum_root.setVisibility(View.INVISIBLE);
                } else {
                    Bundle data = new Bundle();
                    data.putBoolean("route_to_rw", true);
                    RouterManager.getInstance().navigation("/RWCommunity/showNotePage", data);
                }
            } else {
                // 跳转至登录页
                Toast toast = Toast.makeText(v.getContext(), "请先登录", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                SocialLoginUtils.gotoLogin();
            }
        } else if (v.getId() == R.id.ll_net_empty || v.getId() == R.id.tv_retry_btn) {
            // The retry and empty views bring the list back, hide every overlay, and empty the
            // list when the last request was a refresh, before reloading.
            setExceptionViewVisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
            if (contentDataList.size() >= 0 && isRefresh) {
                contentDataList.clear();
                rwSocialFriendsContentAdapter.setNewData(contentDataList);
            }
            if (!refresh.isAutoRefresh()) {
                refresh.autoRefresh();
            } else {
                setRefreshData();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Writes name, id and image of the chosen row plus the whole list as JSON; initView reads
     * exactly these keys back on the next start.
     */
    private void setSaveLocal(List<RwSocialFriendsQueryListBlockResponseData.RowsEntity> queryArticleBeans, int position) {
        //跟着一起保存
        sharePreferenceHelper.putSafeString(KEY_BLOCK_NAME, queryArticleBeans.get(position).getBlockName(), false);
        sharePreferenceHelper.putSafeString(KEY_BLOCK_ID, String.valueOf(queryArticleBeans.get(position).getId()), false);
        sharePreferenceHelper.putSafeString(KEY_BLOCKIMAGE, queryArticleBeans.get(position).getBlockImage(), false);
        Gson gson = new Gson();
        String blockDataStr = NBSGsonInstrumentation.toJson(gson, queryArticleBeans);
        sharePreferenceHelper.putSafeString(KEY_BLOCKDATA, blockDataStr, false);
    }

    /**
     * 设置异常视图的样式
     * @param refreshLayoutView      刷新视图样式
     * @param contentView            内容视图样式
     * @param frameLayout            异常视图样式
     * @param netLoadLayout          加载页面
     * @param netEmptyRetry          空数据页面
     * @param netFailedLayout        网络错误页面
     */
    private void setExceptionViewVisible(int refreshLayoutView, int contentView, int frameLayout, int netLoadLayout, int netEmptyRetry, int netFailedLayout) {
        // Every argument sets one view in a fixed order: refresh layout, list, overlay frame,
        // loading, empty and error. Callers pass all six, so each state fully defines the screen.
        // Each change is also reported to VdsAgent.
        refresh.setVisibility(refreshLayoutView);
        VdsAgent.onSetViewVisibility(refresh, refreshLayoutView);
        rv_content.setVisibility(contentView);
        VdsAgent.onSetViewVisibility(rv_content, contentView);
        rl_frameLayout.setVisibility(frameLayout);
        VdsAgent.onSetViewVisibility(rl_frameLayout, frameLayout);
        ll_net_on_loading.setVisibility(netLoadLayout);
        VdsAgent.onSetViewVisibility(ll_net_on_loading, netLoadLayout);
        ll_net_empty.setVisibility(netEmptyRetry);
        VdsAgent.onSetViewVisibility(ll_net_empty, netEmptyRetry);
        ll_net_error.setVisibility(netFailedLayout);
        VdsAgent.onSetViewVisibility(ll_net_error, netFailedLayout);
    }

    @Override
    public void setQueryListBlockOnLoad(RwSocialFriendsQueryListBlockResponseData queryListBlockResponseData) {

    }

    /**
     * 讨论区请求结果，成功
     * @param queryListBlockResponseData 讨论区请求结果
     */
    @Override
    public void setQueryListBlockSuccess(RwSocialFriendsQueryListBlockResponseData queryListBlockResponseData) {
        // Finds the row whose id matches the saved blockId; the last match wins and the index
        // stays 0 when nothing matches. For example, blockId "12" and row ids [5, 12, 9] give
        // index 1.
        if (queryListBlockResponseData.getRows() != null && queryListBlockResponseData.getRows().size() > 0) {
            int resultPosition = 0;
            for (int i = 0; i < queryListBlockResponseData.getRows().size(); i++) {
                if ((queryListBlockResponseData.getRows().get(i).getId() + "").equals(blockId))
                    resultPosition = i;
            }
            //数据更新UI
            tv_square_type.setText(queryListBlockResponseData.getRows().get(resultPosition).getBlockName());
            RwSocialRecommendImageLoader.loadImage(iv_top, queryListBlockResponseData.getRows().get(resultPosition).getBlockImage(), R.drawable.rw_social_friends_car_type_default);
            // blockId and blockName are overwritten from the resolved row, so an unknown saved id
            // falls back to the first board.
            blockId = queryListBlockResponseData.getRows().get(resultPosition).getId() + "";
            blockName = queryListBlockResponseData.getRows().get(resultPosition).getBlockName();
            queryListBlockResponseData.getRows().get(resultPosition).setClick(true);
            // Saved before the reordering below, so the stored list keeps the server's order.
            setSaveLocal(queryListBlockResponseData.getRows(), resultPosition);

            // Clears every click flag and moves the matching row to the front. With ids [5, 12, 9]
            // and blockId "12", the row at i = 1 is removed and reinserted at 0, giving [12, 5,
            // 9]. Rows after i keep their index, so the loop still visits 9 once.
            boolean isServerExist = false;
            for (int i = 0; i < queryListBlockResponseData.getRows().size(); i++) {
                queryListBlockResponseData.getRows().get(i).setClick(false);
                if (blockId.equals(queryListBlockResponseData.getRows().get(i).getId() + "")) {
                    //对选择的车型数据做特殊处理
                    RwSocialFriendsQueryListBlockResponseData.RowsEntity temp = queryListBlockResponseData.getRows().get(i);
                    temp.setClick(true);
                    queryListBlockResponseData.getRows().remove(i);
                    //如果服务器存在车型
                    //选择的车型数据插入到第一行
                    queryListBlockResponseData.getRows().add(0, temp);
                    isServerExist = true;

                }
            }
            //如果服务端的车型被强制移除，重置为第一个
            if (!isServerExist) {
                for (int i = 0; i < queryListBlockResponseData.getRows().size(); i++) {
                    queryListBlockResponseData.getRows().get(0).setClick(true);
                }
            }

            // The popup list now starts with the selected board.
            mWaySquareList.clear();
            mWaySquareList.addAll(queryListBlockResponseData.getRows());
        }
        // Runs even when the board list came back empty, so the notice and article requests then
        // use whatever blockId was already set.
        getQueryArticleNoticesNet();
        setQueryAppListArticleNet();
        if (SocialLoginUtils.checkLogin()) {
            queryArticle();
        }
    }

    /**
     * 讨论区请求结果，失败
     * @param queryListBlockResponseData 讨论区请求结果
     */
    @Override
    public void setQueryListBlockFailed(RwSocialFriendsQueryListBlockResponseData queryListBlockResponseData) {
        // Closes whichever indicator is active, the refresh header or the load-more footer, then
        // shows the error overlay and hides the list.
        Log.i("OkHttp", "QueryListBlockFailed");
        if (isRefresh) {
            refresh.refreshComplete();
        } else {
            rwSocialFriendsContentAdapter.loadMoreComplete();
        }
        setExceptionViewVisible(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);

    }

    /**
     * 论坛公告请求结果，成功
     * @param queryArticleNoticesResponseData 论坛公告请求结果
     */
    @Override
    public void setQueryArticleNoticesSuccess(RwSocialFriendsArticleNoticesResponseData queryArticleNoticesResponseData) {
        // Notices change only when rows are present and the adapter exists; the failure callback
        // just logs, so older notices stay on screen.
        if (queryArticleNoticesResponseData.getRows() != null && rwSocialFriendsNewAllAdapter != null) {
            List<RwSocialFriendsArticleNoticesResponseData.RowsBean> rowsBeanList = queryArticleNoticesResponseData.getRows();
            rwSocialFriendsNewAllAdapter.setDataList(rowsBeanList);
        }
    }

    /**
     * 论坛公告请求结果，失败
     * @param queryArticleNoticesResponseData 论坛公告请求结果
     */
    @Override
    public void setQueryArticleNoticesFailed(RwSocialFriendsArticleNoticesResponseData queryArticleNoticesResponseData) {
        Log.i("OkHttp", "QueryArticleNoticesFailed");
    }

    /**
     * 论坛公告请求结果，加载
     * @param queryArticleNoticesResponseData 论坛公告请求结果
     */
    @Override
    public void setQueryArticleNoticesOnLoad(RwSocialFriendsArticleNoticesResponseData queryArticleNoticesResponseData) {

    }

    /**
     * 讨论、文章请求结果，成功
     * @param queryAppListArticleResponeseData 论坛、帖子请求结果
     */
    @Override
    public void setQueryAppListArticleByTypeByBlockIdSuccess(RwSocialFriendsQueryAppListArticleResponeseData queryAppListArticleResponeseData) {
        // Counts up on every success, empty pages included, so the value is always the next page
        // to ask for.
        page++;
        List<RwSocialFriendsQueryAppListArticleResponeseData.RowsEntity> rows = queryAppListArticleResponeseData.getRows();

        // The cursor comes from the last row. Sort "1" uses sinkPublishDate, falling back to
        // lastUpdateDate when empty. Sort "2" uses publishDate. Sort "3" uses sinkLastReplyDate,
        // falling back to publishDate. Any other label leaves startDate unchanged.
        if (queryAppListArticleResponeseData != null && rows != null && rows.size() > 0) {
            if ("1".equals(orderLabel)) {
                if (TextUtils.isEmpty(rows.get(rows.size() - 1).getSinkPublishDate())) {
                    startDate = rows.get(rows.size() - 1).getLastUpdateDate();
                } else {
                    //发布时间字符串值
                    startDate = rows.get(rows.size() - 1).getSinkPublishDate();
                }
            } else if ("2".equals(orderLabel)) {//按照发布时间
                startDate = rows.get(rows.size() - 1).getPublishDate();
            } else if ("3".equals(orderLabel)) {
                if (TextUtils.isEmpty(rows.get(rows.size() - 1).getSinkLastReplyDate())) {
                    startDate = rows.get(rows.size() - 1).getPublishDate();
                } else {
                    //评论时间字符串值
                    startDate = rows.get(rows.size() - 1).getSinkLastReplyDate();
                }
            }
            //最后一条的热点值
            hotSpot = rows.get(rows.size() - 1).getHotspot() + "";

            // A refresh replaces the contents. Load-more appends and notifies only the new range,
            // shifted by the header count: with 10 rows, 1 header and 10 new rows, the insert
            // starts at 11 with a count of 10.
            if (isRefresh) {
                if (contentDataList.size() > 0) {
                    contentDataList.clear();
                }
                contentDataList.addAll(rows);
                rwSocialFriendsContentAdapter.setNewData(contentDataList);
            } else {
                int i = contentDataList.size();
                contentDataList.addAll(rows);
                rwSocialFriendsContentAdapter.notifyItemRangeInserted(i + rwSocialFriendsContentAdapter.getHeaderLayoutCount(), rows.size());
            }
        } else {
            // On an empty page, a refresh empties the list. setNewData runs only when the list is
            // empty, so an empty load-more leaves the shown rows untouched.
            if (isRefresh) {
                contentDataList.clear();
            }
            if (contentDataList.size() == 0) {
                rwSocialFriendsContentAdapter.setNewData(contentDataList);
            }
        }
        // 10 matches the request limit. After a refresh, 7 total rows end load-more at once.
        // During load-more, only a full page of 10 or more keeps it open, and any shorter page
        // ends it.
        if (isRefresh) {
            refresh.refreshComplete();
            //数据不足一页，结束加载更多
            if (contentDataList.size() < 10) {
                rwSocialFriendsContentAdapter.loadMoreEnd();
            }
        } else {
            if (queryAppListArticleResponeseData != null && rows != null && rows.size() != 0 && rows.size() >= 10) {//未结束，根据条目数目判断，小于10条表示完成
                rwSocialFriendsContentAdapter.loadMoreComplete();
            } else {//结束
                rwSocialFriendsContentAdapter.loadMoreEnd();
            }
        }
        // An empty result shows the empty-data overlay over a hidden list; otherwise the list is
        // shown and all overlays are hidden.
        if (contentDataList.size() > 0) {
            setExceptionViewVisible(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
        } else {
            setExceptionViewVisible(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * 讨论、文章请求结果，失败
     * @param queryAppListArticleResponeseData 论坛、帖子请求结果
     */
    @Override
    public void setQueryAppListArticleByTypeByBlockIdFailed(RwSocialFriendsQueryAppListArticleResponeseData queryAppListArticleResponeseData) {
        // Same recovery as the board failure: the active indicator is closed and the error overlay
        // is shown.
        if (isRefresh) {
            refresh.refreshComplete();
        } else {
            rwSocialFriendsContentAdapter.loadMoreComplete();
        }
        setExceptionViewVisible(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
    }

    /**
     * 讨论、文章请求结果，加载
     * @param queryAppListArticleResponeseData 论坛、帖子请求结果
     */
    @Override
    public void setQueryAppListArticleByTypeByBlockIdOnLoad(RwSocialFriendsQueryAppListArticleResponeseData queryAppListArticleResponeseData) {

    }

    /**
     * 发帖模板查询成功，按模板类型显示投稿按钮
     * @param queryArticleTemplatesData 发帖模板数据
     */
    @Override
    public void onQueryArticleTemplatesSuccess(RwSocialFriendsQueryArticleTemplatesData queryArticleTemplatesData) {
        // All flags are reset first, so they reflect only this response. Types other than 1 and 2
        // are ignored. For example, a type 1 template with 0 dealers and a type 2 template with 3
        // dealers give isAllShow true, hasTakeCardDealer false and hasTryCarDealer true.
        rwSocialFriendsRegisterDialog.setTakeVisible(View.GONE);
        rwSocialFriendsRegisterDialog.setTryVisible(View.GONE);
        isAllShow = false;
        hasTakeCardDealer = false;
        hasTryCarDealer = false;
        if (queryArticleTemplatesData != null && queryArticleTemplatesData.getRows() != null) {
            for (RwSocialFriendsQueryArticleTemplatesData.RowsBean bean : queryArticleTemplatesData.getRows()) {
                if (bean.getTemplateType() == 1) {
                    //提车模板
                    rwSocialFriendsRegisterDialog.setTakeVisible(View.VISIBLE);
                    isAllShow = true;
                    if (bean.getDealerInformationSize() > 0) {
                        hasTakeCardDealer = true;
                    }
                } else if (bean.getTemplateType() == 2) {
                    //试乘试驾
                    rwSocialFriendsRegisterDialog.setTryVisible(View.VISIBLE);
                    isAllShow = true;
                    if (bean.getDealerInformationSize() > 0) {
                        hasTryCarDealer = true;
                    }
                }
            }
        }
        // The floating button comes back whatever the templates were, including when it was hidden
        // while the dialog was open.
        iv_forum_root.setVisibility(View.VISIBLE);
    }

    /**
     * 发帖模板查询失败
     */
    @Override
    public void onQueryArticleTemplatesFailed() {
        // Falls back to the plain post page: no dealer flags, no template entries and the button
        // shown.
        hasTakeCardDealer = false;
        hasTryCarDealer = false;
        rwSocialFriendsRegisterDialog.setTakeVisible(View.GONE);
        rwSocialFriendsRegisterDialog.setTryVisible(View.GONE);
        isAllShow = false;
        iv_forum_root.setVisibility(View.VISIBLE);
    }

    /**
     * 可见时上报页面浏览
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports a page view under the current board name each time the fragment becomes visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SocialMonumentedStation.sendGioClickTrakPager(this, blockName);
        }
    }

    /**
     * 加载，获取板块数据
     */
    @Override
    public void onLazyInited() {
        // Hides the refresh layout and shows the loading overlay, then starts the board request
        // that drives the whole loading chain.
        super.onLazyInited();
        setExceptionViewVisible(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
        getNetQueryListBlockNet();
    }

    /**
     * 重新刷新,需要重新执行某些动作
     */
    @Override
    public void refresh() {
        // Does nothing until the refresh layout and app bar exist and isFirst is set. It then
        // scrolls everything back to the top and starts an auto refresh unless one is already
        // running.
        if (refresh != null && appBarLayout != null && isFirst) {
            setRollBackTop();
            if (!refresh.isAutoRefresh())
                refresh.autoRefresh();
        }
    }

    /**
     * 复原appbar到顶部
     */
    private void setRollBackTop() {
        // Resets the behavior's offset to 0, expands the bar, stops any fling and jumps the list
        // to its first row, so pull-to-refresh is enabled again via the offset listener.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (params.getBehavior() instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            if (behavior.getTopAndBottomOffset() != 0) {
                //复原位置
                behavior.setTopAndBottomOffset(0);
            }
            if (behavior.getTopAndBottomOffset() == 0) {
                appBarLayout.setExpanded(true);
                rv_content.stopScroll();
                //重新滑动到第一条
                rv_content.scrollToPosition(0);
            }
        }
    }

    /**
     * 登录后重新查询发帖模板
     */
    @Override
    public void onLogin() {
        // The template query depends on the login state, so a login re-fetches it and updates the
        // button and the dialog entries.
        queryArticle();
    }

    /**
     * Logout and token changes leave the current template state as it is.
     */
    @Override
    public void onLogout() {

    }

    @Override
    public void onTokenChange() {

    }

    /**
     * 是否可以下拉刷新
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default test of whether the content can be pulled down; the app bar
        // offset listener can also switch refreshing off entirely.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Every pull, whether by the user or through autoRefresh, ends up in setRefreshData.
        setRefreshData();
    }

    /**
     * Resets the cursor to page 1 in replace mode and restarts from the board list, so the board
     * is resolved again and the notices are re-fetched before the articles.
     */
    private void setRefreshData() {
        page = 1;
        isRefresh = true;
        startDate = "";
        hotSpot = "";
        getNetQueryListBlockNet();//重新拿头部的数据
    }

    /**
     * 移除登录状态监听
     */
    @Override
    public void onDestroyView() {
        // Unregisters the login listener together with the view, so login events stop reaching
        // views that no longer exist.
        super.onDestroyView();

        if (service != null) {
            service.removeLoginStateChangeListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the view, adapter, popup, dialog and service references before the fragment itself
        // is destroyed.
        iv_top = null;
        rv_way = null;
        rv_all_new = null;
        rv_content = null;
        ll_all_new = null;
        rl_square_type = null;
        tv_square_type = null;
        iv_square_type = null;
        rl_new_type = null;
        tv_new_type = null;
        iv_new_type = null;
        rl_top_img = null;
        iv_forum_root = null;
        refresh = null;
        appBarLayout = null;
        rl_frameLayout = null;
        ll_net_error = null;
        ll_net_empty = null;
        ll_net_on_loading = null;
        tv_retry_btn = null;
        rwSocialFriendsRegisterDialog = null;
        rwSocialFriendsWayAdapter = null;
        rwSocialFriendsNewAllAdapter = null;
        rwSocialFriendsContentAdapter = null;
        rwSocialFriendsWayPopupWindow = null;
        rwSocialFriendsNewPopupWindow = null;
        service = null;
        super.onDestroy();

    }
}
