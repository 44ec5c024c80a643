/*
 * Wrapping flex layout that shows filter options as checkboxes, one per FilterItem added via
 * addItem. The items list and the child views are kept in the same order and cleared together.
 * Each checkbox writes its checked state back to its item, so getSelectedItems reads selection
 * from the items rather than the views. In single-select mode a click unchecks every box and then
 * re-checks the clicked one.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.ConvertUtils;
import com.cyderen.sdk.core.utils.Json;
import com.cyderen.sdk.core.utils.LogUtils;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.chargemap.bean.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局，加载筛选条件
 *
 */
public class FilterFlexBoxLayout<T extends FilterItem<?>> extends FlexboxLayout {

    /**
     * Parallel to the child views: addItem appends to both, and clearItems empties both.
     */
    private final List<T> items = new ArrayList<>();
    private final Context context;

    /**
     * 是否单选
     */
    private boolean singleSelect = false;

    private OnClickListener itemClickListener;

    public FilterFlexBoxLayout(Context context) {
        this(context, null);
    }

    public FilterFlexBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterFlexBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Wrapping lets options flow onto new lines instead of overflowing one row.
        setFlexWrap(FlexWrap.WRAP);
    }

    /**
     * 设置是否单选
     *
     * @param singleSelect 是否单选
     */
    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void addItem(T item, @LayoutRes int resId) {
        if (item == null) {
            return;
        }
        items.add(item);
        // The layout passed in must have a CheckBox as its root, or this cast fails;
        // clearSelection depends on the same rule for every child.
        CheckBox checkBox = (CheckBox) View.inflate(context, resId, null);
        checkBox.setText(item.getName());
        checkBox.setChecked(item.isChecked());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = ConvertUtils.dp2px(6);
        params.setMargins(margin, margin, margin, margin);
        addView(checkBox, params);
        // Keeps the item in step with its box even when the state changes in code, as
        // clearSelection does.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckedChanged(item, buttonView, isChecked));
        checkBox.setOnClickListener(v -> onItemClicked(item, checkBox, v));
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.itemClickListener = listener;
    }

    private static void onItemCheckedChanged(FilterItem<?> item, CompoundButton buttonView, boolean isChecked) {
        VdsAgent.lambdaOnCheckedChangedCompoundButton(buttonView, isChecked);
        item.setChecked(isChecked);
    }

    /**
     * Runs after the box has toggled, so isChecked already holds the new state.
     */
    private void onItemClicked(FilterItem<?> item, CheckBox checkBox, View v) {
        VdsAgent.lambdaOnClick(v);
        if (v instanceof CheckBox) {
            CheckBox selected = (CheckBox) v;
            boolean checked = selected.isChecked();
            item.setChecked(checked);
            if (singleSelect) {
                // Clearing also unchecks the clicked box through its listener, which is why the
                // saved state is re-applied on the next line.
                clearSelection();
            }
            selected.setChecked(checked);
            // 触发点击事件
            if (itemClickListener != null && item == items.get(items.size() - 1)) {
                itemClickListener.onClick(checkBox);
            }
        }
    }

    /**
     * 清除选中的条件
     */
    public void clearSelection() {
        // Casts every child to CheckBox; a child not added through addItem would throw here.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            ((CheckBox) childAt).setChecked(false);
        }
    }

    /**
     * Listeners and the single-select flag are kept; only the options are dropped.
     */
    public void clearItems() {
        removeAllViews();
        items.clear();
    }

    /**
     * 获取当前选中的条件
     *
     * @return 已选中的条件
     */
    public List<T> getSelectedItems() {
        // Builds a new list in insertion order on each call, so changing it does not affect the
        // layout.
        List<T> ret = new ArrayList<>();
        for (T item : items) {
            if (item.isChecked()) {
                ret.add(item);
            }
        }
        LogUtils.d("当前选中的条件：" + Json.to(ret));
        return ret;
    }

}
