/*
 * A GestureDetector fed from onInterceptTouchEvent sets mPreviewing on a long press. From then on
 * interception returns true, so RecyclerView routes later moves to onTouchEvent, which re-runs
 * preview on each move. An up or cancel ends the preview through cancel, and mLastPosition keeps
 * onPreview to one call per item entered.
 */
package com.rm.module.emoji.simple;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a long press on a RecyclerView item into a preview that follows the finger across items.
 * Taps are left to the items' own click listeners; once a preview is showing, the gesture belongs
 * to this listener until the finger lifts.
 */
public class SimpleMovePreviewListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView mRecyclerView;
    private final OnMovePreviewListener mListener;
    private final GestureDetector mGestureDetector;
    private boolean mPreviewing;
    /**
     * Item last sent to onPreview; reset on long press and on cancel so the first item of a new
     * preview is always reported.
     */
    private int mLastPosition = RecyclerView.NO_POSITION;

    public SimpleMovePreviewListener(RecyclerView recyclerView, OnMovePreviewListener listener) {
        mRecyclerView = recyclerView;
        mListener = listener;
        // Only the long press is handled; the other detector callbacks keep
        // SimpleOnGestureListener's defaults.
        mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                mPreviewing = true;
                mLastPosition = RecyclerView.NO_POSITION;
                preview(e);
            }
        });
    }

    private void preview(MotionEvent e) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        int position = mRecyclerView.getChildAdapterPosition(child);
        // Staying on the same item, or over an item with no adapter position, reports nothing new.
        if (position == RecyclerView.NO_POSITION || position == mLastPosition) {
            return;
        }
        mLastPosition = position;
        if (mListener != null) {
            mListener.onPreview(child, position);
        }
    }

    private void cancel() {
        mPreviewing = false;
        mLastPosition = RecyclerView.NO_POSITION;
        if (mListener != null) {
            mListener.onCancelPreview();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The detector must see every event that passes here, the down included, to time the long
        // press.
        mGestureDetector.onTouchEvent(e);
        int action = e.getActionMasked();
        // Catches an up that follows a long press held without moving; returning true claims it,
        // so the child item gets a cancel instead and its click does not fire.
        if (mPreviewing && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            cancel();
            return true;
        }
        // Once previewing, claiming the gesture sends the rest of it to onTouchEvent instead of
        // the child.
        return mPreviewing;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPreviewing) {
                    // Each move re-checks the item under the finger; preview itself drops repeats.
                    preview(e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPreviewing) {
                    cancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignored: a child's request not to intercept neither ends nor resets the preview.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
