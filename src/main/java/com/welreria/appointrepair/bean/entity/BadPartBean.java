package com.welreria.appointrepair.bean.entity;

/**
 * A faulty part or a fault description; blSelected marks the user's pick.
 */
public class BadPartBean {

    private int id;
    private String name;
    private boolean blSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isBlSelected() {
        return blSelected;
    }

    public void setBlSelected(boolean blSelected) {
        this.blSelected = blSelected;
    }
}
