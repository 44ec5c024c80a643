/*
 * Shows a horizontal strip of video frame thumbnails for trimming, with frames appended one at a
 * time through addItemVideoInfo. Each bound frame's bitmap is looked up by its path, first in the
 * memory cache and then on disk, and loaded through GlideManager. The first cell gets rounded left
 * corners, and the cell at the expected count minus one gets rounded right corners.
 */
package com.rm.kit.video.videoeditor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.video.cameralibrary.R;
import com.rm.kit.video.videoeditor.model.VideoEditInfo;
import com.rm.kit.widget.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TrimVideoAdapter extends RecyclerView.Adapter {
  /**
   * getDatas hands out this list itself, so changes made through it are not reported to the
   * RecyclerView.
   */
  private final List<VideoEditInfo> lists = new ArrayList<>();

  private int itemW;
  private LayoutInflater inflater;
  private Context context;
  private final int mItemCount;
  private int dp4;

  public TrimVideoAdapter(Context context, int itemW, int mItemCount) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.itemW = itemW;
    this.mItemCount = mItemCount;

    // The corner radius is converted from 4dp to pixels once, here.
    this.dp4 = UIUtils.dp2px(context, 4.0F);
  }

  public List<VideoEditInfo> getDatas() {
    return lists;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new VideoHolder(inflater.inflate(R.layout.video_item_thumb, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    VideoHolder h = (VideoHolder) holder;
    String imagPath = lists.get(position).path;
    if (TextUtils.isEmpty(imagPath)) {
      // Loading null clears any image a recycled holder still shows.
      GlideManager.get(context).load(null).into(h.img);
    } else {
      Bitmap bitmap = CacheMemoryUtils.getInstance().get(imagPath);
      if (bitmap == null) {
        //内存中找不到，从磁盘中取
        bitmap = CacheDiskUtils.getInstance().getBitmap(imagPath);
        if (bitmap != null) {//存入内存
          CacheMemoryUtils.getInstance().put(imagPath, bitmap);
        }
      }
      // With mItemCount 10, position 9 gets right corners; if fewer than 10 frames are added, no
      // cell does.
      if(position == 0){
        GlideManager.get(context).load(bitmap).setScaleType(ImageView.ScaleType.CENTER_CROP).setRadius(dp4,RoundedCornersTransformation.CornerType.LEFT).into(h.img);
      }else if (position == mItemCount - 1) {
        GlideManager.get(context).load(bitmap).setScaleType(ImageView.ScaleType.CENTER_CROP).setRadius(dp4,RoundedCornersTransformation.CornerType.RIGHT).into(h.img);
      }else {
        GlideManager.get(context).load(bitmap).into(h.img);
      }
    }
  }

  @Override
  public int getItemCount() {
    return lists.size();
  }

  public void addItemVideoInfo(VideoEditInfo info) {
    lists.add(info);
    // Only the new last index is announced, because items are only appended.
    notifyItemInserted(lists.size() - 1);
  }

  private final class VideoHolder extends RecyclerView.ViewHolder {
    public ImageView img;

    VideoHolder(View v) {
      super(v);
      img = v.findViewById(R.id.thumb);
      // The cast requires the thumb view's parent in video_item_thumb to be a LinearLayout.
      LinearLayout.LayoutParams mItemLayoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
      mItemLayoutParams.width = itemW;
      img.setLayoutParams(mItemLayoutParams);
    }
  }
}
