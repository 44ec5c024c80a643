/*
 * Builds three NumberPicker wheels from the stored date, clamped into the range from 1900 to
 * today, and re-derives the month and day limits whenever the year or month wheel turns. Confirm
 * reports the wheel values to the listener and closes; cancel only closes. onStart stretches the
 * window across the bottom of the screen.
 */
package com.welreria.social.view.widget.datepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welreria.social.R;

import java.util.Calendar;

/**
 * Bottom sheet for picking a date (the birthday on the edit-profile screen): year, month and day
 * wheels. Dates after today cannot be picked. Months are 1-based.
 */
public class DatePickerDialogFragment extends DialogFragment {

    private static final int MIN_YEAR = 1900;

    /**
     * Start values for the wheels, defaulting to today in the constructor; the month is 1-based
     * here, unlike Calendar.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private boolean showAnimation;
    private OnDateChooseListener onDateChooseListener;

    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;

    public static DatePickerDialogFragment newInstance() {
        return new DatePickerDialogFragment();
    }

    public DatePickerDialogFragment() {
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date shown when the picker opens; month is 1-based.
     */
    public void setSelectedDate(int year, int month, int day) {
        // Not checked here; onCreateView clamps each part into the wheel ranges.
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /**
     * Whether the sheet slides in from the bottom.
     */
    public void showAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setOnDateChooseListener(OnDateChooseListener listener) {
        this.onDateChooseListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_dialog_date_picker, container, false);
        npYear = view.findViewById(R.id.np_year);
        npMonth = view.findViewById(R.id.np_month);
        npDay = view.findViewById(R.id.np_day);

        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        npYear.setMinValue(MIN_YEAR);
        npYear.setMaxValue(thisYear);
        npYear.setValue(clamp(selectedYear, MIN_YEAR, thisYear));
        npMonth.setMinValue(1);
        // A turn of either wheel recomputes the limits; NumberPicker moves its value down when the
        // maximum drops below it.
        npYear.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> updateRanges());
        npMonth.setMaxValue(12);
        npMonth.setValue(clamp(selectedMonth, 1, 12));
        npDay.setMinValue(1);
        // The limits are set before the day value, so a stored 31 April lands on 30.
        updateRanges();
        npDay.setValue(clamp(selectedDay, 1, npDay.getMaxValue()));

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (onDateChooseListener != null) {
                onDateChooseListener.onDateChoose(npYear.getValue(), npMonth.getValue(), npDay.getValue());
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Anchored to the bottom and as wide as the screen; the slide animation style is applied
        // only when showAnimation was set before the dialog started.
        params.gravity = Gravity.BOTTOM;
        if (showAnimation) {
            params.windowAnimations = R.style.SocialBottomDialogAnimation;
        }
        window.setAttributes(params);
    }

    /**
     * Keeps month and day within the chosen year and month, and not after today.
     */
    private void updateRanges() {
        Calendar today = Calendar.getInstance();
        boolean thisYear = npYear.getValue() == today.get(Calendar.YEAR);
        // The month maximum is set first, so the month read below is already within it: moving
        // back to the current year from a December leaves the month at the current month.
        npMonth.setMaxValue(thisYear ? today.get(Calendar.MONTH) + 1 : 12);
        Calendar month = Calendar.getInstance();
        // The calendar is cleared and set to the first day, so only the year and month decide the
        // length: a February in a leap year gives 29, otherwise 28.
        month.clear();
        month.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        int maxDay = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // In the current month the last pickable day is today.
        if (thisYear && npMonth.getValue() == today.get(Calendar.MONTH) + 1) {
            maxDay = today.get(Calendar.DAY_OF_MONTH);
        }
        npDay.setMaxValue(maxDay);
    }

    private static int clamp(int value, int min, int max) {
        // For example, clamp(13, 1, 12) gives 12 and clamp(0, 1, 12) gives 1.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Receives the confirmed date with a 1-based month.
     */
    public interface OnDateChooseListener {
        void onDateChoose(int year, int month, int day);
    }
}
