package com.welreria.vehicle.manualkit.listener;

import com.welreria.vehicle.manual.model.vo.NormalManualEntity;

/**
 * A manual row was selected or unselected in edit mode.
 */
public interface OnItemSelectListener {

    void onItemSelectChanged(int position, boolean selected, NormalManualEntity entity);
}
