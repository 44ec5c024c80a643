/*
 * Base grid cell for the media picker. It fixes a square thumbnail size once per holder and loads
 * thumbnails through Glide at that size. Subclasses implement binding and receive the adapter's
 * strategy. loadImage tags each ImageView with the layout position it last loaded for, so a
 * recycled view drops its old request before starting a new one.
 */
package com.rm.kit.lib_carchat_media.picker.adapter;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.adapter.strategy.MediaPickGridAdapterStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;
import com.rm.kit.lib_carchat_media.picker.utils.LibCarChatMediaUtils;

public abstract class BaseMediaViewHolder extends RecyclerView.ViewHolder {
    private final ViewGroup viewGroup;

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    protected final MediaPickGridAdapterStrategy strategy;

    public BaseMediaViewHolder(View root, ViewGroup viewGroup, MediaPickGridAdapterStrategy strategy) {
        super(root);
        this.viewGroup = viewGroup;
        this.strategy = strategy;
        // Thumbnail edge is the smaller of one eighth of the screen width and 60dp. For example, a
        // 1080px screen at 3x density gives min(135, 180) = 135px. If no WindowManager is found,
        // -1 / 8 is 0 in integer division, so the size becomes 0.
        IMAGE_SIZE = Math.min(getScreenWidth(root.getContext()) / 8, LibCarChatMediaUtils.dp(root.getContext(), 60));
    }

    /**
     * Assigned once in the constructor and read by getGlideOption for the square override size.
     */
    private int IMAGE_SIZE;

    abstract public void onBindViewHolder(Media item, int index, int currentSelectedMediaType, boolean selectMax);

    /**
     * Builds new options on each call. Disk caching keeps only the resized resource, not the full
     * original.
     */
    protected RequestOptions getGlideOption() {
        return new RequestOptions()
                .placeholder(R.drawable.lib_carchat_media_shape_media_place)
                .override(IMAGE_SIZE)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * The view's own id is used as the tag key, so the tag must hold an int layout position, which
     * is cast back on the next load.
     */
    protected void loadImage(ImageView iv, String path) {
        final int tagKey = iv.getId();
        // An empty or null path clears any pending request and shows the placeholder, but still
        // records the position.
        if (TextUtils.isEmpty(path)) {
            Glide.with(iv).clear(iv);
            iv.setImageResource(R.drawable.lib_carchat_media_shape_media_place);
            iv.setTag(tagKey, getLayoutPosition());
        } else {
            Object tag = iv.getTag(tagKey);
            // Only clears when the view last loaded for another position, i.e. it was recycled;
            // reloading the same position keeps the current request.
            if (tag != null && ((int) tag) != getLayoutPosition()) {
                Glide.with(iv).clear(iv);
            }
            Glide.with(iv).load(path).apply(getGlideOption()).into(iv);
            iv.setTag(tagKey, getLayoutPosition());
        }
    }

    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        if (wm == null) {
            return -1;
        }
        Point point = new Point();
        // On API 17+ the real size includes system bars, so the width is the full physical width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }
}
