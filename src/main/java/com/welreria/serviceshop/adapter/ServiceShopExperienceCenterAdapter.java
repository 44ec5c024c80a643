/*
 * Binds experience-center shop rows and keeps at most one of them marked as selected. convert
 * fills each row from the wrapped shop data and picks the icon from the item's isSelect flag,
 * while selectItem rewrites those flags in the shared data list and redraws, so the icons follow
 * on the next bind.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.bo.ServiceShopExperienceCenterBean;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.constant.ServiceShopConstants;
import com.welreria.serviceshop.util.Utils;

import java.util.List;

public class ServiceShopExperienceCenterAdapter extends BaseQuickAdapter<ServiceShopExperienceCenterBean, BaseViewHolder> {

    public ServiceShopExperienceCenterAdapter(List<ServiceShopExperienceCenterBean> data, Context context) {
        super(R.layout.serviceshop_item_experience_center_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceShopExperienceCenterBean item) {
        ShopInfoViewData data;
        // A null item or null wrapped data leaves the recycled row as it was; nothing is reset.
        if (item != null && item.data != null) {
            data = item.data;
            String name = "";
            // r_name wins; the full name is used when r_name is null or empty.
            if (!TextUtils.isEmpty(data.getR_name())) {
                name = data.getR_name();
            } else {
                name = data.getPreAscFullname();
            }
            helper.setText(R.id.tv_experience_item_name, name);
            helper.setText(R.id.tv_experience_item_address,  data.getPreAddress());

            boolean isLocServiceEnable = Utils.isLocServiceEnable(mContext) && PermissionsUtil.hasPermission(mContext, ServiceShopConstants.LOCATION_PERMISSIONS);
            String distance = "";
            // Needs location services, the location permission and a non-zero distance, e.g. 1500
            // shows "1.5km"; otherwise the text stays empty.
            if (isLocServiceEnable && data.getDistance() != 0) {
                distance = String.format("%.1f", (data.getDistance() / 1000d)) + "km";
            }
            helper.setText(R.id.tv_experience_item_distance, distance);
            // Visibility depends only on both coordinates being non-zero, so the view can be
            // visible with empty text.
            helper.setVisible(R.id.tv_experience_item_distance, data.getPreLng() != 0 && data.getPreLat() != 0);

            if (item.isSelect) {
                helper.setImageResource(R.id.iv_experience_item_select, R.drawable.serviceshop_icon_experience_item_selected);
            } else {
                helper.setImageResource(R.id.iv_experience_item_select, R.drawable.serviceshop_icon_experience_item_unselected);
            }
        }
    }

    /**
     * Toggles one row: the selected row is cleared, leaving none selected; any other row is
     * selected and every other cleared. E.g. [false,true,false] with position 0 gives
     * [true,false,false]; with position 1 gives [false,false,false].
     */
    public void selectItem(int position) {
        if (getData().size() != 0 && position < getData().size()) {
            List<ServiceShopExperienceCenterBean> list = getData();
            boolean isSelect = list.get(position).isSelect;
            ServiceShopExperienceCenterBean item = list.get(position);
            if (isSelect) {    //如果原来是选中的, 那么直接变为false
                item.isSelect = false;
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).isSelect = true;
                    } else {
                        list.get(i).isSelect = false;
                    }
                }
            }
            // Redraws every row, since up to two icons changed.
            notifyDataSetChanged();
        }
    }
}
