/*
 * Lets the user choose which bound vehicle is current, treating the first list entry as the
 * current one. The caller's vehicle list arrives as a parcelable extra and is shown through
 * CarModelAdapter, which marks row 0 as selected. Tapping a row moves that vehicle to the front,
 * returns the whole reordered list under the same key with RESULT_OK, and finishes. The add-car
 * text opens the bind-car page when the vehicle route provider exists. Every lifecycle override
 * calls the tracing hooks around super.
 */
package com.welreria.appointmaintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.vehic.VehicleExtraRouterConstantsProvider;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.vo.BindDtosViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 切换车型页面
 */
public class MaintainSwitchVehicleActivity extends BaseToolbarActivity {

  public NBSTraceUnit _nbs_trace;

  private TextView tvAddCar;
  private RecyclerView rvCarModel;

  private CarModelAdapter modelAdapter;

  /**
   * The caller's list, reordered in place when a row is tapped and then sent back. If the extra is
   * missing it is null: the list shows nothing and taps are ignored.
   */
  private ArrayList<BindDtosViewData> mData;

  @Override
  protected void initBeforeViewCreated() {
    super.initBeforeViewCreated();
    if (getIntent() != null) {
      mData = getIntent().getParcelableArrayListExtra("key_car_model");
    }
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    mToolBarTitle.setText(R.string.maintain_change_model);
  }

  @Override
  protected int setLayoutResourceID() {
    return R.layout.maintain_activity_change_model;
  }

  @Override
  protected void initData() {
    super.initData();
    ARouter.getInstance().inject(this);
    rvCarModel = findViewById(R.id.rv_car_model);
    tvAddCar = findViewById(R.id.tv_add_car);
    rvCarModel.setLayoutManager(new LinearLayoutManager(this));
    // The adapter starts with no data and receives the list only when the extra was present.
    modelAdapter = new CarModelAdapter(null);
    rvCarModel.setAdapter(modelAdapter);

    if (mData != null) {
      modelAdapter.setNewData(mData);
    }
  }

  @Override
  protected void setUpListener() {
    super.setUpListener();
    RxUtils.clicks(tvAddCar, 1000, unit -> {
      VehicleExtraRouterConstantsProvider instance = VehicleExtraRouterConstantsProvider.instance();
      if (instance != null) {
        // The bind-car page path comes from the provider; with no provider instance, the tap does
        // nothing.
        RouterManager.getInstance().navigation(instance.getBindCarPagePath());
      }

    });
    modelAdapter.setOnItemClickListener((adapter, view, position) -> {
      if (mData != null) {
        // move the chosen vehicle to the top of the list
        mData.add(0, mData.get(position));
        // Inserting at 0 shifts the original entry to position + 1, which is why that index is
        // removed. For [A, B, C] and position 2, add gives [C, A, B, C] and the removal leaves [C,
        // A, B]. Tapping position 0 leaves the list unchanged.
        mData.remove(position + 1);
        // Redrawing re-runs convert, so the moved vehicle becomes the selected first row before
        // the screen closes.
        adapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("key_car_model", mData);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The caller receives the full reordered list, not just the chosen item; its first entry
        // is the selection.
        setResult(RESULT_OK, intent);
        finish();
      }
    });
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

  private class CarModelAdapter extends BaseQuickAdapter<BindDtosViewData, BaseViewHolder> {

    public CarModelAdapter(List<BindDtosViewData> data) {
      super(R.layout.maintain_item_change_model, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindDtosViewData item) {
      // Both the default label and the selected state depend on adapter position 0, not on a flag
      // in the item. That is why reordering the list is enough to change the selection.
      helper.setGone(R.id.tv_default, helper.getAdapterPosition() == 0);

      // Shows the licence plate, falling back to the VIN when the plate is empty or null.
      helper.setText(R.id.tv_model_name,
          TextUtils.isEmpty(item.getLicenseNo()) ? item.getVin() : item.getLicenseNo());
      // A missing series name becomes an empty string so that replaceAll is never called on null.
      // The call then removes a fixed literal from the displayed series.
      String model_series = item.getSeriesName();
      if (TextUtils.isEmpty(model_series)) {
        model_series = "";
      }
      helper.setText(R.id.tv_model, model_series.replaceAll("荣威", ""));
      helper.getView(R.id.iv_select).setSelected(helper.getAdapterPosition() == 0);
    }
  }

}
