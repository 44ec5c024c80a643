package com.welreria.vehicle.flowentry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.dataflow.callback.DataFlowBuyCallback;

/**
 * Entry of the data-plan pages for the host app: opens the purchase, order-confirm and
 * order-detail pages and keeps the host's callback, which the pages report to.
 */
public final class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();

    /** Stands for the host when it gave no callback (e.g. my cars' 流量 entry): the pages report to nobody. */
    private static final DataFlowBuyCallback NO_HOST = new DataFlowBuyCallback() {
        @Override
        public void onBuyFinish(boolean isBuySuccess) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onCancelOrder() {
        }
    };

    private DataFlowBuyCallback callback;

    private CallbackManager() {
    }

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    /**
     * The host's callback of the running purchase, or one that does nothing when the host gave none.
     */
    public DataFlowBuyCallback getCallback() {
        return callback != null ? callback : NO_HOST;
    }

    public void buyDataFlow(DataFlowBuyCallback callback) {
        this.callback = callback;
        ARouter.getInstance().build("/vehicle_data_flow/showFlowHomePage").navigation();
    }

    /**
     * Opens the order-confirm page of a plan the host's H5 page picked.
     */
    public void confirmOrder(String payOrderId, String goodsId, String goodsName, String description, String rmbPrice,
                             String specValue, DataFlowBuyCallback callback) {
        this.callback = callback;
        ARouter.getInstance().build("/vehicle_data_flow/showFlowOrderConfirmPage")
                .withString("extra_key_pay_order_id", payOrderId)
                .withString("extra_key_goods_id", goodsId)
                .withString("extra_key_goods_name", goodsName)
                .withString("extra_key_description", description)
                .withString("extra_key_rmb_price", rmbPrice)
                .withString("extra_key_spec_value", specValue)
                .navigation();
    }

    public void showOrderDetail(String vin, String orderCode, DataFlowBuyCallback callback) {
        this.callback = callback;
        ARouter.getInstance().build("/vehicle_data_flow/showFlowOrderDetailPage")
                .withString("extra_key_vin", vin)
                .withString("extra_key_order_id", orderCode)
                .navigation();
    }
}
