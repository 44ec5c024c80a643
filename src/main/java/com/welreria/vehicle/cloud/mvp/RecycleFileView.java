package com.welreria.vehicle.cloud.mvp;

import com.welreria.vehicle.cloud.data.model.CloudFileItem;

import java.util.List;

/**
 * The cloud drive's recycle bin.
 */
public interface RecycleFileView {

    void showEmptyState();

    void showFileList(List<CloudFileItem> data);

    void onFileListFailed(String error);

    /**
     * A further page, with more to follow.
     */
    void onLoadMoreSuccess(List<CloudFileItem> data);

    /**
     * The last page.
     */
    void onLoadMoreData(List<CloudFileItem> data);

    void onLoadMoreFailed(String error);

    void onDeleteSuccess();

    void onDeleteFailed(String error);

    void showRecoverSuccess();

    void onRecoverFailed(String error);
}
