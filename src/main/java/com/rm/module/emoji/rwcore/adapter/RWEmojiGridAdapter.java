/*
 * Shows a page of EmojiBean as small emoji cells and sends taps to an EmojiItemClickListener,
 * either as a deletion or as the picked bean. The same listener is handed to each
 * RWEmojiItemHolder, which calls onDelete from its own delete image. Separately, one click
 * listener shared by every item view reads the holder from the view tag at click time. setData
 * swaps the list and redraws all cells.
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

public class RWEmojiGridAdapter extends RecyclerView.Adapter<RWEmojiItemHolder> {


    private List<EmojiBean> mData;
    private EmojiItemClickListener mEmojiItemClickListener;

    public RWEmojiGridAdapter(EmojiItemClickListener emojiItemClickListener) {
        this.mEmojiItemClickListener = emojiItemClickListener;
    }

    public void setData(List<EmojiBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RWEmojiItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RWEmojiItemHolder holder = new RWEmojiItemHolder(parent.getContext(), mEmojiItemClickListener);
        // Shared by all holders; the holder is resolved on each click, so the result stays right
        // after recycling.
        holder.itemView.setOnClickListener(mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RWEmojiItemHolder holder, int position) {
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
            if (mEmojiItemClickListener != null) {
                RWEmojiItemHolder holder = (RWEmojiItemHolder) v.getTag();
                // A bean whose desc is exactly "del" acts as the delete key: it triggers onDelete
                // and is never passed to onItemClick.
                if ("del".equals(holder.data.getDesc()))
                    mEmojiItemClickListener.onDelete();
                else
                    mEmojiItemClickListener.onItemClick(holder.data);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

}
