package com.welreria.vehicle.byod.music.activity.play;

import com.valberio.connectkit.music.bean.Song;

/**
 * Player actions of the BYOD music page; each one becomes a request to the head unit.
 */
public interface MusicPlayPresenter {

    /** Reads the current song, play state, mode, position and play list from the car. */
    void loadData();

    void play();

    void pause();

    void playPrevious();

    void playNext();

    /** Steps loop → repeat → random → loop. */
    void switchPlayMode();

    /** Plays the song at index of the current play list. */
    void playSong(int index);

    /** Marks or unmarks a song as favourite. */
    void setFavorite(Song song, boolean favorite);

    /** Stops listening to the car; the view is not called afterwards. */
    void detach();
}
