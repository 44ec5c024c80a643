/*
 * Lists the reservations of one function for one car, using the "TYPE" and "VIN" arguments.
 * loadReservations posts to LIST_RESERVATION, refills the reservations list that the adapter
 * wraps, and redraws; it runs on every onResume, so changes made in
 * VehicleReservationSettingActivity show when the page comes back. Tapping a row or the add button
 * opens that activity, and a row's switch posts to SWITCH_RESERVATION, updating the local entry
 * only on success. Every request's Disposable goes into disposables, which is cleared when the
 * view goes.
 */
package com.welreria.vehicle.module.reservation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.activity.reservation.VehicleReservationSettingActivity;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar.ListVehicleRes;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.remotecar.SwitchVehicleRes;
import com.welreria.vehicle.main.viewbinder.CommonReservation;
import com.welreria.vehicle.main.viewbinder.RemoteReservation;
import com.welreria.vehicle.module.api.VehicleUrls;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The reservations of one remote function of a car (arguments "TYPE" and "VIN"), from
 * vehicle/1.0/listReservation: each can be switched on or off (vehicle/1.0/switchReservation) or
 * opened for editing, and a new one can be added. The list is loaded again whenever the page
 * shows.
 */
public class ReservationHostFragment extends VehicleBaseFragment {

    /** Temperature of a new climate reservation. */
    static final int DEFAULT_TEMPERATURE = 26;

    /**
     * Collects every request made by this view; clear() in onDestroyView disposes them and keeps
     * the container usable if the view is made again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The adapter holds this same list, so filling it and calling notifyDataSetChanged is how the
     * rows change.
     */
    private final List<RemoteReservation> reservations = new ArrayList<>();

    private ReservationAdapter adapter;

    private TextView emptyView;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_fragment_reservation_host;
    }

    private int getType() {
        Bundle args = getArguments();
        // Without arguments the type is 0, and that 0 is what gets sent as the function type.
        return args == null ? 0 : args.getInt("TYPE", 0);
    }

    private String getVin() {
        Bundle args = getArguments();
        return args == null ? null : args.getString("VIN");
    }

    @Override
    protected void setUpView(View view) {
        super.setUpView(view);
        RecyclerView recyclerView = view.findViewById(R.id.rv_reservation);
        emptyView = view.findViewById(R.id.tv_reservation_empty);
        TextView addView = view.findViewById(R.id.tv_reservation_add);
        adapter = new ReservationAdapter(reservations);
        // The position indexes reservations directly, since the adapter and the page share one
        // list.
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> openReservation(reservations.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        addView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            addReservation();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, the first included, so setUpView must already have built the
        // adapter.
        loadReservations();
    }

    /**
     * Loads the function's reservations again.
     */
    public void loadReservations() {
        String vin = getVin();
        // Without a car nothing is requested and the list keeps its current rows.
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        VehicleBasicDataManager.doPostToOriginalString(VehicleUrls.LIST_RESERVATION, new ListVehicleRes(vin, getType()))
                .subscribe(new VehicleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void doOnNext(String response) {
                        // The list is changed even when the view has gone; showReservations then
                        // skips drawing.
                        reservations.clear();
                        for (RemoteReservation reservation : RemoteReservation.parseReservationList(response)) {
                            // Entries returned without a car get the page's car, which
                            // switchReservation later sends with their id.
                            if (TextUtils.isEmpty(reservation.getVin())) {
                                reservation.setVin(vin);
                            }
                            reservations.add(reservation);
                        }
                        showReservations();
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // Errors that carry no message stay silent.
                        if (isAdded() && errorMessage != null) {
                            showToast(errorMessage.msg);
                        }
                    }
                });
    }

    private void showReservations() {
        // adapter is null before setUpView; after the fragment has left its activity nothing is
        // drawn.
        if (!isAdded() || adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(reservations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private boolean hasEnabledReservation() {
        // True if any loaded reservation is on; the result is passed to the setting activity when
        // adding.
        for (RemoteReservation reservation : reservations) {
            if (reservation.isEnable()) {
                return true;
            }
        }
        return false;
    }

    private void addReservation() {
        String vin = getVin();
        if (TextUtils.isEmpty(vin) || getContext() == null) {
            return;
        }
        // A new reservation for this car and type at DEFAULT_TEMPERATURE, with -1L in both long
        // fields and an int array of seven zeros.
        CommonReservation reservation = new CommonReservation(-1L, vin, DEFAULT_TEMPERATURE, getType(), true, false, -1L,
                new int[]{0, 0, 0, 0, 0, 0, 0});
        VehicleReservationSettingActivity.start(getContext(), reservation, true, hasEnabledReservation());
    }

    private void openReservation(RemoteReservation reservation) {
        // Only CommonReservation entries open; any other entry in the list does nothing on tap.
        if (getContext() == null || !(reservation instanceof CommonReservation)) {
            return;
        }
        VehicleReservationSettingActivity.start(getContext(), reservation, false, reservation.isEnable());
    }

    private void switchReservation(RemoteReservation reservation, boolean enable) {
        // Equal states mean the switch was set by binding rather than by the user, so no request
        // is sent.
        if (reservation.isEnable() == enable) {
            return;
        }
        // The request carries only the id and the car, not the wanted state; enable is applied
        // locally only after success.
        VehicleBasicDataManager.doPostToOriginalString(VehicleUrls.SWITCH_RESERVATION, new SwitchVehicleRes(reservation.getId(), reservation.getVin()))
                .subscribe(new VehicleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void doOnNext(String response) {
                        // The local entry changes only once the server has answered.
                        reservation.setEnable(enable);
                        showReservations();
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // Redrawing on failure rebinds the switch from isEnable, which still holds
                        // the old value, so the switch moves back.
                        showReservations();
                        if (isAdded() && errorMessage != null) {
                            showToast(errorMessage.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * One reservation: its time, repeat and switch.
     */
    private class ReservationAdapter extends BaseQuickAdapter<RemoteReservation, BaseViewHolder> {

        ReservationAdapter(List<RemoteReservation> data) {
            super(R.layout.vehicle_main_item_reservation, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RemoteReservation item) {
            helper.setText(R.id.tv_reservation_time, RemoteReservation.getFriendlyReservationTime(item.getStartTime()));
            helper.setText(R.id.tv_reservation_repeat, RemoteReservation.getFriendlyWeeks(item.isOneShot(), item.getWeeks()));
            CompoundButton switchView = helper.getView(R.id.sw_reservation);
            // Removing the listener first stops setChecked on a recycled row from calling
            // switchReservation for whatever item the row showed before.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(item.isEnable());
            // The listener captures this row's item, so a toggle acts on the reservation now
            // shown.
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> switchReservation(item, isChecked));
        }
    }
}
