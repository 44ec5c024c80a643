/*
 * Letter headers for a contact list. getItemOffsets leaves room above each contact whose
 * groupIndex is 0, the first of its letter. onDrawOver paints those headers and pins the top row's
 * header in place. The callback gives each list position its contact, with the group fields the
 * layout needs. Sizes are worked out lazily, because they need the display's resources.
 */
package com.welreria.vehicle.main.widgets.mycar;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.main.model.vo.ContactVo;

/**
 * Letter headers of the contact list: the first contact of each letter gets a header above it,
 * and the current letter's header sticks to the top while its group scrolls.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    /** The contact at a list position. */
    public interface GroupInfoCallback {
        ContactVo getGroupInfo(int position);
    }

    private final GroupInfoCallback callback;

    private final Paint backgroundPaint = new Paint();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Stays 0 until ensureSizes runs on the first layout or draw.
     */
    private int sectionHeight;

    public SectionDecoration(GroupInfoCallback callback) {
        this.callback = callback;
        backgroundPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#4A4A4A"));
    }

    /**
     * Height of a header in pixels; known once the list was laid out.
     */
    public int getSectionHeight() {
        return sectionHeight;
    }

    private void ensureSizes(View parent) {
        // Runs only once: 28 dp becomes the header height, for example 84 px at a density of 3. 13
        // sp becomes the text size.
        if (sectionHeight == 0) {
            sectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, parent.getResources().getDisplayMetrics());
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, parent.getResources().getDisplayMetrics()));
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ensureSizes(parent);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ContactVo contact = callback.getGroupInfo(position);
        // Only the first contact of each letter is pushed down to make room for its header.
        // Unknown contacts get no room.
        outRect.top = contact != null && contact.getGroupIndex() == 0 ? sectionHeight : 0;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        ensureSizes(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Insets the letter by half a header height from the left padding.
        float textX = left + sectionHeight / 2f;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            ContactVo contact = callback.getGroupInfo(position);
            if (contact == null) {
                continue;
            }
            int top;
            // The header of the top visible row sticks at the top padding, even if that row starts
            // its group.
            if (i == 0) {
                // The sticky header is pushed up by the next group's header.
                top = parent.getPaddingTop();
                // On the last contact of its group, the header may move up with the row's bottom.
                // For example, with an 84 px header and a bottom at 50, top is -34, so the next
                // letter pushes it out.
                if (contact.getGroupIndex() == contact.getGroupCount() - 1) {
                    top = Math.min(top, child.getBottom() - sectionHeight);
                }
            } else if (contact.getGroupIndex() == 0) {
                top = child.getTop() - sectionHeight;
            } else {
                // Rows inside a group that are not at the top draw no header.
                continue;
            }
            c.drawRect(left, top, right, top + sectionHeight, backgroundPaint);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Centres the letter on the header's middle line. Font metrics top is negative, so
            // subtracting it moves the baseline down.
            float baseline = top + (sectionHeight - metrics.bottom - metrics.top) / 2f;
            c.drawText(String.valueOf(contact.getLetter()), textX, baseline, textPaint);
        }
    }
}
