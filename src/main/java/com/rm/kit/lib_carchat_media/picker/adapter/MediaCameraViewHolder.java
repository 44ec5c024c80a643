/*
 * Grid cell for the camera entry in the picker; it only shows the camera icon.
 */
package com.rm.kit.lib_carchat_media.picker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rm.kit.lib_carchat_media.R;
import com.rm.kit.lib_carchat_media.picker.adapter.strategy.MediaPickGridAdapterStrategy;
import com.rm.kit.lib_carchat_media.picker.entity.Media;

class MediaCameraViewHolder extends BaseMediaViewHolder {

    private final ImageView iv;

    public MediaCameraViewHolder(View itemView, ViewGroup viewGroup, MediaPickGridAdapterStrategy strategy) {
        super(itemView, viewGroup, strategy);
        iv = itemView.findViewById(R.id.iv);
    }

    @Override
    public void onBindViewHolder(Media item, int index, int currentSelectedMediaType, boolean selectMax) {
        // Ignores all bind arguments and always shows the same icon. Clicks on this cell are wired
        // by the adapter, which reports the layout position rather than a Media.
        iv.setImageResource(R.drawable.lib_carchat_media_icon_pick_camera);
    }
}
