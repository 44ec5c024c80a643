/*
 * Builds a wheel picker of short clock-time labels, either from a list of time-region beans or
 * from full date-time strings. updateDate rebuilds the times list and passes it to the WheelPicker
 * base through setDataList. getTimes and getSelectedItem read that same list, so before the first
 * updateDate call they see null and return null or "" respectively. updateEmptyDataList fills a
 * separate list through setEmptyDataList and does not touch times.
 */
package com.welreria.pickupcar.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.welreria.pickupcar.bean.vo.SendTimeRegionViewData;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimePicker extends WheelPicker<String> {

    private List<String> times;

    public TimePicker(final Context context) {
        this(context, null);
    }

    public TimePicker(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Gives the base class a five-character sample as the widest expected item, the same
        // length as the labels updateDate produces.
        setItemMaximumWidthText("08:00");


    }
    public void updateDate( List<SendTimeRegionViewData.TimeBean> timeBeanList, boolean isStartTime) {
        final SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        // A fresh list on every call replaces the previous one, so positions passed to
        // getSelectedItem always refer to the latest data.
        times = new ArrayList<>();
        try {
            for (SendTimeRegionViewData.TimeBean timeBean : timeBeanList) {
                String s = null;
                // isStartTime chooses which end of each region becomes the label; the other end is
                // ignored.
                if (isStartTime) {
                    s = timeBean.getStartTime();
                } else {
                    s = timeBean.getEndTime();
                }
                // Null or empty strings are skipped, so an index in times can differ from the
                // index of its bean in timeBeanList.
                if ( !TextUtils.isEmpty(s) ) {
                    // Keeps the first five characters, e.g. "09:30:00" becomes "09:30". A string
                    // shorter than five throws, and the catch below ends the loop with only the
                    // earlier labels kept.
                    String time = s.substring(0, 5);
                    times.add(time);
                }
            }
        } catch (Exception e) {

        }

        // Reached even after an exception (including a null timeBeanList), with whatever labels
        // were collected so far.
        setDataList(times);

    }

    public void updateEmptyDataList(List<String> emptyDataList) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        List<String> emptyTimeList = new ArrayList<>();
        try {
            for (String data:emptyDataList) {
                // Each entry must match the full date-time pattern, e.g. a value ending in
                // "14:05:00" yields "14:05". The first entry that fails to parse stops the loop,
                // and only the entries before it are kept.
                Date date = sdf.parse(data);
                String time = sdf1.format(date);
                emptyTimeList.add(time);
            }
        } catch (Exception ignored) {

        }
        setEmptyDataList(emptyTimeList);
    }

    private String format(final int value) {
        final NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumIntegerDigits(2);
        return nf.format(value);
    }

    public List<String> getTimes() {
        return times;
    }

    /**
     * Returns "" when no list exists yet or the position is past the end, e.g. position 5 with 5
     * labels.
     */
    public String getSelectedItem(int position){
        if(null != times && times.size()>position){
            String item = times.get(position);
            return item;
        }
        return "";
    }
}
