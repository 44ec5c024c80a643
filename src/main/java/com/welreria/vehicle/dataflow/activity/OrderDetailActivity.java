/*
 * Shows the detail screen for one order. setUpData reads the order id and vin from the launching
 * intent and posts them to the order-detail endpoint. The response is kept in orderDetail and
 * drawn by bindOrderDetail, whose status check decides whether the pay/cancel operation row is
 * visible. Go-pay copies the order fields into extras for ConfirmOrderActivity and closes this
 * screen. Cancel opens a CancelOrderDialog, and cancelOrder posts a cancel request with this
 * screen's vin and order id. Leaving through back or the top-left arrow first calls the registered
 * DataFlowBuyCallback's onCancel.
 */
package com.welreria.vehicle.dataflow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.flowentry.CallbackManager;
import com.welreria.vehicle.common.dialog.CancelOrderDialog;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.dataflow.bean.request.CancelOrderRequestBean;
import com.welreria.vehicle.dataflow.bean.request.DataFlowOrderDetailRequestBean;
import com.welreria.vehicle.dataflow.bean.response.CancelOrderResponseBean;
import com.welreria.vehicle.dataflow.bean.response.OrderDetailResponseBean;
import com.welreria.vehicle.dataflow.callback.DataFlowBuyCallback;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class OrderDetailActivity extends VehicleBaseActivity implements View.OnClickListener {

    private View backView;
    private TextView storeNameView;
    private TextView goodsTypeView;
    private TextView priceView;
    private TextView orderIdView;
    private TextView createTimeView;
    private TextView goodsValueView;
    private TextView validityView;

    private ImageView goodsTypeIcon;
    private ImageView payStateIcon;

    private Button goPayButton;
    private View cancelOrderButton;

    private LinearLayout operationLayout;

    /**
     * Both are read from the launching intent in setUpData and are null if those extras are
     * absent. loadOrderDetail and cancelOrder send them exactly as read.
     */
    private String orderId;
    private String vin;

    /**
     * Holds the last successful detail response. It stays null until loadOrderDetail's observer
     * receives data, and the go-pay click checks it before use.
     */
    private OrderDetailResponseBean orderDetail;

    @Override
    protected void setUpData() {
        orderId = getIntent().getStringExtra("extra_key_order_id");
        vin = getIntent().getStringExtra("extra_key_vin");

        loadOrderDetail();
    }

    @Override
    protected void setUpView() {
        backView = findViewById(R.id.iv_left);
        storeNameView = findViewById(R.id.tv_asc_full_name);
        goodsTypeView =findViewById(R.id.tv_goods_type);
        priceView = findViewById(R.id.tv_price);
        orderIdView = findViewById(R.id.tv_uni_order_id);
        createTimeView =findViewById(R.id.tv_create_time);
        goodsValueView =  findViewById(R.id.tv_goods_value);
        validityView = findViewById(R.id.tv_goods_term_of_validity);

        goodsTypeIcon = findViewById(R.id.iv_goods_type);
        payStateIcon = findViewById(R.id.iv_pay_state_icon);

        goPayButton = findViewById(R.id.btn_go_pay);
        operationLayout = findViewById(R.id.lly_order_operation);
        cancelOrderButton = findViewById(R.id.btn_cancel_order);
    }

    @Override
    protected void setUpListener() {
        backView.setOnClickListener(this);
        goPayButton.setOnClickListener(this);
        cancelOrderButton.setOnClickListener(this);
    }

    final void loadOrderDetail() {
        DataFlowOrderDetailRequestBean requestBean = new DataFlowOrderDetailRequestBean();
        requestBean.setVin(vin);
        requestBean.setUoId(orderId);

        // The subscription is bound to DESTROY, so a response that arrives after the screen is
        // destroyed is dropped instead of writing to its views. On success the response is stored
        // first and then bound. On error only the message is toasted, and orderDetail keeps its
        // previous value.
        VehicleBasicDataManager.doPostToBean("zmall/1.0/orderDetail", requestBean, OrderDetailResponseBean.class)
                .compose(this.<OrderDetailResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new VehicleObserver<OrderDetailResponseBean>() {
                    @Override
                    public void doOnNext(OrderDetailResponseBean orderDetailBean) {
                        orderDetail = orderDetailBean;
                        bindOrderDetail(orderDetailBean);
                    }

                    @Override
                    public void doOnError(Throwable error, ErrorMessage errorMessage) {
                        showToast(errorMessage.msg);
                    }
                });
    }

    /**
     * Inside this method the local orderDetail is the DataBean, which shadows the field of the
     * same name.
     */
    private void bindOrderDetail(OrderDetailResponseBean orderDetailBean) {
        String statusId = orderDetailBean.getData().getStatus_id();
        OrderDetailResponseBean.DataBean orderDetail = orderDetailBean.getData();

        storeNameView.setText(orderDetail.getStore_name());
        goodsTypeView.setText(orderDetail.getBusiness_title());
        // The displayed price drops the first three characters of discountPrice when that is
        // non-empty, and of price otherwise. For example, a 7-character value keeps its last 4
        // characters.
        priceView.setText(String.format(getString(R.string.vehicle_dataflow_price),
                TextUtils.isEmpty(orderDetail.discountPrice) ?
                        orderDetail.getPrice().substring(3) :
                        orderDetail.discountPrice.substring(3)));
        orderIdView.setText(String.format(getString(R.string.vehicle_dataflow_order_id_format),
                orderDetail.getUoId()));
        createTimeView.setText(String.format(getString(R.string.vehicle_dataflow_create_time_format),
                orderDetail.getCreate_time()));
        // The specification list is read at index 0 for the goods value line and at index 1 for
        // the validity line, so it needs at least two entries.
        goodsValueView.setText(String.format(getString(R.string.vehicle_dataflow_desc_format),
                orderDetail.getSpecification().get(0).getSpec_name(),
                orderDetail.getSpecification().get(0).getSpec_value()));
        validityView.setText(String.format(getString(R.string.vehicle_dataflow_desc_format),
                orderDetail.getSpecification().get(1).getSpec_name(),
                orderDetail.getSpecification().get(1).getSpec_value()));

        // Any business title other than the music-entertainment resource string, including null,
        // gets the wifi icon.
        if (getString(R.string.vehicle_dataflow_music_entertainment).equals(orderDetail.getBusiness_title()))
            goodsTypeIcon.setImageResource(R.drawable.vehicle_dataflow_ic_music);
        else
            goodsTypeIcon.setImageResource(R.drawable.vehicle_dataflow_ic_wifi);


        // Only status "2004" shows the operation row with go-pay text. "2007" and every other
        // status hide the row and differ only in the icon. Each setVisibility call is mirrored to
        // VdsAgent right after it.
        if ("2004".equals(statusId)) {
            payStateIcon.setImageResource(R.drawable.vehicle_dataflow_ic_wait_pay);
            goPayButton.setText(R.string.vehicle_dataflow_go_pay);
            operationLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(operationLayout, View.VISIBLE);
        } else if ("2007".equals(statusId)) {
            payStateIcon.setImageResource(R.drawable.vehicle_dataflow_ic_cancel);
            operationLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(operationLayout, View.GONE);
        } else {
            payStateIcon.setImageResource(R.drawable.vehicle_dataflow_ic_pay);
            operationLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(operationLayout, View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();

        // The three checks are separate ifs, but the ids differ, so one click triggers at most one
        // branch. The back arrow goes through onBackPressed, so it also fires the onCancel
        // callback.
        if (id == R.id.iv_left) {
            onBackPressed();
        }

        if (id == R.id.btn_cancel_order) {
            CancelOrderDialog dialog = new CancelOrderDialog(OrderDetailActivity.this);
            dialog.setConfirmListener(new ConfirmCancelListener(OrderDetailActivity.this));
            dialog.show();
        }

        if (id == R.id.btn_go_pay) {
            // A tap before the detail has loaded, or when its data is null, does nothing.
            if (orderDetail != null && orderDetail.getData() != null) {
                OrderDetailResponseBean.DataBean orderDetail = this.orderDetail.getData();
                Bundle bundle = new Bundle();
                bundle.putString("extra_key_pay_order_id", orderDetail.getPayOrderId());
                bundle.putString("extra_key_uo_id", orderDetail.getUoId());
                bundle.putString("extra_key_goods_name", orderDetail.getBusiness_title());
                bundle.putString("extra_key_description", orderDetail.getPostscript());
                bundle.putString("extra_key_zxq_price", "");
                // The full price string is passed, not the three-character-trimmed value shown on
                // screen. Only the first specification's value is sent.
                bundle.putString("extra_key_rmb_price", orderDetail.getPrice());
                bundle.putString("extra_key_spec_value", orderDetail.getSpecification().get(0).getSpec_value());
                bundle.putBoolean("extra_key_source_buy_page_flag", true);
                Intent intent = new Intent(OrderDetailActivity.this, ConfirmOrderActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // This screen finishes after starting the confirmation screen, so going back from
                // there does not return here.
                finish();
            }
        }
    }

    /**
     * Static, and takes the activity explicitly. It shows the HUD before posting, and reads the
     * activity's vin and orderId plus the cached user id. The subscription is bound to the
     * activity's DESTROY event, and the result goes to CancelOrderObserver.
     */
    static void cancelOrder(OrderDetailActivity activity) {
        activity.showHud();

        CancelOrderRequestBean requestBean = new CancelOrderRequestBean();
        requestBean.setUserId(VehicleBusinessCacheManager.getUserId());
        requestBean.setVin(activity.vin);
        requestBean.setUoId(activity.orderId);
        requestBean.setTerminalType("2");

        VehicleBasicDataManager.doPostToBean("zmall/1.0/cancelOrder", requestBean, CancelOrderResponseBean.class)
                .compose(activity.<CancelOrderResponseBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CancelOrderObserver(activity));
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_dataflow_activity_order_detail;
    }

    /**
     * The callback held by CallbackManager is cast to DataFlowBuyCallback, so it must be of that
     * type when this runs. onCancel is called before the default back handling.
     */
    @Override
    public void onBackPressed() {
        ((DataFlowBuyCallback) CallbackManager.getInstance().getCallback()).onCancel();
        super.onBackPressed();
    }
}
