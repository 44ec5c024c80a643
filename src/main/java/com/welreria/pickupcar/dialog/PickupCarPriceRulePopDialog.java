/*
 * Shows a bottom pop view with the pickup or delivery price, the coupon discount and a link to the
 * pricing rules page. Callers set the address, send flag, price data and usable coupon through
 * setters, then call show(), which writes the texts from that state before showing. initViews
 * finds the views, and the null checks in show cover the case where they are not found yet.
 */
package com.welreria.pickupcar.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.util.RxUtils;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.PickupCarCouponResponseBean;
import com.welreria.pickupcar.bean.vo.OrderPriceViewData;

/**
 * 预约取送车-计价规则
 */
public class PickupCarPriceRulePopDialog extends BasePopBottomView {
    private TextView tvPriceLabel;
    private TextView tvPrice;
    private OrderPriceViewData orderPriceData;
    private View couponLayout;
    private TextView couponPrice;
    private PickupCarCouponResponseBean.FindCouponItemCanUseBean findCouponItemCanUseBean;
    private boolean isSend;
    private String address;

    public void setOrderPriceData(OrderPriceViewData orderPriceData) {
        this.orderPriceData = orderPriceData;
    }

    /**
     * Clears the price data and shows the currency unit followed by 0.00. tvPrice must already be
     * found by initViews, since it is used here without a null check.
     */
    public void resetOrderPriceDetail(){
        orderPriceData = null;
        tvPrice.setText(String.format("%1$s%2$s", Utils.getApp().getString(R.string.pickupcar_price_unit), "0.00"));
    }

    public PickupCarPriceRulePopDialog(Context context, ViewGroup root) {
        super(context, root);
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFindCouponItemCanUseBean(PickupCarCouponResponseBean.FindCouponItemCanUseBean findCouponItemCanUseBean) {
        this.findCouponItemCanUseBean = findCouponItemCanUseBean;
    }

    @Override
    protected View getCustomContentView() {
        return View.inflate(context, R.layout.pickupcar_dialog_price_rule, null);
    }

    @Override
    protected FrameLayout.LayoutParams getRootViewLayoutParams() {
        // The bottom margin is 50dp plus the navigation bar height when that bar is visible. For
        // example, at density 3 with a 126px bar, the margin is 150 + 126 = 276px.
        FrameLayout.LayoutParams layoutParams = super.getRootViewLayoutParams();

        boolean navBarVisible = BarUtils.isNavBarVisible(ActivityUtils.getTopActivity());
        layoutParams.bottomMargin = SizeUtils.dp2px(50) + (navBarVisible ? BarUtils.getNavBarHeight() : 0);
        return layoutParams;
    }

    @Override
    protected void initViews() {
        super.initViews();
        RxUtils.clicks(findViewById(R.id.regulation), 2000L, v -> {
            // Opens the pricing rules web page with its Chinese title. Clicks are routed through
            // RxUtils.clicks with a 2000 ms value.
            com.welreria.pickupcar.util.Utils.goWebViewPage("https://service.example/h5/wfServiceH5/pickupCar/priceRules.html", "true", "计价规则");
        });
        tvPriceLabel = (TextView) findViewById(R.id.tv_price_label);
        tvPrice = (TextView) findViewById(R.id.tv_pickup_price);
        couponLayout = findViewById(R.id.coupon_layout);
        couponPrice = (TextView) findViewById(R.id.coupon_price);
    }


    @Override
    public void show() {

        if (tvPrice != null) {
            // With no address, any price text is blanked and a hint asking for the address is
            // shown instead. The hint depends on isSend, which marks delivery as opposed to
            // pickup.
            if (TextUtils.isEmpty(address)) {
                tvPrice.setText("");
                tvPrice.setHint(isSend ? R.string.pickupcar_pricepop_sendcar_no_address: R.string.pickupcar_pricepop_getcar_no_address);

            } else {
                if (orderPriceData != null) {
                    // Shows the unit followed by the total with two decimals, so 35.5 becomes
                    // "35.50". If there is an address but no price data, the previous text is left
                    // in place.
                    tvPrice.setText(Utils.getApp().getString(R.string.pickupcar_price_unit) + String.format("%.2f", Double.valueOf(orderPriceData.getTotalMoney())));
                }
            }
        }

        if (couponLayout != null) {
            // The coupon row starts hidden on every show. It becomes visible again only when both
            // price data and a usable coupon are set. The VdsAgent call reports each visibility
            // change.
            couponLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(couponLayout, View.GONE);
        }
        if (orderPriceData != null) {
            if (couponLayout != null && findCouponItemCanUseBean != null) {
                couponLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(couponLayout, View.VISIBLE);
            }
            if (couponPrice != null) {
                // The discount is shown negated with two decimals, for example 5 gives "-¥5.00".
                // Without price data the text falls back to "-¥0".
                couponPrice.setText("-¥" + String.format("%.2f", Double.valueOf(orderPriceData.getTotalDiscount())));
            }
        } else {
            if (couponPrice != null) {
                couponPrice.setText("-¥0");
            }
        }
        super.show();
    }

}
