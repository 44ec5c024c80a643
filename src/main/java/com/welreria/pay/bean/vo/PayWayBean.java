/*
 * Describes one payment option shown to the user: a numeric way, an icon resource and a display
 * title, plus a selection flag and a code that can change after construction. The two static
 * factories build the Alipay and WeChat Pay entries and read their titles from the app's string
 * resources through Utils.getApp(), so the application must be available when they are called.
 */
package com.welreria.pay.bean.vo;

import com.blankj.utilcode.util.Utils;
import com.welreria.pay.R;

public class PayWayBean {

    public static final int PAY_WAY_ALIPAY = 1;
    public static final int PAY_WAY_WXPAY = 2;

    private int payWay;
    private int drawableRes;
    private String payTitle;
    /**
     * Neither the constructor nor the factories set this, so it stays null until setPayWayCode is
     * called.
     */
    private String payWayCode;
    private boolean selected;


    public PayWayBean(int payWay, int drawableRes, String payTitle) {
        this.payWay = payWay;
        this.drawableRes = drawableRes;
        this.payTitle = payTitle;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public String getPayWayCode() {
        return payWayCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public static PayWayBean generateAlipayData() {
        return new PayWayBean(PayWayBean.PAY_WAY_ALIPAY, R.drawable.pay_alipay_icon, Utils.getApp().getResources().getString(R.string.pay_label_alipay));
    }

    public static PayWayBean generateWxpayData() {
        return new PayWayBean(PayWayBean.PAY_WAY_WXPAY, R.drawable.pay_wxpay_icon, Utils.getApp().getResources().getString(R.string.pay_label_wxpay));
    }
}
