/*
 * Binds each consultant bean into a list row by putting the dealer name into the name view and
 * loading the user logo as a circular head image. Images load through GlideManager with the
 * default avatar as the placeholder for an empty URL and as the error image. Each image view is
 * tagged with the adapter position it was last bound to, using its own view id as the tag key.
 * When a recycled view is rebound to a different position, its pending Glide request is cleared
 * before the new load starts.
 */
package com.welreria.serviceshop.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.ConsultantResponseBean;

import java.util.List;

public class AfterSaleAdapter extends BaseQuickAdapter<ConsultantResponseBean, BaseViewHolder> {
  public AfterSaleAdapter(List<ConsultantResponseBean> data) {
    super(R.layout.serviceshop_item_detail_adviser, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ConsultantResponseBean item) {
    helper.setText(R.id.tv_name, item.getDealerName());

        ImageView imageView = helper.getView(R.id.iv_head);
        setCircleHeadImage(imageView, item.getUserLogoPath(), helper.getAdapterPosition());
  }

  /**
   * Compares the stored position with the new one before loading, so a row that was recycled from
   * position 3 to position 7 clears its old request first. A row rebound to the same position does
   * not clear.
   */
  public void setCircleHeadImage(ImageView imageView, String url, int position) {
    int viewId = imageView.getId();
    if (TextUtils.isEmpty(url)) {
      GlideManager.get(imageView.getContext()).load(R.drawable.serviceshop_default_avatar).isCircle().setScaleType(
        ImageView.ScaleType.CENTER_CROP).error(
        R.drawable.serviceshop_default_avatar).preLoadQuality().into(imageView);

      // The tag is written on the empty-URL path too, so the next bind compares against this row
      // rather than an older one.
      imageView.setTag(viewId, position);
      return;
    }

    // This is null on a view's first bind, and then nothing is cleared.
    Object pos = imageView.getTag(viewId);

    // A recycled view still bound to another position: cancel its pending load
    if ((null != pos) && (((Integer)pos).intValue() != position)) {
      Glide.with(imageView).clear(imageView);
    }

    GlideManager.get(imageView.getContext()).load(url).isCircle().setScaleType(
      ImageView.ScaleType.CENTER_CROP).error(
      R.drawable.serviceshop_default_avatar).preLoadQuality().into(imageView);

    imageView.setTag(viewId, position);
  }
}
