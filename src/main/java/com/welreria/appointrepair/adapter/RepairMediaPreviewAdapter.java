/*
 * Binds image and video preview tiles. Each item's remote URL is loaded into the tile with full
 * disk caching, videos get a duration badge, and the item's state decides which overlays show.
 */
package com.welreria.appointrepair.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.appointrepair.R;
import com.welreria.appointrepair.bean.entity.ImageModel;

import java.util.List;

public class RepairMediaPreviewAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

  public RepairMediaPreviewAdapter(List<ImageModel> data) {
    super(R.layout.appointment_repair_item_maintain_evalute_image, data);
  }

  /**
   * Formats milliseconds as mm:ss after raising anything over 29 seconds to exactly 30. For
   * example, 12345 becomes 00:12 and 29500 becomes 00:30.
   */
  private String getTime(long duration) {
    duration = duration > 29 * 1000 ? 30 * 1000 : duration;
    int totalS = (int) (duration / 1000);
    int seconds = totalS % 60;
    int minutes = (totalS / 60) % 60;
    int hour = totalS / 3600;
    if (hour > 0) {
      return String.format("%d:%02d:%02d", hour, minutes, seconds);
    } else {
      return String.format("%02d:%02d", minutes, seconds);
    }
  }

  @Override
  protected void convert(BaseViewHolder helper, ImageModel item) {
    if (item.mediaType == 3) {
      helper.setText(R.id.tv_duration, getTime(item.duration));
    }
    // setGone shows a view when its flag is true and hides it otherwise. State 3 shows the error
    // and delete views, state 2 shows the cover, and state 4 shows the delete button.
    helper.setGone(R.id.fl_video, item.mediaType == 3)
        .setGone(R.id.upload_error, item.state == 3)
        .setGone(R.id.upload_cover, item.state == 2)
        .setGone(R.id.iv_del, (item.state == 4 || item.state == 3));

    Glide.with(mContext).load(item.remoteUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) helper.getView(R.id.iv_img));
    // Taps on the image and the delete button go to the item-child click listener.
    helper.addOnClickListener(R.id.iv_img, R.id.iv_del);
  }

  @Override
  public List<ImageModel> getData() {
    return super.getData();
  }
}
