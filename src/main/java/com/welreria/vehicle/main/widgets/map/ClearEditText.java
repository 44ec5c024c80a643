/*
 * Edit text that shows its right compound drawable as a clear button only while it has focus and
 * holds text, and empties the field when a tap lifts inside that drawable's area. init takes the
 * drawable from the right slot, falling back to the relative end slot. If neither is set it
 * returns before registering listeners, so the field behaves as plain edit text. Focus changes and
 * text changes both route through setClearVisible.
 */
package com.welreria.vehicle.main.widgets.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;

    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = getCompoundDrawables()[2];
        if (null == clearDrawable) {
            clearDrawable = getCompoundDrawablesRelative()[2];
            if (null == clearDrawable) {
                return;
            }
        }
        // setCompoundDrawables uses the drawable's own bounds, so they must be set to its
        // intrinsic size first.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        // Remembered so that onTextChanged leaves the button hidden for text changes made while
        // unfocused.
        this.focused = hasFocus;
        if (hasFocus) {
            setClearVisible(this.getText().length() > 0);
        } else {
            setClearVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { // empty
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { // empty
    }

    public void setClearVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Only the right slot changes; the other three drawables are passed back as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != clearDrawable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    int x = (int) event.getX();
                    // The tap zone lies between the start of the right compound area and the inner
                    // padding edge, e.g. width 300, total right padding 60 and padding 12 give 240
                    // < x < 288.
                    boolean tappable = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
                    int height = clearDrawable.getBounds().height();
                    int y = (int) event.getY();
                    int fuzz = (getHeight() - height) / 2;
                    if (tappable) {
                        this.setText("");
                    }
                    break;
            }
        }
        // The event always reaches the base class, so ordinary cursor and focus handling still run
        // after a clear.
        return super.onTouchEvent(event);
    }
}
