/*
 * Shows saved plate numbers in a RecyclerView, one text row each, and passes a tapped number to
 * the listener. setNewData replaces the list and refreshes every row.
 */
package com.welreria.vehicle.charge.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The plate numbers the user saved; a tap hands the number to the listener.
 */
public class PlateNumberAdapter extends RecyclerView.Adapter<PlateNumberAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(String number);
    }

    private List<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    public void setNewData(List<String> data) {
        // The given list is kept by reference, not copied; a null list becomes empty so
        // getItemCount never fails.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout's root must itself be a TextView, because it is cast directly.
        return new Holder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vehicle_chargemap_item_plate_number, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The number is captured per bind, so a tap reports the text this row shows.
        String number = data.get(position);
        holder.number.setText(number);
        holder.number.setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set after binding.
            if (listener != null) {
                listener.onItemClick(number);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView number;

        Holder(TextView itemView) {
            super(itemView);
            number = itemView;
        }
    }
}
