/*
 * Keeps the plate as eight one-character strings in chars, mirrored into eight TextView cells, and
 * builds its own key rows into a RelativeLayout supplied by the host. Call order matters:
 * showKeyboard, fired by tapping any cell, does nothing until setKeyboardParent and then
 * setUpKeyboard have run. input fills the first empty cell, delete clears the cell just before it,
 * and setPlateNumber writes a prefix, so the filled cells always form a leading run. After each
 * change the keys are rebuilt, since the key set depends on whether the first cell is empty.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Input of a licence plate: eight cells (the eighth for new-energy plates) filled from an own
 * keyboard shown at the bottom of a parent layout. The first cell takes a province, the others
 * letters and digits; delete clears the last filled cell.
 */
public class LicensePlateView extends LinearLayout {

    /**
     * Hears of every change of the plate.
     */
    public interface OnPlateInputListener {

        /**
         * A cell was filled or cleared.
         */
        void updateAddButtonState();

        /**
         * The whole plate was set at once.
         */
        void setPlateNumber(String plateNumber);
    }

    /**
     * Sets the length of both chars and cells and bounds every loop over them.
     */
    static final int CELL_COUNT = 8;
    /**
     * 31 keys, which at ten a row make rows of 10, 10, 10 and 1.
     */
    static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁", "新", "苏",
            "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};
    static final String[] CHARACTERS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Q", "W", "E", "R", "T",
            "Y", "U", "P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M"};
    static final int KEYS_PER_ROW = 10;

    /**
     * Each entry is "" or one character and never null after the constructor; "" marks an empty
     * cell.
     */
    private final String[] chars = new String[CELL_COUNT];
    private final TextView[] cells = new TextView[CELL_COUNT];
    private OnPlateInputListener listener;
    private RelativeLayout keyboardParent;
    private LinearLayout keyboard;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Filled with empty strings so firstEmptyCell can call isEmpty without a null check.
        Arrays.fill(chars, "");
        for (int i = 0; i < CELL_COUNT; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            // The eighth cell gets a border colour different from the other seven.
            border.setStroke(dp(1), i == CELL_COUNT - 1 ? Color.parseColor("#39B54A") : Color.parseColor("#CCCCCC"));
            border.setCornerRadius(dp(4));
            cell.setBackground(border);
            // Width 0 with weight 1 splits the row equally among the eight cells.
            LayoutParams params = new LayoutParams(0, dp(44), 1);
            params.setMargins(dp(2), 0, dp(2), 0);
            cell.setOnClickListener(v -> showKeyboard());
            addView(cell, params);
            cells[i] = cell;
        }
    }

    public void setOnPlateInputListener(OnPlateInputListener listener) {
        this.listener = listener;
    }

    /**
     * The layout whose bottom the keyboard is shown at.
     */
    public void setKeyboardParent(RelativeLayout parent) {
        this.keyboardParent = parent;
    }

    /**
     * Builds the keyboard into the parent, hidden.
     */
    public void setUpKeyboard() {
        // Does nothing without a parent, and does nothing if the keyboard already exists, so
        // repeated calls never add a second keyboard.
        if (keyboardParent == null || keyboard != null) {
            return;
        }
        keyboard = new LinearLayout(getContext());
        keyboard.setOrientation(VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#D1D5DB"));
        // Stays hidden until showKeyboard.
        keyboard.setVisibility(GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the keyboard to the bottom edge of the parent.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        keyboardParent.addView(keyboard, params);
        refreshKeys();
    }

    public void showKeyboard() {
        if (keyboard != null) {
            // Keys are rebuilt first so they match the current first empty cell.
            refreshKeys();
            keyboard.setVisibility(VISIBLE);
        }
    }

    /**
     * Index of the first empty cell, or CELL_COUNT when all eight are filled; with cells 粤, B and
     * then empties it returns 2.
     */
    private int firstEmptyCell() {
        for (int i = 0; i < CELL_COUNT; i++) {
            if (chars[i].isEmpty()) {
                return i;
            }
        }
        return CELL_COUNT;
    }

    /**
     * Provinces for the first cell, letters and digits for the others.
     */
    private void refreshKeys() {
        if (keyboard == null) {
            return;
        }
        keyboard.removeAllViews();
        // Only cell 0 decides: provinces while it is empty, characters once it is filled,
        // including when all eight are full and input would drop the press.
        String[] keys = firstEmptyCell() == 0 ? PROVINCES : CHARACTERS;
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts every ten keys; i = 0 always creates one, so row is never null when
            // used.
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(getContext());
                keyboard.addView(row);
            }
            // Each key enters its own label, read back from the pressed button.
            row.addView(key(keys[i], v -> input(((Button) v).getText().toString())), new LayoutParams(0, dp(42), 1));
        }
        // Delete sits alone on a final row after the character rows.
        LinearLayout last = new LinearLayout(getContext());
        last.addView(key("⌫", v -> delete()), new LayoutParams(0, dp(42), 1));
        keyboard.addView(last);
    }

    private Button key(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setAllCaps(false);
        button.setPadding(0, 0, 0, 0);
        button.setOnClickListener(listener);
        return button;
    }

    private void input(String text) {
        int index = firstEmptyCell();
        // All eight cells are full, so the key press is dropped.
        if (index >= CELL_COUNT) {
            return;
        }
        setChar(index, text);
        refreshKeys();
        if (listener != null) {
            listener.updateAddButtonState();
        }
    }

    private void delete() {
        // The cell before the first empty one is the last filled, because filled cells form a
        // leading run; with none filled the index is -1 and nothing happens.
        int index = firstEmptyCell() - 1;
        if (index < 0) {
            return;
        }
        setChar(index, "");
        refreshKeys();
        if (listener != null) {
            listener.updateAddButtonState();
        }
    }

    /**
     * Keeps chars and the shown cell text in step; every change goes through here.
     */
    private void setChar(int index, String text) {
        chars[index] = text;
        cells[index].setText(text);
    }

    /**
     * Fills the cells with the plate (the first eight characters).
     */
    public void setPlateNumber(String plateNumber) {
        // Null counts as an empty plate, which clears every cell.
        String number = plateNumber == null ? "" : plateNumber;
        for (int i = 0; i < CELL_COUNT; i++) {
            // For 粤B12345, seven characters, cells 0 to 6 get one each and cell 7 is cleared;
            // characters past the eighth are ignored.
            setChar(i, i < number.length() ? String.valueOf(number.charAt(i)) : "");
        }
        refreshKeys();
        if (listener != null) {
            // This path reports the whole text passed in to the listener's setPlateNumber, even
            // past eight characters, and does not call updateAddButtonState.
            listener.setPlateNumber(number);
        }
    }

    /**
     * Each cell getter returns "" for an empty cell, never null.
     */
    public String getPlateChar1() {
        return chars[0];
    }

    public String getPlateChar2() {
        return chars[1];
    }

    public String getPlateChar3() {
        return chars[2];
    }

    public String getPlateChar4() {
        return chars[3];
    }

    public String getPlateChar5() {
        return chars[4];
    }

    public String getPlateChar6() {
        return chars[5];
    }

    public String getPlateChar7() {
        return chars[6];
    }

    public String getPlateChar8() {
        return chars[7];
    }

    /**
     * Converts dp to pixels for this display, dropping any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
