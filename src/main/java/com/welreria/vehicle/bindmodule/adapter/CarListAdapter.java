/*
 * Shows a list of cars as cards, each with name, plate, VIN and a mark on the one whose VIN
 * matches the selected VIN. Its two links open the change-PIN and forgot-PIN pages through
 * ARouter, passing the card's VIN. setData replaces the whole list and the selection at once, and
 * each card binds from that stored list.
 */
package com.welreria.vehicle.bindmodule.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.helper.CarInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cars of the PIN-reset list. Each card offers "change PIN" (with the old PIN) and "forgot
 * PIN" (with an SMS code); the selected car is marked.
 */
public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarHolder> {

    /**
     * Holds a copy of the list given to setData, so later changes to the caller's list don't show
     * until setData is called again.
     */
    private final List<CarInfoUtil.CarInfo> cars = new ArrayList<>();
    private String selectedVin;

    public void setData(List<CarInfoUtil.CarInfo> list, String selectedVin) {
        cars.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            cars.addAll(list);
        }
        this.selectedVin = selectedVin;
        // Every row is redrawn because a new selected VIN can move the mark to any row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_bind_item_reset_pin_car, parent, false);
        return new CarHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarHolder holder, int position) {
        CarInfoUtil.CarInfo car = cars.get(position);
        holder.nameText.setText(car.name);
        holder.plateText.setText(car.plate);
        // An empty or null plate hides its view rather than showing an empty field.
        holder.plateText.setVisibility(TextUtils.isEmpty(car.plate) ? View.GONE : View.VISIBLE);
        holder.vinText.setText(car.vin);
        // Only a car whose VIN equals selectedVin gets the mark; TextUtils.equals treats two nulls
        // as equal.
        holder.currentText.setVisibility(TextUtils.equals(car.vin, selectedVin) ? View.VISIBLE : View.GONE);
        // Each bind sets new listeners that capture this row's car, replacing those of whatever
        // car the recycled holder showed before.
        holder.resetText.setOnClickListener(v -> ARouter.getInstance().build("/vehicle_binds/reset_exist_pin")
                .withString("vin", car.vin)
                .navigation(v.getContext()));
        holder.forgetText.setOnClickListener(v -> ARouter.getInstance().build("/vehicle_binds/reset_forget_pin")
                .withString("vin", car.vin)
                .navigation(v.getContext()));
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    static class CarHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView plateText;
        final TextView vinText;
        final TextView currentText;
        final TextView resetText;
        final TextView forgetText;

        CarHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_car_name);
            plateText = itemView.findViewById(R.id.tv_car_plate);
            vinText = itemView.findViewById(R.id.tv_car_vin);
            currentText = itemView.findViewById(R.id.tv_car_current);
            resetText = itemView.findViewById(R.id.tv_reset_pin);
            forgetText = itemView.findViewById(R.id.tv_forget_pin);
        }
    }
}
