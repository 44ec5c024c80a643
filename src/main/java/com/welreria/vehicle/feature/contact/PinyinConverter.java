package com.welreria.vehicle.feature.contact;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Spells Chinese names in upper-case pinyin for the contact index, e.g. "张三" gives "ZHANG SAN";
 * Latin text is upper-cased.
 */
public final class PinyinConverter {

    private static final PinyinConverter INSTANCE = new PinyinConverter();

    private Transliterator transliterator;

    private PinyinConverter() {
    }

    public static PinyinConverter getInstance() {
        return INSTANCE;
    }

    public synchronized String toPinyin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).trim().toUpperCase(Locale.ROOT);
    }
}
