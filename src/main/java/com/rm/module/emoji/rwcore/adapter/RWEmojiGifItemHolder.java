/*
 * Builds one GIF grid cell and binds an EmojiBean to it: Glide loads a thumbnail from the static
 * GIF path for the bean's desc, and the desc becomes the caption. The constructor tags the item
 * view with the holder so the adapter's click listener can find the bound bean.
 */
package com.rm.module.emoji.rwcore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rm.module.emoji.R;
import com.rm.module.emoji.entity.EmojiBean;
import com.rm.module.emoji.rwcore.RWEmojiClient;

public class RWEmojiGifItemHolder extends RecyclerView.ViewHolder {

    ImageView mIvThumb;
    TextView mTvName;

    public RWEmojiGifItemHolder(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.emoji_gif_item_holder, null));
        itemView.setTag(this);
        mIvThumb = itemView.findViewById(R.id.iv_thumb);
        mTvName = itemView.findViewById(R.id.tv_name);
    }

    public EmojiBean data;

    public void setData(EmojiBean data) {
        this.data = data;
        String path = RWEmojiClient.getInstance().getStaticGifPath(data.getDesc());
        Glide.with(mIvThumb.getContext())
                .load(path)
                .into(mIvThumb);
        // Removes every square bracket, so a desc of "[smile]" shows as "smile".
        mTvName.setText(data.getDesc().replaceAll("[\\[\\]]", ""));
    }
}
