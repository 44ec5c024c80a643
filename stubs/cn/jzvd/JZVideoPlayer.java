// Stand-in for JiaoZiVideoPlayer (not served): the global "release every player" call; players that subclass it release in onRelease.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class JZVideoPlayer extends FrameLayout {

    private static final Set<JZVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<JZVideoPlayer, Boolean>());

    public JZVideoPlayer(Context context) {
        this(context, null);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        PLAYERS.add(this);
    }

    /** Stops playback and frees the player's media resources. */
    protected void onRelease() {
    }

    public static void releaseAllVideos() {
        for (JZVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.onRelease();
        }
    }
}
