/*
 * Renders a sectioned city list in which header entities show their header text in the tag view
 * and ordinary entities show their wrapped city's name. BaseSectionQuickAdapter decides which of
 * the two bind methods runs for each item, and inflates the item or section-head layout ids given
 * to the constructor.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.entity.ServiceShopCityEntity;

import java.util.List;

public class CitySectionAdapter extends BaseSectionQuickAdapter<ServiceShopCityEntity, BaseViewHolder> {

  private Context mContext;

  public CitySectionAdapter(Context context, int layoutResId, int sectionHeadResId,
                            List<ServiceShopCityEntity> data) {
    super(layoutResId, sectionHeadResId, data);
    mContext = context;
  }

  @Override
  protected void convertHead(BaseViewHolder helper, final ServiceShopCityEntity item) {
    TextView titleView = helper.getView(R.id.tag);
    titleView.setText(item.header);
  }

  @Override
  protected void convert(final BaseViewHolder helper, final ServiceShopCityEntity item) {
    TextView nameView = helper.getView(R.id.name);
    // For a non-header entity, t holds the wrapped city object and must be non-null here.
    nameView.setText(item.t.getName());
  }

}
