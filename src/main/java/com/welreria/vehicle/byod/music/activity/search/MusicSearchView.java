package com.welreria.vehicle.byod.music.activity.search;

import com.valberio.connectkit.music.bean.Song;

import java.util.List;

/**
 * The BYOD music search page as its presenter sees it. Calls arrive on the main thread.
 */
public interface MusicSearchView {

    void showLoading();

    void dismissLoading();

    void showHotSearch(List<String> keywords);

    void showSearchHistory(List<String> history);

    /** Appends one page of results; an empty page ends paging. */
    void showSearchResult(List<Song> list);

    void finishLoadMore();

    /** Leaves the search page, e.g. once a chosen list starts playing. */
    void closeSearch();
}
