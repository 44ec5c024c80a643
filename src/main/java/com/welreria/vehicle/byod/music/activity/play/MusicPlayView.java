package com.welreria.vehicle.byod.music.activity.play;

import com.valberio.connectkit.music.bean.Song;

import java.util.List;

/**
 * What the play presenter drives on the BYOD music player page. All calls arrive on the main
 * thread.
 */
public interface MusicPlayView {

    void showLoading();

    void dismissLoading();

    /** Binds the current song, or shows the empty state for null. */
    void bindSong(Song song);

    void setPlaying(boolean playing);

    /** Progress and duration in seconds. */
    void updateProgress(int progress, int duration);

    /**
     * @param type   icon of the play mode, or -1 to keep the icon
     * @param enable whether the mode can be switched
     * @param name   mode name for the toast after a user switch, may be null
     */
    void updateModeButton(int type, boolean enable, String name);

    /** While locked (no list loaded yet) the song-list button stays disabled. */
    void setListLocked(boolean locked);

    void setSongList(int type, List<Song> list);

    void showEmptyState();

    /** Offers to open the search page when the car has nothing to play. */
    void showPromptDialog();
}
