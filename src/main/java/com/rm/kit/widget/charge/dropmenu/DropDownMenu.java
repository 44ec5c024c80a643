package com.rm.kit.widget.charge.dropmenu;

/**
 * The filter tab bar above a list of places.
 */
public class DropDownMenu {

    /**
     * A tap on the filter tab at position.
     */
    public interface OnTabMenuClickListener {
        void onItemClick(int position);
    }
}
