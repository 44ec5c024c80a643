/*
 * Lists cars to pick from and keeps the current choice inside the adapter. The first car starts
 * out selected. A row tap replaces the choice and redraws every row, and getSelectCarNumber hands
 * the choice to the caller. Brand "4" switches the selector image and shows the car text in bold.
 */
package com.welreria.appointrepair.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.entity.CarInfo;

import java.util.List;

/**
 * 选择车牌号/车架号列表页的Adapter类
 *
 */
public class CarNumberSelectAdapter extends BaseQuickAdapter<CarInfo, BaseViewHolder> {

    /**
     * Null when the list given to the constructor was null or empty.
     */
    private CarInfo selectCarNumber;

    private String mBrandCode = "1";

    public CarNumberSelectAdapter(List<CarInfo> data, String brandCode) {
        super(R.layout.appointment_repair_item_car_number_select, data);
        mBrandCode = brandCode;
        if (data != null && !data.isEmpty()) {
            selectCarNumber = data.get(0);
        }
        setOnItemClickListener((adapter, view, position) -> {
            selectCarNumber = getItem(position);
            // A full refresh is needed because both the old and the new selected rows change their
            // look.
            notifyDataSetChanged();
        });
    }

    public CarInfo getSelectCarNumber() {
        return selectCarNumber;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarInfo item) {
        if (mBrandCode.equals("4")) {
            helper.setImageResource(R.id.select, R.drawable.appointment_repair_selector_car_number_r);
            helper.setTypeface(R.id.tv_car_number, Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Shows the plate number when it is non-empty, and otherwise the VIN.
        helper.setText(R.id.tv_car_number, TextUtils.isEmpty(item.carNum) ? item.vin : item.carNum);
        // Compared with CarInfo's equals; every row whose item equals the choice is shown as
        // selected.
        helper.itemView.setSelected(item.equals(selectCarNumber));
    }

}
