/*
 * Shows one picked day's trips, from midnight to the day's last second, starting with today.
 * Picking a day in the CalendarView moves the shared selectedDay, tells a MyScheduleActivity host
 * the new time in milliseconds, and reloads the trips. The reload's window comes from getStartTime
 * and getEndTime, both derived from selectedDay.
 */
package com.welreria.vehicle.schedule.fragment;

import android.view.View;
import android.widget.CalendarView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.schedule.activity.MyScheduleActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * A month calendar and the trips of the day picked (today at first); the host learns the day.
 */
public class ScheduleCalendarFragment extends ScheduleBaseFragment {

    /**
     * Midnight of today in the phone's time zone. Later picks change only year, month and day, so
     * the time fields stay at zero.
     */
    private final Calendar selectedDay = startOfDay(Calendar.getInstance());

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_schedule_fragment_calendar;
    }

    @Override
    protected void setUpView(View view) {
        super.setUpView(view);
        CalendarView calendarView = view.findViewById(R.id.cv_schedule_calendar);
        calendarView.setOnDateChangeListener((calendar, year, month, dayOfMonth) -> {
            // CalendarView hands over a zero-based month, the same as Calendar.set expects, so no
            // shift is needed.
            selectedDay.set(year, month, dayOfMonth);
            if (getActivity() instanceof MyScheduleActivity) {
                ((MyScheduleActivity) getActivity()).setSelectedTime(selectedDay.getTimeInMillis());
            }
            loadSchedules();
        });
    }

    @Override
    protected long getStartTime() {
        // Seconds, not milliseconds, to match the trip times.
        return selectedDay.getTimeInMillis() / 1000;
    }

    @Override
    protected long getEndTime() {
        // The last second of the picked day: start + 86400 - 1, e.g. 1000 becomes 87399.
        return getStartTime() + TimeUnit.DAYS.toSeconds(1) - 1;
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
