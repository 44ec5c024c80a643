/*
 * Loads all of the user's reminders (first page only) into the shared list. After each successful
 * load it posts a MomentChangeEvent on the default EventBus carrying whether the list is empty.
 */
package com.welreria.vehicle.events.fragment;

import com.welreria.vehicle.R;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.moment.bean.MomentChangeEvent;
import com.welreria.vehicle.moment.bean.request.DateQueryEventRequestBean;
import com.welreria.vehicle.moment.bean.response.EventListResp;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * All the user's reminders; while there are none the host shows its empty-list animation.
 */
public class ListEventsFragment extends EventsListFragment {

    /**
     * Endpoint for the full list; the request carries paging but no date.
     */
    static final String URL_LIST = "moment/1.0/getEventList";

    /**
     * Only page 1 is requested, so at most this many reminders are asked for.
     */
    static final int PAGE_SIZE = 100;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_moment_fragment_events_list;
    }

    @Override
    public void refreshEvents() {
        DateQueryEventRequestBean request = new DateQueryEventRequestBean();
        request.setPageNo(1);
        request.setPageSize(PAGE_SIZE);
        // Bound until the view is destroyed, so a late reply does not touch views that are gone.
        VehicleBasicDataManager.doPostToBean(URL_LIST, request, EventListResp.class)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new VehicleObserver<EventListResp>() {
                    @Override
                    public void doOnNext(EventListResp response) {
                        showEvents(response.getData());
                        // Posted after showEvents so the flag reflects the new list, not the old
                        // one.
                        EventBus.getDefault().post(new MomentChangeEvent(events.isEmpty()));
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // With no error message nothing is shown and the list keeps its old
                        // contents.
                        if (errorMessage != null) {
                            showToast(errorMessage.msg);
                        }
                    }
                });
    }
}
