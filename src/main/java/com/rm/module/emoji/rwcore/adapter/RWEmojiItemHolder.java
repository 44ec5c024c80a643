/*
 * Builds one emoji grid cell that shows either an emoji image or a delete image, depending on the
 * bound bean's isDelete flag. Glide loads emoji images from the path RWEmojiClient gives for the
 * bean's desc. The holder registers itself for the delete image's always-touch callback, so
 * touching that image calls the shared listener's onDelete. It also tags the item view with itself
 * so the adapter's click listener can look it up.
 */
package com.rm.module.emoji.rwcore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rm.module.emoji.R;
import com.rm.module.emoji.adapter.EmojiItemClickListener;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.rwcore.RWEmojiClient;
import com.rm.module.emoji.widget.ExitImageView;

public class RWEmojiItemHolder extends RecyclerView.ViewHolder
        implements ExitImageView.OnAlwaysTouchEventListener {

    private final EmojiItemClickListener mEmojiItemClickListener;
    ImageView mIvEmoji,mIvThumb;
    ExitImageView mIvExit;

    public RWEmojiItemHolder(Context context, EmojiItemClickListener mEmojiItemClickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.emoji_item_holder, null));
        this.mEmojiItemClickListener = mEmojiItemClickListener;
        itemView.setTag(this);
        mIvThumb = itemView.findViewById(R.id.iv_thumb);
        mIvEmoji = itemView.findViewById(R.id.iv_emoji);
        mIvExit = itemView.findViewById(R.id.iv_exit);
        mIvExit.setOnAlwaysTouchEventListener(this);
    }

    public EmojiBean data;

    public void setData(EmojiBean data) {
        this.data = data;
        // Both branches set the visibility of all three views because a recycled holder may have
        // shown the other kind of bean. The thumbnail view is hidden in both.
        if (data.isDelete) {
            mIvEmoji.setVisibility(View.GONE);
            mIvThumb.setVisibility(View.GONE);
            mIvExit.setVisibility(View.VISIBLE);
            mIvExit.setImageResource(R.drawable.emoji_delete);
        } else {
            mIvEmoji.setVisibility(View.VISIBLE);
            mIvThumb.setVisibility(View.GONE);
            mIvExit.setVisibility(View.GONE);
            String path = RWEmojiClient.getInstance().getEmojiPath(data.getDesc());
            Glide.with(mIvEmoji.getContext())
                    .load(path)
                    .into(mIvEmoji);
        }
    }


    @Override
    public void onAlwaysTouchEvent(View view) {
        if (mEmojiItemClickListener != null) {
            mEmojiItemClickListener.onDelete();
        }
    }
}
