package com.welreria.vehicle.chargeentry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Entry of the public-charging pages for the host app. The pages are opened by class name, so
 * this entry does not tie the charging screens into the pages that only open them.
 */
public final class ChargeEntryManager {

    static final String CHARGE_MAP_ACTIVITY = "com.welreria.vehicle.chargemap.activity.ChargeMapActivity";
    static final String CHARGE_ORDER_DETAILS_ACTIVITY = "com.welreria.vehicle.chargemap.activity.ChargeOrderDetailsActivity";

    /** Extra of the order-details page: the charging order number. */
    public static final String EXTRA_ORDER_ID = "orderId";
    /** The key the order-details page reads the order number from. */
    public static final String EXTRA_UNION_ORDER_ID = "key_union_order_id";

    private static final ChargeEntryManager INSTANCE = new ChargeEntryManager();

    private ChargeEntryManager() {
    }

    public static ChargeEntryManager getInstance() {
        return INSTANCE;
    }

    public void openChargeMap(Context context) {
        start(context, new Intent().setClassName(context, CHARGE_MAP_ACTIVITY));
    }

    public void openChargeOrderDetails(Context context, String orderID) {
        if (TextUtils.isEmpty(orderID)) {
            return;
        }
        start(context, new Intent().setClassName(context, CHARGE_ORDER_DETAILS_ACTIVITY).putExtra(EXTRA_ORDER_ID, orderID)
                .putExtra(EXTRA_UNION_ORDER_ID, orderID));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
