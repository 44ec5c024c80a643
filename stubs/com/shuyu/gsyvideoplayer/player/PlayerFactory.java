// Stand-in for GSYVideoPlayer (not served): which decoder the players use (recorded only; the stand-in plays with MediaPlayer).
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> sPlayerManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> playManager) {
        sPlayerManager = playManager;
    }
}
