/*
 * RecyclerView adapter for one page of the GIF emoji grid. setData swaps the list and redraws
 * every row. One shared click listener recovers the tapped holder from the item view's tag and
 * forwards its bean to the callback.
 */
package com.rm.module.emoji.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.holder.EmojiGifItemHolder;

import java.util.List;

public class EmojiGifGridAdapter extends RecyclerView.Adapter<EmojiGifItemHolder> {
    /**
     * Stays null until setData is called; getItemCount then reports 0, so no binding happens.
     */
    private List<EmojiBean> mData;
    private EmojiItemClickListener mCallback;

    public EmojiGifGridAdapter(EmojiItemClickListener callback) {
        this.mCallback = callback;
    }

    public void setData(List<EmojiBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * A single instance serves every item view. The holder is found through the view tag instead
     * of a per-row listener.
     */
    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Analytics hooks wrap the click: enter before the callback, exit after it.
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (mCallback != null) {
                // The cast relies on EmojiGifItemHolder having stored itself as its item view's
                // tag.
                EmojiGifItemHolder holder = (EmojiGifItemHolder) v.getTag();
                mCallback.onItemClick(holder.data);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @NonNull
    @Override
    public EmojiGifItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EmojiGifItemHolder holder = new EmojiGifItemHolder(parent.getContext());
        holder.itemView.setOnClickListener(mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiGifItemHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Only reached from onBindViewHolder with positions below getItemCount, so mData is non-null
     * there.
     */
    public EmojiBean getItem(int position) {
        return mData.get(position);
    }
}
