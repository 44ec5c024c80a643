/*
 * Tracks paging state for a list that loads in pages, starting at page 1 with 10 items per page.
 * Callers load getPageNum, pass the result to setCanLoadMore, call addPage to advance, and call
 * reLoad to restart.
 */
package com.welreria.order.utils;

import java.util.List;

/**
 * 分页信息
 *
 */
public class PageInfo {

    // 页面号
    private int pageNum = 1;
    // 每页大小
    private int pageSize = 10;
    // 是否可以加载更多
    private boolean isCanLoadMore = true;

    public PageInfo() {
    }

    /**
     * 获取页面号
     */
    public int getPageNum() {
        return pageNum;
    }

    /**
     * 获取每页数据大小
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 重置
     */
    public void reLoad() {
        pageNum = 1;
        isCanLoadMore = true;
    }

    /**
     * 当list 为空或不足一页-不能加载更多
     */
    public void setCanLoadMore(List list) {
        // With pageSize 10, a result of 9 items or null stops paging, while exactly 10 keeps it
        // open; a full last page therefore takes one more, empty, request before this turns false.
        if (list == null || list.size() < getPageSize()) {
            isCanLoadMore = false;
        } else {
            isCanLoadMore = true;
        }
    }

    /**
     * 获取是否可以加载更多
     */
    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    /**
     * 标记往后添加
     */
    public void addPage() {
        // Only advances the counter and does not check isCanLoadMore.
        pageNum++;
    }

    /**
     * 设置页面大小
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
