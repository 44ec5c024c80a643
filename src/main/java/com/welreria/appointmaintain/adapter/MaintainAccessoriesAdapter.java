/*
 * Shows the parts of a service and chooses the row layout once, from the list size. A single part
 * gets the detailed layout with name, description, count and price, while two or more parts get
 * the image-only layout.
 */
package com.welreria.appointmaintain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.PartsViewData;
import com.welreria.appointmaintain.util.Utils;

import java.util.List;

public class MaintainAccessoriesAdapter extends BaseQuickAdapter<PartsViewData, BaseViewHolder> {

    private List<PartsViewData> mData;

    public MaintainAccessoriesAdapter(List<PartsViewData> data) {
        // Example: one part picks maintain_item_parts_selected and three parts pick the image
        // layout; the choice is fixed at construction.
        super(data.size() < 2 ? R.layout.maintain_item_parts_selected : R.layout.maintain_item_parts_selected_image, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartsViewData item) {
        // This is the same size test as in the constructor, so the text fields are filled only
        // when the detailed layout is in use.
        if (mData.size() < 2) {
            helper.setText(R.id.tv_acceories_name, item.getServiceName())
                    .setText(R.id.tv_acceories_desc, item.getServiceDesc())
                    .setText(R.id.tv_acceories_count, "x" + item.getCount())
                    .setText(R.id.tv_acceories_price, mContext.getResources().getString(R.string.maintain_renminbi, Utils.formatTwoDecimal(item.getSaleMaxPrice())));
        }

        // Runs for both layouts, and the placeholder shows while the picture loads.
        GlideManager.get(mContext)
                .load(item.getPartPicture())
                .placeholder(R.drawable.maintain_icon_service_part_default)
                .into(helper.getView(R.id.iv_acceories));


    }

}
