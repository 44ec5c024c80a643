/*
 * Loads a folder's files 20 at a time and remembers the last page fetched, so each further request
 * continues from it. A fresh load restarts at page 1 and reports either an empty folder or the
 * first page. A further page is judged to be the last when it holds fewer than 20 items. Deletion
 * passes a comma-joined id list to the repository and reports the outcome.
 */
package com.welreria.vehicle.cloud.presenter;

import com.welreria.vehicle.cloud.repository.CloudRepository;

/**
 * A folder's files, page by page, and deleting some of them (to the recycle bin).
 */
public class FileListPresenterImpl extends CloudBasePresenter<FileListView> implements FileListPresenter {

    static final int PAGE_SIZE = 20;

    private final CloudRepository repository;

    /**
     * Last page received, counted from 1; each fresh load sets it back to 1.
     */
    private int page = 1;

    public FileListPresenterImpl(CloudRepository repository) {
        this.repository = repository;
    }

    public void loadFiles(long folderId) {
        page = 1;
        add(repository.getFiles(page, folderId, PAGE_SIZE).subscribe(files -> {
            FileListView view = view();
            if (view == null) {
                return;
            }
            if (files.isEmpty()) {
                view.onFileListEmpty();
            } else {
                view.onFilesLoaded(files);
            }
        }, throwable -> {
            FileListView view = view();
            if (view != null) {
                view.onRefreshFailed(message(throwable));
            }
        }));
    }

    public void loadMoreFiles(long folderId) {
        int next = page + 1;
        add(repository.getFiles(next, folderId, PAGE_SIZE).subscribe(files -> {
            // The page advances only on success, so after a failure on page 2 a retry asks for
            // page 2 again.
            page = next;
            FileListView view = view();
            if (view == null) {
                return;
            }
            // A full page of exactly 20 counts as more to follow, so the next request may come
            // back empty and end the list only then.
            if (files.size() < PAGE_SIZE) {
                view.onLoadMoreEnd(files);
            } else {
                view.onLoadMoreSucceeded(files);
            }
        }, throwable -> {
            FileListView view = view();
            if (view != null) {
                view.onLoadMoreFailed(message(throwable));
            }
        }));
    }

    /**
     * @param ids file ids joined by commas
     */
    public void deleteFiles(String ids) {
        add(repository.deleteFiles(ids).subscribe(done -> {
            FileListView view = view();
            if (view != null) {
                view.onDeleteSuccess();
            }
        }, throwable -> {
            FileListView view = view();
            if (view != null) {
                view.onDeleteFailed(message(throwable));
            }
        }));
    }
}
