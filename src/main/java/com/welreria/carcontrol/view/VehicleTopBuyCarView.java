/*
 * Manages a compact buy-car bar at the top of the main page. The constructor inflates the bar
 * hidden and appends it to the given root. refreshData loads the banner's small image and at most
 * two action buttons. onScroll shows or hides the bar as the list moves. refreshData sets
 * blShowCarView, which onScroll reads, so the bar can only appear after a refresh whose banner has
 * a non-empty small image. Buttons open a web page or the order detail screen for logged-in users
 * and report purchase or test-drive taps.
 */
package com.welreria.carcontrol.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.StringUtils;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.widget.FlowLayout;
import com.rm.kit.widget.textview.CommonButtonView;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.VehicleMainService;
import com.welreria.carcontrol.R;
import com.welreria.carcontrol.bean.bo.VehicleBannerBtnRespone;
import com.welreria.carcontrol.bean.vo.VehicleBannerViewData;
import com.welreria.carcontrol.utils.AnimateUtils;
import com.welreria.carcontrol.utils.InternalUtils;
import com.welreria.carcontrol.utils.VehicleGioUtils;

import java.util.List;

/**
 * @desc 主页顶部购买车显示
 */

public class VehicleTopBuyCarView {

    private Context          mContext;
    private ImageView        ivCarPic;
    private FlowLayout       flowLayout;
    /**
     * Set only by refreshData and read by onScroll. While false, the bar stays hidden however far
     * the list scrolls.
     */
    private boolean          blShowCarView = false;
    private View             topView;

    public VehicleTopBuyCarView(Context context, ViewGroup rootView) {

        mContext = context;

        if (topView == null) {
            // Inflated without a parent, so the layout's own root params are dropped and the
            // LinearLayout params below apply. The bar starts GONE until onScroll reveals it.
            topView = LayoutInflater.from(mContext).inflate(R.layout.vehicle_item_top_buycar, null);
            topView.setVisibility(View.GONE);
            ivCarPic = topView.findViewById(R.id.iv_car_pic);
            flowLayout = topView.findViewById(R.id.fl_handler);
        }
        LinearLayout.LayoutParams pam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.addView(topView, pam);
    }

    public void refreshData(VehicleBannerViewData.VehicleBannerData data) {
        // A null banner or an empty small image only clears the flag. The image and buttons from
        // the previous banner stay in the view.
        if (null == data || TextUtils.isEmpty(data.getSmallImg())) {
            blShowCarView = false;
            return;
        }

        GlideManager.get(mContext).load(data.getSmallImg()).setScaleType(ImageView.ScaleType.CENTER_CROP).into(ivCarPic);

        setBtnLayout(flowLayout, data.getLinkConfigDtoList(), data.getComponentDescription());

        blShowCarView = true;
    }

    private void setBtnLayout(FlowLayout flowLayout, List<VehicleBannerBtnRespone> list, String componentDescription) {
        // A null or empty list returns before removeAllViews, so buttons from an earlier banner
        // remain.
        if (flowLayout == null || list == null || list.size() == 0) {
            return;
        }
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        CommonButtonView view;
        for (int i = 0; i < list.size(); i++) {
            // Each pass inflates the standard button. The first button is swapped for the
            // single-button layout when it is the only entry. Later buttons are recoloured to the
            // primary background with white text.
            view = (CommonButtonView) LayoutInflater.from(mContext).inflate(R.layout.vehicle_item_small_btn_drive, flowLayout, false);
            final int itemIndex = i;
            if (i == 0) {
                if (list.size() == 1) {
                    view = (CommonButtonView) LayoutInflater.from(mContext).inflate(R.layout.vehicle_item_single_small_btn_drive, flowLayout, false);
                }
            } else {
                view.setShapeSolidColor(ContextCompat.getColor(mContext, R.color.vehicle_main_primary_bg_color));
                view.setTextColor(Color.WHITE);
            }

            if (view != null) {
                view.setText(list.get(i).getLinkName());
                view.setOnClickListener(v -> {
                    if (!InternalUtils.isLogin()) {
                        return;
                    }
                    // A link whose name matches the vehicle_check_order string goes through the
                    // routed VehicleMainService to the order detail screen with its URL. Nothing
                    // happens if no such service is found.
                    if (StringUtils.getString(R.string.vehicle_check_order).equals(list.get(itemIndex).getLinkName())) {
                        VehicleMainService tradingService = RouterManager.getInstance().getService(VehicleMainService.class);
                        if (tradingService != null) {
                            tradingService.goOrderDetail(mContext, list.get(itemIndex).getLinkUrl());
                        }
                    } else {
                        InternalUtils.goWebViewPage(list.get(itemIndex).getLinkUrl(), false);
                        // Other links open as web pages. Reserve or order names report a purchase
                        // click, and the test-drive name reports a test-drive click, both with
                        // source "2".
                        if ("立即预订".equals(list.get(itemIndex).getLinkName()) || "立即定购".equals(list.get(itemIndex).getLinkName())) {
                            VehicleGioUtils.gioPurchaseClick("2", componentDescription);
                        } else if ("预约试驾".equals(list.get(itemIndex).getLinkName())) {
                            VehicleGioUtils.gioTestdriveClick("2", componentDescription);

                        }
                    }
                });
                flowLayout.addView(view);
            }
            // Stops after the second button, so at most two are added even for longer lists.
            if (i == 1) {
                break;
            }
        }
    }

    /**
     * Estimates the scrolled distance as firstVisiblePosition * height - top, taking the first
     * visible row's height for all rows above it. A null layout manager does nothing.
     */
    public void onScroll(LinearLayoutManager layoutManager) {

        if (layoutManager != null) {
            int             firstItemVisibleItem = layoutManager.findFirstVisibleItemPosition();
            //获取显示的第一个view 可以得到heihgt值
            View firstItem               = layoutManager.findViewByPosition(firstItemVisibleItem);
            // findViewByPosition returns null when that position has no laid-out view, for example
            // during an empty layout.
            if (null == firstItem) {
                return;
            }
            int             itemHeight           = firstItem.getHeight();
            int             top                  = firstItem.getTop();
            //滑出的距离达到条目高度的一半且有车图时显示顶部购车栏，否则隐藏
            if (firstItemVisibleItem * itemHeight - top >= itemHeight * 1 / 2 && blShowCarView) {
                AnimateUtils.showViewAnimate(topView);
            } else {
                AnimateUtils.hideViewAnimate(topView);
            }
        }
    }
}
