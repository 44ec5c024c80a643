/*
 * Response bean for one page of upload records: paging fields plus a list of CloudFileBean.
 * transform copies the paging fields and converts each entry into a CloudFileItem.
 */
package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.data.model.UploadRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class UploadRecordInfoBean implements IKeepBean {
    private boolean hasNext;
    private int nextPage;
    private List<CloudFileBean> result;
    private int totalCount;

    public int getNextPage() {
        return nextPage;
    }

    public List<CloudFileBean> getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setResult(List<CloudFileBean> result) {
        this.result = result;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public UploadRecordInfoBean() {
    }

    /**
     * The paging values are copied as received; nextPage and hasNext are not checked against each
     * other or against totalCount.
     */
    public UploadRecordInfo transform() {
        UploadRecordInfo uploadRecordInfo = new UploadRecordInfo();
        uploadRecordInfo.setNextPage(getNextPage());
        uploadRecordInfo.setHasNext(isHasNext());
        uploadRecordInfo.setTotalCount(getTotalCount());
        List<CloudFileItem> fileItems = new ArrayList<>();
        // result is iterated without a null check, so the response must carry a list, even an
        // empty one, which gives an empty result.
        for (CloudFileBean cloudFileBean : getResult()) {
            fileItems.add(cloudFileBean.transform());
        }
        uploadRecordInfo.setResult(fileItems);
        return uploadRecordInfo;
    }
}
