package com.welreria.vehicle.common.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * How a timed reminder repeats: never, every day, or on chosen weekdays ("custom"). The listener
 * gets the label picked.
 */
public class RepeatTypeDialog extends AlertDialog {

    /**
     * Told with the repeat type picked (its label).
     */
    public interface OnRepeatTypeSelectedListener {
        void onRepeatTypeSelected(String repeatType);
    }

    private final String[] labels;

    private final ListView listView;

    private OnRepeatTypeSelectedListener listener;

    public RepeatTypeDialog(Context context) {
        super(context);
        labels = new String[]{
                context.getString(R.string.vehicle_moment_repeat_type_never),
                context.getString(R.string.vehicle_moment_repeat_type_everyday),
                context.getString(R.string.vehicle_moment_repeat_type_custom)
        };
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onRepeatTypeSelected(labels[position]);
            }
        });
        setTitle(R.string.vehicle_moment_repeat_type_title);
        setView(listView);
    }

    public void setOnRepeatTypeSelectedListener(OnRepeatTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the current repeat type: empty for every day, the "never" label, or weekday names for
     * "custom".
     */
    public RepeatTypeDialog setSelectedType(String type) {
        int selected;
        if (type == null || type.isEmpty() || labels[1].equals(type)) {
            selected = 1;
        } else if (labels[0].equals(type)) {
            selected = 0;
        } else {
            selected = 2;
        }
        listView.setItemChecked(selected, true);
        return this;
    }
}
