/*
 * Tracks what the car's audio service plays, a book chapter or a station, and keeps the page and a
 * paged play list in step with it. refresh asks AudioBookManager for the current book, falls back
 * to the current station, then fetches play status and position; onCurrentAbookChanged,
 * onPlayStatusChanged and onPositionChanged handle both these replies and the pushes this
 * registered AudioBookListener receives. loadChapters and loadChannels share one page counter and
 * loading flag, so only one page load runs at a time. Controls forward to the manager and show a
 * failure as a toast; release unregisters and detaches the view, and each view call after that is
 * skipped.
 */
package com.welreria.vehicle.module.radio.contract;

import android.text.TextUtils;

import com.valberio.connectkit.audiobook.AudioBookManager;
import com.valberio.connectkit.audiobook.bean.Abook;
import com.valberio.connectkit.audiobook.bean.AbookRadio;
import com.valberio.connectkit.audiobook.callback.BMABookPlayPositionCallback;
import com.valberio.connectkit.audiobook.enumerate.PlayStatus;
import com.valberio.connectkit.audiobook.signal.AudioBookListener;
import com.valberio.connectkit.base.BMResultCallback;
import com.welreria.vehicle.module.radio.model.RadioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The head unit's online radio: what plays now (a chapter of an audio book or a station), its
 * position, and the play list around it (the book's chapters or the stations of its province),
 * loaded page by page. Play, pause, next, previous, seek and picking a row go to the car; the
 * car's own changes update the page.
 */
public class RadioMainPresenter implements AudioBookListener {

    private static final int PAGE_FIRST = 1;

    /**
     * What plays: a chapter (album mode) or a station.
     */
    public static class PlayInfo {
        private Abook chapter;
        private AbookRadio channel;
        /**
         * Starts as stopped, so isPlaying is false until a status arrives.
         */
        private int playStatus = PlayStatus.ABOOK_STATUS_STOP;

        public boolean isAlbum() {
            // Album mode rests on chapter alone; onCurrentAbookChanged and showNothing never leave
            // both chapter and channel set.
            return chapter != null;
        }

        public Abook getChapter() {
            return chapter;
        }

        public AbookRadio getChannel() {
            return channel;
        }

        public boolean isPlaying() {
            return playStatus == PlayStatus.ABOOK_STATUS_PLAY;
        }
    }

    /**
     * Read by the page, for example by RadioChapterAdapter.updatePlayingItem, to mark the playing
     * row.
     */
    public final PlayInfo playInfo = new PlayInfo();

    private RadioMainView view;
    private final String radioId;
    private final List<RadioItem> playList = new ArrayList<>();
    /**
     * The last page loaded successfully; an append asks for page + 1.
     */
    private int page = PAGE_FIRST;
    /**
     * True while a page request is out; loadChapters and loadChannels ignore calls while it is
     * set.
     */
    private boolean loading;

    public RadioMainPresenter(RadioMainView view, String radioId) {
        this.view = view;
        this.radioId = radioId;
        // Registered at construction, so the car's pushes arrive from the start; release must be
        // called to unregister.
        AudioBookManager.getInstance().registerAudioBookListener(this);
    }

    public List<RadioItem> getPlayList() {
        return playList;
    }

    public boolean isLoading() {
        return loading;
    }

    public void resetPlayList() {
        // The loading flag is left as it is, so a page request still out adds its items to the
        // cleared list when it lands.
        playList.clear();
        page = PAGE_FIRST;
    }

    /**
     * Asks the car what plays now (a book first, then a station) and where it is.
     */
    public void refresh() {
        AudioBookManager manager = AudioBookManager.getInstance();
        manager.getCurrentAbook(new BMResultCallback<Abook>() {
            @Override
            public void onSuccess(Abook result) {
                // A chapterId of 0 counts as no book, so the station is tried next; a failed book
                // query falls back the same way.
                if (result != null && result.chapterId != 0) {
                    onCurrentAbookChanged(result, null);
                    loadPlayState();
                } else {
                    loadCurrentRadio();
                }
            }

            @Override
            public void onFail(String error) {
                loadCurrentRadio();
            }
        });
    }

    private void loadCurrentRadio() {
        AudioBookManager.getInstance().getCurrentRadio(new BMResultCallback<AbookRadio>() {
            @Override
            public void onSuccess(AbookRadio result) {
                // A station counts only with a non-empty channelIdStr; otherwise, or on failure,
                // the page shows the empty state.
                if (result != null && !TextUtils.isEmpty(result.channelIdStr)) {
                    onCurrentAbookChanged(null, result);
                    loadPlayState();
                } else {
                    showNothing();
                }
            }

            @Override
            public void onFail(String error) {
                showNothing();
            }
        });
    }

    private void showNothing() {
        // Clearing both makes isAlbum false, and loadChapters and loadChannels do nothing until
        // something plays again.
        playInfo.chapter = null;
        playInfo.channel = null;
        if (view != null) {
            view.hideLoading();
            view.setEmptyState(true);
            view.updatePlayListIcon(false);
        }
    }

    private void loadPlayState() {
        // Status and position are two independent requests whose failures are ignored; either may
        // arrive first.
        AudioBookManager.getInstance().getPlayStatus(new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result != null) {
                    onPlayStatusChanged(result);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
        AudioBookManager.getInstance().getPosition(new BMABookPlayPositionCallback() {
            @Override
            public void onSuccess(int position, int duration) {
                onPositionChanged(position, duration);
            }

            // The generic success carries nothing used here; only the position-and-duration form
            // updates the view.
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Loads the chapters of the playing book: the next page when appending, else the first.
     */
    public void loadChapters(boolean append) {
        if (playInfo.chapter == null || loading) {
            return;
        }
        // Example: after page 3 was loaded, an append asks for 4 and a fresh load for 1; page
        // changes only on success, so a failed append is retried with the same number.
        int target = append ? page + 1 : PAGE_FIRST;
        // Only a fresh load makes the view show loading; an append leaves the view as it is until
        // onMoreDataLoaded or finishLoadMore.
        startLoading(append);
        AudioBookManager.getInstance().getAbookPlayList(playInfo.chapter, target, new BMResultCallback<List<Abook>>() {
            @Override
            public void onSuccess(List<Abook> result) {
                List<RadioItem> items = new ArrayList<>();
                if (result != null) {
                    for (Abook abook : result) {
                        items.add(RadioItem.of(abook));
                    }
                }
                onPageLoaded(append, target, items);
            }

            @Override
            public void onFail(String error) {
                onPageFailed(error);
            }
        });
    }

    /**
     * Loads the stations of the playing station's province: the next page when appending, else the
     * first.
     */
    public void loadChannels(boolean append) {
        if (playInfo.channel == null || loading) {
            return;
        }
        int target = append ? page + 1 : PAGE_FIRST;
        startLoading(append);
        // A station without a province is looked up with an empty province string.
        String province = playInfo.channel.province == null ? "" : playInfo.channel.province;
        AudioBookManager.getInstance().getAbookRadioList(province, target, new BMResultCallback<List<AbookRadio>>() {
            @Override
            public void onSuccess(List<AbookRadio> result) {
                List<RadioItem> items = new ArrayList<>();
                if (result != null) {
                    for (AbookRadio radio : result) {
                        items.add(RadioItem.of(radio));
                    }
                }
                onPageLoaded(append, target, items);
            }

            @Override
            public void onFail(String error) {
                onPageFailed(error);
            }
        });
    }

    private void startLoading(boolean append) {
        loading = true;
        if (view != null && !append) {
            view.setLoading(true);
        }
    }

    private void onPageLoaded(boolean append, int loadedPage, List<RadioItem> items) {
        loading = false;
        // An empty page still moves page forward: if page 4 comes back empty, the next append asks
        // for 5.
        page = loadedPage;
        if (!append) {
            // A fresh load replaces the list and an append adds to it; the list changes even when
            // no view is attached.
            playList.clear();
        }
        playList.addAll(items);
        if (view == null) {
            return;
        }
        if (append) {
            // On an append the view receives only the new items.
            view.onMoreDataLoaded(items);
        } else {
            view.setLoading(false);
            // The view gets a copy, so later changes to playList don't alter the list it holds.
            view.showAlbumList(new ArrayList<>(playList));
        }
    }

    private void onPageFailed(String error) {
        loading = false;
        if (view != null) {
            view.setLoading(false);
            // Both loading styles are ended, since the failure path doesn't know which kind of
            // load it was.
            view.finishLoadMore();
            view.showToast(error);
        }
    }

    public void playItem(int position) {
        // Out-of-range positions, such as an index from a list that has since been replaced, are
        // ignored.
        if (position < 0 || position >= playList.size()) {
            return;
        }
        RadioItem item = playList.get(position);
        AudioBookManager.getInstance().play(item.chapter, item.channel, result(null));
    }

    public void playNext() {
        AudioBookManager.getInstance().playNext(result(null));
    }

    public void playPrevious() {
        AudioBookManager.getInstance().playPrevious(result(null));
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            // The new state is applied locally once the command succeeds, without waiting for the
            // car to report it; a failure only shows a toast.
            AudioBookManager.getInstance().resume(result(() -> onPlayStatusChanged(PlayStatus.ABOOK_STATUS_PLAY)));
        } else {
            AudioBookManager.getInstance().pause(result(() -> onPlayStatusChanged(PlayStatus.ABOOK_STATUS_PAUSE)));
        }
    }

    /**
     * @param position milliseconds from the start
     */
    public void seekTo(int position) {
        AudioBookManager.getInstance().seekTo(position, result(null));
    }

    /**
     * Shared callback for control commands: success runs the given action, if any, and failure
     * shows the error as a toast while a view is attached.
     */
    private BMResultCallback<Boolean> result(Runnable onSuccess) {
        return new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.showToast(error);
                }
            }
        };
    }

    public void release() {
        AudioBookManager.getInstance().unregisterAudioBookListener(this);
        // Requests still out call back later; their view calls are skipped, though playInfo and
        // playList still change.
        view = null;
    }

    @Override
    public void onCurrentAbookChanged(Abook abook, AbookRadio radio) {
        // Same rule as refresh: a book counts only with a non-zero chapterId, else a station with
        // a non-empty channelIdStr; an event with neither is ignored and what is shown stays.
        boolean album = abook != null && abook.chapterId != 0;
        if (!album && (radio == null || TextUtils.isEmpty(radio.channelIdStr))) {
            return;
        }
        playInfo.chapter = album ? abook : null;
        playInfo.channel = album ? null : radio;
        if (view == null) {
            return;
        }
        view.hideLoading();
        view.setEmptyState(false);
        if (album) {
            view.setTitle(abook.albumTitle);
            view.setChapterName(abook.chapterTitle);
            view.setArtistName(abook.albumHost);
            view.loadCover(abook.albumIcon);
        } else {
            view.setTitle(radio.channelName);
            // For a station the channel name fills both the title and the chapter line.
            view.setChapterName(radio.channelName);
            view.setArtistName(radio.channelDesc);
            view.loadCover(radio.channelCover);
        }
        view.updatePlayListIcon(true);
        // The view is only asked to refresh its list; no play list is reloaded here.
        view.refreshPlayList();
    }

    @Override
    public void onCurrentAbookPlayListChanged(List<? extends Abook> list) {
        // The pushed list replaces the play list only in album mode and is ignored for a station;
        // page goes back to 1, so the next append asks for page 2.
        if (playInfo.isAlbum()) {
            resetPlayList();
            for (Abook abook : list) {
                playList.add(RadioItem.of(abook));
            }
            if (view != null) {
                view.showAlbumList(new ArrayList<>(playList));
            }
        }
    }

    @Override
    public void onPlayStatusChanged(int value) {
        // Stored even with no view attached, so isPlaying stays current.
        playInfo.playStatus = value;
        if (view != null) {
            view.setPlayState(value == PlayStatus.ABOOK_STATUS_PLAY);
        }
    }

    @Override
    public void onPositionChanged(int position, int duration) {
        if (view != null) {
            view.updateProgress(position, duration);
        }
    }

    /**
     * Favorite changes are not tracked; the event is ignored.
     */
    @Override
    public void onFavoriteChanged(Abook abook, AbookRadio abookRadio) {
    }

    /** The station asked for when the page was opened, if any. */
    public String getRadioId() {
        return radioId;
    }
}
