/*
 * A RecyclerView row for a GIF emoji. setData keeps the bean, asks EmojiClient for the static
 * preview path of its description and loads that image with Glide. It also shows the description
 * as the row's name.
 */
package com.rm.module.emoji.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rm.module.emoji.R;
import com.rm.module.emoji.core.EmojiClient;
import com.rm.module.emoji.entity.EmojiBean;

public class EmojiGifItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public EmojiBean data;

    ImageView mIvThumb;

    TextView mTvName;

    public EmojiGifItemHolder(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.emoji_gif_item_holder, null));
        // Tagging the item view with its holder lets the holder be fetched back from the view with
        // getTag.
        itemView.setTag(this);
        mIvThumb = itemView.findViewById(R.id.iv_thumb);
        mTvName = itemView.findViewById(R.id.tv_name);
    }

    public void setData(EmojiBean data) {
        this.data = data;
        String emojiPath = EmojiClient.getInstance().getStaticGifPath(data.getDesc());
        Glide.with(mIvThumb.getContext()).load(emojiPath).into(mIvThumb);
        // Every '[' and ']' is removed from the description, so "[smile]" is shown as "smile".
        mTvName.setText(data.getDesc().replaceAll("[\\[\\]]", ""));
    }
}
