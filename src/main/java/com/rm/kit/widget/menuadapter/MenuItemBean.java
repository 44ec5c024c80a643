package com.rm.kit.widget.menuadapter;

/**
 * One entry of a drop-down type menu: its title, the count shown beside it and whether it is the
 * selected entry.
 */
public class MenuItemBean {

    private final String couponTitle;
    private final String count;
    private final boolean select;

    public MenuItemBean(String couponTitle, String count, boolean select) {
        this.couponTitle = couponTitle;
        this.count = count;
        this.select = select;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCount() {
        return count;
    }

    public boolean isSelect() {
        return select;
    }
}
