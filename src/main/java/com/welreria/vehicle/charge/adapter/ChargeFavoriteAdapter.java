/*
 * Shows favourite stations and tracks which ones the user checks while editing. editMode holds the
 * edit flag for observers. toggleEditMode flips the flag, empties selectedItems, tells the
 * listener and rebinds every row so the check boxes appear or disappear. convert sets each box
 * from selectedItems and updates that list and the listener on every check change. The listener
 * receives the adapter's own selectedItems list, not a snapshot.
 */
package com.welreria.vehicle.charge.adapter;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.chargemap.bean.ChargeSpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite stations. In edit mode each row has a check box, and the checked
 * stations are the selection; leaving edit mode clears it.
 */
public class ChargeFavoriteAdapter extends BaseQuickAdapter<ChargeSpBean, BaseViewHolder> {

    /**
     * Told the checked stations whenever the selection changes.
     */
    public interface OnSelectChangedListener {
        void onSelectChanged(List<ChargeSpBean> selected);
    }

    /**
     * Observers can watch this to update buttons or titles; it starts as false.
     */
    public final MutableLiveData<Boolean> editMode = new MutableLiveData<>(false);

    public final List<ChargeSpBean> selectedItems = new ArrayList<>();

    private OnSelectChangedListener selectChangedListener;

    public ChargeFavoriteAdapter(List<ChargeSpBean> data) {
        super(R.layout.vehicle_chargemap_item_favorite, data);
    }

    public boolean isEditMode() {
        // A null value counts as not editing.
        return Boolean.TRUE.equals(editMode.getValue());
    }

    public void toggleEditMode() {
        editMode.setValue(!isEditMode());
        // The selection is cleared on both entering and leaving edit mode, so a new edit session
        // always starts empty.
        selectedItems.clear();
        notifySelectChanged();
        // A full rebind is needed because each row reads the edit flag only in convert.
        notifyDataSetChanged();
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.selectChangedListener = listener;
    }

    private void notifySelectChanged() {
        if (selectChangedListener != null) {
            selectChangedListener.onSelectChanged(selectedItems);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeSpBean item) {
        helper.setText(R.id.tv_favorite_name, item.getStationName());
        helper.setText(R.id.tv_favorite_address, item.getAddress());
        boolean editing = isEditMode();
        // The check box is visible only while editing and is gone otherwise.
        helper.setGone(R.id.cb_favorite_select, editing);
        android.widget.CheckBox checkBox = helper.getView(R.id.cb_favorite_select);
        // A recycled row still carries the previous item's listener; without clearing it first,
        // setChecked would fire that listener and change another item's selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedItems.contains(item));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The contains check keeps an item from being added twice; removal matches on equals.
            if (isChecked && !selectedItems.contains(item)) {
                selectedItems.add(item);
            } else if (!isChecked) {
                selectedItems.remove(item);
            }
            notifySelectChanged();
        });
    }
}
