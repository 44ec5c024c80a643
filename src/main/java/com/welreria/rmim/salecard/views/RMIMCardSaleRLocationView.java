/*
 * Shows a vertical list inside a RelativeLayout, built from an inflated layout that holds a
 * RecyclerView and a private adapter. The constructors all funnel into init, which inflates the
 * layout, wires the list to a LinearLayoutManager and the adapter, and gives the adapter a
 * child-click listener. The adapter maps each view type to one of three holder classes and passes
 * that listener to each holder it creates.
 */
package com.welreria.rmim.salecard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.rmim.salecard.OnRMIMItemChildClick;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.viewholder.RMIMCardSaleRLocationBaseVH;
import com.welreria.rmim.salecard.viewholder.RMIMCardSaleRLocationContentVH;
import com.welreria.rmim.salecard.viewholder.RMIMCardSaleRLocationHeadVH;
import com.welreria.rmim.salecard.viewholder.RMIMCardSaleRLocationLabelVH;

import java.util.List;

public class RMIMCardSaleRLocationView extends RelativeLayout {

    private RecyclerView rvCardLocation;
    private RLocationAdapter adapter;

    public RMIMCardSaleRLocationView(Context context) {
        this(context, null);
    }

    public RMIMCardSaleRLocationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so init runs exactly once whichever
     * constructor the framework or code uses.
     */
    public RMIMCardSaleRLocationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Attaching to this view makes the inflated children part of it, so the findViewById call
        // below can find the list.
        LayoutInflater.from(context).inflate(R.layout.rmim_layout_card_sale_r_location, this, true);
        rvCardLocation = findViewById(R.id.tv_card_location);
        rvCardLocation.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RLocationAdapter();
        rvCardLocation.setAdapter(adapter);

        // Set before any holder exists, so every holder the adapter creates receives this
        // listener.
        adapter.setOnRMIMItemChildClick(new OnRMIMItemChildClick() {
            @Override
            public void onItemChildClick(View v, int position) {

            }
        });

    }

    public void setData(){

    }

    private class RLocationAdapter extends RecyclerView.Adapter<RMIMCardSaleRLocationBaseVH> {

        /**
         * Stays null until assigned, which getItemCount reports as zero rows.
         */
        private List<Object> list;
        private OnRMIMItemChildClick onRMIMItemChildClick;

        public void setOnRMIMItemChildClick(OnRMIMItemChildClick onRMIMItemChildClick) {
            this.onRMIMItemChildClick = onRMIMItemChildClick;
        }

        /**
         * These values are the cases onCreateViewHolder switches on.
         */
        final static int contentType = 0;
        final static int headType = 1;
        final static int labelType = 2;

        /**
         * Defers to the base adapter, which returns 0, so rows resolve to contentType.
         */
        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RMIMCardSaleRLocationBaseVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            RMIMCardSaleRLocationBaseVH baseVH;
            switch (viewType) {
                case headType:
                    baseVH = new RMIMCardSaleRLocationHeadVH(from.inflate(R.layout.rmim_layout_item_card_sale_r_location_head, parent, false));
                    break;
                case labelType:
                    baseVH = new RMIMCardSaleRLocationLabelVH(from.inflate(R.layout.rmim_layout_item_card_sale_r_location_label, parent, false));
                    break;
                case contentType:
                default:
                    baseVH = new RMIMCardSaleRLocationContentVH(from.inflate(R.layout.rmim_layout_item_card_sale_r_location_content, parent, false));

            }
            // Holders keep the listener current at creation, so replacing it later reaches only
            // holders created afterwards.
            baseVH.setOnRMIMItemChildClick(onRMIMItemChildClick);
            return baseVH;
        }

        @Override
        public void onBindViewHolder(@NonNull RMIMCardSaleRLocationBaseVH holder, int position) {

        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, giving zero rows instead of a NullPointerException.
            if (list == null) {
                return 0;
            } else {
                return list.size();
            }
        }
    }

}
