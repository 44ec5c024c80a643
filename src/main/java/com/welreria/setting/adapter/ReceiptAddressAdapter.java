/*
 * Binds each ReceiptAddress to a row showing the name, one address line and a default-address
 * marker, and registers the edit icon and edit text as child-click views. Those child clicks reach
 * the item child click listener set by the address activity.
 */
package com.welreria.setting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welreria.setting.R;
import com.welreria.setting.bean.vo.ReceiptAddress;

import java.util.List;

/**
 * 地址列表
 *
 */
public class ReceiptAddressAdapter extends BaseQuickAdapter<ReceiptAddress, BaseViewHolder> {

    public ReceiptAddressAdapter(int layoutResId, List<ReceiptAddress> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptAddress item) {
        helper.setText(R.id.tv_name, item.getName());
        // Parts are joined with single spaces, e.g. province "X", city "Y", area "Z", street "W"
        // gives "X Y Z W".
        String stringBuffer = item.getProvince() + " " + item.getCity() + " " +
                item.getArea() + " " + item.getStreet();
        helper.setText(R.id.tv_address, stringBuffer);
        helper.addOnClickListener(R.id.iv_edit_address);
        helper.addOnClickListener(R.id.tv_edit_address);

        // 是否默认地址
        if (item.isDefault()) {
            helper.setVisible(R.id.iv_default_address, true);
        } else {
            // With false, setGone hides the marker without keeping its space, so non-default rows
            // show no gap.
            helper.setGone(R.id.iv_default_address, false);
        }
    }
}
