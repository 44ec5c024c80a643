/*
 * A RecyclerView row for a small emoji that shows one of three image views, picked by the bean:
 * the delete icon, a type-2 emoji in mIvEmoji, or any other emoji in mIvThumb. Emoji images come
 * from EmojiClient.getEmojiPath and are loaded with Glide. The delete view is an ExitImageView
 * whose touch callback is passed on to the listener's onDelete.
 */
package com.rm.module.emoji.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rm.module.emoji.R;
import com.rm.module.emoji.adapter.EmojiItemClickListener;
import com.rm.module.emoji.core.EmojiClient;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.widget.ExitImageView;

public class EmojiItemHolder extends RecyclerView.ViewHolder implements ExitImageView.OnAlwaysTouchEventListener {

    public EmojiBean data;

    ImageView mIvThumb;
    ImageView mIvEmoji;
    ExitImageView mIvExit;
    private final EmojiItemClickListener mEmojiItemClickListener;

    public EmojiItemHolder(Context context, EmojiItemClickListener emojiItemClickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.emoji_item_holder, null));
        mEmojiItemClickListener = emojiItemClickListener;
        itemView.setTag(this);
        mIvThumb = itemView.findViewById(R.id.iv_thumb);
        mIvEmoji = itemView.findViewById(R.id.iv_emoji);
        mIvExit = itemView.findViewById(R.id.iv_exit);
        mIvExit.setOnAlwaysTouchEventListener(this);
    }

    public void setData(EmojiBean data) {
        this.data = data;
        // isDelete is checked before type, so a delete bean never loads an image, whatever its
        // type.
        if (data.isDelete) {
            mIvEmoji.setVisibility(View.GONE);
            mIvThumb.setVisibility(View.GONE);
            mIvExit.setVisibility(View.VISIBLE);
            mIvExit.setImageResource(R.drawable.emoji_delete);
        } else if (data.type == 2) {
            mIvEmoji.setVisibility(View.VISIBLE);
            mIvThumb.setVisibility(View.GONE);
            mIvExit.setVisibility(View.GONE);
            String emojiPath = EmojiClient.getInstance().getEmojiPath(data.getDesc());
            Glide.with(mIvEmoji.getContext()).load(emojiPath).into(mIvEmoji);
        } else {
            mIvEmoji.setVisibility(View.GONE);
            mIvThumb.setVisibility(View.VISIBLE);
            mIvExit.setVisibility(View.GONE);
            String emojiPath = EmojiClient.getInstance().getEmojiPath(data.getDesc());
            Glide.with(mIvThumb.getContext()).load(emojiPath).into(mIvThumb);
        }
    }

    @Override
    public void onAlwaysTouchEvent(View view) {
        if (mEmojiItemClickListener != null) {
            mEmojiItemClickListener.onDelete();
        }
    }
}
