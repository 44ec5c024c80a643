/*
 * Shows one maintenance appointment's details from a MaintainDetailViewData: contact and vehicle
 * text, the list of service items, price lines, and a status header with a bottom action bar.
 * initData binds every view field and attaches an empty service-list adapter. initView fills those
 * views and therefore needs initData to have run first. refreshOrderStatus then picks the header
 * text and bottom-bar layout from the order status string. Subclasses supply the data and
 * implement querySysUrlConfig, which is invoked only for status "12".
 */
package com.welreria.appointmaintain.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.textview.CommonButtonView;
import com.welreria.appointmaintain.R;
import com.welreria.appointmaintain.adapter.MaintainServiceListAdapter;
import com.welreria.appointmaintain.base.BaseToolbarActivity;
import com.welreria.appointmaintain.bean.vo.MaintainDetailViewData;
import com.welreria.appointmaintain.constant.Constant;
import com.welreria.appointmaintain.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class MaintainOrderDetailViewActivity extends BaseToolbarActivity {

  protected static final boolean IS_PICKUP_CAR_OPEN = true;         /* 是否开启接送车功能 */

  protected NestedScrollView      mNsContent;
  protected LinearLayout          mLlContent;
  protected TextView              mTvOrderSuccess;
  protected TextView              mTvFinishDuration;
  protected TextView              mTvOrderNo;
  protected TextView              mTvToshopTime;
  protected TextView              mTvDealerAddrText;
  protected TextView              mTvDealerAddr;
  protected TextView              mTvDealerTel;
  protected ImageView             mIvTel;
  protected TextView              mTvOwnerName;
  protected TextView              mTvVehicleModel;
  protected TextView              mTvNumberPlate;
  protected RecyclerView          mRvService;
  protected MaintainServiceListAdapter mAdapter;
  protected TextView              mTvProductTotalAmount;
  protected TextView              mTvLaborCost;
  protected TextView              mTvAmountPaid;
  protected TextView              mTvCoupon;
  protected TextView              mTvAmountsPayable;
  protected TextView              mTvPayType;
  protected TextView              mTvCreateOrderTime;
  protected FrameLayout           mFlBottom;
  protected LinearLayout          mLlBottom;
  protected TextView              mTvLeftText;
  protected TextView              mTvRightText;
  protected TextView              mTvBottomText;
  protected RelativeLayout        mRlEvalute;
  protected CommonButtonView      mTvOrderEvalute;

  @Override
  protected int setLayoutResourceID() {
    // The layout inflated for this screen; it must contain every id that initData looks up.
    return R.layout.maintain_activity_detail;
  }

  @Override
  protected int setLayoutContentID() {
    // Names the same ll_content container that initData binds to mLlContent.
    return R.id.ll_content;
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void initData() {
    super.initData();
    mNsContent = findViewById(R.id.ns_content);
    mLlContent = findViewById(R.id.ll_content);

    mTvOrderSuccess = findViewById(R.id.tv_order_success);
    mTvFinishDuration = findViewById(R.id.tv_maintain_service_finish_duration);
    mTvOrderNo = findViewById(R.id.tv_order_no);
    mTvToshopTime = findViewById(R.id.tv_toshop_time);
    mTvDealerAddrText = findViewById(R.id.tv_dealer_addr_text);
    mTvDealerAddr = findViewById(R.id.tv_dealer_addr);
    mTvDealerTel = findViewById(R.id.tv_dealer_tel);
    mIvTel = findViewById(R.id.iv_tel);
    mTvOwnerName = findViewById(R.id.tv_owner_name);
    mTvVehicleModel = findViewById(R.id.tv_vehicle_model);
    mTvNumberPlate = findViewById(R.id.tv_number_plate);
    mRvService = findViewById(R.id.rv_service);
    mTvProductTotalAmount = findViewById(R.id.tv_product_total_amount);
    mTvLaborCost = findViewById(R.id.tv_labor_cost);
    mTvAmountPaid = findViewById(R.id.tv_amount_paid);
    mTvCoupon = findViewById(R.id.tv_coupon);
    mTvAmountsPayable = findViewById(R.id.tv_amounts_payable);
    mTvPayType = findViewById(R.id.tv_pay_type);
    mTvCreateOrderTime = findViewById(R.id.tv_create_order_time);

    mFlBottom = findViewById(R.id.fl_bottom);
    mLlBottom = findViewById(R.id.ll_bottom);
    mTvLeftText = findViewById(R.id.tv_left_text);
    mTvRightText = findViewById(R.id.tv_right_text);
    mTvBottomText = findViewById(R.id.tv_bottom);
    mRlEvalute = findViewById(R.id.ll_evalute);
    mTvOrderEvalute = findViewById(R.id.tv_order_evalute);

    // The adapter starts with null data, so the service list is empty until initView calls
    // setNewData.
    mRvService.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new MaintainServiceListAdapter(null);
    mRvService.setAdapter(mAdapter);
  }

  @Override
  protected void setUpToolbar() {
    super.setUpToolbar();
    mToolBarTitle.setText(R.string.maintain_appoint_detail);
    // The toolbar background is resolved from the white colour resource through ContextCompat.
    mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    mToolBarRight.setText(R.string.maintain_cancel_rule);
    // The literal is an ARGB int; its leading FF makes the colour fully opaque.
    mToolBarRight.setTextColor(0xFF353535);
  }

  @SuppressLint("CheckResult")
  @Override
  protected void setUpListener() {
    super.setUpListener();
    // The cancel-rule link opens through Utils.goWebViewPage. The RxUtils.clicks helper wraps the
    // click listener and is passed 1000 along with the view.
    RxUtils.clicks(mToolBarRight, 1000,
        o -> Utils.goWebViewPage(Constant.HTTP_PROTOCOL_MAINTAIN_CANCEL_RULE,
            true, "取消预约规则"));
  }

  protected abstract void querySysUrlConfig();

  @SuppressLint({"SetTextI18n", "DefaultLocale", "StringFormatInvalid"})
  protected void initView(MaintainDetailViewData data) {
    // With null data the method returns at once: no view is changed and refreshOrderStatus is not
    // run.
    if (data == null) {
      return;
    }
    mTvOrderNo.setText(data.getBookingOrderId());
    mTvDealerAddr.setText(data.getCompanyAddress());
    mTvDealerTel.setText(data.getHotLine());
    // Name and phone are joined with one space by string concatenation, so a null part appears as
    // the text null.
    mTvOwnerName.setText(data.getName() + " " + data.getTel());
    // A null or empty model becomes "", so the field is cleared instead of showing null.
    mTvVehicleModel.setText(TextUtils.isEmpty(data.getModel()) ? "" : data.getModel());
    mTvNumberPlate.setText(data.getLicenseNo());
    // Each amount is formatted by Utils.formatTwoDecimal and inserted into the maintain_renminbi
    // format string.
    mTvProductTotalAmount.setText(getString(R.string.maintain_renminbi, Utils.formatTwoDecimal(data.getPartsTotalAmount())));
    mTvLaborCost.setText(getString(R.string.maintain_renminbi, Utils.formatTwoDecimal(data.getLaborCost())));
    mTvAmountPaid.setText(getString(R.string.maintain_renminbi, Utils.formatTwoDecimal(data.getTotalAmount())));
    // The minus sign is prepended outside the currency format, so the coupon line reads as a
    // deduction.
    mTvCoupon.setText("-" + getString(R.string.maintain_renminbi, Utils.formatTwoDecimal(data.getCouponAmount())));
    mTvAmountsPayable.setText(getString(R.string.maintain_renminbi, Utils.formatTwoDecimal(data.getActualTotalAmount())));
    mTvPayType.setText(data.getPayMethod());
    // Only the start of the period is shown. For example, "09:00-10:00" splits into "09:00" and
    // "10:00", and the field shows the reservation date, a space, then "09:00". A period made only
    // of dashes splits into an empty array, so the field keeps its previous text.
    if (data.getReservationPeriod() != null) {
      String[] split = data.getReservationPeriod().split("-");
      if (split.length > 0) {
        mTvToshopTime.setText(data.getReservationDate() + " " + split[0]);
      }
    } else {
      mTvToshopTime.setText(data.getReservationDate());
    }
    // new Date reads getCreateDate as milliseconds since the epoch. SimpleDateFormat renders it in
    // the device's default time zone and locale, down to minutes.
    mTvCreateOrderTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(data.getCreateDate())));
    // Replaces the adapter's list with the order's part entities.
    mAdapter.setNewData(data.getMaintainPartEntityList());

    refreshOrderStatus(data);
  }

  /**
   * 显示对应预约的不同状态
   *
   */
  @SuppressLint({"SetTextI18n", "RestrictedApi"})
  private void refreshOrderStatus(MaintainDetailViewData data) {
    // The bottom frame is shown first; branches that need it hidden set GONE afterwards. An
    // unlisted status reaches default, which leaves the frame visible and the header untouched.
    mFlBottom.setVisibility(View.VISIBLE);
    switch (data.getOrderStatus()) {
      case "0": // 待支付
      case "7":
        mLlBottom.setVisibility(View.VISIBLE);
        // The match compares payMethod with the localized offline-pay string, so it holds only
        // when the server text equals that resource in the current language. Offline orders get
        // the placed-order header with one cancel button. Other orders get the unpaid header and a
        // two-button row offering cancel and pay.
        if (data.getPayMethod().equals(getResources().getString(R.string.maintain_offline_pay))) {
          showOrderSuccessDisplay(R.string.maintain_place_order, getResources().getString(R.string.maintain_service_finished_duration, data.getProjectTime()), data);
        } else {
          mTvOrderSuccess.setText(R.string.maintain_unpay_order);
          mTvBottomText.setVisibility(View.GONE);
          mTvLeftText.setText(R.string.maintain_btn_cancel_order);
          mTvRightText.setText(R.string.maintain_go_pay);
        }

        break;
      case "1": // 已安排
        String managerName = TextUtils.isEmpty(data.getManagerName()) ? "" : data.getManagerName();
        String managerPhone = TextUtils.isEmpty(data.getManagerPhone()) ? "" : data.getManagerPhone();
        // Missing manager details become empty strings before they go into the scheduled-order
        // remark format.
        showOrderSuccessDisplay(R.string.maintain_order_arrangemented, StringUtils.getString(R.string.maintain_scheduled_order_remark, managerName, managerPhone), data);
        break;
      case "4": // 取消预约
      case "8":
        mTvOrderSuccess.setText(R.string.maintain_cancel_success);
        mTvFinishDuration.setText(R.string.maintain_cancel_order_success);
        mFlBottom.setVisibility(View.GONE);
        // The bottom frame is already hidden here; showCheckPickUpDetail only sets the right-hand
        // label.
        showCheckPickUpDetail(data);
        break;
      case "9": // 取消预约
        mTvOrderSuccess.setText(R.string.maintain_cancel_success);
        mTvFinishDuration.setText(R.string.maintain_cancel_order_success);
        mFlBottom.setVisibility(View.GONE);
        showCheckPickUpDetail(data);
        break;
      case "11": // 施工中
        mTvOrderSuccess.setText(R.string.maintain_order_construction);
        mTvFinishDuration.setText(R.string.maintain_handle_order_remark);
        mFlBottom.setVisibility(View.GONE);
        break;
      case "12":
        // The header text is not set in this branch; what follows is left to the subclass's
        // querySysUrlConfig.
        querySysUrlConfig();
        mFlBottom.setVisibility(View.GONE);
        break;
      case "6": // 已完成
        mFlBottom.setVisibility(View.GONE);
        mTvOrderSuccess.setText(R.string.maintain_order_finished);
        break;
      case "2":
        showOrderSuccessDisplay(R.string.maintain_place_order, getResources().getString(R.string.maintain_service_finished_duration, data.getProjectTime()), data);
        break;
      case "20": // 已确认
        showOrderSuccessDisplay(R.string.maintain_order_confirmed, getResources().getString(R.string.maintain_confirmed_order_remark), data);
        break;
      default:
        break;
    }
  }

  /**
   * Switches the bottom area to single-button mode: the two-button row is hidden, and
   * mTvBottomText is shown with the cancel-order label.
   */
  private void showOrderSuccessDisplay(int tv_order_success, String str_order_finish, MaintainDetailViewData data) {
    mTvOrderSuccess.setText(tv_order_success);
    mTvFinishDuration.setText(str_order_finish);
    mFlBottom.setVisibility(View.VISIBLE);
    mLlBottom.setVisibility(View.GONE);
    mTvBottomText.setVisibility(View.VISIBLE);
    mTvBottomText.setText(R.string.maintain_btn_cancel_order);
  }

  /**
   * Uses the same single-button layout as showOrderSuccessDisplay, but the caller supplies the
   * bottom label.
   */
  private void showOrderFinishDisplay(int tv_order_success, String str_order_finish, int btn_cancel_order, MaintainDetailViewData data) {
    mTvOrderSuccess.setText(tv_order_success);
    mTvFinishDuration.setText(str_order_finish);
    mFlBottom.setVisibility(View.VISIBLE);
    mLlBottom.setVisibility(View.GONE);
    mTvBottomText.setVisibility(View.VISIBLE);
    mTvBottomText.setText(btn_cancel_order);
  }

  private void showCheckPickUpDetail(MaintainDetailViewData data) {
    // The pick-up detail label is set only when a pick-up order id exists and its status is not
    // 10. Otherwise the right-hand text keeps whatever it had.
    if (!TextUtils.isEmpty(data.getGetOrderId()) && data.getGetOrderStatus() != 10) {
      mTvRightText.setText(R.string.maintain_btn_get_cat_detail);
    }
  }

  private void showSendCarAndDetail(MaintainDetailViewData data) {
    // A non-empty send order id whose status is not 10 gets the detail label. A missing id, or
    // status 10, gets the apply-for-delivery label.
    if (!TextUtils.isEmpty(data.getSendOrderId()) && data.getSendOrderStatus() != 10) {
      mTvRightText.setText(R.string.maintain_btn_send_cat_detail);
    } else {
      mTvRightText.setText(R.string.maintain_btn_apply_send_car);
    }
  }

  private void showGetCarAndDetail(MaintainDetailViewData data) {
    // Both a missing pick-up id and status 10 lead to the apply-for-pick-up label. Only an
    // existing id with any other status shows the detail label.
    if (!TextUtils.isEmpty(data.getGetOrderId())) {
      if (data.getGetOrderStatus() == 10) {
        mTvRightText.setText(R.string.maintain_btn_apply_get_car);
      } else {
        mTvRightText.setText(R.string.maintain_btn_get_cat_detail);
      }
    } else {
      mTvRightText.setText(R.string.maintain_btn_apply_get_car);
    }
  }

}
