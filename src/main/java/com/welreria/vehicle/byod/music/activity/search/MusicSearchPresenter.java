package com.welreria.vehicle.byod.music.activity.search;

/**
 * Search and list actions of the BYOD music search page.
 */
public interface MusicSearchPresenter {

    /** Loads hot words from the car and the stored search history. */
    void start();

    /**
     * Searches the car's music catalogue. A keyword starts at the first page; null asks for the
     * next page of the last keyword.
     */
    void search(String keyword);

    /** Forgets the last keyword and page. */
    void clearResults();

    /** Plays the search result at position on the car. */
    void playSong(int position);

    /** Starts the given list (daily advice, favourites, recent) on the car and leaves the page. */
    void loadList(int listType);

    void release();
}
