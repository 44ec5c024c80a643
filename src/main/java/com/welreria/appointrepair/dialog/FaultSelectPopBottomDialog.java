/*
 * Bottom dialog that lists fault parts from a FaultSelectEntity and hands the parts the user
 * ticked to a consumer on confirm. setEntityData stores the entity and flags the parts whose names
 * appear in its selected list. onCreateView and then onViewCreated build the views, style them by
 * brand code and bind the adapter. The adapter's item clicks flip each bean's selected flag,
 * either as a single choice or up to the entity's maximum count. Confirm collects the flagged
 * beans from the adapter's data, and a layout listener sizes the window against the entity's
 * height.
 */
package com.welreria.appointrepair.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.FaultSelectAdapter;
import com.welreria.appointrepair.bean.entity.BadPartBean;
import com.welreria.appointrepair.bean.entity.FaultSelectEntity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FaultSelectPopBottomDialog extends AbstractBottomDialog {

    private TextView selectCount;
    private List<BadPartBean> faultList;

    private RecyclerView recycleView;
    private FaultSelectAdapter adapter;
    private Consumer<List<BadPartBean>> callBack;
    private FaultSelectEntity mEntity;
    private TextView tvConfirm;
    private RelativeLayout rlBottom;
    /**
     * Overwritten by the constructor; it picks the item layout in setAdapter and the alternate
     * colors in changeStyleForR.
     */
    private String brandCode = "1";
    private View view;
    private View alphaView;

    public FaultSelectPopBottomDialog(Context context, String brandCode) {
        super(context);
        this.brandCode = brandCode;
    }

    /**
     * Only code "4" changes anything: a white bottom bar and a different confirm color; any other
     * code keeps the layout's defaults. Needs rlBottom and tvConfirm, so it must run after
     * onCreateView.
     */
    private void changeStyleForR(String brandCode) {
        if ("4".equals(brandCode)) {
            rlBottom.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tvConfirm.setTextColor(getContext().getResources().getColor(R.color.color_08A8D0));
        }
    }

    /**
     * If the adapter already exists the new list is pushed to it; otherwise setAdapter picks the
     * list up when the view is created.
     */
    public void setEntityData(FaultSelectEntity entity) {
        this.mEntity = entity;
        faultList = getFaultList(entity);
        if (adapter != null) {
            adapter.setNewData(faultList);
        }
    }

    /**
     * Reads mEntity without a null check, so setEntityData must have been given an entity before
     * onViewCreated runs. A second call reuses the adapter and only replaces its data.
     */
    private void setAdapter() {
        if (adapter != null) {
            adapter.setNewData(faultList);
        } else {
            // Brand code "1" uses the first item layout and every other code, null included, uses
            // the second; the single-choice flag is fixed into the adapter when it is created.
            adapter = new FaultSelectAdapter(faultList, "1".equals(brandCode) ? R.layout.appointment_repair_item_car_number_select : R.layout.appointment_repair_item_car_number_new_select, brandCode, mEntity.isBlSingleChoice());
            adapter.bindToRecyclerView(recycleView);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == R.id.rl_selected) {
                    List<BadPartBean> list = adapter1.getData();
                    // Single choice: the tapped bean toggles and every other bean is cleared, so
                    // with A selected, tapping B leaves only B selected and tapping B again leaves
                    // none.
                    if (mEntity.isBlSingleChoice()) {
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                list.get(position).setBlSelected(!list.get(position).isBlSelected());
                            } else {
                                list.get(i).setBlSelected(false);
                            }
                        }
                        adapter1.notifyDataSetChanged();
                    } else {
                        // Multiple choice: ticking is refused once the number of flagged beans
                        // reaches the maximum, while unticking always goes through; with a maximum
                        // of 3 and three ticked, tapping a fourth shows the toast and changes
                        // nothing.
                        if (!list.get(position).isBlSelected() && getSelectedResult().size() >= mEntity.getMaxCount()) {
                            ToastUtils.showShort(Utils.getApp().getResources().getString(R.string.appointment_repair_max_selected_count), "" + mEntity.getMaxCount());
                            return;
                        }
                        list.get(position).setBlSelected(!list.get(position).isBlSelected());
                        adapter1.notifyDataSetChanged();
                    }
                }
            });
        }
        // The count label shows the maximum and is hidden in single-choice mode.
        selectCount.setText(StringUtils.getString(R.string.appointment_repair_selected_count, mEntity.getMaxCount()));
        int visibility = mEntity.isBlSingleChoice() ? View.GONE : View.VISIBLE;
        selectCount.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(selectCount, visibility);
    }

    public void setCallBack(Consumer<List<BadPartBean>> callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns null when there is no entity; with no selected list the parts come back unflagged. Items are matched by name
     * and flagged on the entity's own part list, so toggles in the dialog change those beans in
     * place. Flags already set are never cleared here.
     */
    private List<BadPartBean> getFaultList(FaultSelectEntity entity) {
        if (entity == null) {
            return null;
        }
        if (entity.getSelectPartBeanList() == null) {
            return entity.getPartBeanList();
        }
        List<BadPartBean> list = entity.getPartBeanList();
        List<BadPartBean> badPartBeans = entity.getSelectPartBeanList();
        for (BadPartBean bad : list) {
            for (BadPartBean bad1 : badPartBeans) {
                if (bad1.getName().equals(bad.getName())) {
                    bad.setBlSelected(true);
                    // One name match is enough to flag a part, so duplicate names in the selected
                    // list have no extra effect.
                    break;
                }
            }
        }
        return entity.getPartBeanList();
    }

    /**
     * Flagged beans in adapter order, as the same bean objects the adapter holds. Needs the
     * adapter, so it is only valid after setAdapter.
     */
    private List<BadPartBean> getSelectedResult() {
        List<BadPartBean> list = adapter.getData();
        List<BadPartBean> result = new ArrayList<>();
        for (BadPartBean bad : list) {
            if (bad.isBlSelected()) {
                result.add(bad);
            }
        }
        return result;
    }

    @Override
    public View onCreateView() {
        view = View.inflate(getContext(), R.layout.appointment_repair_dialog_car_number_select, null);
        rlBottom = view.findViewById(R.id.bottom);
        tvConfirm = view.findViewById(R.id.confirm);
        recycleView = view.findViewById(R.id.recycle_view);
        selectCount = view.findViewById(R.id.select_count);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    protected void setDialogBackground(Window window) {
        // Color 0 is fully transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onViewCreated() {
        changeStyleForR(brandCode);
        setCanceledOnTouchOutside(true);
        setAdapter();
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // An exception thrown by the consumer is printed and the dialog still dismisses.
                if (callBack != null && adapter.getData() != null) {
                    try {
                        callBack.accept(getSelectedResult());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Width -1 is match_parent and height -2 is wrap_content: the window wraps its
                // content while bottom bar plus list are shorter than the entity's height, and is
                // capped at that height otherwise; e.g. 150 + 600 < 1000 wraps, while 150 + 1200
                // gives a height of 1000.
                if (rlBottom.getHeight() + recycleView.getMeasuredHeight() < mEntity.getHeight()) {
                    getWindow().setLayout(-1, -2);
                } else {
                    getWindow().setLayout(-1, mEntity.getHeight());
                }
            }
        });
    }
}
