/*
 * Screen for choosing one dealer branch from a list and submitting it together with the advisor
 * details received through routing. Setup injects the presenter through Dagger and the routed
 * fields through ARouter, subscribes the presenter and asks it for a location. Either location
 * outcome starts a branch search, and its results come back through loadBranchInfoList. Tapping a
 * row marks it, stores it in selectedBean and enables the commit button, which hands the choice to
 * CarChatService's unbind-reason dialog. The city and sort tabs open filters run by the presenter,
 * which calls back to update their titles and arrow states.
 */
package com.welreria.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.base.BaseAppActivity;
import com.rm.lib.res.r.provider.CarChatService;
import com.welreria.im.BusinessProvider;
import com.welreria.im.R;
import com.welreria.im.adapter.RMIMDealerListAdapter;
import com.welreria.im.bean.vo.SearchBranchInfoListResponseBean;
import com.welreria.im.di.component.DaggerRMIMPageComponent;
import com.welreria.im.mvp.RMIMSelectDealerContract;

import java.util.List;

import javax.inject.Inject;

public class RMIMSelectDealerActivity extends BaseAppActivity implements RMIMSelectDealerContract.ISelectDealerView {

  public NBSTraceUnit _nbs_trace;

  @Inject
  RMIMSelectDealerContract.ISelectDealerPresenter presenter;
  private ImageView ivBack;
  private TextView tvDealerCount;

  private RecyclerView mRecyclerView;
  private RMIMDealerListAdapter dealerListAdapter;
  private TextView tvCity, tvNearest;
  private Button btnCommit;

  /**
   * The only city name this class ever passes to searchBranchInfoList.
   */
  public final String DEFAULT_CITY = "上海市市辖区";


  /**
   * Null whenever the commit button is disabled: it is set only by a row tap and cleared by
   * resetSelect.
   */
  private SearchBranchInfoListResponseBean.BranchInfosBean selectedBean;

  /**
   * Filled from intent extras by the ARouter injector and forwarded as-is on commit.
   */
  String saId;
  String saleName;
  String saMobile;
  String saImg;
  String dealerCode;


  CarChatService carChatService;

  @Override
  protected int setLayoutResourceID() {
    return R.layout.im_layout_select_dealer;
  }

  @Override
  protected void initData() {
    super.initData();
  }

  @Override
  protected void setUpView() {
    super.setUpView();
    // The page component depends on the business component, so BusinessProvider.init must already
    // have run for the presenter to be injected.
    DaggerRMIMPageComponent.builder()
        .rMIMBusinessComponent(BusinessProvider.getInstance().getBusinessComponent())
        .build().inject(this);
    // Runs after Dagger injection and fills the routed string fields and carChatService.
    ARouter.getInstance().inject(this);
    if (presenter != null) {
      // Hands the view to the presenter before requestLocation, whose result arrives in
      // locationSuccess or locationFail.
      presenter.onSubscribe(this);
    }
    presenter.requestLocation();
    tvCity = findViewById(R.id.city);
    tvNearest = findViewById(R.id.nearest);
    btnCommit = findViewById(R.id.btn_commit);
    ivBack = findViewById(R.id.iv_back);
    tvDealerCount = findViewById(R.id.tv_dealerCount);
    mRecyclerView = findViewById(R.id.recycler_view);
    tvCity.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Toggles the city arrow and clears the sort arrow so only one tab appears open; the
        // presenter can later change it through setCityArrowSelected.
        tvCity.setSelected(!tvCity.isSelected());
        tvNearest.setSelected(false);
        presenter.showFilterCity();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    tvNearest.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Mirror of the city tab: toggles this arrow and clears the other before the sort popup
        // opens.
        tvNearest.setSelected(!tvNearest.isSelected());
        tvCity.setSelected(false);
        presenter.showDistanceOrStarSortPop();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    RxUtils.clicks(ivBack, o -> finish());

    // selectedBean is set by the time this runs, because the button is enabled only after a row
    // tap and disabled again by resetSelect.
    RxUtils.clicks(btnCommit,
        o -> carChatService.showUnBindReasonDialog(saId, saleName, saMobile, saImg, selectedBean.getPreAscCode(),
            dealerCode, this));

    // Starts with no rows; data arrives through setNewData in loadBranchInfoList.
    dealerListAdapter = new RMIMDealerListAdapter(this,null);
    mRecyclerView.setAdapter(dealerListAdapter);
    dealerListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<SearchBranchInfoListResponseBean.BranchInfosBean> beans = dealerListAdapter.getData();
        // Single selection: every other row's flag is cleared. For example, tapping position 2 of
        // 5 leaves only the third bean selected, and then all rows are redrawn.
        for (int i = 0; i < beans.size(); i++) {
          if (i == position) {
            beans.get(i).setSelect(true);
          } else {
            beans.get(i).setSelect(false);
          }
        }
        selectedBean = beans.get(position);
        dealerListAdapter.notifyDataSetChanged();
        btnCommit.setEnabled(true);
      }
    });
  }

  // The located city is ignored; the dealer list is always loaded for the default city.
  @Override
  public void locationSuccess(String cityName) {
    presenter.searchBranchInfoList(DEFAULT_CITY, 1,0);
  }

  @Override
  public void locationFail() {
    // Issues the same request as on success, so a failed lookup still fills the list.
    presenter.searchBranchInfoList(DEFAULT_CITY, 1,0);
  }

  @Override
  public void loadBranchInfoList(List<SearchBranchInfoListResponseBean.BranchInfosBean> list) {
    // A null or empty result clears the count, the rows and the current choice.
    if (list == null || list.size() == 0) {
      tvDealerCount.setText(String.format(getResources().getString(R.string.im_dealer_count), 0));
      dealerListAdapter.setNewData(null);
      resetSelect();
      return;
    }
    // For example, a list of 3 branches formats the count string with 3.
    tvDealerCount.setText(String.format(getResources().getString(R.string.im_dealer_count), list.size()));
    dealerListAdapter.setNewData(list);
  }

  @Override
  public void setCityArrowSelected(boolean selected) {
    tvCity.setSelected(selected);
  }

  @Override
  public void resetSelect() {
    // Part of the view contract, so besides the empty-result path the presenter side can also
    // clear the choice, which disables commit.
    selectedBean = null;
    btnCommit.setEnabled(false);
  }

  @Override
  public void changeSortTitle(String title) {
    // A null or empty title leaves the current label unchanged.
    if (!TextUtils.isEmpty(title)) {
      tvNearest.setText(title);
    }
  }

  @Override
  public void setDistanceOrStarArrowSelected(boolean selected) {
    tvNearest.setSelected(selected);
  }

  @Override
  public void changeCityTitle(String title) {
    if (!TextUtils.isEmpty(title)) {
      tvCity.setText(title);
    }
  }

  @Override
  public void hideLoading() {
    // Dismisses the loading indicator that showLoading attached to this same activity.
    Loading.dismiss(this);
  }

  @Override
  public void showLoading() {
    Loading.show(this);
  }

  @Override
  public boolean isSupportSwipeBack() {
    // Turns off the base activity's swipe-back gesture for this screen.
    return false;
  }

  @Override
  protected void onDestroy() {
    // Unsubscribes before super.onDestroy, so the presenter releases its location client.
    if (presenter != null) {
      presenter.onUnSubscribe();
    }
    super.onDestroy();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Start and end instrumentation calls bracket super.onCreate so the time it takes is measured.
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
    // Same bracketing as onCreate, applied to resume; onRestart and onStart follow the same
    // pattern.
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
    // Reports the stop before delegating, matching the start report in onStart.
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
