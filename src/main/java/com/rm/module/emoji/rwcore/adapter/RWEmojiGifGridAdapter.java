/*
 * Shows a list of EmojiBean as GIF grid cells and passes the tapped cell's bean to an
 * EmojiItemClickListener. Every holder gets the same click listener. On a click, that listener
 * reads the holder back from the view's tag, which RWEmojiGifItemHolder sets to itself, and passes
 * on the holder's current bean. setData replaces the whole list and redraws every cell.
 */
package com.rm.module.emoji.rwcore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.module.emoji.adapter.EmojiItemClickListener;
import com.rm.module.emoji.entity.EmojiBean;

import java.util.List;

public class RWEmojiGifGridAdapter extends RecyclerView.Adapter<RWEmojiGifItemHolder> {

    /**
     * Holds the caller's list by reference and is null until setData runs, which getItemCount
     * reports as zero items.
     */
    private List<EmojiBean> mData;
    private EmojiItemClickListener mCallback;

    public RWEmojiGifGridAdapter(EmojiItemClickListener callback) {
        this.mCallback = callback;
    }

    public void setData(List<EmojiBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RWEmojiGifItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RWEmojiGifItemHolder holder = new RWEmojiGifItemHolder(parent.getContext());
        // One listener serves every holder. The bound bean is looked up at click time, so a
        // recycled holder reports the item it currently shows.
        holder.itemView.setOnClickListener(mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RWEmojiGifItemHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public EmojiBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (mCallback != null) {
                // The tag is the holder itself, set in its constructor, and holder.data is
                // whatever onBindViewHolder last bound.
                RWEmojiGifItemHolder holder = (RWEmojiGifItemHolder) v.getTag();
                mCallback.onItemClick(holder.data);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

}
