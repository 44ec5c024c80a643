/*
 * Keeps one process-wide instance whose helper is created lazily on the first getChargeHelper
 * call. That call initialises the pay and charge SDKs with the app's log flag, then binds the
 * helper, then sets the brand code. Because the method is synchronized, concurrent first calls set
 * the helper up once and all get the same one.
 */
package com.welreria.vehicle.charge.helper;

import com.cyderen.sdk.charge.BMChargeManager;
import com.cyderen.sdk.charge.helper.IChargeHelper;
import com.cyderen.sdk.core.pay.BMPayManager;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;

/**
 * Hands out the public-charging helper of the charging SDK, set up once for this app's brand.
 */
public final class ChargeHelperProvider {

    private static final ChargeHelperProvider INSTANCE = new ChargeHelperProvider();

    private IChargeHelper chargeHelper;

    private ChargeHelperProvider() {
    }

    public static ChargeHelperProvider getInstance() {
        return INSTANCE;
    }

    public synchronized IChargeHelper getChargeHelper() {
        if (chargeHelper == null) {
            boolean debug = VehicleCoreConstant.showLog();
            BMPayManager.init(debug);
            BMChargeManager.init(debug);
            chargeHelper = BMChargeManager.bindHelper();
            chargeHelper.setBrandCode(VehicleCoreConstant.getBrandCode());
        }
        return chargeHelper;
    }
}
