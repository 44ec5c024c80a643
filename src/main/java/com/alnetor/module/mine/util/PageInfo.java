/*
 * Tracks paging for list requests: pageNum starts at 1 and pageSize at 10, and reLoad resets the
 * page and the more-data flag.
 */
package com.alnetor.module.mine.util;

import java.util.List;

public class PageInfo {

    private int pageNum = 1;

    private int pageSize = 10;

    private boolean isCanLoadMore = true;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void reLoad() {
        pageNum = 1;
        isCanLoadMore = true;
    }

    /**
     * A page as full as pageSize means more may follow; for example 7 items at size 10 ends
     * loading. pageNum moves only through addPage.
     */
    public void setCanLoadMore(List data) {
        if (data != null && data.size() >= getPageSize()) {
            isCanLoadMore = true;
        } else {
            isCanLoadMore = false;
        }
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    public void addPage() {
        this.pageNum++;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
