/*
 * Callbacks of the folder list screen: an empty result, a failure text, the loaded folders, or a
 * loading state.
 */
package com.welreria.vehicle.cloud.presenter;

import com.welreria.vehicle.cloud.data.model.FolderItem;

import java.util.List;

/**
 * The cloud drive's folders.
 */
public interface FolderListView {

    void onFoldersEmpty();

    void onLoadFailed(String errorMsg);

    void onFoldersLoaded(List<FolderItem> folders);

    void showLoading();
}
