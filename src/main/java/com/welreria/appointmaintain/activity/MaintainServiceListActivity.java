/*
 * Shows a read-only list of service parts supplied by the caller. The parcelable list is read from
 * the intent before the views are built. initData then binds the list to the RecyclerView through
 * the inner adapter; if the extra is absent, no layout manager or adapter is attached and nothing
 * is drawn. Each row shows the part picture, name, remark, count and a price formatted to two
 * decimals. Every lifecycle override calls the tracing hooks around super.
 */
package com.welreria.appointmaintain.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.vo.PartsViewData;
import com.welreria.appointmaintain.util.Utils;

import java.util.ArrayList;

/**
 * 描述  服务
 */
public class MaintainServiceListActivity extends BaseToolbarActivity {

  public NBSTraceUnit _nbs_trace;

  private RecyclerView mRecyclerview;
  /**
   * Null when the intent has no key_service_entiy extra. The null check in initData depends on
   * this.
   */
  private ArrayList<PartsViewData> partsViewDataList;

  @Override
  protected int setLayoutResourceID() {
    return R.layout.maintain_activity_services_list;
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    mToolBarTitle.setText(R.string.maintain_service_list);
  }

  @Override
  protected void initData() {
    super.initData();


    mRecyclerview = findViewById(R.id.recyclerview);

    // The layout manager is set only together with the adapter, so an absent list leaves the
    // RecyclerView completely unconfigured.
    if (partsViewDataList != null) {
      mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
      mRecyclerview.setAdapter(new MainServiceListAdapter(partsViewDataList));
    }

  }

  @Override
  protected void initBeforeViewCreated() {
    super.initBeforeViewCreated();
    if (getIntent() != null) {
      partsViewDataList = getIntent().getParcelableArrayListExtra("key_service_entiy");
    }
  }

  // performance monitoring hooks
  @Override
  protected void onCreate(Bundle bundle) {
    // Tracing begins before super.onCreate so that the superclass's setup counts toward the create
    // span.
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

  class MainServiceListAdapter extends BaseQuickAdapter<PartsViewData, BaseViewHolder> {

    public MainServiceListAdapter(ArrayList<PartsViewData> partsViewData) {
      // Every row uses the part-row layout; the caller's list is passed straight to the base
      // adapter as its data.
      super(R.layout.maintain_item_part_list, partsViewData);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PartsViewData partsViewData) {
      // Glide shows the default part drawable while the picture loads.
      GlideManager.get(mContext).load(partsViewData.getPartPicture())
          .placeholder(R.drawable.maintain_bg_service_part_default)
          .into(baseViewHolder.getView(R.id.iv_part_picture));
      // The count text is always set, but its visibility depends on dosage being non-zero rather
      // than on the count itself. The price shown is the maximum sale price, formatted by
      // Utils.formatTwoDecimal and inserted into the currency string resource.
      baseViewHolder.setText(R.id.tv_service_name, partsViewData.getPartName())
          .setText(R.id.tv_part_name, partsViewData.getPartRemark())
          .setText(R.id.tv_acceories_nun, "x " + partsViewData.getCount())
          .setVisible(R.id.tv_acceories_nun, partsViewData.getDosage() != 0)
          .setText(R.id.tv_part_price,
              getResources().getString(R.string.maintain_renminbi,
                  Utils.formatTwoDecimal(partsViewData.getSaleMaxPrice())))
          .setGone(R.id.rl_add, false)
          .setGone(R.id.iv_checked, false);
    }
  }
}
