/*
 * RecyclerView adapter for one page of the static emoji grid. Every item view shares one click
 * listener, which finds the holder through the view tag. A bean whose desc is "del" triggers
 * onDelete; any other bean is passed to onItemClick. The holder is also given the callback
 * directly.
 */
package com.rm.module.emoji.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.holder.EmojiItemHolder;

import java.util.List;

public class EmojiGridAdapter extends RecyclerView.Adapter<EmojiItemHolder> {
    /**
     * Null until setData; getItemCount returns 0 in that state.
     */
    private List<EmojiBean> mData;
    private EmojiItemClickListener mEmojiItemClickListener;

    public EmojiGridAdapter(EmojiItemClickListener emojiItemClickListener) {
        this.mEmojiItemClickListener = emojiItemClickListener;
    }

    public void setData(List<EmojiBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Shared by every item view; the tapped row is identified through the holder stored in the
     * view's tag.
     */
    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (mEmojiItemClickListener != null) {
                EmojiItemHolder holder = (EmojiItemHolder) v.getTag();
                // The literal "del" marks the delete cell. Comparing from the constant side means
                // a null desc falls through to onItemClick.
                if ("del".equals(holder.data.getDesc())) {
                    mEmojiItemClickListener.onDelete();
                } else {
                    mEmojiItemClickListener.onItemClick(holder.data);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @NonNull
    @Override
    public EmojiItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unlike the GIF adapter, the holder receives the callback as well.
        EmojiItemHolder holder = new EmojiItemHolder(parent.getContext(), mEmojiItemClickListener);
        holder.itemView.setOnClickListener(mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiItemHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Called only with bound positions, which are below getItemCount.
     */
    public EmojiBean getItem(int position) {
        return mData.get(position);
    }
}
