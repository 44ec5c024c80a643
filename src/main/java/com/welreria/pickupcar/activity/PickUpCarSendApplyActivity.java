/*
 * Collects the details for delivering a car back to the customer, tied to an existing maintenance
 * booking. The booking arrives as JSON in an intent extra. It fills the store, car and customer
 * views through the view-utils helper, then wires listeners for address, time, plate, coupon and
 * submit. A delivery address arrives through EventBus and starts a presenter request for time
 * slots. Once both the address and time texts are non-empty, a price request follows, and the
 * presenter answers through the View callbacks below. Submitting creates an order, and
 * showCreateOrder starts payment only after a price is known; subclasses returning false from
 * isSendCarView get the pick-up variant.
 */
package com.welreria.pickupcar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.dialog.utils.CornerUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.kit.util.StringUtils;
import com.rm.kit.widget.dialog.BaseDialog;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.SaicPayService;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.base.PickupCarBaseActivity;
import com.welreria.pickupcar.bean.bo.CreateOrderResponseBean;
import com.welreria.pickupcar.bean.bo.PickupCarCouponResponseBean;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.pickupcar.bean.vo.OrderPriceViewData;
import com.welreria.pickupcar.bean.vo.SendTimeRegionViewData;
import com.welreria.pickupcar.constant.Constant;
import com.welreria.pickupcar.di.PickUpCarBusinessProvider;
import com.welreria.pickupcar.di.component.DaggerPickUpCarComponent;
import com.welreria.pickupcar.dialog.SelectTimeDialog;
import com.welreria.pickupcar.mvp.contract.PickupCarSendCarContract;
import com.welreria.pickupcar.util.Utils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's View and as the helper's callback listener, so state changes flow in
 * from both and are kept in the fields below.
 */
public class PickUpCarSendApplyActivity extends PickupCarBaseActivity implements PickupCarSendCarContract.View, PickUpCarApplyActivityViewUtils.OnCallBackListener {


    /**
     * Address returned by the address-picker result. It is only used to add a history address and
     * never becomes the delivery address.
     */
    private PoiItem pickupPoiItem;
    /**
     * Current delivery address, set only by onEventOfReceiveSelectAddress. It is null until the
     * first selection, and both time-slot and price requests are skipped while it is null or has
     * no coordinates.
     */
    protected PoiItem addressPoiItem;

    /**
     * Filled by the Dagger injection in initLayoutData; calls before that point would find it
     * null.
     */
    @Inject
    PickupCarSendCarContract.Presenter pickupCarApplyPresenter;
    /**
     * 预估价格
     */
    protected OrderPriceViewData mOrderPriceData;
    /**
     * Order that was created before any price had arrived. showOrderPrice takes it, clears this
     * field, and then replays showCreateOrder.
     */
    private CreateOrderResponseBean mCreatedOrder;
    /**
     * 送车时间
     */
    protected String mSendToTime;// 出发时间
    /**
     * End time that the time dialog returns with the start time; it is sent unchanged when the
     * order is created.
     */
    protected String mEndTime;


    protected PickUpCarApplyActivityViewUtils pickupCarApplyActivityViewUtils;
    private SaicPayService mPayService;
    private SelectTimeDialog selectTimeDialog;
    /**
     * Slots from the last successful showTimeRegion, set to null after an empty result. A
     * non-empty list is what lets isTheSameAddress report a repeat selection.
     */
    private List<SendTimeRegionViewData> mTimeData;

    protected MaintenanceOrderViewData pickupcarorderbean;

    private TextView tvPlate;
    protected TextView tvSendCarTimeLabel;
    TextView tvSendCarTime;
    /**
     * Changed only by agreeServiceRuleResult and false at start, so submit cannot be enabled
     * before the rule is agreed.
     */
    private boolean isAgreedRule;
    protected View viewRule;
    private TextView tvBusinessManagerName;
    TextView tvBusinessManagerPhone;
    TextView tvEndTime;
    private TextView tvTotalPrice;
    private Button btnSubmit;
    /**
     * Keeps the base toolbar setup, then swaps in the send-car title.
     */
    protected void setUpToolbar() {
        super.setUpToolbar();
        mToolBarTitle.setText(R.string.pickupcar_title_sendcar_apply);
    }

    @Override
    protected int getContentLayoutResourceId() {
        return R.layout.pickupcar_r_activity_content_apply;
    }

    @Override
    protected void initLayoutView() {

        // The helper owns the address, coupon and customer-name/phone views that the rest of the
        // class reads through its getters.
        pickupCarApplyActivityViewUtils = PickUpCarApplyActivityViewUtils.init(this);
        pickupCarApplyActivityViewUtils.setSend(isSendCarView());
        pickupCarApplyActivityViewUtils.setOnCallBackListener(this);
        pickupCarApplyActivityViewUtils.setTvAddressLabel(R.string.pickupcar_sendcar_label_address);

        tvPlate = findViewById(R.id.tv_plate);
        tvSendCarTimeLabel = findViewById(R.id.tv_send_car_time_label);
        tvSendCarTime = findViewById(R.id.tv_send_car_time);
        // The hint text depends on the mode; the pick-up variant may replace it again after an
        // address is chosen.
        tvSendCarTime.setHint(isSendCarView() ? R.string.pickupcar_sendcar_hint_start_time : R.string.pickupcar_getcar_hint_start_time);
        tvBusinessManagerName = findViewById(R.id.tv_store_manager_name);
        tvBusinessManagerPhone = findViewById(R.id.tv_store_manager_phone);
        tvEndTime = findViewById(R.id.tv_about_end_time);

        tvTotalPrice = findViewById(R.id.tv_total_price);
        btnSubmit = findViewById(R.id.btn_submit);
        viewRule = findViewById(R.id.viewRule);
        // The manager name, manager phone and estimated-arrival rows, with their divider lines,
        // appear only in send mode. Each visibility change is also reported to the analytics
        // agent.
        int sendViewVisibility = isSendCarView() ? View.VISIBLE : View.GONE;
        View viewManagerName = findViewById(R.id.viewManagerName);
        viewManagerName.setVisibility(sendViewVisibility);
        VdsAgent.onSetViewVisibility(viewManagerName, sendViewVisibility);
        View viewManagePhone = findViewById(R.id.viewManagePhone);
        viewManagePhone.setVisibility(sendViewVisibility);
        VdsAgent.onSetViewVisibility(viewManagePhone, sendViewVisibility);
        View viewManagerLine = findViewById(R.id.viewManagerLine);
        viewManagerLine.setVisibility(sendViewVisibility);
        VdsAgent.onSetViewVisibility(viewManagerLine, sendViewVisibility);
        View viewAboutEndTimeLine = findViewById(R.id.view_about_end_time_line);
        viewAboutEndTimeLine.setVisibility(sendViewVisibility);
        VdsAgent.onSetViewVisibility(viewAboutEndTimeLine, sendViewVisibility);
        View viewAboutEndTime = findViewById(R.id.view_about_end_time);
        viewAboutEndTime.setVisibility(sendViewVisibility);
        VdsAgent.onSetViewVisibility(viewAboutEndTime, sendViewVisibility);
        tvSendCarTimeLabel.setText(isSendCarView() ? R.string.pickupcar_label_send_car_time : R.string.pickupcar_label_get_car_time);
        // Submit starts disabled; only the validity checks further down can enable it.
        btnSubmit.setEnabled(false);
    }

    @Override
    protected void initLayoutData() {

        // Dagger injection builds the presenter from the shared business component. The
        // onSubscribe call right after attaches this View to it.
        DaggerPickUpCarComponent.builder()
                .pickUpCarBusinessComponent(PickUpCarBusinessProvider.getInstance().getBusinessComponent())
                .build()
                .inject(this);

        if (pickupCarApplyPresenter != null) {
            pickupCarApplyPresenter.onSubscribe(this);
        }

        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The booking comes as a JSON string. If it parses to null the method returns here, so no
        // listeners are added and submit stays disabled.
        String data = (String) getIntent().getSerializableExtra("pickupcarorderbean");

        pickupcarorderbean = GsonUtils.fromJson(data, MaintenanceOrderViewData.class);

        if (pickupcarorderbean == null) {
            return;
        }
        // Plate editing is possible only when the booking has no licence number. When a plate
        // exists it is shown and the trailing drawable is removed, so the row no longer looks
        // tappable.
        blSetPlate = TextUtils.isEmpty(pickupcarorderbean.getLicenseNo());
        if (!TextUtils.isEmpty(pickupcarorderbean.getLicenseNo())) {
            tvPlate.setText(pickupcarorderbean.getLicenseNo());
            tvPlate.setCompoundDrawables(null, null, null, null);
        }
        // The order of these steps matters: views are filled from the booking, the price shows
        // 0.00, the presenter loads its data, and the helper gets the booking. Listeners are
        // attached last, so their initial emissions see the filled views.
        this.showOrderDetail(pickupcarorderbean);
        resetTotalPrice();

        if (pickupCarApplyPresenter != null) {
            pickupCarApplyPresenter.initData();
        }
        if (pickupCarApplyActivityViewUtils != null) {
            pickupCarApplyActivityViewUtils.setAppointDetailResp(pickupcarorderbean);
        }
        addEvents();

    }

    private void resetTotalPrice() {
        // Shows the price unit at 13sp followed by 0.00 at 18sp. mOrderPriceData is not touched
        // here; callers clear it themselves where needed.
        SpanUtils.with(tvTotalPrice)
                .append(getString(R.string.pickupcar_price_unit)).setFontSize(13, true)
                .append(" ").appendLine("0.00").setFontSize(18, true)
                .create();
        pickupCarApplyActivityViewUtils.resetOrderPriceData();
    }

    /**
     * Subclasses override this to change the message shown when the time row is tapped before an
     * address exists.
     */
    protected String getTimeClickAddressTip() {
        return getString(R.string.pickupcar_tip_select_send_car_address);
    }

    private void addEvents() {

        // Taps within 2000 ms are dropped. Checks run in order: no address shows a tip, a
        // remembered error code re-opens the error dialog, and a stored empty-slot message is
        // shown; only then does the time dialog open.
        RxUtils.clicks(tvSendCarTime, 2000L, object -> {
            if (TextUtils.isEmpty(pickupCarApplyActivityViewUtils.getTvAddress().getText())) {
                showErrorMsg(getTimeClickAddressTip());
                return;
            }

            if ("901033".equals(mErrorCode)) {
                showPickupTimeError(mErrorCode);
                return;
            }

            if (!TextUtils.isEmpty(emptyTimeMsg)) {
                showErrorMsg(emptyTimeMsg);
                return;
            }

            // The dialog is created once and reused. Its callback ignores a reselection of the
            // same start time, so picking the current slot again leaves the time, end time and
            // labels unchanged.
            if (selectTimeDialog == null) {
                selectTimeDialog = new SelectTimeDialog(PickUpCarSendApplyActivity.this);
                selectTimeDialog.setSend(isSendCarView());
                selectTimeDialog.setOnCallBackListener((startDate, orderDate, sendTimeText, sendTime, endTimeText, endTime) -> {
                    if (!TextUtils.isEmpty(mSendToTime) && mSendToTime.equals(sendTime)) {
                        return;
                    }
                    mSendToTime = sendTime;// 出发时间
                    mEndTime = endTime;
                    tvSendCarTime.setText(sendTimeText);
                    // The arrival text combines the dialog's start date and end-time text through
                    // a format string resource.
                    tvEndTime.setText(getString(R.string.pickupcar_about_arrive_time, startDate, endTimeText));

                });
            }

            // Every opening pushes the latest mTimeData into the dialog. When no slots are loaded
            // yet but an address exists, a new slot request is sent, and showTimeRegion later
            // hands its result to the open dialog.
            selectTimeDialog.setShowStartTime(true);
            selectTimeDialog.setTimes(mTimeData);
            selectTimeDialog.showDialog();

            if (mTimeData == null || mTimeData.size() == 0) {
                if (addressPoiItem != null) {
                    callbackPoiItemPick();
                }
            }

        });

        // Empty phone text is ignored. Otherwise the dialer opens with the shown number after the
        // CALL_PHONE permission is granted, and a denial does nothing.
        RxUtils.clicks(tvBusinessManagerPhone, 2000L, object -> {
            if (TextUtils.isEmpty(tvBusinessManagerPhone.getText().toString())) {
                return;
            }

            PermissionsUtil.requestPermission(this, new PermissionListener() {
                                                  @Override
                                                  public void permissionGranted(String[] permissions) {
                                                      startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvBusinessManagerPhone.getText().toString())));
                                                  }

                                                  @Override
                                                  public void permissionDenied(String[] permissions) {

                                                  }
                                              }
                    , "android.permission.CALL_PHONE");

        });

        // RxBinding textChanges emits the current text at subscription, so each subscriber below
        // runs once immediately.
        InitialValueObservable<CharSequence> addressObservable = RxTextView.textChanges(pickupCarApplyActivityViewUtils.getTvAddress());
        InitialValueObservable<CharSequence> sendCarTimeObservable = RxTextView.textChanges(tvSendCarTime);
        Observable<CharSequence> couponObservable = RxTextView.textChanges(pickupCarApplyActivityViewUtils.getTvChooseCoupon());


        // If filtering changes the phone text, the watcher detaches before setText, which would
        // otherwise call onTextChanged again, puts the cursor at the end, and reattaches. It then
        // re-checks all five form conditions.
        pickupCarApplyActivityViewUtils.getTvCustomerPhone().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String input = pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText().toString();
                String filtered = StringUtils.phoneFilter(input);
                if (!input.equals(filtered)) {
                    pickupCarApplyActivityViewUtils.getTvCustomerPhone().removeTextChangedListener(this);
                    pickupCarApplyActivityViewUtils.getTvCustomerPhone().setText(filtered);
                    pickupCarApplyActivityViewUtils.getTvCustomerPhone().setSelection(filtered.length());
                    pickupCarApplyActivityViewUtils.getTvCustomerPhone().addTextChangedListener(this);
                }

                // The same five-part check appears in several places: name, phone, address object,
                // plate text and chosen start time must all be present, and
                // checkSubmitButtonStatus additionally requires rule agreement.
                if (pickupCarApplyActivityViewUtils.getTvCustomerName().getText() != null
                        && pickupCarApplyActivityViewUtils.getTvCustomerName().getText().length() > 0
                        && pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText() != null
                        && pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText().length() > 0
                        && addressPoiItem != null &&
                        !TextUtils.isEmpty(tvPlate.getText().toString()) &&
                        !TextUtils.isEmpty(mSendToTime)) {

                    checkSubmitButtonStatus(true);
                } else {
                    checkSubmitButtonStatus(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the phone watcher for the name field, using the name filter instead.
        pickupCarApplyActivityViewUtils.getTvCustomerName().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String input = pickupCarApplyActivityViewUtils.getTvCustomerName().getText().toString();
                String filtered = StringUtils.nameFilter(input);
                if (!input.equals(filtered)) {
                    pickupCarApplyActivityViewUtils.getTvCustomerName().removeTextChangedListener(this);
                    pickupCarApplyActivityViewUtils.getTvCustomerName().setText(filtered);
                    pickupCarApplyActivityViewUtils.getTvCustomerName().setSelection(filtered.length());
                    pickupCarApplyActivityViewUtils.getTvCustomerName().addTextChangedListener(this);
                }

                if (pickupCarApplyActivityViewUtils.getTvCustomerName().getText() != null
                        && pickupCarApplyActivityViewUtils.getTvCustomerName().getText().length() > 0
                        && pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText() != null
                        && pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText().length() > 0
                        && addressPoiItem != null &&
                        !TextUtils.isEmpty(tvPlate.getText().toString()) &&
                        !TextUtils.isEmpty(mSendToTime)) {

                    checkSubmitButtonStatus(true);
                } else {
                    checkSubmitButtonStatus(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any change to the coupon text asks for a new price. The initial emission and any call
        // made before an address and time exist stop at calculatePrice's guard.
        couponObservable
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<CharSequence>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        calculatePrice();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {


                    }
                });


        // Emits true only when both the address text and the time text are non-empty. True
        // requests a price and re-checks the form; false resets the shown price and disables
        // submit, which is what clearing the time text on an address change triggers.
        Observable.combineLatest(addressObservable, sendCarTimeObservable, (charSequence, c) -> {
            return charSequence != null && charSequence.length() > 0
                    && c != null && c.length() > 0;
        }).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean != null && aBoolean) {
                            calculatePrice();

                            if (pickupCarApplyActivityViewUtils.getTvCustomerName().getText() != null
                                    && pickupCarApplyActivityViewUtils.getTvCustomerName().getText().length() > 0
                                    && pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText() != null
                                    && pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText().length() > 0
                                    && addressPoiItem != null &&
                                    !TextUtils.isEmpty(tvPlate.getText().toString()) &&
                                    !TextUtils.isEmpty(mSendToTime)) {

                                checkSubmitButtonStatus(true);
                            } else {
                                checkSubmitButtonStatus(false);
                            }

                        } else {
                            resetTotalPrice();
                            btnSubmit.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // The plate row opens the plate-entry page for a result, passing the current text under
        // key_plateno. onActivityResult applies what comes back.
        RxUtils.clicks(tvPlate, 2000L, object -> {
            if (blSetPlate) {
                Bundle bundle = new Bundle();
                bundle.putString("key_plateno", tvPlate.getText().toString());
                RouterManager.getInstance().navigationForResult(ActivityUtils.getTopActivity(), "/RServicePickupCar/showSetPlateNum", Constant.SELECT_SET_PLATE_REQUEST_CODE, bundle);
            }

        });

        // 提交订单按钮
        RxUtils.clicks(btnSubmit, 2000L, object -> {
            // The price detail is hidden first. An empty name or phone then shows a short toast
            // and stops before any order is created.
            pickupCarApplyActivityViewUtils.hideOrderPriceDetail();

            if (StringUtils.isNull(pickupCarApplyActivityViewUtils.getTvCustomerName().getText().toString())) {
                ToastUtils.showShort("请输入客户姓名");
                return;
            }

            if (StringUtils.isNull(pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText().toString())) {
                ToastUtils.showShort("请输入客户电话");
                return;
            }


            // Uses the date, two spaces, and the part of the period before the dash, so a period
            // of 09:00-11:00 gives 09:00. If that throws, for example on a null period, the whole
            // period text is appended instead.
            String appointTime = "";
            try {
                appointTime = pickupcarorderbean.getReservationDate() + "  " + pickupcarorderbean.getReservationPeriod().split("-")[0];
            } catch (Exception e) {
                appointTime = pickupcarorderbean.getReservationDate() + "  " + pickupcarorderbean.getReservationPeriod();
            }
            onSubmitCreateApplyOrder(appointTime, pickupcarorderbean.getAscFullname());

        });
    }

    /**
     * A null or false flag disables submit; true enables it only once the service rule is agreed.
     */
    private void checkSubmitButtonStatus(Boolean isValid) {

        if (isValid != null && isValid) {
            if (isAgreedRule) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Subclasses may override this. The order takes the booking's ids, dealer and manager data,
     * the typed name and phone, the address POI id, both times, and the selected coupon code or
     * null. The fifth argument is always null here.
     */
    protected void onSubmitCreateApplyOrder(String appointTime, String bookingOrderName) {

        if (pickupCarApplyActivityViewUtils == null) {
            return;
        }

        pickupCarApplyPresenter.createSendToOrder(
                String.valueOf(pickupcarorderbean.getBookingOrderId()),
                pickupcarorderbean.getDealerCode(),
                pickupcarorderbean.getManagerName(),
                pickupcarorderbean.getManagerTel(),
                null,
                pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText().toString(),
                pickupCarApplyActivityViewUtils.getTvCustomerName().getText().toString(),
                pickupcarorderbean.getLicenseNo(),
                addressPoiItem.getPoiId(),
                mSendToTime,
                mEndTime,
                pickupcarorderbean.getVinNo(),
                appointTime,
                bookingOrderName, pickupcarorderbean.getHotLine(), pickupcarorderbean.getCompanyAddress(),
                pickupCarApplyActivityViewUtils.getSelectedCoupon() != null ?
                        pickupCarApplyActivityViewUtils.getSelectedCoupon().getCouponCode() : null
        );
    }

    @Override
    public void showEmptyCoupon() {
        pickupCarApplyActivityViewUtils.showEmptyCoupon();
    }

    @Override
    public void showExistsCoupon(int count) {
        pickupCarApplyActivityViewUtils.showExistsCoupon(count);

    }

    @Override
    public void showOrderDetail(MaintenanceOrderViewData data) {

        if (data != null) {

            // 表单-门店信息ViewHolder
            pickupCarApplyActivityViewUtils.setStoreInfo(data.getAscFullname(),
                    data.getCompanyAddress(),
                    data.getHotLine()
            );


            tvBusinessManagerName.setText(!TextUtils.isEmpty(pickupcarorderbean.getManagerName()) ? pickupcarorderbean.getManagerName() : "无");
            tvBusinessManagerPhone.setText(!TextUtils.isEmpty(pickupcarorderbean.getManagerTel()) ? pickupcarorderbean.getManagerTel() : "无");
            if (!TextUtils.isEmpty(pickupcarorderbean.getManagerTel())) {
                tvBusinessManagerPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pickupcar_icon_phone_r, 0);
            } else {
                tvBusinessManagerPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Same split as on submit but with one space. When the period cannot be split, an
            // empty appointment text is passed on.
            String appointDate = "";
            try {
                appointDate = data.getReservationDate() + " " + data.getReservationPeriod().split("-")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }


            // 表单-车辆信息ViewHolder
            pickupCarApplyActivityViewUtils.setCarInfo(TextUtils.isEmpty(data.getLicenseNo()) ? data.getVinNo() : data.getLicenseNo(),
                    appointDate,
                    data.getBookingOrderId());

            // 表单-联系人信息ViewHolder
            pickupCarApplyActivityViewUtils.setCustomerInfo(
                    data.getName(),
                    data.getTel()
            );
        }

    }

    @Override
    public void deleteHistoryAddress(String addressId) {
        pickupCarApplyPresenter.deleteHistoryAddress(addressId);
    }

    @Override
    public void showHistoryAddress(List<PoiItem> poiItems) {
        pickupCarApplyActivityViewUtils.setHistoryAddress(poiItems);
    }

    @Override
    public void showAddressSuccess() {
        pickupCarApplyActivityViewUtils.setHistoryAddressByAddSuccess();
    }

    @Override
    public void showTimeRegion(List<SendTimeRegionViewData> timeRegion) {
        mErrorCode = null;
        emptyTimeMsg = null;
        mTimeData = timeRegion;
        if (selectTimeDialog != null) {
            selectTimeDialog.setTimes(timeRegion);
        }

    }

    @Override
    public void showTimeRegionEmpty(String msg) {
        mErrorCode = null;
        mTimeData = null;
        if (selectTimeDialog != null) {
            selectTimeDialog.setTimes(null);
        }

        emptyTimeMsg = msg;
    }

    /**
     * Created lazily on the first error and dismissed in onDestroy.
     */
    private ErrorTipDialog mErrorTipDialog;
    /**
     * Set by showPickupTimeError; cleared by a new slot result, an empty-slot result, or an
     * address change.
     */
    private String mErrorCode;
    private String emptyTimeMsg;

    @Override
    public void showPickupTimeError(String code) {
        mErrorCode = code;
        if (mErrorTipDialog == null) {
            mErrorTipDialog = new ErrorTipDialog(this);
        }
        mErrorTipDialog.setCanceledOnTouchOutside(false);
        mErrorTipDialog.showAtLocation(Gravity.CENTER, 0, 0);
    }

    @Override
    public void showCouponsList(List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> couponsList) {
        if (couponsList != null && couponsList.size() > 0) {
            showExistsCoupon(couponsList.size());
        } else {
            showEmptyCoupon();
        }

        pickupCarApplyActivityViewUtils.setCouponsList(couponsList);
    }

    @Override
    public void showOrderPrice(OrderPriceViewData orderPriceData) {

        // The price is stored before anything else, because showCreateOrder and payOnline read
        // mOrderPriceData.
        mOrderPriceData = orderPriceData;
        pickupCarApplyActivityViewUtils.setOrderPriceData(mOrderPriceData);
        // Exactly zero shows 0.00; any other value is formatted with two decimals, so 12.5 shows
        // 12.50.
        String n1 = orderPriceData.getFinalMoney() == 0 ? "0.00" : String.format("%.2f", mOrderPriceData.getFinalMoney());
        SpanUtils.with(tvTotalPrice)
                .append(getString(R.string.pickupcar_price_unit)).setFontSize(13, true)
                .append(" ").appendLine(n1).setFontSize(18, true)
                .create();
        // The parked order is cleared before the replay, and since the price is now set,
        // showCreateOrder goes straight to payment without parking it again.
        if (mCreatedOrder != null) {
            CreateOrderResponseBean createdOrder = mCreatedOrder;
            mCreatedOrder = null;
            showCreateOrder(createdOrder);
        }
    }


    /**
     * Starts payment, then closes the main pickup screen and this one. A null response does
     * nothing. Without a price yet (its request still pending or failed) the price is asked
     * again and payment starts once it arrives.
     */
    @Override
    public void showCreateOrder(CreateOrderResponseBean data) {
        if (data == null) {
            return;
        }
        if (mOrderPriceData == null) {
            mCreatedOrder = data;
            calculatePrice();
            return;
        }

        // 初始化支付
        payOnline(data);
        // These lines run even if payOnline returned early because the pay service or the order
        // data was missing.
        ActivityUtils.finishActivity(PickUpCarMainActivity.class);
        finish();
    }

    @Override
    public void needToRefreshHistoryAddress() {
        // Refreshing history goes through the presenter, which reports back through
        // showHistoryAddress.
        pickupCarApplyPresenter.getHistoryAddress();
    }

    /**
     * 重新获取优惠卷
     */
    @Override
    public void needToRefreshCoupons() {
        pickupCarApplyPresenter.getMaintainCoupons();
    }

    @Override
    public void agreeServiceRuleResult(boolean isAgreed) {
        isAgreedRule = isAgreed;
        if (isAgreed) {
            if (pickupCarApplyActivityViewUtils.isNotEmptyCustomerName()
                    && pickupCarApplyActivityViewUtils.isNotEmptyCustomerPhone()
                    && pickupCarApplyActivityViewUtils.isNotEmptyAddress()
                    && !TextUtils.isEmpty(tvPlate.getText().toString())
                    && !TextUtils.isEmpty(tvSendCarTime.getText().toString())
            ) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * 获取价格
     */
    private void calculatePrice() {
        // 订单、送车地址坐标或送车时间缺失时不计算价格
        if (pickupcarorderbean == null || addressPoiItem == null
                || addressPoiItem.getLatLonPoint() == null || TextUtils.isEmpty(mSendToTime)) {
            btnSubmit.setEnabled(false);
            return;
        }

        try {
            getPickupCarApplyPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取送车订单价格
     */
    protected void getPickupCarApplyPrice() throws ParseException {
        double startLng = 0;// 门店经纬度
        double startLat = 0;// 门店经纬度
        if (pickupcarorderbean != null) {
            startLng = pickupcarorderbean.getLng();
            startLat = pickupcarorderbean.getLat();
        }
        LatLonPoint addressLatlngPoint = addressPoiItem != null ? addressPoiItem.getLatLonPoint() : null;

        pickupCarApplyPresenter.getSendOrderPrice(String.valueOf(startLng), String.valueOf(startLat),
                String.valueOf(addressLatlngPoint != null ? addressLatlngPoint.getLongitude() : 0),
                String.valueOf(addressLatlngPoint != null ? addressLatlngPoint.getLatitude() : 0),
                pickupCarApplyActivityViewUtils.getSelectedCoupon() != null ? pickupCarApplyActivityViewUtils.getSelectedCoupon().getCouponCode() : null,
                Constant.SEND_SDF.format(Constant.ORIGIN_SDF.parse(mSendToTime)));


    }


    /**
     * Set once in initLayoutData from whether the booking lacked a plate; it controls whether a
     * plate tap opens plate entry.
     */
    private boolean blSetPlate = false;


    /**
     * Returns true only when slots are already loaded, an address is set, and the new PoiItem
     * equals it. A repeat pick made before any slots arrived is therefore handled as a new address
     * and fetches slots again.
     */
    private boolean isTheSameAddress(PoiItem poiItem) {
        if (mTimeData == null || mTimeData.size() == 0) {
            return false;
        }

        if (addressPoiItem == null) {
            return false;
        }

        if (addressPoiItem.equals(poiItem)) {
            return true;
        }

        return false;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfReceiveSelectAddress(PoiItem poiItem) {
        if (pickupCarApplyActivityViewUtils != null) {
            pickupCarApplyActivityViewUtils.setPoiItem(poiItem);
        }

        if (isTheSameAddress(poiItem)) {
            return;
        }
        // A new address makes the old time, end time, messages, error code and price invalid, so
        // all are cleared before the new slot request.
        emptyTimeMsg = null;
        mErrorCode = null;
        resetTotalPrice();
        addressPoiItem = poiItem;
        pickupCarApplyActivityViewUtils.setTvAddress(poiItem.getTitle());
        mSendToTime = "";
        mEndTime = "";

        mOrderPriceData = null;
        if (tvSendCarTime != null) {
            tvSendCarTime.setText("");
            // Only the pick-up variant changes the hint after an address is chosen.
            if (!isSendCarView()) {
                tvSendCarTime.setHint(R.string.pickupcar_tip_select_time);
            }
        }

        if (tvEndTime != null) {
            tvEndTime.setText("");
        }

        callbackPoiItemPick();
    }

    public void callbackPoiItemPick() {


        // Builds the request window from the booking: date, a space, then the period's start or
        // end with :00 appended. A period of 09:00-11:00 gives 09:00:00 and 11:00:00; without a
        // dash both parts stay empty.
        if (addressPoiItem != null && addressPoiItem.getLatLonPoint() != null) {

            String date = this.pickupcarorderbean.getReservationDate();
            String startTime = "";
            String endTime = "";
            if (this.pickupcarorderbean.getReservationPeriod() != null) {
                String[] timeRegion = pickupcarorderbean.getReservationPeriod().split("-");
                if (timeRegion != null && timeRegion.length > 1) {
                    startTime = timeRegion[0];
                    endTime = timeRegion[1];
                }
            }


            String startBussinessTime = "";// 开始营业时间
            String endBussinessTime = "";// 结束营业时间

            // Business hours such as 08:30-18:00 become 08:30:00 and 18:00:00. They stay empty
            // when the value is missing or has no dash.
            if (pickupcarorderbean != null && !TextUtils.isEmpty(pickupcarorderbean.getBusinessHour())) {
                String[] bussinessHours = this.pickupcarorderbean.getBusinessHour().split("-");
                if (bussinessHours != null && bussinessHours.length > 1) {
                    startBussinessTime = bussinessHours[0];
                    endBussinessTime = bussinessHours[1];

                    startBussinessTime = startBussinessTime + ":00";
                    endBussinessTime = endBussinessTime + ":00";
                }
            }

            // Send mode passes the store as origin and the address as destination with flag "2".
            // Pick-up mode swaps them and passes "1".
            if (isSendCarView()) {// 送车
                pickupCarApplyPresenter.getTimeRegion(
                        pickupcarorderbean != null ? pickupcarorderbean.getLng() : 0,
                        pickupcarorderbean != null ? pickupcarorderbean.getLat() : 0,
                        addressPoiItem.getLatLonPoint().getLongitude(),
                        addressPoiItem.getLatLonPoint().getLatitude(),
                        date + " " + startTime + ":00", date + " " + endTime + ":00", "2",
                        startBussinessTime, endBussinessTime);
            } else {
                pickupCarApplyPresenter.getTimeRegion(
                        addressPoiItem.getLatLonPoint().getLongitude(),
                        addressPoiItem.getLatLonPoint().getLatitude(),
                        pickupcarorderbean != null ? pickupcarorderbean.getLng() : 0,
                        pickupcarorderbean != null ? pickupcarorderbean.getLat() : 0,

                        date + " " + startTime + ":00", date + " " + endTime + ":00", "1",
                        startBussinessTime, endBussinessTime);
            }

        }

    }

    @Override
    public void callbackDeleteHistoryAddress() {
    }


    /**
     * Returns true for delivery. A subclass returning false switches labels, hides the manager and
     * arrival rows, and reverses the coordinate order in slot requests.
     */
    protected boolean isSendCarView() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A picked address without coordinates, or with a zero latitude or longitude, shows a
            // toast and is dropped. Otherwise it is only saved as a history address through the
            // presenter.
            case Constant.SELECT_PICKUP_ADDRES_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    pickupPoiItem = data.getParcelableExtra("ADDRESS");
                    if (pickupPoiItem != null) {
                        LatLonPoint latLonPoint = pickupPoiItem.getLatLonPoint();

                        if (latLonPoint == null
                                || latLonPoint.getLatitude() == 0 || latLonPoint.getLongitude() == 0) {
                            ToastUtils.showShort(R.string.pickupcar_empty_latlng);
                            return;
                        }

                        pickupCarApplyPresenter.addHistoryAddress(pickupPoiItem.getCityName(), pickupPoiItem.getTitle(), pickupPoiItem.getSnippet(), String.valueOf(latLonPoint != null ? latLonPoint.getLongitude() : 0), String.valueOf(latLonPoint != null ? latLonPoint.getLatitude() : 0));

                    } else {
                        ToastUtils.showShort(R.string.pickupcar_empty_latlng);
                    }
                }
                break;
            // The returned plate also goes into the booking bean, so a submitted order uses it,
            // and submit validity is re-checked because the watchers do not observe the plate
            // view.
            case Constant.SELECT_SET_PLATE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String plateno =  data.getStringExtra("key_plateno");
                    tvPlate.setText(plateno);
                    pickupcarorderbean.setLicenseNo(plateno);
                    // 提交按钮可用性
                    if (pickupCarApplyActivityViewUtils.getTvCustomerName().getText() != null
                            && pickupCarApplyActivityViewUtils.getTvCustomerName().getText().length() > 0
                            && pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText() != null
                            && pickupCarApplyActivityViewUtils.getTvCustomerPhone().getText().length() > 0
                            && addressPoiItem != null &&
                            !TextUtils.isEmpty(tvPlate.getText().toString()) &&
                            !TextUtils.isEmpty(mSendToTime)) {
                        checkSubmitButtonStatus(true);
                    } else {
                        checkSubmitButtonStatus(false);
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * 支付
     */
    private void payOnline(CreateOrderResponseBean data) {
        // The pay service is looked up through ARouter. When it is missing, or the response has no
        // data, nothing happens.
        mPayService = (SaicPayService) ARouter.getInstance().navigation(SaicPayService.class);
        CreateOrderResponseBean.DataBeanX beanX = data.getData();
        if (mPayService == null || beanX == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Bundle keys come from the pay service itself. The amount is the stored final price in
        // two-decimal form, which showCreateOrder guarantees is present by this point.
        SaicPayService.RouterExtras extras = mPayService.getRouterExtras();
        bundle.putString(extras.getPayIdKey(), beanX.getPayId()); // 支付ID
        bundle.putString(extras.getPriceKey(), Utils.format2(mOrderPriceData.getFinalMoney())); // 金额 格式保留两位小数
        bundle.putString(extras.getMallTypeKey(), beanX.getOrderCatId()); // 商城订单类型
        bundle.putString(extras.getWxPayVisibleKey(), "0");
        mPayService.startSelectPayWay(bundle, new SaicPayService.OnPayResultCallBack() {
            @Override
            public boolean onSelectPayWayJumpToPayResult(Bundle bundle) {
                return true;
            }


            @Override
            public void onPayResultBackPressed(Bundle bundle) {
                // Going back from the pay result finishes the first open activity whose class name
                // contains either text, then stops looking.
                if (ActivityUtils.getActivityList() != null && ActivityUtils.getActivityList().size() > 0) {
                    for (Activity activity : ActivityUtils.getActivityList()) {
                        String name = activity.getClass().getName();
                        if (name.contains("MaintainMainActivity") || name.contains("OrderCnfirmActivity")) {
                            ActivityUtils.finishActivity(activity);
                            break;
                        }
                    }
                }
            }

            @Override
            public boolean onPayResultSuccessOrderDetail(Bundle bundle) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("book_order_id", beanX.getUoId());
                ARouter.getInstance().build("/RServicePickupCar/showPickUpServiceOrderDetailPage").with(bundle1).navigation();
                return false;
            }

            @Override
            public boolean onPayResultFailOrderDetail(Bundle bundle) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("book_order_id", beanX.getUoId());
                ARouter.getInstance().build("/RServicePickupCar/showPickUpServiceOrderDetailPage").with(bundle1).navigation();
                return false;
            }

        });

    }

    @Override
    protected void onDestroy() {

        if (pickupCarApplyActivityViewUtils != null) {
            pickupCarApplyActivityViewUtils.destroy();
        }
        if (mErrorTipDialog != null) {
            mErrorTipDialog.dismiss();
            mErrorTipDialog = null;
        }

        if (selectTimeDialog != null) {
            selectTimeDialog.dismiss();
            selectTimeDialog = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        showErrorMsg(msg);
    }

    /**
     * Fixed message dialog at 75% of the screen width, with a light grey background and 14dp
     * rounded corners. Its one button closes it.
     */
    static class ErrorTipDialog extends BaseDialog<ErrorTipDialog> implements View.OnClickListener {

        private Context mContext;

        public ErrorTipDialog(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public View onCreateView() {
            widthScale(0.75f);
            View inflate = View.inflate(mContext, R.layout.pickupcar_dialog_error_tip, null);
            inflate.findViewById(R.id.i_knew).setOnClickListener(this);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#F8F8F8"), dp2px(14f)));
            return inflate;
        }

        @Override
        public void setUiBeforShow() {

        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v.getId() == R.id.i_knew) {
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        NBSAppInstrumentation.activityCreateEndIns();


    }
@Override
public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
	NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
	return super.onKeyDown(keyCode, keyEvent);
}

@Override protected void onRestart() {
	// Restart, resume, start and stop each report to the tracing agent around the base call, in
	// the same order as onCreate.
	NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
	super.onRestart();

	NBSAppInstrumentation.activityRestartEndIns();
}

@Override protected void onResume() {
	NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
	super.onResume();

	NBSAppInstrumentation.activityResumeEndIns();
}

@Override protected void onStart() {
	NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
	super.onStart();

	NBSAppInstrumentation.activityStartEndIns();
}

@Override protected void onStop() {
	NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
	super.onStop();

}
public NBSTraceUnit _nbs_trace;
}
