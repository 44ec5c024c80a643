package com.welreria.vehicle.feature.mycar.mvp;

import com.welreria.vehicle.main.model.vo.ContactVo;

import java.util.List;

/**
 * The contact picker.
 */
public interface ContactListView {

    /**
     * The phone-book contacts with a number, in phone-book order.
     */
    void onContactsLoaded(List<ContactVo> contacts);
}
