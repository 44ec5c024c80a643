/*
 * Lists manual videos for the car model given in the launching intent, page by page, with
 * pull-to-refresh and load-more. Every load goes through loadVideoPage to the presenter, which
 * answers through showVideoList or showLoadError. Both of those read the shared pageNo field to
 * decide whether a reply replaces the list or extends it. Tapping an item opens its detail page
 * with the item as JSON and remembers its id. onResume then asks the presenter for that item's
 * browse count, which returns through updateBrowseNumber and redraws that single row.
 */
package com.welreria.vehicle.manual.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseToolbarActivity;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.manualmodule.adapter.ManualVideoAdapter;
import com.welreria.vehicle.manualmodule.presenter.VideoManualPresenter;
import com.welreria.vehicle.manualmodule.presenter.ManualVideoView;
import com.welreria.vehicle.manualmodule.presenter.VideoManualPresenterImpl;
import com.welreria.vehicle.library.widget.load.RefreshHeadView;
import com.rm.kit.widget.SaicLoadMoreView;
import com.welreria.vehicle.manual.model.vo.VideoManualInfo;
import com.welreria.vehicle.utils.GsonUtils;
import com.welreria.vehicle.utils.UIUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 使用手册 视频Activity
 */
public class VideoManualActivity extends VehicleBaseToolbarActivity implements ManualVideoView {

  PtrFrameLayout refreshLayout;
  private RecyclerView recyclerView;
  private ManualVideoAdapter adapter;
  private VideoManualPresenter presenter;
  /**
   * Page number of the latest request; 1 means the reply replaces the list and the loading hud is
   * shown. loadNextPage raises it before requesting, and showLoadError lowers it again on failure.
   */
  int pageNo = 1;
  String model;

  /**
   * Id of the last tapped item; while empty, onResume sends no browse-count query.
   */
  private String selectedInfoId = "";

  @Override
  protected boolean needInitToolbar() {
    return true;
  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.vehicle_manual_activity_user_video;
  }

  @Override
  protected int setLayoutContentID() {
    return R.id.refreshlayout;
  }

  @Override
  protected void initToolbar() {
    super.initToolbar();
    if (null == getIntent()) {
      return;
    }

    mToolBarTitle.setText(getIntent().getStringExtra("title"));
  }

  @Override
  protected void setUpView() {
    super.setUpView();
    refreshLayout = (PtrFrameLayout) findViewById(R.id.refreshlayout);
    recyclerView = (RecyclerView) findViewById(R.id.rlv_video);
  }

  @Override
  protected void setUpData() {
    super.setUpData();
    if (null == getIntent()) {
      return;
    }
    presenter = new VideoManualPresenterImpl(this);

    adapter = new ManualVideoAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter.setLoadMoreView(new SaicLoadMoreView());
    adapter.setEnableLoadMore(true);

    adapter.bindToRecyclerView(recyclerView);
    adapter.disableLoadMoreIfNotFullPage();
    model = getIntent().getStringExtra("model");
    // Every request in this class passes an empty year and a page size of 10.
    loadVideoPage(model, "", 10, pageNo);
  }

  @Override
  protected void setUpListener() {
    super.setUpListener();
    final RefreshHeadView headerView = new RefreshHeadView(this);
    refreshLayout.addPtrUIHandler(headerView);
    refreshLayout.setHeaderView(headerView);
    refreshLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // Resetting to 1 before loading makes showVideoList replace the list instead of appending
        // to it.
        pageNo = 1;
        loadVideoPage(model, "", 10, 1);
      }
    });
    bindLoadMore();
    adapter.setOnItemClickListener(this::onItemClick);
  }

  private void bindLoadMore() {
    adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
  }

  private void loadNextPage() {
    // The pre-increment sends the next page and keeps it in pageNo, e.g. after page 1 the request
    // asks for 2.
    loadVideoPage(model, "", 10, ++pageNo);
  }

  @Override
  protected View.OnClickListener statusRetryListener() {
    return retryListener;
  }

  private final View.OnClickListener retryListener = this::onRetryClick;

  @Override
  public void showVideoList(List<VideoManualInfo> videoList) {
    hideHud();
    refreshLayout.refreshComplete();
    // An empty or null reply shows the empty picture on the first page; on later pages it only
    // marks load-more as ended.
    if (null == videoList || videoList.isEmpty()) {
      if (pageNo == 1) {
        showEmptyAndPic(
            UIUtils.getString(R.string.vehicle_manual_text_list_empty),
            ContextCompat.getDrawable(VideoManualActivity.this, R.drawable.status_ic_null_date));
      } else {
        adapter.loadMoreEnd();
      }
      return;
    }

    if (pageNo == 1) {
      showContent();
      adapter.setNewData(videoList);
    } else {
      if (!videoList.isEmpty()) {
        List<VideoManualInfo> data = adapter.getData();
        data.addAll(videoList);
        adapter.setNewData(data);
      }
      // A full page of 10 may have more behind it, so load-more stays open; a shorter page, e.g. 7
      // items, ends it.
      if (videoList.size() == 10) {
        adapter.loadMoreComplete();
      } else {
        adapter.loadMoreEnd();
      }
    }
  }

  public void showLoadError(String errorCode, String errorMsg) {
    hideHud();
    refreshLayout.refreshComplete();
    if (pageNo == 1) {
      // Only error code "15106" gets the network-error hint and picture; any other code gets the
      // general error view. Both views offer retry.
      if (TextUtils.equals("15106", errorCode)) {
        showRetry(UIUtils.getString(R.string.vehicle_manual_neterror_hint),
            ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_manual_ic_user_manua_inter_error, null));
      } else {
        showRetry(UIUtils.getString(R.string.vehicle_manual_error_hint),
            ResourcesCompat.getDrawable(getResources(), R.drawable.vehicle_manual_bg_system_error, null));
      }
    } else {
      // Undoes the increment from loadNextPage, so the next load-more asks for the same page
      // again.
      pageNo--;
      adapter.loadMoreFail();
      showToast(errorMsg);
    }

  }

  private void onRetryClick(View view) {
    VdsAgent.lambdaOnClick(view);
    // Retry always starts over from page 1.
    pageNo = 1;
    loadVideoPage(model, "", 10, 1);
  }

  private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    VideoManualInfo userManualAppInfo = adapter.getItem(position);
    if (null == userManualAppInfo) {
      return;
    }
    selectedInfoId = userManualAppInfo.getInformationId();
    String json = GsonUtils.obj2Json(userManualAppInfo);
    // The whole item is serialized to JSON and passed to the externally provided viewer.
    VehicleComponentProvider.getVehicleExternalViewer().showManualVideoDetailPage(json);
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every later resume as well, because selectedInfoId is never cleared.
    if (!TextUtils.isEmpty(selectedInfoId)) {
      presenter.queryBrowseNumber(selectedInfoId);
    }
  }

  public void updateBrowseNumber(String informationId, String browseNumber) {
    List<VideoManualInfo> data = adapter.getData();
    int selected = -1;
    // Updates only the first row whose id matches and skips null rows; if nothing matches, the
    // list is left unchanged.
    for (int i = 0; i < data.size(); i++) {
      VideoManualInfo info = data.get(i);
      if (null != info) {
        if (TextUtils.equals(info.getInformationId(), informationId)) {
          info.setBrowseNumber(browseNumber);
          selected = i;
          break;
        }
      }
    }
    if (selected > -1) {
      adapter.notifyItemChanged(selected);
    }
  }

  private void loadVideoPage(String code, String year, int pageSize, int pageNo) {

    // The hud depends on the field, not on the parameter; in every call here the two are equal.
    if (this.pageNo == 1) {
      showHud();
    }
    presenter.loadVideoList(code, year, pageSize, pageNo);
  }
}
