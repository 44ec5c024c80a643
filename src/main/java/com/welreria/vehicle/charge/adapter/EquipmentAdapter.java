/*
 * Binds each connector of a station. typeText and statusText map the server codes to string
 * resources, and the reserve, unlock and reserved views appear only when lockEnabled is set and
 * the connector has a parking lock. The adapter registers child clicks, and the screen's
 * item-child click listener handles them by view id.
 */
package com.welreria.vehicle.charge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyderen.sdk.charge.bean.ChargeSpLbsDetailBean;
import com.welreria.vehicle.R;

import java.util.List;

/**
 * The connectors of a station: number, type, state and, where the station has ground locks and
 * they are enabled, the reserve / unlock actions (handled by the screen through the children's
 * click ids tv_pile_reserve and tv_pile_unlock).
 */
public class EquipmentAdapter extends BaseQuickAdapter<ChargeSpLbsDetailBean.EquipmentListBean, BaseViewHolder> {

    /**
     * Set once at construction; when false, no lock actions are shown for any connector.
     */
    private final boolean lockEnabled;

    public EquipmentAdapter(List<ChargeSpLbsDetailBean.EquipmentListBean> data, boolean lockEnabled) {
        super(R.layout.vehicle_chargemap_item_equipment, data);
        this.lockEnabled = lockEnabled;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeSpLbsDetailBean.EquipmentListBean item) {
        helper.setText(R.id.tv_pile_id, item.getEquipmentId() == null ? "" : item.getEquipmentId());
        helper.setText(R.id.tv_pile_type, typeText(item.getEquipmentType()));
        helper.setText(R.id.tv_pile_status, statusText(item.getEquipmentStatus()));
        // Selected only when the connector is free (status 1), so the layout can colour free
        // connectors.
        helper.getView(R.id.tv_pile_status).setSelected(item.getEquipmentStatus() == 1);
        boolean hasLock = lockEnabled && item.parkingLockFlag == 1;
        // Free connectors can be reserved; a connector the user reserved can be unlocked.
        boolean reservable = hasLock && item.reserveStatus == 1 && item.getEquipmentStatus() == 1;
        // reserveStatus 2 with selfFlag 1 means the reservation is this user's own.
        boolean reservedBySelf = hasLock && item.reserveStatus == 2 && item.selfFlag == 1;
        helper.setGone(R.id.tv_pile_reserve, reservable);
        // Unlock is offered only on the user's own reservation and only while lockStatus is not 2.
        helper.setGone(R.id.tv_pile_unlock, reservedBySelf && item.lockStatus != 2);
        // The reserved label shows for any reservation on a locked connector, including the user's
        // own.
        helper.setGone(R.id.tv_pile_reserved, hasLock && item.reserveStatus == 2);
        // Clicks are registered on every bind, whether or not the views are visible; the screen
        // tells them apart by view id.
        helper.addOnClickListener(R.id.tv_pile_reserve);
        helper.addOnClickListener(R.id.tv_pile_unlock);
    }

    /**
     * Returns a string resource id, which setText resolves. Type 11 maps to the DC text, 12 to 15
     * to the AC text, and anything else to the default text.
     */
    static int typeText(int type) {
        switch (type) {
            case 11:
                return R.string.vehicle_chargemap_equipment_dc;
            case 12:
            case 13:
            case 14:
            case 15:
                return R.string.vehicle_chargemap_equipment_ac;
            default:
                return R.string.vehicle_chargemap_number_default;
        }
    }

    /**
     * Statuses 1 to 4 map to free, busy, fault and offline; any other value shows the default
     * text.
     */
    static int statusText(int status) {
        switch (status) {
            case 1:
                return R.string.vehicle_chargemap_equipment_free;
            case 2:
                return R.string.vehicle_chargemap_equipment_busy;
            case 3:
                return R.string.vehicle_chargemap_equipment_fault;
            case 4:
                return R.string.vehicle_chargemap_equipment_offline;
            default:
                return R.string.vehicle_chargemap_number_default;
        }
    }
}
