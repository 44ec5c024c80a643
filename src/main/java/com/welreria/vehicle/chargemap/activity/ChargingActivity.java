/*
 * Drives the screen shown during and after a charging session, acting as the ChargingView for
 * ChargingPresenter. The presenter pushes live status, unit prices, elapsed time and the final
 * order bill into it through the view callbacks, and the activity passes user taps back to the
 * presenter. On setup it binds every view, shows an initial status if the intent carries one, and
 * asks the presenter to start charging when a QR code extra is present. One operation button has
 * two roles, picked by its current label: stop charging while the label is the stop text,
 * otherwise open the order detail. The lifecycle callbacks resume, pause and destroy the presenter
 * in step with the activity.
 */
package com.welreria.vehicle.chargemap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyderen.sdk.charge.bean.ChargeOrderDetailBean;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding3.view.RxView;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.module.base.activity.BaseMvpActivity;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.charge.contract.ChargingView;
import com.welreria.vehicle.charge.dialog.ChargeNoticeDialog;
import com.welreria.vehicle.charge.dialog.ChargeTipDialog;
import com.welreria.vehicle.charge.presenter.ChargingPresenter;
import com.welreria.vehicle.charge.util.HtmlTagHandler;
import com.welreria.vehicle.chargemap.widget.ArcView;
import com.welreria.vehicle.charge.config.ConfigManager;
import com.welreria.vehicle.utils.UIUtils;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ChargingActivity extends BaseMvpActivity<ChargingPresenter> implements ChargingView, View.OnClickListener{

  private ArcView arcView;
  //电量数显示
  private TextView electricityText;
  //充电状态
  private TextView chargeStateText;
  //充电时间
  private TextView useTimeText;
  //终止充电和订单详情的布局
  private ConstraintLayout stopChargeLayout;
  //充电单价布局
  private LinearLayout chargeUnitPriceLayout;
  //充电费单价
  private TextView chargeUnitPriceText;
  //服务费单价
  private TextView serviceUnitPriceText;
  //充电费
  private TextView electricityFeeText;
  //服务费
  private TextView serviceFeeText;
  //积分抵扣
  private TextView pointsText;
  //优惠卷折扣
  private TextView discountText;
  //应付金额
  private TextView shouldPayText;
  //实际付款
  private TextView realPayText;
  //请呼叫服务热线
  private TextView callPhoneTipText;
  //评论按钮
  private TextView chargingCommentText;
  //终止充电、详情
  private TextView chargingOperationText;
  //充电量 xxx 度
  private TextView electricityCountText;
  //返回按钮
  private View backView;
  //温馨提示
  private ChargeNoticeDialog chargeNoticeDialog;
  //弹窗、费用
  private ChargeTipDialog chargeTipDialog;
  /**
   * Read from the intent's "from" extra at the end of setUpView and checked only by
   * navigateToOtherPile. It becomes null when the extra is absent, and then
   * "from_input".equals(...) is false, so the scan screen is chosen.
   */
  private String fromSource = "";

  @Override
  protected BasePresenter2 createPresenter() {
    // The presenter is built with this activity, so its calls to the ChargingView methods land
    // back on this screen.
    return new ChargingPresenter(this);
  }

  /**
   * 设置界面内容
   *
   * @return 界面Layout
   */
  @Override
  protected int setLayoutResourceID() {
    return R.layout.vehicle_chargemap_activity_charging;
  }

  @Override
  protected void setUpListener() {
    backView.setOnClickListener(this);
    callPhoneTipText.setOnClickListener(this);
    chargingCommentText.setOnClickListener(this);
    // throttleFirst lets through only the first tap in each one-second window, so a quick double
    // tap cannot send two stop requests or open the detail page twice.
    RxView.clicks(chargingOperationText)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(this::onStopChargeClick);
  }

  /**
   * The action is chosen by comparing the button's shown text with the stop-charge string, so the
   * label itself is the state. showOrderDetail relabels it to switch this handler over to
   * toOrderDetail.
   */
  private void onStopChargeClick(Unit unit) {
    //终止充电
    if (getString(R.string.vehicle_chargemap_stop_charge).equals(chargingOperationText.getText().toString())) {
      boolean result = presenter.isCharging();
      // If the presenter reports no active charge, the tap is ignored with no feedback.
      if (!result) {
        return;
      }
      // A session younger than 120 * 1000 = 120000 ms cannot be stopped. For example, 90000 ms
      // shows the two-minute toast and returns, while 120000 ms goes on to stop.
      if (presenter.getChargingDuration() < 120 * 1000L) {
        showToast(getString(R.string.vehicle_chargemap_it_will_be_closed_in_two_minutes));
        return;
      }
      // Kept disabled while the stop request runs, until enableOperation or showOrderDetail turns
      // it back on, so the request cannot be repeated.
      chargingOperationText.setEnabled(false);
      presenter.stopCharge();
    } else {//订单详情
      toOrderDetail();
    }
  }

  @Override
  protected void setUpView() {
    super.setUpView();
    arcView = findViewById(R.id.arcView);
    electricityText = findViewById(R.id.tv_electricity);
    chargeStateText = findViewById(R.id.tv_charge_state);
    useTimeText = findViewById(R.id.tv_use_time);
    stopChargeLayout = findViewById(R.id.stop_charge_layout);
    chargeUnitPriceLayout = findViewById(R.id.charge_unit_price_layout);
    chargeUnitPriceText = findViewById(R.id.tv_charge_unit_price);
    serviceUnitPriceText = findViewById(R.id.tv_service_unit_price);
    electricityFeeText = findViewById(R.id.tv_electricity_fee);
    serviceFeeText = findViewById(R.id.tv_service_price);
    pointsText = findViewById(R.id.tv_points);
    discountText = findViewById(R.id.tv_discount);
    shouldPayText = findViewById(R.id.tv_should_pay);
    realPayText = findViewById(R.id.tv_real_pay);
    callPhoneTipText = findViewById(R.id.tv_call_phone_tip);
    chargingCommentText = findViewById(R.id.tv_charging_comment);
    chargingOperationText = findViewById(R.id.tv_charging_operation);
    electricityCountText = findViewById(R.id.tv_electricity_count);
    backView = findViewById(R.id.iv_back);

    //默认起始角度为270度
    arcView.beginSweep(270);

    ConfigManager.getInstance();
    String number = ToastUtils2.getServicePhone("4000000000");
    // The number is put into an HTML string resource and rendered with Html.fromHtml, so markup in
    // that resource is shown styled, not as literal tags.
    callPhoneTipText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_server_phone), number)));

    UIUtils.setRegularTypeFaceByAntonio(electricityText);
    UIUtils.setRegularTypeFaceByAntonio(chargeUnitPriceText);
    UIUtils.setRegularTypeFaceByAntonio(serviceUnitPriceText);

    // An initial status lets the phase and energy appear before the presenter's first update;
    // without the extra the layout defaults stay.
    StatusBean initStatus = (StatusBean) getIntent().getSerializableExtra("key_init_status");
    if (initStatus != null) {
      updateStatus(initStatus);
    }
    String qrCode = getIntent().getStringExtra("key_qr_code");
    // A session is started only when a non-empty QR code was passed; opening the screen without
    // one just shows and tracks the current state.
    if (!TextUtils.isEmpty(qrCode)) {
      assert qrCode != null;
      presenter.startCharge(qrCode);
    }
    fromSource = getIntent().getStringExtra("from");
  }

  @Override
  public void updateStatus(StatusBean statusBean) {
    // Phase 2 shows the in-charge label, 4 or 404 shows the finished label, and any other value
    // (for example 1) shows the starting label.
    int phase = statusBean.phase;
    chargeStateText.setText(phase == 2 ? R.string.vehicle_chargemap_in_charge :
        phase == 4 || phase == 404 ?
            R.string.vehicle_chargemap_is_over : R.string.vehicle_chargemap_start_up);
    // For phase 404 the previous energy reading is left on screen; otherwise totalPower is shown,
    // with null treated as 0.0.
    if (phase != 404) {
      electricityText.setText(String.format(getString(R.string.vehicle_chargemap_double_f),
          statusBean.totalPower == null ? 0.0D : statusBean.totalPower));
    }
  }

  @Override
  public void enableOperation() {
    chargingOperationText.setEnabled(true);
  }

  @Override
  public void setUnitPrice(double chargePrice, double servicePrice) {
    // Both prices use a DecimalFormat pattern taken from a string resource, so that resource sets
    // how many decimals appear.
    DecimalFormat df = new DecimalFormat(getString(R.string.vehicle_chargemap_charge_numb_keep_length));
    String chargePriceStr = df.format(chargePrice);
    chargeUnitPriceText.setText(chargePriceStr);

    String servicePriceStr = df.format(servicePrice);
    serviceUnitPriceText.setText(servicePriceStr);
  }

  @Override
  public void setUseTime(String time) {
    useTimeText.setText(String.format(getString(R.string.vehicle_chargemap_use_time), time));
  }

  /**
   * Returns a value only for plain unsigned decimals such as "12" or "3.50". Null, empty, "-1",
   * "5.", "1e3" or "1,5" all give 0, so bad server text shows as zero and never throws.
   */
  private double parseNumber(String number) {
    double result = 0;
    if (!TextUtils.isEmpty(number) && number.matches("^[0-9]+(\\.[0-9]+)?$")) {
      result = Double.parseDouble(number);
    }
    return result;
  }

  @Override
  public void showOrderDetail(ChargeOrderDetailBean data) {
    // Order statuses 3, 4 and 6 are shown as finished; any other status is labelled as still
    // charging.
    int orderStatus = data.getOrder_status();
    if (orderStatus == 4 || orderStatus == 6 || orderStatus == 3) {
      chargeStateText.setText(getString(R.string.vehicle_chargemap_is_over));
    } else {//充电中
      chargeStateText.setText(getString(R.string.vehicle_chargemap_in_charge));
    }
    chargingCommentText.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(chargingCommentText, View.VISIBLE);
    // After this relabel, taps on the operation button go to toOrderDetail. The button is also
    // re-enabled in case a stop request had disabled it.
    chargingOperationText.setText(R.string.vehicle_chargemap_for_detail);
    chargingOperationText.setEnabled(true);
    //充电费、服务费 布局不显示
    chargeUnitPriceLayout.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(chargeUnitPriceLayout, View.GONE);
    //评价、详情按钮布局显示
    stopChargeLayout.setVisibility(View.VISIBLE);
    VdsAgent.onSetViewVisibility(stopChargeLayout, View.VISIBLE);

    double electricity = parseNumber(data.getTotal_elec());
    // One tag handler is shared by every Html.fromHtml call below, so custom tags in the HTML
    // resources are handled the same way in each field.
    HtmlTagHandler htmlTagHandler = new HtmlTagHandler();
    electricityText.setText(String.format(getString(R.string.vehicle_chargemap_double_f), electricity));
    electricityCountText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_charge_count_html), electricity), null,
            htmlTagHandler));
    double chargeFee = parseNumber(data.getCharge_fee());
    electricityFeeText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_charge_fee_html), chargeFee), null,
            htmlTagHandler));
    double serviceFee = parseNumber(data.getService_fee());
    serviceFeeText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_charge_fee_html), serviceFee), null,
            htmlTagHandler));
    // The total fee comes from the bean as a number and is not passed through parseNumber, unlike
    // the other amounts.
    double totalFee = data.getTotal_fee();
    shouldPayText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_charge_fee_html), totalFee), null,
            htmlTagHandler));
    double realPay = parseNumber(data.getPayment());
    realPayText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_charge_pay_html), realPay), null,
            htmlTagHandler));
  }

  @Override
  public void showPointsAndDiscount(String point, String discount) {
    HtmlTagHandler htmlTagHandler = new HtmlTagHandler();

    //积分折扣
    double pointDouble = parseNumber(point);
    // Only a positive amount is formatted; zero, negative or unparseable input shows the default
    // placeholder string. The same rule is used for the coupon discount below.
    if (pointDouble > 0) {
      pointsText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_charge_pay_html), pointDouble), null,
              htmlTagHandler));
    } else {
      pointsText.setText(R.string.vehicle_chargemap_number_default);
    }
    //优惠卷折扣
    double discountDouble = parseNumber(discount);
    if (discountDouble > 0) {
      discountText.setText(Html.fromHtml(String.format(getString(R.string.vehicle_chargemap_charge_pay_html), discountDouble), null,
              htmlTagHandler));
    } else {
      discountText.setText(R.string.vehicle_chargemap_number_default);
    }
  }

  @Override
  public void toOrderDetail() {
    Bundle bundle = new Bundle();
    // The detail screen gets the presenter's union order id under "key_union_order_id". This
    // screen is then finished, so going back from the detail does not return here.
    bundle.putString("key_union_order_id", presenter.getUnionOrderId());
    startActivityWithExtras(ChargeOrderDetailsActivity.class, bundle);
    //关闭页面
    finish();
  }

  @Override
  protected void onResume() {
    // The presenter is resumed before super.onResume and, below, paused before super.onPause.
    presenter.resume();
    super.onResume();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    //在评价页面处理结果
    if (requestCode == ChargingPresenter.REQUEST_COMMENT) {
      // Only a successful result from the comment screen hides the comment button, so the same
      // order cannot be sent to commenting again from here.
      if (resultCode == RESULT_OK) {
        chargingCommentText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(chargingCommentText, View.GONE);
      }
    }
  }

  @Override
  protected void onPause() {
    presenter.pause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    presenter.destroy();
    super.onDestroy();
  }

  @Override
  public BaseMvpActivity<ChargingPresenter> getView() {
    return this;
  }

  @Override
  public void resetProgress() {
    // Stops the arc animation and disables the operation button until enableOperation or
    // showOrderDetail enables it again.
    arcView.stopAnimation();
    chargingOperationText.setEnabled(false);
  }

  @Override
  public void showTipDialog() {
    //有弹窗已经显示则不再弹窗
    if (null == chargeTipDialog || !chargeTipDialog.isShowing()) {
      // A fresh dialog replaces any earlier one that is no longer showing. Confirm closes this
      // screen, while cancel does nothing in this activity.
      chargeTipDialog = new ChargeTipDialog(ChargingActivity.this);
      // Touches outside do not close it, so the user has to choose a button.
      chargeTipDialog.setCanceledOnTouchOutside(false);
      chargeTipDialog.setOnDialogClickListener(new ChargeTipDialog.OnDialogClickListener() {
        @Override
        public void onConfirm() {
          finish();
        }

        @Override
        public void onCancel() {
        }
      });
      chargeTipDialog.show();
    }
  }

  @Override
  public void showNoticeDialog() {
    //有弹窗已经显示则不再弹窗
    if (null == chargeNoticeDialog || !chargeNoticeDialog.isShowing()) {
      // Unlike the tip dialog, the outside-touch setting keeps the dialog's default.
      chargeNoticeDialog = new ChargeNoticeDialog(ChargingActivity.this);
      chargeNoticeDialog.setOnDialogClickListener(new ChargeNoticeDialog.OnDialogClickListener() {
        @Override
        public void onConfirm() {
          finish();
        }

        @Override
        public void onCancel() {

        }
      });
      chargeNoticeDialog.show();
    }
  }

  @Override
  public void onClick(View v) {
    // VdsAgent.onClick is called for every click before the id is checked.
    VdsAgent.onClick(this, v);
    int id = v.getId();
    if (id == R.id.iv_back) {
      onBackPressed();
    }
    if (id == R.id.tv_call_phone_tip) {
      //正在充电点击电话图标
      presenter.callServicePhone();
    }
    if (id == R.id.tv_charging_comment) {
      presenter.toComment();
    }
  }

  @Override
  public void navigateToOtherPile() {
    // Sends the user back to the screen they came from, manual input for "from_input" and the
    // scanner otherwise. This screen is then finished, so back from there does not return here.
    if ("from_input".equals(fromSource)) {
      Intent i = new Intent(ChargingActivity.this, ChargeInputActivity.class);
      startActivity(i);
    } else {
      Intent scanIntent =
              new Intent(ChargingActivity.this, ChargeMapScanActivity.class);
      startActivity(scanIntent);
    }
    finish();
    showToast(getString(R.string.vehicle_chargemap_please_choose_other_pile));
  }
}
