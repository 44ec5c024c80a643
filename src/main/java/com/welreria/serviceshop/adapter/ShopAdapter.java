/*
 * Binds main-list shop rows with full name, address and a distance string, and shows the location
 * block, also registered as a child-click target, only when location is usable and the shop has
 * coordinates.
 */
package com.welreria.serviceshop.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.welreria.serviceshop.R;
import com.welreria.serviceshop.bean.vo.ShopInfoViewData;
import com.welreria.serviceshop.constant.ServiceShopConstants;
import com.welreria.serviceshop.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopInfoViewData, BaseViewHolder> {

    /**
     * "0.#" keeps at most one decimal and drops a trailing zero: 2000 gives "2" and 1500 gives
     * "1.5".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.#");

    private Context mContext;

    public ShopAdapter(Context context, @Nullable List<ShopInfoViewData> data) {
        super(R.layout.serviceshop_item_main_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoViewData item) {
        helper.setText(R.id.name, item.getPreAscFullname());
        helper.setText(R.id.address, item.getPreAddress());
        // Filled on every bind regardless of location state, with the resource string used as the
        // format pattern.
        helper.setText(R.id.distance, String.format(mContext.getString(R.string.serviceshop_main_item_default_distance), DECIMAL_FORMAT.format(item.getDistance()/1000d)));

        boolean isLocServiceEnable = Utils.isLocServiceEnable(mContext) && PermissionsUtil.hasPermission(mContext, ServiceShopConstants.LOCATION_PERMISSIONS);
        // Both coordinates must be non-zero; a zero latitude or longitude counts as no location.
        helper.setVisible(R.id.location_layout, isLocServiceEnable && item.getPreLat() != 0 && item.getPreLng() != 0);
        helper.addOnClickListener(R.id.location_layout);
    }
}
