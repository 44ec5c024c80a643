package com.rm.kit.widget.charge.dropmenu.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The filter choices of the drop-down menu, shared by its panels while a list page is open; the
 * page clears them when it closes.
 */
public class FilterUrl {

    private static final FilterUrl INSTANCE = new FilterUrl();

    /**
     * Chosen value by filter tab position.
     */
    private final Map<Integer, String> selected = new HashMap<>();

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        return INSTANCE;
    }

    public void clear() {
        selected.clear();
    }
}
