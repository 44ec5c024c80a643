/*
 * Fetches all folders in one request and tells the attached screen that there are none, which ones
 * there are, or why the request failed.
 */
package com.welreria.vehicle.cloud.presenter;

import com.welreria.vehicle.cloud.repository.CloudRepository;

/**
 * Loads the cloud drive's folders.
 */
public class FolderListPresenterImpl extends CloudBasePresenter<FolderListView> implements FolderListPresenter {

    private final CloudRepository repository;

    public FolderListPresenterImpl(CloudRepository repository) {
        this.repository = repository;
    }

    public void loadFolders() {
        add(repository.getFolders().subscribe(folders -> {
            FolderListView view = view();
            if (view == null) {
                return;
            }
            // An empty list goes through its own callback, not through onFoldersLoaded with
            // nothing in it.
            if (folders.isEmpty()) {
                view.onFoldersEmpty();
            } else {
                view.onFoldersLoaded(folders);
            }
        }, throwable -> {
            FolderListView view = view();
            if (view != null) {
                view.onLoadFailed(message(throwable));
            }
        }));
    }
}
