/*
 * Draggable grid adapter for the media chosen for a post. A row is drawn as the add button when it
 * sits at the last adapter position and its path equals the string form of the add-icon drawable
 * id. Every other row shows its image or video thumbnail with a delete icon, plus an optional play
 * overlay and upload-state label. Taps on the image and on the delete icon are reported through
 * the adapter's child-click listener.
 */
package com.welreria.social.view.rapp.ui.publish.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.social.R;
import com.welreria.social.model.vo.SocailMediaData;

import java.util.List;

public class SocialPublishAdapter extends BaseItemDraggableAdapter<SocailMediaData, BaseViewHolder> {

    /**
     * Resource id of the add icon, kept as a string so it can be compared directly with a media
     * item's path.
     */
    String            lastDefaultImg;
    private Context   context;

    public SocialPublishAdapter(Context context, int layoutResId, List<SocailMediaData> data) {
        super(layoutResId, data);
        this.context = context;
        lastDefaultImg = String.valueOf(R.drawable.social_icon_activity_publish_add);

    }

    @Override
    protected void convert(BaseViewHolder helper, SocailMediaData item) {
        ImageView imgPublish = helper.getView(R.id.img_publish);
        ImageView imgPublishDelete = helper.getView(R.id.img_publish_delete);
        ImageView imgPublishVideoPlay = helper.getView(R.id.img_publish_video_play);
        ProgressBar pbPublish = helper.getView(R.id.progress_publish);
        TextView tv_uploadState = helper.getView(R.id.tv_uploadState);

        imgPublishDelete.setImageResource(R.drawable.social_icon_activity_publish_delete);
        imgPublishVideoPlay.setImageResource(R.drawable.social_icon_activity_publish_video_play);

        helper.addOnClickListener(R.id.img_publish_delete);
        helper.addOnClickListener(R.id.img_publish);

        // Both conditions are needed. An item with this path at any other position is drawn as
        // normal media.
        if (helper.getAdapterPosition() == mData.size() - 1 && item.path.equals(lastDefaultImg)) {
            imgPublishDelete.setVisibility(View.GONE);
            imgPublishVideoPlay.setVisibility(View.GONE);
            tv_uploadState.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_uploadState, View.GONE);
            // The placeholder path holds a drawable resource id as decimal text, so it is parsed
            // back to an int and loaded as a resource.
            int source = Integer.valueOf(item.path);
            GlideManager.get(context).load(source).into(imgPublish);
        } else {
            imgPublishDelete.setVisibility(View.VISIBLE);
            // The play overlay is shown only when mediaType is 3.
            imgPublishVideoPlay.setVisibility(item.mediaType == 3 ? View.VISIBLE : View.GONE);
            GlideManager.get(context).load(item.path).into(imgPublish);

            // Both branches set the label's visibility because row views are reused, and a state
            // left over from another item would otherwise remain.
            if (item.uploadState) {
                tv_uploadState.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_uploadState, View.VISIBLE);
            } else {
                tv_uploadState.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tv_uploadState, View.GONE);
            }

        }

    }

}
