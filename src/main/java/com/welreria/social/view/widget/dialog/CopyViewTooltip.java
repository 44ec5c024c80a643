/*
 * A one-at-a-time text bubble tied to an anchor view, set up by chaining the setters on the object
 * from on(anchor) and then calling show(). show() builds a padded, rounded TextView inside a
 * PopupWindow and places it above or below the anchor, centred across it. The static sShowing is
 * shared by every instance: show() replaces it, close() clears it silently, and hide() clears it
 * and calls the listener. Each hide path checks it first, so a bubble that was already replaced
 * never clears the newer one.
 */
package com.welreria.social.view.widget.dialog;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small bubble shown next to a long-pressed text ("复制"). Only one bubble shows at a time.
 * Tapping it hides it (when clickToHide is on) and calls the onHide listener; close() removes the
 * bubble without calling it, for example when the list scrolls.
 */
public class CopyViewTooltip {

    /**
     * The popup now on screen, or null; being static, a new show() from any tooltip removes the
     * previous one.
     */
    private static PopupWindow sShowing;

    private final View anchor;
    private int color = 0xff000000;
    private int textGravity = Gravity.CENTER;
    private Position position = Position.TOP;
    private CharSequence text = "";
    private boolean clickToHide = true;
    private boolean autoHide;
    private long autoHideDelay;
    private ListenerHide listenerHide;

    private CopyViewTooltip(View anchor) {
        this.anchor = anchor;
    }

    public static CopyViewTooltip on(View anchor) {
        return new CopyViewTooltip(anchor);
    }

    /**
     * Removes the bubble that is showing, if any, without calling its onHide listener.
     */
    public static void close() {
        if (sShowing != null) {
            PopupWindow showing = sShowing;
            sShowing = null;
            showing.dismiss();
        }
    }

    public CopyViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public CopyViewTooltip setTextGravity(int textGravity) {
        this.textGravity = textGravity;
        return this;
    }

    public CopyViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public CopyViewTooltip text(CharSequence text) {
        this.text = text;
        return this;
    }

    public CopyViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public CopyViewTooltip autoHide(boolean autoHide, long delayMillis) {
        this.autoHide = autoHide;
        this.autoHideDelay = delayMillis;
        return this;
    }

    public CopyViewTooltip onHide(ListenerHide listenerHide) {
        this.listenerHide = listenerHide;
        return this;
    }

    public void show() {
        // Removes any earlier bubble without calling its listener, so only this one remains.
        close();
        float density = anchor.getResources().getDisplayMetrics().density;
        TextView bubble = new TextView(anchor.getContext());
        bubble.setText(text);
        bubble.setGravity(textGravity);
        bubble.setTextColor(0xffffffff);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Padding in dp converted to pixels, e.g. at density 2.0 this gives 24 px left and right
        // and 12 px top and bottom.
        int padH = (int) (12 * density);
        int padV = (int) (6 * density);
        bubble.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(4 * density);
        bubble.setBackground(background);

        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Taps outside do not dismiss the bubble; only a tap on it, the auto-hide timer or close()
        // remove it.
        popup.setOutsideTouchable(false);
        bubble.setOnClickListener(v -> {
            // The flag is read at tap time, so a clickToHide call made after show() still applies.
            if (!clickToHide) {
                return;
            }
            hide(popup);
        });

        // Measuring first gives the bubble's size before it is shown, which the offsets below
        // need.
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the bubble on the anchor, e.g. anchor 200 px and bubble 80 px gives 60; a wider
        // bubble gives a negative offset.
        int xOffset = (anchor.getWidth() - bubble.getMeasuredWidth()) / 2;
        // showAsDropDown places the bubble under the anchor, so TOP lifts it by both heights:
        // anchor 100 px and bubble 40 px gives -140, ending just above the anchor.
        int yOffset = position == Position.TOP
                ? -(anchor.getHeight() + bubble.getMeasuredHeight())
                : 0;
        popup.showAsDropDown(anchor, xOffset, yOffset);
        sShowing = popup;
        if (autoHide) {
            anchor.postDelayed(() -> {
                // Skips popups already closed or replaced, so their listener is not called late.
                if (sShowing == popup) {
                    hide(popup);
                }
            }, autoHideDelay);
        }
    }

    private void hide(PopupWindow popup) {
        // Clears the shared field only for its own popup, leaving a newer bubble recorded.
        if (sShowing == popup) {
            sShowing = null;
        }
        popup.dismiss();
        if (listenerHide != null) {
            listenerHide.onHide(this);
        }
    }

    public enum Position {
        TOP,
        BOTTOM
    }

    public interface ListenerHide {
        void onHide(CopyViewTooltip tooltip);
    }
}
