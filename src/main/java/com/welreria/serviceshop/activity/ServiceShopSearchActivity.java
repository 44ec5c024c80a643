/*
 * Drives the service-shop search screen. Non-empty typed text, the search button, the keyboard
 * search action or a keyword chip (through onClick) each reset paging and send a request built by
 * getSearchRequest to the injected presenter. The presenter answers through the loading, success
 * and failure callbacks. Results fill a two-delegate RecyclerView with load-more paging, and an
 * empty field swaps the list for the saved-keyword panel. The listeners and callbacks share the
 * page, page_count, isClickHistory and isClickScreenBtn fields, so every new search sets page to 1
 * before doSearch runs. Tapping an item opens the detail screen, and tapping its distance area
 * starts navigation.
 */
package com.welreria.serviceshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.util.StringUtils;
import com.rm.kit.widget.FlowLayout;
import com.rm.kit.widget.SaicLoadMoreView;
import com.rm.kit.widget.recycleradapter.RecyclerMultiItemTypeAdapter;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.adapter.delegate.ServiceShopSearchDetailsListDelegate;
import com.welreria.serviceshop.adapter.delegate.ServiceShopSearchListDelegate;
import com.welreria.serviceshop.bean.dto.SearchBranchInfoListRequestBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.di.ServiceShopProvider;
import com.welreria.serviceshop.di.component.DaggerServiceShopMainComponent;
import com.welreria.serviceshop.dialog.ServiceShopNavChoiceDialog;
import com.welreria.serviceshop.mvp.contract.ServiceShopSearchContract;
import com.welreria.serviceshop.util.AmapTTSController;
import com.welreria.serviceshop.util.MapCorrelationUtils;
import com.welreria.serviceshop.util.SharedPreferenceCenter;
import com.welreria.serviceshop.weight.TextWatcherImpl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 服务门店搜索页
 */
public class ServiceShopSearchActivity extends BaseAppActivity implements
    ServiceShopSearchContract.ServiceShopSearchView, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

  public NBSTraceUnit _nbs_trace;
  @Inject
  ServiceShopSearchContract.ServiceShopSearchPresenter presenter;
  private ImageView ivBack;
  private EditText etSearch;
  private TextView tvSearch;
  private ImageView ivEditDelete;
  private RecyclerView rvSearch;
  private LinearLayout llHistorySearch;
  private FlowLayout flowHotSearch;
  /**
   * Chip labels that initHotSearch turns into tagged views for onClick.
   */
  private String[] hotSearch = new String[]{"试驾服务", "新能源展厅"};
  private FlowLayout flowHistorySearch;
  private LinearLayout llHistoryFlow;
  private RecyclerMultiItemTypeAdapter<ShopInfoViewData> mAdapter;
  /**
   * One-shot flag set by onClick before it writes a chip's text. The next afterTextChanged clears
   * it and marks that search as explicit.
   */
  private boolean isClickHistory = false;
  /**
   * True for explicit searches (button, keyboard action, chip) and false for typed ones. It
   * chooses the page size in getSearchRequest and is passed to the presenter with every request.
   */
  private boolean isClickScreenBtn = false;
  /**
   * 1-based page number. New searches set it to 1 and the load-more listener increments it.
   */
  private int page = 1;
  /**
   * Rewritten by every getSearchRequest call and read again in onServiceShopSearchListSuccess to
   * decide whether more pages exist.
   */
  private int page_count = 10;
  private int sort = 1;
  private int isAsc = 1;
  /**
   * Text of the last search, reused by load-more requests and saved again before opening a detail
   * page.
   */
  private String searchKey;
  private List<String> serviceShopSearchKeyList;
  private SharedPreferenceCenter sharedPreferenceCenter;
  private FrameLayout mFlSearch;
  /**
   * Coordinates kept as strings, null until onLocationSuccess delivers a position.
   */
  private String mLat;
  private String mLng;
  private boolean isRequestLocation = true;
  private AmapTTSController amapTTSController;
  private ServiceShopNavChoiceDialog naviDialog;

  @Override
  protected int setLayoutResourceID() {
    return R.layout.serviceshop_activity_search;
  }

  @Override
  protected int setLayoutContentID() {
    return R.id.fl_search;
  }

  @Override
  protected void initData() {
    // Dagger injection here fills presenter. Every later presenter call checks it for null, so a
    // failed injection silently skips all requests.
    super.initData();
    DaggerServiceShopMainComponent.builder()
        .serviceShopBusinessComponent(
            ServiceShopProvider.getInstance().getServiceShopMainComponent())
        .build()
        .inject(this);
    sharedPreferenceCenter = new SharedPreferenceCenter();
  }

  @Override
  protected void setUpView() {
    // The presenter is subscribed first so its callbacks have a view. Then views are bound, the
    // TTS controller used by in-app navigation is set up, location is requested and the saved
    // keyword chips are drawn.
    super.setUpView();
    if (null != presenter) {
      presenter.onSubscribe(this);
    }
    ivBack = findViewById(R.id.iv_back);
    etSearch = findViewById(R.id.et_search);
    tvSearch = findViewById(R.id.tv_dot_screen);
    ivEditDelete = findViewById(R.id.iv_edit_delete);
    rvSearch = findViewById(R.id.rv_search);
    llHistorySearch = findViewById(R.id.ll_key_mode);

    flowHotSearch = findViewById(R.id.flow_hot_search);
    flowHistorySearch = findViewById(R.id.flow_his_search);
    llHistoryFlow = findViewById(R.id.ll_his_search);
    mFlSearch = findViewById(R.id.fl_search);
    amapTTSController = AmapTTSController.getInstance(mContext);
    amapTTSController.init();

    etSearch.setFilters(new InputFilter[]{filter});
    etSearch.addTextChangedListener(textWatcher);
    // The same watcher object also receives editor actions, which reach goSearch.
    etSearch.setOnEditorActionListener(textWatcher);
    initClick();
    initRecyclerView();
    // Location arrives later through onLocationSuccess. Searches sent before it arrives carry no
    // coordinates.
    getLocation();
    initDotSearchKeys();
  }

  /**
   * Besides building the request, it rewrites sort, isAsc and page_count as side effects. With
   * mLat "31.2" it sends sort=1 and isAsc=1, and with mLat null or empty it sends sort=2 and
   * isAsc=0.
   */
  private SearchBranchInfoListRequestBean getSearchRequest() {

    if (null == mLat || mLat.length() == 0) {
      sort = 2;
      isAsc = 0;
    } else {
      sort = 1;
      isAsc = 1;
    }

    // Typed searches use 100 rows per page. Explicit searches use 10, and the load-more check
    // follows the same value.
    if (!isClickScreenBtn) {
      page_count = 100;
    } else {
      page_count = 10;
    }

    SearchBranchInfoListRequestBean searchRequest = new SearchBranchInfoListRequestBean();
    searchRequest.setLat(mLat);
    searchRequest.setLng(mLng);
    searchRequest.setPage(page);
    searchRequest.setPage_count(page_count);
    searchRequest.setSort(sort);
    searchRequest.setIsAsc(isAsc);
    searchRequest.setAscName(searchKey);
    return searchRequest;
  }

  private void initRecyclerView() {
    mAdapter = new RecyclerMultiItemTypeAdapter<>();
    mAdapter.addItemType(new ServiceShopSearchListDelegate());
    mAdapter.addItemType(
        new ServiceShopSearchDetailsListDelegate(mContext));

    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnItemChildClickListener(this);
    mAdapter.setLoadMoreView(new SaicLoadMoreView());
    mAdapter.setEnableLoadMore(true);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // The page is incremented before the request is built, so after a first page the request
        // asks for page 2 with the same searchKey and isClickScreenBtn.
        page++;
        if (null != presenter) {
          presenter.getServiceShopSearchList(getSearchRequest(), searchKey, isClickScreenBtn,
              page);
        }
      }
    }, rvSearch);
    rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvSearch.setAdapter(mAdapter);
  }

  private TextWatcherImpl textWatcher = new TextWatcherImpl() {
    @Override
    public void afterTextChanged(Editable editable) {
      super.afterTextChanged(editable);
      if (isClickHistory) {
        isClickScreenBtn = true;
        isClickHistory = false;
      } else {
        isClickScreenBtn = false;
      }
      page = 1;
      ServiceShopSearchActivity.this.inputChange(editable.toString());
    }

    @Override
    public void goSearch(String v) {
      super.goSearch(v);
      if (!StringUtils.isNull(v)) {
        isClickScreenBtn = true;
        page = 1;
        doSearch(etSearch.getText().toString());
        initDotSearchKeys();
      } else {
        ToastUtils.showShort(R.string.serviceshop_input_search_key);
      }
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
      super.onTextChanged(sequence, start, before, count);
      // The delete icon shows only while the field is focused and non-empty. INVISIBLE keeps its
      // layout space, so the field does not shift.
      if (etSearch.hasFocus() && sequence.length() > 0) {
        ivEditDelete.setVisibility(View.VISIBLE);
      } else {
        ivEditDelete.setVisibility(View.INVISIBLE);
      }
    }
  };

  private void initHotSearch() {
    for (int i = 0; i < hotSearch.length; i++) {
      TextView tvLabel = (TextView) LayoutInflater.from(this)
          .inflate(R.layout.serviceshop_layout_flow_text_search, flowHotSearch, false);
      tvLabel.setText(hotSearch[i]);
      // The tag carries the label text that onClick reads back.
      tvLabel.setTag(hotSearch[i]);
      tvLabel.setOnClickListener(this);
      flowHotSearch.addView(tvLabel);
    }
  }

  private void initClick() {
    if (ivBack != null) {
      // Each control is registered through RxUtils.clicks with a 1000 ms window.
      RxUtils.clicks(ivBack, 1000L, unit -> finish());
    }

    if (ivEditDelete != null) {
      // Clearing the text fires afterTextChanged with an empty string, which sends inputChange
      // back to the keyword panel.
      RxUtils.clicks(ivEditDelete, 1000L, unit -> etSearch.setText(""));
    }

    if (tvSearch != null) {
      RxUtils.clicks(tvSearch, 1000L, unit -> {
        // With empty text only a toast is shown. Otherwise the search is explicit, restarts at
        // page 1, and the chips are redrawn afterwards to include the new key.
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
          ToastUtils.showShort(getString(R.string.serviceshop_input_search_key));
        } else {
          isClickScreenBtn = true;
          page = 1;
          doSearch(etSearch.getText().toString());
          SharedPreferenceCenter.setServiceShopSearchKey(searchKey);
          initDotSearchKeys();
        }
      });
    }
  }

  /**
   * 初始化服务门店搜索历史热点key
   */
  private void initDotSearchKeys() {
    // Old chips are removed first so that repeated calls rebuild the panel instead of appending
    // duplicates.
    flowHistorySearch.removeAllViews();
    serviceShopSearchKeyList = getServiceShopSearchKey();
    // A null list, as returned before initData runs, hides the panel the same way an empty one
    // does.
    if (ObjectUtils.isEmpty(serviceShopSearchKeyList)) {
      llHistoryFlow.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(llHistoryFlow, View.GONE);
    } else {
      llHistoryFlow.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(llHistoryFlow, View.VISIBLE);
      for (int i = 0; i < serviceShopSearchKeyList.size(); i++) {
        TextView tvLabel = (TextView) LayoutInflater.from(this)
            .inflate(R.layout.serviceshop_layout_flow_text_search, flowHistorySearch, false);
        tvLabel.setText(serviceShopSearchKeyList.get(i));
        tvLabel.setTag(serviceShopSearchKeyList.get(i));
        tvLabel.setOnClickListener(this);
        flowHistorySearch.addView(tvLabel);
      }
    }
  }

  /**
   * 获取服务门店搜索历史热点key
   */
  public List<String> getServiceShopSearchKey() {
    // Returns null until initData has created sharedPreferenceCenter.
    if (null != sharedPreferenceCenter) {
      return SharedPreferenceCenter.getServiceShopSearchKey();
    }
    return null;
  }


  private InputFilter filter = new InputFilter() {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
        int dend) {
      if (TextUtils.isEmpty(source)) {
        return "";
      }
      return null;
    }
  };

  private void inputChange(String text) {
    // For empty text the adapter is cleared and the keyword panel is shown. showContent also
    // clears any loading or empty state left by an earlier search.
    if (StringUtils.isNull(text)) {
      mAdapter.setNewData(null);
      rvSearch.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(rvSearch, View.GONE);
      llHistorySearch.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(llHistorySearch, View.VISIBLE);
      showContent();
    } else {
      rvSearch.setVisibility(View.VISIBLE);
      VdsAgent.onSetViewVisibility(rvSearch, View.VISIBLE);
      llHistorySearch.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(llHistorySearch, View.GONE);
      doSearch(text);
    }
  }

  private void getLocation() {
    if (null != presenter) {
      presenter.getLocation(this, true);
    }
  }

  private void doSearch(String keyName) {
    searchKey = keyName;
    // Every call stores the key in the saved keywords, and inputChange makes that happen for each
    // non-empty keystroke.
    SharedPreferenceCenter.setServiceShopSearchKey(searchKey);
    if (null != presenter) {
      presenter.getServiceShopSearchList(getSearchRequest(), searchKey, isClickScreenBtn, page);
    }
  }

  @Override
  protected void onDestroy() {
    if (null != presenter) {
      presenter.onUnSubscribe();
    }
    super.onDestroy();
  }

  @Override
  public void onLocationSuccess(AMapLocation mapLocation, LatLng latLng, boolean fromAutoLocation) {
    // A null latLng keeps the earlier coordinates. Concatenation turns the doubles into the
    // strings sent in requests.
    if (latLng != null) {
      mLat = latLng.latitude + "";
      mLng = latLng.longitude + "";
      isRequestLocation = false;
    }
  }

  @Override
  public void onServiceShopSearchListLoading() {
    showLoading();
  }

  @Override
  public void onServiceShopSearchListSuccess(List<ShopInfoViewData> list) {
    showContent();
    // Page 1 replaces the list and later pages append to it. With page_count 10, a page of 10 rows
    // allows another load, while 4 rows or a null list end loading. Typed searches compare against
    // 100.
    if (page == 1) {
      mAdapter.setNewData(list);
    } else {
      mAdapter.addData(list);
    }
    if (null != list && list.size() >= page_count) {
      mAdapter.loadMoreComplete();
    } else {
      mAdapter.loadMoreEnd();
    }
  }

  @Override
  public void onServiceShopSearchListFailed(boolean show) {
    // The empty state is shown whatever the value of show.
    showEmpty();
  }

  @Override
  public void onClick(View view) {
    VdsAgent.onClick(this, view);
    NBSActionInstrumentation.onClickEventEnter(view, this);
    if (view.getId() == R.id.tv_text) {
      // The flag is set before setText because setText fires afterTextChanged right away, and that
      // call consumes the flag. If the tag is empty, the flag stays set until the next text
      // change.
      isClickHistory = true;
      String tagName = (String) view.getTag();
      if (!TextUtils.isEmpty(tagName)) {
        page = 1;
        etSearch.setText(tagName);
        // Puts the cursor after the inserted text.
        etSearch.setSelection(tagName.length());
      }
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    ShopInfoViewData data = (ShopInfoViewData) baseQuickAdapter.getData().get(i);

    if (data == null) {
      return;
    }
    // Only the distance area reacts, by opening navigation to that shop.
    if (view.getId() == R.id.rl_dot_distance) {
      if (data != null) {
        showNaviDialog(data);
      }
    }
  }

  private void showNaviDialog(ShopInfoViewData data) {
    ArrayList appList = MapCorrelationUtils.getNaviAppList(this);
    // With no navigation apps listed, the route starts in-app through the AMap helper with voice
    // guidance. Otherwise one dialog, created on first use, lists the apps with the shop's
    // coordinates and full name.
    if (appList.size() == 0) {
      //使用高德地图
      LatLng destinationLatLng = new LatLng(data.getPreLat(), data.getPreLng());
      MapCorrelationUtils.startNavi(mContext, amapTTSController, data.getPreAscFullname(),
          destinationLatLng);
    } else {
      if (naviDialog == null) {
        naviDialog = new ServiceShopNavChoiceDialog(this);
      }
      //显示地图导航列表
      naviDialog.showDialog(appList, data.getPreLat() + "", data.getPreLng() + "",
          data.getPreAscFullname());
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    ShopInfoViewData data = (ShopInfoViewData) baseQuickAdapter.getData().get(position);
    skipServiceShopDetailsPage(data);
  }

  private void skipServiceShopDetailsPage(ShopInfoViewData serviceShopDetails) {
    if (serviceShopDetails == null) {
      return;
    }
    // The key is saved and the chips redrawn before leaving, so the panel is current on return.
    SharedPreferenceCenter.setServiceShopSearchKey(searchKey);
    initDotSearchKeys();
    if (null != serviceShopDetails) {
      // The item travels as Gson JSON under "branchInfosBean", and its average score goes as a
      // separate extra.
      String entityBeanJson = GsonUtils.toJson(serviceShopDetails);
      Intent intent = new Intent(this, ServiceShopDetailActivity.class);
      intent.putExtra("branchInfosBean", entityBeanJson);
      intent.putExtra("avgScore", serviceShopDetails.getAvgScore());
      intent.putExtra("vinType", "");
      startActivity(intent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Tracing starts before super.onCreate and the end marker follows it, so the traced span
    // covers the base class's creation work.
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
}
