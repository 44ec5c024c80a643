/*
 * Sorts contacts for an indexed list: rows under "#" sink below all lettered rows, the other
 * letters sort as strings, and pinyin of the name breaks ties within one letter.
 */
package com.welreria.vehicle.feature.contact;

import com.welreria.vehicle.main.model.vo.ContactVo;

import java.util.Comparator;

/**
 * Orders contacts by index letter, "#" last, then by pinyin of the name.
 */
public class ContactComparator implements Comparator<ContactVo> {

    @Override
    public int compare(ContactVo a, ContactVo b) {
        boolean aOther = "#".equals(a.getLetter());
        boolean bOther = "#".equals(b.getLetter());
        // Only one side is "#", so it goes last. For example, "#" against "A" returns 1. When both
        // are "#", the tie falls through to the comparisons below.
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        int byLetter = String.valueOf(a.getLetter()).compareTo(String.valueOf(b.getLetter()));
        if (byLetter != 0) {
            return byLetter;
        }
        // Both names are converted again on every comparison, so a sort makes many synchronized
        // transliterator calls.
        PinyinConverter converter = PinyinConverter.getInstance();
        return converter.toPinyin(a.getName()).compareTo(converter.toPinyin(b.getName()));
    }
}
