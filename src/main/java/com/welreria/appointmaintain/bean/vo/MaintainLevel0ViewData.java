/*
 * A top-level, expandable group row for the adapter library's multi-type list. It reports item
 * type 0 and level 0, carries a title and a service count, and holds MaintainLevel1ViewData rows
 * as its children through AbstractExpandableItem.
 */
package com.welreria.appointmaintain.bean.vo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MaintainLevel0ViewData extends AbstractExpandableItem<MaintainLevel1ViewData> implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 0;
    }

    public String title;
    public int totalServiceCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalServiceCount() {
        return totalServiceCount;
    }

    public void setTotalServiceCount(int totalServiceCount) {
        this.totalServiceCount = totalServiceCount;
    }

    @Override
    public int getLevel() {
        return 0;
    }

}
