/*
 * Tracks paging state for list loading: a page number starting at 1, a page size of 10 by default,
 * and whether another page may exist.
 */
package com.welreria.mine.util;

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

    /**
     * 重新加载数据
     * 此方法用于 下拉刷新
     */
    public void reLoad() {
        pageNum = 1;
        isCanLoadMore = true;
    }

    /**
     * 判断能否加载下一页的数据
     * 此方法用于 加载网络数据(访问网络数据成功之后使用)
     *
     * @param list
     */
    public void setCanLoadMore(List list) {
        // More pages are assumed only when the last page came back full. With size 10, a list of
        // 10 allows more, while 9 items, an empty list or null stops loading.
        if (list != null && list.size() >= getPageSize()) {
            isCanLoadMore = true;
        } else {
            isCanLoadMore = false;
        }
    }

    /**
     * 能否加载下一页的数据
     *
     * @return true:有; false:无
     */
    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    /**
     * 加载下一页的数据
     * 此方法用于 上拉加载更多
     */
    public void addPage() {
        // Advances without checking isCanLoadMore.
        pageNum++;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


}
