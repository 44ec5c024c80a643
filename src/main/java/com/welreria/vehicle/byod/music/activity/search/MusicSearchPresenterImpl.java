/*
 * Drives the search page: start shows the stored history and asks the car for hot words, search
 * fetches result pages of PAGE_SIZE songs, and playSong and loadList start playback on the car.
 * keyword, page and searching form the paging state; the reply blocks read and write it on the
 * main thread, while the first steps of search and clearResults run on the caller's thread. Every
 * reply reaches the view through post, which skips the block once release has cleared the view.
 */
package com.welreria.vehicle.byod.music.activity.search;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.byodcore.music.history.SearchHistoryStore;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.music.MusicManager;
import com.valberio.connectkit.music.bean.Song;
import com.valberio.connectkit.music.callback.BMMusicPlayListCallback;
import com.valberio.connectkit.music.enumerate.MusicListType;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the head unit's music catalogue page by page through {@link MusicManager} and starts
 * the chosen song or list on the car. Answers come from the MQTT thread and are posted to the
 * main thread.
 */
public class MusicSearchPresenterImpl implements MusicSearchPresenter {

    private static final String TAG = "BYOD:MusicSearch";
    /**
     * Number of songs asked for in every searchSong call.
     */
    public static final int PAGE_SIZE = 20;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MusicManager manager = MusicManager.getInstance();
    private MusicSearchView view;

    private String keyword;
    private int page;
    private boolean searching;

    public MusicSearchPresenterImpl(MusicSearchView view) {
        this.view = view;
    }

    /**
     * Runs r on the main thread only if the view is still attached when the block runs, so a reply
     * arriving after release never touches the view.
     */
    private void post(Runnable r) {
        mainHandler.post(() -> {
            if (view != null) {
                r.run();
            }
        });
    }

    private void toast(int res) {
        post(() -> VehicleToast.showShortToast(Utils.getApp(), Utils.getApp().getString(res)));
    }

    @Override
    public void start() {
        // History comes from the local store and is posted at once, so it can appear before the
        // car's hot words return.
        post(() -> view.showSearchHistory(SearchHistoryStore.getHistory()));
        manager.getHotWords(new BMResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                // A null result becomes an empty list, and that copy is what the posted block
                // hands to the view.
                List<String> words = result == null ? new ArrayList<>() : new ArrayList<>(result);
                post(() -> view.showHotSearch(words));
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getHotWords failed: " + error);
            }
        });
    }

    @Override
    public void search(String key) {
        // A new keyword resets paging to page 1 and shows the spinner, while null pages on: after
        // search("rock") page is 1, and each search(null) with no request open moves it to 2, then
        // 3.
        if (key != null) {
            keyword = key;
            page = 1;
            post(() -> view.showLoading());
        } else {
            // Next page of the last keyword; ignored while a page is on its way.
            if (TextUtils.isEmpty(keyword) || searching) {
                // The view's load-more indicator is still closed when no next page is asked for.
                post(() -> view.finishLoadMore());
                return;
            }
            page++;
        }
        // The keyword and page of this request are captured so each reply can check whether it
        // still matches the current state.
        final String requested = keyword;
        final int requestedPage = page;
        // Set before the call and cleared only by a matching reply or clearResults, so further
        // next-page requests are refused meanwhile.
        searching = true;
        manager.searchSong(requested, requestedPage, PAGE_SIZE, new BMResultCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> result) {
                List<Song> list = result == null ? new ArrayList<>() : new ArrayList<>(result);
                for (Song song : list) {
                    // Each result is tagged with the search list type before it reaches the view.
                    song.type = MusicListType.getListType(MusicListType.MUSIC_LIST_TYPE_SEARCH);
                }
                post(() -> {
                    // A reply for an older keyword (the user searched again meanwhile) is dropped.
                    if (!TextUtils.equals(requested, keyword) || requestedPage != page) {
                        return;
                    }
                    // Only a matching reply clears searching and hands its page to the view, which
                    // appends it.
                    searching = false;
                    view.dismissLoading();
                    view.showSearchResult(list);
                });
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "searchSong failed: " + error);
                post(() -> {
                    // A failed next page steps page back: if page 3 fails, page returns to 2, so
                    // the next search(null) asks for 3 again; a failed first page keeps page at 1.
                    if (TextUtils.equals(requested, keyword) && requestedPage == page) {
                        searching = false;
                        if (requestedPage > 1) {
                            page--;
                        }
                    }
                    // Both indicators close even when the failed reply belongs to an older
                    // request.
                    view.dismissLoading();
                    view.finishLoadMore();
                });
                // The toast goes through post too, so it shows only while the view is still
                // attached.
                toast(R.string.vehicle_byod_music_search_failed);
            }
        });
    }

    @Override
    public void clearResults() {
        keyword = null;
        page = 0;
        searching = false;
    }

    @Override
    public void playSong(int position) {
        // Plays by position in the car's search list, so position must index the results in the
        // order the car returned them.
        manager.playSong(MusicListType.getListType(MusicListType.MUSIC_LIST_TYPE_SEARCH), position,
                new BMResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        Log.d(TAG, "playSong " + position + " done");
                    }

                    @Override
                    public void onFail(String error) {
                        Log.w(TAG, "playSong failed: " + error);
                        toast(R.string.vehicle_byod_music_operate_failed);
                    }
                });
    }

    @Override
    public void loadList(int listType) {
        post(() -> view.showLoading());
        // The list is read first so an empty one is reported instead of silently playing nothing.
        manager.getMusicPlayList(listType, new BMMusicPlayListCallback() {
            @Override
            public void onSuccess(Integer listname, String displayname, List<? extends Song> songs) {
                if (songs == null || songs.isEmpty()) {
                    post(() -> view.dismissLoading());
                    toast(R.string.vehicle_byod_music_list_empty);
                    return;
                }
                // The chosen list starts at index 0, and the page closes only after the car
                // accepts; on failure the spinner is dismissed and the user stays on the page.
                manager.playSong(listType, 0, new BMResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        post(() -> view.closeSearch());
                    }

                    @Override
                    public void onFail(String error) {
                        Log.w(TAG, "playSong(list " + listType + ") failed: " + error);
                        post(() -> view.dismissLoading());
                        toast(R.string.vehicle_byod_music_operate_failed);
                    }
                });
            }

            // The one-argument onSuccess does nothing; replies are handled in the three-argument
            // form.
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
                Log.w(TAG, "getMusicPlayList(" + listType + ") failed: " + error);
                post(() -> view.dismissLoading());
                toast(R.string.vehicle_byod_music_operate_failed);
            }
        });
    }

    @Override
    public void release() {
        // Queued blocks are dropped and the view is cleared, so replies that arrive later only
        // log.
        mainHandler.removeCallbacksAndMessages(null);
        view = null;
    }
}
