/*
 * Builds a titled AlertDialog holding a plain list of four labels. The tapped row's position
 * indexes TYPES, and the code found there goes to the listener. A tap only notifies the listener.
 */
package com.welreria.vehicle.common.dialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.welreria.vehicle.R;

/**
 * How a reminder reminds: "1" not at all, "2" at a date and time, "4" at a place, "5" in a car
 * scene.
 */
public class RemindTypeDialog extends AlertDialog {

    /**
     * Told with the type picked.
     */
    public interface OnRemindTypeSelectedListener {
        void onRemindTypeSelected(String type);
    }

    /**
     * Same order as the labels below: position 2, the place label, yields "4", and no row gives
     * "3".
     */
    static final String[] TYPES = {"1", "2", "4", "5"};

    private OnRemindTypeSelectedListener listener;

    public RemindTypeDialog(Context context) {
        super(context);
        // The order must match TYPES, since a row's position indexes that array.
        String[] labels = {
                context.getString(R.string.vehicle_moment_remind_type_not_remind),
                context.getString(R.string.vehicle_moment_remind_type_datetime),
                context.getString(R.string.vehicle_moment_remind_type_position),
                context.getString(R.string.vehicle_moment_remind_type_scenes)
        };
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // Without a listener, a tap does nothing.
                listener.onRemindTypeSelected(TYPES[position]);
            }
        });
        setTitle(R.string.vehicle_moment_remind_type_title);
        setView(listView);
    }

    public void setOnRemindTypeSelectedListener(OnRemindTypeSelectedListener listener) {
        this.listener = listener;
    }
}
