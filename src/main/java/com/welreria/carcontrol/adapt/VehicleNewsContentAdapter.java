/*
 * Renders the news items inside one banner page: each row shows an image with rounded corners and
 * a title. A click routes to a social detail page chosen by the item's business type and then
 * records a tracking event. The position field is the page index passed in by the enclosing banner
 * adapter.
 */
package com.welreria.carcontrol.adapt;

import android.os.Bundle;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.route.social.SocialRouteProvider;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.bo.VehicleNewsResponse;
import com.welreria.carcontrol.utils.VehicleGioUtils;

import java.util.List;

/**
 * @desc   : 嵌套使用
 */
public class VehicleNewsContentAdapter extends BaseQuickAdapter<VehicleNewsResponse, BaseViewHolder> {

    private final int position;

    public VehicleNewsContentAdapter(int position, List<VehicleNewsResponse> data) {
        super(R.layout.vehicle_item_layout_news_content, data);
        this.position = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleNewsResponse item) {
        if (item != null) {
            GlideManager.get(mContext)
                    .load(item.getImgUrl())
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setRadius(4)
                    .into(helper.getView(R.id.iv_information));
            helper.setText(R.id.tv_information, item.getTitle());
            // Both routing and tracking need the SocialRouteProvider service; when it is missing,
            // the click does nothing.
            RxUtils.clicks(helper.getView(R.id.llc_information), 1000, obj -> {
                SocialRouteProvider routerService = RouterManager.getInstance().getService(SocialRouteProvider.class);
                if (routerService != null) {
                    // Type 1004 opens the news detail with only the business id. Type 1007 opens
                    // the friend detail and also passes the type as a string. Any other type opens
                    // nothing but is still tracked.
                    if (item.getBusinessType() == 1004) {
                        Bundle extra = new Bundle();
                        extra.putString(routerService.getSocialExtra().keyActivityDetailId(), item.getBusinessId());
                        RouterManager.getInstance().navigation(routerService.getSocialNeswDetailPath(), extra);
                    } else if (item.getBusinessType() == 1007) {
                        Bundle extra = new Bundle();
                        extra.putString(routerService.getSocialExtra().keyActivityDetailId(), item.getBusinessId());
                        extra.putString(routerService.getSocialExtra().keyFriendDetailType(), String.valueOf(item.getBusinessType()));
                        RouterManager.getInstance().navigation(routerService.getSocialFriendDetailPath(), extra);
                    }
                    // The tracking index is one-based across pages with three items each: item 1
                    // on page 2 gives 1 + 1 + 2 × 3 = 8.
                    VehicleGioUtils.gioBrandInfoNewsClick(helper.getAdapterPosition() + 1 + position * 3);
                }
            });
        }
    }
}
