/*
 * Shows the map's history records followed by one footer row. The footer shows a load-more link
 * whose state comes from setLoadState, and a clear button. A record row's text comes from the
 * record, and its send button appears only for records with a POI id and coordinates. Every click
 * is forwarded to an ApproachListener as the holder's current adapter position, so the owner that
 * holds the shared records list acts on the matching record. The adapter only reads the list, so
 * the owner must call setLoadState or another notify method after changing it.
 */
package com.welreria.vehicle.feature.map.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welreria.vehicle.R;
import com.welreria.vehicle.db.entity.BYODMapHistoryRecord;

import java.util.List;

/**
 * The map's history panel: the places the user searched or sent, newest first, each with a
 * "send to car" button and a delete menu revealed by sliding the row; a footer loads the next
 * page or clears the history.
 */
public class ApproachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The next page is on its way. */
    public static final int LOAD_STATE_LOADING = 0;
    /** More records can be loaded. */
    public static final int LOAD_STATE_MORE = 1;
    /** Everything is shown. */
    public static final int LOAD_STATE_END = 2;

    /**
     * The view types: record rows use TYPE_ITEM, and the single trailing footer uses TYPE_FOOTER.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public interface ApproachListener {
        void onItemClick(int pos);

        void onItemSend(int pos);

        void onItemDelete(int pos);

        void onClearAll();

        void onLoadMore();
    }

    private final Context context;
    private final List<BYODMapHistoryRecord> records;
    private ApproachListener listener;
    /**
     * Starts at END, which hides the load-more link until the owner sets another state.
     */
    private int loadState = LOAD_STATE_END;

    public ApproachAdapter(Context context, List<BYODMapHistoryRecord> records) {
        this.context = context;
        this.records = records;
    }

    public void setListener(ApproachListener listener) {
        this.listener = listener;
    }

    /** Sets the footer's state and redraws the list (its records may have grown). */
    public void setLoadState(int state) {
        loadState = state;
        // A full refresh also picks up records appended to the shared list since the last notify.
        notifyDataSetChanged();
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public int getItemCount() {
        int size = records == null ? 0 : records.size();
        // The footer is added only when there are records. For example, 3 records give 4 rows with
        // the footer at position 3, while an empty or null list gives 0 rows and no clear button.
        return size == 0 ? 0 : size + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, which keeps records.get in binding within range.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.vehicle_byod_item_map_history_footer, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.vehicle_byod_item_map_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            switch (loadState) {
                case LOAD_STATE_LOADING:
                    footer.loadMore.setText(R.string.vehicle_byod_map_history_loading);
                    // While loading, the link shows its loading text and is disabled, so a second
                    // page request can't start.
                    footer.loadMore.setEnabled(false);
                    footer.loadMore.setVisibility(View.VISIBLE);
                    break;
                case LOAD_STATE_MORE:
                    footer.loadMore.setText(R.string.vehicle_byod_map_history_load_more);
                    footer.loadMore.setEnabled(true);
                    footer.loadMore.setVisibility(View.VISIBLE);
                    break;
                default:
                    // END, and any unknown value, hides only the load-more link. The clear button
                    // stays usable.
                    footer.loadMore.setVisibility(View.GONE);
                    break;
            }
            footer.loadMore.setOnClickListener(v -> {
                // loadState is checked at click time, not bind time, so a click after the state
                // changed does nothing.
                if (listener != null && loadState == LOAD_STATE_MORE) {
                    listener.onLoadMore();
                }
            });
            footer.clear.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClearAll();
                }
            });
            // The footer has no record, so binding stops here.
            return;
        }
        ItemHolder item = (ItemHolder) holder;
        // position is below records.size() here, because only the last position is a footer.
        BYODMapHistoryRecord record = records.get(position);
        item.name.setText(record.getName());
        // A record with no address shows its district instead. The row is hidden when both are
        // empty.
        String address = !TextUtils.isEmpty(record.getAddress()) ? record.getAddress() : record.getDistrict();
        item.address.setText(address);
        item.address.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        // Only a record with a place (id and coordinates) can be sent to the car.
        boolean sendable = !TextUtils.isEmpty(record.getPoiId()) && record.getLat() != 0 && record.getLon() != 0;
        item.send.setVisibility(sendable ? View.VISIBLE : View.GONE);
        // Recycled holders may still be slid open from an earlier row, so the content is moved
        // back to closed.
        item.content.setTranslationX(0);
        item.content.setOnClickListener(v -> {
            // The position is read at click time so inserts or removals since binding are
            // respected. NO_POSITION, for a row being removed, is ignored.
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos);
            }
        });
        item.send.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemSend(pos);
            }
        });
        item.delete.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemDelete(pos);
            }
        });
    }

    /**
     * Views of one record row: the slidable content, its texts, the send icon and the delete
     * action behind it.
     */
    static final class ItemHolder extends RecyclerView.ViewHolder {
        final View content;
        final TextView name;
        final TextView address;
        final View send;
        final View delete;

        ItemHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.ll_history_content);
            name = itemView.findViewById(R.id.tv_history_name);
            address = itemView.findViewById(R.id.tv_history_address);
            send = itemView.findViewById(R.id.iv_history_send);
            delete = itemView.findViewById(R.id.tv_history_delete);
        }
    }

    /**
     * Views of the footer: the load-more text and the clear button.
     */
    static final class FooterHolder extends RecyclerView.ViewHolder {
        final TextView loadMore;
        final View clear;

        FooterHolder(View itemView) {
            super(itemView);
            loadMore = itemView.findViewById(R.id.tv_history_load_more);
            clear = itemView.findViewById(R.id.tv_history_clear);
        }
    }
}
