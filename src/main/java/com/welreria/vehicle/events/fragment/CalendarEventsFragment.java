/*
 * Shows a month calendar and loads the reminders of the chosen day. Picking a date stores it in
 * selectedDay and reloads; refreshEvents sends that day's midnight as the query date, and the
 * reply goes through the base class's showEvents like any other list.
 */
package com.welreria.vehicle.events.fragment;

import android.view.View;
import android.widget.CalendarView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.moment.bean.request.DateQueryEventRequestBean;
import com.welreria.vehicle.moment.bean.response.CalendarQueryResp;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.Calendar;

/**
 * A month calendar and the reminders of the day picked (today at first).
 */
public class CalendarEventsFragment extends EventsListFragment {

    /**
     * Endpoint of the date query.
     */
    static final String URL_DATE = "moment/1.0/queryEventByDate";

    /**
     * Only the first page is asked for, so at most this many reminders are requested for one day.
     */
    static final int PAGE_SIZE = 100;

    /**
     * Starts at the current moment, so the first load shows today.
     */
    private final Calendar selectedDay = Calendar.getInstance();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_moment_fragment_events_calendar;
    }

    @Override
    protected void setUpView(View view) {
        super.setUpView(view);
        CalendarView calendarView = view.findViewById(R.id.cv_events_calendar);
        // CalendarView gives the month zero-based, as Calendar.set expects, so the values are
        // stored unchanged.
        calendarView.setOnDateChangeListener((calendar, year, month, dayOfMonth) -> {
            selectedDay.set(year, month, dayOfMonth);
            refreshEvents();
        });
    }

    @Override
    public void refreshEvents() {
        // A copy is truncated so selectedDay itself keeps its time of day.
        Calendar day = (Calendar) selectedDay.clone();
        // All time fields are cleared so the date sent is local midnight of the chosen day,
        // whatever time the picker left.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        DateQueryEventRequestBean request = new DateQueryEventRequestBean();
        request.setDate(day.getTimeInMillis());
        request.setPageNo(1);
        request.setPageSize(PAGE_SIZE);
        // Bound until the view is destroyed, so a late reply does not update views that are gone.
        VehicleBasicDataManager.doPostToBean(URL_DATE, request, CalendarQueryResp.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new VehicleObserver<CalendarQueryResp>() {
                    @Override
                    public void doOnNext(CalendarQueryResp response) {
                        // A reply without data shows an empty list, which also tells the host
                        // there is nothing to edit.
                        showEvents(response.getData() == null ? null : response.getData().getEventListToday());
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // A missing error message gives no toast.
                        if (errorMessage != null) {
                            showToast(errorMessage.msg);
                        }
                    }
                });
    }
}
