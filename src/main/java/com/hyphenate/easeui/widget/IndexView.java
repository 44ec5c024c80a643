/*
 * Draws index letters stacked in equal cells over the view's height and maps touches back to a
 * letter. A touch updates the selection, redraws and reports the letter to the listener, while
 * setSelectedIndexLetter only moves the highlight. An empty letter list draws nothing and leaves
 * touches to default handling.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of index letters; touching a letter selects it and tells the listener, and the
 * list can mark the letter it shows at its top.
 */
public class IndexView extends View {

    public interface OnIndexLetterSelectedListener {
        void OnIndexLetterSelected(String indexLetter);
    }

    private final List<String> indexLetters = new ArrayList<>();
    private String selectedLetter;
    private OnIndexLetterSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexView(Context context) {
        super(context);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexLetters(List<String> letters) {
        indexLetters.clear();
        // A null list leaves the bar empty.
        if (letters != null) {
            indexLetters.addAll(letters);
        }
        invalidate();
    }

    public void setSelectedIndexLetter(String letter) {
        selectedLetter = letter;
        invalidate();
    }

    public void setOnIndexLetterSelectedListener(OnIndexLetterSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexLetters.isEmpty()) {
            return;
        }
        float cell = getHeight() / (float) indexLetters.size();
        // Text fills 80% of a cell or of the width, whichever is smaller: a 520 px tall bar with
        // 26 letters has 20 px cells, so text of at most 16 px, with the first baseline at 16.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < indexLetters.size(); i++) {
            String letter = indexLetters.get(i);
            paint.setColor(letter.equals(selectedLetter) ? Color.parseColor("#FF6F00") : Color.DKGRAY);
            canvas.drawText(letter, getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexLetters.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Touches are mapped by proportion and clamped, so a drag above or below the bar selects
        // the first or last letter; y 130 of 520 with 26 letters gives index 6.
        int index = (int) (event.getY() / getHeight() * indexLetters.size());
        index = Math.max(0, Math.min(indexLetters.size() - 1, index));
        String letter = indexLetters.get(index);
        // A press always reports its letter; moves report only when the letter changes, so
        // dragging within one cell does not repeat the callback.
        if (!letter.equals(selectedLetter) || event.getAction() == MotionEvent.ACTION_DOWN) {
            setSelectedIndexLetter(letter);
            if (listener != null) {
                listener.OnIndexLetterSelected(letter);
            }
        }
        // Consuming the event keeps later move events coming to this view.
        return true;
    }
}
