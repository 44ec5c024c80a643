package com.welreria.vehicle.byod.wireless.widgets.ruler;

import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * The ruler's channels: the label and x position of every tick the ruler drew (recorded on its
 * first draw after a reset), the channel shown now and the x of the pointer (the ruler's centre).
 * When a drag ends, the ruler asks how far it is from the nearest channel and snaps there; landing
 * on another channel is reported through the callback.
 */
class ScaleHelper {

    ChannelCallback callback;

    private Scroller scroller;
    private final List<String> labels = new ArrayList<>();
    private final List<Integer> positions = new ArrayList<>();
    private BandType mode = BandType.FM;
    private int count;
    private int center;
    private String currentValue;

    ScaleHelper(Scroller scroller) {
        this.scroller = scroller;
    }

    void setScroller(Scroller scroller) {
        this.scroller = scroller;
    }

    Scroller getScroller() {
        return scroller;
    }

    void setMode(BandType mode) {
        this.mode = mode;
    }

    BandType getMode() {
        return mode;
    }

    /** Number of whole units (MHz or ticks) in the band's range. */
    void setCount(int count) {
        this.count = count;
    }

    int getCount() {
        return count;
    }

    void setCenter(int center) {
        this.center = center;
    }

    int getCenter() {
        return center;
    }

    /** The channel to show, e.g. "98.5". */
    void setText(String text) {
        this.currentValue = text;
    }

    String getCurrentValue() {
        return currentValue;
    }

    boolean hasLabels() {
        return positions.size() >= labels.size() && !labels.isEmpty() && labelsComplete;
    }

    private boolean labelsComplete;

    void addLabel(String label) {
        labels.add(label);
    }

    /**
     * Records the x of the label added last; a label at a smaller x than the one before marks the
     * end of a complete pass over the ruler.
     */
    void addPosition(int position) {
        if (!positions.isEmpty() && position <= positions.get(positions.size() - 1)) {
            labelsComplete = true;
            labels.remove(labels.size() - 1);
            return;
        }
        positions.add(position);
    }

    void clear() {
        labels.clear();
        positions.clear();
        labelsComplete = false;
    }

    /**
     * @return the index of the channel with this label ("98.5" matches "98.50" too), or -1
     */
    int indexOf(String value) {
        if (value == null) {
            return -1;
        }
        for (int i = 0; i < labels.size() && i < positions.size(); i++) {
            if (sameChannel(labels.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean sameChannel(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        try {
            return Math.abs(Float.parseFloat(a) - Float.parseFloat(b)) < 0.001f;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The x of the channel at index. */
    int offsetOf(int index) {
        return positions.get(index);
    }

    /**
     * How far x lies right of the nearest channel (negative when left of it); that channel becomes
     * the current one and, when it changed, is reported. 0 when no channel is known.
     */
    int indexOf(int x) {
        int count = Math.min(labels.size(), positions.size());
        if (count == 0) {
            return 0;
        }
        int nearest = 0;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            int distance = Math.abs(positions.get(i) - x);
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        String label = labels.get(nearest);
        if (!sameChannel(label, currentValue == null ? "" : currentValue)) {
            currentValue = label;
            if (callback != null) {
                callback.onChannelChanged(label);
            }
        }
        return x - positions.get(nearest);
    }
}
