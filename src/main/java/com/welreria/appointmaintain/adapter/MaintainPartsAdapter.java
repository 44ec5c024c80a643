/*
 * Lists the parts of a service, one row per PartsViewData, showing picture, check mark, name,
 * remark, count and price. Taps on the check, plus and minus views are left to the host through
 * the base adapter's child-click listener, and the rows reflect the beans only when rebound.
 */
package com.welreria.appointmaintain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.PartsViewData;
import com.welreria.appointmaintain.util.Utils;

import java.util.List;

public class MaintainPartsAdapter extends BaseQuickAdapter<PartsViewData, BaseViewHolder> {

    public MaintainPartsAdapter(List<PartsViewData> partsViewDataList) {
        super(R.layout.maintain_item_part_list, partsViewDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartsViewData item) {
        GlideManager.get(mContext)
                .load(item.getPartPicture())
                .placeholder(R.drawable.maintain_icon_service_part_default)
                .into(helper.getView(R.id.iv_part_picture));

        // The check mark follows the bean's isChecked flag on every bind.
        helper.getView(R.id.iv_checked).setSelected(item.isChecked);
        helper.setText(R.id.tv_service_name, item.getPartName())
                .setText(R.id.tv_part_name, item.getPartRemark())
                .setText(R.id.tv_part_count, "" + item.getCount())
                .setText(R.id.tv_part_price, mContext.getResources().getString(R.string.maintain_renminbi,
                        Utils.formatTwoDecimal(item.getSaleMaxPrice())))
                .setGone(R.id.tv_acceories_nun, false)
                .addOnClickListener(R.id.iv_checked)
                .addOnClickListener(R.id.iv_plus)
                .addOnClickListener(R.id.iv_minus);
    }

}
