/*
 * Loads a station's complaints page by page through ChargeMapApi and appends them to debunkList,
 * which the view draws directly. loadDebunkList starts over from page 1; loadMore and showAll
 * fetch the next page only while fewer items are held than the server's reported total. After the
 * first page the view gets a footer instead of scroll loading, and showAll swaps the footer for
 * scroll loading. The loading flag allows one request in flight at a time.
 */
package com.welreria.vehicle.charge.presenter;

import com.welreria.vehicle.charge.api.ChargeMapApi;
import com.welreria.vehicle.charge.contract.DebunkListView;
import com.welreria.vehicle.chargemap.bean.response.FindDebunkResp;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * The complaints about a station: the first page with a "show all" footer when there are more,
 * then page after page as the list is scrolled.
 */
public class DebunkListPresenter extends BasePresenter2<DebunkListView> {

    /**
     * Items requested per page; a total of 23 needs pages 1 to 3, which leave 10, 20 and 23 items
     * held.
     */
    static final int PAGE_SIZE = 10;

    /**
     * The complaints loaded so far; the list's adapter shows this very list.
     */
    public final List<FindDebunkResp.FeedBackResultBean> debunkList = new ArrayList<>();

    private String stationId;
    /**
     * Pages received so far; requests ask for page + 1, so page numbers in requests start at 1.
     */
    private int page;
    /**
     * Total from the last response that carried data; kept unchanged when a response has none.
     */
    private int totalCount;
    /**
     * Set while a request runs; loadPage calls made meanwhile return at once.
     */
    private boolean loading;

    public DebunkListPresenter(DebunkListView view) {
        super(view);
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * Before any response both sides are zero, so this is false and loadMore does nothing.
     */
    private boolean hasMore() {
        return debunkList.size() < totalCount;
    }

    public void loadDebunkList() {
        page = 0;
        debunkList.clear();
        loadPage(true);
    }

    public void loadMore() {
        if (hasMore()) {
            loadPage(false);
        }
    }

    /**
     * Drops the footer and lets the list load further pages.
     */
    public void showAll() {
        if (!isViewAttached()) {
            return;
        }
        // Redraws the same items without the footer, then enables scroll loading only if items
        // remain.
        getView().showDebunkList(debunkList, false);
        getView().setLoadingEnabled(hasMore());
        loadMore();
    }

    private void loadPage(boolean first) {
        if (loading) {
            return;
        }
        loading = true;
        // page advances only when the response carries data, so a failed or empty response leaves
        // the same page to be asked for again.
        addDisposable(ChargeMapApi.queryDebunks(stationId, page + 1, PAGE_SIZE).subscribe(data -> {
            // Cleared before the view check, so a detached view can't leave loading stuck on.
            loading = false;
            FindDebunkResp.Bean bean = data == null ? null : data.getData();
            if (bean != null) {
                page++;
                totalCount = bean.getTotalCount();
                if (bean.getItemList() != null) {
                    // Appended, so the list the adapter shows grows page by page.
                    debunkList.addAll(bean.getItemList());
                }
            }
            if (!isViewAttached()) {
                return;
            }
            getView().showTotalCount(totalCount);
            // The footer appears only after the first page and only if more remain; e.g. 10 held
            // of 23 shows it.
            getView().showDebunkList(debunkList, first && hasMore());
            // After the first page scroll loading stays off until showAll turns it on; later pages
            // keep it on while items remain.
            getView().setLoadingEnabled(!first && hasMore());
        }, throwable -> {
            loading = false;
            if (isViewAttached()) {
                getView().setLoadingEnabled(false);
            }
        }));
    }
}
