package com.welreria.vehicle.module.reservation;

/**
 * The driver seat page of cars with remote seat adjustment: switching the seat heating also
 * reloads the page's reservations, which the car may have changed.
 */
public class SeatDriverFragment extends SeatDriverSwitchFragment {

    private ReservationHostFragment hostFragment;

    public void setHostFragment(ReservationHostFragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    protected void onSwitched(boolean on) {
        if (hostFragment != null && hostFragment.isAdded()) {
            hostFragment.loadReservations();
        }
    }
}
