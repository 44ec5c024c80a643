/*
 * Fetches recycle-bin pages and sends deletes and recoveries through CloudApiService, reporting
 * each outcome to the attached view. loadRecycleFiles always fetches page 1 and resets the paging;
 * loadMoreRecycleFiles then uses and advances nextPage. Each result first checks that a view is
 * still attached, and failures pass the error's message to the view's matching method. Every
 * subscription goes through add.
 */
package com.welreria.vehicle.cloud.mvp;

import com.welreria.vehicle.cloud.api.CloudApiService;
import com.welreria.vehicle.cloud.presenter.CloudBasePresenter;

/**
 * The recycle bin: its files page by page, deleting them for good and recovering them (some or
 * all).
 */
public class RecycleFilePresenter extends CloudBasePresenter<RecycleFileView> {

    static final int PAGE_SIZE = 20;

    private final CloudApiService service;

    /**
     * The next page to fetch; it starts at 2 because the first load always takes page 1.
     */
    private int nextPage = 2;

    public RecycleFilePresenter(CloudApiService service) {
        this.service = service;
    }

    public void loadRecycleFiles() {
        add(service.getRecycleFiles(1, PAGE_SIZE).subscribe(info -> {
            // Uses the server's next page when it is positive, and otherwise falls back to 2.
            nextPage = info.getNextPage() > 0 ? info.getNextPage() : 2;
            RecycleFileView view = view();
            // Paging is updated even when no view is attached.
            if (view == null) {
                return;
            }
            // A missing or empty page shows the empty state instead of a list.
            if (info.getResult() == null || info.getResult().isEmpty()) {
                view.showEmptyState();
            } else {
                view.showFileList(info.getResult());
            }
        }, throwable -> {
            RecycleFileView view = view();
            if (view != null) {
                view.onFileListFailed(message(throwable));
            }
        }));
    }

    public void loadMoreRecycleFiles() {
        add(service.getRecycleFiles(nextPage, PAGE_SIZE).subscribe(info -> {
            // Example: with nextPage 3 and no positive next page from the server, the next call
            // asks for page 4.
            nextPage = info.getNextPage() > 0 ? info.getNextPage() : nextPage + 1;
            RecycleFileView view = view();
            if (view == null) {
                return;
            }
            // When the server says more pages follow, onLoadMoreSuccess is called; otherwise
            // onLoadMoreData receives what is taken to be the last page.
            if (info.isHasNext()) {
                view.onLoadMoreSuccess(info.getResult());
            } else {
                view.onLoadMoreData(info.getResult());
            }
        }, throwable -> {
            RecycleFileView view = view();
            if (view != null) {
                view.onLoadMoreFailed(message(throwable));
            }
        }));
    }

    /**
     * @param ids file ids joined by commas
     */
    public void deleteFiles(String ids) {
        delete(ids, false);
    }

    public void deleteAllFiles() {
        // With the all flag set, an empty id string is passed.
        delete("", true);
    }

    public void recoverFiles(String ids) {
        recover(ids, false);
    }

    public void recoverAllFiles() {
        recover("", true);
    }

    private void delete(String ids, boolean all) {
        // The second argument is true here, for deleting; recover passes false.
        add(service.manageRecycle(ids, true, all).subscribe(done -> {
            RecycleFileView view = view();
            if (view != null) {
                view.onDeleteSuccess();
            }
        }, throwable -> {
            RecycleFileView view = view();
            if (view != null) {
                view.onDeleteFailed(message(throwable));
            }
        }));
    }

    private void recover(String ids, boolean all) {
        // The second argument is false, for recovering; success and failure go to their own view
        // methods.
        add(service.manageRecycle(ids, false, all).subscribe(done -> {
            RecycleFileView view = view();
            if (view != null) {
                view.showRecoverSuccess();
            }
        }, throwable -> {
            RecycleFileView view = view();
            if (view != null) {
                view.onRecoverFailed(message(throwable));
            }
        }));
    }
}
