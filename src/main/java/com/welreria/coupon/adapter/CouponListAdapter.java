/*
 * Binds one coupon row: it trims the name, fills the threshold and validity lines, draws the price
 * area by coupon type, and sets the status label and the go-to-use button from status, platform
 * and business type. Clicks on the button and on the whole row go to handleButtonClick and
 * handleItemClick. These pick a target from the same fields: a browser page, a ServiceVipRService
 * entry, the wash-car service or MyCouponDetailActivity. Each business code that shows the button
 * for a usable non-platform coupon has its own status-"1" branch in handleButtonClick, so the two
 * lists must change together.
 */
package com.welreria.coupon.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rm.kit.app.IBaseProvider;
import com.rm.kit.util.RxUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ServiceVipRService;
import com.rm.lib.res.r.route.browser.BrowserRouteProvider;
import com.welreria.coupon.R;
import com.welreria.coupon.activity.MyCouponDetailActivity;
import com.welreria.coupon.bean.vo.MyCouponListItemViewData;
import com.welreria.coupon.constant.CouponUrlConstant;
import com.welreria.coupon.util.CouponMainUtils;

import java.math.BigDecimal;
import java.util.List;

/**
* 优惠券列表页
*/
public class CouponListAdapter extends BaseQuickAdapter<MyCouponListItemViewData, BaseViewHolder> {
    /**
     * layoutResId is the row layout the base adapter inflates for every item; the data list is
     * handed to the base class as is.
     */
    public CouponListAdapter(int layoutResId, List<MyCouponListItemViewData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponListItemViewData item) {
        // Names of 12 or more characters keep their first 12 and get the coupon_third_point string
        // appended, so a 15-character name shows 12 characters plus that suffix; getCouponName
        // must not be null or length() throws.
        String businessSortStr = "";
        if (item.getCouponName().length() >= 12) {
            businessSortStr = item.getCouponName().substring(0, 12) + StringUtils.getString(R.string.coupon_third_point);
            ((TextView) helper.getView(R.id.tv_coupon_type_title)).setText(businessSortStr);
        } else {
            ((TextView) helper.getView(R.id.tv_coupon_type_title)).setText(item.getCouponName());
        }

        // The threshold line shows only when minUseAmount is non-empty and not exactly "0"; a
        // value such as "0.00" still shows. Otherwise the view is set INVISIBLE, which keeps its
        // layout space instead of collapsing it.
        if (!TextUtils.isEmpty(item.getMinUseAmount()) && !"0".equals(item.getMinUseAmount())) {
            helper.getView(R.id.tv_full_how_much_price_usable).setVisibility(View.VISIBLE);
            //满XX元可用
            helper.setText(R.id.tv_full_how_much_price_usable,
                    String.format(StringUtils.getString(R.string.coupon_min_use_amount), item.getMinUseAmount()));
        } else {
            helper.getView(R.id.tv_full_how_much_price_usable).setVisibility(View.INVISIBLE);
        }
        //有效日期
        helper.setText(R.id.tv_coupon_validity,
                String.format(StringUtils.getString(R.string.coupon_period_of_validity),
                        CouponMainUtils.timestampToDate(item.getValidFrom()),
                        CouponMainUtils.timestampToDate(item.getValidTo())));
        // The business sort text goes into the small type label, whose background and colours are
        // set further down by status.
        helper.setText(R.id.tv_coupon_type, item.getBusinessSort());
        // These two ids are registered for the base adapter's child-click callback, while the
        // RxUtils.clicks lines below attach this adapter's own routing with a 2000L argument.
        // Because both run on every bind, the lambdas always capture the item currently bound to
        // the recycled holder.
        helper.addOnClickListener(R.id.tv_goto_use);
        helper.addOnClickListener(R.id.coupon_item_layout);
        RxUtils.clicks(helper.getView(R.id.tv_goto_use), 2000L, obj -> handleButtonClick(item));
        RxUtils.clicks(helper.getView(R.id.coupon_item_layout), 2000L, obj -> handleItemClick(item));
        BigDecimal faceValue;
        String faceValueText;
        SpannableString mSpannString;
        String coupon_type = item.getCouponType();
        // getCouponType must not be null, since a switch on a null String throws
        // NullPointerException. A type outside these five cases sets neither the colour block nor
        // the price text in this call.
        switch (coupon_type) {
            case "DECREASE":
                //满减券
                if ("1".equals(item.getStatus())) {
                    // For both money types status "1" picks the red block and any other status the
                    // gray one.
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_red_icon_left);
                } else {
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_gray_icon_left);
                }
                // The face value is parsed as a BigDecimal, so a non-numeric string throws
                // NumberFormatException here.
                faceValue = new BigDecimal(item.getFaceValue());
                faceValueText = "";
                // compareTo ignores scale, so "0" and "0.00" both match and print as plain "0".
                // Other values lose trailing zeros and never switch to exponent form: "12.50"
                // becomes "12.5" and "50.00" becomes "50".
                if (faceValue.compareTo(new BigDecimal(0)) == 0) {
                    faceValueText = "0";
                } else {
                    faceValueText = faceValue.stripTrailingZeros().toPlainString();
                }
                // Index 0 is always the yuan sign. The first span sizes just that character at 14
                // dp and the second sizes the digits from index 1 to the end at 22 dp, so "¥12.5"
                // renders a small sign before large digits.
                mSpannString = new SpannableString("¥" + faceValueText);
                mSpannString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSpannString.setSpan(new AbsoluteSizeSpan(22, true), 1, mSpannString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_coupon_price, mSpannString);
                break;
            // Rendered exactly like DECREASE: red or gray block by status "1", and the same
            // face-value formatting and spans.
            case "CASH":
                //现金券
                if ("1".equals(item.getStatus())) {
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_red_icon_left);
                } else {
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_gray_icon_left);
                }
                faceValue = new BigDecimal(item.getFaceValue());
                faceValueText = "";
                if (faceValue.compareTo(new BigDecimal(0)) == 0) {
                    faceValueText = "0";
                } else {
                    faceValueText = faceValue.stripTrailingZeros().toPlainString();
                }
                mSpannString = new SpannableString("¥" + faceValueText);
                mSpannString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSpannString.setSpan(new AbsoluteSizeSpan(22, true), 1, mSpannString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_coupon_price, mSpannString);
                break;
            // Unlike the other types, the colour here is chosen by status "4" (gray) against
            // everything else (green). The price area shows a fixed string instead of an amount.
            case "THIRD":
                //第三方叠加折扣信息
                if ("4".equals(item.getStatus())) {
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_gray_icon_left);
                } else {
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_green_icon_left);
                }
                helper.setText(R.id.tv_coupon_price, R.string.coupon_enjoy_coupon_text);
                break;
            // Usable ("1") exchange coupons get the gray-blue block; the price area always shows a
            // fixed string.
            case "EXCHANGE":
                //兑换券
                if ("1".equals(item.getStatus())) {
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_gray_blue_icon_left);
                } else {
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_gray_icon_left);
                }
                helper.setText(R.id.tv_coupon_price, R.string.coupon_exchange_coupon_text);
                break;
            // The rate is concatenated as given with the coupon_discount_text suffix, with no
            // parsing or formatting.
            case "DISCOUNT":
                //折扣券
                if ("1".equals(item.getStatus())) {
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_blue_icon_left);
                } else {
                    helper.setBackgroundRes(R.id.rl_coupon_color, R.drawable.coupon_gray_icon_left);
                }
                //几折
                helper.setText(R.id.tv_coupon_price, item.getDiscountRate() + StringUtils.getString(R.string.coupon_discount_text));
                break;
        }
        // The type label and title colours are reset to their usable look on every bind before the
        // status switch. A recycled holder last grayed by status "4" would otherwise keep that
        // look.
        helper.setBackgroundRes(R.id.tv_coupon_type, R.drawable.coupon_coupon_type_round_yellow_bg_shape);
        helper.setTextColor(R.id.tv_coupon_type, ColorUtils.getColor(R.color.coupon_type_text_usable_color));
        helper.setTextColor(R.id.tv_coupon_type_title, ColorUtils.getColor(R.color.black));
        // With an empty status the label is set INVISIBLE and the go-to-use button's visibility is
        // left as the recycled view had it.
        if (!TextUtils.isEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case "1":
                    helper.setText(R.id.tv_may_use, R.string.coupon_list_item_be_usable);
                    // Platform "1" coupons show the button only when online is "1", matching the
                    // browser branch that handleButtonClick checks first.
                    if ("1".equals(item.getPlatForm())) {
                        //第三方平台
                        if ("1".equals(item.getOnline())) {
                            //线上券
                            helper.setGone(R.id.tv_goto_use, true);
                        } else {
                            helper.setGone(R.id.tv_goto_use, false);
                        }
                    } else {
                        //非第三方平台
                        if (CouponMainUtils.isRBrand()) {
                            //R品牌不显示
                            helper.setGone(R.id.tv_goto_use, false);
                        } else {
                            // Only these four business codes show the button, and only when the
                            // brand check is false; each has a status-"1" branch in
                            // handleButtonClick.
                            if ("302400".equals(item.getBusinessType())
                                    || "301700".equals(item.getBusinessType())
                                    || "301900".equals(item.getBusinessType())
                                    || "300100".equals(item.getBusinessType())) {
                                helper.setGone(R.id.tv_goto_use, true);
                            } else {
                                helper.setGone(R.id.tv_goto_use, false);
                            }
                        }
                    }
                    break;
                // Every status except "1" hides the button and picks its label from its own string
                // resource.
                case "2":
                    helper.setGone(R.id.tv_goto_use, false);
                    helper.setText(R.id.tv_may_use, R.string.coupon_list_item_used);
                    break;
                case "3":
                    helper.setGone(R.id.tv_goto_use, false);
                    helper.setText(R.id.tv_may_use, R.string.coupon_list_item_refunded);
                    break;
                // THIRD coupons keep the yellow, usable styling even in this status, while all
                // other types switch the label background and both text colours to the gray title
                // colour.
                case "4":
                    if ("THIRD".equals(item.getCouponType())) {
                        helper.setBackgroundRes(R.id.tv_coupon_type, R.drawable.coupon_coupon_type_round_yellow_bg_shape);
                        helper.setTextColor(R.id.tv_coupon_type, ColorUtils.getColor(R.color.coupon_type_text_usable_color));
                        helper.setTextColor(R.id.tv_coupon_type_title, ColorUtils.getColor(R.color.black));
                    } else {
                        helper.setBackgroundRes(R.id.tv_coupon_type, R.drawable.coupon_coupon_type_round_gray_bg_shape);
                        helper.setTextColor(R.id.tv_coupon_type, ColorUtils.getColor(R.color.coupon_type_title_color));
                        helper.setTextColor(R.id.tv_coupon_type_title, ColorUtils.getColor(R.color.coupon_type_title_color));
                    }
                    helper.setGone(R.id.tv_goto_use, false);
                    helper.setText(R.id.tv_may_use, R.string.coupon_list_item_expired);
                    break;
                case "5":
                    helper.setGone(R.id.tv_goto_use, false);
                    helper.setText(R.id.tv_may_use, R.string.coupon_list_item_out_of_date);
                    break;
                case "7":
                    helper.setGone(R.id.tv_goto_use, false);
                    helper.setText(R.id.tv_may_use, R.string.coupon_list_item_locked);
                    break;
                // For business type 300900 the validity line, already set above, is replaced by
                // the super_user_exclusive string.
                case "0":
                    helper.setGone(R.id.tv_goto_use, false);
                    helper.setText(R.id.tv_may_use, R.string.coupon_list_item_pending_effect);
                    if (TextUtils.equals("300900", item.getBusinessType())) {
                        helper.setText(R.id.tv_coupon_validity, R.string.super_user_exclusive);
                    }
                    break;
                // An unknown non-empty status hides the button and makes the label INVISIBLE.
                default:
                    helper.setGone(R.id.tv_goto_use, false);
                    helper.getView(R.id.tv_may_use).setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            helper.getView(R.id.tv_may_use).setVisibility(View.INVISIBLE);
        }

        //列表只显示标签栏目
        helper.setGone(R.id.tv_may_use, true);
        // The title view is always GONE and the price view always VISIBLE in this list.
        helper.setGone(R.id.tv_title, false);
        helper.setGone(R.id.tv_coupon_price, true);
        // Only the first row shows the top placeholder; other rows hide it and view.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.view_placeholder_height, true);
        } else {
            helper.setGone(R.id.view_placeholder_height, false);
            helper.setGone(R.id.view, false);
        }
    }


    /**
     * 点击item事件
     */
    private void handleItemClick(MyCouponListItemViewData data) {
        //洗车券，点击进H5页面
        if ("300900".equals(data.getBusinessType())) {
            // Business type 300900 opens the wash-car service with the item's URL. If that URL is
            // empty, goWashCarService returns and the row click does nothing; it does not fall
            // back to the detail page.
            goWashCarService(data.getTutaiUrl());
        } else {
            // The detail page receives the platform type and coupon code under these two string
            // keys, which the button fallback below also uses.
            Bundle bundle = new Bundle();
            bundle.putString("coupon_platform_type", data.getPlatForm());
            bundle.putString("coupon_code", data.getCouponCode());
            ActivityUtils.startActivity(bundle, MyCouponDetailActivity.class);
        }
    }

    /**
     * 按钮点击事件
     */
    private void handleButtonClick(MyCouponListItemViewData data) {
        // Branches are tested in order, so the platform/online check wins over any business type.
        // For example, platform "1", online "1" and business type 300100 opens the coupon's own
        // URL, not the products URL.
        if (data == null) return;
        String tuTaiUrl = data.getTutaiUrl();
        String platForm = data.getPlatForm();
        String online = data.getOnline();
        String couponCode = data.getCouponCode();
        String businessType = data.getBusinessType();
        String status = data.getStatus();
        // One bundle is shared by all branches, but only the browser branches and the fallback put
        // values into it.
        Bundle bundle = new Bundle();
        //优惠券为第三方平台，且在平台使用的线上券
        if ("1".equals(platForm)
                && "1".equals(online)) {
            // If the browser route provider or its extra-key object is missing, the click is
            // dropped silently and no fallback page opens.
            final BrowserRouteProvider browserRouteProvider=RouterManager.getInstance().getService(BrowserRouteProvider.class);
            if (null==browserRouteProvider){
                return;
            }
            final BrowserRouteProvider.BrowserExtra lineExtra = browserRouteProvider.getBrowserExtra();
            if(null==lineExtra){
                return;
            }
            // The keys come from the provider's BrowserExtra. The navigation-bar key is set to "0"
            // and the URL key to the coupon's item URL, then the bundle is routed to the
            // provider's browser page path.
            bundle.putString(lineExtra.keyDSNavigationBar(), "0");
            bundle.putString(lineExtra.keyDSUrl(), data.getCouponItemUrl());
            RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);
        } else if ("300100".equals(businessType)
                && "1".equals(status)) {
            //优品，跳转h5
            final BrowserRouteProvider browserRouteProvider=RouterManager.getInstance().getService(BrowserRouteProvider.class);
            if (null==browserRouteProvider){
                return;
            }
            final BrowserRouteProvider.BrowserExtra lineExtra = browserRouteProvider.getBrowserExtra();
            if(null==lineExtra){
                return;
            }
            bundle.putString(lineExtra.keyDSNavigationBar(), "0");
            // Same browser setup as the first branch, but the page is the fixed
            // SUPERIOR_PRODUCTS_URL rather than an item URL.
            bundle.putString(lineExtra.keyDSUrl(), CouponUrlConstant.SUPERIOR_PRODUCTS_URL);
            RouterManager.getInstance().navigation(browserRouteProvider.getBrowserPagePath(), bundle);
        } else if ("301700".equals(businessType)
                && "1".equals(status)) {
            //保养 实体券
            if (CouponMainUtils.isRBrand()) {
                // mContext is cast to Activity here and in the next branch, so the adapter must be
                // bound to an Activity context or the cast throws ClassCastException.
                ARouter.getInstance().navigation(ServiceVipRService.class).goMaintenanceService((Activity) mContext);
            } else {
                ARouter.getInstance().navigation(ServiceVipRService.class).goMaintenanceService((Activity) mContext);
            }
        } else if ("302400".equals(businessType)
                && "1".equals(status)) {
            //维修保养 实体券
            ARouter.getInstance().navigation(ServiceVipRService.class).goRepairService((Activity) mContext);
        } else if ("301900".equals(businessType)
                && "1".equals(status)) {
            //车充
            Activity topActivity = ActivityUtils.getTopActivity();
            // The car-charge page opens only on a live top activity that implements IBaseProvider,
            // and only if the service resolves; otherwise the click does nothing.
            if (!ActivityUtils.isActivityAlive(topActivity) || !(topActivity instanceof IBaseProvider)) {
                return;
            }
            ServiceVipRService serviceVipService = RouterManager.getInstance().getService(ServiceVipRService.class);
            if (serviceVipService == null) {
                return;
            }
            serviceVipService.goPowerTransmissionService(topActivity);
        } else if ("300900".equals(businessType)
                && !TextUtils.isEmpty(tuTaiUrl)) {
            //洗车业务 实体券
            goWashCarService(tuTaiUrl);
        } else {
            // Any case not matched above, including 300900 with an empty URL and any business-type
            // coupon whose status is not "1", opens the detail page.
            bundle.putString("coupon_platform_type", platForm);
            bundle.putString("coupon_code", couponCode);
            ActivityUtils.startActivity(bundle, MyCouponDetailActivity.class);
        }
    }

    /**
     * The checks run in order: empty URL, then a missing service, then a top activity that is dead
     * or not an IBaseProvider. Each one returns without feedback before goWashCarService is called
     * with that activity and URL.
     */
    private void goWashCarService(String tutaiUrl) {
        if (TextUtils.isEmpty(tutaiUrl)) return;
        ServiceVipRService serviceVipRService = RouterManager.getInstance().getService(ServiceVipRService.class);
        if (serviceVipRService == null) {
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        if (!ActivityUtils.isActivityAlive(topActivity) || !(topActivity instanceof IBaseProvider)) {
            return;
        }
        serviceVipRService.goWashCarService(topActivity, tutaiUrl);
    }

}
