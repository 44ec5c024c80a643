/*
 * Picks one device identifier string from an ordered list of identity suppliers.
 * attachtoBaseContext must run first to build the list. getDeviceId then walks the suppliers in
 * list order and, for each one, tries UDID, OAID, VAID and AAID. It returns the first non-empty
 * value, or "" if none is found.
 */
package com.welreria.vehicle.library.util.identifier;

import android.content.Context;
import android.text.TextUtils;

import com.welreria.vehicle.library.util.identifier.supplier.AbstractIdentitySupplier;
import com.welreria.vehicle.library.util.identifier.supplier.IdentitySupplierForCustom;
import com.welreria.vehicle.library.util.identifier.supplier.IdentitySupplierForSMC;
import com.welreria.vehicle.library.util.identifier.supplier.IdentitySupplierForSystem;

import java.util.ArrayList;
import java.util.List;

public class IdentifierHelper {

    /**
     * Stays null until attachtoBaseContext runs, so calling getDeviceId before that throws
     * NullPointerException.
     */
    private List<AbstractIdentitySupplier> identitySuppliers;

    private static IdentifierHelper ourInstance = new IdentifierHelper();

    public static final IdentifierHelper getInstance() {
        return ourInstance;
    }

    private IdentifierHelper() {

    }

    /**
     * Each call replaces the list with new suppliers, and the add order below sets the lookup
     * priority.
     */
    public void attachtoBaseContext(Context context) {
        identitySuppliers = new ArrayList<>();

        identitySuppliers.add(new IdentitySupplierForSMC(context));
        identitySuppliers.add(new IdentitySupplierForSystem(context));
        identitySuppliers.add(new IdentitySupplierForCustom(context));
    }

    /**
     * A non-empty getter is called twice, once to test and once to return. Example: on Android Q
     * or later, before any SDK callback, the SMC supplier yields nothing. The system supplier's
     * UDID and OAID are then null and its VAID returns ANDROID_ID, so the custom supplier is
     * reached only if that is empty.
     */
    public final String getDeviceId() {
        for (AbstractIdentitySupplier supplier : identitySuppliers) {
            // 先判断UDID
            if (!TextUtils.isEmpty(supplier.getUDID())) {
                return supplier.getUDID();
            }
            // 判断OAID
            if (!TextUtils.isEmpty(supplier.getOAID())) {
                return supplier.getOAID();
            }
            // 判断VAID
            if (!TextUtils.isEmpty(supplier.getVAID())) {
                return supplier.getVAID();
            }
            // 判断AAID
            if (!TextUtils.isEmpty(supplier.getAAID())) {
                return supplier.getAAID();
            }
        }
        return "";
    }
}
