/*
 * Shows a list that mixes car header rows with detail cards, and picks each row's layout from its
 * item type. A header shows the model and the plate, with a default tag on the car whose VIN
 * matches selectVin. A detail card fills its value rows and shows or hides the action rows by the
 * item's relation and by selectVin. Plate, contact, default and unbind taps go out through the
 * base adapter's item-child-click listener. The four service rows go straight to
 * OnSubItemActionListener, together with the card's item.
 */
package com.welreria.vehicle.feature.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.main.bean.type.SubItemAction;
import com.welreria.vehicle.main.model.vo.VehicleDetailItem;
import com.welreria.vehicle.main.model.vo.VehicleGroupItem;

import java.util.List;

/**
 * "My cars": each car's header row and, when expanded, its card with plate, emergency contact,
 * default-car and unbind rows (reported as child clicks) and the car's service entries (reported
 * as sub-item actions).
 */
public class VehicleListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Receives taps on the service rows of a detail card, with the action and the item the card
     * was bound to. These taps do not pass through the base adapter's child-click listener.
     */
    public interface OnSubItemActionListener {
        void onSubItemAction(SubItemAction type, VehicleDetailItem item);
    }

    private final Context context;

    /**
     * VIN that the header tags and the detail cards compare against. It may be null, in which case
     * no VIN matches it.
     */
    private String selectVin;

    private OnSubItemActionListener subItemActionListener;

    /**
     * Each item's type code picks one of the two layouts, so every item must report one of the two
     * registered types.
     */
    public VehicleListAdapter(List<MultiItemEntity> data, Context context, String selectVin) {
        super(data);
        this.context = context;
        this.selectVin = selectVin;
        addItemType(VehicleGroupItem.TYPE_GROUP, R.layout.vehicle_main_my_car_item_group);
        addItemType(VehicleDetailItem.TYPE_DETAIL, R.layout.vehicle_main_my_car_item_detail);
    }

    /**
     * Only stores the VIN. Rows that are already bound keep their old tag and default row until
     * the caller notifies the adapter to rebind them.
     */
    public void setSelectVin(String selectVin) {
        this.selectVin = selectVin;
    }

    public void setOnSubItemActionListener(OnSubItemActionListener listener) {
        this.subItemActionListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // An item of any other class gets no binding and keeps whatever its layout shows.
        if (item instanceof VehicleGroupItem) {
            convertGroup(helper, (VehicleGroupItem) item);
        } else if (item instanceof VehicleDetailItem) {
            convertDetail(helper, (VehicleDetailItem) item);
        }
    }

    private void convertGroup(BaseViewHolder helper, VehicleGroupItem item) {
        helper.setText(R.id.tv_car_model, item.modelName);
        helper.setText(R.id.tv_car_plate, TextUtils.isEmpty(item.vehicleNo) ? context.getString(R.string.vehicle_main_my_car_no_plate) : item.vehicleNo);
        // setGone shows the tag only when this car's VIN equals selectVin, so at most the selected
        // car carries the tag.
        helper.setGone(R.id.tv_default_tag, TextUtils.equals(item.vin, selectVin));
        helper.setImageResource(R.id.iv_expand, item.isExpanded() ? R.drawable.vehicle_main_my_car_up_black : R.drawable.vehicle_main_my_car_down_black);
    }

    private void convertDetail(BaseViewHolder helper, VehicleDetailItem item) {
        // The plate, contact, unbind and Bluetooth-key rows below are shown only when relation is
        // 1 and are removed otherwise.
        boolean owner = item.relation == 1;
        helper.setText(R.id.tv_plate_value, TextUtils.isEmpty(item.licenseNo) ? context.getString(R.string.vehicle_main_my_car_unset) : item.licenseNo);
        helper.setText(R.id.tv_contact_value, TextUtils.isEmpty(item.contactName) ? context.getString(R.string.vehicle_main_my_car_unset) : item.contactName);
        helper.setText(R.id.tv_vin_value, item.vin);
        helper.setText(R.id.tv_key_period, item.keyValidPeriod == null ? "" : item.keyValidPeriod);
        helper.setText(R.id.tv_key_privilege, item.keyPrivilege == null ? "" : item.keyPrivilege);
        helper.setText(R.id.tv_auth_period, item.authPeriod == null ? "" : item.authPeriod);
        helper.setGone(R.id.rl_set_plate, owner);
        helper.setGone(R.id.rl_set_contact, owner);
        helper.setGone(R.id.ll_unbind_love_car, owner);
        // The set-default row is shown only on cars that are not already the selected one.
        helper.setGone(R.id.ll_set_default, !TextUtils.equals(item.vin, selectVin));
        helper.setGone(R.id.ll_bluetooth_key, owner);
        // These four rows are only registered as child views, so a tap reaches the adapter's
        // item-child-click listener with the row's id and position.
        helper.addOnClickListener(R.id.rl_set_plate);
        helper.addOnClickListener(R.id.rl_set_contact);
        helper.addOnClickListener(R.id.ll_set_default);
        helper.addOnClickListener(R.id.ll_unbind_love_car);
        bindAction(helper, R.id.ll_bluetooth_key, SubItemAction.BLUETOOTH_KEY_AUTH, item);
        bindAction(helper, R.id.ll_data_flow, SubItemAction.DATA_FLOW, item);
        bindAction(helper, R.id.ll_welcome_voice, SubItemAction.WELCOME_VOICE, item);
        bindAction(helper, R.id.ll_tts, SubItemAction.TTS, item);
    }

    private void bindAction(BaseViewHolder helper, int viewId, SubItemAction action, VehicleDetailItem item) {
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives it. Rebinding replaces the click handler, so the item passed along is always
        // the one last bound to this view.
        helper.getView(viewId).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (subItemActionListener != null) {
                subItemActionListener.onSubItemAction(action, item);
            }
        });
    }
}
