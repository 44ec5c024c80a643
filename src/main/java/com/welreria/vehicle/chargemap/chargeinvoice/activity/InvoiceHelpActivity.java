/*
 * Static help screen: it only supplies its layout to the base activity and holds no logic.
 */
package com.welreria.vehicle.chargemap.chargeinvoice.activity;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;

public class InvoiceHelpActivity extends VehicleBaseActivity {

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_chargemap_activity_invoice_help;
    }
}
