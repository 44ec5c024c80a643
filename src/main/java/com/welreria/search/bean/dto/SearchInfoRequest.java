/*
 * Carries the social search request body. Callers set the brand, the index type that selects all
 * kinds or a single kind, the keyword and the page position before sending it.
 */
package com.welreria.search.bean.dto;

import java.io.Serializable;

/**
 * Body of the social search: index type (toc-all-r, toc-info-r ...), keyword and paging.
 */
public class SearchInfoRequest implements Serializable {

    /**
     * brandCode has only a setter: it is written for the request body and never read back here.
     */
    private String brandCode;
    private String indexType;
    private String queryKeyword;
    /**
     * page and pageCount are 0 until they are set.
     */
    private int page;
    private int pageCount;

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public String getQueryKeyword() {
        return queryKeyword;
    }

    public void setQueryKeyword(String queryKeyword) {
        this.queryKeyword = queryKeyword;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
