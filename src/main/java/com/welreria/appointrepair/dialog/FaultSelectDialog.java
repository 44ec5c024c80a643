/*
 * Bottom dialog for choosing damaged parts from a FaultSelectEntity, in either single-choice mode
 * or capped multi-choice mode. setEntityData supplies the entity and pre-flags each part whose
 * name matches its preselected list. onViewCreated builds the adapter from that list and wires up
 * row taps that flip each BadPartBean's selected flag. It also keeps the window no taller than the
 * entity's height. Confirm passes the currently flagged beans to the callback and then closes.
 * setEntityData has to be called before the dialog is first shown, because onViewCreated reads the
 * entity.
 */
package com.welreria.appointrepair.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.adapter.FaultSelectAdapter;
import com.welreria.appointrepair.bean.entity.BadPartBean;
import com.welreria.appointrepair.bean.entity.FaultSelectEntity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FaultSelectDialog extends AbstractBottomDialog implements View.OnClickListener {
    /**
     * The constructor always overwrites this default. The value chooses the item layout and
     * decides whether changeStyleForR recolors the bottom bar.
     */
    private String brandCode = "4";
    private FaultSelectAdapter adapter;
    private List<BadPartBean> faultList;
    /**
     * Supplies the selection mode, the maximum count and the height limit that onViewCreated
     * reads.
     */
    private FaultSelectEntity mEntity;
    private Consumer<List<BadPartBean>> callBack;
    private RecyclerView recycleView;
    private View view;
    private RelativeLayout bottom;
    private TextView tvConfirm;
    private TextView selectCount;
    public FaultSelectDialog(@NonNull Context context, String brandCode) {
        super(context);
        this.brandCode = brandCode;
    }


    /**
     * Works before or after the view exists. If called before, the list is picked up when the
     * adapter is built; if called after, the existing adapter is given the new list.
     */
    public void setEntityData(FaultSelectEntity entity) {
        this.mEntity = entity;
        this.faultList = getFaultList(entity);
        if (adapter != null) {
            adapter.setNewData(this.faultList);
        }

    }

    public void setCallBack(Consumer<List<BadPartBean>> obj){
        this.callBack = obj;
    }

    @Override
    public View onCreateView() {
        // Reuses the car-number layout and keeps references to its parts, because changeStyleForR
        // and the layout listener need bottom and tvConfirm.
        view = View.inflate(getContext(), R.layout.appointment_repair_dialog_car_number_select, null);
        recycleView = view.findViewById(R.id.recycle_view);
        bottom = view.findViewById(R.id.bottom);
        selectCount = view.findViewById(R.id.select_count);
        tvConfirm = view.findViewById(R.id.confirm);
        return view;
    }

    @Override
    protected void setDialogBackground(Window window) {
        // Replaces the base class's white window background with a transparent one.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated() {
        changeStyleForR(brandCode);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        // Brand "1" uses the car-number item layout, and any other code uses the newer item
        // layout. The single-choice flag is also passed to the adapter.
        adapter = new FaultSelectAdapter(this.faultList, "1".equals(brandCode) ? R.layout.appointment_repair_item_car_number_select : R.layout.appointment_repair_item_car_number_new_select, brandCode,mEntity.isBlSingleChoice());
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            // Only taps on a row's rl_selected child change the selection; other child clicks do
            // nothing.
            if (view1.getId() == R.id.rl_selected) {
                List data = adapter1.getData();
                // Single choice toggles the tapped row and clears every other row, so at most one
                // stays selected. Tapping the selected row again leaves none selected.
                if (mEntity.isBlSingleChoice()) {
                    for (int i = 0; i < data.size(); i++) {
                        if (i == position) {
                            //选中值取反
                            ((BadPartBean) data.get(position)).setBlSelected(!((BadPartBean)data.get(position)).isBlSelected());
                        } else {
                            //其他赋值为false
                            ((BadPartBean) data.get(i)).setBlSelected(false);
                        }
                    }
                } else {
                    //多选
                    if (!((BadPartBean) data.get(position)).isBlSelected() && getSelectedResult().size() >= mEntity.getMaxCount()) {
                        //选中数量大于等于限制且当前未选中
                        ToastUtils.showShort(String.format(getContext().getResources().getString(R.string.appointment_repair_max_selected_count), ""+mEntity.getMaxCount()));
                        // Returning here skips the refresh because no flag changed. Deselecting is
                        // never blocked: with a maximum of 3 and 3 rows chosen, tapping a fourth
                        // row only shows the toast, while tapping a chosen row clears it.
                        return;
                    } else {
                        //选中值取反
                        ((BadPartBean) data.get(position)).setBlSelected(!((BadPartBean)data.get(position)).isBlSelected());
                    }
                }
                // A full refresh is used because in single-choice mode other rows may have been
                // cleared as well.
                adapter1.notifyDataSetChanged();
            }
        });
        // Runs on every layout pass, so the window height follows the content as the list changes
        // size.
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)-> {
            // Content shorter than the entity's height wraps; anything taller is clamped. With a
            // limit of 800px, a 200px bar and a 700px list add up to 900, so the window height is
            // set to 800.
            if (this.bottom.getHeight() + recycleView.getMeasuredHeight() < mEntity.getHeight()) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that
                // fits the content.
                getWindow().setLayout(-1, -2);
            } else {
                getWindow().setLayout(-1, this.mEntity.getHeight());
            }
        });
        // The counter shows the maximum count. It is hidden in single-choice mode, where the cap
        // check is never reached.
        this.selectCount.setText(StringUtils.getString(R.string.appointment_repair_selected_count, mEntity.getMaxCount()));
        int visibility = mEntity.isBlSingleChoice() ? View.GONE : View.VISIBLE;
        this.selectCount.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(this.selectCount, visibility);
    }

    private void changeStyleForR(String brandCode) {
        // Only brand code "4" gets the white bottom bar and tinted confirm text; other codes keep
        // the layout's own colors.
        if ("4".equals(brandCode)) {
            //r brand
            bottom.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            tvConfirm.setTextColor(getContext().getResources().getColor(R.color.color_08A8D0));
        }

    }

    /**
     * Marks each part whose name matches a preselected part, and changes the entity's own beans.
     * Flags are only set, never cleared. Returns null when there is no entity; with no preselection
     * list the parts come back unflagged.
     */
    private List<BadPartBean> getFaultList(FaultSelectEntity entity) {
        if (entity == null || entity.getSelectPartBeanList() == null) {
            return entity == null ? null : entity.getPartBeanList();
        }
        // Each part is compared by name against the preselected beans. The inner break stops at
        // the first match, so duplicate entries in the preselected list have no further effect.
        for (BadPartBean bean : entity.getPartBeanList()) {
            for (BadPartBean badPartBean : entity.getSelectPartBeanList()) {
                if (badPartBean.getName().equals(bean.getName())) {
                    bean.setBlSelected(true);
                    break;
                }
            }
        }
        return entity.getPartBeanList();
    }

    /**
     * Collects the flagged beans from the adapter in list order; an empty result means nothing is
     * selected. It is used both for the cap check and for the confirm result.
     */
    private List<BadPartBean> getSelectedResult(){
        List<BadPartBean> data = adapter.getData();
        List<BadPartBean> result = new ArrayList<>();
        for (BadPartBean item : data) {
            if (item.isBlSelected()) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.cancel) {
            dismiss();
        } else if (i == R.id.confirm) {
            // The callback receives a new list of the selected beans, which may be empty. With no
            // callback or no adapter data, the dialog simply closes.
            if (this.callBack!= null && adapter.getData() != null){
                try {
                    this.callBack.accept(getSelectedResult());
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
