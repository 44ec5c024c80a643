/*
 * Clips everything the list draws, including background, items and scrollbars, to a rounded
 * rectangle the size of the view.
 */
package com.rm.kit.video.videoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose content is clipped to rounded corners.
 */
public class RoundRecyclerView extends RecyclerView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundRecyclerView(Context context) {
        super(context);
    }

    public RoundRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRoundRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // With no radius the clip is skipped, so drawing takes the default path.
        if (radius <= 0) {
            super.draw(canvas);
            return;
        }
        // The path is rebuilt on every draw so it follows size changes. save and restoreToCount
        // keep the clip from affecting whatever the canvas draws after this view.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
