/*
 * Keeps the visible range from onScroll in two fields and uses it later in onScrollStateChanged.
 * onScroll must therefore be called with the layout manager's first and last visible positions
 * before scrolling goes idle. Playback state is read from GSYVideoManager rather than stored here.
 */
package com.welreria.social.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Auto-play for video rows in a list. When scrolling stops on Wi-Fi, the first player (the view
 * with id playId) that is fully on screen starts; a playing video that scrolls out of sight is
 * stopped. A player in full screen is left alone.
 */
public class ScrollCalculatorUtils {

    private final int playId;
    /**
     * NO_POSITION until the first onScroll call, which makes playVideo do nothing before any range
     * is known.
     */
    private int firstVisible = RecyclerView.NO_POSITION;
    private int lastVisible = RecyclerView.NO_POSITION;

    public ScrollCalculatorUtils(int playId) {
        this.playId = playId;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        firstVisible = firstVisibleItem;
        lastVisible = lastVisibleItem;
        GSYBaseVideoPlayer playing = GSYVideoManager.instance().listener();
        if (playing == null || playing.isIfCurrentIsFullscreen()) {
            return;
        }
        // isInList catches a player that no longer sits under this RecyclerView; isShownAtAll
        // catches one still attached but scrolled fully out of view.
        if (!isInList(view, playing) || !isShownAtAll(playing)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void playVideo(RecyclerView view) {
        if (view == null || view.getLayoutManager() == null || firstVisible == RecyclerView.NO_POSITION) {
            return;
        }
        if (!NetworkUtils.isWifiConnected(view.getContext())) {
            return;
        }
        // The loop includes lastVisible; positions without a laid-out view are skipped, and the
        // first fully shown player wins even if a later one is also fully visible.
        for (int position = firstVisible; position <= lastVisible; position++) {
            View item = view.getLayoutManager().findViewByPosition(position);
            if (item == null) {
                continue;
            }
            View candidate = item.findViewById(playId);
            if (candidate instanceof GSYBaseVideoPlayer && isFullyShown(candidate)) {
                GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) candidate;
                // Leaves the already current player alone, so an idle event on the playing row
                // does not restart it.
                if (GSYVideoManager.instance().listener() != player) {
                    player.startPlayLogic();
                }
                return;
            }
        }
    }

    private boolean isInList(RecyclerView list, View player) {
        View parent = player;
        while (parent != null && parent.getParent() instanceof View) {
            if (parent.getParent() == list) {
                return true;
            }
            parent = (View) parent.getParent();
        }
        return false;
    }

    private boolean isShownAtAll(View player) {
        Rect rect = new Rect();
        return player.getLocalVisibleRect(rect);
    }

    private boolean isFullyShown(View player) {
        Rect rect = new Rect();
        // getLocalVisibleRect is false when no part shows; a visible height of at least the view's
        // height means nothing is clipped, and the height check rejects an unmeasured view of
        // height 0.
        return player.getLocalVisibleRect(rect) && rect.height() >= player.getHeight() && player.getHeight() > 0;
    }
}
