/*
 * Binds the vehicle order row. It first sets fixed visibility for four views. Then, for
 * VehiclePlaceOrderViewData, it fills the model, configuration, formatted total and deposit prices
 * and the vehicle image, clears the order button's selected state, and routes three child clicks
 * to the adapter. Construction registers the instance under key 2.
 */
package com.welreria.carcontrol.view;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.textview.CommonButtonView;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.vo.IVehicleMainViewData;
import com.welreria.carcontrol.bean.vo.VehiclePlaceOrderViewData;
import com.welreria.carcontrol.utils.InternalUtils;

import javax.inject.Inject;

public class VehiclePlaceOrderHolderView implements BaseHolderView {

    private Context mContext;

    @Inject
    public VehiclePlaceOrderHolderView() {
        VehicleHolderViewFactory.register(2, this);
    }

    @Override
    public void refreshData(Context context, BaseViewHolder baseViewHolder, IVehicleMainViewData iVehicleMainViewData) {
        mContext = context;
        initView(baseViewHolder, iVehicleMainViewData);
    }

    private void initView(BaseViewHolder baseViewHolder, IVehicleMainViewData iVehicleMainViewData) {
        // True keeps a view visible and false makes it GONE, so the financial block and reset are
        // hidden while the change icon and deposit are shown. This runs before the data check, so
        // it applies even to null data.
        baseViewHolder.setGone(R.id.rl_financial, false);
        baseViewHolder.setGone(R.id.iv_top_change, true);
        baseViewHolder.setGone(R.id.tv_deposit, true);
        baseViewHolder.setGone(R.id.tv_reset, false);
        if (iVehicleMainViewData == null || !(iVehicleMainViewData instanceof VehiclePlaceOrderViewData)) {
            return;
        }
        VehiclePlaceOrderViewData vehiclePlaceOrderViewData = (VehiclePlaceOrderViewData) iVehicleMainViewData;
        if (vehiclePlaceOrderViewData == null) {
            return;
        }
        baseViewHolder.setText(R.id.tv_vehicle_name, vehiclePlaceOrderViewData.getVehicleModel());
        baseViewHolder.setText(R.id.tv_vehicle_config, vehiclePlaceOrderViewData.getVehicleConfig());
        // Amounts pass through InternalUtils.formatFund and are inserted into the total and
        // deposit string resources.
        baseViewHolder.setText(R.id.tv_vehicle_price, StringUtils.getString(R.string.vehicle_total_price, InternalUtils.formatFund(vehiclePlaceOrderViewData.getTotalAmount())));
        baseViewHolder.setText(R.id.tv_deposit, StringUtils.getString(R.string.vehicle_deposit_price, InternalUtils.formatFund(vehiclePlaceOrderViewData.getPayAmount())));
        ((CommonButtonView) baseViewHolder.getView(R.id.tv_order_now)).setSelected(false);
        GlideManager.
                get(mContext).
                load(vehiclePlaceOrderViewData.getImgUrl()).
                setScaleType(ImageView.ScaleType.CENTER_CROP).
                into(baseViewHolder.getView(R.id.iv_vehicle_pic));
        // These ids are reported through the adapter's item-child click listener rather than
        // handled in this class.
        baseViewHolder.addOnClickListener(R.id.tv_reset);
        baseViewHolder.addOnClickListener(R.id.iv_top_scan);
        baseViewHolder.addOnClickListener(R.id.iv_top_change);
    }

}
