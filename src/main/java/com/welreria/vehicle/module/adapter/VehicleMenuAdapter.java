/*
 * Adapter that inflates one icon-and-text cell per VehicleMenuItem and forwards a tap to the
 * VehicleMenuListener, together with the item's text and the RecyclerView holding the grid. The
 * RecyclerView is captured when the adapter is attached, so listeners receive it only after
 * attachment.
 */
package com.welreria.vehicle.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.main.bean.VehicleMenuItem;

import java.util.List;

/**
 * Grid of the vehicle home's "more" menu; a tap reports the item's text.
 */
public class VehicleMenuAdapter extends RecyclerView.Adapter<VehicleMenuAdapter.MenuHolder> {

    public interface VehicleMenuListener {

        /**
         * @param view     the tapped item
         * @param menuView the menu the item belongs to
         * @param text     the item's text
         */
        void onMenuClick(View view, View menuView, String text);
    }

    private final Context context;

    private final List<VehicleMenuItem> items;

    private final VehicleMenuListener listener;

    /**
     * Set in onAttachedToRecyclerView; null until then.
     */
    private RecyclerView menuView;

    public VehicleMenuAdapter(Context context, List<VehicleMenuItem> items, VehicleMenuListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        menuView = recyclerView;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, so the RecyclerView adds the cell itself and the parent's
        // layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.vehicle_main_item_more_menu, parent, false);
        return new MenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        VehicleMenuItem item = items.get(position);
        holder.textView.setText(item.getText());
        holder.imageView.setImageDrawable(item.getImage());
        // A new listener is set on each bind and captures this position's item, so a recycled cell
        // reports its current item.
        holder.itemView.setOnClickListener(v -> {
            // Lets the GrowingIO analytics SDK record the click before the listener runs.
            VdsAgent.lambdaOnClick(v);
            // Without a listener, taps do nothing.
            if (listener != null) {
                listener.onMenuClick(v, menuView, item.getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null item list shows an empty grid.
        return items == null ? 0 : items.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        final TextView textView;

        MenuHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on each bind.
            imageView = itemView.findViewById(R.id.iv_menu_icon);
            textView = itemView.findViewById(R.id.tv_menu_text);
        }
    }
}
