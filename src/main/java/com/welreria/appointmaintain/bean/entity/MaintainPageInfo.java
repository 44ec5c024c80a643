/*
 * Tracks paging for a list: the page number starts at 1, the page size defaults to 10, and a flag
 * records whether another page may exist.
 */
package com.welreria.appointmaintain.bean.entity;

import java.util.List;

public class MaintainPageInfo {
    private int pageNum = 1;
    private int pageSize = 10;
    private boolean isCanLoadMore = true;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 重新加载
     */
    public void reLoad() {
        pageNum = 1;
        isCanLoadMore = true;
    }

    /**
     * A full page means more may follow: with a page size of 10, a list of 10 keeps loading
     * enabled, while 9 items or null disables it.
     */
    public void setCanLoadMore(List list) {
        if (list != null && list.size() >= getPageSize())
            isCanLoadMore = true;
        else
            isCanLoadMore = false;
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void addPage() {
        pageNum++;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
