/*
 * Lets the user choose parts for one maintenance service passed in the "key_service_parts"
 * parcelable extra. Clicks toggle checks and change counts directly on that object's parts list,
 * then recompute whether the service counts as selected. Leaving with back returns the same object
 * as RESULT_OK, so the caller reads every change from it. The service's selectType decides between
 * toggling all parts together and choosing by type, and groupType and groupMust further limit what
 * may be checked.
 */
package com.welreria.appointmaintain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.widget.MGToast;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainPartsAdapter;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.vo.MaintainLevel1ViewData;
import com.welreria.appointmaintain.bean.vo.PartsViewData;

import java.util.Arrays;
import java.util.List;

public class MaintainPartsSelectActivity extends BaseToolbarActivity {
    public NBSTraceUnit _nbs_trace;

    private MaintainLevel1ViewData serviceBean;

    /**
     * Set from the service's parts in initBeforeViewCreated and again in initData; entries are
     * edited in place.
     */
    private List<PartsViewData> serviceBeanParts;

    private RecyclerView mRecyclerView;

    private MaintainPartsAdapter mAdapter;

    @Override
    protected void initBeforeViewCreated() {
        super.initBeforeViewCreated();
        if (getIntent() != null) {
            serviceBean = getIntent().getParcelableExtra("key_service_parts");
            if (serviceBean != null) {
                serviceBeanParts = serviceBean.getParts();
            }
        }
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.maintain_activity_parts_select;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolBarTitle.setText(R.string.maintain_select_part);
    }

    @Override
    protected void initData() {
        super.initData();
        mRecyclerView = findViewById(R.id.rv_parts_list);

        // Parts with selectType 1 always start checked.
        serviceBeanParts = serviceBean.getParts();
        for (PartsViewData childOrderViewData : serviceBeanParts) {
            if (childOrderViewData.getSelectType() == 1) {
                childOrderViewData.setChecked(true);
            }
        }

        // setUpListener uses mAdapter, which is created here only when both the service and its
        // parts exist.
        if (serviceBean != null && serviceBeanParts != null) {
            mAdapter = new MaintainPartsAdapter(serviceBeanParts);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void setUpListener() {
        super.setUpListener();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PartsViewData levObject = serviceBeanParts.get(position);
            if (view.getId() == R.id.iv_checked) {
                handlePartSelect(levObject);
            }
            if (view.getId() == R.id.iv_plus) {
                // Plus works only on a checked part below its limit: with max 3, a count of 2
                // becomes 3 and further taps do nothing.
                if (levObject.isChecked() && levObject.getMaxCount() > levObject.count) {
                    levObject.count += 1;
                }
            }
            if (view.getId() == R.id.iv_minus) {
                // Minus needs a checked part, a count above 1 and a max above the default; with
                // default 2 and max 2 the count never drops.
                if (levObject.isChecked() && levObject.count > 1 && levObject.getMaxCount() > levObject.defaultCount) {
                    levObject.count -= 1;
                }
            }
            // Every child click redraws the whole list, even when nothing changed.
            mAdapter.notifyDataSetChanged();
        });
    }

    private void handlePartSelect(PartsViewData childOrderViewData) {
        // With service selectType 1 every part is flipped together; whenever a part ends
        // unchecked, the clicked part's count goes back to its default.
        if (serviceBean.getSelectType() == 1) {
            for (int i = 0; i < serviceBean.getParts().size(); i++) {
                serviceBean.getParts().get(i).isChecked = !serviceBean.getParts().get(i).isChecked;
                if (!serviceBean.getParts().get(i).isChecked)
                    childOrderViewData.count = childOrderViewData.getDefaultCount();
            }
        } else {//选择配件
            String typeName = childOrderViewData.getTypeName();
            if (!TextUtils.isEmpty(typeName)) {
                // A part whose typeName lists several types can't be picked directly; only the tip
                // shows, though the selected state is still recomputed afterwards.
                if (typeName.contains(",")) {
                    MGToast.showShortToast(this, R.string.maintain_project_tips);
                } else {
                    for (PartsViewData partsViewData : serviceBeanParts) {
                        // All parts of the clicked type flip together; with groupType 0 every
                        // other optional part is unchecked, so only one type stays chosen.
                        if (!TextUtils.isEmpty(partsViewData.getTypeName()) && partsViewData.getTypeName().equals(typeName)) {
                            partsViewData.isChecked = !partsViewData.isChecked;
                            continue;
                        }
                        if (partsViewData.getSelectType() != 1 && serviceBean.getGroupType() == 0)
                            partsViewData.isChecked = false;
                    }
                    handleMultiTypename();
                }
            } else if (childOrderViewData.getSelectType() != 1) {
                childOrderViewData.isChecked = !childOrderViewData.isChecked;
            } else {
                return;
            }
        }

        handleItemSelectStatus();
    }

    /**
     * Each loop pass resets serviceStatus to 0 and blSelected to false, then sets blSelected and
     * stops at the first qualifying part; with an empty parts list neither field is touched.
     */
    private void handleItemSelectStatus() {
        // With selectType 1, any checked part marks the service selected.
        if (serviceBean.getSelectType() == 1) {//必须全选
            for (int i = 0; i < serviceBean.getParts().size(); i++) {
                serviceBean.setServiceStatus(0);
                serviceBean.setBlSelected(false);
                if (serviceBean.getParts().get(i).isChecked) {
                    serviceBean.setBlSelected(true);
                    break;
                }
            }
        } else {//选择配件
            // Here only a checked optional part that has a typeName counts.
            if (serviceBean.getGroupMust() == 1) {//必须一个
                for (int i = 0; i < serviceBean.getParts().size(); i++) {
                    serviceBean.setServiceStatus(0);
                    serviceBean.setBlSelected(false);
                    if (serviceBean.getParts().get(i).getSelectType() != 1 && serviceBean.getParts().get(i).isChecked
                            && !TextUtils.isEmpty(serviceBean.getParts().get(i).getTypeName())) {
                        serviceBean.setBlSelected(true);
                        break;
                    }
                }
            } else {//非必须一个
                // Any checked optional part counts, typed or not.
                for (int i = 0; i < serviceBean.getParts().size(); i++) {
                    serviceBean.setServiceStatus(0);
                    serviceBean.setBlSelected(false);
                    if (serviceBean.getParts().get(i).getSelectType() != 1 && serviceBean.getParts().get(i).isChecked) {
                        serviceBean.setBlSelected(true);
                        break;
                    }
                }
            }
        }
    }

    private void handleMultiTypename() {
        // A comma-typed part is checked when any checked part's typeName is one of its members.
        // "A,B" is checked if "A" is checked, and "AB,C" is not.
        for (PartsViewData childOrderViewData : serviceBeanParts) {
            if (!TextUtils.isEmpty(childOrderViewData.getTypeName()) && childOrderViewData.getTypeName().contains(",")) {
                // The flag is cleared first so it reflects only the current checks of the other
                // parts.
                childOrderViewData.isChecked = false;
                for (PartsViewData partsViewData : serviceBeanParts) {
                    if (partsViewData.isChecked && !TextUtils.isEmpty(partsViewData.getTypeName())) {
                        if (Arrays.asList(childOrderViewData.getTypeName().split(",")).contains(partsViewData.getTypeName())) {
                            childOrderViewData.isChecked = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set and the activity finished before super runs, so a back press returns
        // RESULT_OK with the edited service.
        handleClickFinish();
        super.onBackPressed();
    }

    private void handleClickFinish() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_service_parts", serviceBean);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The NBS calls here and in the other lifecycle methods only report timings to the
        // monitoring agent around the super calls.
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
