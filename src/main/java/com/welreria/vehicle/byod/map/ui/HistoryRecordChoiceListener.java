/*
 * Handles the user's choice of approach point or destination for a stored map record while a route
 * exists. Each branch first checks the presenter's current route, matching places by exact
 * latitude and longitude. On a clash it stops with a toast or the limit dialog. Otherwise it opens
 * the record's POI, saves the record again and sends it to the car through the presenter.
 */
package com.welreria.vehicle.byod.map.ui;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.db.entity.BYODMapHistoryRecord;
import com.welreria.vehicle.feature.map.dialog.DestinationChoiceDialog;
import com.welreria.vehicle.feature.map.presenter.MapPresenter;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.valberio.connectkit.navigation.bean.POI;

import java.util.List;

/**
 * What the destination/approach choice does for a history record while the car has a route:
 * the same checks as sending a searched POI (approach limit, same as destination, already an
 * approach), then the record is opened, stored again and sent.
 */
class HistoryRecordChoiceListener implements DestinationChoiceDialog.DestinationChoiceListener {

    private final MapActivity activity;
    private final BYODMapHistoryRecord record;

    HistoryRecordChoiceListener(MapActivity activity, BYODMapHistoryRecord record) {
        this.activity = activity;
        this.record = record;
    }

    /**
     * Uses exact double equality, so a point differing in its last digit counts as another place.
     * A null POI never matches.
     */
    private boolean samePlace(POI poi) {
        return poi != null && poi.lat == record.getLat() && poi.lon == record.getLon();
    }

    @Override
    public void onApproachSelected() {
        MapPresenter presenter = activity.presenter;
        // The limit is checked first, so a full list shows the dialog even when the place is also
        // a duplicate.
        if (presenter.isApproachFull()) {
            activity.showReachMaxDialog();
            return;
        }
        if (samePlace(presenter.getDestination())) {
            VehicleToast.showShortToast(activity,
                    activity.getString(R.string.vehicle_byod_map_error_tip_approach_same_with_destination));
            return;
        }
        // A null list means there are no approaches to compare against.
        List<POI> approaches = presenter.getApproaches();
        if (approaches != null) {
            for (POI approach : approaches) {
                if (samePlace(approach)) {
                    VehicleToast.showShortToast(activity,
                            activity.getString(R.string.vehicle_byod_map_error_tip_approach_repeat_send));
                    return;
                }
            }
        }
        // Opening and saving happen before the send call.
        open();
        presenter.saveHistoryRecord(record);
        presenter.sendApproach(record.getName(), record.getAddress(), record.getLat(), record.getLon());
    }

    @Override
    public void onDestinationSelected() {
        MapPresenter presenter = activity.presenter;
        // The destination branch has no limit check. Only an identical current destination stops
        // it.
        if (samePlace(presenter.getDestination())) {
            VehicleToast.showShortToast(activity,
                    activity.getString(R.string.vehicle_byod_map_error_tip_destination_repeat_send));
            return;
        }
        open();
        presenter.saveHistoryRecord(record);
        presenter.sendDestination(record.getName(), record.getAddress(), record.getLat(), record.getLon());
    }

    @Override
    public void onCancel() {
    }

    private void open() {
        // A record without a POI id is saved and sent without opening a POI page.
        if (!TextUtils.isEmpty(record.getPoiId())) {
            // false: the send button stays off for a while, as after any send.
            activity.navigateToPoi(record.getPoiId(), record.getName(), false);
        }
    }
}
