/*
 * Lists input tips, which are the records in the shared list followed by one "search the typed
 * text" row whenever a keyword is set. Each record name has every occurrence of the keyword
 * coloured. Record rows forward clicks and send clicks by adapter position, and the search row
 * calls onSearch. The owner mutates the shared list and calls setKeyword or a notify method to
 * redraw.
 */
package com.welreria.vehicle.feature.map.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.db.entity.BYODMapHistoryRecord;

import java.util.List;

/**
 * The map's input tips while typing: matching history entries and suggested places, with the
 * typed text highlighted, each sendable to the car; a last row searches the typed text.
 */
public class HistoryRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEARCH = 1;
    /**
     * Colour applied to the parts of a name that match the keyword.
     */
    private static final int HIGHLIGHT = Color.parseColor("#FF12B069");

    public interface HistoryRecordListener {
        void onItemClick(int pos);

        void onItemSend(int pos);

        /** The "search the typed text" row. */
        void onSearch();
    }

    private final Context context;
    private final List<BYODMapHistoryRecord> records;
    private HistoryRecordListener listener;
    /**
     * Null or empty means no search row and no highlighting.
     */
    private String keyword;

    public HistoryRecordAdapter(Context context, List<BYODMapHistoryRecord> records) {
        this.context = context;
        this.records = records;
    }

    public void setListener(HistoryRecordListener listener) {
        this.listener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    private int recordCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemCount() {
        // For example, 3 records with keyword "cafe" give 4 rows, and position 3 is the search
        // row.
        return recordCount() + (TextUtils.isEmpty(keyword) ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position at or past the records is the search row. Only one exists, because
        // getItemCount adds at most one.
        return position >= recordCount() ? TYPE_SEARCH : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_SEARCH) {
            return new SearchHolder(inflater.inflate(R.layout.vehicle_byod_item_map_tip_search, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.vehicle_byod_item_map_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder) {
            ((SearchHolder) holder).text.setText(context.getString(R.string.vehicle_byod_map_tip_search_template, keyword));
            // The search row carries no position, so its click just asks the listener to search.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSearch();
                }
            });
            return;
        }
        ItemHolder item = (ItemHolder) holder;
        // position is below recordCount() here, because the search row was handled above.
        BYODMapHistoryRecord record = records.get(position);
        item.name.setText(highlight(record.getName()));
        String address = !TextUtils.isEmpty(record.getAddress()) ? record.getAddress() : record.getDistrict();
        item.address.setText(address);
        item.address.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        // Stored entries show a clock, suggestions a pin.
        item.icon.setImageResource(record.getId() > 0 ? R.drawable.vehicle_byod_ic_map_history
                : R.drawable.vehicle_byod_ic_map_tip_poi);
        // A record is sendable only with a POI id and both coordinates non-zero. Otherwise the
        // send icon is hidden.
        boolean sendable = !TextUtils.isEmpty(record.getPoiId()) && record.getLat() != 0 && record.getLon() != 0;
        item.send.setVisibility(sendable ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // The extra bound check drops clicks from a holder whose current position has shifted
            // onto the search row or past the end.
            if (listener != null && pos != RecyclerView.NO_POSITION && pos < recordCount()) {
                listener.onItemClick(pos);
            }
        });
        item.send.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION && pos < recordCount()) {
                listener.onItemSend(pos);
            }
        });
    }

    /**
     * Colours each non-overlapping, case-sensitive occurrence of the keyword. For example, name
     * "aaa" with keyword "aa" gets one span over 0 to 2, after which the search from 2 finds
     * nothing. A null name gives an empty text.
     */
    private CharSequence highlight(String name) {
        if (name == null) {
            return "";
        }
        if (TextUtils.isEmpty(keyword)) {
            return name;
        }
        SpannableString span = new SpannableString(name);
        int from = 0;
        int index;
        while ((index = name.indexOf(keyword, from)) >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Jumps past the match. Because the empty-keyword return above ensures the length is
            // positive, the loop always advances and ends.
            from = index + keyword.length();
        }
        return span;
    }

    /**
     * Views of one tip row: the icon that tells stored entries from suggestions, the name, the
     * address and the send icon.
     */
    static final class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView address;
        final View send;

        ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_tip_icon);
            name = itemView.findViewById(R.id.tv_tip_name);
            address = itemView.findViewById(R.id.tv_tip_address);
            send = itemView.findViewById(R.id.iv_tip_send);
        }
    }

    /**
     * The search row holds one text, filled from a string template with the keyword.
     */
    static final class SearchHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SearchHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_tip_search);
        }
    }
}
