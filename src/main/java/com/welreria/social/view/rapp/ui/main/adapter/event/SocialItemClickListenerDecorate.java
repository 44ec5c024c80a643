/*
 * Wraps another listener and forwards the three click callbacks only outside a shared 700 ms
 * debounce window. Any exception thrown by the wrapped handler is logged and swallowed. Long-click
 * and double-click are not overridden, so the interface defaults run and the wrapped listener
 * never receives them.
 */
package com.welreria.social.view.rapp.ui.main.adapter.event;

import android.util.Log;
import android.view.View;

/**
 * <pre>
 *     desc   : 防止点击事件快速多次触发
 * </pre>
 */
public class SocialItemClickListenerDecorate implements SocialItemClickListener {

    private final SocialItemClickListener socialItemClickListener;
    private static final int INTERVAL_TIME = 700;
    /**
     * All three callbacks share this one timestamp, so a click of one kind can suppress a click of
     * another kind.
     */
    private long lastClickTime = 0;

    public SocialItemClickListenerDecorate(SocialItemClickListener socialItemClickListener) {
        this.socialItemClickListener = socialItemClickListener;
    }

    /**
     * item事件
     */
    @Override
    public void onItemChildClick(View view, int position) {
        if (check()) return;
        try {
            socialItemClickListener.onItemChildClick(view, position);
        } catch (Exception e) {
            Log.e("error", String.valueOf(e.getMessage()));
        }
    }

    /**
     * item事件
     */
    @Override
    public void onItemChildChildClick(View view, int position, int childPosition) {


        if (check()) return;
        try {
            socialItemClickListener.onItemChildChildClick(view, position, childPosition);
        } catch (Exception e) {
            Log.e("error", String.valueOf(e.getMessage()));
        }
    }

    /**
     * item事件
     */
    @Override
    public void onItemChildChildChildClick(View view, int position, int childPosition, int childChildPosition) {
        if (check()) return;
        try {
            socialItemClickListener.onItemChildChildChildClick(view, position, childPosition, childChildPosition);
        } catch (Exception e) {
            Log.e("error", String.valueOf(e.getMessage()));
        }
    }

    private boolean check() {
        long currentTime = System.currentTimeMillis();
        // Blocked clicks also refresh the timestamp. With taps at t, t+500 and t+1000 ms, only the
        // first passes, because each tap is checked against the previous tap rather than the last
        // accepted one.
        if (currentTime <= lastClickTime + INTERVAL_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;

    }
}
