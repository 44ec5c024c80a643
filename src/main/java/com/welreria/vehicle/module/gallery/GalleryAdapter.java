/*
 * Shows a grid of photo thumbnails from a list of name and URL pairs, loading each image with
 * Glide and falling back to a default drawable. The adapter keeps its own copy of the items, so
 * callers change them only through setItems, which redraws the whole list. When built as
 * selectable, the item at selectedPosition is drawn in the selected state. Clicks go to one
 * listener with the position and URL read at click time, and GridSpacingDecoration gives the grid
 * its equal gaps.
 */
package com.welreria.vehicle.module.gallery;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the anti-theft photos (overview, front, back, left, right). In the gallery the
 * photo on show is framed.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ThumbHolder> {

    /** One photo slot: the direction's name and the photo's address ("" when there is none). */
    public static class GalleryItem implements Serializable {

        private final String name;

        private final String url;

        public GalleryItem(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String url);
    }

    /** Equal gaps between the cells of a grid. */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        private final int spanCount;

        public GridSpacingDecoration(int spacing, int spanCount) {
            this.spacing = spacing;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            // With spacing 12 and spanCount 3, the three columns get left/right offsets of 0/8,
            // 4/4 and 8/0. Every cell thus gives up 8 pixels of width, each gap between neighbours
            // sums to 12, and the outer edges stay flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only cells from the second row on get a top gap, so the first row sits flush with
            // the top of the list.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }

    private final Context context;

    private final List<GalleryItem> items = new ArrayList<>();

    /** Whether the selected thumbnail is framed (in the gallery). */
    private final boolean selectable;

    private int selectedPosition;

    private OnItemClickListener listener;

    public GalleryAdapter(Context context, List<GalleryItem> items, boolean selectable, int selectedPosition) {
        this.context = context;
        // A null list leaves the adapter empty instead of failing.
        if (items != null) {
            this.items.addAll(items);
        }
        this.selectable = selectable;
        this.selectedPosition = selectedPosition;
    }

    public List<GalleryItem> getItems() {
        // Returns a copy, so a caller's changes cannot alter what the adapter draws without a
        // notify.
        return new ArrayList<>(items);
    }

    public void setItems(List<GalleryItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // notifyDataSetChanged rebinds every row, which both clears the old frame and draws the
        // new one.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbHolder(LayoutInflater.from(context).inflate(R.layout.vehicle_main_security_item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        GalleryItem item = items.get(position);
        holder.nameView.setText(item.getName());
        // An empty or null URL skips Glide and shows the default picture at once; otherwise the
        // same picture stands in while the image loads.
        if (TextUtils.isEmpty(item.getUrl())) {
            holder.imageView.setImageResource(R.drawable.vehicle_main_security_photo_default);
        } else {
            Glide.with(context).load(item.getUrl()).placeholder(R.drawable.vehicle_main_security_photo_default).into(holder.imageView);
        }
        // Set on every bind, so a recycled view never keeps the selected state of the row it
        // showed before.
        holder.itemView.setSelected(selectable && position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The position is read at click time rather than captured at binding, since rows can
            // move after binding. NO_POSITION means the row is being removed, and the click is
            // ignored.
            int current = holder.getAdapterPosition();
            if (listener != null && current != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, current, items.get(current).getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ThumbHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;

        final TextView nameView;

        ThumbHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_gallery_photo);
            nameView = itemView.findViewById(R.id.tv_gallery_name);
        }
    }
}
