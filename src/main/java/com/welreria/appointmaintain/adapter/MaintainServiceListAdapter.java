/*
 * Shows a read-only list of maintenance parts with picture, service item name, part name and
 * price. The row layout's check mark and add controls are hidden on every row, so nothing in this
 * list can be picked or added.
 */
package com.welreria.appointmaintain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.entity.MaintainPartEntity;
import com.welreria.appointmaintain.util.Utils;

import java.util.List;

public class MaintainServiceListAdapter extends BaseQuickAdapter<MaintainPartEntity, BaseViewHolder> {

    public MaintainServiceListAdapter(List<MaintainPartEntity> list) {
        super(R.layout.maintain_item_part_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainPartEntity item) {
        // The default part icon shows until the picture has loaded.
        GlideManager.get(mContext).load(item.getPartPicture())
                .placeholder(R.drawable.maintain_icon_service_part_default)
                .into(helper.getView(R.id.iv_part_picture));
        helper.setText(R.id.tv_service_name, item.getServiceItemName())
                .setText(R.id.tv_part_name, item.getItemPartName())
                .setText(R.id.tv_part_price, mContext.getString(R.string.maintain_renminbi,
                        Utils.formatTwoDecimal(item.getPartPrice())))
                .setGone(R.id.iv_checked, false)
                .setGone(R.id.rl_add, false);
    }
}
