package com.valberio.connectkit.music.enumerate;

/**
 * PLAYMODE_NOLIST (3) marks that nothing can be played rather than an ordering of tracks.
 */
public class PlayMode {

    /**
     * Play Mode
     *
     */
    /*  play in list one by one then request next list*/
    public static final int PLAYMODE_LOOP = 0;
    /*  play in list repeat in list*/
    public static final int PLAYMODE_REPEAT = 1;
    /*  play in list like random*/
    public static final int PLAYMODE_RANDOM = 2;
    /*  no list can be played*/
    public static final int PLAYMODE_NOLIST = 3;

}
