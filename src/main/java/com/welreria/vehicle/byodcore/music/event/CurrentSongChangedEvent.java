package com.welreria.vehicle.byodcore.music.event;

/**
 * The song the head unit plays changed, or it started or stopped playing.
 */
public class CurrentSongChangedEvent {

    private final long songId;
    private final boolean playing;

    public CurrentSongChangedEvent(long songId, boolean playing) {
        this.songId = songId;
        this.playing = playing;
    }

    public long getSongId() {
        return songId;
    }

    public boolean isPlaying() {
        return playing;
    }
}
