/*
 * Binds nearby-station results to RecyclerView rows showing name, address and distance. setData
 * swaps the list and getData reads it back live. Clicks on a row and on its send-to-car view go to
 * one listener with the clicked view and the row's current position, so the listener tells the two
 * apart by the view.
 */
package com.welreria.vehicle.charge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyderen.sdk.charge.bean.Query5kmResult;
import com.welreria.vehicle.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The stations found around a searched place: name, address and distance; the row and its
 * send-to-car button report clicks with the clicked view.
 */
public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<Query5kmResult.ContentItem> data = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Returns the adapter's own list, so changes made through it change what the rows show.
     */
    public List<Query5kmResult.ContentItem> getData() {
        return data;
    }

    public void setData(List<Query5kmResult.ContentItem> data) {
        // No notify is sent here, so the caller must notify the adapter after swapping; null
        // becomes an empty list.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_chargemap_item_station_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Query5kmResult.ContentItem item = data.get(position);
        holder.name.setText(item.name);
        holder.address.setText(item.address);
        // Metres are shown as kilometres with one decimal: 2340 becomes 2.3km.
        holder.distance.setText(String.format(Locale.getDefault(), "%.1fkm", item.distance / 1000.0));
        View.OnClickListener click = v -> {
            // The position is read at click time because rows may have moved since binding;
            // NO_POSITION, given for a row being removed or not yet laid out, is ignored.
            int adapterPosition = holder.getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, adapterPosition);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.sendToCar.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView address;
        final TextView distance;
        final View sendToCar;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_station_name);
            address = itemView.findViewById(R.id.tv_station_address);
            distance = itemView.findViewById(R.id.tv_station_distance);
            sendToCar = itemView.findViewById(R.id.tv_send_to_car);
        }
    }
}
