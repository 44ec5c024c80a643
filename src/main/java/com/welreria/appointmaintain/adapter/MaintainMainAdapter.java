/*
 * Builds the two-level, expandable list of maintenance services. Type 0 rows are
 * MaintainLevel0ViewData category headers: each shows its title with a selected-of-total count and
 * an arrow, and a tap expands or collapses its sub items. Type 1 rows are MaintainLevel1ViewData
 * services: each shows name, description, price, a recommendation tag and a selected-parts
 * summary. Taps on the check, parts and new-energy views are sent to the host as child clicks.
 * convert casts by item type, so each entry's type must match its class.
 */
package com.welreria.appointmaintain.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.bean.vo.MaintainLevel0ViewData;
import com.welreria.appointmaintain.bean.vo.MaintainLevel1ViewData;
import com.welreria.appointmaintain.util.Utils;

import java.util.List;

public class MaintainMainAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MaintainMainAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.maintain_item_service_type);
        addItemType(1, R.layout.maintain_item_service_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (item.getItemType()) {
            case 0:
                final MaintainLevel0ViewData level0Data = (MaintainLevel0ViewData) item;
                int countSel = countSelect(level0Data);
                // Fills the count resource with the selected and total numbers, which are appended
                // to the title; 2 of 5 services selected passes 2 and 5 into the format.
                String countSelTotal = String.format(StringUtils.getString(R.string.maintain_service_count), countSel, level0Data.totalServiceCount);

                helper.setText(R.id.tv_title, level0Data.title + countSelTotal);
                helper.setImageResource(R.id.iv_arrow, level0Data.isExpanded() ?
                        R.drawable.maintain_black_arrow_up : R.drawable.maintain_black_arrow_down);
                // The position is read at click time because expanding or collapsing other headers
                // shifts rows after binding.
                helper.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    int position = helper.getAdapterPosition();
                    if (level0Data.isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                });
                break;
            case 1:
                final MaintainLevel1ViewData lv1Data = (MaintainLevel1ViewData) item;

                // In this holder, setGone with true means visible, so the new-energy detail link
                // shows only when the service name equals the maintain_new_energy string.
                helper.setGone(R.id.tv_new_energy_detail, lv1Data.getServiceName().equals(mContext.getResources().getString(R.string.maintain_new_energy)))
                        .setText(R.id.tv_service_name, lv1Data.getServiceName())
                        .setText(R.id.tv_part_name, lv1Data.getServiceDesc());
                helper.getView(R.id.iv_checked).setSelected(lv1Data.blSelected);

                helper.setText(R.id.tv_part_price, Utils.formatTwoDecimal(lv1Data.getSaleMaxPrice()));

                // Status 1 shows the recommendation tag, worded as a check when classify is 1 and
                // as maintenance otherwise; other statuses hide it.
                if (1 == lv1Data.getServiceStatus()) {
                    helper.setGone(R.id.tv_recomened_maintenence, true);
                    helper.setText(R.id.tv_recomened_maintenence, lv1Data.getClassify()==1 ?mContext.getResources().getString(R.string.maintain_recomened_check) :mContext.getResources().getString(R.string.maintain_recomened_maintenence));
                } else {
                    helper.setGone(R.id.tv_recomened_maintenence, false);
                }
                // With no parts selected the price block is hidden; with 3 selected the text reads
                // "已选3件，共计：" before the price.
                if(lv1Data.selectCountNum == 0) {
                    helper.setGone(R.id.ll_price, false);
                } else {
                    helper.setGone(R.id.ll_price, true);
                    helper.setText(R.id.tv_part_choose_number, "已选" + lv1Data.selectCountNum + "件，共计：");
                }
                // These ids are delivered through the base adapter's item-child click listener, so
                // the host decides what each tap does.
                helper.addOnClickListener(R.id.iv_checked);
                helper.addOnClickListener(R.id.tv_parts_sel);
                helper.addOnClickListener(R.id.tv_new_energy_detail);
                break;
            default:
                break;
        }
    }

    /**
     * Counts the header's sub items whose blSelected is true; three sub items with two selected
     * gives 2.
     */
    private int countSelect(MaintainLevel0ViewData level0Data) {
        int countSel = 0;
        for (MaintainLevel1ViewData data : level0Data.getSubItems()) {
            countSel += data.blSelected ? 1 : 0;
        }
        return countSel;
    }
}
