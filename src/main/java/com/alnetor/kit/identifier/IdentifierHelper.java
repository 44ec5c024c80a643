/*
 * Picks one device identifier string from an ordered list of identity suppliers held by an eagerly
 * created singleton. attachToBaseContext must run before getDeviceId, because the list stays null
 * until it is built. The SDK-backed supplier is placed ahead of the file-backed one, and
 * getDeviceId returns the first non-empty value it finds.
 */
package com.alnetor.kit.identifier;

import android.content.Context;
import android.text.TextUtils;

import com.alnetor.kit.identifier.supplier.AbstractIdentitySupplier;
import com.alnetor.kit.identifier.supplier.IdentitySupplierForCustom;
import com.alnetor.kit.identifier.supplier.IdentitySupplierForSmc;

import java.util.ArrayList;
import java.util.List;

public class IdentifierHelper {

    private static IdentifierHelper ourInstance = new IdentifierHelper();

    private List<AbstractIdentitySupplier> identitySuppliers;

    public static final IdentifierHelper getInstance() {
        return ourInstance;
    }

    private IdentifierHelper() {
    }

    public void attachToBaseContext(Context context) {
        identitySuppliers = new ArrayList<>();

        identitySuppliers.add(new IdentitySupplierForSmc(context));
        identitySuppliers.add(new IdentitySupplierForCustom(context));
    }

    /**
     * For each supplier in turn, UDID is tried before OAID, VAID and AAID, and a getter is called
     * a second time to return its value. If no supplier has any non-empty value, the result is the
     * empty string.
     */
    public final String getDeviceId() {
        for (AbstractIdentitySupplier supplier : identitySuppliers) {

            if (!TextUtils.isEmpty(supplier.getUDID())) {
                return supplier.getUDID();
            }

            if (!TextUtils.isEmpty(supplier.getOAID())) {
                return supplier.getOAID();
            }

            if (!TextUtils.isEmpty(supplier.getVAID())) {
                return supplier.getVAID();
            }

            if (!TextUtils.isEmpty(supplier.getAAID())) {
                return supplier.getAAID();
            }
        }
        return "";
    }
}
