/*
 * Renders one charge order: station, times, energy, prices, points, coupon and payment state. The
 * presenter supplies the data through showOrderDetail, showPointsAndDiscount and
 * setEvaluationVisible. Clicks are forwarded to the presenter. The order status sets the
 * evaluation button's text, and setEvaluationVisible later changes the button's visibility only
 * when that text is the "evaluate" label. A successful comment result hides the button. Numeric
 * strings all go through parseDouble, so malformed numbers show as 0.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.barlibrary.ImmersionBar;
import com.welreria.vehicle.R;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.common.base.BasePresenter;
import com.welreria.vehicle.charge.contract.ChargeOrderDetailsView;
import com.welreria.vehicle.charge.presenter.ChargeOrderDetailsPresenter;

import java.util.Arrays;
import java.util.List;

public class ChargeOrderDetailsActivity extends BaseMvpActivity implements ChargeOrderDetailsView, View.OnClickListener {


    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_order_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new ChargeOrderDetailsPresenter(this);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        stationNameView = findViewById(R.id.tv_charge_station_name);
        openTimeView = findViewById(R.id.tv_open_time);
        View spImgView = findViewById(R.id.iv_sp_img);
        stationAddressView = findViewById(R.id.tv_charge_station_address);
        stationImageView = findViewById(R.id.iv_charge_station_img);
        supplierNameView = findViewById(R.id.tv_sp_name);
        chargeTimeView = findViewById(R.id.tv_charge_time);
        discountView = findViewById(R.id.tv_charge_discount);
        pointsView = findViewById(R.id.tv_charge_points);
        chargeCountView = findViewById(R.id.tv_charge_count);
        unitPriceView = findViewById(R.id.tv_charge_unit_price);
        unitPriceDescView = findViewById(R.id.tv_charge_unit_price_desc);
        chargeFeeView = findViewById(R.id.tv_charge_fee);
        realPayView = findViewById(R.id.tv_charge_real_pay);
        evaluationButton = findViewById(R.id.btn_evaluation);
        orderNumView = findViewById(R.id.tv_order_num);
        payTimeView = findViewById(R.id.tv_pay_time);
        copyView = findViewById(R.id.tv_copy);
        callPhoneView = findViewById(R.id.iv_call_phone);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        payStatusImageView = findViewById(R.id.iv_order_pay_status);
        payMessageView = findViewById(R.id.tv_pay_message);
        chargeTypeView = findViewById(R.id.tv_charge_type);
        backView = findViewById(R.id.iv_back);
    }

    @Override
    protected void setUpListener() {
        backView.setOnClickListener(this);
        callPhoneView.setOnClickListener(this);
        copyView.setOnClickListener(this);
        evaluationButton.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        // When dark status-bar text is supported the bar is white with dark icons. Otherwise a
        // title colour is used and dark font is requested with a 0.2f value.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.white)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.text_color_title3)
                    .statusBarDarkFont(true,0.2f)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        }
        // Call, copy and evaluation actions are handled by the presenter; the copy view itself is
        // passed so the presenter can read the order number from it.
        if (id == R.id.iv_call_phone) {
            ((ChargeOrderDetailsPresenter) presenter).onCallPhone();

        }
        if (id == R.id.tv_copy) {
            ((ChargeOrderDetailsPresenter) presenter).onCopyOrderNum(copyView);
        }
        if (id == R.id.btn_evaluation) {
            ((ChargeOrderDetailsPresenter) presenter).onEvaluationClick();

        }
    }

    @Override
    public void showOrderDetail(ChargeOrderDetailBean chargeOrderDetail) {

        String operatorTel1 = chargeOrderDetail.getOperatorTel1();

        // TextUtils.isEmpty treats null and "" alike, so the call icon is hidden when no operator
        // number is present.
        callPhoneView.setVisibility(TextUtils.isEmpty(operatorTel1) ? View.GONE : View.VISIBLE);

        // 3=待支付，4、6=支付成功，其余为充电中
        switch (chargeOrderDetail.getOrder_status()) {
            // Statuses 4 and 6 show the paid amount, the success icon, the pay time and the
            // evaluate label. Button visibility is left to setEvaluationVisible, which the
            // presenter can drive after onPaySuccess.
            case 4:
            case 6: {
                double payment = parseDouble(chargeOrderDetail.getPayment());
                realPayView.setText(String.format(getString(R.string.vehicle_chargemap_double_f), payment));
                payMessageView.setText(getString(R.string.vehicle_chargemap_detail_pay_success));
                payStatusImageView.setImageResource(R.drawable.vehicle_chargemap_order_pay_successful);
                evaluationButton.setText(R.string.vehicle_chargemap_order_details_evaluation_go);
                payTimeView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(payTimeView, View.VISIBLE);
                // A null paid time is printed as an empty string instead of "null".
                payTimeView.setText(String.format(getString(R.string.vehicle_chargemap_order_pay_time), chargeOrderDetail.getPaid_time() == null ? "" : chargeOrderDetail.getPaid_time()));
                ((ChargeOrderDetailsPresenter) presenter).onPaySuccess();
            }
            break;
            // Status 3 (awaiting payment) reuses the same button, showing it with the pay label,
            // so setEvaluationVisible will not touch it.
            case 3: {
                //待支付
                realPayView.setText(R.string.vehicle_chargemap_charge_fee_def);
                payMessageView.setText(R.string.vehicle_chargemap_detail_pay_wait);
                payStatusImageView.setImageResource(R.drawable.vehicle_chargemap_order_pay_wait);
                evaluationButton.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(evaluationButton, View.VISIBLE);
                evaluationButton.setText(R.string.vehicle_chargemap_order_details_pay_go);
                payTimeView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(payTimeView, View.GONE);
            }
            break;
            // Every other status counts as charging: no button, no pay time, and a default fee
            // text.
            default: {
                realPayView.setText(R.string.vehicle_chargemap_charge_fee_def);
                payMessageView.setText(getString(R.string.vehicle_chargemap_detail_charging));
                payStatusImageView.setImageResource(R.drawable.vehicle_chargemap_order_charing);
                evaluationButton.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(evaluationButton, View.GONE);
                payTimeView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(payTimeView, View.GONE);
            }
            break;
        }

        String pictures = chargeOrderDetail.getPictures();

        if (!TextUtils.isEmpty(pictures)) {
            String[] split = pictures.split(";");
            // The length check matters: ";".split(";") returns an empty array, because trailing
            // empty strings are dropped. Only the first URL is loaded, and the error drawable
            // covers a failed load.
            if (split.length > 0) {
                List<String> strings = Arrays.asList(split);
                Glide.with(this).load(strings.get(0)).error(R.drawable.vehicle_chargemap_station_def_pic).into(stationImageView);
            }
        }
        stationNameView.setText(chargeOrderDetail.getStationName());
        stationAddressView.setText(chargeOrderDetail.getStationAddress());

        String openTime = chargeOrderDetail.getBusineHours();
        // An empty or null business-hours value shows a placeholder string instead of a formatted
        // time.
        openTimeView.setText(TextUtils.isEmpty(openTime) ? getString(R.string.vehicle_chargemap_card_open_time_empty) :
                String.format(getString(R.string.vehicle_chargemap_station_open_time), openTime));

        supplierNameView.setText(chargeOrderDetail.getSupplierName());
        chargeTypeView.setText(String.format(getString(R.string.vehicle_chargemap_order_details_charge_type), chargeOrderDetail.getSupplierName()));
        //start_time
        startTimeView.setText(String.format(getString(R.string.vehicle_chargemap_order_start_time), chargeOrderDetail.getStarted_at() == null ? "" : chargeOrderDetail.getStarted_at()));
        //end_time
        endTimeView.setText(String.format(getString(R.string.vehicle_chargemap_order_end_time), chargeOrderDetail.getFinished_at() == null ? "" : chargeOrderDetail.getFinished_at()));

        double total_elec = parseDouble(chargeOrderDetail.getTotal_elec());
        chargeCountView.setText(String.format(getString(R.string.vehicle_chargemap_double_f_charge_count), total_elec));
        chargeTimeView.setText(chargeOrderDetail.getTotal_time() == null ? getString(R.string.vehicle_chargemap_order_details_charge_count_duration_def) : chargeOrderDetail.getTotal_time());
        double charge_fee = parseDouble(chargeOrderDetail.getCharge_fee());
        double service_fee = parseDouble(chargeOrderDetail.getService_fee());
        // Per-kWh prices come from the totals. For example, charge_fee 30, service_fee 12 and
        // total_elec 20 give c=1.5 and s=0.6, so the unit price shows 2.1. When total_elec is 0
        // (including when it was unparseable) the raw totals are shown to avoid dividing by zero.
        double c = total_elec == 0 ? charge_fee :
                charge_fee / total_elec;//电费
        double s = total_elec == 0 ? service_fee :
                service_fee / total_elec;//服务费
        unitPriceDescView.setText(String.format(getString(R.string.vehicle_chargemap_order_charge_service_unit_price), c, s));//电费+服务费
        unitPriceView.setText(String.format(getString(R.string.vehicle_chargemap_double_f_charge_price), c + s));

        orderNumView.setText(String.format(getString(R.string.vehicle_chargemap_order_num), chargeOrderDetail.getUniOrderId() != null ? chargeOrderDetail.getUniOrderId() : ""));

        //总费用
        double total_fee = chargeOrderDetail.getTotal_fee();
        chargeFeeView.setText(String.format(getString(R.string.vehicle_chargemap_double_f_yuan), total_fee));

    }

    @Override
    public void showPointsAndDiscount(String points, String coupon) {

        // Points and coupon amounts are shown only when they are strictly positive. Zero, negative
        // or malformed input shows the default placeholder.
        double _points = parseDouble(points);
        if (_points > 0) {
            pointsView.setText(String.format(getString(R.string.vehicle_chargemap_double_f_yuan), _points));
        } else {
            pointsView.setText(R.string.vehicle_chargemap_number_default);
        }

        double _coupon = parseDouble(coupon);
        if (_coupon > 0) {
            discountView.setText(String.format(getString(R.string.vehicle_chargemap_double_f_yuan), _coupon));
        } else {
            discountView.setText(R.string.vehicle_chargemap_number_default);
        }
    }

    @Override
    public void setEvaluationVisible(boolean visible) {
        // Visibility changes only while the button carries the evaluate label, which is set for
        // statuses 4 and 6. The pay button used for status 3 stays as it is.
        if (evaluationButton.getText().toString().equals(getString(R.string.vehicle_chargemap_order_details_evaluation_go))) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            evaluationButton.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(evaluationButton, visibility);
        }
    }

    private double parseDouble(String s) {
        // Only unsigned plain decimals pass the regex. "12.50" gives 12.5, while "-1", ".5", "1."
        // and "1e3" all give 0, as do null and "".
        return TextUtils.isEmpty(s) || !s.matches("^[0-9]+(\\.[0-9]+)?$") ?
                0 : Double.parseDouble(s);
    }

    TextView stationNameView;
    TextView openTimeView;
    TextView stationAddressView;
    ImageView stationImageView;
    TextView supplierNameView;
    TextView chargeTimeView;
    TextView discountView;
    TextView pointsView;
    TextView chargeCountView;
    //电费+服务费
    TextView unitPriceView;
    TextView unitPriceDescView;
    //总费用
    TextView chargeFeeView;
    //实付
    TextView realPayView;
    Button evaluationButton;
    TextView orderNumView;
    TextView payTimeView;
    TextView copyView;
    ImageView callPhoneView;
    //充电开始时间
    TextView startTimeView;
    //充电结束时间
    TextView endTimeView;
    ImageView payStatusImageView;
    TextView payMessageView;
    TextView chargeTypeView;
    View backView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the comment request returns RESULT_OK, the evaluation button is hidden.
        if (requestCode == ChargeOrderDetailsPresenter.REQUEST_COMMENT && resultCode == RESULT_OK) {
            evaluationButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(evaluationButton, View.GONE);
        }
    }

    @Override
    public BaseMvpActivity<ChargeOrderDetailsPresenter> getPresenterView() {
        return this;
    }
}
