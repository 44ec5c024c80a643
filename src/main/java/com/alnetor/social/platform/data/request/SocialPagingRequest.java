package com.alnetor.social.platform.data.request;

/**
 * A request that pages through a list: page counts from 1, limit is the page size.
 */
public class SocialPagingRequest extends SocialBaseRequest {

    private static final int DEFAULT_LIMIT = 20;

    /**
     * Pages count from 1; resetPage returns here.
     */
    private int page = 1;
    private int limit = DEFAULT_LIMIT;

    public SocialPagingRequest() {
    }

    /**
     * @param limit page size; a page with fewer rows is the last one
     */
    public SocialPagingRequest(int limit) {
        this.limit = limit;
    }

    public int getPage() {
        return page;
    }

    public int getLimit() {
        return limit;
    }

    public void resetPage() {
        page = 1;
    }

    public void appendPage() {
        page++;
    }

    /**
     * Steps back one page, never before the first: a failed page is asked for again next time.
     */
    public void previousPage() {
        if (page > 1) {
            page--;
        }
    }
}
