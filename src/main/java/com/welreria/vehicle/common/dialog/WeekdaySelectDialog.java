/*
 * Shows a multiple-choice list of weekday names from a string array, pre-checked from a set of day
 * numbers, and on confirm sends the checked rows back as day strings. Position i always maps to
 * the day String.valueOf(i + 1), both when checking rows on open and when collecting them on
 * confirm, so the array's order must follow that numbering. The listener has to be set before the
 * user confirms, or the choice is dropped.
 */
package com.welreria.vehicle.common.dialog;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The weekdays a reminder repeats on ("1" Monday to "7" Sunday); confirming gives them to the
 * listener.
 */
public class WeekdaySelectDialog extends AlertDialog {

    /**
     * Told with the weekdays chosen.
     */
    public interface OnWeekdaysSelectedListener {
        void onWeekdaysSelected(Set<String> weekdays);
    }

    private OnWeekdaysSelectedListener listener;

    public WeekdaySelectDialog(Context context, Set<String> selectedDays) {
        super(context);
        String[] names = context.getResources().getStringArray(R.array.vehicle_moment_weekdays);
        ListView listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < names.length; i++) {
            // A null set leaves every row unchecked; for example, a set holding "3" checks
            // position 2.
            listView.setItemChecked(i, selectedDays != null && selectedDays.contains(String.valueOf(i + 1)));
        }
        setTitle(R.string.vehicle_moment_repeat_type_custom);
        setView(listView);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.vehicle_moment_cancel), (dialog, which) -> dismiss());
        setButton(BUTTON_POSITIVE, context.getString(R.string.vehicle_moment_confirm), (dialog, which) -> {
            // A new set is built on each confirm, so with nothing checked the listener gets an
            // empty set rather than null.
            Set<String> days = new HashSet<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < names.length; i++) {
                if (checked.get(i)) {
                    days.add(String.valueOf(i + 1));
                }
            }
            if (listener != null) {
                listener.onWeekdaysSelected(days);
            }
        });
    }

    public void setOnWeekdaysSelectedListener(OnWeekdaysSelectedListener listener) {
        this.listener = listener;
    }
}
