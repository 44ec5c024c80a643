package com.welreria.vehicle.chargemap.bean;

/**
 * One choice of a filter list: the value it stands for, the name shown, and whether it is
 * chosen ("checked" and "selected" are the same state).
 */
public abstract class FilterItem<T> {

    private final T data;
    private boolean checked;

    protected FilterItem(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * Same as {@link #getData()}.
     */
    public T getValue() {
        return data;
    }

    public abstract String getName();

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }
}
