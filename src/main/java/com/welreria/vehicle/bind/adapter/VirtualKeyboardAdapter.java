/*
 * Feeds the keypad grid from a list with one map per key, in keypad order. Every key uses the same
 * inflated layout, and its text view and delete icon are switched by position. Positions are
 * fixed: index 9 is the blank key and index 11 the backspace, so the list must hold the keys in
 * that order.
 */
package com.welreria.vehicle.bind.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreria.vehicle.R;

import java.util.List;
import java.util.Map;

/**
 * The 12 keys of the PIN keypad: 1-9, a blank key, 0 and backspace. Each key shows its "name"; the
 * last key shows the backspace icon instead and the blank key shows nothing.
 */
public class VirtualKeyboardAdapter extends BaseAdapter {

    /**
     * The view at this position is the only one disabled in getView.
     */
    private static final int POSITION_BLANK = 9;
    private static final int POSITION_DELETE = 11;

    private final Context context;
    private final List<Map<String, String>> data;

    public VirtualKeyboardAdapter(Context context, List<Map<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    public List<Map<String, String>> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view may come from any position, so visibility is set on every call, not only
        // when inflating.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.vehicle_bind_item_virtual_keyboard, parent, false);
        }
        TextView keyText = convertView.findViewById(R.id.tv_key);
        ImageView deleteIcon = convertView.findViewById(R.id.iv_key_delete);
        if (position == POSITION_DELETE) {
            keyText.setVisibility(View.GONE);
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            keyText.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.GONE);
            // Only the map's "name" entry is shown; a map without it gives null, which TextView
            // shows as empty text.
            keyText.setText(data.get(position).get("name"));
        }
        // Set for every position so that a recycled blank-key view does not stay disabled at
        // another position.
        convertView.setEnabled(position != POSITION_BLANK);
        return convertView;
    }
}
