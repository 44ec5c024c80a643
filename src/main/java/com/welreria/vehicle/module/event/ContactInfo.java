package com.welreria.vehicle.module.event;

import java.io.Serializable;

/**
 * The contact picked in the contact picker, posted as ApiError 11013 to the screen that asked
 * for it. phoneNumber holds the same number as phone, for the screens that read it by that name.
 */
public class ContactInfo implements Serializable {

    public final String name;

    public final String phone;

    public final String phoneNumber;

    public ContactInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
        this.phoneNumber = phone;
    }
}
