/*
 * Renders the top carousel. Each page loads its image, builds up to two link buttons from the
 * item's link configuration, and wires a detail button that opens the item's detail URL in a web
 * view and records a learn-more event. Link-button clicks need a logged-in user. They open either
 * an order detail or a web page, and some record purchase or test-drive events by link name.
 */
package com.welreria.carcontrol.adapt;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.FlowLayout;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.VehicleMainService;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.bo.VehicleBannerBtnRespone;
import com.welreria.carcontrol.bean.vo.VehicleBannerViewData;
import com.welreria.carcontrol.utils.InternalUtils;
import com.welreria.carcontrol.utils.VehicleGioUtils;

import java.util.List;

/**
 * @desc   : 首页顶部轮播图Banner ItemAdapter
 */
public class VehicleTopBannerAdapter extends BaseQuickAdapter<VehicleBannerViewData.VehicleBannerData, BaseViewHolder> {


    public VehicleTopBannerAdapter(@Nullable List<VehicleBannerViewData.VehicleBannerData> data) {
        super(R.layout.vehicle_item_layout_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleBannerViewData.VehicleBannerData item) {
        if (item != null) {
            GlideManager.get(mContext)
                    .load(item.getComponentUrl())
                    .setScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setRadius(30)
                    .into(helper.getView(R.id.iv_banner_item));
            setBtnLayout(helper.getView(R.id.fl_handler), item.getLinkConfigDtoList(), item.getComponentDescription());
        }
        // Each rebind registers a handler on the detail button that reads the current item's
        // detail URL and description at click time.
        RxUtils.clicks(helper.getView(R.id.tv_detail), 2000, obj -> {
            InternalUtils.goWebViewPage( item.getDetailurl(), false);
            //gio
            VehicleGioUtils.gioLearnmoreClick( item.getComponentDescription());
        });
    }

    /**
     * 添加底部btn
     */
    private void setBtnLayout(FlowLayout parent, List<VehicleBannerBtnRespone> btnData, String description) {
        if (parent == null) {
            return;
        }
        // Recycled holders still carry buttons from an earlier item, so these are cleared before
        // the early return for missing links.
        if (parent.getChildCount() > 0)
            parent.removeAllViews();
        // The button row is left empty when there are no links.
        if (btnData == null || btnData.size() == 0) {
            return;
        }
        TextView button;
        boolean isOther = btnData.size() == 1;
        for (int i = 0; i < btnData.size(); i++) {
            button = (TextView) LayoutInflater.from(mContext).inflate(R.layout.vehicle_item_btn_drive, parent, false);
            // The first button gets the drive-button background with white text. Later buttons get
            // the buy-car background with primary-color text.
            if (i == 0) {
                button.setBackgroundResource(R.drawable.vehicle_main_bg_showroom_drive_btn);
                button.setTextColor(Color.WHITE);
                // isOther is true only for exactly one link. In that case the first button is
                // re-inflated from the single-button layout, so its look comes from that layout
                // rather than from the background and color set just above.
                if (isOther)
                    button = (TextView) LayoutInflater.from(mContext).inflate(R.layout.vehicle_item_single_btn_drive, parent, false);
            } else {
                button.setBackgroundResource(R.drawable.vehicle_main_bg_showroom_buy_car_btn);
                button.setTextColor(ContextCompat.getColor(mContext, R.color.vehicle_main_primary_color));
            }
            if (button != null) {
                button.setText(btnData.get(i).getLinkName());
                // The loop index is copied into an effectively final local so the click lambda
                // reads the link that belongs to this button.
                int finalI = i;
                button.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    // Nothing is opened or tracked unless InternalUtils.isLogin returns true.
                    if (!InternalUtils.isLogin()) {
                        return;
                    }
                    // The order-check link is found by comparing its name with the
                    // vehicle_check_order string resource, so it only matches when the link name
                    // equals that text exactly. Its link URL is then passed to goOrderDetail.
                    if (StringUtils.getString(R.string.vehicle_check_order).equals(btnData.get(finalI).getLinkName())) {
                        VehicleMainService routerService = RouterManager.getInstance().getService(VehicleMainService.class);
                        if (routerService != null) {
                            routerService.goOrderDetail(mContext, btnData.get(finalI).getLinkUrl());
                        }
                    } else {
                        InternalUtils.goWebViewPage( btnData.get(finalI).getLinkUrl(), false);
                        // Tracking keys on the literal link labels. Either booking label records a
                        // purchase click and the test-drive label records a test-drive click, both
                        // with "1" and this item's description. Other labels are opened but not
                        // tracked.
                        if ("立即预订".equals(btnData.get(finalI).getLinkName()) || "立即定购".equals(btnData.get(finalI).getLinkName())) {
                            VehicleGioUtils.gioPurchaseClick( "1", description);
                        } else if ("预约试驾".equals(btnData.get(finalI).getLinkName())) {
                            VehicleGioUtils.gioTestdriveClick( "1", description);
                        }
                    }
                });
                parent.addView(button);
            }
            // at most two buttons are shown
            if (i == 1) {
                break;
            }
        }
    }
}
