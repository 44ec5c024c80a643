/*
 * Drives the pickup/delivery apply screen: it finds the screen's views in an Activity, fills them
 * with store, car, customer, address and coupon data, and opens the address, coupon and price-rule
 * dialogs on tap. Call init first, because it looks up every view and then wires the listeners
 * through addEvent. The host fetches history addresses, coupons and price data on its own and
 * pushes them in through the setters; when a tap needs data that is not yet present, the dialog
 * opens in an empty or loading state and the host is asked through OnCallBackListener to fetch it.
 * Each dialog is built on first use, reused afterwards, and released by destroy. The three nested
 * listener classes keep a reference back to this object and write selection results into its
 * package-visible fields.
 */
package com.welreria.pickupcar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.rm.kit.requestpermission.PermissionListener;
import com.rm.kit.requestpermission.PermissionsUtil;
import com.rm.kit.util.RxUtils;
import com.rm.kit.widget.MGToast;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.bo.PickupCarCouponResponseBean;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.pickupcar.bean.vo.OrderPriceViewData;
import com.welreria.pickupcar.dialog.BasePopBottomView;
import com.welreria.pickupcar.dialog.PickUpCarSelectCouponDialog;
import com.welreria.pickupcar.dialog.PickUpCarSelectDialog;
import com.welreria.pickupcar.dialog.PickupCarPriceRulePopDialog;
import com.welreria.pickupcar.util.Utils;

import java.util.List;

public class PickUpCarApplyActivityViewUtils {
    /**
     * Built on the first tap of the address text and reused afterwards. setHistoryAddress pushes
     * new lists into it only once it exists.
     */
    private PickUpCarSelectDialog addressPickDialog;

    private TextView tvStoreName;
    private TextView tvStoreAddress;
    TextView tvStorePhone;
    private TextView tvCarNum;
    private TextView tvMaintainTime;
    private TextView tvMatainmanceOrderNumber;
    private EditText tvCustomerPhone;
    private EditText tvCustomerName;
    private TextView viewServiceLabel;
    private TextView viewServiceIntro;
    private TextView tvAddressLabel;
    private TextView tvAddress;
    private TextView tvPriceDetail;
    TextView tvChooseCoupon;
    private View viewBottom;
    /**
     * Current address selection, handed to the picker on each open so it can mark the chosen
     * entry.
     */
    private PoiItem poiItem;
    /**
     * Passed to both the address picker and the price-rule popup every time they open, so a later
     * setSend call takes effect on the next tap.
     */
    private boolean isSend;
    /**
     * A null or empty list makes an address tap ask the host for a refresh.
     * HistoryAddressDeleteListener clears and refills this list in place, so the list given to
     * setHistoryAddress must be mutable.
     */
    List<PoiItem> historyAddress;
    private OrderPriceViewData orderPriceData;
    private PickUpCarSelectCouponDialog selectCouponBottomDialog;
    /**
     * Id of the chosen coupon, given to the coupon dialog on every open, after its data is set.
     */
    String mSelectedId;
    /**
     * Cached usable coupons. When this is null or empty, a coupon tap shows loading and asks the
     * host to fetch.
     */
    List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> couponItemCanUseBeanList;
    OnCallBackListener onCallBackListener;
    protected MaintenanceOrderViewData pickupcarorderbean;
    /**
     * Null when no coupon is chosen. It is read by the price popup and by getSelectedCoupon.
     */
    PickupCarCouponResponseBean.FindCouponItemCanUseBean selectedCoupon;
    PickupCarPriceRulePopDialog pickupCarPriceRulePopDialog;
    /**
     * Only the value 0, set by showEmptyCoupon, blocks the coupon dialog. While the value is still
     * -1 a tap opens the dialog and triggers a fetch.
     */
    int couponCount = -1;//-1:未请求接口数据，>0:有可用优惠券

    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Creates the helper and binds every view by id. The views must exist in the activity's
     * current layout, because addEvent and the setters call methods on them directly.
     */
    public static PickUpCarApplyActivityViewUtils init(Activity activity) {
        PickUpCarApplyActivityViewUtils pickUpCarApplyActivityViewUtils = new PickUpCarApplyActivityViewUtils();
        pickUpCarApplyActivityViewUtils.tvStoreName = activity.findViewById(R.id.tv_store_name);
        pickUpCarApplyActivityViewUtils.tvStoreAddress = activity.findViewById(R.id.tv_store_address);
        pickUpCarApplyActivityViewUtils.tvStorePhone = activity.findViewById(R.id.tv_after_sales_phone);
        pickUpCarApplyActivityViewUtils.tvCarNum = activity.findViewById(R.id.tv_car_num);
        pickUpCarApplyActivityViewUtils.tvMaintainTime = activity.findViewById(R.id.tv_maintain_time);
        pickUpCarApplyActivityViewUtils.tvMatainmanceOrderNumber = activity.findViewById(R.id.tv_matainmance_order_number);
        pickUpCarApplyActivityViewUtils.tvCustomerName = activity.findViewById(R.id.tv_customer_name);
        pickUpCarApplyActivityViewUtils.tvCustomerPhone = activity.findViewById(R.id.tv_customer_phone);
        pickUpCarApplyActivityViewUtils.tvChooseCoupon = activity.findViewById(R.id.tv_choose_coupon);
        pickUpCarApplyActivityViewUtils.viewServiceLabel = activity.findViewById(R.id.view_service_label);
        pickUpCarApplyActivityViewUtils.viewServiceIntro = activity.findViewById(R.id.view_service_intro);
        pickUpCarApplyActivityViewUtils.tvAddressLabel = activity.findViewById(R.id.tv_address_label);
        pickUpCarApplyActivityViewUtils.tvAddress = activity.findViewById(R.id.tv_address);
        pickUpCarApplyActivityViewUtils.tvPriceDetail = activity.findViewById(R.id.tv_price_detail);
        // Starts unselected, meaning the service rules are not yet agreed. Each tap toggles the
        // state.
        pickUpCarApplyActivityViewUtils.viewServiceLabel.setSelected(false);
        pickUpCarApplyActivityViewUtils.viewBottom = activity.findViewById(R.id.viewBottom);

        // Clears the right arrow; showExistsCoupon adds it back once usable coupons are known.
        pickUpCarApplyActivityViewUtils.tvChooseCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // Must run after the lookups above, because it attaches listeners directly to the found
        // views.
        pickUpCarApplyActivityViewUtils.addEvent();
        return pickUpCarApplyActivityViewUtils;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public void setAppointDetailResp(MaintenanceOrderViewData pickupcarorderbean) {
        this.pickupcarorderbean = pickupcarorderbean;
    }

    public void addEvent() {
        viewServiceLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first, then reports the new state, so the host always receives the value
                // now shown on screen.
                viewServiceLabel.setSelected(!viewServiceLabel.isSelected());
                if (onCallBackListener != null) {
                    onCallBackListener.agreeServiceRuleResult(viewServiceLabel.isSelected());
                }
            }
        });
        RxUtils.clicks(viewServiceIntro, 2000, o -> {
            Utils.goWebViewPage("https://shop.example/h5/wfServiceH5/pickupCar/serviceExplain.html", "true", "e代驾上门取送车服务说明");
        });
        RxUtils.clicks(tvChooseCoupon, 2000, o -> {
            // Coupons were fetched and none can be used, so the dialog is not opened.
            if (couponCount == 0) {
                return;//如果没有可用的优惠券
            }
            if (selectCouponBottomDialog == null) {
                selectCouponBottomDialog = new PickUpCarSelectCouponDialog(ActivityUtils.getTopActivity());
                // The dialog's selection callback writes back into this object's selectedCoupon,
                // mSelectedId and the coupon text.
                selectCouponBottomDialog.setOnCallBackListener(new CouponSelectListener(this));
            }
            if (selectCouponBottomDialog != null) {
                // With no cached list the dialog shows a loading state. The host is expected to
                // answer with setCouponsList, which fills the dialog because by then the dialog
                // exists.
                if (couponItemCanUseBeanList == null || couponItemCanUseBeanList.size() == 0) {//如果没有数据，进行预取
                    selectCouponBottomDialog.showLoading();
                    onCallBackListener.needToRefreshCoupons();
                } else {//有数据，直接展示
                    selectCouponBottomDialog.setCouponData(couponItemCanUseBeanList);
                }
                // Set on every open so a reopened dialog highlights the last choice, or none when
                // the id is null.
                selectCouponBottomDialog.setSelectedId(mSelectedId);
                selectCouponBottomDialog.show();
            }
        });
        //点击切换地址
        RxUtils.clicks(tvAddress, 2000, o -> {//经度或纬度不在存储时，经度纬度为0.0
            // A longitude or latitude of exactly 0.0 is read as the store having no location. For
            // example, lat 31.2 with lng 0.0 is still blocked: a toast is shown and no dialog
            // opens.
            if (pickupcarorderbean == null || pickupcarorderbean.getLng() == 0.0d || pickupcarorderbean.getLat() == 0.0d) {
                MGToast.showShortToast(ActivityUtils.getTopActivity(), "该经销商暂不支持上门取送车服务");
                return;
            }
            if (addressPickDialog == null) {
                addressPickDialog = new PickUpCarSelectDialog(ActivityUtils.getTopActivity());
            }
            if (addressPickDialog != null) {
                addressPickDialog.setSend(isSend);
                // A new listener is attached on every open. The current selection and history list
                // are pushed in before showing.
                addressPickDialog.setOnCallbackListener(new HistoryAddressDeleteListener(this));
                addressPickDialog.setSelectedItem(poiItem);
                addressPickDialog.setPoiItems(historyAddress);
                addressPickDialog.showDialog();
            }
            // The dialog is shown first, possibly with an empty list. The refresh request follows,
            // and setHistoryAddress later feeds the open dialog.
            if (historyAddress == null || historyAddress.size() == 0) {
                if (onCallBackListener != null) {
                    onCallBackListener.needToRefreshHistoryAddress();
                }
            }
        });
        tvPriceDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once, attached to the top activity's decor view. If there is
                // no activity or window, it stays null and the tap does nothing.
                if (pickupCarPriceRulePopDialog == null) {
                    Activity activity = ActivityUtils.getTopActivity();
                    if (activity != null && activity.getWindow() != null) {
                        pickupCarPriceRulePopDialog = new PickupCarPriceRulePopDialog(
                                activity, (ViewGroup) activity.getWindow().getDecorView());
                        // Keeps the selected state of the price-detail text in step when the popup
                        // is closed by any route other than this tap.
                        pickupCarPriceRulePopDialog.setOnDismissListener(new BasePopBottomView.OnDismissListener() {
                            @Override
                            public void onDismiss(Object obj) {
                                tvPriceDetail.setSelected(false);
                            }
                        });
                    }
                }
                // All inputs are refreshed before each toggle, so the popup reflects the latest
                // send flag, price data, coupon and address text.
                if (pickupCarPriceRulePopDialog != null) {
                    pickupCarPriceRulePopDialog.setSend(isSend);
                    pickupCarPriceRulePopDialog.setOrderPriceData(orderPriceData);
                    pickupCarPriceRulePopDialog.setFindCouponItemCanUseBean(selectedCoupon);
                    pickupCarPriceRulePopDialog.setAddress(tvAddress.getText().toString());
                    // The same text toggles the popup. Its selected state mirrors visibility:
                    // selected while shown, unselected after dismiss.
                    if (pickupCarPriceRulePopDialog.isShowing()) {
                        pickupCarPriceRulePopDialog.dismiss();
                        tvPriceDetail.setSelected(false);
                    } else {
                        pickupCarPriceRulePopDialog.show();
                        tvPriceDetail.setSelected(true);
                    }
                }
            }
        });
        RxUtils.clicks(tvStorePhone, 1000, v -> {
            // With no phone text on screen, no permission is requested and nothing happens.
            if (TextUtils.isEmpty(tvStorePhone.getText().toString())) {
                return;
            }

            // Dialing happens only in DialPermissionListener.permissionGranted, after the
            // CALL_PHONE request succeeds.
            PermissionsUtil.requestPermission(ActivityUtils.getTopActivity(),
                    new DialPermissionListener(this), Manifest.permission.CALL_PHONE);
        });
    }

    public TextView getTvChooseCoupon() {
        return tvChooseCoupon;
    }

    public TextView getTvAddress() {
        return tvAddress;
    }

    public EditText getTvCustomerName() {
        return tvCustomerName;
    }

    public EditText getTvCustomerPhone() {
        return tvCustomerPhone;
    }

    /**
     * Sets couponCount to 0, which makes later coupon taps return early. It empties the text so
     * the no-coupon hint shows, and removes the arrow.
     */
    public void showEmptyCoupon() {
        couponCount = 0;
        tvChooseCoupon.setText("");
        tvChooseCoupon.setHint(R.string.pickupcar_apply_tip_no_coupon);
        tvChooseCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Stores the count and clears the text so the formatted hint shows. For example, 3 is inserted
     * into the some-useful-coupon string. The right arrow is added to signal that the row can be
     * tapped.
     */
    public void showExistsCoupon(int couponCount) {
        this.couponCount = couponCount;
        tvChooseCoupon.setText("");
        tvChooseCoupon.setHint(
                com.blankj.utilcode.util.Utils.getApp().getString(R.string.pickupcar_apply_tip_some_useful_coupon, couponCount));
        tvChooseCoupon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pickupcar_icon_right_arrow, 0);
    }

    public void setTvAddressLabel(int resId) {
        tvAddressLabel.setText(resId);
    }

    public void setStoreInfo(String storeName, String storeAddress, String storePhone) {
        tvStoreName.setText(storeName);
        tvStoreAddress.setText(storeAddress);
        tvStorePhone.setText(storePhone);
    }

    public void setCarInfo(String carNum, String maintainTime, String orderNumber) {
        tvCarNum.setText(carNum);
        tvMaintainTime.setText(maintainTime);
        tvMatainmanceOrderNumber.setText(orderNumber);
    }

    public void setCustomerInfo(String name, String phone) {
        tvCustomerName.setText(name);
        tvCustomerPhone.setText(phone);
    }

    /**
     * Keeps the list reference shared with the picker, so later in-place edits by
     * HistoryAddressDeleteListener affect the list the host passed in.
     */
    public void setHistoryAddress(List<PoiItem> historyAddress) {
        this.historyAddress = historyAddress;
        if (addressPickDialog != null) {
            addressPickDialog.setPoiItems(historyAddress);
        }
    }

    /**
     * Only acts if the picker was already created; it asks the picker to show position 0.
     */
    public void setHistoryAddressByAddSuccess() {
        if (addressPickDialog != null) {
            addressPickDialog.showDefaultPositionView(0);
        }
    }

    /**
     * Updates the cache and, if the dialog exists, its contents, ending the loading state started
     * on tap.
     */
    public void setCouponsList(List<PickupCarCouponResponseBean.FindCouponItemCanUseBean> couponsList) {
        couponItemCanUseBeanList = couponsList;
        if (selectCouponBottomDialog != null) {
            selectCouponBottomDialog.setCouponData(couponItemCanUseBeanList);
        }
    }

    public void setTvAddress(String tvAddress) {
        this.tvAddress.setText(tvAddress);
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    public void setOrderPriceData(OrderPriceViewData orderPriceData) {
        this.orderPriceData = orderPriceData;
    }

    /**
     * Resets only the popup's own detail view. The orderPriceData stored here is left unchanged.
     */
    public void resetOrderPriceData() {
        if (pickupCarPriceRulePopDialog != null) {
            pickupCarPriceRulePopDialog.resetOrderPriceDetail();
        }
    }

    /**
     * TextUtils.isEmpty is true only for zero-length text, so a name of spaces counts as filled
     * in. The two checks below behave the same way.
     */
    public boolean isNotEmptyCustomerName() {
        if (TextUtils.isEmpty(tvCustomerName.getText().toString())) {
            return false;
        }
        return true;
    }

    public boolean isNotEmptyCustomerPhone() {
        if (TextUtils.isEmpty(tvCustomerPhone.getText().toString())) {
            return false;
        }
        return true;
    }

    public boolean isNotEmptyAddress() {
        if (TextUtils.isEmpty(tvAddress.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Closes the popup only when it is showing and keeps it for reuse, unlike destroy.
     */
    public void hideOrderPriceDetail() {
        if (pickupCarPriceRulePopDialog != null && pickupCarPriceRulePopDialog.isShowing()) {
            pickupCarPriceRulePopDialog.dismiss();
        }
    }

    public PickupCarCouponResponseBean.FindCouponItemCanUseBean getSelectedCoupon() {
        return selectedCoupon;
    }

    /**
     * Dismisses each dialog and drops the reference, so a later tap would build a new one. Each
     * dialog was built with the activity that was on top at the time.
     */
    public void destroy(){
        if (pickupCarPriceRulePopDialog != null) {
            pickupCarPriceRulePopDialog.dismiss();
            pickupCarPriceRulePopDialog = null;
        }
        if (addressPickDialog != null) {
            addressPickDialog.dismiss();
            addressPickDialog = null;
        }
        if (selectCouponBottomDialog != null) {
            selectCouponBottomDialog.dismiss();
            selectCouponBottomDialog = null;
        }
    }

    /**
     * Host callbacks: agreement changes, deletion of a history address, and requests to fetch
     * coupons or history addresses when the view has none cached.
     */
    public interface OnCallBackListener {
        void agreeServiceRuleResult(boolean isAgree);

        void deleteHistoryAddress(String addressDelete);

        void needToRefreshCoupons();

        void needToRefreshHistoryAddress();
    }

    /**
     * Receives the coupon dialog's choice and applies it to the row text and the price popup.
     */
    static class CouponSelectListener implements PickUpCarSelectCouponDialog.OnCallBackListener {
        final PickUpCarApplyActivityViewUtils viewUtils;

        CouponSelectListener(
        PickUpCarApplyActivityViewUtils viewUtils) {
            this.viewUtils = viewUtils;
        }

        public void onCallBackCoupon(String id, PickupCarCouponResponseBean.FindCouponItemCanUseBean couponBean) {
            viewUtils.selectedCoupon = couponBean;
            viewUtils.mSelectedId = id;
            // A null bean means the selection was cleared. The hint is then rebuilt from the
            // stored couponCount instead of a coupon name.
            if (viewUtils.selectedCoupon != null) {
                viewUtils.tvChooseCoupon.setText(viewUtils.selectedCoupon.getCouponName());
            } else {
                viewUtils.showExistsCoupon(viewUtils.couponCount);
            }
            // Pushed right away so an already built popup shows the new discount without waiting
            // for the next price-detail tap.
            if (viewUtils.pickupCarPriceRulePopDialog != null) {//将选中的优惠券同步到底部价格弹窗
                viewUtils.pickupCarPriceRulePopDialog.setFindCouponItemCanUseBean(viewUtils.selectedCoupon);
            }
        }
    }

    /**
     * Syncs the local history list after the picker removes an entry, then tells the host which
     * address was removed.
     */
    static class HistoryAddressDeleteListener implements PickUpCarSelectDialog.OnCallbackListener {
        final PickUpCarApplyActivityViewUtils viewUtils;

        HistoryAddressDeleteListener(
        PickUpCarApplyActivityViewUtils viewUtils) {
            this.viewUtils = viewUtils;
        }

        public void deleteHistoryAddress(String addressDelete, List<PoiItem> addressList) {
            // Replaces the contents in place with the picker's list. When historyAddress is null
            // nothing is copied, but the host is still notified.
            if (viewUtils.historyAddress != null) {
                if (viewUtils.historyAddress.size() > 0) {
                    viewUtils.historyAddress.clear();
                }
                viewUtils.historyAddress.addAll(addressList);
            }
            //删除对应地址
            if (viewUtils.onCallBackListener != null) {
                viewUtils.onCallBackListener.deleteHistoryAddress(addressDelete);
            }
        }
    }

    /**
     * Handles the CALL_PHONE permission result for the store phone tap.
     */
    static class DialPermissionListener implements PermissionListener {
        final PickUpCarApplyActivityViewUtils viewUtils;

        DialPermissionListener(
                PickUpCarApplyActivityViewUtils viewUtils) {
            this.viewUtils = viewUtils;
        }

        public void permissionGranted(String[] permissions) {
            // Reads the phone text at grant time, not at tap time. ACTION_DIAL opens the dialer
            // with the number filled in, without placing the call.
            ActivityUtils.getTopActivity().startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + viewUtils.tvStorePhone.getText().toString())));
        }

        /**
         * On denial nothing happens, and the user stays on the screen.
         */
        public void permissionDenied(String[] permissions) {
        }
    }
}
