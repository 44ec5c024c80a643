/*
 * Holds one page of a paged file list together with the values for reading further. result stays
 * null unless set; getRecycleFiles sets an empty list when the reply has no data.
 */
package com.welreria.vehicle.cloud.data.model;

import java.util.List;

/**
 * One page of the files uploaded (or in the recycle bin).
 */
public class UploadRecordInfo {

    private int nextPage;
    private boolean hasNext;
    private int totalCount;
    private List<CloudFileItem> result;

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by the caller change this page.
     */
    public List<CloudFileItem> getResult() {
        return result;
    }

    public void setResult(List<CloudFileItem> result) {
        this.result = result;
    }
}
