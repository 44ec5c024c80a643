/*
 * Binds each video manual to one row layout, filling in the texts and loading the cover with
 * Glide.
 */
package com.welreria.vehicle.manualmodule.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.vehicle.R;
import com.welreria.vehicle.manual.model.vo.VideoManualInfo;

import java.util.ArrayList;

/**
 * The video manuals: cover, title, summary and browse count.
 */
public class ManualVideoAdapter extends BaseQuickAdapter<VideoManualInfo, BaseViewHolder> {

    public ManualVideoAdapter() {
        super(R.layout.vehicle_manual_item_video_info, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoManualInfo item) {
        helper.setText(R.id.tv_video_info_title, item.getTitle());
        helper.setText(R.id.tv_video_info_summary, item.getSummary());
        // An empty browse count shows as "0".
        helper.setText(R.id.tv_video_info_browse, mContext.getString(R.string.vehicle_manual_browse_number,
                TextUtils.isEmpty(item.getBrowseNumber()) ? "0" : item.getBrowseNumber()));
        ImageView cover = helper.getView(R.id.iv_video_info_cover);
        // A cover URL is loaded when there is one. Without one, the view's pending load is cleared
        // first, so a reused row cannot get an earlier item's image over the default icon.
        if (!TextUtils.isEmpty(item.getImages())) {
            Glide.with(mContext).load(item.getImages()).into(cover);
        } else {
            Glide.with(mContext).clear(cover);
            cover.setImageResource(R.drawable.vehicle_manual_ic_video);
        }
    }
}
