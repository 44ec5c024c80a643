/*
 * Generic RecyclerView adapter that keeps its items in mData. getViewHolder creates the rows and
 * the holder's setData binds them. onBindViewHolder gives each holder its item and, when item
 * clicks are enabled, a click listener. That listener reads itemClickListener at tap time, so
 * setOnItemClickListener may be called before or after rows are bound.
 */
package com.welreria.groupchat.zclkxy.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items; a subclass supplies the view holder, which binds
 * one item. Row taps go to the item click listener when isItemClickEnable.
 */
public abstract class EaseBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<EaseBaseRecyclerViewAdapter.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first row is created.
     */
    public Context mContext;
    /**
     * May be null before setData; getItemCount and getItem both treat null as empty.
     */
    public List<T> mData;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return getViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item comes from getItem, which returns null for an out-of-range position instead of
        // throwing.
        holder.setData(getItem(position), position);
        if (isItemClickEnable()) {
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // The position is read at tap time, so it follows moves made after binding; it
                    // can be NO_POSITION (-1) if the row has been removed.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /** Replaces the items (null empties the list) and redraws. */
    public void setData(List<T> data) {
        // The given list is kept, not copied, so later changes to it show after the next notify.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Example: with three items, positions 0 to 2 return those items, while -1 and 3 return
        // null.
        return mData == null || position < 0 || position >= mData.size() ? null : mData.get(position);
    }

    /**
     * A subclass returns false to bind rows without any click listener.
     */
    public boolean isItemClickEnable() {
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public abstract ViewHolder getViewHolder(ViewGroup parent, int viewType);

    /** Binds one item to its row. */
    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // initView runs inside this constructor, before any subclass field initializers, so
            // subclass fields are not yet set when it runs.
            initView(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            return (V) itemView.findViewById(id);
        }

        public abstract void initView(View itemView);

        public abstract void setData(T item, int position);
    }
}
