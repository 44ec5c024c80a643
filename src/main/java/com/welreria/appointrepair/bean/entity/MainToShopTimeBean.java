package com.welreria.appointrepair.bean.entity;

import java.io.Serializable;

/**
 * The chosen arrival day and time at the store.
 */
public class MainToShopTimeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String date;
    public String time;
}
