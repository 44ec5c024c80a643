/*
 * Binds coupon-centre items to list rows: image, shortened name, minimum-use note, price by unit,
 * sold percentage, and an action button whose label, colour and enabled state follow the item's
 * balance, price and sale start time. Rows whose sale starts in the future get a CountDownTimer
 * that shows the remaining time and then restores the buy state. Each timer is held by its view
 * holder, so rebinding cancels it, and is also stored in countDownMap so cancelAllTimers can stop
 * them all at once. Button clicks are routed by the label text: the free label goes to the
 * presenter, and any other label opens the detail screen.
 */
package com.welreria.coupon.adapter;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.rm.kit.imageloader.GlideManager;
import com.rm.kit.util.RxUtils;
import com.welreria.coupon.R;
import com.welreria.coupon.activity.CouponCenterDetailActivity;
import com.welreria.coupon.bean.vo.CouponCenterListItemViewData;
import com.welreria.coupon.mvp.CouponCenterContract;
import com.welreria.coupon.util.CouponMainUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 领券中心适配器
 */
public class CouponCenterAdapter extends BaseQuickAdapter<CouponCenterListItemViewData, CouponCenterAdapter.CouponViewHolder> {
    
    /**
     * Used only for free claims in handleButtonClick; when it is null, free-label clicks do
     * nothing.
     */
    private final CouponCenterContract.ICouponCenterPresenter mCouponCenterPresenter;
    
    /**
     * Keyed by the hash code of each row's day view, so a holder that is bound again replaces its
     * own entry instead of adding a new one.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    
    public CouponCenterAdapter(int layoutResId, List<CouponCenterListItemViewData> data,
        CouponCenterContract.ICouponCenterPresenter mCouponCenterPresenter) {
        super(layoutResId, data);
        this.mCouponCenterPresenter = mCouponCenterPresenter;
    }
    
    @Override
    protected void convert(CouponViewHolder helper, CouponCenterListItemViewData item) {
        // A recycled holder may still own the timer from the item it showed before. Cancelling it
        // stops that timer from writing old countdown text into this row.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        
        GlideManager.get(mContext)
            .setScaleType(ImageView.ScaleType.CENTER_CROP)
            .setRadius(SizeUtils.dp2px(4f))
            .load(item.getCouponPhoto())
            .into((ImageView)helper.getView(R.id.iv_coupon_img));
        
        // Names longer than nine characters are cut to nine plus "..."; a 12-character name shows
        // its first 9 characters followed by "...".
        if (item.getCouponName()
            .length() > 9) {
            helper.setText(R.id.tv_coupon_name, item.getCouponName()
                .substring(0, 9) + "...");
        } else {
            helper.setText(R.id.tv_coupon_name, item.getCouponName());
        }
        
        // A zero threshold hides the note with INVISIBLE rather than GONE, so the row keeps the
        // note's space.
        if (item.getMinUseAmount() == 0) {
            View fullUsable = helper.getView(R.id.tv_coupon_full_usable);
            fullUsable.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(fullUsable, View.INVISIBLE);
        } else {
            View fullUsable = helper.getView(R.id.tv_coupon_full_usable);
            fullUsable.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(fullUsable, View.VISIBLE);
            helper.setText(R.id.tv_coupon_full_usable,
                String.format(helper.getView(R.id.tv_coupon_full_usable)
                    .getContext()
                    .getString(R.string.coupon_min_use_amount),
                    String.valueOf(item.getMinUseAmount())));
        }
            
        // The price passes through its string form into BigDecimal so trailing zeros can be
        // stripped: 100.0 becomes "100" and 12.50 becomes "12.5". Zero is given "0" directly
        // instead of going through stripTrailingZeros.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(item.getSellingPrice()));
        String sellingPrice = "0";
        if (bigDecimal.compareTo(new BigDecimal(0)) == 0) {
            sellingPrice = "0";
        } else {
            sellingPrice = bigDecimal.stripTrailingZeros()
                .toPlainString();
        }
        
        // RMB puts "¥" before the price and POINT appends the points text; any other unit leaves
        // the price view's text unchanged.
        if ("RMB".equalsIgnoreCase(item.getSellingPriceUnit())) {
            helper.setText(R.id.tv_coupon_price, "¥" + sellingPrice);
        } else if ("POINT".equalsIgnoreCase(item.getSellingPriceUnit())) {
            helper.setText(R.id.tv_coupon_price, sellingPrice + StringUtils.getString(R.string.coupon_point_text));
        }
        
        // Sold share as a whole percent, using integer division. Total 200 and balance 50 give
        // 150*100/200 = 75; total 3 and balance 2 give 100/3 = 33. A total of zero throws
        // ArithmeticException, which is caught, so 0% is shown.
        int percentage = 0;
        try {
            percentage = (item.getCouponTotal() - item.getCouponBalance()) * 100 / item.getCouponTotal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 显示进度
        helper.setProgress(R.id.pb_rob_progress, percentage);
        // 已抢百分比
        helper.setText(R.id.tv_already_rob_percentage, StringUtils.getString(R.string.coupon_already_rob_text) + percentage + "%");
        
        // The label is read when the click happens, so the action follows whatever state the
        // binding or a countdown last left on the button.
        RxUtils.clicks(helper.getView(R.id.tv_coupon_remain_count_or_buy), 2000, v -> {
            TextView textView = helper.getView(R.id.tv_coupon_remain_count_or_buy);
            handleButtonClick(textView, item);
        });
        
        RxUtils.clicks(helper.getView(R.id.ll_root_item_view), 2000, v -> {
            Bundle bundle = new Bundle();
            bundle.putString("coupon_id", String.valueOf(item.getCouponId()));
            ActivityUtils.startActivity(bundle, CouponCenterDetailActivity.class);
        });
        
        // 开始时间不为空且尚未到开始时间时，开始倒计时
        if (!TextUtils.isEmpty(item.getSellingFrom())) {
            // sellingFrom is read as epoch milliseconds and compared with now. Only a future start
            // creates a timer: a start 90,000 ms away gives a 90,000 ms timer ticking every 1,000
            // ms.
            if (Long.parseLong(item.getSellingFrom()) > new Date().getTime()) {
                View day = helper.getView(R.id.day);
                day.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(day, View.VISIBLE);
                helper.countDownTimer = new CountDownTimer(Long.parseLong(item.getSellingFrom()) - new Date().getTime(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick re-applies the waiting state: countdown shown, progress
                        // hidden, button disabled with the await label. The first tick comes
                        // through the main thread's message queue after convert returns, so it
                        // overrides the buy state that the balance block below sets for this row.
                        helper.setText(R.id.day, CouponMainUtils.getCountTimeByLong(millisUntilFinished));
                        
                        View sellCountDown = helper.getView(R.id.sell_count_down);
                        sellCountDown.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(sellCountDown, View.VISIBLE);
                        View robProgress = helper.getView(R.id.pb_rob_progress);
                        robProgress.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(robProgress, View.INVISIBLE);
                        View robPercentage = helper.getView(R.id.tv_already_rob_percentage);
                        robPercentage.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(robPercentage, View.INVISIBLE);
                        
                        helper.getView(R.id.tv_coupon_remain_count_or_buy)
                            .setEnabled(false);
                        helper.setText(R.id.tv_coupon_remain_count_or_buy, R.string.coupon_await_rob);
                        helper.setTextColor(R.id.tv_coupon_remain_count_or_buy,
                            ColorUtils.getColor(R.color.coupon_full_price_usable_color));
                    }
                    
                    @Override
                    public void onFinish() {
                        // When the countdown ends the row switches to its live state. A balance at
                        // or below zero shows the complete label and returns early with progress
                        // still hidden; otherwise progress reappears and the label follows price
                        // and unit exactly as in the balance block below.
                        View sellCountDown = helper.getView(R.id.sell_count_down);
                        sellCountDown.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(sellCountDown, View.INVISIBLE);
                        if (item.getCouponBalance() <= 0) {
                            helper.setText(R.id.tv_coupon_remain_count_or_buy, R.string.coupon_coupon_rob_complete);
                            helper.setTextColor(R.id.tv_coupon_remain_count_or_buy,
                                ColorUtils.getColor(R.color.coupon_coupon_no_can_use_text_color));
                            return;
                        }
                        View robProgress = helper.getView(R.id.pb_rob_progress);
                        robProgress.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(robProgress, View.VISIBLE);
                        View robPercentage = helper.getView(R.id.tv_already_rob_percentage);
                        robPercentage.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(robPercentage, View.VISIBLE);
                        
                        helper.getView(R.id.tv_coupon_remain_count_or_buy)
                            .setEnabled(true);
                        if (item.getSellingPrice() > 0) {
                            if ("RMB".equalsIgnoreCase(item.getSellingPriceUnit())) {
                                helper.setText(R.id.tv_coupon_remain_count_or_buy, R.string.coupon_purchase_now);
                            } else if ("POINT".equalsIgnoreCase(item.getSellingPriceUnit())) {
                                helper.setText(R.id.tv_coupon_remain_count_or_buy, R.string.coupon_immediately_conversion);
                            }
                        } else {
                            helper.setText(R.id.tv_coupon_remain_count_or_buy, R.string.coupon_free_of_charge_get);
                        }
                        helper.setTextColor(R.id.tv_coupon_remain_count_or_buy,
                            ColorUtils.getColor(R.color.coupon_coupon_can_use_text_color));
                    }
                }.start();
                countDownMap.put(helper.getView(R.id.day)
                    .hashCode(), helper.countDownTimer);
            } else {
                // A start time already passed is handled like no start time: countdown hidden,
                // progress visible, button enabled.
                View day = helper.getView(R.id.day);
                day.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(day, View.INVISIBLE);
                View sellCountDown = helper.getView(R.id.sell_count_down);
                sellCountDown.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(sellCountDown, View.INVISIBLE);
                View robProgress = helper.getView(R.id.pb_rob_progress);
                robProgress.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(robProgress, View.VISIBLE);
                View robPercentage = helper.getView(R.id.tv_already_rob_percentage);
                robPercentage.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(robPercentage, View.VISIBLE);
                
                helper.getView(R.id.tv_coupon_remain_count_or_buy)
                    .setEnabled(true);
                helper.setTextColor(R.id.tv_coupon_remain_count_or_buy, ColorUtils.getColor(R.color.coupon_coupon_can_use_text_color));
            }
        } else {
            View day = helper.getView(R.id.day);
            day.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(day, View.INVISIBLE);
            View sellCountDown = helper.getView(R.id.sell_count_down);
            sellCountDown.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(sellCountDown, View.INVISIBLE);
            View robProgress = helper.getView(R.id.pb_rob_progress);
            robProgress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(robProgress, View.VISIBLE);
            View robPercentage = helper.getView(R.id.tv_already_rob_percentage);
            robPercentage.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(robPercentage, View.VISIBLE);
            helper.getView(R.id.tv_coupon_remain_count_or_buy)
                .setEnabled(true);
            
            helper.setTextColor(R.id.tv_coupon_remain_count_or_buy, ColorUtils.getColor(R.color.coupon_coupon_can_use_text_color));
        }
        
        // Runs after the start-time branches and overrides their button state. A balance at or
        // below zero always ends disabled, with the complete label and hidden progress, even when
        // no countdown is pending.
        if (item.getCouponBalance() <= 0) {
            helper.setText(R.id.tv_coupon_remain_count_or_buy, R.string.coupon_coupon_rob_complete);
            helper.getView(R.id.tv_coupon_remain_count_or_buy)
                .setEnabled(false);
            
            View robPercentage = helper.getView(R.id.tv_already_rob_percentage);
            robPercentage.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(robPercentage, View.INVISIBLE);
            View robProgress = helper.getView(R.id.pb_rob_progress);
            robProgress.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(robProgress, View.INVISIBLE);
            
            helper.setTextColor(R.id.tv_coupon_remain_count_or_buy,
                ColorUtils.getColor(R.color.coupon_coupon_no_can_use_text_color));
        } else {
            helper.getView(R.id.tv_coupon_remain_count_or_buy)
                .setEnabled(true);
            // A price above zero gives the purchase label for RMB and the exchange label for
            // POINT; zero or less gives the free label, which handleButtonClick recognises by its
            // text.
            if (item.getSellingPrice() > 0) {
                if ("RMB".equalsIgnoreCase(item.getSellingPriceUnit())) {
                    helper.setText(R.id.tv_coupon_remain_count_or_buy, R.string.coupon_purchase_now);
                } else if ("POINT".equalsIgnoreCase(item.getSellingPriceUnit())) {
                    helper.setText(R.id.tv_coupon_remain_count_or_buy, R.string.coupon_immediately_conversion);
                }
            } else {
                helper.setText(R.id.tv_coupon_remain_count_or_buy, R.string.coupon_free_of_charge_get);
            }
            
            View robPercentage = helper.getView(R.id.tv_already_rob_percentage);
            robPercentage.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(robPercentage, View.VISIBLE);
            View robProgress = helper.getView(R.id.pb_rob_progress);
            robProgress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(robProgress, View.VISIBLE);
            
            helper.setTextColor(R.id.tv_coupon_remain_count_or_buy,
                ColorUtils.getColor(R.color.coupon_coupon_can_use_text_color));
        }
        
        // Only the row at position 0 passes true to setGone for R.id.view; every other row passes
        // false.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.view, true);
        } else {
            helper.setGone(R.id.view, false);
        }
    }
    
    /**
     * Cancels every countdown the rows started; the list's screen calls it when it is destroyed.
     */
    public void cancelAllTimers() {
        for (int i = 0; i < countDownMap.size(); i++) {
            countDownMap.valueAt(i).cancel();
        }
        countDownMap.clear();
    }
    
    private void handleButtonClick(TextView remainCountOrBuy, CouponCenterListItemViewData item) {
        // The branch depends on the shown label matching the free-of-charge string exactly, so it
        // stays tied to the labels set in convert and onFinish. While the button is disabled
        // during a countdown or when sold out, taps on it produce no click.
        String buttonText = (String)remainCountOrBuy.getText();
        // 点击的是免费领取（0元购）
        if (StringUtils.getString(R.string.coupon_free_of_charge_get)
            .equals(buttonText)) {
            if (mCouponCenterPresenter != null) {
                mCouponCenterPresenter.goTofreeGetCoupon(String.valueOf(item.getCouponId()));
            }
        } else {
            // 点击的是（立即购买、立即兑换）
            Bundle bundle = new Bundle();
            bundle.putString("coupon_id", String.valueOf(item.getCouponId()));
            ActivityUtils.startActivity(bundle, CouponCenterDetailActivity.class);
        }
    }
    
    /**
     * Holder that carries the row's countdown timer across rebinds, so convert can cancel the
     * timer left by the previous item.
     */
    static class CouponViewHolder extends BaseViewHolder {
        
        public CountDownTimer countDownTimer;
        
        public CouponViewHolder(View view) {
            super(view);
        }
    }
}
