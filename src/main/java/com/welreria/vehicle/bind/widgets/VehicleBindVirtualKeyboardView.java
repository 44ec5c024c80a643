/*
 * Numeric on-screen keyboard view that inflates a layout holding a grid, fills twelve key entries
 * and binds them to the grid through an adapter. The key list and grid are exposed so callers can
 * read the keys and attach their own item handling.
 */
package com.welreria.vehicle.bind.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.welreria.vehicle.R;
import com.welreria.vehicle.bind.adapter.VirtualKeyboardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VehicleBindVirtualKeyboardView  extends RelativeLayout {

    Context context;
    /**
     * Each entry holds the key label under "name"; the list is created in the constructor before
     * fillKeys adds to it.
     */
    private ArrayList<Map<String, String>> keys;
    private GridView gridView;

    public VehicleBindVirtualKeyboardView(Context context) {
        this(context, null);
    }

    /**
     * 自定义键盘填充数字
     */
    private void fillKeys() {
        // Produces twelve entries in order: labels "1" to "9", then "", then "0", then "", giving
        // blank entries on both sides of zero.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", "");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                map.put("name", "");
            }
            keys.add(map);
        }
    }

    private void bindAdapter() {
        VirtualKeyboardAdapter adapter = new VirtualKeyboardAdapter(context, keys);
        gridView.setAdapter(adapter);
    }

    public GridView getGridView() {
        return gridView;
    }

    /**
     * Returns the same list the adapter was built from, not a copy.
     */
    public ArrayList<Map<String, String>> getKeys() {
        return keys;
    }

    public VehicleBindVirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated without a parent, so the view is attached only by the addView call at the end
        // of the constructor.
        View view = View.inflate(context, R.layout.vehicle_bind_layout_virtual_keyboard,null);

        keys = new ArrayList<>();
        RelativeLayout layoutBack = view.findViewById(R.id.layoutBack);
        gridView = view.findViewById(R.id.gv_keybord);
        // Keys must be filled before binding, because the adapter is created with the list at that
        // point.
        fillKeys();
        bindAdapter();
        addView(view);
    }

}
