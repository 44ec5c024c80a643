/*
 * Groups TabMineItemData entries under one list type, SINGLE, GROUP or DIVIDER, with a visibility
 * flag that defaults to true.
 */
package com.alnetor.module.mine.biz.tab.model.data.vo;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.util.List;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * 条目列表
 */
public class TabMineListData {

    /**
     * 列表类型
     */
    @IntDef({SINGLE, GROUP, DIVIDER})
    @Retention(RUNTIME)
    public @interface ListType {

    }

    /**
     * Values 0 to 2 match the ListType IntDef above; a new list type must be added in both places.
     */
    public static final int SINGLE = 0;
    public static final int GROUP = 1;
    public static final int DIVIDER = 2;

    /**
     * Nothing checks this int, and when unset it reads 0, which equals SINGLE. The same number
     * means something else as a TabMineItemData type, so keep the two apart.
     */
    private int itemType; // 条目类型 (el-item-type)
    /**
     * Null until setItems is called. The setter keeps the given list reference, so later changes
     * to that list show through here.
     */
    private List<TabMineItemData> items; // 条目列表
    private boolean isShow = true; // 是否显示

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<TabMineItemData> getItems() {
        return items;
    }

    public void setItems(List<TabMineItemData> items) {
        this.items = items;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
