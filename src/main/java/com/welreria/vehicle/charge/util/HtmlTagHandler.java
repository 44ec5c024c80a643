package com.welreria.vehicle.charge.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Lets the charging texts size part of a line: {@code <size>12.30</size>} draws the enclosed text
 * in the large size, {@code <small>} is handled by Html itself.
 */
public class HtmlTagHandler implements Html.TagHandler {

    static final String TAG_SIZE = "size";
    static final int LARGE_SIZE_DIP = 24;

    private final Deque<Integer> starts = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG_SIZE.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            starts.push(output.length());
        } else if (!starts.isEmpty()) {
            int start = starts.pop();
            if (start < output.length()) {
                output.setSpan(new AbsoluteSizeSpan(LARGE_SIZE_DIP, true), start, output.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
