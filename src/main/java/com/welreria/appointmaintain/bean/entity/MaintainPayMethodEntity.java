package com.welreria.appointmaintain.bean.entity;

/**
 * A pay method row: 1 online, 2 at the store.
 */
public class MaintainPayMethodEntity {

    public int id;
    public String method;

    public MaintainPayMethodEntity(int id, String method) {
        this.id = id;
        this.method = method;
    }
}
