/*
 * Floating charge-map card that inflates its own layout, shows an order strip when there is
 * something to act on, and shows or hides a rights icon. showOrderCard is the entry point: it
 * fires the rights request, resets the strip and the parent's top margin, then asks the charge
 * helper for an unpaid order. If no order is found, or that query fails, queryStatus passes the
 * view to a StatusCallback through getStatus. The fields status, orderId and statusBean are the
 * shared state that onClick reads to choose where to go, so they must be set before the operation
 * button is tapped.
 */
package com.welreria.vehicle.chargemap.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.Utils;
import com.cyderen.sdk.charge.bean.StatusBean;
import com.cyderen.sdk.charge.bean.UnpaidOrderBean;
import com.cyderen.sdk.charge.helper.IChargeHelper;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.charge.util.DimensionUtils;
import com.welreria.vehicle.charge.helper.ChargeHelperProvider;
import com.welreria.vehicle.chargemap.activity.ChargeEquityActivity;
import com.welreria.vehicle.chargemap.activity.ChargeOrderDetailsActivity;
import com.welreria.vehicle.chargemap.activity.ChargingActivity;
import com.welreria.vehicle.chargemap.bean.request.ParkingFeeAuthInfoReq;
import com.welreria.vehicle.chargemap.bean.response.RightsAuthResponseBean;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.library.widget.VehicleToast;
import com.welreria.vehicle.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 悬浮快捷卡片
 */

public class SuspensionHomeView extends RelativeLayout implements View.OnClickListener {
    TextView operationButton;
    Context context;

    TextView orderText;
    View orderView;
    /**
     * Mode of the operation button read by onClick: 0 after each reset in showOrderCard and 1 once
     * an unpaid order is found; onClick also handles 2, 3 and 4, and any other value makes the
     * button do nothing.
     */
    int status;
    /**
     * Reset to null by showOrderCard; while it is null the status 2 branch of onClick opens
     * nothing.
     */
    StatusBean statusBean;
    /**
     * Union order id of the unpaid order, passed to the order details page; cleared to an empty
     * string on each reset.
     */
    String orderId;

    /**
     * Assigned by showOrderCard before the order query starts, because the success callback
     * changes this layout's top margin.
     */
    ConstraintLayout parentLayout;
    private ImageView rightsIcon;

    /**
     * Taken once from the shared provider in initView; queryStatus reads it from the view instance
     * it is given.
     */
    private IChargeHelper chargeHelper;

    public SuspensionHomeView(Context context) {
        super(context);
        initView(context);
    }

    public SuspensionHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SuspensionHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SuspensionHomeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * All four constructors call this, so every instance inflates the same layout and registers
     * itself as the click listener for both the operation button and the rights icon.
     */
    private void initView(Context context) {
        this.context = context;

        View root = inflate(context, R.layout.vehicle_chargemap_suspension, this);
        orderView = root.findViewById(R.id.view_order);
        orderText = root.findViewById(R.id.tv_order_text);
        operationButton = root.findViewById(R.id.tv_operation);
        rightsIcon = root.findViewById(R.id.iv_rightsinterests);
        operationButton.setOnClickListener(this);
        rightsIcon.setOnClickListener(this);

        chargeHelper = ChargeHelperProvider.getInstance().getChargeHelper();
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        int viewId = view.getId();
        // Operation-button clicks dispatch on status and rights-icon clicks open the equity page;
        // a view has one id, so at most one of the two checks matches.
        if (viewId == R.id.tv_operation) {
            if (status == 1) {
                String uniorderId = orderId;
                Intent intent = new Intent(context, ChargeOrderDetailsActivity.class);
                intent.putExtra("key_union_order_id", uniorderId);
                context.startActivity(intent);
            } else if (status == 2) {
                if (statusBean != null) {
                    Intent intent = new Intent(context, ChargingActivity.class);
                    // The charging page gets the QR code and the whole StatusBean as its initial
                    // status, tagged as coming from scan.
                    intent.putExtra("key_qr_code", statusBean.qrCode);
                    intent.putExtra("key_init_status", statusBean);
                    intent.putExtra("from", "from_scan");
                    context.startActivity(intent);
                }

            } else if (status == 3) {
                // Status 3 and status 4 only show a short toast and open no page.
                VehicleToast.showShortToast(Utils.getApp(),  context.getString(R.string.vehicle_chargemap_scan_stoped));
            } else if (status == 4) {
                VehicleToast.showShortToast(Utils.getApp(), context.getString(R.string.vehicle_chargemap_scan_stopping));
            }
        }
        if (viewId == R.id.iv_rightsinterests) {
            Intent intent = new Intent(context, ChargeEquityActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * 根据权益状态更新图标显示
     */
    private void updateRightsIcon(RightsAuthResponseBean.DataBean rightsAuth) {
        // The icon is visible only when authFlg equals "2"; any other flag sets it to GONE, so it
        // also takes no space.
        String authFlg = rightsAuth.getData().getAuthFlg();
        if (authFlg.equals("2")) {
            rightsIcon.setVisibility(VISIBLE);
        } else {
            rightsIcon.setVisibility(GONE);
        }
    }

    /**
     * 是否显示快捷卡片
     */
    public void showOrderCard(ConstraintLayout layout) {
        // The rights request is sent first and runs independently of the order query below, so the
        // icon and the strip may update in either order.
        requestRightsAuth();
        parentLayout = layout;
        //恢复状态
        ConstraintLayout.MarginLayoutParams marginLayoutParams = (ConstraintLayout.MarginLayoutParams) parentLayout.getLayoutParams();
        marginLayoutParams.topMargin = DimensionUtils.dp2px(context, 5.0F);

        // Hides the strip and clears the shared state so an earlier order or status cannot carry
        // over into this refresh.
        orderView.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(orderView, GONE);
        statusBean = null;
        orderId = "";
        status = 0;


        //订单查询
        chargeHelper.unpaidOrder(new BMResultCallback() {
            @Override
            public void onFail(ApiException exception) {
                // A failed unpaid-order query is logged and then falls through to the charging
                // status query, the same as an empty result.
                VehicleComponentProvider.getVehicleLogCollector().collect(2, "充电地图",  "查询是否包含未支付订单回调失败:" + GsonUtils.obj2Json(exception));

                queryStatus(SuspensionHomeView.this);
            }

            @Override
            public void onSuccess(Object o) {
                UnpaidOrderBean unpaidOrderBean = (UnpaidOrderBean) o;
                VehicleComponentProvider.getVehicleLogCollector().collect(2, "充电地图",  "查询是否包含未支付订单回调成功:" + GsonUtils.obj2Json(unpaidOrderBean));

                // An unpaid order needs a non-empty uniorderId: status becomes 1, the strip shows
                // the pay prompt and the parent's top margin grows from the 5 dp set above to 50
                // dp. Otherwise the status query decides what is shown.
                if (unpaidOrderBean != null && !TextUtils.isEmpty(unpaidOrderBean.uniorderId)) {
                    orderId = unpaidOrderBean.uniorderId;
                    status = 1;
                    orderText.setText(context.getResources().getString(R.string.vehicle_chargemap_main_txt2));
                    operationButton.setText(context.getResources().getString(R.string.vehicle_chargemap_main_tip));
                    orderView.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(orderView, VISIBLE);
                    ConstraintLayout.MarginLayoutParams marginLayout = (ConstraintLayout.MarginLayoutParams) parentLayout.getLayoutParams();
                    marginLayout.topMargin = DimensionUtils.dp2px(context, 50.0F);
                } else {
                    queryStatus(SuspensionHomeView.this);
                }
            }
        });

    }

    private static void onRightsAuthError(Throwable error) {

    }

    /**
     * Builds the request from the cached user id and token with source app RAPP, posts it, and
     * passes the result to updateRightsIcon on the main thread; errors go to onRightsAuthError.
     */
    private void requestRightsAuth() {
        // 请求权益展示权限
        ParkingFeeAuthInfoReq parkingFeeAuthInfoReq = new ParkingFeeAuthInfoReq();
        parkingFeeAuthInfoReq.setUserId(VehicleBusinessCacheManager.getUserId());
        parkingFeeAuthInfoReq.setToken(VehicleBusinessCacheManager.getUserToken());
        parkingFeeAuthInfoReq.setSourceApp("RAPP");
        VehicleBasicDataManager.doPostToBeanData("saicpower/1.0/getRightsAuth",
                parkingFeeAuthInfoReq,
                RightsAuthResponseBean.DataBean.class)
                .observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean ->
                        SuspensionHomeView.this.updateRightsIcon((RightsAuthResponseBean.DataBean) dataBean),
                        error -> onRightsAuthError((Throwable) error));
    }

    /**
     * 查询充电状态
     */
    static void queryStatus(SuspensionHomeView suspensionHomeView) {
        // Static helper called from both order callbacks; it wraps the given view in a new
        // StatusCallback and hands that callback to the view's own charge helper.
        suspensionHomeView.chargeHelper.getStatus(new StatusCallback(suspensionHomeView));
    }
}
