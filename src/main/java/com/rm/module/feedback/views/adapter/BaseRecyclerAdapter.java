/*
 * Maps adapter positions to data rows around an optional header at position 0. getItemViewType,
 * onCreateViewHolder, onBindViewHolder and getItemCount each test mHeaderView, so they agree on
 * whether the header row exists. Rows only accumulate through addDatas, and the click listener is
 * attached at bind time with the data index.
 */
package com.rm.module.feedback.views.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with an optional header view above the data rows. Subclasses create and bind the data
 * rows; the position they get is the row's index in the data, without the header.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * With a header set, view type 0 always yields the header holder, so subclass view types
     * should avoid 0.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private final List<T> mDatas = new ArrayList<>();
    private View mHeaderView;
    private OnItemClickListener<T> mListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T data);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Every data row moves down by one, since position 0 now belongs to the header.
        notifyItemInserted(0);
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            // Rows are appended, never replaced; a null list adds nothing, but the whole list is
            // still redrawn.
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeaderHolder(mHeaderView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // The data index: the position less the header row.
        final int pos = mHeaderView == null ? position : position - 1;
        // Example: with a header, position 3 reads mDatas.get(2).
        final T data = mDatas.get(pos);
        onBind(holder, pos, data);
        if (mListener != null) {
            // The lambda keeps this bind's pos and data; rows bound before a listener was set get
            // none until bound again.
            holder.itemView.setOnClickListener(v -> mListener.onItemClick(pos, data));
        }
    }

    @Override
    public int getItemCount() {
        // Five items with a header give six rows.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, final int viewType);

    public abstract void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, T data);

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
