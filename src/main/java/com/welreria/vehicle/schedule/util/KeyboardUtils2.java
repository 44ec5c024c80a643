package com.welreria.vehicle.schedule.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welreria.vehicle.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Keyboard, day and repeat helpers of the trip and reminder screens.
 */
public final class KeyboardUtils2 {

    private KeyboardUtils2() {
    }

    /**
     * Focuses the input and opens the soft keyboard for it.
     */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(View view) {
        showSoftInput(view);
    }

    /**
     * Closes the soft keyboard opened for the view's window.
     */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    /**
     * Whether two times, in seconds, fall on the same calendar day.
     */
    public static boolean isSameDay(long firstSeconds, long secondSeconds) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstSeconds * 1000);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondSeconds * 1000);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The weekdays ("1" Monday to "7" Sunday) of a repeat text such as "1,3,5".
     */
    public static List<String> parseRepeatDays(String repeatDay) {
        List<String> days = new ArrayList<>();
        if (TextUtils.isEmpty(repeatDay)) {
            return days;
        }
        for (String day : repeatDay.split(",")) {
            String value = day.trim();
            if (!value.isEmpty()) {
                days.add(value);
            }
        }
        return days;
    }

    /**
     * How a reminder repeats, as shown: every day for all seven weekdays, the weekday names for
     * some, otherwise the repeat type itself (empty when it does not repeat).
     */
    public static String getRepeatText(Context context, String repeatType, Collection<String> repeatDays) {
        if (repeatDays != null && !repeatDays.isEmpty()) {
            if (repeatDays.size() == 7) {
                return context.getString(R.string.vehicle_moment_repeat_type_everyday);
            }
            String[] names = context.getResources().getStringArray(R.array.vehicle_moment_weekdays);
            Set<Integer> sorted = new TreeSet<>();
            for (String day : repeatDays) {
                try {
                    sorted.add(Integer.parseInt(day));
                } catch (NumberFormatException e) {
                    // not a weekday
                }
            }
            StringBuilder builder = new StringBuilder();
            for (int day : sorted) {
                if (day < 1 || day > names.length) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(context.getString(R.string.vehicle_moment_weekday_separator));
                }
                builder.append(names[day - 1]);
            }
            return builder.toString();
        }
        return repeatType == null ? "" : repeatType;
    }
}
