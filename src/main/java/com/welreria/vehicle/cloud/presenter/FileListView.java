package com.welreria.vehicle.cloud.presenter;

import com.welreria.vehicle.cloud.data.model.CloudFileItem;

import java.util.List;

/**
 * A folder's files.
 */
public interface FileListView {

    void onFileListEmpty();

    void onRefreshFailed(String errorMsg);

    void onLoadMoreFailed(String errorMsg);

    void showLoading();

    void onDeleteSuccess();

    void onDeleteFailed(String errorMsg);

    /**
     * The first page.
     */
    void onFilesLoaded(List<CloudFileItem> files);

    /**
     * A further page, with more to follow.
     */
    void onLoadMoreSucceeded(List<CloudFileItem> files);

    /**
     * The last page.
     */
    void onLoadMoreEnd(List<CloudFileItem> files);
}
