/*
 * Shows RMIMCardSaleDistrict entries grouped by letter, showing the letter header only on the
 * first entry of each letter and coloring the current district's name differently. Rows pass
 * clicks to the registered OnItemClickListener with their adapter position, and setCurrentDistrice
 * changes the highlighted name and redraws every row.
 */
package com.welreria.rmim.salecard.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.welreria.rmim.salecard.R;
import com.welreria.rmim.salecard.models.RMIMCardSaleDistrict;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.RLocationVH> {

    /**
     * Keeps the caller's list itself, not a copy; a null list is replaced by an empty one so
     * getItemCount and the letter search never see null.
     */
    private List<RMIMCardSaleDistrict> list;

    private OnItemClickListener onItemClickListener;

    /**
     * Matched against each row's name ignoring case to pick the highlight color.
     */
    private String curDistirt = "";

    public LocationAdapter(List<RMIMCardSaleDistrict> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public RLocationVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rmim_layout_item_location, viewGroup, false);
        return new RLocationVH(view);
    }

    @Override
    public void onBindViewHolder(RLocationVH rLocationVH, int position) {

        RMIMCardSaleDistrict district = list.get(position);
        rLocationVH.setTvLabel(district.getLetter());
        // The header is shown only when this row is the first with its letter, found by a scan
        // from the top on every bind.
        rLocationVH.showLabel(isHeadOfCurrentLetterSection(position,district));
        rLocationVH.setDir(district.getName());
        // Requires a non-null name; a case-insensitive match with the current district gets the
        // highlight color, every other row the default color.
        if (district.getName().equalsIgnoreCase(curDistirt)){
            rLocationVH.setTvColor(Color.parseColor("#E9BF93"));
        }else {
            rLocationVH.setTvColor(Color.parseColor("#1A1B1E"));
        }
    }

    /**
     * Linear scan for the first entry whose letter equals the given one, skipping null entries;
     * with letters [A, A, B], "B" gives 2 and "C" gives -1.
     */
    public int getFirstPositionOfLetterInDataList(String letter){

        for (int i = 0; i < list.size(); i++) {
            RMIMCardSaleDistrict sideBarBean = list.get(i);
            if (null != sideBarBean && sideBarBean.getLetter().equals(letter)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null argument is ignored, so an existing listener can't be removed this way.
        if (onItemClickListener != null) {
            this.onItemClickListener = onItemClickListener;
        }
    }

    public void setCurrentDistrice(String dstice) {
        // An empty value keeps the previous highlight, but the list is still redrawn.
        if (!TextUtils.isEmpty(dstice)) {
            this.curDistirt = dstice;
        }

        notifyDataSetChanged();
    }


    /**
     * Non-static so the click handler can reach the adapter's onItemClickListener.
     */
    class RLocationVH extends RecyclerView.ViewHolder {

        private TextView tvLabel, tvDir;


        public RLocationVH(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (onItemClickListener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION while a layout change
                        // is pending; it is passed to the listener unchanged.
                        onItemClickListener.onItemClick(v,getAdapterPosition());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            tvLabel = view.findViewById(R.id.tv_label);
            tvDir = view.findViewById(R.id.tv_dir);
        }


        public void showLabel(boolean isShow){
            if (isShow){
                tvLabel.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tvLabel, View.VISIBLE);
            }else {
                // GONE rather than INVISIBLE, so rows without a header take no space for it.
                tvLabel.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvLabel, View.GONE);
            }
        }

        public void setDir(String dir){
            tvDir.setText(dir);
        }

        public void setTvLabel(String label) {
            this.tvLabel.setText(label);
        }

        public void setTvColor(int color){
            this.tvDir.setTextColor(color);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * With letters [A, A, B], positions 0 and 2 are section heads and position 1 is not.
     */
    protected boolean isHeadOfCurrentLetterSection(int position, RMIMCardSaleDistrict sideBarBean) {
        return position == getFirstPositionOfLetterInDataList(sideBarBean.getLetter());
    }
}
